/*
 * Querydsl query path for the internal-note entity, giving typed access to its properties in
 * queries. The class adds nothing beyond what QStatisticsBibliographicDataEntity defines. The
 * constructor borrows those paths from a parent path built over identical metadata, so comparisons
 * made through either object refer to one property of one alias. Every public constructor funnels
 * into the one taking type, metadata and inits.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

public class QStatisticsBibliographicInternalNoteDataEntity
        extends EntityPathBase<StatisticsBibliographicInternalNoteDataEntity> {

    private static final long serialVersionUID = 1835306394L;

    /**
     * Initialization spec used when this path is a root. PathInits.DIRECT2 has Querydsl build
     * nested entity paths two levels deep instead of leaving them null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStatisticsBibliographicInternalNoteDataEntity statisticsBibliographicInternalNoteDataEntity = new QStatisticsBibliographicInternalNoteDataEntity("statisticsBibliographicInternalNoteDataEntity");

    public final QStatisticsBibliographicDataEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath name;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QStatisticsBibliographicInternalNoteDataEntity(String variable) {
        this(StatisticsBibliographicInternalNoteDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsBibliographicInternalNoteDataEntity(Path<? extends StatisticsBibliographicInternalNoteDataEntity> path) {
        // PathInits.getFor picks the spec from where the metadata sits, and uses INITS when the
        // metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsBibliographicInternalNoteDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsBibliographicInternalNoteDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsBibliographicInternalNoteDataEntity.class, metadata, inits);
    }

    public QStatisticsBibliographicInternalNoteDataEntity(Class<? extends StatisticsBibliographicInternalNoteDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The shared parent path must exist before the assignments below read from it. Those
        // fields are final, so they can only be set here.
        this._super = new QStatisticsBibliographicDataEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.name = _super.name;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
