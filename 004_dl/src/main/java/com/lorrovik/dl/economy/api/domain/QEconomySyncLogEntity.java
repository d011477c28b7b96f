/*
 * Provides typed query paths for EconomySyncLogEntity: an agency identifier, request and response
 * text, two processed flags and a request UUID, plus the identity and audit properties it
 * inherits. It declares no entity references of its own, so the inits it receives are only passed
 * on to the superclass view. All constructors end in the three-argument one; the static instance
 * is the usual root, and the String constructor gives a separate alias when one query needs two
 * sync logs.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEconomySyncLogEntity is a Querydsl query type for EconomySyncLogEntity
 */
@SuppressWarnings("this-escape")
public class QEconomySyncLogEntity extends EntityPathBase<EconomySyncLogEntity> {

    private static final long serialVersionUID = 1070164326L;

    /**
     * Default depth used by the String constructor; here it only reaches the superclass view,
     * since this type declares no entity references.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEconomySyncLogEntity economySyncLogEntity = new QEconomySyncLogEntity("economySyncLogEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * AgencyId is a simple path, so filtering compares against an AgencyId instance by equality,
     * in-list or null check only.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath businessReceiptProcessed = createBoolean("businessReceiptProcessed");

    public final StringPath businessResponse = createString("businessResponse");

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final StringPath request = createString("request");

    /**
     * As a comparable path the UUID supports ordering and range predicates as well as equality.
     */
    public final ComparablePath<java.util.UUID> requestDeliveryTransactionUUID = createComparable("requestDeliveryTransactionUUID", java.util.UUID.class);

    public final StringPath transitionGuid;

    public final BooleanPath transportReceiptProcessed = createBoolean("transportReceiptProcessed");

    public final StringPath transportResponse = createString("transportResponse");

    public final NumberPath<Long> version;

    /**
     * Builds a root path whose variable becomes the alias, so two instances with different names
     * can appear in one query, for example in a self-join.
     */
    public QEconomySyncLogEntity(String variable) {
        this(EconomySyncLogEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Rebuilds a typed view over an existing path, keeping its type and metadata, with depth taken
     * from getFor so a nested path gets less than INITS.
     */
    public QEconomySyncLogEntity(Path<? extends EconomySyncLogEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEconomySyncLogEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEconomySyncLogEntity(PathMetadata metadata, PathInits inits) {
        this(EconomySyncLogEntity.class, metadata, inits);
    }

    public QEconomySyncLogEntity(Class<? extends EconomySyncLogEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built on the same metadata, so id, version and the other inherited paths below point at
        // this entity, not at a separate root.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
