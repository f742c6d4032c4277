/*
 * Holds the string constants for foundation messaging: a queue name, dot-separated routing keys
 * for create, update, delete and status-update events, and a message-type word. Nothing here is
 * computed; publishers pick a key and pass it both into the message envelope and to the exchange
 * send.
 */
package com.renvazo.foundation.event;

public final class EventConstants {

	/**
	 * Private so the holder is never instantiated; members are only read statically.
	 */
	private EventConstants() {

	}

	public static final String FOUNDATION_QUEUE = "foundationQueue";

	/**
	 * Keys follow a prefix.entity.action shape, so a topic binding such as foundation.store.*
	 * matches CREATE_STORE and UPDATE_STORE but not foundation.storeproperties.create, because the
	 * middle word must match exactly.
	 */
	public static final String CREATE_BUSINESS = "foundation.business.create";

	public static final String UPDATE_BUSINESS = "foundation.business.update";

	public static final String CREATE_STORE = "foundation.store.create";

	/**
	 * Plural and singular entity words are separate words, so a binding written for one never
	 * receives events published under the other.
	 */
	public static final String CREATE_STORE_PROPERTIES = "foundation.storeproperties.create";

	public static final String UPDATE_STORE_PROPERTIES = "foundation.storeproperties.update";

	public static final String DELETE_STORE_PROPERTY = "foundation.storeproperty.delete";

	public static final String UPDATE_STORE_PROPERTY = "foundation.storeproperty.update";

	public static final String UPDATE_STORE = "foundation.store.update";

	public static final String CREATE_ASSOCIATIONS = "foundation.assocations.create";

	public static final String UPDATE_ASSOCIATIONS = "foundation.assocations.update";

	public static final String UPDATE_ASSOCIATION = "foundation.assocation.update";

	public static final String DELETE_ASSOCIATION = "foundation.assocation.delete";

	public static final String CREATE_ASSOCIATION_PROPERTIES = "foundation.assocationproperties.create";

	public static final String UPDATE_ASSOCIATION_PROPERTIES = "foundation.assocationproperties.update";

	public static final String UPDATE_ASSOCIATION_PROPERTY = "foundation.assocationproperty.update";

	public static final String DELETE_ASSOCIATION_PROPERTY = "foundation.assocationproperty.delete";

	public static final String CREATE_BUSINESS_PROPERTIES = "foundation.businessproperties.create";

	public static final String UPDATE_BUSINESS_PROPERTIES = "foundation.businessproperties.update";

	public static final String UPDATE_BUSINESS_PROPERTY = "foundation.businessproperty.update";

	public static final String DELETE_BUSINESS_PROPERTY = "foundation.businessproperty.delete";

	public static final String UPDATE_STORE_SERVICEPROPERTIES = "foundation.storeserviceproperties.update";

	public static final String CREATE_SERVICEPROPERTY = "foundation.serviceproperty.create";

	public static final String UPDATE_SERVICEPROPERTY = "foundation.serviceproperty.update";
	
	/**
	 * The action word statusupdate differs from update, so a binding on foundation.business.update
	 * does not receive this event; a wildcard on the last word catches both.
	 */
	public static final String UPDATE_BUSINESS_STATUS = "foundation.business.statusupdate";

	/**
	 * A single word with no dots, unlike the routing keys above.
	 */
	public static final String EVENT_MESSAGE_TYPE = "notification";

}
