/*
 * Querydsl path type for ServicePropertyIdentity, exposing serviceName and name as string paths
 * for typed predicates. The static servicePropertyIdentity instance serves as a ready root
 * variable. The other constructors attach the path to an existing path or to parent metadata, for
 * example when the key is embedded in an entity.
 */
package com.renvazo.foundation.entity.primarykeys;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QServicePropertyIdentity is a Querydsl query type for ServicePropertyIdentity
 */
public class QServicePropertyIdentity extends BeanPath<ServicePropertyIdentity> {

    private static final long serialVersionUID = -577644775L;

    public static final QServicePropertyIdentity servicePropertyIdentity = new QServicePropertyIdentity("servicePropertyIdentity");

    public final StringPath name = createString("name");

    public final StringPath serviceName = createString("serviceName");

    public QServicePropertyIdentity(String variable) {
        super(ServicePropertyIdentity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes over the type and metadata of the given path, so both denote the same expression.
     */
    public QServicePropertyIdentity(Path<? extends ServicePropertyIdentity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QServicePropertyIdentity(PathMetadata metadata) {
        super(ServicePropertyIdentity.class, metadata);
    }

}
