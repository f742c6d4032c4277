/*
 * Gives Querydsl paths for the Store entity: scalar settings such as currency, locale, shipping
 * region, URLs, status and type, plus list and set paths for properties, currencies, locales,
 * service properties and shipping regions. Audit fields come from a QBaseAdminEntity view held in
 * _super and are exposed again as fields of this type. The collection paths create their element
 * query types with DIRECT2 inits, so an element such as a QStoreCurrency gets its storeId path to
 * a QStore.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStore is a Querydsl query type for Store
 */
public class QStore extends EntityPathBase<Store> {

    private static final long serialVersionUID = -1092976086L;

    /**
     * Default root with variable "store".
     */
    public static final QStore store = new QStore("store");

    /**
     * Declared before createdBy, createdTime, updatedBy and updatedTime because their initializers
     * read it. Moving it below them would make construction fail with a NullPointerException.
     */
    public final QBaseAdminEntity _super = new QBaseAdminEntity(this);

    public final BooleanPath allowPreview = createBoolean("allowPreview");

    public final NumberPath<Long> businessId = createNumber("businessId", Long.class);

    //inherited
    public final StringPath createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.sql.Timestamp> createdTime = _super.createdTime;

    public final StringPath defaultCurrency = createString("defaultCurrency");

    public final StringPath defaultLocale = createString("defaultLocale");

    public final StringPath defaultShippingRegion = createString("defaultShippingRegion");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath launchUrl = createString("launchUrl");

    public final StringPath logoUrl = createString("logoUrl");

    public final StringPath name = createString("name");

    public final StringPath previewUrl = createString("previewUrl");

    public final ListPath<StoreProperty, QStoreProperty> properties = this.<StoreProperty, QStoreProperty>createList("properties", StoreProperty.class, QStoreProperty.class, PathInits.DIRECT2);

    /**
     * status and type are Integer paths, so comparisons take Integer values, unlike the Long id
     * paths.
     */
    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    /**
     * Set paths, unlike the list paths above, offer no index access through get(int).
     */
    public final SetPath<StoreCurrency, QStoreCurrency> storeCurrencies = this.<StoreCurrency, QStoreCurrency>createSet("storeCurrencies", StoreCurrency.class, QStoreCurrency.class, PathInits.DIRECT2);

    public final SetPath<StoreLocale, QStoreLocale> storeLocales = this.<StoreLocale, QStoreLocale>createSet("storeLocales", StoreLocale.class, QStoreLocale.class, PathInits.DIRECT2);

    public final ListPath<StoreServiceProperty, QStoreServiceProperty> storeServiceProperties = this.<StoreServiceProperty, QStoreServiceProperty>createList("storeServiceProperties", StoreServiceProperty.class, QStoreServiceProperty.class, PathInits.DIRECT2);

    public final SetPath<StoreShipping, QStoreShipping> storeShippings = this.<StoreShipping, QStoreShipping>createSet("storeShippings", StoreShipping.class, QStoreShipping.class, PathInits.DIRECT2);

    public final StringPath timeZone = createString("timeZone");

    public final NumberPath<Integer> type = createNumber("type", Integer.class);

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.sql.Timestamp> updatedTime = _super.updatedTime;

    public QStore(String variable) {
        super(Store.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, such as an alias, so the result points at
     * the same query variable.
     */
    public QStore(Path<? extends Store> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStore(PathMetadata metadata) {
        super(Store.class, metadata);
    }

}
