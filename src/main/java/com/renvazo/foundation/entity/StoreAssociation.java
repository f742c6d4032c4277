/*
 * JPA entity for an association between a store and a named service within a collection. It is
 * validated and rendered to JSON in a fixed field order. The table allows one row per store id,
 * name and collection id. An association owns its property and jurisdiction rows, which point back
 * through their associationId field, and cascades every operation to them. The store id is hidden
 * from JSON, so it must be set in code through setStoreId.
 */
package com.renvazo.foundation.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.querydsl.core.annotations.Config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * The persistent class for the store_association table.
 * 
 */
@ApiModel(value = "StoreAssociation", description = "Contains information about service associated with the store.")
@Entity
@Table(name = "store_association", uniqueConstraints = @UniqueConstraint(columnNames = { "store_id", "name", "collection_id" }))
@SelectBeforeUpdate(true)
@JsonPropertyOrder({ "collectionId", "name", "defaultAssociation", "properties", "jurisdiction" })
@Config(defaultVariableName = "store_association")
public class StoreAssociation extends BaseAdminEntity {
	// Fixed serialization version for Serializable.
	private static final long serialVersionUID = -8300183764216853381L;

	// Generated by the database identity column, so a new instance keeps 0 until it is persisted.
	@ApiModelProperty(value = "${StoreAssociation.id.ApiModelProperty.value}", required = false, readOnly = false)
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	// JsonIgnore keeps it out of request and response bodies, so callers fill it with setStoreId
	// before saving.
	@ApiModelProperty(value = "${StoreAssociation.storeId.ApiModelProperty.value}", required = true)
	@JsonIgnore
	@Column(name = "store_id")
	private long storeId;

	// Must start with a letter, followed by letters, digits, dots, underscores, spaces or hyphens.
	// The "" default fails that pattern, so a name must always be supplied. For example "loyalty"
	// passes and "1abc" fails.
	@ApiModelProperty(value = "${StoreAssociation.name.ApiModelProperty.value}", required = true, example = "loyalty")
	@NotNull(message = "{storeassociation.name.NotNull}")
	@Pattern(regexp = "[a-zA-Z]+[\\.a-zA-Z0-9_ -]*", message = "{store.association.name.pattern}")
	@Column(name = "name")
	private String name = "";

	// Part of the unique key with store_id and name, so the same name may repeat in different
	// collections.
	@ApiModelProperty(value = "${StoreAssociation.collectionId.ApiModelProperty.value}", required = false, example = "1")
	@Column(name = "collection_id")
	private long collectionId;

	// A plain column. No rule here limits how many associations of a store may be the default.
	@ApiModelProperty(value = "${StoreAssociation.defaultAssociation.ApiModelProperty.value}", required = false)
	@Column(name = "default_association")
	private boolean defaultAssociation;

	// Children are linked by StoreAssociationProperty.associationId and validated with this
	// entity. Without orphanRemoval, removing one from the list does not delete its row.
	@ApiModelProperty(value = "${StoreAssociation.properties.ApiModelProperty.value}", required = false)
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "associationId")
	@Valid
	private List<StoreAssociationProperty> properties;

	// Cascades like properties but is not marked Valid, so jurisdiction entries are not validated
	// along with the association.
	@ApiModelProperty(value = "${StoreAssociation.jurisdiction.ApiModelProperty.value}", required = false)
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "associationId")
	private List<StoreJurisdiction> jurisdiction;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getStoreId() {
		return storeId;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	
	public boolean isDefaultAssociation() {
		return defaultAssociation;
	}

	public void setDefaultAssociation(boolean defaultAssociation) {
		this.defaultAssociation = defaultAssociation;
	}

	public List<StoreAssociationProperty> getProperties() {
		return properties;
	}

	public void setProperties(List<StoreAssociationProperty> properties) {
		this.properties = properties;
	}

	public List<StoreJurisdiction> getJurisdiction() {
		return jurisdiction;
	}

	public void setJurisdiction(List<StoreJurisdiction> jurisdiction) {
		this.jurisdiction = jurisdiction;
	}

}
