/*
 * Holds privilege path strings, shaped as module/action/resource, that Authorization quotes and
 * splices into its expressions.
 */
package com.renvazo.foundation.security;

public final class Privilege {
	
	private Privilege() {
		
	}
	
	public static final String VIEW_BUSINESS 	= "foundation/view/business";
	public static final String CREATE_BUSINESS 	= "foundation/create/business";
	public static final String EDIT_BUSINESS 	= "foundation/edit/business"; 
	
	/**
	 * Store privileges follow the same foundation/action/resource pattern as the business ones.
	 */
	public static final String CREATE_STORE 	= "foundation/create/store";
	public static final String EDIT_STORE 		= "foundation/edit/store";
	public static final String VIEW_STORE 		= "foundation/view/store";
	
}
