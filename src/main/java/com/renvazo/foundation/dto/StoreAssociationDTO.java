/*
 * Describes a service associated with a store, with its properties and jurisdictions nested as
 * child DTO lists. Jackson binds it from request bodies, but storeId is excluded from JSON, so the
 * owning store must be set in code. Validation cascades into the property list through @Valid but
 * not into the jurisdiction list.
 */
package com.renvazo.foundation.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/**
 * This is a store association DTO
 * 
 *
 */
@ApiModel(value = "StoreAssociation", description = "This model contains the information of service associated with the store.")
@JsonPropertyOrder({ "collectionId", "name", "type", "defaultAssociation", "properties", "jurisdiction" })
public class StoreAssociationDTO extends BaseAdminEntityDTO
{

	/**
	 * To make compatible with Serializable
	 */
	private static final long serialVersionUID = -8300183764216853381L;

	@ApiModelProperty(value = "${StoreAssociationDTO.id.ApiModelProperty.value}", required = false, readOnly = false)
	private long id;

	// Never read from or written to JSON because of @JsonIgnore; it stays 0 until code calls
	// setStoreId.
	@ApiModelProperty(value = "${StoreAssociationDTO.storeId.ApiModelProperty.value}", required = true)
	@JsonIgnore
	private long storeId;

	// The pattern needs a leading letter, so "loyalty" passes while "_loyalty" fails; trimming in
	// setName happens first.
	@ApiModelProperty(value = "${StoreAssociationDTO.name.ApiModelProperty.value}", required = true, example = "loyalty")
	@NotNull(message = "{storeassociation.name.NotNull}")
	@Pattern(regexp = "[a-zA-Z]+[\\.a-zA-Z0-9_ -]*", message = "{store.association.name.pattern}")
	private String name;

	@ApiModelProperty(value = "${StoreAssociationDTO.collectionId.ApiModelProperty.value}", required = false, example = "1")
	private long collectionId;

	@ApiModelProperty(value = "${StoreAssociationDTO.defaultAssociation.ApiModelProperty.value}", required = false)
	private boolean defaultAssociation;

	// @Valid makes the validator check each element's own constraints when this DTO is validated.
	@ApiModelProperty(value = "${StoreAssociationDTO.properties.ApiModelProperty.value}", required = false)
	@Valid
	private List<StoreAssociationPropertyDTO> properties;

	// No @Valid here, so constraints inside StoreJurisdictionDTO entries are not checked through
	// this list.
	@ApiModelProperty(value = "${StoreAssociationDTO.jurisdiction.ApiModelProperty.value}", required = false)
	private List<StoreJurisdictionDTO> jurisdiction;

	// Trims surrounding whitespace, so " loyalty " is stored as "loyalty" and passes the pattern
	// instead of failing on its leading space.
	public void setName(String name) {
		// null is left for the @NotNull check to report
		this.name = name != null ? name.trim() : null;
	}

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

	public List<StoreAssociationPropertyDTO> getProperties() {
		return properties;
	}

	public void setProperties(List<StoreAssociationPropertyDTO> properties) {
		this.properties = properties;
	}

	public List<StoreJurisdictionDTO> getJurisdiction() {
		return jurisdiction;
	}

	public void setJurisdiction(List<StoreJurisdictionDTO> jurisdiction) {
		this.jurisdiction = jurisdiction;
	}

}
