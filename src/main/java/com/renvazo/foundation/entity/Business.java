/*
 * JPA entity for a business row, with a validated name, status and logo URL and two lazy
 * one-to-many collections, properties and service associations. Both collections are mapped by the
 * businessId field on the child side, so each collection setter links every child back to this
 * business before storing the list. Cascade ALL saves or removes the children together with the
 * business. Hibernate selects the row before each update to check for real changes, and the
 * QueryDSL variable name is set to "business".
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.annotations.Config;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.validator.constraints.Range;
import org.hibernate.validator.constraints.URL;

@Entity
@Table(name = "business")
@SelectBeforeUpdate(value = true)
@Config(defaultVariableName = "business")
public class Business extends BaseAdminEntity {

    private static final long serialVersionUID = -6804840219354246524L;

    /**
     * The name is unique in the table. The pattern forbids leading or trailing whitespace and
     * needs at least one letter or digit, so "Acme Co." passes while " Acme" and "--" fail.
     */
    @NotNull(message = "{business.name.notnull}")
    @NotEmpty(message = "{business.name.notempty}")
    @Size(message = "{business.name.size}", min = 2,
        max = 255)
    @Pattern(regexp = "^(?!\\s)(?!.*\\s$)(?=.*[a-zA-Z0-9])[a-zA-Z0-9 .'\\-~?!&]{2,}",
        message = "{business.name.pattern}")
    @Column(name = "name", unique = true)
    private String name;

    /**
     * With identity generation the database assigns the key, so a new entity holds 0 until it is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    @Column(name = "description")
    private String description;

    /**
     * Only 0 or 1 pass validation, and new instances start at 1.
     */
    @Range(min = 0, max = 1, message = "{business.status.range}")
    @Column(name = "status")
    private int status = 1;

    @Column(name = "storage_service_url")
    private String storageServiceUrl;

    @Column(name = "cdn_url")
    private String cdnUrl;

    /**
     * The extra regexp matches an empty string or one run of non-space characters with optional
     * surrounding spaces.
     */
    @URL(message = "{business.url.notvalid}", regexp = "^$|^\\s*\\S+\\s*$")
    @Column(name = "logo_url")
    private String logoUrl;

    @Column(name = "default_locale")
    private String defaultLocale;

    @Column(name = "default_currency")
    private String defaultCurrency;

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "businessId")
    private List<BusinessProperty> properties;

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "businessId")
    private List<BusinessServiceAssociation> services;

    /**
     * Builds a fresh list and points each given property at this business, so the owning side of
     * the relation is set before cascade persists it; a null argument leaves an empty list rather
     * than null.
     */
    public void setProperties(List<BusinessProperty> properties) {
        List<BusinessProperty> propList = new ArrayList<>();
        if (properties != null) {
            properties.forEach(prop -> {
                prop.setBusinessId(this);
                propList.add(prop);
            });
        }
        this.properties = propList;
    }

    /**
     * Unlike properties, each incoming association is copied into a new instance that keeps only
     * its name and status and has this business as owner, so the caller's objects are not
     * attached; null gives an empty list.
     */
    public void setServices(List<BusinessServiceAssociation> services) {
        List<BusinessServiceAssociation> servicesList = new ArrayList<>();
        if (services != null) {
            services.forEach(
                            service -> servicesList.add(new BusinessServiceAssociation(service.getName(),
                                            service.getStatus(), this)));
        }
        this.services = servicesList;
    }

    /**
     * Creates an otherwise empty Business that holds only the given id, usable as a reference
     * where only the key matters.
     */
    public static Business newBusiness(long id) {
        Business business = new Business();
        business.setId(id);
        return business;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public String getStorageServiceUrl() {
        return storageServiceUrl;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public List<BusinessProperty> getProperties() {
        return properties;
    }

    public List<BusinessServiceAssociation> getServices() {
        return services;
    }

    public Business setName(String name) {
        this.name = name;
        return this;
    }

    public Business setId(long id) {
        this.id = id;
        return this;
    }

    public Business setDescription(String description) {
        this.description = description;
        return this;
    }

    public Business setStatus(int status) {
        this.status = status;
        return this;
    }

    public Business setStorageServiceUrl(String storageServiceUrl) {
        this.storageServiceUrl = storageServiceUrl;
        return this;
    }

    public Business setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
        return this;
    }

    public Business setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public Business setDefaultLocale(String defaultLocale) {
        this.defaultLocale = defaultLocale;
        return this;
    }

    public Business setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
        return this;
    }

}
