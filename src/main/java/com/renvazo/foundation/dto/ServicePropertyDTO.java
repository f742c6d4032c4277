/*
 * Carries one configurable property of a service as a JSON-bound bean, with Swagger annotations
 * feeding the API docs and Bean Validation limiting the description, value and name. Jackson
 * writes the properties in the order the class annotation lists. Only the name setter changes its
 * input, trimming it before any validation sees it. Every other accessor stores and returns its
 * field as given.
 */
package com.renvazo.foundation.dto;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@ApiModel(value = "ServiceProperty", description = "This model contains the property information of the microservice.")
@JsonPropertyOrder({ "serviceName", "displayName", "value", "description", "type", "uiElementType", "editable",
		"options", "required", "valitaionPattern" })
public class ServicePropertyDTO implements Serializable
{
	private static final long serialVersionUID = -7369221922770239040L;
	// readOnly only marks the field in the generated docs; Jackson still reads serviceName from
	// incoming JSON.
	@ApiModelProperty(value = "${ServicePropertyDTO.serviceName.ApiModelProperty.value}", position = 1, example = "catalog", readOnly=true)
	private String serviceName;
	@ApiModelProperty(value = "${ServicePropertyDTO.displayName.ApiModelProperty.value}", position = 4, example = "Check Inventory")
	private String displayName;
	@ApiModelProperty(value = "${ServicePropertyDTO.description.ApiModelProperty.value}",required = false, position = 5, example = "Enable check inventory")
	@Size(message = "{storeproperty.description.size}", max = 2500)
	private String description;
	// The name must start with a letter and may then hold letters, digits, dots, underscores,
	// spaces and hyphens, so "enableCheckInventory" passes and "1check" fails. There is no
	// @NotNull, and a null value passes @Pattern, so name is optional. Because "name" is missing
	// from the JSON property order, Jackson writes it after the listed properties.
	@ApiModelProperty(value = "${ServicePropertyDTO.name.ApiModelProperty.value}", required = false, position = 2, example = "enableCheckInventory", readOnly=true)
	@Pattern(regexp = "[a-zA-Z]+[\\.a-zA-Z0-9_ -]*", message = "{property.name.pattern}")
	private String name;
	// Capped at 5000 characters, twice the description limit; null passes.
	@ApiModelProperty(value = "${ServicePropertyDTO.value.ApiModelProperty.value}", required = false, position = 3, example = "true")
	@Size(message = "{property.value.size}", max = 5000)
	private String value;
	@ApiModelProperty(value = "${ServicePropertyDTO.type.ApiModelProperty.value}", position = 6, example = "boolean")
	private String type;	
	@ApiModelProperty(value = "${ServicePropertyDTO.uiElementType.ApiModelProperty.value}", position = 7, example = "toggle")
	private String uiElementType;
	// editable and required are primitives, so a JSON body that omits them leaves both false.
	@ApiModelProperty(value = "${ServicePropertyDTO.editable.ApiModelProperty.value}", position = 8, example = "true")
	private boolean editable;
	@ApiModelProperty(value = "${ServicePropertyDTO.options.ApiModelProperty.value}", position = 9, example = "true,false")
	private String options;
	@ApiModelProperty(value = "${ServicePropertyDTO.required.ApiModelProperty.value}", position = 10, example = "true")
	private boolean required;
	@ApiModelProperty(value = "${ServicePropertyDTO.valitaionPattern.ApiModelProperty.value}", position = 11, example = "true|false")
	private String valitaionPattern;
	// Trims before storing, so " enableCheckInventory " is held as "enableCheckInventory" and then
	// matches the name pattern, whose first character must be a letter; null is kept as null.
	public void setName(String name) {
		this.name = name != null ? name.trim() : null;
	}
	public String getServiceName()
	{
		return serviceName;
	}
	public String getDisplayName()
	{
		return displayName;
	}
	public String getDescription()
	{
		return description;
	}
	public String getName()
	{
		return name;
	}
	public String getValue()
	{
		return value;
	}
	public String getType()
	{
		return type;
	}
	public String getUiElementType()
	{
		return uiElementType;
	}
	public boolean isEditable()
	{
		return editable;
	}
	public String getOptions()
	{
		return options;
	}
	public boolean isRequired()
	{
		return required;
	}
	public String getValitaionPattern()
	{
		return valitaionPattern;
	}
	public void setServiceName(String serviceName)
	{
		this.serviceName = serviceName;
	}
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	public void setValue(String value)
	{
		this.value = value;
	}
	public void setType(String type)
	{
		this.type = type;
	}
	public void setUiElementType(String uiElementType)
	{
		this.uiElementType = uiElementType;
	}
	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}
	public void setOptions(String options)
	{
		this.options = options;
	}
	public void setRequired(boolean required)
	{
		this.required = required;
	}
	public void setValitaionPattern(String valitaionPattern)
	{
		this.valitaionPattern = valitaionPattern;
	}

	
}
