/*
 * Maps the persisted fields of MaterialLoanEntity to Querydsl path expressions, which queries use
 * to build predicates, orderings and projections. The last constructor receives every call. It
 * creates a QAbstractGenIdtEntity path on the same metadata and shares that path's id, version,
 * deleted, transitionGuid and auditTrail fields, so both objects name the same properties. Related
 * records such as the loaner, material, booking and reservation appear only as plain Long number
 * paths. Joining to them means comparing those numbers with the other entity's id.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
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
 * QMaterialLoanEntity is a Querydsl query type for MaterialLoanEntity
 */
public class QMaterialLoanEntity extends EntityPathBase<MaterialLoanEntity> {

    private static final long serialVersionUID = 1386610331;

    /**
     * DIRECT2 initializes two levels of nested entity paths. This must be declared before the
     * static instance, because static fields are assigned in order.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path. Use a separately named instance when the same query must refer to two
     * loans, for example in a self-join.
     */
    public static final QMaterialLoanEntity materialLoanEntity = new QMaterialLoanEntity("materialLoanEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * SimplePath of a custom identifier type offers equality and null checks such as eq or in, but
     * no ordering or arithmetic.
     */
    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final QAuditTrail auditTrail;

    public final NumberPath<Long> bookingId = createNumber("bookingId", Long.class);

    //inherited
    public final BooleanPath deleted;

    public final StringPath externalReservationNumber = createString("externalReservationNumber");

    public final NumberPath<Long> fulfillReservationId = createNumber("fulfillReservationId", Long.class);

    public final NumberPath<Long> id;

    public final NumberPath<Long> loanerGroupId = createNumber("loanerGroupId", Long.class);

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final DateTimePath<java.time.LocalDateTime> loanTime = createDateTime("loanTime", java.time.LocalDateTime.class);

    public final NumberPath<Long> materialId = createNumber("materialId", Long.class);

    public final StringPath note = createString("note");

    /**
     * An Integer path, unlike the Long id paths, so arithmetic and comparisons such as
     * numberOfRenewals.lt(3) take int values.
     */
    public final NumberPath<Integer> numberOfRenewals = createNumber("numberOfRenewals", Integer.class);

    public final NumberPath<Long> primaryLoanerId = createNumber("primaryLoanerId", Long.class);

    public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

    /**
     * renewalDate and suspendedTime keep the time of day, while returnDate and returnedDate are
     * date-only paths.
     */
    public final DateTimePath<java.time.LocalDateTime> renewalDate = createDateTime("renewalDate", java.time.LocalDateTime.class);

    public final DatePath<java.time.LocalDate> returnDate = createDate("returnDate", java.time.LocalDate.class);

    public final DatePath<java.time.LocalDate> returnedDate = createDate("returnedDate", java.time.LocalDate.class);

    public final StringPath returnLocation = createString("returnLocation");

    public final EnumPath<MaterialLoanStatus> status = createEnum("status", MaterialLoanStatus.class);

    public final DateTimePath<java.time.LocalDateTime> statusDate = createDateTime("statusDate", java.time.LocalDateTime.class);

    public final DateTimePath<java.time.LocalDateTime> suspendedTime = createDateTime("suspendedTime", java.time.LocalDateTime.class);

    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialLoanEntity(String variable) {
        // Builds root metadata from the variable name with the default INITS depth.
        this(MaterialLoanEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialLoanEntity(Path<? extends MaterialLoanEntity> path) {
        // Copies type and metadata from an existing path, and PathInits chooses the depth for that
        // position starting from INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialLoanEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialLoanEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialLoanEntity.class, metadata, inits);
    }

    public QMaterialLoanEntity(Class<? extends MaterialLoanEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built after super so the shared fields below come from a path over the same metadata.
        // Reading _super before this line would give null.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
