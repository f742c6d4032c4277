/*
 * Query type for StoreShipping: a country code string and storeId, a nested QStore path. The
 * constructors settle the entity class and the PathInits, and the last one builds storeId only if
 * those inits mark it initialized.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreShipping is a Querydsl query type for StoreShipping
 */
public class QStoreShipping extends EntityPathBase<StoreShipping> {

    private static final long serialVersionUID = 1032321528L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root with variable "storeShipping"; it is constructed with INITS, so storeId is present.
     */
    public static final QStoreShipping storeShipping = new QStoreShipping("storeShipping");

    public final StringPath countryCode = createString("countryCode");

    public final QStore storeId;

    public QStoreShipping(String variable) {
        this(StoreShipping.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreShipping(Path<? extends StoreShipping> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreShipping(PathMetadata metadata) {
        // On nested metadata PathInits.getFor gives the library default, so storeId stays null
        // there.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreShipping(PathMetadata metadata, PathInits inits) {
        this(StoreShipping.class, metadata, inits);
    }

    public QStoreShipping(Class<? extends StoreShipping> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When storeId is null, chaining storeId.name throws a NullPointerException.
        this.storeId = inits.isInitialized("storeId") ? new QStore(forProperty("storeId")) : null;
    }

}
