/*
 * QueryDSL query type for BusinessServiceAssociation, offering paths for the service name, the
 * integer status and the owning business. Its constructors chain to the three-argument form, which
 * uses PathInits to decide whether the nested business path exists.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

public class QBusinessServiceAssociation extends EntityPathBase<BusinessServiceAssociation> {

    private static final long serialVersionUID = 2042840259L;

    /**
     * With DIRECT2, the default instance gets its businessId path built.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBusinessServiceAssociation businessServiceAssociation = new QBusinessServiceAssociation(
        "businessServiceAssociation");

    public final QBusiness businessId;

    public final StringPath name = createString("name");

    /**
     * Typed as Integer, so numeric conditions such as status.eq(1) can be written.
     */
    public final NumberPath<Integer> status = createNumber("status", Integer.class);

    public QBusinessServiceAssociation(String variable) {
        this(BusinessServiceAssociation.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBusinessServiceAssociation(Path<? extends BusinessServiceAssociation> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBusinessServiceAssociation(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBusinessServiceAssociation(PathMetadata metadata, PathInits inits) {
        this(BusinessServiceAssociation.class, metadata, inits);
    }

    public QBusinessServiceAssociation(Class<? extends BusinessServiceAssociation> type,
                    PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A null businessId means the chosen inits skipped it, so queries that navigate it need an
        // instance built with inits that include businessId.
        this.businessId = inits.isInitialized("businessId") ? new QBusiness(forProperty("businessId"))
                        : null;
    }

}
