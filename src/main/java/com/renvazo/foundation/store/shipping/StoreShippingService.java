/*
 * Declares the lookup that turns a country-code string into matching store ids.
 */
package com.renvazo.foundation.store.shipping;

import java.util.List;

public interface StoreShippingService {

	List<Long> findAllStoreIdByLocale(String countryCodes);
}
