/*
 * Describes the OnlineHoldingEntity persistent type as typed Querydsl path objects, so queries can
 * name its properties (agencyId, recordId, id, auditTrail) without strings. Every constructor
 * funnels into the one taking type, metadata and inits. That constructor lets the base class
 * register the root, then builds the nested audit-trail path only when the inits ask for it. The
 * static onlineHoldingEntity instance is a ready root; joining the entity to itself needs a second
 * instance with its own variable name.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.QPersistableGenSeqEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;

/**
 * QOnlineHoldingEntity is a Querydsl query type for OnlineHoldingEntity
 */
public class QOnlineHoldingEntity extends EntityPathBase<OnlineHoldingEntity> {

    private static final long serialVersionUID = 944977251L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance; its variable name is the alias used when queries are rendered.
     */
    public static final QOnlineHoldingEntity onlineHoldingEntity = new QOnlineHoldingEntity("onlineHoldingEntity");

    /**
     * Built over this instance, so inherited paths such as new$ resolve against the same alias.
     */
    public final QPersistableGenSeqEntity _super = new QPersistableGenSeqEntity(this);

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    //inherited
    public final NumberPath<Long> id = createNumber("id", Long.class);

    //inherited
    public final BooleanPath new$ = _super.new$;

    public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

    public QOnlineHoldingEntity(String variable) {
        this(OnlineHoldingEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOnlineHoldingEntity(Path<? extends OnlineHoldingEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOnlineHoldingEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOnlineHoldingEntity(PathMetadata metadata, PathInits inits) {
        this(OnlineHoldingEntity.class, metadata, inits);
    }

    public QOnlineHoldingEntity(Class<? extends OnlineHoldingEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // auditTrail stays null when the inits leave it out. Code reaching through it must use an
        // instance whose inits included it, such as the static root.
        this.auditTrail = inits.isInitialized("auditTrail") ? new QAuditTrail(forProperty("auditTrail")) : null;
    }

}
