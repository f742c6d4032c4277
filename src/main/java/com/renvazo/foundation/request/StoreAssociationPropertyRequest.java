/*
 * Request body that wraps a list of store association property DTOs so they can be bound and
 * validated together.
 */
package com.renvazo.foundation.request;

import com.renvazo.foundation.dto.StoreAssociationPropertyDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

@ApiModel(value = "StoreAssociationPropertyRequest", description = "This model contains the list of store association property objects.")
public class StoreAssociationPropertyRequest implements Serializable {
	
	private static final long serialVersionUID = 1006197891290965805L;
	
	@Valid
	@ApiModelProperty("${StoreAssociationPropertyRequest.properties.ApiModelProperty.value}")
	private List<StoreAssociationPropertyDTO> properties;

	public List<StoreAssociationPropertyDTO> getProperties() {
		return properties;
	}

	public void setProperties(List<StoreAssociationPropertyDTO> properties) {
		this.properties = properties;
	}
	
}
