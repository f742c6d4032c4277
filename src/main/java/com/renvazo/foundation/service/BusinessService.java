/*
 * Declares business operations: create, replace, update, single lookups returning either a DTO or
 * the entity, an existence check, and filtered listings in two result shapes.
 */
package com.renvazo.foundation.service;

import com.renvazo.foundation.dto.BusinessDTO;
import com.renvazo.foundation.entity.Business;
import com.renvazo.foundation.model.SKPage;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;

import java.util.List;

public interface BusinessService {
	
	public BusinessDTO createBusiness(BusinessDTO BusinessDTO);
	
	
	/**
	 * Replace takes an extra name argument besides the id and DTO.
	 */
	public BusinessDTO replaceBusiness(long businessId,BusinessDTO businessDTO, String name);
	
	public BusinessDTO updateBusiness(long businessId, BusinessDTO businessDTO);
	
	public Response<List<BusinessDTO>> getBusinesses(FilterRequestParam param);
	
	public BusinessDTO getBusiness(long businessId);
	
	public BusinessDTO find(Long businessDTO);
	
	public Business findBusinessById(Long businessId);
	
	/**
	 * Returns the paged SKPage form, whereas getBusinesses wraps a plain list in Response.
	 */
	public SKPage<BusinessDTO> getAllBusinesses(FilterRequestParam param);

	boolean existsById(long businessId);

}
