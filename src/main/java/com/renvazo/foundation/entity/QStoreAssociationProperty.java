/*
 * Query type for StoreAssociationProperty that combines name and value paths from a QProperty view
 * with the association name and the collection and store ids. Its associationId field is a nested
 * QStoreAssociation path, built at construction only if the PathInits allow it. All constructors
 * reach the last one, which first lets the base class record the inits and then either builds
 * associationId or leaves it null.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStoreAssociationProperty is a Querydsl query type for StoreAssociationProperty
 */
public class QStoreAssociationProperty extends EntityPathBase<StoreAssociationProperty> {

    private static final long serialVersionUID = -1974190356L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStoreAssociationProperty store_association_property = new QStoreAssociationProperty("store_association_property");

    /**
     * Declared before name and value, which copy their paths from it during field initialization.
     */
    public final QProperty _super = new QProperty(this);

    public final QStoreAssociation associationId;

    public final StringPath associationName = createString("associationName");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    //inherited
    public final StringPath name = _super.name;

    public final NumberPath<Long> storeId = createNumber("storeId", Long.class);

    //inherited
    public final StringPath value = _super.value;

    public QStoreAssociationProperty(String variable) {
        this(StoreAssociationProperty.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStoreAssociationProperty(Path<? extends StoreAssociationProperty> path) {
        // For a nested path PathInits.getFor yields the library default instead of INITS, so
        // associationId is null there.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStoreAssociationProperty(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStoreAssociationProperty(PathMetadata metadata, PathInits inits) {
        this(StoreAssociationProperty.class, metadata, inits);
    }

    public QStoreAssociationProperty(Class<? extends StoreAssociationProperty> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // From the root store_association_property instance, DIRECT2 covers associationId, so
        // store_association_property.associationId.name is usable.
        this.associationId = inits.isInitialized("associationId") ? new QStoreAssociation(forProperty("associationId")) : null;
    }

}
