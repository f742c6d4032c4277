/*
 * Query type for ServiceStoreType. Its service field is a nested QService path that exists only
 * when the PathInits given at construction mark it as initialized. Every constructor funnels into
 * the last one, which passes the inits to the base class and then decides whether to build
 * service.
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
 * QServiceStoreType is a Querydsl query type for ServiceStoreType
 */
public class QServiceStoreType extends EntityPathBase<ServiceStoreType> {

    private static final long serialVersionUID = -632506467L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QServiceStoreType serviceStoreType = new QServiceStoreType("serviceStoreType");

    public final QService service;

    public final StringPath serviceName = createString("serviceName");

    public final NumberPath<Long> storeType = createNumber("storeType", Long.class);

    public QServiceStoreType(String variable) {
        this(ServiceStoreType.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QServiceStoreType(Path<? extends ServiceStoreType> path) {
        // PathInits.getFor keeps INITS only when the metadata is a root; for a path nested in
        // another, the library default applies and service stays null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QServiceStoreType(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QServiceStoreType(PathMetadata metadata, PathInits inits) {
        this(ServiceStoreType.class, metadata, inits);
    }

    public QServiceStoreType(Class<? extends ServiceStoreType> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the inits leave service out it is null, and dereferencing it, as in service.name,
        // throws a NullPointerException.
        this.service = inits.isInitialized("service") ? new QService(forProperty("service")) : null;
    }

}
