/*
 * Stand-in for the maker's shared library com.renvazo.core, which no registry serves.
 */
package com.renvazo.core.auth.model;

import java.util.Map;

/**
 * A service a role holds, with the collections it holds.
 */
public class AuthGrandedService {

	private Map<Long, AuthGrandedServiceCollection> serviceCollection;

	public Map<Long, AuthGrandedServiceCollection> getServiceCollection() {
		return serviceCollection;
	}

	public void setServiceCollection(Map<Long, AuthGrandedServiceCollection> serviceCollection) {
		this.serviceCollection = serviceCollection;
	}
}
