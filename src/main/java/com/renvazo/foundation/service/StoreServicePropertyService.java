/*
 * Declares operations on properties of a service attached to a store, addressed by store id,
 * service id and property id. Lookup by bare id returns either the entity or a DTO.
 */
package com.renvazo.foundation.service;

import com.renvazo.foundation.dto.StoreServicePropertyDTO;
import com.renvazo.foundation.entity.StoreServiceProperty;
import com.renvazo.foundation.response.Response;

import java.util.List;

public interface StoreServicePropertyService {
	Response<List<StoreServicePropertyDTO>> replaceStoreServiceProperties(long storeId, long serviceId,
			List<StoreServicePropertyDTO> storeServicePropertyDTOs);

	Response<List<StoreServicePropertyDTO>> getStoreServiceProperties(long storeId, long serviceId);

	Response<StoreServicePropertyDTO> getStoreServiceProperty(long storeId, long serviceId, long propertyId);

	Response<StoreServicePropertyDTO> updateStoreServiceProperty(long storeId, long serviceId, long propertyId,
			StoreServicePropertyDTO storeServicePropertyDTO);

	/**
	 * Returns the entity, while find returns the DTO form.
	 */
	StoreServiceProperty findById(long id);

	StoreServicePropertyDTO find(Long id);

	void updateCreatedBy(List<StoreServicePropertyDTO> storeServicePropertyDTOs, String userId);

	void updateUpdatedBy(List<StoreServicePropertyDTO> storeServicePropertyDTOs, String userId);
}
