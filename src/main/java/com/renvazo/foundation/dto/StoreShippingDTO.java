/*
 * Pairs a store with a country code for shipping, and only the country code appears in JSON.
 */
package com.renvazo.foundation.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class StoreShippingDTO implements Serializable{

	
	private static final long serialVersionUID = 1L;

	@JsonIgnore
	private StoreDTO storeId;
	private String countryCode;
	public StoreDTO getStoreId() {
		return storeId;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setStoreId(StoreDTO storeId) {
		this.storeId = storeId;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	
	
}
