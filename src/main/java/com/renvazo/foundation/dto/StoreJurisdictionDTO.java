/*
 * Holds one jurisdiction, a country code and a document id, for a store's service association.
 * Only those two strings appear in JSON. The back reference to the association, the store id and
 * the association name are ignored by Jackson and must be set in code.
 */
package com.renvazo.foundation.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "StoreJurisdiction", description = "This model contains the information of the jurisdiction supported by the store and service association.")
@JsonPropertyOrder({ "countryCode", "documentId" })
public class StoreJurisdictionDTO implements Serializable
{
	private static final long serialVersionUID = -4693786753492333691L;

	@JsonIgnore
	private StoreAssociationDTO associationId;

	// No constraint applies to countryCode or documentId, and StoreAssociationDTO does not cascade
	// validation into this list, so any string or null is accepted.
	@ApiModelProperty(value = "${StoreJurisdictionDTO.countryCode.ApiModelProperty.value}", required = false, example = "US")
	private String countryCode;
	
	@ApiModelProperty(value = "${StoreJurisdictionDTO.documentId.ApiModelProperty.value}", required = false, example = "1")
	private String documentId;
	
	// storeId stays 0 and associationName stays null until code sets them, since JSON never
	// supplies them.
	@ApiModelProperty(value = "${StoreJurisdictionDTO.storeId.ApiModelProperty.value}", required = true)
	@JsonIgnore
	private long storeId;

	@ApiModelProperty(value = "${StoreJurisdictionDTO.associationName.ApiModelProperty.value}", required = true)
	@JsonIgnore
	private String associationName;
	

	public StoreAssociationDTO getAssociationId()
	{
		return associationId;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	public String getDocumentId()
	{
		return documentId;
	}

	public void setAssociationId(StoreAssociationDTO associationId)
	{
		this.associationId = associationId;
	}

	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}

	public void setDocumentId(String documentId)
	{
		this.documentId = documentId;
	}

	public long getStoreId()
	{
		return storeId;
	}

	public void setStoreId(long storeId)
	{
		this.storeId = storeId;
	}

	public String getAssociationName()
	{
		return associationName;
	}

	public void setAssociationName(String associationName)
	{
		this.associationName = associationName;
	}


}
