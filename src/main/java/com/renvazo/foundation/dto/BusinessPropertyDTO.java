/*
 * Carries one business property as a name and value pair in requests and responses. Bean
 * Validation constraints sit on both fields, and the audit fields are inherited from
 * BaseAdminEntityDTO.
 */
package com.renvazo.foundation.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * DTO class is used to map business property data to UI. request and response
 * is returned through this class.
 * 
 */

@ApiModel(value = "BusinessProperty", description = "This model contains the property details of the business.")
public class BusinessPropertyDTO extends BaseAdminEntityDTO {

	private static final long serialVersionUID = 5713848452333199395L;
	

	/**
	 * Unlike the BusinessDTO setters, these accessors store and return values exactly as given,
	 * with no trimming.
	 */
	public String getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A null value fails both NotNull and NotBlank, and an empty one fails both Size and NotBlank,
	 * so one bad field can produce several messages. Values of 1 to 2000 characters with at least
	 * one non-whitespace character pass.
	 */
	@ApiModelProperty(value = "${BusinessPropertyDTO.value.ApiModelProperty.value}", required = true, example = "true", readOnly = false)
	@NotNull(message = "{business.property.value.notnull}")
	@Size(message = "{business.property.value.size}", min = 1, max = 2000)
	@NotBlank(message = "{business.property.value.empty}")
	private String value;
	/**
	 * The name must be 3 to 100 characters, start with letters, and continue with letters, digits,
	 * dot, hyphen, underscore or pipe. For example, "prop.username" passes, while "1prop" and "ab"
	 * fail.
	 */
	@ApiModelProperty(value = "${BusinessPropertyDTO.name.ApiModelProperty.value}", required = false, example = "prop.username", readOnly = false)
	@NotNull(message = "{business.property.name.notnull}")
	@Size(message = "{business.property.name.size}", min = 3, max = 100)
	@Pattern(regexp = "[a-zA-Z]+[-\\.a-zA-Z0-9_|]*", message = "{business.property.name.pattern}")
	private String name;

}
