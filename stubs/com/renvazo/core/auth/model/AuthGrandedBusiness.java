/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.auth.model;

import java.util.Map;

/**
 * A business a role holds, with the services it holds there.
 */
public class AuthGrandedBusiness {

	private Map<String, AuthGrandedService> service;

	public Map<String, AuthGrandedService> getService() {
		return service;
	}

	public void setService(Map<String, AuthGrandedService> service) {
		this.service = service;
	}
}
