package com.renvazo.foundation.store.locale;

import com.renvazo.foundation.entity.StoreLocale;
import com.renvazo.foundation.entity.primarykeys.StoreLocaleIdenty;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * Query Provider for StoreLocale.
 * 
 */
public interface StoreLocaleRepository
		extends JpaRepository<StoreLocale, StoreLocaleIdenty>, JpaSpecificationExecutor<StoreLocale> {

}
