/*
 * Extends the base property DTO with links back to its association and store, which are kept out
 * of JSON and set in code, plus a collectionId that JSON can carry.
 */
package com.renvazo.foundation.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "StoreAssociationProperty", description = "This model contains the property details of the service associated with the store.")
@JsonPropertyOrder({ "name", "value" })
public class StoreAssociationPropertyDTO extends PropertyDTO
{
	private static final long serialVersionUID = -4693786753492333691L;

	// Holds the owning StoreAssociationDTO object itself, not an id number; ignoring it in JSON
	// keeps the parent from being written inside each property.
	@JsonIgnore
	private StoreAssociationDTO associationId;

	@ApiModelProperty(value = "${StoreAssociationPropertyDTO.associationName.ApiModelProperty.value}", required = true)
	@JsonIgnore
	private String associationName;
	
	@ApiModelProperty(value = "${StoreAssociationPropertyDTO.storeId.ApiModelProperty.value}", required = true)
	@JsonIgnore
	private long storeId;

	// readOnly only marks the docs; without @JsonIgnore, Jackson still reads and writes
	// collectionId, which is 0 when absent.
	@ApiModelProperty(value = "${Common.collectionid.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;
	
	public StoreAssociationDTO getAssociationId()
	{
		return associationId;
	}

	public long getCollectionId()
	{
		return collectionId;
	}

	public void setAssociationId(StoreAssociationDTO associationId)
	{
		this.associationId = associationId;
	}

	public void setCollectionId(long collectionId)
	{
		this.collectionId = collectionId;
	}

	public String getAssociationName()
	{
		return associationName;
	}

	public void setAssociationName(String associationName)
	{
		this.associationName = associationName;
	}

	public long getStoreId()
	{
		return storeId;
	}

	public void setStoreId(long storeId)
	{
		this.storeId = storeId;
	}
	
	

}
