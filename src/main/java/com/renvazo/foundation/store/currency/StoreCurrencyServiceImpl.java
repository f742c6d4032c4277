/*
 * Finds the ids of stores linked to a currency. It turns the argument into a search string for
 * SearchSpecification and reads the store id from each matching StoreCurrency row.
 */
package com.renvazo.foundation.store.currency;

import com.renvazo.foundation.entity.StoreCurrency;
import com.renvazo.foundation.search.SearchSpecification;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

/**
 * Service Implementation for managing StoreCurrency.
 * 
 */
@Service
public class StoreCurrencyServiceImpl implements StoreCurrencyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(StoreCurrencyServiceImpl.class);

	@Autowired
	private StoreCurrencyRepository storeCurrencyRepository;

	@Override
	public List<Long> findAllStoreIdByCurrency(String currencyCodes) {
		LOGGER.debug("StoreCurrencyServiceImpl-findAllStoreIdByCurrency started");
		List<Long> ids = new ArrayList<>();
		SearchSpecification<StoreCurrency> searchSpecification = new SearchSpecification<>();
		// For example, "EUR" becomes "currency:EUR"; how that string is parsed is up to
		// SearchSpecification.
		String search = "currency:" + currencyCodes;
		Specification<StoreCurrency> specification = searchSpecification.getSpecification(search);
		List<StoreCurrency> storeCurrencies = storeCurrencyRepository.findAll(specification);
		// Adds one id per matching row, in repository order and with no de-duplication; no matches
		// give an empty list.
		storeCurrencies.forEach(code -> ids.add(code.getStoreId().getId()));
		LOGGER.debug("StoreCurrencyServiceImpl-findAllStoreIdByCurrency ended");
		return ids;
	}

}
