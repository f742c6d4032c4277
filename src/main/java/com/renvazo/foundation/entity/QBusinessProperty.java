/*
 * QueryDSL query type for BusinessProperty, with string paths for name and value, audit paths
 * taken from its _super, and a nested QBusiness path for the owning business. Each constructor
 * funnels into the last one, which decides from PathInits whether the businessId path is built.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

public class QBusinessProperty extends EntityPathBase<BusinessProperty> {

    private static final long serialVersionUID = 1978286284L;

    /**
     * DIRECT2 initializes references two levels deep, so the default instance gets its businessId
     * path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBusinessProperty business_property = new QBusinessProperty(
        "business_property");

    /**
     * Wraps this path as the base type, so the audit fields below refer to this same entity.
     */
    public final QBaseAdminEntity _super = new QBaseAdminEntity(this);

    public final QBusiness businessId;

    public final StringPath createdBy = _super.createdBy;

    public final DateTimePath<java.sql.Timestamp> createdTime = _super.createdTime;

    public final StringPath name = createString("name");

    public final StringPath updatedBy = _super.updatedBy;

    public final DateTimePath<java.sql.Timestamp> updatedTime = _super.updatedTime;

    public final StringPath value = createString("value");

    public QBusinessProperty(String variable) {
        this(BusinessProperty.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBusinessProperty(Path<? extends BusinessProperty> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBusinessProperty(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBusinessProperty(PathMetadata metadata, PathInits inits) {
        this(BusinessProperty.class, metadata, inits);
    }

    public QBusinessProperty(Class<? extends BusinessProperty> type, PathMetadata metadata,
                    PathInits inits) {
        super(type, metadata, inits);
        // Built only when the inits include businessId; otherwise the field stays null and
        // navigating through it fails.
        this.businessId = inits.isInitialized("businessId") ? new QBusiness(forProperty("businessId"))
                        : null;
    }

}
