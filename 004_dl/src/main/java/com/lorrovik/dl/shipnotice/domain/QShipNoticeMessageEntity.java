package com.lorrovik.dl.shipnotice.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import jakarta.annotation.Generated;

@Generated("com.querydsl.codegen.EntitySerializer")
public class QShipNoticeMessageEntity extends EntityPathBase<ShipNoticeMessageEntity> {

    private static final long serialVersionUID = -1077824040L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QShipNoticeMessageEntity shipNoticeMessageEntity = new QShipNoticeMessageEntity("shipNoticeMessageEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    public final StringPath appliedCopyNumber = createString("appliedCopyNumber");

    public final StringPath buyersOrderLineReference = createString("buyersOrderLineReference");

    public final StringPath copyNumber = createString("copyNumber");

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final NumberPath<Integer> lineNumber = createNumber("lineNumber", Integer.class);

    public final QShipNoticeEntity shipNotice;

    public final StringPath transitionGuid;

    public final EnumPath<ShipNoticeMessageType> type = createEnum("type", ShipNoticeMessageType.class);

    public final NumberPath<Long> version;

    public QShipNoticeMessageEntity(String variable) {
        this(ShipNoticeMessageEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QShipNoticeMessageEntity(Path<? extends ShipNoticeMessageEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QShipNoticeMessageEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QShipNoticeMessageEntity(PathMetadata metadata, PathInits inits) {
        this(ShipNoticeMessageEntity.class, metadata, inits);
    }

    public QShipNoticeMessageEntity(Class<? extends ShipNoticeMessageEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.shipNotice = inits.isInitialized("shipNotice") ? new QShipNoticeEntity(forProperty("shipNotice"), inits.get("shipNotice")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
