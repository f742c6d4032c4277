/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.auth.model;

import java.util.List;
import java.util.Map;

/**
 * A role of the token, with its privileges and the businesses it holds.
 */
public class AuthGrandedRoles {

	private List<String> privileges;

	private Map<Long, AuthGrandedBusiness> business;

	public List<String> getPrivileges() {
		return privileges;
	}

	public void setPrivileges(List<String> privileges) {
		this.privileges = privileges;
	}

	public Map<Long, AuthGrandedBusiness> getBusiness() {
		return business;
	}

	public void setBusiness(Map<Long, AuthGrandedBusiness> business) {
		this.business = business;
	}
}
