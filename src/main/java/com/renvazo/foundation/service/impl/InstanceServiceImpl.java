/*
 * Loads every row from the service, store-type, locale, currency, country and time-zone
 * repositories into one new Instance and returns it as a single reference-data snapshot. Spring
 * caching keeps that snapshot, so later calls can be answered from the cache instead of running
 * all six queries again.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.model.Instance;
import com.renvazo.foundation.repository.CountryRepository;
import com.renvazo.foundation.repository.CurrencyRepository;
import com.renvazo.foundation.repository.LocaleRepository;
import com.renvazo.foundation.repository.ServiceRepository;
import com.renvazo.foundation.repository.StoreTypeRepository;
import com.renvazo.foundation.repository.TimezoneRepository;
import com.renvazo.foundation.service.InstanceService;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class InstanceServiceImpl implements InstanceService {

	private static final Logger LOGGER = LoggerFactory.getLogger(InstanceServiceImpl.class);

	@Autowired
	private ServiceRepository serviceRepository;

	@Autowired
	private StoreTypeRepository storeTypeRepository;

	@Autowired
	private LocaleRepository localeRepository;

	@Autowired
	private CurrencyRepository currencyRepository;

	@Autowired
	private CountryRepository countryRepository;

	@Autowired
	private TimezoneRepository timezoneRepository;

	/**
	 * The cache key is a constant string, so every caller shares one cache entry. The cache only
	 * applies when the method is called through the Spring proxy, not when it is called from
	 * inside this class.
	 */
	@Override
	@Cacheable(value = "businessInstanceCache", key = "'business_instance'", unless = "#result == null")
	public Instance readInstance() throws IOException {

		LOGGER.debug("InstanceServiceImpl-readInstance started");
		Instance instance = new Instance();
		// Each setter gets the full, unpaged findAll result of its repository, so the snapshot
		// holds whole tables.
		instance.setServices(serviceRepository.findAll());
		instance.setStoreTypes(storeTypeRepository.findAll());
		instance.setLocales(localeRepository.findAll());
		instance.setCurrencies(currencyRepository.findAll());
		instance.setCountries(countryRepository.findAll());
		instance.setTimeZones(timezoneRepository.findAll());
		LOGGER.debug("InstanceServiceImpl-readInstance ended");

		return instance;
	}

}
