/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.auth;

import org.springframework.security.access.expression.SecurityExpressionRoot;
import org.springframework.security.access.expression.method.MethodSecurityExpressionOperations;
import org.springframework.security.core.Authentication;

/**
 * The functions that {@code @PreAuthorize} expressions call, answered from the
 * request's token.
 */
public class AuthTokenSecurityExpressionRoot extends SecurityExpressionRoot implements MethodSecurityExpressionOperations {

	private final AuthTokenHandler handler;

	private Object filterObject;

	private Object returnObject;

	private Object target;

	public AuthTokenSecurityExpressionRoot(Authentication authentication, AuthTokenHandler handler) {
		super(authentication);
		this.handler = handler;
	}

	public boolean hasValidSession() {
		return handler.hasValidSession();
	}

	public boolean isSuperAdmin() {
		return handler.isSuperAdmin();
	}

	public boolean hasPrivilegeForBusinessById(String privilege, long businessId) {
		return handler.hasPrivilegeForBusinessById(privilege, businessId);
	}

	public boolean hasPrivilegeForBusinessByCollectionId(String privilege, long storeId) {
		return handler.hasPrivilegeForBusinessByCollectionId(privilege, storeId);
	}

	@Override
	public void setFilterObject(Object filterObject) {
		this.filterObject = filterObject;
	}

	@Override
	public Object getFilterObject() {
		return filterObject;
	}

	@Override
	public void setReturnObject(Object returnObject) {
		this.returnObject = returnObject;
	}

	@Override
	public Object getReturnObject() {
		return returnObject;
	}

	void setThis(Object target) {
		this.target = target;
	}

	@Override
	public Object getThis() {
		return target;
	}
}
