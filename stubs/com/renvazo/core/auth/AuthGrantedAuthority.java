/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.auth;

import com.renvazo.core.auth.model.AuthGrandedRoles;

import java.util.Map;

/**
 * The roles a token grants, by role name.
 */
public class AuthGrantedAuthority {

	private Map<String, AuthGrandedRoles> roles;

	public Map<String, AuthGrandedRoles> getRoles() {
		return roles;
	}

	public void setRoles(Map<String, AuthGrandedRoles> roles) {
		this.roles = roles;
	}
}
