/*
 * Querydsl path type for BusinessPropertyIdentity that exposes businessId as a numeric path and
 * name as a string path, so queries can filter on them with typed expressions. The shared static
 * instance uses businessPropertyIdentity as its variable name. The constructors build a path from
 * a fresh variable name, from an existing path of the same type, or from metadata when nested
 * under a parent path.
 */
package com.renvazo.foundation.entity.primarykeys;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessPropertyIdentity is a Querydsl query type for BusinessPropertyIdentity
 */
public class QBusinessPropertyIdentity extends BeanPath<BusinessPropertyIdentity> {

    private static final long serialVersionUID = 1029102370L;

    public static final QBusinessPropertyIdentity businessPropertyIdentity = new QBusinessPropertyIdentity("businessPropertyIdentity");

    public final NumberPath<Long> businessId = createNumber("businessId", Long.class);

    public final StringPath name = createString("name");

    public QBusinessPropertyIdentity(String variable) {
        super(BusinessPropertyIdentity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies the given path's type and metadata, so the result refers to the same place in the
     * query.
     */
    public QBusinessPropertyIdentity(Path<? extends BusinessPropertyIdentity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessPropertyIdentity(PathMetadata metadata) {
        super(BusinessPropertyIdentity.class, metadata);
    }

}
