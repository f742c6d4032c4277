/*
 * Maps rows of store_property as a Property owned by one store, keyed together with the fields of
 * StorePropertyIdentity. JSON output orders name, value, description and custom as listed.
 * Querydsl uses store_property as the default variable name for this entity's query type.
 */
package com.renvazo.foundation.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.querydsl.core.annotations.Config;
import com.renvazo.foundation.entity.primarykeys.StorePropertyIdentity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.Size;

@Entity
@Table(name = "store_property")
@IdClass(StorePropertyIdentity.class)
@JsonPropertyOrder({ "name", "value", "description", "custom" })
@Config(defaultVariableName = "store_property")
public class StoreProperty extends Property  {

	private static final long serialVersionUID = -4693786753492333691L;

	// Key part and lazy link to the owning store via store_id; hidden from JSON, so clients never
	// see or send it.
	@Id
	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", referencedColumnName = "id")
	private Store storeId;

	// Optional text; bean validation rejects anything over 2500 characters with the
	// storeproperty.description.size message, while null passes.
	@Column(name = "description")
	@Size(message = "{storeproperty.description.size}", max = 2500)
	private String description;

	public Store getStoreId() {
		return storeId;
	}

	public String getDescription() {
		return description;
	}

	public void setStoreId(Store storeId) {
		this.storeId = storeId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
