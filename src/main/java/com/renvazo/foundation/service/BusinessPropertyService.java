/*
 * Declares operations on named properties scoped to one business. These are bulk create and
 * replace, filtered listing, and single-property get, update and delete looked up by name.
 * Separate methods stamp a user id onto a list of DTOs.
 */
package com.renvazo.foundation.service;

import com.renvazo.foundation.dto.BusinessPropertyDTO;
import com.renvazo.foundation.request.BaseFilterRequestParam;
import com.renvazo.foundation.response.Response;

import java.util.List;

public interface BusinessPropertyService {
	
	/**
	 * Bulk calls return the list inside a Response wrapper.
	 */
	Response<List<BusinessPropertyDTO>> createBusinessProperties(long businessId, List<BusinessPropertyDTO> businessPropertyDTOs);
	
	Response<List<BusinessPropertyDTO>> replaceBusinessProperties(long businessId, List<BusinessPropertyDTO> businessPropertyDTOs);
	
	Response<List<BusinessPropertyDTO>> getBusinessProperties(long businessId, BaseFilterRequestParam param);
	
	/**
	 * Single-property calls find the property by its name within the business and return bare
	 * DTOs, not Response wrappers.
	 */
	BusinessPropertyDTO updateBusinessPropertyByName(long businessId, BusinessPropertyDTO businessPropertyDTO);
	
	void deleteBusinessPropertyByName(long businessId, String businessPropertyName);
	
	BusinessPropertyDTO getBusinessPropertyByName(long businessId, String businessPropertyName);

	void updateCreatedBy(List<BusinessPropertyDTO> dtoList, String userId);

	void updateUpdatedBy(List<BusinessPropertyDTO> dtoList, String userId);
	
}
