/*
 * JPA entity for a store row, checked by Bean Validation before it is saved. It holds the store's
 * own settings: status, type, time zone, URLs, and default locale, currency and shipping region.
 * It also owns child collections for properties, locales, currencies, shipping regions and service
 * properties. Locales, currencies and shippings are also carried as transient plain string sets
 * for JSON. StoreHelper moves data between those sets and the entity sets when the
 * setStoreChildIdenty or getStoreChildIdenty methods are called. Associations are transient as
 * well, so this entity does not persist them.
 */
package com.renvazo.foundation.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.querydsl.core.annotations.Config;
import com.renvazo.foundation.helper.StoreHelper;

import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.validator.constraints.Range;
import org.hibernate.validator.constraints.URL;

/**
 * With SelectBeforeUpdate, Hibernate reads the current row before updating a reattached instance
 * and skips the UPDATE when nothing changed.
 */
@Entity
@Table(name = "store")
@SelectBeforeUpdate(true)
@Config(defaultVariableName = "store")
public class Store extends BaseAdminEntity {

	 private static final long serialVersionUID = -2048547737337758065L;
	 
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)	
	private long id;
	
	/**
	 * Only lower-bounded, so any non-negative business id passes, including 0, which a new Store
	 * has by default.
	 */
	@Range(min = 0, message = "{store.businessid.Range}")
	@Column(name = "business_id")
	private long businessId;

	/**
	 * The pattern forbids leading and trailing whitespace and needs at least one letter or digit.
	 * It allows only letters, digits, space and . ' - ~ ? ! &, with at least 2 characters; Size
	 * caps the length at 255. For example "A&B" passes, while " AB" fails on the leading space and
	 * "--" fails with no alphanumeric.
	 */
	@NotNull(message = "{store.name.NotNull}")
	@Size(message = "{store.name.size}", min = 2, max = 255)
	@Pattern(regexp = "^(?!\\s)(?!.*\\s$)(?=.*[a-zA-Z0-9])[a-zA-Z0-9 .'\\-~?!&]{2,}", message = "{store.name.pattern}")
	@Column(name = "name")
	private String name;

	/**
	 * Only 0 or 1 are valid.
	 */
	@Range(min = 0, max = 1, message = "{store.status.range}")
	@Column(name = "status")
	private int status;

	/**
	 * Only 1 or 2 are valid. With updatable set to false, a changed type is never written after
	 * insert, so the stored value stays as first saved.
	 */
	@Range(min = 1, max = 2, message = "{store.type.range}")
	@Column(name = "type", updatable = false)
	private int type;

	@NotNull(message = "{store.timezone.NotNull}")
	@NotEmpty(message = "{store.timezone.notempty}")
	@com.renvazo.foundation.annotation.TimeZone(message = "{store.timezone.notvalid}")
	@Column(name = "time_zone")
	private String timeZone;

	/**
	 * The extra regexp accepts an empty string or a single token with optional surrounding
	 * whitespace. A value with inner spaces therefore fails even if it is otherwise a URL. The
	 * same rule applies to launchUrl and logoUrl.
	 */
	@URL(message = "{store.previewurl.notvalid}", regexp = "^$|^\\s*\\S+\\s*$")
	@Column(name = "preview_url")
	private String previewUrl;

	@URL(message = "{store.launchurl.notvalid}", regexp = "^$|^\\s*\\S+\\s*$")
	@Column(name = "launch_url")
	private String launchUrl;

	@URL(message = "{store.logourl.notvalid}", regexp = "^$|^\\s*\\S+\\s*$")
	@Column(name = "logo_url")
	private String logoUrl;

	/**
	 * Must begin with two lowercase letters, an underscore and two uppercase letters, optionally
	 * followed by letters, #, _ or -. For example "en_US" passes and "en-us" fails.
	 */
	@NotNull(message = "{store.defaultlocale.notnull}")
	@Pattern(regexp = "[a-z]{2}_[A-Z]{2}[a-zA-Z#_-]*", message = "{store.locale.nospace}")
	@com.renvazo.foundation.annotation.Locale(message = "{store.locale.notvalid}")
	@Column(name = "default_locale")
	private String defaultLocale;

	/**
	 * Accepts exactly two letters in either case, or exactly three digits; the shippings set below
	 * uses the same rule.
	 */
	@NotNull(message = "{store.defaultshippingregion.notnull}")
	@Pattern(regexp = "[a-zA-Z]{2}|[0-9]{3}")
	@Column(name = "default_shipping_region")
	private String defaultShippingRegion;

	/**
	 * Exactly three uppercase letters, such as "USD", and also subject to the Currency constraint.
	 */
	@NotNull(message = "{store.defaultcurrency.notnull}")
	@Pattern(regexp = "[A-Z]{3}")
	@com.renvazo.foundation.annotation.Currency(message = "{store.currency.notvalid}")
	@Column(name = "default_currency")
	private String defaultCurrency;

	/**
	 * Children map back through StoreProperty.storeId. With orphanRemoval, a property removed from
	 * this list is deleted from the database when the store is flushed.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "storeId", orphanRemoval = true)
	@Valid
	private List<StoreProperty> properties;

	/**
	 * Transient, so saving a Store never writes these, though Valid still checks each element.
	 */
	@Valid
	@Transient
	private List<StoreAssociation> associations;

	/**
	 * Transient JSON view of storeLocales. Each entry must match the same locale pattern as
	 * defaultLocale, and Size with min 0 accepts an empty set.
	 */
	@Size(message = "{store.locals.size}", min = 0)
	@Transient
	private Set<@Pattern(regexp = "[a-z]{2}_[A-Z]{2}[a-zA-Z#_-]*") String> locales;

	/**
	 * Cascade omits REMOVE, yet orphanRemoval still deletes locale rows dropped from the set. The
	 * set is hidden from JSON, where locales stands in for it.
	 */
	@JsonIgnore
	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.REFRESH, CascadeType.MERGE, CascadeType.DETACH }, fetch = FetchType.LAZY, mappedBy = "storeId", orphanRemoval = true)
	private Set<StoreLocale> storeLocales;

	@Size(message = "{store.currencies.size}", min = 0)
	@Transient
	private Set<@Pattern(regexp = "[A-Z]{3}") String> currencies;

	/**
	 * Unlike locales and shippings, currencies cascade ALL, so removing the store also removes its
	 * StoreCurrency rows.
	 */
	@JsonIgnore
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "storeId", orphanRemoval = true)
	private Set<StoreCurrency> storeCurrencies;

	@Size(message = "{store.shippings.size}", min = 0)
	@Transient
	private Set<@Pattern(regexp = "[a-zA-Z]{2}|[0-9]{3}") String> shippings;

	@JsonIgnore
	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.REFRESH, CascadeType.MERGE, CascadeType.DETACH }, fetch = FetchType.LAZY, mappedBy = "storeId", orphanRemoval = true)
	private Set<StoreShipping> storeShippings;

	/**
	 * Loaded eagerly, by one subselect per batch of stores. There is no orphanRemoval, so dropping
	 * an entry from the list does not delete its row.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "storeId")
	@Fetch(FetchMode.SUBSELECT)
	@Valid
	private List<StoreServiceProperty> storeServiceProperties;

	@Column(name = "allow_preview")
	private boolean allowPreview;

	/**
	 * Ignores this instance. It returns a fresh Store with only the id set, with every other field
	 * left at its default.
	 */
	public Store createStore(long storeId) {
		Store store = new Store();
		store.setId(storeId);
		return store;
	}

	/**
	 * Delegates to StoreHelper, which receives this whole store.
	 */
	public void setStorePropertyIdenty() {
		StoreHelper.setStorePropertyIdenty(this);
	}

	/**
	 * Runs the StoreHelper locale, currency and shipping steps in that order, each on this store.
	 */
	public void setStoreChildIdenty() {
		StoreHelper.setStoreLocaleIdenty(this);
		StoreHelper.setStoreCurrencyIdenty(this);
		StoreHelper.setShippingIdenty(this);
	}

	/**
	 * Despite the get prefix this returns nothing. It runs the matching StoreHelper locale,
	 * currency and shipping steps on this store for their side effects.
	 */
	public void getStoreChildIdenty() {
		StoreHelper.getStoreLocaleIdenty(this);
		StoreHelper.getStoreCurrenyIdenty(this);
		StoreHelper.getStoreShippingIdenty(this);
	}

	public long getId() {
		return id;
	}

	public long getBusinessId() {
		return businessId;
	}

	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public String getLaunchUrl() {
		return launchUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getDefaultLocale() {
		return defaultLocale;
	}

	public String getDefaultShippingRegion() {
		return defaultShippingRegion;
	}

	public String getDefaultCurrency() {
		return defaultCurrency;
	}

	public List<StoreProperty> getProperties() {
		return properties;
	}

	public List<StoreAssociation> getAssociations() {
		return associations;
	}

	public Set<String> getLocales() {
		return locales;
	}

	public Set<StoreLocale> getStoreLocales() {
		return storeLocales;
	}

	public Set<String> getCurrencies() {
		return currencies;
	}

	public Set<StoreCurrency> getStoreCurrencies() {
		return storeCurrencies;
	}

	public Set<String> getShippings() {
		return shippings;
	}

	public Set<StoreShipping> getStoreShippings() {
		return storeShippings;
	}

	public List<StoreServiceProperty> getStoreServiceProperties() {
		return storeServiceProperties;
	}

	public boolean isAllowPreview() {
		return allowPreview;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public void setLaunchUrl(String launchUrl) {
		this.launchUrl = launchUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setDefaultLocale(String defaultLocale) {
		this.defaultLocale = defaultLocale;
	}

	public void setDefaultShippingRegion(String defaultShippingRegion) {
		this.defaultShippingRegion = defaultShippingRegion;
	}

	public void setDefaultCurrency(String defaultCurrency) {
		this.defaultCurrency = defaultCurrency;
	}

	public void setProperties(List<StoreProperty> properties) {
		this.properties = properties;
	}

	public void setAssociations(List<StoreAssociation> associations) {
		this.associations = associations;
	}

	public void setLocales(Set<String> locales) {
		this.locales = locales;
	}

	public void setStoreLocales(Set<StoreLocale> storeLocales) {
		this.storeLocales = storeLocales;
	}

	public void setCurrencies(Set<String> currencies) {
		this.currencies = currencies;
	}

	public void setStoreCurrencies(Set<StoreCurrency> storeCurrencies) {
		this.storeCurrencies = storeCurrencies;
	}

	public void setShippings(Set<String> shippings) {
		this.shippings = shippings;
	}

	public void setStoreShippings(Set<StoreShipping> storeShippings) {
		this.storeShippings = storeShippings;
	}

	public void setStoreServiceProperties(List<StoreServiceProperty> storeServiceProperties) {
		this.storeServiceProperties = storeServiceProperties;
	}

	public void setAllowPreview(boolean allowPreview) {
		this.allowPreview = allowPreview;
	}

}
