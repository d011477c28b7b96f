/*
 * Querydsl query path for the entity that records one fetch run of bibliographic record data. It
 * covers the agency, the requested delta interval, when fetching started and ended, how many
 * records arrived, and a state enum. Identity, audit, deletion and version paths come from a
 * QAbstractGenIdtEntity built over the same metadata. The shorter constructors all reach the
 * three-argument one.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.api.identifiers.AgencyId;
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
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

public class QStatisticsBibliographicRecordDataFetchStatusEntity extends EntityPathBase<StatisticsBibliographicRecordDataFetchStatusEntity> {

    private static final long serialVersionUID = -435848458L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias for queries over fetch status rows.
     */
    public static final QStatisticsBibliographicRecordDataFetchStatusEntity statisticsBibliographicRecordDataFetchStatusEntity = new QStatisticsBibliographicRecordDataFetchStatusEntity("statisticsBibliographicRecordDataFetchStatusEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * Simple path: agency values can be matched with eq or in, but not ordered or searched as
     * text.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    /**
     * End of the interval the run asked for. Together with deltaIntervalStart it allows range
     * predicates; for example, deltaIntervalEnd.after(t) finds runs whose interval reaches past t.
     */
    public final DateTimePath<java.time.LocalDateTime> deltaIntervalEnd = createDateTime("deltaIntervalEnd", java.time.LocalDateTime.class);

    public final DateTimePath<java.time.LocalDateTime> deltaIntervalStart = createDateTime("deltaIntervalStart", java.time.LocalDateTime.class);

    /**
     * Completion time of a run. A run without a value can be found with fetchingEnded.isNull().
     */
    public final DateTimePath<java.time.LocalDateTime> fetchingEnded = createDateTime("fetchingEnded", java.time.LocalDateTime.class);

    /**
     * Start time of the fetch. For example, ordering by fetchingStarted.desc() puts the most
     * recent run first.
     */
    public final DateTimePath<java.time.LocalDateTime> fetchingStarted = createDateTime("fetchingStarted", java.time.LocalDateTime.class);

    // inherited
    public final NumberPath<Long> id;

    /**
     * Typed as Long, so aggregates and comparisons work. For example,
     * numberOfRecordsFetched.gt(0L) keeps runs that brought in at least one record, and
     * numberOfRecordsFetched.sum() totals them.
     */
    public final NumberPath<Long> numberOfRecordsFetched = createNumber("numberOfRecordsFetched", Long.class);

    /**
     * The enum type is nested inside the entity class. Predicates compare it with that nested
     * type's constants.
     */
    public final EnumPath<StatisticsBibliographicRecordDataFetchStatusEntity.StatisticsBibliographicRecordDataFetchStatusState> state = createEnum("state", StatisticsBibliographicRecordDataFetchStatusEntity.StatisticsBibliographicRecordDataFetchStatusState.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QStatisticsBibliographicRecordDataFetchStatusEntity(String variable) {
        this(StatisticsBibliographicRecordDataFetchStatusEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * PathInits.getFor chooses INITS for root metadata. The entity has no nested entity fields of
     * its own, so the spec only travels on to the parent path.
     */
    public QStatisticsBibliographicRecordDataFetchStatusEntity(Path<? extends StatisticsBibliographicRecordDataFetchStatusEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsBibliographicRecordDataFetchStatusEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsBibliographicRecordDataFetchStatusEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsBibliographicRecordDataFetchStatusEntity.class, metadata, inits);
    }

    public QStatisticsBibliographicRecordDataFetchStatusEntity(Class<? extends StatisticsBibliographicRecordDataFetchStatusEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The raw Class cast lets the subtype's class be passed to the parent path's constructor.
        // The parent path still uses this path's metadata, so its properties fall under the same
        // alias.
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
