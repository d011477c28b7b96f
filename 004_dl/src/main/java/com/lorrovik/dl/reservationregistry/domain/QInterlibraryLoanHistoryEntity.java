/*
 * Describes the stored interlibrary loan history record as typed Querydsl paths, so queries can
 * filter and sort by event type, status, loan id and note without writing property names as
 * strings. Each constructor hands off to the last one. That constructor builds this entity's own
 * paths, then a QAbstractEntity over the same type, metadata and inits. The audit, deleted,
 * transition and version paths are copied from that base object, so they name the same properties
 * under the same root variable as the paths declared here.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.domain.QAbstractEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QInterlibraryLoanHistoryEntity is a Querydsl query type for InterlibraryLoanHistoryEntity
 */
public class QInterlibraryLoanHistoryEntity extends EntityPathBase<InterlibraryLoanHistoryEntity> {

    private static final long serialVersionUID = 563662737L;

    /**
     * DIRECT2 sets how many levels of nested paths below a root variable are created up front
     * instead of being left null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root whose variable name becomes the query alias; a query that needs this entity
     * twice, such as a self join, must create a second instance with another name, e.g. new
     * QInterlibraryLoanHistoryEntity("h2").
     */
    public static final QInterlibraryLoanHistoryEntity interlibraryLoanHistoryEntity = new QInterlibraryLoanHistoryEntity("interlibraryLoanHistoryEntity");

    public final QAbstractEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    public final EnumPath<InterlibraryLoanHistoryEventType> eventType = createEnum("eventType", InterlibraryLoanHistoryEventType.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> illId = createNumber("illId", Long.class);

    /**
     * A simple path exposes no typed sub-properties of MessageInformation, so queries can only
     * compare or select the value as a whole.
     */
    public final SimplePath<InterlibraryLoanHistoryEntity.MessageInformation> messageInformation = createSimple("messageInformation", InterlibraryLoanHistoryEntity.MessageInformation.class);

    public final StringPath note = createString("note");

    public final EnumPath<InterLibraryLoanStatus> status = createEnum("status", InterLibraryLoanStatus.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QInterlibraryLoanHistoryEntity(String variable) {
        this(InterlibraryLoanHistoryEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInterlibraryLoanHistoryEntity(Path<? extends InterlibraryLoanHistoryEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInterlibraryLoanHistoryEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInterlibraryLoanHistoryEntity(PathMetadata metadata, PathInits inits) {
        this(InterlibraryLoanHistoryEntity.class, metadata, inits);
    }

    public QInterlibraryLoanHistoryEntity(Class<? extends InterlibraryLoanHistoryEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built before the inherited fields below because they are final and read from it; passing
        // the same inits gives nested base paths the same depth as this object's.
        this._super = new QAbstractEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
