/*
 * Exposes the TimeZone entity to Querydsl as two string paths, id and name, under a root variable.
 * The constructors build that root from a variable name, from another path or from metadata.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTimeZone is a Querydsl query type for TimeZone
 */
public class QTimeZone extends EntityPathBase<TimeZone> {

    private static final long serialVersionUID = -202784208L;

    public static final QTimeZone timeZone = new QTimeZone("timeZone");

    /**
     * id is a string path, so comparisons take String values.
     */
    public final StringPath id = createString("id");

    public final StringPath name = createString("name");

    public QTimeZone(String variable) {
        super(TimeZone.class, PathMetadataFactory.forVariable(variable));
    }

    public QTimeZone(Path<? extends TimeZone> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTimeZone(PathMetadata metadata) {
        super(TimeZone.class, metadata);
    }

}
