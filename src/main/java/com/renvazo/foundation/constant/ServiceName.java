/*
 * Defines the service name strings and builds a lookup table from the name a caller supplies to
 * the name it resolves to. Most names map to themselves. Five aliases (merchandise, user, oms,
 * price, cart) map to a different constant, so a lookup returns the resolved name. Names that
 * appear only as targets are not keys in the table.
 */
package com.renvazo.foundation.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * final class ServiceName - Contains service names.
 */

public final class ServiceName {

	/**
	 * Private constructor prevents instances; all members are static.
	 */
	private ServiceName() {
	}

	public static final String SERVICE_AUTH = "auth";
	/**
	 * Same text as FoundationConstants.SERVICE_ACCOUNTS.
	 */
	public static final String SERVICE_ACCOUNT = "account";
	public static final String SERVICE_SEARCH = "search";
	public static final String SERVICE_MERCHANDISING = "merchandising";
	public static final String SERVICE_MERCHANDISE = "merchandise";
	public static final String SERVICE_PROMOTION = "promotion";
	public static final String SERVICE_CUSTOMER = "customer";
	public static final String SERVICE_USER = "user";
	public static final String SERVICE_NOTIFICATION = "notification";
	public static final String SERVICE_ORDER = "order";
	/**
	 * "oms" appears only as a lookup key; it resolves to SERVICE_ORDER in the map below.
	 */
	public static final String SERVICE_AUTH_ORDER = "oms";
	public static final String SERVICE_PRICING = "pricing";
	public static final String SERVICE_PRICE = "price";
	public static final String SERVICE_PAYMENT = "payment";
	public static final String SERVICE_REPORT = "report";
	public static final String SERVICE_CARTCHECHOUT = "cartcheckout";
	public static final String SERVICE_CART = "cart";
	public static final String SERVICE_CATALOG = "catalog";
	public static final String SERVICE_LIST = "list";
	public static final String SERVICE_ADDRESS = "address";
	public static final String SERVICE_SHIPPING = "shipping";
	public static final String SERVICE_TAX = "tax";
	public static final String SERVICE_FEED = "feed";
	public static final String SERVICE_FOUNDATION = "foundation";
	public static final String SERVICE_CJE = "cje";
	
	public static final String SERVICE_CONTENT = "content";
	public static final String SERVICE_FULFILLMENT = "fulfillment";
	public static final String SERVICE_INVENTORY = "inventory";
	public static final String SERVICE_LOYALTY = "loyalty";
	/**
	 * The map stores this string value as both key and value, so lookups must use the exact stored
	 * text, not the constant name.
	 */
	public static final String SERVICE_MARKETING = "marketting";
	public static final String SERVICE_RECOMMENDATION = "recommendation";
	public static final String SERVICE_STUDIO = "studio";
	public static final String SERVICE_SUBSCRIPTION = "subscription";
	public static final String SERVICE_RATINGSREVIEWS = "ratingsreviews";

	/**
	 * Builds a map from each known service name to its resolved service name.
	 */
	public static Map<String, String> setServiceName() {
		// Each call allocates and fills a new HashMap with 29 entries from the 34 constants, and
		// nothing is cached. A caller that changes the returned map affects only its own copy.
		Map<String, String> serviceName = new HashMap<>();
		serviceName.put(ServiceName.SERVICE_AUTH, ServiceName.SERVICE_AUTH);
		serviceName.put(ServiceName.SERVICE_ACCOUNT, ServiceName.SERVICE_ACCOUNT);
		serviceName.put(ServiceName.SERVICE_SEARCH, ServiceName.SERVICE_SEARCH);
		// Alias: "merchandise" resolves to "merchandising". "merchandising" is not itself a key,
		// so get("merchandising") returns null.
		serviceName.put(ServiceName.SERVICE_MERCHANDISE, ServiceName.SERVICE_MERCHANDISING);
		serviceName.put(ServiceName.SERVICE_PROMOTION, ServiceName.SERVICE_PROMOTION);
		// Alias: "user" resolves to "customer"; "customer" has no entry of its own.
		serviceName.put(ServiceName.SERVICE_USER, ServiceName.SERVICE_CUSTOMER);
		serviceName.put(ServiceName.SERVICE_NOTIFICATION, ServiceName.SERVICE_NOTIFICATION);
		// Alias: "oms" resolves to "order"; looking up "order" directly returns null.
		serviceName.put(ServiceName.SERVICE_AUTH_ORDER, ServiceName.SERVICE_ORDER);
		// Alias: "price" resolves to "pricing"; "pricing" is not a key.
		serviceName.put(ServiceName.SERVICE_PRICE, ServiceName.SERVICE_PRICING);
		serviceName.put(ServiceName.SERVICE_PAYMENT, ServiceName.SERVICE_PAYMENT);
		serviceName.put(ServiceName.SERVICE_REPORT, ServiceName.SERVICE_REPORT);
		// Alias: "cart" resolves to "cartcheckout"; "cartcheckout" is not a key.
		serviceName.put(ServiceName.SERVICE_CART, ServiceName.SERVICE_CARTCHECHOUT);
		serviceName.put(ServiceName.SERVICE_CATALOG, ServiceName.SERVICE_CATALOG);
		serviceName.put(ServiceName.SERVICE_LIST, ServiceName.SERVICE_LIST);
		serviceName.put(ServiceName.SERVICE_ADDRESS, ServiceName.SERVICE_ADDRESS);
		serviceName.put(ServiceName.SERVICE_SHIPPING, ServiceName.SERVICE_SHIPPING);
		serviceName.put(ServiceName.SERVICE_TAX, ServiceName.SERVICE_TAX);
		serviceName.put(ServiceName.SERVICE_FEED, ServiceName.SERVICE_FEED);
		serviceName.put(ServiceName.SERVICE_FOUNDATION, ServiceName.SERVICE_FOUNDATION);
		serviceName.put(ServiceName.SERVICE_CJE, ServiceName.SERVICE_CJE);
		serviceName.put(ServiceName.SERVICE_CONTENT, ServiceName.SERVICE_CONTENT);
		serviceName.put(ServiceName.SERVICE_FULFILLMENT, ServiceName.SERVICE_FULFILLMENT);
		serviceName.put(ServiceName.SERVICE_INVENTORY, ServiceName.SERVICE_INVENTORY);
		serviceName.put(ServiceName.SERVICE_LOYALTY, ServiceName.SERVICE_LOYALTY);
		serviceName.put(ServiceName.SERVICE_MARKETING, ServiceName.SERVICE_MARKETING);
		serviceName.put(ServiceName.SERVICE_RECOMMENDATION, ServiceName.SERVICE_RECOMMENDATION);
		serviceName.put(ServiceName.SERVICE_STUDIO, ServiceName.SERVICE_STUDIO);
		serviceName.put(ServiceName.SERVICE_SUBSCRIPTION, ServiceName.SERVICE_SUBSCRIPTION);
		serviceName.put(ServiceName.SERVICE_RATINGSREVIEWS, ServiceName.SERVICE_RATINGSREVIEWS);
		// The result is a plain HashMap, so iterating it does not follow the order of the put
		// calls above.
		return serviceName;
	}

}
