/*
 * Describes StoreCurrency for Querydsl as a currency string plus storeId, a nested QStore path.
 * The constructors work out which PathInits apply and hand them to the last one, which builds
 * storeId only when those inits mark it initialized.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreCurrency is a Querydsl query type for StoreCurrency
 */
public class QStoreCurrency extends EntityPathBase<StoreCurrency> {

    private static final long serialVersionUID = 2123959387L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root with variable "storeCurrency"; it is built with INITS, so its storeId is set.
     */
    public static final QStoreCurrency storeCurrency = new QStoreCurrency("storeCurrency");

    public final StringPath currency = createString("currency");

    public final QStore storeId;

    public QStoreCurrency(String variable) {
        this(StoreCurrency.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreCurrency(Path<? extends StoreCurrency> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreCurrency(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreCurrency(PathMetadata metadata, PathInits inits) {
        this(StoreCurrency.class, metadata, inits);
    }

    public QStoreCurrency(Class<? extends StoreCurrency> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // storeId is left null when it is not initialized. Then storeId.name, for example, throws
        // a NullPointerException, so use a root or pass inits that cover storeId.
        this.storeId = inits.isInitialized("storeId") ? new QStore(forProperty("storeId")) : null;
    }

}
