/*
 * Gives a typed Querydsl model of HomeboundDeliveryRouteEntryEntity, the element of a route's
 * entries list: numberOnRoute, a link back to its route and a link to a loaner. Common fields are
 * taken from a QAbstractGenIdtEntity on the same metadata. The route and loaner paths are created
 * only as deep as the PathInits allow, which bounds how far this model, the route model and the
 * loaner model chain into each other.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.loanerregistry.domain.QLoanerEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QHomeboundDeliveryRouteEntryEntity is a Querydsl query type for HomeboundDeliveryRouteEntryEntity
 */
@SuppressWarnings("all")
public class QHomeboundDeliveryRouteEntryEntity extends EntityPathBase<HomeboundDeliveryRouteEntryEntity> {

    private static final long serialVersionUID = -280803264L;

    /**
     * DIRECT2 lets the static instance create the route and loaner paths plus one level beneath
     * them.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QHomeboundDeliveryRouteEntryEntity homeboundDeliveryRouteEntryEntity = new QHomeboundDeliveryRouteEntryEntity("homeboundDeliveryRouteEntryEntity");

    public final QAbstractGenIdtEntity _super;

    //inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    /**
     * Null when the inits passed in don't include this property; a join to the route is then
     * needed to reach its fields.
     */
    public final QHomeboundDeliveryRouteEntity homeboundDeliveryRoute;

    //inherited
    public final NumberPath<Long> id;

    /**
     * Same rule as homeboundDeliveryRoute: present only when the inits cover "loaner".
     */
    public final QLoanerEntity loaner;

    /**
     * Integer path for the entry's numberOnRoute value; numeric comparisons and ordering apply.
     */
    public final NumberPath<Integer> numberOnRoute = createNumber("numberOnRoute", Integer.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QHomeboundDeliveryRouteEntryEntity(String variable) {
        this(HomeboundDeliveryRouteEntryEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Used when an entry is reached from another path, for example a route's entries element, so
     * nested paths follow that path's remaining depth.
     */
    public QHomeboundDeliveryRouteEntryEntity(Path<? extends HomeboundDeliveryRouteEntryEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QHomeboundDeliveryRouteEntryEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QHomeboundDeliveryRouteEntryEntity(PathMetadata metadata, PathInits inits) {
        this(HomeboundDeliveryRouteEntryEntity.class, metadata, inits);
    }

    public QHomeboundDeliveryRouteEntryEntity(Class<? extends HomeboundDeliveryRouteEntryEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        // Each nested model gets the sub-inits for its own property, one level shallower, so the
        // chain stops instead of recursing between route and entry.
        this.homeboundDeliveryRoute = inits.isInitialized("homeboundDeliveryRoute") ? new QHomeboundDeliveryRouteEntity(forProperty("homeboundDeliveryRoute"), inits.get("homeboundDeliveryRoute")) : null;
        this.id = _super.id;
        this.loaner = inits.isInitialized("loaner") ? new QLoanerEntity(forProperty("loaner"), inits.get("loaner")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
