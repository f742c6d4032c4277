/*
 * QueryDSL query type for the Locale entity, with string paths for its four columns and no nested
 * paths, so each constructor passes straight to the base class.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

public class QLocale extends EntityPathBase<Locale> {

    private static final long serialVersionUID = 272084529L;

    /**
     * Default instance named "locale" for use in queries, as in QLocale.locale.name.eq("en_US").
     */
    public static final QLocale locale = new QLocale("locale");

    public final StringPath country = createString("country");

    public final StringPath dateFormat = createString("dateFormat");

    public final StringPath language = createString("language");

    public final StringPath name = createString("name");

    public QLocale(String variable) {
        super(Locale.class, PathMetadataFactory.forVariable(variable));
    }

    public QLocale(Path<? extends Locale> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLocale(PathMetadata metadata) {
        super(Locale.class, metadata);
    }

}
