package com.renvazo.foundation.service.property;

import com.renvazo.foundation.dto.ServicePropertyDTO;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.response.Response;

import java.util.List;

/**
 * A Service Interface for managing ServiceProperty.
 * 
 */
public interface ServicePropertyService {

	/**
	 * Get properties.
	 *
	 * @param filters the filters
	 * @return the properties
	 */
	Response<List<ServicePropertyDTO>> getProperties(FilterRequestParam filters);

	/**
	 * Creates a property; serviceName and name overwrite those fields in the DTO. Duplicate keys
	 * and unknown services are rejected.
	 */
	ServicePropertyDTO createProperties(String serviceName, String name, ServicePropertyDTO servicePropertyDTO);

	/**
	 * Updates an existing property; serviceName and name overwrite the DTO's key fields.
	 */
	ServicePropertyDTO updateProperties(String serviceName, String name, ServicePropertyDTO servicePropertyDTO);

	/**
	 * Never returns null; a missing property throws.
	 */
	ServicePropertyDTO find(String serviceName, String name);

}
