package com.renvazo.foundation.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * PropertyDTO - Data Transfer Object class used to transfer property entity
 * data between client and server.
 * 
 */
public class PropertyDTO implements Serializable {

	private static final long serialVersionUID = -7369221922770239040L;

	/**
	 * The name must be 1 to 50 characters, begin with a letter, then letters, digits, '.', '_',
	 * space or '-'. "prop_maintenancedate" passes; "_x" fails.
	 */
	@ApiModelProperty(value = "${PropertyDTO.name.ApiModelProperty.value}", required = true, position = 2, example = "prop_maintenancedate")
	@NotNull(message = "{property.name.NotNull}")
	@Size(message = "{property.name.size}", min = 1, max = 50)
	@Pattern(regexp = "[a-zA-Z]+[\\.a-zA-Z0-9_ -]*", message = "{property.name.pattern}")
	private String name;
	/**
	 * Optional and up to 5000 characters, with no pattern. The setter does not trim it.
	 */
	@ApiModelProperty(value = "${PropertyDTO.value.ApiModelProperty.value}", required = false, position = 3, example = "25")
	@Size(message = "{property.value.size}", max = 5000)
	private String value;

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		// A null argument keeps the previous name. Anything else is trimmed before validation, so
		// "name " is checked as "name".
		if (name != null) {
			this.name = name.trim();
		}
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
