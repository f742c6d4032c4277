/*
 * Request body that wraps a list of store property DTOs so they can be bound and validated
 * together.
 */
package com.renvazo.foundation.request;

import com.renvazo.foundation.dto.StorePropertyDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

@ApiModel(value = "StorePropertyRequest", description = "This model contains the list of store property objects.")
public class StorePropertyRequest implements Serializable{
	
	private static final long serialVersionUID = 1006197891290965805L;
	
	@Valid
	@ApiModelProperty("${StorePropertyRequest.properties.ApiModelProperty.value}")
	private List<StorePropertyDTO> properties;

	public List<StorePropertyDTO> getProperties() {
		return properties;
	}

	public void setProperties(List<StorePropertyDTO> properties) {
		this.properties = properties;
	}

}
