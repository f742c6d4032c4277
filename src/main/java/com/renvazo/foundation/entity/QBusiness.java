/*
 * Querydsl path model of the Business entity: each public field is a typed path used to build
 * type-safe predicates and orderings, such as QBusiness.business.name.eq(...). The inherited audit
 * columns are taken from a QBaseAdminEntity built over this same path, and the two list
 * associations are built with PathInits.DIRECT2.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusiness is a Querydsl query type for Business
 */
public class QBusiness extends EntityPathBase<Business> {

    private static final long serialVersionUID = -1433718598L;

    /**
     * Default instance with the alias "business"; a second instance made with another variable is
     * needed for self-joins.
     */
    public static final QBusiness business = new QBusiness("business");

    /**
     * _super shares this instance's metadata, so createdBy, createdTime, updatedBy and updatedTime
     * below are the very same path objects as the superclass ones.
     */
    public final QBaseAdminEntity _super = new QBaseAdminEntity(this);

    public final StringPath cdnUrl = createString("cdnUrl");

    //inherited
    public final StringPath createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.sql.Timestamp> createdTime = _super.createdTime;

    public final StringPath defaultCurrency = createString("defaultCurrency");

    public final StringPath defaultLocale = createString("defaultLocale");

    public final StringPath description = createString("description");

    /**
     * id is a Long and status an Integer, so they take numeric operations such as gt instead of
     * string ones.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath logoUrl = createString("logoUrl");

    public final StringPath name = createString("name");

    /**
     * Element paths use QBusinessProperty and QBusinessServiceAssociation, so any() and get(i)
     * reach the fields of list elements.
     */
    public final ListPath<BusinessProperty, QBusinessProperty> properties = this.<BusinessProperty, QBusinessProperty>createList("properties", BusinessProperty.class, QBusinessProperty.class, PathInits.DIRECT2);

    public final ListPath<BusinessServiceAssociation, QBusinessServiceAssociation> services = this.<BusinessServiceAssociation, QBusinessServiceAssociation>createList("services", BusinessServiceAssociation.class, QBusinessServiceAssociation.class, PathInits.DIRECT2);

    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    public final StringPath storageServiceUrl = createString("storageServiceUrl");

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.sql.Timestamp> updatedTime = _super.updatedTime;

    /**
     * The variable becomes the alias in the generated query.
     */
    public QBusiness(String variable) {
        super(Business.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Adopts the type and metadata of an existing path, such as one got from a join.
     */
    public QBusiness(Path<? extends Business> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Builds from metadata, the form used when this type is reached as a property of another query
     * type.
     */
    public QBusiness(PathMetadata metadata) {
        super(Business.class, metadata);
    }

}
