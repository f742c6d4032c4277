/*
 * Names the viewer, editor and admin roles at business level and at store level as plain string
 * constants with no behaviour of their own.
 */
package com.renvazo.foundation.security;

public final class UserRole {
	
	private UserRole() {
		
	}
	
	public static final String BUSINESS_VIEWER = "BusinessViewer";
	public static final String BUSINESS_EDITOR = "BusinessEditor";
	public static final String BUSINESS_ADMIN = "BusinessAdmin";
	
	public static final String STORE_VIEWER = "StoreViewer";
	public static final String STORE_EDITOR = "StoreEditor";
	public static final String STORE_ADMIN = "StoreAdmin";


	
}
