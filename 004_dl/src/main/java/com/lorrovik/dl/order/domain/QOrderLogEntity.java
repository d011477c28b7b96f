/*
 * Supplies typed Querydsl path expressions over OrderLogEntity, rooted at the shared
 * orderLogEntity variable. It has no nested entity path: the order is referenced only by the
 * numeric orderId, so relating log entries to orders means comparing orderId with an order's id
 * path. Base-entity paths come from a nested QAbstractGenIdtEntity built on the same metadata, and
 * every constructor funnels into the last one.
 */
package com.lorrovik.dl.order.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QOrderLogEntity is a Querydsl query type for OrderLogEntity
 */
public class QOrderLogEntity extends EntityPathBase<OrderLogEntity> {

    private static final long serialVersionUID = -372561643L;

    /**
     * Only passed on to _super here, since this class's own paths are all scalar and none of them
     * consult the inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QOrderLogEntity orderLogEntity = new QOrderLogEntity("orderLogEntity");

    public final QAbstractGenIdtEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    public final StringPath newValue = createString("newValue");

    /**
     * Links entries to orders without an association, for example
     * orderLogEntity.orderId.eq(QOrderEntity.orderEntity.id) in a join condition or subquery.
     */
    public final NumberPath<Long> orderId = createNumber("orderId", Long.class);

    public final EnumPath<OrderLogType> orderLogType = createEnum("orderLogType", OrderLogType.class);

    /**
     * Date-time path supporting before, after and between, for example to list log entries for an
     * order within a time range.
     */
    public final DateTimePath<LocalDateTime> timeStamp = createDateTime("timeStamp", LocalDateTime.class);

    // inherited
    public final StringPath transitionGuid;

    public final StringPath username = createString("username");

    // inherited
    public final NumberPath<Long> version;

    public QOrderLogEntity(String variable) {
        this(OrderLogEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderLogEntity(Path<? extends OrderLogEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderLogEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderLogEntity(PathMetadata metadata, PathInits inits) {
        this(OrderLogEntity.class, metadata, inits);
    }

    /**
     * No inits check appears here because no own property needs initializing; only _super receives
     * them.
     */
    public QOrderLogEntity(Class<? extends OrderLogEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
