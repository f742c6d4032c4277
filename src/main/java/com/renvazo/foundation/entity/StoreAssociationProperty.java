/*
 * JPA entity for one named property of a store association, built on the Property base type. Its
 * identity class is StoreAssociationPropertyIdentity, with the owning association as one key part.
 * The table is unique per store id, name, association name and collection id. The association
 * link, association name and store id are hidden from JSON and must be set in code, while
 * collectionId still appears in output.
 */
package com.renvazo.foundation.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.querydsl.core.annotations.Config;
import com.renvazo.foundation.entity.primarykeys.StoreAssociationPropertyIdentity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@ApiModel(value = "StoreAssociationProperty", description = "Contains information about the property of the service associated with the store.")
@Entity
@Table(name = "store_association_property", uniqueConstraints = @UniqueConstraint(columnNames = { "store_id",
		"name", "association_name", "collection_id" }))
@IdClass(StoreAssociationPropertyIdentity.class)
@JsonPropertyOrder({ "name", "value" })
@Config(defaultVariableName = "store_association_property")
public class StoreAssociationProperty extends Property {
	private static final long serialVersionUID = -4693786753492333691L;

	// Key part and owning side of StoreAssociation.properties. It is lazily loaded, and the
	// association_id column cannot be null, so a property must be attached to an association
	// before it is saved.
	@Id
	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "association_id", referencedColumnName = "id", nullable = false)
	private StoreAssociation associationId;

	// Stored in its own column apart from the association row, so nothing here keeps it equal to
	// the linked association's name. It is also part of the unique key.
	@ApiModelProperty(value = "${StoreAssociationProperty.associationName.ApiModelProperty.value}", required = true)
	@JsonIgnore
	@Column(name = "association_name")
	private String associationName;

	// Stored in its own column apart from the association and hidden from JSON, so callers set it
	// in code.
	@ApiModelProperty(value = "${StoreAssociationProperty.storeId.ApiModelProperty.value}", required = true)
	@JsonIgnore
	@Column(name = "store_id")
	private long storeId;

	// Marked read-only in the API model but not JsonIgnore, so it is still rendered in responses.
	@ApiModelProperty(value = "${Common.collectionid.ApiParam.value}", required = false, readOnly = true)
	@Column(name = "collection_id")
	private long collectionId;

	public StoreAssociation getAssociationId() {
		return associationId;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public void setAssociationId(StoreAssociation associationId) {
		this.associationId = associationId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public String getAssociationName() {
		return associationName;
	}

	public void setAssociationName(String associationName) {
		this.associationName = associationName;
	}

	public long getStoreId() {
		return storeId;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}

}
