/*
 * Declares operations on associations, which are keyed by store id plus association name.
 * Single-association calls also take a businessId, while bulk create, replace and listing take
 * only the store id. The find method returns a bare DTO rather than a Response.
 */
package com.renvazo.foundation.service;

import com.renvazo.foundation.dto.StoreAssociationDTO;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;

import java.util.List;

public interface StoreAssociationService {

	Response<List<StoreAssociationDTO>> createAssociations(long storeId,
			List<StoreAssociationDTO> storeAssociationDTOs);

	Response<List<StoreAssociationDTO>> replaceAssociations(long storeId,
			List<StoreAssociationDTO> storeAssociationDTOs);

	Response<StoreAssociationDTO> updateAssociationByName(long storeId, String associationName,
			StoreAssociationDTO storeAssociationDTO, long businessId);

	Response<List<StoreAssociationDTO>> getAssociations(long storeId, FilterRequestParam param);

	Response<StoreAssociationDTO> getAssociationByName(long storeId, String associationName, long businessId);

	Response<StoreAssociationDTO> deleteAssociationByName(long storeId, String associationName, long businessId);

	/**
	 * Takes boxed Long ids, unlike the primitive long ids of the other lookups.
	 */
	StoreAssociationDTO find(Long storeId, String associationName, Long businessId);

	/**
	 * Stamp one user id onto every DTO in the list; updatedBy follows the same pattern.
	 */
	void updateCreatedBy(List<StoreAssociationDTO> dtoList, String userId);

	void updateUpdatedBy(List<StoreAssociationDTO> dtoList, String userId);

}
