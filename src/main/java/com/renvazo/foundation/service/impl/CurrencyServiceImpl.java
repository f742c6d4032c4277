/*
 * Serves currencies, keyed by their code string, as DTOs wrapped in a Response carrying an HTTP
 * status, and persists Currency entities for the base service. The list call never fails for an
 * absent table result, while a single lookup either succeeds or throws.
 */
package com.renvazo.foundation.service.impl;

import com.renvazo.foundation.dto.CurrencyDTO;
import com.renvazo.foundation.entity.Currency;
import com.renvazo.foundation.exception.CurrencyNotFoundException;
import com.renvazo.foundation.repository.CurrencyRepository;
import com.renvazo.foundation.response.Response;
import com.renvazo.foundation.service.CurrencyService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CurrencyServiceImpl extends AbstractBaseService<Currency, CurrencyDTO> implements CurrencyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CurrencyServiceImpl.class);

	@Autowired
	private CurrencyRepository currencyRepository;

	public CurrencyServiceImpl() {
		super(Currency.class, CurrencyDTO.class);
	}

	/**
	 * To get all currencies
	 */
	@Override
	public Response<List<CurrencyDTO>> getCurrencies() {

		LOGGER.debug("CurrencyServiceImpl-getCurrencies started");
		// Starts as 400 and is set to 200 at the end; a null list from the repository yields an
		// empty body rather than a null one.
		Response<List<CurrencyDTO>> toRet = new Response<>(HttpStatus.SC_BAD_REQUEST);
		List<Currency> currencies = currencyRepository.findAll();
			if(currencies != null) {
			toRet.setBody(mapList(currencies, CurrencyDTO.class));
		} else {
			toRet.setBody(new ArrayList<CurrencyDTO>());
		}
		toRet.setStatus(HttpStatus.SC_OK);
		LOGGER.debug("CurrencyServiceImpl-getCurrencies ended");
		return toRet;
	}

	/**
	 * To get currency
	 */
	@Override
	public Response<CurrencyDTO> getCurrency(String code) {
		
		LOGGER.debug("CurrencyServiceImpl-getCurrency started");
		// The initial 404 is never returned, because a missing code throws
		// CurrencyNotFoundException, so callers get either 200 or that exception.
		Response<CurrencyDTO> toRet = new Response<>(HttpStatus.SC_NOT_FOUND);
		Optional<Currency> currency = currencyRepository.findById(code);
		if (currency.isPresent()) {
			toRet.setBody(map(currency.get(), CurrencyDTO.class));
		} else {
			throw new CurrencyNotFoundException();
		}
		toRet.setStatus(HttpStatus.SC_OK);
		LOGGER.debug("CurrencyServiceImpl-getCurrency ended");
		return toRet;
	}

	@Override
	public Currency saveEntity(Currency entity) {
		return currencyRepository.save(entity);
	}

}
