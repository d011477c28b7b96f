/*
 * Exposes RecordId's properties as typed Querydsl paths. It adds the faust number, the
 * bibliographic item identifier and its code, and the temporary record id to the paths of the
 * shared base entity. The constructors follow the same chain as the sibling query types. The full
 * one registers the root, then builds a QAbstractGenIdtEntity over the same metadata and reuses
 * its audit, id, version, deleted and transition paths. QTemporaryBibliographicRecordEntity builds
 * one of these for its nested recordId property.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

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

/**
 * QRecordId is a Querydsl query type for RecordId
 */
public class QRecordId extends EntityPathBase<RecordId> {

    private static final long serialVersionUID = -659106084L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QRecordId recordId = new QRecordId("recordId");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    public final StringPath bibliographicItemIdentifier = createString("bibliographicItemIdentifier");

    /**
     * Typed as an enum path, so conditions compare against BibliographicItemIdentifierCode
     * constants, matching the string-mapped column on the entity.
     */
    public final EnumPath<BibliographicItemIdentifierCode> bibliographicItemIdentifierCode = createEnum("bibliographicItemIdentifierCode", BibliographicItemIdentifierCode.class);

    //inherited
    public final BooleanPath deleted;

    public final StringPath faustNumber = createString("faustNumber");

    //inherited
    public final NumberPath<Long> id;

    /**
     * A plain number path rather than a nested entity, so queries can test it for null to tell
     * temporary rows from permanent ones.
     */
    public final NumberPath<Long> temporaryBibliographicRecordId = createNumber("temporaryBibliographicRecordId", Long.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QRecordId(String variable) {
        this(RecordId.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRecordId(Path<? extends RecordId> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRecordId(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRecordId(PathMetadata metadata, PathInits inits) {
        this(RecordId.class, metadata, inits);
    }

    public QRecordId(Class<? extends RecordId> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
