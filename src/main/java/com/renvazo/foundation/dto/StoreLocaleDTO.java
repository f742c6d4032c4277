/*
 * Holds one locale string for a store plus a back reference to that store; @JsonIgnore keeps the
 * store out of JSON, so only the locale is serialized.
 */
package com.renvazo.foundation.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * A locale supported by a store.
 */

public class StoreLocaleDTO implements Serializable
{
	/**
	 * Id for versioning
	 */
	private static final long serialVersionUID = 1L;

	@JsonIgnore
	private StoreDTO storeId;
	
	private String locale;

	public StoreDTO getStoreId()
	{
		return storeId;
	}

	public String getLocale()
	{
		return locale;
	}

	public void setStoreId(StoreDTO storeId)
	{
		this.storeId = storeId;
	}

	public void setLocale(String locale)
	{
		this.locale = locale;
	}
	
	
}
