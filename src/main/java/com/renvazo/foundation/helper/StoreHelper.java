/*
 * Converts between a Store's plain string sets (locales, currencies and shipping country codes)
 * and its sets of child entities, each built from the store and one string, in both directions.
 * The set methods build entities from the strings; when the store already holds an entity set,
 * they clear and refill that same set, and they assign a new set only when none exists. The get
 * methods rebuild the string sets from the entity sets. setStorePropertyIdenty links each existing
 * property back to its store object.
 */
package com.renvazo.foundation.helper;

import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.entity.StoreCurrency;
import com.renvazo.foundation.entity.StoreLocale;
import com.renvazo.foundation.entity.StoreProperty;
import com.renvazo.foundation.entity.StoreShipping;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This is a utility class of store
 * 
 *
 */
public final class StoreHelper {
	public static final String CURRENCIES = "currencies";
	public static final String LOCALES = "locales";
	public static final String SHIPPINGS = "shippings";
	public static final String PROPERTIES = "properties";
	public static final String ASSOCIATIONS = "associations";

	private StoreHelper() {
	}

	/**
	 * To set store property identy
	 * 
	 * @param store
	 */
	public static void setStorePropertyIdenty(Store store) {
		List<StoreProperty> properties = store.getProperties();
		if (properties != null) {
			for (StoreProperty property : properties) {
				// The property receives the store object itself, not an id value.
				property.setStoreId(store);
			}
		}
	}

	/**
	 * To set store locale identy
	 * 
	 * @param store
	 */
	public static void setStoreLocaleIdenty(Store store) {
		// For example, locales {"en", "fr"} become two StoreLocale entities built as (store, "en")
		// and (store, "fr").
		Set<StoreLocale> storeLocales = new HashSet<>();
		Set<String> locales = store.getLocales();
		// With null locales the set stays empty, so the store's existing locale entities end up
		// cleared.
		if (locales != null)
			locales.forEach(name -> storeLocales.add(new StoreLocale(store, name)));

		// Clearing and refilling keeps the collection instance the store already holds; a new set
		// is assigned only when the store has none.
		if (store.getStoreLocales() != null) {
			store.getStoreLocales().clear();
			store.getStoreLocales().addAll(storeLocales);
		} else {
			store.setStoreLocales(storeLocales);
		}

	}

	/**
	 * To set store currency identy
	 * 
	 * @param store
	 */
	public static void setStoreCurrencyIdenty(Store store) {
		Set<String> currencies = store.getCurrencies();
		Set<StoreCurrency> storeCurrencies = new HashSet<>();

		// A null currency set yields an empty entity set, as with locales.
		if (currencies != null)
			currencies.forEach(currency -> storeCurrencies.add(new StoreCurrency(store, currency)));

		// This follows the same rule as locales: the existing set is refilled, and a set is
		// assigned only when none exists.
		if (store.getStoreCurrencies() != null) {
			store.getStoreCurrencies().clear();
			store.getStoreCurrencies().addAll(storeCurrencies);
		} else {
			store.setStoreCurrencies(storeCurrencies);
		}
	}

	/**
	 * To set shipping identy
	 * 
	 * @param store
	 */
	public static void setShippingIdenty(Store store) {
		Set<String> shippings = store.getShippings();
		Set<StoreShipping> storeShippings = new HashSet<>();

		if (shippings != null)
			shippings.forEach(countryCode -> storeShippings.add(new StoreShipping(store, countryCode)));

		// The existing shipping set is cleared and refilled; a null one is replaced by the new
		// set.
		if (store.getStoreShippings() != null) {
			store.getStoreShippings().clear();
			store.getStoreShippings().addAll(storeShippings);
		} else {
			store.setStoreShippings(storeShippings);
		}
	}

	/**
	 * To get store locale identy
	 * 
	 * @param store
	 */
	public static void getStoreLocaleIdenty(Store store) {
		Set<StoreLocale> locales = store.getStoreLocales();
		// This is the reverse of setStoreLocaleIdenty: each entity contributes its locale string.
		Set<String> storeLocales = new HashSet<>();
		if (locales != null) {
			for (StoreLocale locale : locales) {
				storeLocales.add(locale.getLocale());
			}
		}
		// The string set is always non-null here, and it is empty when the store has no locale
		// entities.
		store.setLocales(storeLocales);
	}

	/**
	 * To get store currency identy
	 * 
	 * @param store
	 */
	public static void getStoreCurrenyIdenty(Store store) {
		Set<StoreCurrency> currencies = store.getStoreCurrencies();
		Set<String> storeCurrencies = new HashSet<>();
		if (currencies != null) {
			for (StoreCurrency currency : currencies) {
				storeCurrencies.add(currency.getCurrency());
			}
		}
		// Null store currencies give an empty, non-null set.
		store.setCurrencies(storeCurrencies);
	}

	/**
	 * To get store shipping identy
	 * 
	 * @param store
	 */
	public static void getStoreShippingIdenty(Store store) {
		Set<StoreShipping> shippingRegions = store.getStoreShippings();
		Set<String> storeShippingRegions = new HashSet<>();
		if (shippingRegions != null) {
			for (StoreShipping shippingRegion : shippingRegions) {
				storeShippingRegions.add(shippingRegion.getCountryCode());
			}
		}
		// Each shipping entity contributes its country code; a null entity set gives an empty set.
		store.setShippings(storeShippingRegions);
	}
}
