/*
 * Read-only store type lookup from store_type, holding an id, a short name and a display name,
 * with Swagger metadata for API docs. There are no setters, so values arrive only when JPA loads
 * rows.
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
@Table(name = "store_type")
@ApiModel(value = "StoreType", description = "This model contains the store type details.")
public class StoreType implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id")
	@ApiModelProperty(value = "${StoreType.id.ApiModelProperty.value}",example = "2", readOnly = true)
	private long id;

	/**
	 * Short code, such as the B2C example, as opposed to the longer displayName below.
	 */
	@Column(name = "name")
	@ApiModelProperty(value = "${StoreType.name.ApiModelProperty.value}",example = "B2C", readOnly = true)
	private String name;
	

	@Column(name = "display_name")
	@ApiModelProperty(value = "${StoreType.displayName.ApiModelProperty.value}",example = "Business 2 Customer", readOnly = true)
	private String displayName;
	
	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

}
