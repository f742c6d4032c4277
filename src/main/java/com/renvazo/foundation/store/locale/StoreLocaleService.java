/*
 * Contract for looking up store ids by locale.
 */
package com.renvazo.foundation.store.locale;

import java.util.List;

public interface StoreLocaleService {

	List<Long> findAllStoreIdByLocale(String locale);

}
