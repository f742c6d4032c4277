/*
 * Extends the base property DTO with an optional description and a back reference to its owning
 * store, which Jackson ignores.
 */
package com.renvazo.foundation.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

/**
 * A property of a store.
 */

@ApiModel(value = "StoreProperty", description = "This model contains the property information of the store.")
@JsonPropertyOrder({ "name", "value", "description", "custom" })
public class StorePropertyDTO extends PropertyDTO
{
	/**
	 * Id for versioning
	 */
	private static final long serialVersionUID = -4693786753492333691L;

	// Set in code only; ignoring it keeps the whole StoreDTO from being written inside each
	// property.
	@JsonIgnore
	private StoreDTO storeId;

	// Null passes, and a description longer than 2500 characters fails; StoreDTO's @Valid list
	// makes this check run during store validation.
	@ApiModelProperty(value = "${StoreProperty.description.ApiModelProperty.value}",required =false, example = "Maintenance date of every month")
	@Size(message = "{storeproperty.description.size}", max = 2500)
	private String description;
	
	public StoreDTO getStoreId()
	{
		return storeId;
	}

	public String getDescription()
	{
		return description;
	}

	public void setStoreId(StoreDTO storeId)
	{
		this.storeId = storeId;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
	
}
