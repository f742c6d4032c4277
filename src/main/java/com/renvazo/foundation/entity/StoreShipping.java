/*
 * Maps store_shipping rows that pair a store with a country code. The two together are the primary
 * key, and StoreShippingIdenty matches them through its storeId and countryCode fields.
 */
package com.renvazo.foundation.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.foundation.entity.primarykeys.StoreShippingIdenty;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "store_shipping")
@IdClass(StoreShippingIdenty.class)
public class StoreShipping implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Key part and lazily loaded link to the owning store through store_id; kept out of JSON
	 * output.
	 */
	@Id
	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", referencedColumnName = "id")
	private Store storeId;

	@Id
	private String countryCode;

	public StoreShipping(Store storeId, String countryCode) {
		this.storeId = storeId;
		this.countryCode = countryCode;
	}
	/**
	 * Empty constructor that JPA needs to create instances when it loads rows.
	 */
	public StoreShipping() {
	}

	public Store getStoreId() {
		return storeId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setStoreId(Store storeId) {
		this.storeId = storeId;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

}
