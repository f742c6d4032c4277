package com.renvazo.foundation.store.currency;

import java.util.List;

/**
 * A Service Interface for managing StoreCurrency.
 * 
 */
public interface StoreCurrencyService {

	/**
	 * Returns ids of stores matching the currency; empty when none match.
	 */
	List<Long> findAllStoreIdByCurrency(String currency);
}
