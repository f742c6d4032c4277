/*
 * Mirrors the currency lookup for locales: the argument becomes a "locale:" search string,
 * SearchSpecification turns it into a Specification, and the store id of each matching StoreLocale
 * row is returned.
 */
package com.renvazo.foundation.store.locale;

import com.renvazo.foundation.entity.StoreLocale;
import com.renvazo.foundation.search.SearchSpecification;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class StoreLocaleServiceImpl implements StoreLocaleService {

	private static final Logger LOGGER = LoggerFactory.getLogger(StoreLocaleServiceImpl.class);

	@Autowired
	private StoreLocaleRepository storeLocaleRepository;

	@Override
	public List<Long> findAllStoreIdByLocale(String locales) {
		LOGGER.debug("StoreLocaleServiceImpl-findAllStoreIdByLocale started");
		List<Long> ids = new ArrayList<Long>();
		SearchSpecification<StoreLocale> searchSpecification = new SearchSpecification<>();
		// For example, "en" gives "locale:en".
		String search = "locale:" + locales;
		Specification<StoreLocale> specification = searchSpecification.getSpecification(search);
		List<StoreLocale> storeLocales = storeLocaleRepository.findAll(specification);
		// Rows that share a store each add its id, so the list can repeat ids; an empty result
		// yields an empty list.
		storeLocales.forEach(locale -> ids.add(locale.getStoreId().getId()));
		LOGGER.debug("StoreLocaleServiceImpl-findAllStoreIdByLocale ended");
		return ids;
	}

}
