/*
 * Read-only time zone lookup mapped to the timezone table, with a string id and a display name.
 * Only getters exist, so JPA fills the fields from rows.
 */
package com.renvazo.foundation.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "timezone")
@ApiModel(value = "TimeZone", description = "This model contains the time zone details.")
public class TimeZone implements Serializable {

	private static final long serialVersionUID = -7023723932724029869L;

	/**
	 * Key is a zone id string, such as the example value, not a number.
	 */
	@Id
	@Column(name = "id")
	@ApiModelProperty(value = "${TimeZone.id.ApiModelProperty.value}",example = "America/Danmarkshavn", readOnly = true)
	private String id;

	@Column(name = "name")
	@ApiModelProperty(value = "${TimeZone.name.ApiModelProperty.value}",example = "(GMT0:00) America/Danmarkshavn", readOnly = true)
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
