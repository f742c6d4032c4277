package com.renvazo.foundation.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;

/**
 * Data Transfer Object class used to transfer business service association
 * data between client and server.
 * 
 */

@ApiModel(value = "BusinessServiceAssociation", description = "This model contains the mapping details of the business and its associated services.")
public class BusinessServiceAssociationDTO implements Serializable {
	private static final long serialVersionUID = -2084875768538843349L;
	@ApiModelProperty(value = "${BusinessServiceAssociationDTO.name.ApiModelProperty.value}", required = true, example = "catalog", readOnly = false)
	@Pattern(regexp = "[a-z]{1,}", message = "{business.servicename.notvalid}")
	private String name;
	/**
	 * Limited to 0 or 1. As a primitive int it is 0 when omitted.
	 */
	@ApiModelProperty(value = "${BusinessServiceAssociationDTO.status.ApiModelProperty.value}", allowableValues = "{@code range[0, 1]}", required = true, example = "1", readOnly = false)
	@Max(value = 1)
	@Min(value = 0)
	private int status;

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

}
