/*
 * JPA mapping for one service_store_type row, linking a service to a store type number. The store
 * type and the owning service form its composite identity.
 */
package com.renvazo.foundation.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "service_store_type")
public class ServiceStoreType implements Serializable {
	private static final long serialVersionUID = -2791056936881210548L;

	/**
	 * Read-only copy of the service_name join column. The service relation below is the only
	 * mapping that writes that column.
	 */
	@Column(name = "service_name", insertable = false, updatable = false)
	private String serviceName;

	@Id
	@Column(name = "store_type")
	private long storeType;

	/**
	 * Second part of the identity, so one service can list a given store type only once.
	 */
	@Id
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "service_name")
	private Service service;

	public long getStoreType() {
		return storeType;
	}


  

}
