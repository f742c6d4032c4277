package com.renvazo.foundation.constant;

/**
 * final class CacheName - contains all the cacheable names based on entities
 * usage: public static final <cache group name>
 * example: private static final String STORE_ID = "storeId";
 */
public final class CacheName {
	
	/**
	 * Private constructor so the class is never instantiated; it only holds cache group names.
	 */
	private CacheName() {
	}
	/**
	 * Keep every value distinct, because each string names its own cache group.
	 */
	public static final String BUSINESS = "businessCache";
	public static final String BUSINESS_INSTANCE = "businessInstanceCache";
	public static final String BUSINESS_ALL = "businessAllCache";
	public static final String BUSINESS_PROPERTY_ALL = "businessPropertyAllCache";
	
	public static final String STORE = "storeCache";
	public static final String STORE_ALL = "storeAllCache";
	public static final String STORE_ASSOCIATION_ALL="storeAssociationAllCache";
	public static final String STORE_PROPERTY_ALL="storePropertyAllCache";
	public static final String STORE_BUSINESS_ID="storeBusinessIdCache";
	
	public static final String INSTANCE_PROPERTY="instancePropertyCache";
	
	
}
