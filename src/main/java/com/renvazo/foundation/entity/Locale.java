/*
 * Read-only JPA entity describing a locale, keyed by a name such as "en_US", with its language,
 * country and date format text. There are no setters, so the values come from the locale table
 * through JPA field access. QLocale supplies the matching QueryDSL query paths.
 */
package com.renvazo.foundation.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "locale")
@ApiModel(
                value = "Locale",
                description = "This model contains the locale details.")
public class Locale implements Serializable {

    private static final long serialVersionUID = 8824479316058020868L;

    /**
     * The locale name is the primary key, so each name appears only once.
     */
    @Id
    @Column(name = "name")
    @ApiModelProperty(value = "${Locale.name.ApiModelProperty.value}",
                    example = "en_US",
                    readOnly = true)
    private String name;

    @Column(name = "language")
    @ApiModelProperty(value = "${Locale.language.ApiModelProperty.value}",
                    example = "English",
                    readOnly = true)
    private String language;

    @Column(name = "country")
    @ApiModelProperty(value = "${Locale.country.ApiModelProperty.value}",
                    example = "United States",
                    readOnly = true)
    private String country;

    /**
     * Kept as a pattern string such as "yyyy/MM/dd hh:mm:ss"; this entity neither parses nor
     * checks it.
     */
    @Column(name = "date_format")
    @ApiModelProperty(value = "${Locale.dateFormat.ApiModelProperty.value}",
                    example = "yyyy/MM/dd hh:mm:ss",
                    readOnly = true)
    private String dateFormat;

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getDateFormat() {
        return dateFormat;
    }

}
