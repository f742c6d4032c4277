/*
 * JPA mapping for a row of the service table, keyed by name and exposed read-only to clients
 * through Swagger model annotations. The store types a service supports live as ServiceStoreType
 * child rows, loaded eagerly with the service. Those rows are hidden from JSON. They reach clients
 * only as a flat list of store type numbers built on each call to getStoreTypes.
 */
package com.renvazo.foundation.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "service")
@ApiModel(value = "Service", description = "This model contains the service details.")
public class Service implements Serializable {
	private static final long serialVersionUID = -1566930191192490075L;

	@Id	
	@Column(name = "name")
	@ApiModelProperty(value = "${Service.name.ApiModelProperty.value}", example = "account", readOnly = true)
	private String name;

	@Column(name = "display_name")
	@ApiModelProperty(value = "${Service.displayName.ApiModelProperty.value}", example = "Account", readOnly = true)
	private String displayName;

	@Column(name = "type")
	@ApiModelProperty(value = "${Service.type.ApiModelProperty.value}", example = "microservice", readOnly = true)
	private String type;

	@Column(name = "deployed")
	@ApiModelProperty(value = "${Service.deployed.ApiModelProperty.value}", example = "true", readOnly = true)
	private boolean deployed;

	/**
	 * Not persisted. It is only a scratch list that getStoreTypes rebuilds from storeTypesList on
	 * every call, so anything put here by hand is lost on the next read.
	 */
	@ApiModelProperty(value = "${Service.storeTypes.ApiModelProperty.value}", readOnly = true)
	@Transient
	private List<Long> storeTypes = new ArrayList<>();

	/**
	 * Owned by ServiceStoreType.service, so the service_store_type rows decide the relation.
	 * Loading all services fetches their children in one extra subselect query instead of one
	 * query per service. Cascade ALL carries persist, merge and remove through to the child rows.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "service")
	@Fetch(FetchMode.SUBSELECT)
	@JsonIgnore
	private List<ServiceStoreType> storeTypesList;

	/**
	 * Clears the scratch list and refills it from storeTypesList, which must be non-null here. It
	 * then returns a new copy, so callers never hold the field itself. For example, child rows
	 * with store types 1 and 2 give [1, 2].
	 */
	public List<Long> getStoreTypes() {
		storeTypes.clear();
		for (ServiceStoreType serviceStoreType : getStoreTypesList()) {
			storeTypes.add(serviceStoreType.getStoreType());
		}
		return new ArrayList<>(storeTypes);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}


	public String getType() {
		return type;
	}

	public boolean isDeployed() {
		return deployed;
	}

	public List<ServiceStoreType> getStoreTypesList() {
		return storeTypesList;
	}




}
