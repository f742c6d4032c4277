/*
 * Querydsl path type for StoreAssociationPropertyIdentity, exposing associationId as a Long path
 * and name as a string path. The static storeAssociationPropertyIdentity instance is a ready root
 * variable. The remaining constructors reuse an existing path or parent metadata, which is how the
 * key is reached when it is embedded in a parent path.
 */
package com.renvazo.foundation.entity.primarykeys;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreAssociationPropertyIdentity is a Querydsl query type for StoreAssociationPropertyIdentity
 */
public class QStoreAssociationPropertyIdentity extends BeanPath<StoreAssociationPropertyIdentity> {

    private static final long serialVersionUID = 2107883842L;

    public static final QStoreAssociationPropertyIdentity storeAssociationPropertyIdentity = new QStoreAssociationPropertyIdentity("storeAssociationPropertyIdentity");

    /**
     * Typed as Long, so predicates such as associationId.eq(3L) compile, while comparing it with a
     * string does not.
     */
    public final NumberPath<Long> associationId = createNumber("associationId", Long.class);

    public final StringPath name = createString("name");

    public QStoreAssociationPropertyIdentity(String variable) {
        super(StoreAssociationPropertyIdentity.class, PathMetadataFactory.forVariable(variable));
    }

    public QStoreAssociationPropertyIdentity(Path<? extends StoreAssociationPropertyIdentity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStoreAssociationPropertyIdentity(PathMetadata metadata) {
        super(StoreAssociationPropertyIdentity.class, metadata);
    }

}
