/*
 * Querydsl path type for StoreAssociationJurisdictionIdentity, exposing associationId as a numeric
 * path and countryCode as a string path. The static storeAssociationJurisdictionIdentity instance
 * is a root variable for standalone queries. The other constructors bind the path to an existing
 * path or to parent metadata when it sits inside another entity's path.
 */
package com.renvazo.foundation.entity.primarykeys;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreAssociationJurisdictionIdentity is a Querydsl query type for StoreAssociationJurisdictionIdentity
 */
public class QStoreAssociationJurisdictionIdentity extends BeanPath<StoreAssociationJurisdictionIdentity> {

    private static final long serialVersionUID = 214940526L;

    public static final QStoreAssociationJurisdictionIdentity storeAssociationJurisdictionIdentity = new QStoreAssociationJurisdictionIdentity("storeAssociationJurisdictionIdentity");

    /**
     * Numeric path, so predicates such as associationId.eq(5L) or range comparisons are
     * type-checked against Long.
     */
    public final NumberPath<Long> associationId = createNumber("associationId", Long.class);

    /**
     * String path, which supports comparisons such as countryCode.eq("DE") as well as string
     * operations.
     */
    public final StringPath countryCode = createString("countryCode");

    public QStoreAssociationJurisdictionIdentity(String variable) {
        super(StoreAssociationJurisdictionIdentity.class, PathMetadataFactory.forVariable(variable));
    }

    public QStoreAssociationJurisdictionIdentity(Path<? extends StoreAssociationJurisdictionIdentity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStoreAssociationJurisdictionIdentity(PathMetadata metadata) {
        super(StoreAssociationJurisdictionIdentity.class, metadata);
    }

}
