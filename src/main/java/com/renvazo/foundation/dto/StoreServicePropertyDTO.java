/*
 * Holds one named property value for a service within a store, in the form exchanged through the
 * admin API. The business, store and id fields are marked read-only in the Swagger model. Name,
 * value and serviceName carry Bean Validation constraints that report errors through message keys.
 * Setters return this, so a DTO can be built in one chained expression.
 */
package com.renvazo.foundation.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@ApiModel(value = "StoreServiceProperty",description = "This model contains the store service property details.")
public class StoreServicePropertyDTO extends BaseAdminEntityDTO {

    private static final long serialVersionUID = 5713848452333199395L;

    @ApiModelProperty(value = "${StoreServiceProperty.id.ApiModelProperty.value}",
                    position = 1,
                    example = "1",
                    readOnly = true)
    private long id;

    @ApiModelProperty(value = "${StoreServiceProperty.businessId.ApiModelProperty.value}",
                    readOnly = true)
    private long businessId;

    @ApiModelProperty(value = "${StoreAssociationDTO.storeId.ApiModelProperty.value}",
                    readOnly = true)
    private long storeId;

    @ApiModelProperty(value = "${BusinessServiceAssociationDTO.name.ApiModelProperty.value}",
                    example = "catalog",
                    readOnly = false)
    @Pattern(regexp = "[a-z]{1,}", message = "{business.servicename.notvalid}")
    private String serviceName;

    /**
     * Required, 1 to 50 characters long, and must start with a letter followed by letters, digits,
     * dots, underscores, spaces or hyphens; "prop_maintenancedate" passes, "9prop" fails.
     */
    @ApiModelProperty(value = "${PropertyDTO.name.ApiModelProperty.value}",
                    required = true,
                    position = 2,
                    example = "prop_maintenancedate")
    @NotNull(message = "{property.name.NotNull}")
    @Size(message = "{property.name.size}",
                    min = 1,
                    max = 50)
    @Pattern(regexp = "[a-zA-Z]+[\\.a-zA-Z0-9_ -]*", message = "{property.name.pattern}")
    private String name;

    /**
     * Optional, so null is accepted, and any non-null value is limited to 5000 characters.
     */
    @ApiModelProperty(value = "${PropertyDTO.value.ApiModelProperty.value}",
                    required = false,
                    position = 3,
                    example = "25")
    @Size(message = "{property.value.size}",
                    max = 5000)
    private String value;

    public long getId() {
        return id;
    }

    public long getBusinessId() {
        return businessId;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * This setter and the others below return this, so calls can chain, as in new
     * StoreServicePropertyDTO().setStoreId(3).setName("x").
     */
    public StoreServicePropertyDTO setId(long id) {
        this.id = id;
        return this;
    }

    public StoreServicePropertyDTO setBusinessId(long businessId) {
        this.businessId = businessId;
        return this;
    }

    public StoreServicePropertyDTO setStoreId(long storeId) {
        this.storeId = storeId;
        return this;
    }

    public StoreServicePropertyDTO setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public StoreServicePropertyDTO setName(String name) {
        this.name = name;
        return this;
    }

    public StoreServicePropertyDTO setValue(String value) {
        this.value = value;
        return this;
    }
    
}
