/*
 * JPA entity for the service_property table that describes one setting a service offers: how it is
 * shown, its type and options, whether it is editable or required, and a validation pattern. It
 * extends Property, so it also carries what Property maps, and its key class is
 * ServicePropertyIdentity, with serviceName as one of its @Id columns here. @Config sets
 * "service_property" as the default variable name of the generated Querydsl query type.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.foundation.entity.primarykeys.ServicePropertyIdentity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;
import javax.validation.constraints.Size;

/**
 * The definition of one setting of a service.
 */
@Entity
@Table(name = "service_property")
@IdClass(ServicePropertyIdentity.class)
@Config(defaultVariableName = "service_property")
public class ServiceProperty extends Property {

	private static final long serialVersionUID = -929577549L;

	@Id
	@Column(name = "service_name")
	private String serviceName;

	@Column(name = "display_name")
	private String displayName;

	@Column(name = "description")
	@Size(message = "{storeproperty.description.size}", max = 2500)
	private String description;

	@Column(name = "type")
	private String type;

	@Column(name = "ui_element_type")
	private String uiElementType;

	/**
	 * A primitive boolean defaults to false in new objects, and a NULL in this column cannot be
	 * loaded into it.
	 */
	@Column(name = "editable")
	private boolean editable;

	@Column(name = "options")
	private String options;

	/**
	 * Same as editable: the primitive type means false until set, and the column must hold a value
	 * for rows to load.
	 */
	@Column(name = "required")
	private boolean required;

	@Column(name = "valitaion_pattern")
	private String valitaionPattern;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUiElementType() {
		return uiElementType;
	}

	public void setUiElementType(String uiElementType) {
		this.uiElementType = uiElementType;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public String getValitaionPattern() {
		return valitaionPattern;
	}

	public void setValitaionPattern(String valitaionPattern) {
		this.valitaionPattern = valitaionPattern;
	}
}
