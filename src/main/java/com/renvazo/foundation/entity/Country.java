/*
 * Read-only JPA entity for a country, keyed by a code such as "US" and holding a unique name. It
 * has getters only, so its fields are filled by JPA field access when rows load.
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
@Table(name = "country")
@ApiModel(
                value = "Country",
                description = "This model contains the information of country's code and name.")
public class Country implements Serializable {

    private static final long serialVersionUID = 8334169053725159243L;

    @Id
    @Column(name = "code")
    @ApiModelProperty(value = "${Country.code.ApiModelProperty.value}",
                    example = "US",
                    readOnly = true)
    private String code;

    /**
     * The column is unique, so no two countries share a display name.
     */
    @Column(name = "name", unique = true)
    @ApiModelProperty(value = "${Country.name.ApiModelProperty.value}",
                    example = "United States",
                    readOnly = true)
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
