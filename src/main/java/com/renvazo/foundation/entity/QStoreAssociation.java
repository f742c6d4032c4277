/*
 * Lets Querydsl queries address StoreAssociation by path: the collection and store ids, the
 * default flag, the name and the id, plus a list of jurisdictions and a list of association
 * properties. Audit paths are taken from a QBaseAdminEntity view in _super, which shares this
 * path's metadata. Elements taken from either list are built with DIRECT2 inits, so each one's
 * associationId path points at a QStoreAssociation.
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
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreAssociation is a Querydsl query type for StoreAssociation
 */
public class QStoreAssociation extends EntityPathBase<StoreAssociation> {

    private static final long serialVersionUID = 741860343L;

    /**
     * Default root with variable "store_association". The element types QStoreJurisdiction and
     * QStoreAssociationProperty refer to this type through their associationId paths.
     */
    public static final QStoreAssociation store_association = new QStoreAssociation("store_association");

    /**
     * Must stay above the four audit fields, since Java runs field initializers top to bottom and
     * each of them reads _super.
     */
    public final QBaseAdminEntity _super = new QBaseAdminEntity(this);

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    //inherited
    public final StringPath createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.sql.Timestamp> createdTime = _super.createdTime;

    public final BooleanPath defaultAssociation = createBoolean("defaultAssociation");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final ListPath<StoreJurisdiction, QStoreJurisdiction> jurisdiction = this.<StoreJurisdiction, QStoreJurisdiction>createList("jurisdiction", StoreJurisdiction.class, QStoreJurisdiction.class, PathInits.DIRECT2);

    public final StringPath name = createString("name");

    public final ListPath<StoreAssociationProperty, QStoreAssociationProperty> properties = this.<StoreAssociationProperty, QStoreAssociationProperty>createList("properties", StoreAssociationProperty.class, QStoreAssociationProperty.class, PathInits.DIRECT2);

    public final NumberPath<Long> storeId = createNumber("storeId", Long.class);

    //inherited
    public final StringPath updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.sql.Timestamp> updatedTime = _super.updatedTime;

    public QStoreAssociation(String variable) {
        super(StoreAssociation.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata from an existing path rather than fixing StoreAssociation.class,
     * so a subtype path keeps its own type.
     */
    public QStoreAssociation(Path<? extends StoreAssociation> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStoreAssociation(PathMetadata metadata) {
        super(StoreAssociation.class, metadata);
    }

}
