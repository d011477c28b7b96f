/*
 * Maps the persisted fields of HistoricalMaterialLoanEntity to Querydsl path expressions for
 * building type-safe queries. The base is QAbstractEntity, which supplies no id path, so this
 * class exposes no id field. Loans are matched through fields such as loanId, loanerId or
 * materialId. All constructors lead to the last one, which creates the superclass path on the same
 * metadata and copies its shared fields. The static instance serves most queries, and a new named
 * instance is needed for a second alias.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.domain.QAbstractEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QHistoricalMaterialLoanEntity is a Querydsl query type for HistoricalMaterialLoanEntity
 */
public class QHistoricalMaterialLoanEntity extends EntityPathBase<HistoricalMaterialLoanEntity> {

    private static final long serialVersionUID = 934593477;

    /**
     * Sets how deep nested paths are built. It must stay above the static instance so that it is
     * already assigned when that instance is created during class initialization.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QHistoricalMaterialLoanEntity historicalMaterialLoanEntity = new QHistoricalMaterialLoanEntity("historicalMaterialLoanEntity");

    /**
     * Superclass path over the same metadata. Its auditTrail, deleted, transitionGuid and version
     * fields are reused here rather than recreated.
     */
    public final QAbstractEntity _super;

    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final NumberPath<Long> loanId = createNumber("loanId", Long.class);

    public final DateTimePath<java.time.LocalDateTime> loanTime = createDateTime("loanTime", java.time.LocalDateTime.class);

    public final NumberPath<Long> materialId = createNumber("materialId", Long.class);

    /**
     * returnDate and returnedDate are LocalDate paths, so comparisons work on whole days.
     * statusDate and loanTime are LocalDateTime paths and also compare the time of day.
     */
    public final DatePath<java.time.LocalDate> returnDate = createDate("returnDate", java.time.LocalDate.class);

    public final DatePath<java.time.LocalDate> returnedDate = createDate("returnedDate", java.time.LocalDate.class);

    public final EnumPath<MaterialLoanStatus> status = createEnum("status", MaterialLoanStatus.class);

    public final DateTimePath<java.time.LocalDateTime> statusDate = createDateTime("statusDate", java.time.LocalDateTime.class);

    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QHistoricalMaterialLoanEntity(String variable) {
        // Builds root metadata from the variable name and uses the default INITS.
        this(HistoricalMaterialLoanEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QHistoricalMaterialLoanEntity(Path<? extends HistoricalMaterialLoanEntity> path) {
        // Takes type and metadata from an existing path. PathInits derives the depth for that
        // position from INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QHistoricalMaterialLoanEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QHistoricalMaterialLoanEntity(PathMetadata metadata, PathInits inits) {
        this(HistoricalMaterialLoanEntity.class, metadata, inits);
    }

    public QHistoricalMaterialLoanEntity(Class<? extends HistoricalMaterialLoanEntity> type, PathMetadata metadata, PathInits inits) {
        // The base path is set up first, then the field initializers run, then this body.
        // Assigning the final inherited fields here is the only place they can be set.
        super(type, metadata, inits);
        this._super = new QAbstractEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
