/*
 * Maps the ServiceProperty entity to Querydsl paths: description, display name, flags, options,
 * owning service name, type, UI element type and valitaionPattern. The name and value paths come
 * from the QProperty view in _super, which shares this path's metadata, so both refer to the same
 * entity properties whichever field a query uses.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QServiceProperty is a Querydsl query type for ServiceProperty
 */
public class QServiceProperty extends EntityPathBase<ServiceProperty> {

    private static final long serialVersionUID = -929577549L;

    /**
     * Default root with variable "service_property".
     */
    public static final QServiceProperty service_property = new QServiceProperty("service_property");

    /**
     * Must be declared before name and value, because Java runs field initializers in order and
     * those two read from _super.
     */
    public final QProperty _super = new QProperty(this);

    public final StringPath description = createString("description");

    public final StringPath displayName = createString("displayName");

    public final BooleanPath editable = createBoolean("editable");

    //inherited
    public final StringPath name = _super.name;

    public final StringPath options = createString("options");

    public final BooleanPath required = createBoolean("required");

    public final StringPath serviceName = createString("serviceName");

    public final StringPath type = createString("type");

    public final StringPath uiElementType = createString("uiElementType");

    public final StringPath valitaionPattern = createString("valitaionPattern");

    //inherited
    public final StringPath value = _super.value;

    public QServiceProperty(String variable) {
        super(ServiceProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QServiceProperty(Path<? extends ServiceProperty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QServiceProperty(PathMetadata metadata) {
        super(ServiceProperty.class, metadata);
    }

}
