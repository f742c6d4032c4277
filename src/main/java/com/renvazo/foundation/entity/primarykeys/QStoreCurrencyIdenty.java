/*
 * Querydsl path type for StoreCurrencyIdenty, exposing currency as a string path and storeId as a
 * Long path. The static storeCurrencyIdenty instance serves as a root variable. The other
 * constructors attach the path to an existing path or to parent metadata when the key is used
 * inside another path.
 */
package com.renvazo.foundation.entity.primarykeys;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreCurrencyIdenty is a Querydsl query type for StoreCurrencyIdenty
 */
public class QStoreCurrencyIdenty extends BeanPath<StoreCurrencyIdenty> {

    private static final long serialVersionUID = -457619380L;

    public static final QStoreCurrencyIdenty storeCurrencyIdenty = new QStoreCurrencyIdenty("storeCurrencyIdenty");

    public final StringPath currency = createString("currency");

    public final NumberPath<Long> storeId = createNumber("storeId", Long.class);

    public QStoreCurrencyIdenty(String variable) {
        super(StoreCurrencyIdenty.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Mirrors the given path's type and metadata instead of creating a new variable.
     */
    public QStoreCurrencyIdenty(Path<? extends StoreCurrencyIdenty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStoreCurrencyIdenty(PathMetadata metadata) {
        super(StoreCurrencyIdenty.class, metadata);
    }

}
