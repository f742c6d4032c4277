/*
 * Holds one currency code for a store together with a back reference to that store, which
 * @JsonIgnore keeps out of JSON so only the currency is serialized.
 */
package com.renvazo.foundation.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * A currency supported by a store.
 */

public class StoreCurrencyDTO implements Serializable
{
	/**
	 * Id for versioning
	 */
	private static final long serialVersionUID = 1L;

	@JsonIgnore
	private StoreDTO storeId;
	
	private String currency;

	public StoreDTO getStoreId()
	{
		return storeId;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setStoreId(StoreDTO storeId)
	{
		this.storeId = storeId;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}
	
}
