/*
 * Turns a loaning profile entity into typed Querydsl paths covering loan rules. These include
 * periods, renewal and reservation limits, flags, a priority, a check-in month-day, a set of
 * loaner group ids and a material group association. Construction flows through the five-argument
 * constructor. It takes the common id, version, deleted, transitionGuid and auditTrail paths from
 * a QAbstractGenIdtEntity on the same metadata. It creates materialGroup only when the inits
 * include it. loaningProfileEntity is the default static root alias.
 */
package com.lorrovik.dl.stockmanagement.domain;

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
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.MonthDay;

/**
 * QLoaningProfileEntity is a Querydsl query type for LoaningProfileEntity
 */
public class QLoaningProfileEntity extends EntityPathBase<LoaningProfileEntity> {

    private static final long serialVersionUID = 729216545L;

    /**
     * DIRECT2 lets a variable-built root reach materialGroup and its direct properties without
     * extra setup.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoaningProfileEntity loaningProfileEntity = new QLoaningProfileEntity("loaningProfileEntity");

    /**
     * Parent query type over identical metadata. The inherited fields are its path instances, not
     * new paths.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * MonthDay is Comparable, so this path supports before/after style comparisons on a day of the
     * year that carries no year component.
     */
    public final ComparablePath<MonthDay> checkinMonthAndDay = createComparable("checkinMonthAndDay", MonthDay.class);

    // inherited
    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    // inherited
    public final NumberPath<Long> id;

    /**
     * Boolean paths such as loanable, remoteLoanable and reservable can be used directly as
     * predicates, or through isTrue() and isFalse().
     */
    public final BooleanPath loanable = createBoolean("loanable");

    /**
     * A collection of plain Long values, not entities. any() yields a NumberPath<Long>, so a
     * membership test reads as loanerGroupIds.contains(id) or loanerGroupIds.any().eq(id).
     */
    public final SetPath<Long, NumberPath<Long>> loanerGroupIds = this.<Long, NumberPath<Long>>createSet("loanerGroupIds", Long.class, NumberPath.class, PathInits.DIRECT2);

    /**
     * loanPeriod, maxRenewals, priority, renewPeriod and reservationsPerMaterialLoanPeriod are
     * Integer paths. They support arithmetic and the gt/lt/between comparisons in predicates and
     * ordering.
     */
    public final NumberPath<Integer> loanPeriod = createNumber("loanPeriod", Integer.class);

    /**
     * Null when the active inits leave out materialGroup, which happens for paths created with
     * narrower inits. Under the DIRECT2 default it is built.
     */
    public final QMaterialGroupEntity materialGroup;

    public final NumberPath<Integer> maxRenewals = createNumber("maxRenewals", Integer.class);

    public final StringPath name = createString("name");

    public final NumberPath<Integer> priority = createNumber("priority", Integer.class);

    public final BooleanPath remoteLoanable = createBoolean("remoteLoanable");

    public final NumberPath<Integer> renewPeriod = createNumber("renewPeriod", Integer.class);

    public final BooleanPath reservable = createBoolean("reservable");

    public final NumberPath<Integer> reservationsPerMaterialLoanPeriod = createNumber("reservationsPerMaterialLoanPeriod", Integer.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QLoaningProfileEntity(String variable) {
        this(LoaningProfileEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoaningProfileEntity(Path<? extends LoaningProfileEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoaningProfileEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoaningProfileEntity(PathMetadata metadata, PathInits inits) {
        this(LoaningProfileEntity.class, metadata, inits);
    }

    public QLoaningProfileEntity(Class<? extends LoaningProfileEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // forProperty places materialGroup under this path, and inits.get passes one level less
        // depth to it.
        this.materialGroup = inits.isInitialized("materialGroup") ? new QMaterialGroupEntity(forProperty("materialGroup"), inits.get("materialGroup")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
