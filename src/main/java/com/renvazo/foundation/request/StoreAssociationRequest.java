/*
 * Request body that wraps a list of store association DTOs so they can be bound and validated
 * together.
 */
package com.renvazo.foundation.request;

import com.renvazo.foundation.dto.StoreAssociationDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

@ApiModel(value = "StoreAssociationRequest", description = "This model contains the list of store association objects.")
public class StoreAssociationRequest implements Serializable{
	
	private static final long serialVersionUID = 1006197891290965805L;
	
	@Valid
	@ApiModelProperty("${StoreAssociationRequest.associations.ApiModelProperty.value}")
	private List<StoreAssociationDTO> associations;
	
	public List<StoreAssociationDTO> getAssociations() {
		return associations;
	}
	
	public void setAssociations(List<StoreAssociationDTO> associations) {
		this.associations = associations;
	}

}
