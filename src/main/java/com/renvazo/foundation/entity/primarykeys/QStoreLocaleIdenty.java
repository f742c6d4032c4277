/*
 * Querydsl path type for StoreLocaleIdenty, exposing locale as a string path and storeId as a Long
 * path for typed predicates. The static storeLocaleIdenty instance is a ready root variable. The
 * other constructors bind the path to an existing path or to parent metadata.
 */
package com.renvazo.foundation.entity.primarykeys;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreLocaleIdenty is a Querydsl query type for StoreLocaleIdenty
 */
public class QStoreLocaleIdenty extends BeanPath<StoreLocaleIdenty> {

    private static final long serialVersionUID = 1142667349L;

    public static final QStoreLocaleIdenty storeLocaleIdenty = new QStoreLocaleIdenty("storeLocaleIdenty");

    public final StringPath locale = createString("locale");

    public final NumberPath<Long> storeId = createNumber("storeId", Long.class);

    public QStoreLocaleIdenty(String variable) {
        super(StoreLocaleIdenty.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the given path's type and metadata, so both point at the same expression.
     */
    public QStoreLocaleIdenty(Path<? extends StoreLocaleIdenty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStoreLocaleIdenty(PathMetadata metadata) {
        super(StoreLocaleIdenty.class, metadata);
    }

}
