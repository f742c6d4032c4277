/*
 * Declares store operations: create, paged and Response-wrapped listings by business with a time
 * offset and pattern, lookups, replace and update. It also declares resolving a store's owning
 * business id and a filtered store id search.
 */
package com.renvazo.foundation.service;

import com.renvazo.foundation.dto.StoreDTO;
import com.renvazo.foundation.dto.StoreSearchDTO;
import com.renvazo.foundation.model.SKPage;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;

import java.util.List;
import java.util.Set;

public interface StoreService {
	
	public StoreDTO createStore(StoreDTO storeDTO);
	
	public SKPage<StoreDTO> getAllStores(long businessId,long offsetTime, String pattern, FilterRequestParam param);
	
	public Response<List<StoreDTO>> getStores(long businessId, long offsetTime,
			String pattern, FilterRequestParam param) throws ReflectiveOperationException;
	
	/**
	 * The store id arrives as a String here, while other methods take numeric ids.
	 */
	public StoreDTO getStore(Long businessId, String storeID);
	
	public StoreDTO replaceStore(long storeId, StoreDTO storeDTO, boolean isCall);
	
	public StoreDTO updateStore(long storeId, StoreDTO storeDTO);
	
	/**
	 * StoreSecurityConfigurer.getBusinessId returns this boxed value unchanged.
	 */
	public Long getBusinessIdByStoreId(long storeId);

	/**
	 * Narrows to the given set of store ids and a pattern within one business.
	 */
	public Response<List<StoreSearchDTO>> getStoreIds(long businessId, Set<Long> filterStoreIds, String pattern)
			throws ReflectiveOperationException;

	public StoreDTO findStoreById(Long storeId);
}
