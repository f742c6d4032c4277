/*
 * Maps one row of the store_locale table, pairing a store with a locale string. The store
 * reference and the locale together form the primary key, and the @IdClass StoreLocaleIdenty
 * mirrors them by field name.
 */
package com.renvazo.foundation.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.foundation.entity.primarykeys.StoreLocaleIdenty;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "store_locale")
@IdClass(StoreLocaleIdenty.class)
public class StoreLocale implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Part of the key and a lazy link through store_id to the store's id column; left out of JSON
	 * so a locale serializes without its store.
	 */
	@Id
	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", referencedColumnName = "id")
	private Store storeId;

	@Id
	private String locale;

	public StoreLocale(Store storeId, String locale) {
		this.storeId = storeId;
		this.locale = locale;
	}
	/**
	 * Empty constructor that JPA uses to create instances reflectively before it fills the fields
	 * from a row.
	 */
	public StoreLocale() {
	}

	public Store getStoreId() {
		return storeId;
	}

	public String getLocale() {
		return locale;
	}

	public void setStoreId(Store storeId) {
		this.storeId = storeId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

}
