/*
 * Gives Querydsl paths for StoreServiceProperty: business, record and store ids as Long paths, the
 * name, the service name and the value, plus audit fields copied from a QBaseAdminEntity view. It
 * has no nested entity paths, so it uses no PathInits, and each constructor just forwards type and
 * metadata to the base class.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreServiceProperty is a Querydsl query type for StoreServiceProperty
 */
public class QStoreServiceProperty extends EntityPathBase<StoreServiceProperty> {

    private static final long serialVersionUID = 1497030688L;

    public static final QStoreServiceProperty storeServiceProperty = new QStoreServiceProperty("storeServiceProperty");

    /**
     * Built on this path so the audit paths sit under the same variable. It must stay above the
     * fields that read it.
     */
    public final QBaseAdminEntity _super = new QBaseAdminEntity(this);

    public final NumberPath<Long> businessId = createNumber("businessId", Long.class);

    //inherited
    public final StringPath createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.sql.Timestamp> createdTime = _super.createdTime;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath name = createString("name");

    public final StringPath serviceName = createString("serviceName");

    public final NumberPath<Long> storeId = createNumber("storeId", Long.class);

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.sql.Timestamp> updatedTime = _super.updatedTime;

    /**
     * Declared directly here rather than taken from _super, unlike the audit paths.
     */
    public final StringPath value = createString("value");

    public QStoreServiceProperty(String variable) {
        super(StoreServiceProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QStoreServiceProperty(Path<? extends StoreServiceProperty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStoreServiceProperty(PathMetadata metadata) {
        super(StoreServiceProperty.class, metadata);
    }

}
