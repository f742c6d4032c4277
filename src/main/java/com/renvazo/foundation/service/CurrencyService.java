/*
 * Declares lookup of all currencies or of one by its code, each result wrapped in Response.
 */
package com.renvazo.foundation.service;

import com.renvazo.foundation.dto.CurrencyDTO;
import com.renvazo.foundation.response.Response;

import java.util.List;

public interface CurrencyService {
	Response<List<CurrencyDTO>> getCurrencies();

    Response<CurrencyDTO> getCurrency(String code);
}
