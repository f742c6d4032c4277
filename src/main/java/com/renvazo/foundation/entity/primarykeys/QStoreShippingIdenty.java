/*
 * Querydsl path type for StoreShippingIdenty, exposing countryCode as a string path and storeId as
 * a Long path. The static storeShippingIdenty instance is a ready root variable. The remaining
 * constructors reuse an existing path or parent metadata, which lets the key be queried where it
 * is nested inside another path.
 */
package com.renvazo.foundation.entity.primarykeys;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreShippingIdenty is a Querydsl query type for StoreShippingIdenty
 */
public class QStoreShippingIdenty extends BeanPath<StoreShippingIdenty> {

    private static final long serialVersionUID = -818623447L;

    public static final QStoreShippingIdenty storeShippingIdenty = new QStoreShippingIdenty("storeShippingIdenty");

    public final StringPath countryCode = createString("countryCode");

    /**
     * Long path, so a predicate such as storeId.eq(7L) compiles against the key's numeric store
     * id.
     */
    public final NumberPath<Long> storeId = createNumber("storeId", Long.class);

    public QStoreShippingIdenty(String variable) {
        super(StoreShippingIdenty.class, PathMetadataFactory.forVariable(variable));
    }

    public QStoreShippingIdenty(Path<? extends StoreShippingIdenty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStoreShippingIdenty(PathMetadata metadata) {
        super(StoreShippingIdenty.class, metadata);
    }

}
