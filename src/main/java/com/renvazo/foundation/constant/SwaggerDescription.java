/*
 * Holds HTML fragments that the generated Swagger API documentation shows as descriptions of the
 * store, business, instance and service resources. Each fragment is a single compile-time string.
 */
package com.renvazo.foundation.constant;

/**
 * final class SwaggerDescription - Contains all the required information which
 * needs to be displayed in generated swagger documentation.
 * 
 */

public final class SwaggerDescription {

	/**
	 * Each value joins string literals at compile time inside div and p tags. Edits must keep the
	 * markup well formed and keep the space at each literal join, or words run together.
	 */
	public static final String STORE = "<div><p>A store provides the admin user the ability to map the relationships of all "
			+ "microservices to a store and provides store details, that includes store name, store ID, store locales,"
			+ " the default store locale, store status, and store type.</p></div>";

	/**
	 * Unlike the other entries, BUSINESS holds two paragraphs inside one div.
	 */
	public static final String BUSINESS = "<div><p>A business is typically a customer who has signed up with Acmecart "
			+ "to launch a commerce store or a digital experience. A Acmecart Commerce instance can have multiple businesses.</p>"
			+ "<p>A business is also the parent of a store or set of stores. The basic use of the business is to manage "
			+ "common sets of users, catalogs, and other services for the stores. Alternately, each store can have "
			+ "its own set of services mapped to it.</p></div>";

	public static final String INSTANCE = "<div><p>Any separate installation of Acmecart Commerce with one or more microservices and all the "
			+ "associated configurations is an instance.</p></div>";

	public static final String SERVICE = "<div><p>A service is a single spawn (i.e. Security, Privacy and Authentication "
			+ "in Wireless Networks) of a particular microservice. There can be multiple services of the same "
			+ "type of microservice. A service can be created from within the business using the "
			+ "parameter business_id.</p></div>";

	/**
	 * Private constructor placed after the fields; the class is only read through its static
	 * strings.
	 */
	private SwaggerDescription() {
	}

}
