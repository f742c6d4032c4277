/*
 * Declares operations on named store properties: one bulk method covering create and update, plus
 * single-property update, delete, get and filtered listing, all wrapped in Response.
 */
package com.renvazo.foundation.service;

import com.renvazo.foundation.dto.StorePropertyDTO;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;

import java.util.List;

public interface StorePropertyService {
	
	/**
	 * The boolean replace argument, chosen by the caller, lets this one call serve both bulk
	 * paths.
	 */
	Response<List<StorePropertyDTO>> createOrUpdateStoreProperties(long storeId, List<StorePropertyDTO> storePropertyDTOs, boolean replace);

	Response<StorePropertyDTO> updateStorePropertyByName(long storeId, String storePropertyName, StorePropertyDTO storePropertyDTO);
	
	Response<StorePropertyDTO> deleteStorePropertyByName(long storeId, String storePropertyName);
	
	Response<StorePropertyDTO> getStorePropertyByName(long storeId, String storePropertyName);
	
	/**
	 * The argument order differs here, with the filter first and the store id second.
	 */
	Response<List<StorePropertyDTO>> getStoreProperties(FilterRequestParam param, long storeId) throws ReflectiveOperationException;
	
}
