package com.renvazo.foundation.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Range;
import org.hibernate.validator.constraints.URL;

/**
 * BusinessDTO - Data Transfer Object class used to transfer business entity
 * data between client and server.
 * 
 * 
 */

@ApiModel(value = "Business", description = "This model contains the business details.")
public class BusinessDTO extends BaseAdminEntityDTO {
	private static final long serialVersionUID = -8595018741081907031L;
	/**
	 * The name must be 2 to 255 characters with no leading or trailing whitespace. It needs at
	 * least one letter or digit and allows only letters, digits, space and . ' - ~ ? ! &. "Acme &
	 * Co." passes; "!!" fails.
	 */
	@NotNull(message = "{business.name.notnull}")
	@Size(message = "{business.name.size}", min = 2, max = 255)
	@Pattern(regexp = "^(?!\\s)(?!.*\\s$)(?=.*[a-zA-Z0-9])[a-zA-Z0-9 .'\\-~?!&]{2,}", message = "{business.name.pattern}")
	@ApiModelProperty(value = "${BusinessDTO.name.ApiModelProperty.value}", required = true, position = 2, example = "Acmecart")
	private String name;
	/**
	 * Read-only in the docs. As a primitive long it is 0 until set.
	 */
	@ApiModelProperty(value = "${BusinessDTO.id.ApiModelProperty.value}", position = 1, example = "1", readOnly = true)
	private long id;
	/**
	 * Defaults to 1 and must be 0 or 1, so a request that omits status stays at 1.
	 */
	@Range(min = 0, max = 1, message = "{business.status.range}")
	@ApiModelProperty(value = "${BusinessDTO.status.ApiModelProperty.value}", required = true, position = 4, example = "1")
	private int status=1;
	/**
	 * These checks skip null. A non-null value needs at least 3 characters and must be a URL with
	 * no inner whitespace, so "" fails here.
	 */
	@Size(message = "{business.url.size}", min = 3)
	@URL(message = "{business.url.notvalid}", regexp = "^\\s*\\S+\\s*$")
	@ApiModelProperty(value = "${BusinessDTO.storageServiceUrl.ApiModelProperty.value}", required = false, position = 5, example = "https://storage.example")
	private String storageServiceUrl;
	@Size(message = "{business.url.size}", min = 3)
	@URL(message = "{business.url.notvalid}", regexp = "^\\s*\\S+\\s*$")
	@ApiModelProperty(value = "${BusinessDTO.cdnUrl.ApiModelProperty.value}", required = false, position = 6, example = "https://cdn.example")
	private String cdnUrl;
	@ApiModelProperty(value = "${BusinessDTO.logoUrl.ApiModelProperty.value}", required = false, position = 7, example = "https://www.acmecart.example/logo.png")
	@URL(message = "{business.url.notvalid}", regexp = "^$|^\\s*\\S+\\s*$")
	private String logoUrl;
	/**
	 * The whole string must match: two lower-case letters, "_", two upper-case letters, then
	 * optional letters, '#', '_' or '-'. "en_US" passes; "en-US" and "en" fail. Null passes.
	 */
	@Pattern(regexp = "[a-z]{2}_[A-Z]{2}[a-zA-Z#_-]*", message = "{business.locale.notvalid}")
	@ApiModelProperty(value = "${BusinessDTO.defaultLocale.ApiModelProperty.value}", required = false, position = 8, example = "en_US")
	private String defaultLocale;
	/**
	 * Exactly three upper-case letters, such as "USD". The setter trims but does not change case,
	 * so "usd" fails.
	 */
	@Pattern(regexp = "[A-Z]{3}", message = "{business.currency.notvalid}")
	@ApiModelProperty(value = "${BusinessDTO.defaultCurrency.ApiModelProperty.value}", required = false, position = 9, example = "USD")
	private String defaultCurrency;
	@ApiModelProperty(value = "${BusinessDTO.services.ApiModelProperty.value}", required = true, position = 10)
	@Valid
	private List<BusinessServiceAssociationDTO> services;
	@ApiModelProperty(value = "${BusinessDTO.properties.ApiModelProperty.value}", required = false, position = 11)
	@Valid
	private List<BusinessPropertyDTO> properties;

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		// A null argument keeps the previous value instead of clearing it. Anything else is
		// trimmed before validation, so "  Acme  " is stored and checked as "Acme". The setters
		// for cdnUrl, defaultLocale, storageServiceUrl, logoUrl and defaultCurrency follow the
		// same rule.
		if (name != null) {
			this.name = name.trim();
		}
	}

	/**
	 * @param cdnUrl the cdnUrl to set
	 */
	public void setCdnUrl(String cdnUrl) {
		if (cdnUrl != null) {
			this.cdnUrl = cdnUrl.trim();
		}
	}

	/**
	 * @param defaultLocale the defaultLocale to set
	 */
	public void setDefaultLocale(String defaultLocale) {
		if (defaultLocale != null) {
			this.defaultLocale = defaultLocale.trim();
		}
	}

	/**
	 * @param storageServiceUrl the storageServiceUrl to set
	 */
	public void setStorageServiceUrl(String storageServiceUrl) {
		if (storageServiceUrl != null) {
			this.storageServiceUrl = storageServiceUrl.trim();
		}
	}

	/**
	 * @param logoUrl the logoUrl to set
	 */
	public void setLogoUrl(String logoUrl) {
		if (logoUrl != null) {
			this.logoUrl = logoUrl.trim();
		}
	}

	/**
	 * @param defaultCurrency the defaultCurrency to set
	 */
	public void setDefaultCurrency(String defaultCurrency) {
		if (defaultCurrency != null) {
			this.defaultCurrency = defaultCurrency.trim();
		}
	}


	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the storageServiceUrl
	 */
	public String getStorageServiceUrl() {
		return storageServiceUrl;
	}

	/**
	 * @return the cdnUrl
	 */
	public String getCdnUrl() {
		return cdnUrl;
	}

	/**
	 * @return the logoUrl
	 */
	public String getLogoUrl() {
		return logoUrl;
	}

	/**
	 * @return the defaultLocale
	 */
	public String getDefaultLocale() {
		return defaultLocale;
	}

	/**
	 * @return the defaultCurrency
	 */
	public String getDefaultCurrency() {
		return defaultCurrency;
	}

	/**
	 * @return the services
	 */
	public List<BusinessServiceAssociationDTO> getServices() {
		return services;
	}

	/**
	 * @return the properties
	 */
	public List<BusinessPropertyDTO> getProperties() {
		return properties;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param services the services to set
	 */
	public void setServices(List<BusinessServiceAssociationDTO> services) {
		this.services = services;
	}

	/**
	 * @param properties the properties to set
	 */
	public void setProperties(List<BusinessPropertyDTO> properties) {
		this.properties = properties;
	}

}
