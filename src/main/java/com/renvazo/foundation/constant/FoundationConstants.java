/*
 * Holds string constants shared by the foundation code: request header names, request and
 * parameter keys, audit field keys, and the pieces used to format entry and exit log lines. The
 * class has only static final fields and a private constructor, so it is used only through static
 * references.
 */
package com.renvazo.foundation.constant;

/**
 * final class FoundationConstants - Contains all the foundation's related
 * constants like header value, param value and request name etc.
 * 
 */
public final class FoundationConstants {

	/**
	 * Private constructor stops code outside the class from creating instances.
	 */
	private FoundationConstants() {
	}
	
	/**
	 * Header names are lowercase with an x- prefix; the locale and version headers follow the same
	 * form.
	 */
	public static final String AUTH_TOKEN = "x-auth-token";
	public static final String LOCALE = "x-locale";
	public static final String VERSION = "x-version";
	
	public static final String REQUEST = "request";
	public static final String ID = "id";
	public static final String NAME = "name";

	/**
	 * Holds the same text, "account", as ServiceName.SERVICE_ACCOUNT.
	 */
	public static final String SERVICE_ACCOUNTS = "account";

	public static final String BUSINESS_ID = "businessId";
	public static final String COLLECTION_ID = "collectionId";
	public static final String SERVICE_NAME = "serviceName";
	public static final String CURRENCY_CODE = "code";
	
	public static final String STORE_ID = "storeId";
	public static final String AUDIT_LOCALE = "locale";
	public static final String AUDIT_STORE = "store";
	/**
	 * These AUDIT_ aliases reuse the plain keys above, so editing BUSINESS_ID, COLLECTION_ID,
	 * SERVICE_NAME or STORE_ID also changes the audit key. They are compile-time constants and are
	 * inlined into callers, so callers must be recompiled after a change.
	 */
	public static final String AUDIT_BUSINESS_ID = BUSINESS_ID;
	public static final String AUDIT_COLLECTION_ID = COLLECTION_ID;
	public static final String AUDIT_SERVICE_NAME = SERVICE_NAME;
	public static final String AUDIT_STORE_ID = STORE_ID;
	/**
	 * Paging, search and sort keys for audit records, named by their request parameter.
	 */
	public static final String AUDIT_PAGE = "page";
	public static final String AUDIT_SIZE = "size";
	public static final String AUDIT_SEARCH = "search";
	public static final String AUDIT_SORT = "sort";
	
	//store property
	public static final String AUDIT_STORE_PROPERTY="storeProperty";
	public static final String AUDIT_STORE_PROPERTY_NAME="storePropertyName";
	//store association
	public static final String AUDIT_STORE_ASSOCIATION="storeAssociation";
	//store association property
	public static final String AUDIT_STORE_ASSOCIATION_PPROPERTY="storeAssociationProperty";
	public static final String AUDIT_STORE_ASSOCIATION_PPROPERTY_NAME="storeAssociationPropertyName";
	
	public static final String AUDIT_STORE_SERVICE_PPROPERTY="storeServiceProperty";
	public static final String AUDIT_BUSINESS_PPROPERTY="businessProperty";
	public static final String AUDIT_BUSINESS_PPROPERTY_NAME="businessPropertyName";
	
	//service property
	public static final String AUDIT_STORE_SERVICE_PPROPERTY_ID ="servicePropertyId";
	//business
	public static final String AUDIT_BUSINESS="business";
	
	//instance
	public static final String AUDIT_INSTANCE_PROPERTIES = "instanceProperties";		
	public static final String AUDIT_INSTANCE_PROPERTY_ID="instancePropertyId";
	public final static String AUDIT_MANAGER = "auditManager";
	/**
	 * The format has two {} placeholders that a logger fills in order. For example, METHOD_ENTERED
	 * and "save" give "### Entered save ###".
	 */
	public static final String DEBUG_MESSAGE_FORMAT = "### {} {} ###";
	public static final String METHOD_ENTERED = "Entered";
	public static final String METHOD_EXITED = "Exit";
	/**
	 * "foundationservice" differs from ServiceName.SERVICE_FOUNDATION ("foundation"), so the two
	 * strings cannot be used in place of each other.
	 */
	public static final String FOUNDATION_SERVICE = "foundationservice";
}
