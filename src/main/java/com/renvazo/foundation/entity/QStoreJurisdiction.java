/*
 * Maps StoreJurisdiction to Querydsl paths: association name, country code, document id and a Long
 * store id, plus associationId as a nested QStoreAssociation path. Whether the nested path exists
 * depends on the PathInits that reach the final constructor. The shorter constructors only pick
 * the entity class and those inits.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreJurisdiction is a Querydsl query type for StoreJurisdiction
 */
public class QStoreJurisdiction extends EntityPathBase<StoreJurisdiction> {

    private static final long serialVersionUID = -566719797L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreJurisdiction storeJurisdiction = new QStoreJurisdiction("storeJurisdiction");

    /**
     * Unlike storeId, which is a plain number path, associationId is an entity path whose own
     * fields can be queried when it is not null.
     */
    public final QStoreAssociation associationId;

    public final StringPath associationName = createString("associationName");

    public final StringPath countryCode = createString("countryCode");

    public final StringPath documentId = createString("documentId");

    public final NumberPath<Long> storeId = createNumber("storeId", Long.class);

    public QStoreJurisdiction(String variable) {
        this(StoreJurisdiction.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreJurisdiction(Path<? extends StoreJurisdiction> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreJurisdiction(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreJurisdiction(PathMetadata metadata, PathInits inits) {
        this(StoreJurisdiction.class, metadata, inits);
    }

    public QStoreJurisdiction(Class<? extends StoreJurisdiction> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty("associationId") places the nested path under this one, so its fields render
        // as storeJurisdiction.associationId.name and similar.
        this.associationId = inits.isInitialized("associationId") ? new QStoreAssociation(forProperty("associationId")) : null;
    }

}
