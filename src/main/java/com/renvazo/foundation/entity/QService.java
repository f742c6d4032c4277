/*
 * Describes the Service entity as Querydsl paths so queries can refer to its deployed flag, names,
 * type and list of store types with type checking. The static instance is the default root, and
 * each field below is a child path registered under this one.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QService is a Querydsl query type for Service
 */
public class QService extends EntityPathBase<Service> {

    private static final long serialVersionUID = 1490428350L;

    /**
     * Shared root whose variable is "service"; make a new instance with another variable when one
     * query needs the entity twice.
     */
    public static final QService service = new QService("service");

    public final BooleanPath deployed = createBoolean("deployed");

    public final StringPath displayName = createString("displayName");

    public final StringPath name = createString("name");

    /**
     * Element paths taken from this list are created as QServiceStoreType with DIRECT2 inits.
     */
    public final ListPath<ServiceStoreType, QServiceStoreType> storeTypesList = this.<ServiceStoreType, QServiceStoreType>createList("storeTypesList", ServiceStoreType.class, QServiceStoreType.class, PathInits.DIRECT2);

    public final StringPath type = createString("type");

    public QService(String variable) {
        super(Service.class, PathMetadataFactory.forVariable(variable));
    }

    public QService(Path<? extends Service> path) {
        super(path.getType(), path.getMetadata());
    }

    public QService(PathMetadata metadata) {
        super(Service.class, metadata);
    }

}
