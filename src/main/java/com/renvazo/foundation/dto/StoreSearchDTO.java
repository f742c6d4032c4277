/*
 * Carries a store search request made of one collection id and a set of store ids, as a
 * serializable bean whose Swagger descriptions come from property placeholders.
 */
package com.renvazo.foundation.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Set;

@ApiModel(value = "StoreSearch",description = "This model contains the store search details.")
public class StoreSearchDTO implements Serializable {
    
    private static final long serialVersionUID = -4533294134115727555L;

    @ApiModelProperty(value = "${StoreSearchDTO.collectionId.ApiModelProperty.value}",
                    position = 2,
                    example = "1")
    private long collectionId;

    @ApiModelProperty(value = "${StoreSearchDTO.storeIds.ApiModelProperty.value}",
                    position = 2,
                    example = "[1, 2]")
    private Set<Long> storeIds;

    /**
     * collectionId is a primitive long, so when no value is set it reads back as 0 rather than
     * null.
     */
    public long getCollectionId() {
        return collectionId;
    }

    /**
     * Returns the held set itself, so it is null until one is assigned, and any change a caller
     * makes to it shows up in this object.
     */
    public Set<Long> getStoreIds() {
        return storeIds;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }
    
    public void setStoreIds(Set<Long> storeIds) {
        this.storeIds = storeIds;
    }
}
