/*
 * Resolves the Store search keys locales, currencies and shippings into store ids by asking the
 * matching store service, and restricts the store id to those ids. Keys it does not know are
 * declined, so that SearchSpecification matches them against Store attributes instead.
 */
package com.renvazo.foundation.search;

import com.renvazo.foundation.entity.Store;
import com.renvazo.foundation.store.currency.StoreCurrencyService;
import com.renvazo.foundation.store.locale.StoreLocaleService;
import com.renvazo.foundation.store.shipping.StoreShippingService;
import com.renvazo.foundation.util.CastUtils;

import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class StoreSearchChildEntityHandler implements SearchChildEntityHandler<Store> {

	private static final Logger LOGGER = LoggerFactory.getLogger(StoreSearchChildEntityHandler.class);

	@Autowired
	private StoreLocaleService storeLocaleService;

	@Autowired
	private StoreCurrencyService storeCurrencyService;

	@Autowired
	private StoreShippingService storeShippingService;

	@Override
	public boolean handle(List<Predicate> predicates, Root<Store> root, CriteriaBuilder builder, String key,
			String value) {
		LOGGER.debug("handle started");
		List<String> ids = null;

		// The value arrives as matched, so a quoted list like "en,fr" still carries its quotes
		// when passed to the service.
		if ("locales".equals(key)) {
			ids = findStoreIdByLocale(value);
		} else if ("currencies".equals(key)) {
			ids = findStoreIdByCurrency(value);
		} else if ("shippings".equals(key)) {
			ids = findStoreIdByShipping(value);
		}

		if (ids != null) {
			// An empty result gets the single placeholder "0" so that the IN list is never empty.
			if (ids.isEmpty()) {
				ids.add("0");
			}
			predicates.add(root.get("id").in(ids));
			LOGGER.debug("handle ended");
			return true;
		}
		LOGGER.debug("handle ended");
		return false;
	}

	private List<String> findStoreIdByLocale(String locales) {
		LOGGER.debug("findStoreIdByLocale");
		return CastUtils.toListString(storeLocaleService.findAllStoreIdByLocale(locales));
	}

	private List<String> findStoreIdByCurrency(String currencyCodes) {
		LOGGER.debug("findStoreIdByCurrency");
		return CastUtils.toListString(storeCurrencyService.findAllStoreIdByCurrency(currencyCodes));
	}

	private List<String> findStoreIdByShipping(String countryCodes) {
		LOGGER.debug("findStoreIdByShipping");
		return CastUtils.toListString(storeShippingService.findAllStoreIdByLocale(countryCodes));
	}

	/**
	 * Creates a fresh SearchSpecification on each call and wires in the given handler. The search
	 * is validated here, so a malformed one throws at once, while the service lookups run only
	 * when the returned Specification is applied.
	 */
	public static Specification<Store> storeSpecificationWithSearch(String search,
			final StoreSearchChildEntityHandler storeSearchChildEntityHandler) {
		LOGGER.debug("storeSpecificationWithSearch started");
		SearchSpecification<Store> searchSpecification = new SearchSpecification<Store>();
		searchSpecification.setChildEntityHandler(storeSearchChildEntityHandler);
		LOGGER.debug("storeSpecificationWithSearch ended");
		return searchSpecification.getSpecification(search);
	}
}
