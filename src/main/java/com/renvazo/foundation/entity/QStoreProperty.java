/*
 * Describes StoreProperty for Querydsl. Name and value come from a QProperty view in _super,
 * description is its own path, and storeId is a nested QStore path. Construction first sets the
 * base paths, then the last constructor builds storeId only when the inits allow it.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreProperty is a Querydsl query type for StoreProperty
 */
public class QStoreProperty extends EntityPathBase<StoreProperty> {

    private static final long serialVersionUID = 555416095L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreProperty store_property = new QStoreProperty("store_property");

    /**
     * Must precede name and value, because their initializers read _super and would throw a
     * NullPointerException if it were declared below them.
     */
    public final QProperty _super = new QProperty(this);

    public final StringPath description = createString("description");

    //inherited
    public final StringPath name = _super.name;

    public final QStore storeId;

    //inherited
    public final StringPath value = _super.value;

    public QStoreProperty(String variable) {
        this(StoreProperty.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreProperty(Path<? extends StoreProperty> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreProperty(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreProperty(PathMetadata metadata, PathInits inits) {
        this(StoreProperty.class, metadata, inits);
    }

    public QStoreProperty(Class<? extends StoreProperty> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Through the root store_property, DIRECT2 covers storeId, so store_property.storeId.id
        // can be queried.
        this.storeId = inits.isInitialized("storeId") ? new QStore(forProperty("storeId")) : null;
    }

}
