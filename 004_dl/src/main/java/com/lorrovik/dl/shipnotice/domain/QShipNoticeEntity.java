package com.lorrovik.dl.shipnotice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.QOrderEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import jakarta.annotation.Generated;

@Generated("com.querydsl.codegen.EntitySerializer")
public class QShipNoticeEntity extends EntityPathBase<ShipNoticeEntity> {

    private static final long serialVersionUID = -411742059L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QShipNoticeEntity shipNoticeEntity = new QShipNoticeEntity("shipNoticeEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final StringPath editxShipNotice = createString("editxShipNotice");

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final ListPath<ShipNoticeMessageEntity, QShipNoticeMessageEntity> messages = this.<ShipNoticeMessageEntity, QShipNoticeMessageEntity>createList("messages", ShipNoticeMessageEntity.class, QShipNoticeMessageEntity.class, PathInits.DIRECT2);

    public final ListPath<OrderEntity, QOrderEntity> orders = this.<OrderEntity, QOrderEntity>createList("orders", OrderEntity.class, QOrderEntity.class, PathInits.DIRECT2);

    public final StringPath shipNoticeNumber = createString("shipNoticeNumber");

    public final EnumPath<ShipNoticeStatus> status = createEnum("status", ShipNoticeStatus.class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QShipNoticeEntity(String variable) {
        this(ShipNoticeEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QShipNoticeEntity(Path<? extends ShipNoticeEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QShipNoticeEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QShipNoticeEntity(PathMetadata metadata, PathInits inits) {
        this(ShipNoticeEntity.class, metadata, inits);
    }

    public QShipNoticeEntity(Class<? extends ShipNoticeEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
