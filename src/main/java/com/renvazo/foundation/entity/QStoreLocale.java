/*
 * Query type for StoreLocale: a locale string and storeId, a nested QStore path that is created
 * only when the PathInits passed to the final constructor mark it initialized.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreLocale is a Querydsl query type for StoreLocale
 */
public class QStoreLocale extends EntityPathBase<StoreLocale> {

    private static final long serialVersionUID = -751717084L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root with variable "storeLocale", built with DIRECT2, so storeId is present on it.
     */
    public static final QStoreLocale storeLocale = new QStoreLocale("storeLocale");

    public final StringPath locale = createString("locale");

    public final QStore storeId;

    public QStoreLocale(String variable) {
        this(StoreLocale.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreLocale(Path<? extends StoreLocale> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreLocale(PathMetadata metadata) {
        // PathInits.getFor returns INITS for root metadata and the library default otherwise,
        // which leaves storeId null on nested paths.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreLocale(PathMetadata metadata, PathInits inits) {
        this(StoreLocale.class, metadata, inits);
    }

    public QStoreLocale(Class<? extends StoreLocale> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A null storeId here means any chained access such as storeId.name throws a
        // NullPointerException.
        this.storeId = inits.isInitialized("storeId") ? new QStore(forProperty("storeId")) : null;
    }

}
