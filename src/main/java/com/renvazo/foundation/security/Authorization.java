/*
 * Builds Spring Security expression strings that call hasPrivilegeForBusinessById. Each pairs a
 * quoted privilege path from Privilege with a business id taken from a method parameter or from
 * the request object. Listing all businesses instead needs the super-admin check.
 */
package com.renvazo.foundation.security;

public final class Authorization {
	
	private Authorization() {
		
	}

	/**
	 * Name of the evaluator method that each privilege expression starts with.
	 */
	public static final String HAS_PRIVILEGE_FOR_BUSINESS_BY_ID = "hasPrivilegeForBusinessById";
	
	/**
	 * Spliced verbatim as the second argument of the three business expressions; the store
	 * expressions write their own business id references instead.
	 */
	private static final String BUSINESS_ID = "#businessid";
	
	public static final String IS_SUPER_ADMIN = "isSuperAdmin()";
	
	//Business
	public static final String HAS_PRIVILEGE_BUSINESS_CREATE = HAS_PRIVILEGE_FOR_BUSINESS_BY_ID +"('" + Privilege.CREATE_BUSINESS + "', " + BUSINESS_ID + ")";
	
	/**
	 * Concatenates to hasPrivilegeForBusinessById('foundation/edit/business', #businessid).
	 */
	public static final String HAS_PRIVILEGE_BUSINESS_EDIT = HAS_PRIVILEGE_FOR_BUSINESS_BY_ID +"('" + Privilege.EDIT_BUSINESS + "', " + BUSINESS_ID + ")";
	
	public static final String HAS_PRIVILEGE_BUSINESS_VIEW = HAS_PRIVILEGE_FOR_BUSINESS_BY_ID +"('" + Privilege.VIEW_BUSINESS + "', " + BUSINESS_ID + ")";
	/**
	 * Viewing all businesses is not scoped to one business, so it reuses the super-admin
	 * expression rather than a privilege call.
	 */
	public static final String HAS_PRIVILEGE_BUSINESS_VIEWALL = IS_SUPER_ADMIN;

	
	//STORE
	public static final String HAS_PRIVILEGE_STORE_CREATE = HAS_PRIVILEGE_FOR_BUSINESS_BY_ID +"('" + Privilege.CREATE_STORE + "', (#businessId != null ? #businessId : #request.getBusinessId()))";
	
	/**
	 * Edit takes the business id only from the request's getBusinessId(), whereas create first
	 * tries a businessId parameter.
	 */
	public static final String HAS_PRIVILEGE_STORE_EDIT = HAS_PRIVILEGE_FOR_BUSINESS_BY_ID +"('" + Privilege.EDIT_STORE + "', #request.getBusinessId())";
	
	/**
	 * View reads the business id only from the businessId parameter.
	 */
	public static final String HAS_PRIVILEGE_STORE_VIEW = HAS_PRIVILEGE_FOR_BUSINESS_BY_ID +"('" + Privilege.VIEW_STORE + "', #businessId)";
}
