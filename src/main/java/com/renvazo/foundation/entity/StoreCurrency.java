/*
 * JPA entity for one store_currency row, pairing a store with a currency code.
 * Store.storeCurrencies maps back to it through its storeId field.
 */
package com.renvazo.foundation.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.foundation.entity.primarykeys.StoreCurrencyIdenty;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "store_currency")
@IdClass(StoreCurrencyIdenty.class)
public class StoreCurrency implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Key part and owning side of the relation, joined on store.id. It is hidden from JSON so that
	 * serializing does not reach back into the store.
	 */
	@Id
	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", referencedColumnName = "id")
	private Store storeId;

	/**
	 * Second key part, so a store holds each currency code at most once.
	 */
	@Id
	private String currency;

	/**
	 * Builds a link row ready to add to the store's storeCurrencies set.
	 */
	public StoreCurrency(Store storeid, String currency) {
		this.storeId = storeid;
		this.currency = currency;

	}

	/**
	 * No-argument constructor that JPA uses when it loads rows.
	 */
	public StoreCurrency() {

	}

	public Store getStoreId() {
		return storeId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setStoreId(Store storeId) {
		this.storeId = storeId;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	

}
