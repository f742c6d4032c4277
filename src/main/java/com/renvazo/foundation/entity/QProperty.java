/*
 * Querydsl path model of the Property entity, exposing its name and value as string paths for
 * predicates and orderings.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProperty is a Querydsl query type for Property
 */
public class QProperty extends EntityPathBase<Property> {

    private static final long serialVersionUID = -1542596547L;

    /**
     * Default alias "property"; referring to two Property rows in one query needs a second
     * instance with another variable.
     */
    public static final QProperty property = new QProperty("property");

    public final StringPath name = createString("name");

    public final StringPath value = createString("value");

    public QProperty(String variable) {
        super(Property.class, PathMetadataFactory.forVariable(variable));
    }

    public QProperty(Path<? extends Property> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProperty(PathMetadata metadata) {
        super(Property.class, metadata);
    }

}
