/*
 * QueryDSL query type for BaseAdminEntity that exposes its audit fields, the creating and updating
 * user and their timestamps, as typed paths. Entity query types such as QBusinessProperty reuse
 * these paths through a _super instance, so audit conditions are written the same way for each
 * such entity.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

public class QBaseAdminEntity extends EntityPathBase<BaseAdminEntity> {

    private static final long serialVersionUID = 295305866L;

    /**
     * Shared default instance whose variable name is "baseAdminEntity".
     */
    public static final QBaseAdminEntity baseAdminEntity = new QBaseAdminEntity("baseAdminEntity");

    public final StringPath createdBy = createString("createdBy");

    public final DateTimePath<java.sql.Timestamp> createdTime = createDateTime("createdTime",
        java.sql.Timestamp.class);

    public final StringPath updatedBy = createString("updatedBy");

    public final DateTimePath<java.sql.Timestamp> updatedTime = createDateTime("updatedTime",
        java.sql.Timestamp.class);

    public QBaseAdminEntity(String variable) {
        super(BaseAdminEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses another path's type and metadata, which lets a subclass query type wrap itself as
     * this type.
     */
    public QBaseAdminEntity(Path<? extends BaseAdminEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBaseAdminEntity(PathMetadata metadata) {
        super(BaseAdminEntity.class, metadata);
    }

}
