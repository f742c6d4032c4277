/*
 * Carries a store's full configuration for the admin API: identity, status, time zone, URLs,
 * default locale, shipping region and currency, plus nested properties, service associations and
 * the supported locale, currency and shipping sets. Bean Validation runs on the bound object, and
 * @Valid cascades into the property and association lists. Several setters trim input first, so
 * validation sees the trimmed value. Supported locales, currencies and shipping regions exist
 * twice: as JSON-facing string sets and as ignored sets of child DTOs. These are separate fields,
 * and nothing here keeps them in step.
 */
package com.renvazo.foundation.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.renvazo.foundation.annotation.Currency;
import com.renvazo.foundation.annotation.Locale;
import com.renvazo.foundation.annotation.TimeZone;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Set;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;
import org.hibernate.validator.constraints.URL;

/**
 * This DTO contains the information about the store.
 */
@ApiModel(value = "Store", description = "This model contains the store details.")
@JsonPropertyOrder({ "id", "businessId", "name", "status", "type", "timeZone", "previewUrl", "launchUrl", "logoUrl",
		"defaultLocale", "defaultShippingRegion", "defaultCurrency", "properties", "associations", "locales",
		"currencies", "shippings" })
public class StoreDTO extends BaseAdminEntityDTO
{
	/**
	 * Id for versioning
	 */
	private static final long serialVersionUID = -2048547737337758065L;

	@ApiModelProperty(value = "${StoreDTO.id.ApiModelProperty.value}", required = false, readOnly = false)
	private long id;

	// Negative ids are rejected; an omitted businessId binds as 0 and passes.
	@ApiModelProperty(value = "${StoreDTO.businessId.ApiModelProperty.value}", required = true, example = "1")
	@Range(min = 0, message = "{store.businessid.Range}")
	private long businessId;

	// The size allows 2 to 255 characters, and the pattern adds more rules: no leading or trailing
	// whitespace, at least one letter or digit, and only letters, digits, space and . ' - ~ ? ! &.
	// So "A&B" passes, while "!!" fails for lacking an alphanumeric.
	@ApiModelProperty(value = "${StoreDTO.name.ApiModelProperty.value}", required = true, example = "StoreA")
	@NotNull(message = "{store.name.NotNull}")
	@Size(message = "{store.name.size}", min = 2, max = 255)
	@Pattern(regexp = "^(?!\\s)(?!.*\\s$)(?=.*[a-zA-Z0-9])[a-zA-Z0-9 .'\\-~?!&]{2,}", message = "{store.name.pattern}")
	private String name;

	// An omitted status binds as 0, which lies inside the 0 to 1 range.
	@ApiModelProperty(value = "${StoreDTO.status.ApiModelProperty.value}", required = true, example = "1")
	@Range(min = 0, max = 1, message = "{store.status.range}")
	private int status;

	// Unlike status, an omitted type binds as 0 and fails this 1 to 2 range.
	@ApiModelProperty(value = "${StoreDTO.type.ApiModelProperty.value}", required = true, example = "1")
	@Range(min = 1, max = 2, message = "{store.type.range}")
	private int type;

	@ApiModelProperty(value = "${StoreDTO.timeZone.ApiModelProperty.value}", required = true, example = "UTC")
	@NotNull(message = "{store.timezone.NotNull}")
	@NotEmpty(message = "{store.timezone.notempty}")
	@TimeZone(message = "{store.timezone.notvalid}")
	private String timeZone;

	@ApiModelProperty(value = "${StoreDTO.previewUrl.ApiModelProperty.value}", required = false, example = "https://www.storepreview.com")
	@URL(message = "{store.previewurl.notvalid}", regexp = "^$|^\\s*\\S+\\s*$")
	private String previewUrl;

	@ApiModelProperty(value = "${StoreDTO.launchUrl.ApiModelProperty.value}", required = false, example = "https://www.store.com")
	@URL(message = "{store.launchurl.notvalid}", regexp = "^$|^\\s*\\S+\\s*$")
	private String launchUrl;

	// setLogoUrl stores its argument untrimmed and accepts null, unlike the launch and preview
	// setters.
	@ApiModelProperty(value = "${StoreDTO.logoUrl.ApiModelProperty.value}", required = false, example = "https://www.store.com/logo.png")
	@URL(message = "{store.logourl.notvalid}", regexp = "^$|^\\s*\\S+\\s*$")
	private String logoUrl;

	// Two lowercase letters, an underscore, two uppercase letters, then optional letters, #, _ or
	// -: "en_US" and "en_US_POSIX" pass, while "en-US" fails.
	@ApiModelProperty(value = "${StoreDTO.defaultLocale.ApiModelProperty.value}", required = true, example = "en_US")
	@NotNull(message = "{store.defaultlocale.notnull}")
	@Pattern(regexp = "[a-z]{2}_[A-Z]{2}[a-zA-Z#_-]*", message = "{store.locale.nospace}")
	@Locale(message = "{store.locale.notvalid}")
	private String defaultLocale;

	// Two letters or three digits, such as "US" or "001"; with no message set, the validator's
	// default pattern message is reported.
	@ApiModelProperty(value = "${StoreDTO.defaultShippingRegion.ApiModelProperty.value}", required = true, example = "US")
	@NotNull(message = "{store.defaultshippingregion.notnull}")
	@Pattern(regexp = "[a-zA-Z]{2}|[0-9]{3}")
	private String defaultShippingRegion;

	// Exactly three uppercase letters, so "USD" passes and "usd" fails the pattern; @Currency is a
	// separate check.
	@ApiModelProperty(value = "${StoreDTO.defaultCurrency.ApiModelProperty.value}", required = true, example = "USD")
	@NotNull(message = "{store.defaultcurrency.notnull}")
	@Pattern(regexp = "[A-Z]{3}")
	@Currency(message = "{store.currency.notvalid}")
	private String defaultCurrency;

	// @Valid cascades validation into each StorePropertyDTO, including its description size limit.
	@ApiModelProperty(value = "${StoreDTO.properties.ApiModelProperty.value}", required = false)
	@Valid
	private List<StorePropertyDTO> properties;

	// Each association is validated too, including its name rules.
	@ApiModelProperty(value = "${StoreDTO.associations.ApiModelProperty.value}", required = false)
	@Valid
	private List<StoreAssociationDTO> associations;

	// The type-use @Pattern checks each locale string on its own, with the same rule as
	// defaultLocale; @Size with min 0 sets no lower bound.
	@ApiModelProperty(value = "${StoreDTO.locales.ApiModelProperty.value}", allowableValues = "en_US", required = true)
	@Size(message = "{store.locals.size}", min = 0)
	private Set<@Pattern(regexp = "[a-z]{2}_[A-Z]{2}[a-zA-Z#_-]*") String> locales;

	// Hidden from the docs and ignored by Jackson, so it is filled only in code.
	@ApiModelProperty(value = "${StoreDTO.storeLocales.ApiModelProperty.value}", required = false, hidden = true)
	@JsonIgnore
	private Set<StoreLocaleDTO> storeLocales;

	@ApiModelProperty(value = "${StoreDTO.currencies.ApiModelProperty.value}", allowableValues = "USD", required = true)
	@Size(message = "{store.currencies.size}", min = 0)
	private Set<@Pattern(regexp = "[A-Z]{3}") String> currencies;

	@ApiModelProperty(value = "${StoreDTO.storeCurrencies.ApiModelProperty.value}", required = false, hidden = true)
	@JsonIgnore
	private Set<StoreCurrencyDTO> storeCurrencies;

	@ApiModelProperty(value = "${StoreDTO.shippings.ApiModelProperty.value}", allowableValues = "US", required = true)
	@Size(message = "{store.shippings.size}", min = 0)
	private Set<@Pattern(regexp = "[a-zA-Z]{2}|[0-9]{3}") String> shippings;

	@ApiModelProperty(value = "${StoreDTO.storeShippings.ApiModelProperty.value}", required = false, hidden = true)
	@JsonIgnore
	private Set<StoreShippingDTO> storeShippings;
	
	// Hidden only in the docs; with no @JsonIgnore, Jackson still binds and writes this list,
	// after the ordered properties.
	@ApiModelProperty(value = "Contains store service properties.", required = false, hidden = true)
	private List<StoreServicePropertyDTO> storeServiceProperties;
	
	// allowPreview is also absent from the property order, and as a primitive it is false when
	// omitted.
	@ApiModelProperty(value = "${StoreDTO.allowPreview.ApiModelProperty.value}", required = false)
	private boolean allowPreview;

	// Trimming lets "  StoreA " pass the pattern, which rejects leading and trailing whitespace.
	public void setName(String name) {
		// null is left for the @NotNull check to report
		this.name = name != null ? name.trim() : null;
	}

	// Trims non-null input; a null argument leaves the stored launchUrl unchanged instead of
	// clearing it.
	public void setLaunchUrl(String launchUrl) {
		if (launchUrl != null) {
			this.launchUrl = launchUrl.trim();
		}
	}

	// Same rule as setLaunchUrl: null keeps the previous previewUrl.
	public void setPreviewUrl(String previewUrl) {
		if (previewUrl != null) {
			this.previewUrl = previewUrl.trim();
		}
	}

	// Trimming turns " UTC " into "UTC"; an all-space value becomes empty and then fails
	// @NotEmpty.
	public void setTimeZone(String timeZone) {
		// null is left for the @NotNull check to report
		this.timeZone = timeZone != null ? timeZone.trim() : null;
	}

	public long getId()
	{
		return id;
	}

	public long getBusinessId()
	{
		return businessId;
	}

	public String getName()
	{
		return name;
	}

	public int getStatus()
	{
		return status;
	}

	public int getType()
	{
		return type;
	}

	public String getTimeZone()
	{
		return timeZone;
	}

	public String getPreviewUrl()
	{
		return previewUrl;
	}

	public String getLaunchUrl()
	{
		return launchUrl;
	}

	public String getLogoUrl()
	{
		return logoUrl;
	}

	public String getDefaultLocale()
	{
		return defaultLocale;
	}

	public String getDefaultShippingRegion()
	{
		return defaultShippingRegion;
	}

	public String getDefaultCurrency()
	{
		return defaultCurrency;
	}

	public List<StorePropertyDTO> getProperties()
	{
		return properties;
	}

	public List<StoreAssociationDTO> getAssociations()
	{
		return associations;
	}

	public Set<String> getLocales()
	{
		return locales;
	}

	public Set<StoreLocaleDTO> getStoreLocales()
	{
		return storeLocales;
	}

	public Set<String> getCurrencies()
	{
		return currencies;
	}

	public Set<StoreCurrencyDTO> getStoreCurrencies()
	{
		return storeCurrencies;
	}

	public Set<String> getShippings()
	{
		return shippings;
	}

	public Set<StoreShippingDTO> getStoreShippings()
	{
		return storeShippings;
	}

	public List<StoreServicePropertyDTO> getStoreServiceProperties()
	{
		return storeServiceProperties;
	}

	public boolean isAllowPreview()
	{
		return allowPreview;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public void setBusinessId(long businessId)
	{
		this.businessId = businessId;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setLogoUrl(String logoUrl)
	{
		this.logoUrl = logoUrl;
	}

	public void setDefaultLocale(String defaultLocale)
	{
		this.defaultLocale = defaultLocale;
	}

	public void setDefaultShippingRegion(String defaultShippingRegion)
	{
		this.defaultShippingRegion = defaultShippingRegion;
	}

	public void setDefaultCurrency(String defaultCurrency)
	{
		this.defaultCurrency = defaultCurrency;
	}

	public void setProperties(List<StorePropertyDTO> properties)
	{
		this.properties = properties;
	}

	public void setAssociations(List<StoreAssociationDTO> associations)
	{
		this.associations = associations;
	}

	public void setLocales(Set<String> locales)
	{
		this.locales = locales;
	}

	public void setStoreLocales(Set<StoreLocaleDTO> storeLocales)
	{
		this.storeLocales = storeLocales;
	}

	public void setCurrencies(Set<String> currencies)
	{
		this.currencies = currencies;
	}

	public void setStoreCurrencies(Set<StoreCurrencyDTO> storeCurrencies)
	{
		this.storeCurrencies = storeCurrencies;
	}

	public void setShippings(Set<String> shippings)
	{
		this.shippings = shippings;
	}

	public void setStoreShippings(Set<StoreShippingDTO> storeShippings)
	{
		this.storeShippings = storeShippings;
	}

	public void setStoreServiceProperties(List<StoreServicePropertyDTO> storeServiceProperties)
	{
		this.storeServiceProperties = storeServiceProperties;
	}

	public void setAllowPreview(boolean allowPreview)
	{
		this.allowPreview = allowPreview;
	}
}
