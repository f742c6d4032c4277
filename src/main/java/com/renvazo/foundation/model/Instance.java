package com.renvazo.foundation.model;

import com.renvazo.foundation.entity.Country;
import com.renvazo.foundation.entity.Currency;
import com.renvazo.foundation.entity.Locale;
import com.renvazo.foundation.entity.Service;
import com.renvazo.foundation.entity.StoreType;
import com.renvazo.foundation.entity.TimeZone;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a model class for Instance details
 * 
 *
 */
@ApiModel(value = "Instance", description = "This model contains the information of instance or environment.")
public class Instance implements Serializable {

	/**
	 * Instance's serial version unique id
	 */
	private static final long serialVersionUID = -6491677952110368348L;
	/**
	 * List of Services
	 */
	@ApiModelProperty(value = "${Instance.services.ApiModelProperty.value}")
	private List<Service> services;
	/**
	 * List of Locales 
	 */
	@ApiModelProperty(value = "${Instance.locales.ApiModelProperty.value}", readOnly = true)
	private List<Locale> locales = new ArrayList<>();
	/**
	 * List of Currency
	 */
	@ApiModelProperty(value = "${Instance.currencies.ApiModelProperty.value}", readOnly = true)
	private List<Currency> currencies = new ArrayList<>();
	/**
	 * List of Countries
	 */
	@ApiModelProperty(value = "${Instance.countries.ApiModelProperty.value}", readOnly = true)
	private List<Country> countries = new ArrayList<>();
	/**
	 * List of TimeZone
	 */
	@ApiModelProperty(value = "${Instance.timeZones.ApiModelProperty.value}", readOnly = true)
	private List<TimeZone> timeZones = new ArrayList<>();
	/**
	 * List of StoreTypes
	 */
	@ApiModelProperty(value = "${Instance.storeTypes.ApiModelProperty.value}", readOnly = true)
	private List<StoreType> storeTypes = new ArrayList<>();

	/**
	 * To get the value of services
	 * 
	 * @return the services
	 */
	public List<Service> getServices() {
		// services starts as null, unlike the other lists, which start empty; callers must handle
		// null here.
		return services;
	}

	/**
	 * To get the locales
	 * 
	 * @return locales
	 */
	public List<Locale> getLocales() {
		// Returns the live list, so changes made by the caller show up in this instance.
		return locales;
	}

	/**
	 * To get the currencies
	 * 
	 * @return currencies
	 */
	public List<Currency> getCurrencies() {
		return currencies;
	}

	/**
	 * To get the countries
	 * 
	 * @return the countries
	 */
	public List<Country> getCountries() {
		return countries;
	}

	/**
	 * To get the Time
	 * 
	 * @return timeZones
	 */
	public List<TimeZone> getTimeZones() {
		return timeZones;
	}

	/**
	 * @return the storeTypes
	 */
	public List<StoreType> getStoreTypes() {
		return storeTypes;
	}

	/**
	 * To set the services value
	 * 
	 * @param services
	 *            the services to set
	 */
	public void setServices(List<Service> services) {
		// Stores the reference as given. For Java serialization of an Instance to succeed, every
		// element in these lists must be Serializable.
		this.services = services;
	}

	/**
	 * To set the Locales
	 * 
	 * @param locales
	 */
	public void setLocales(List<Locale> locales) {
		// Stores the given list itself, not a copy, and accepts null, which replaces the empty
		// default.
		this.locales = locales;
	}

	/**
	 * To set the currencies
	 * 
	 * @param currencies
	 */
	public void setCurrencies(List<Currency> currencies) {
		this.currencies = currencies;
	}

	/**
	 * To set the value of countries
	 * 
	 * @param countries
	 *            the countries to set
	 */
	public void setCountries(List<Country> countries) {
		this.countries = countries;
	}

	/**
	 * To set the Time
	 * 
	 * @param timeZones
	 */
	public void setTimeZones(List<TimeZone> timeZones) {
		this.timeZones = timeZones;
	}

	/**
	 * To set the storeTypes
	 * 
	 * @param storeTypes
	 */
	public void setStoreTypes(List<StoreType> storeTypes) {
		this.storeTypes = storeTypes;
	}

}
