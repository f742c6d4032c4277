/*
 * Querydsl path type for StorePropertyIdentity, exposing name as a string path and storeId as a
 * Long path. The static storePropertyIdentity instance serves as a root variable for queries. The
 * other constructors attach the path to an existing path or to parent metadata when the key is
 * reached through another path.
 */
package com.renvazo.foundation.entity.primarykeys;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStorePropertyIdentity is a Querydsl query type for StorePropertyIdentity
 */
public class QStorePropertyIdentity extends BeanPath<StorePropertyIdentity> {

    private static final long serialVersionUID = 204611973L;

    public static final QStorePropertyIdentity storePropertyIdentity = new QStorePropertyIdentity("storePropertyIdentity");

    public final StringPath name = createString("name");

    /**
     * Long path, so store filters such as storeId.in(1L, 2L) are type-checked.
     */
    public final NumberPath<Long> storeId = createNumber("storeId", Long.class);

    public QStorePropertyIdentity(String variable) {
        super(StorePropertyIdentity.class, PathMetadataFactory.forVariable(variable));
    }

    public QStorePropertyIdentity(Path<? extends StorePropertyIdentity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStorePropertyIdentity(PathMetadata metadata) {
        super(StorePropertyIdentity.class, metadata);
    }

}
