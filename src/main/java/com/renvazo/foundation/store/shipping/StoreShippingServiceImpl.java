/*
 * Builds a "countryCode:" search string, turns it into a Specification through
 * SearchSpecification, runs it on the injected StoreShippingRepository and collects each matching
 * row's store id.
 */
package com.renvazo.foundation.store.shipping;

import com.renvazo.foundation.entity.StoreShipping;
import com.renvazo.foundation.search.SearchSpecification;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class StoreShippingServiceImpl implements StoreShippingService {

	private static final Logger LOGGER = LoggerFactory.getLogger(StoreShippingServiceImpl.class);

	@Autowired
	private StoreShippingRepository storeShippingRepository;

	@Override
	public List<Long> findAllStoreIdByLocale(String countryCodes) {
		LOGGER.debug("StoreShippingServiceImpl-findAllStoreIdByLocale started");
		List<Long> ids=new ArrayList<>();
		SearchSpecification<StoreShipping> searchSpecification=new SearchSpecification<>();
		// For example "US" gives "countryCode:US"; how the text is parsed is left to
		// SearchSpecification.
		String search = "countryCode:" + countryCodes;
		Specification<StoreShipping> specification=searchSpecification.getSpecification(search);
		List<StoreShipping> storeShippings =storeShippingRepository.findAll(specification);
		// One id per matching row, so duplicates stay; no match yields an empty list.
		storeShippings.forEach(code -> ids.add(code.getStoreId().getId()));
		LOGGER.debug("StoreShippingServiceImpl-findAllStoreIdByLocale ended");
		return ids;
	}
}
