package com.renvazo.foundation.store.currency;

import com.renvazo.foundation.entity.StoreCurrency;
import com.renvazo.foundation.entity.primarykeys.StoreCurrencyIdenty;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * Query Provider for StoreCurrency.
 * 
 */
public interface StoreCurrencyRepository
		extends JpaRepository<StoreCurrency, StoreCurrencyIdenty>, JpaSpecificationExecutor<StoreCurrency> {

}
