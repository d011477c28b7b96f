/*
 * Querydsl query type for LoanerMembershipEntity, used to build type-safe predicates and
 * projections on loaner memberships. Each public field is a path below this type's metadata, and
 * the static loanerMembershipEntity instance is a ready-made root with the alias
 * "loanerMembershipEntity". The inherited properties deleted, id, transitionGuid and version are
 * not created here. They are taken from the _super path, which is built over the same metadata, so
 * both expressions name the same property. The nested auditTrail and category paths exist only
 * when the PathInits passed to the constructor ask for them, and are null otherwise.
 */
package com.lorrovik.dl.domain.membership;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.membershipcategory.QMembershipCategoryEntity;
import com.lorrovik.dl.domain.money.Money;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QLoanerMembershipEntity is a Querydsl query type for LoanerMembershipEntity
 */
public class QLoanerMembershipEntity extends EntityPathBase<LoanerMembershipEntity> {

    private static final long serialVersionUID = -1659624878L;

    /**
     * DIRECT2 initialises the direct nested paths and their own direct nested paths, so category
     * and the paths directly below category are ready without extra construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root, usable directly in queries; create a new instance with another variable name
     * when the same entity has to appear twice in one query.
     */
    public static final QLoanerMembershipEntity loanerMembershipEntity = new QLoanerMembershipEntity("loanerMembershipEntity");

    /**
     * Path view of the common superclass over the same metadata; the inherited fields below point
     * into it.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final QMembershipCategoryEntity category;

    // inherited
    public final BooleanPath deleted;

    public final DatePath<LocalDate> endDate = createDate("endDate", LocalDate.class);

    //inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final DatePath<LocalDate> paymentDate = createDate("paymentDate", LocalDate.class);

    /**
     * Money is mapped as a simple path, so queries on it only offer the generic operations such as
     * eq, in and isNull, not numeric comparisons.
     */
    public final SimplePath<Money> paymentRate = createSimple("paymentRate", Money.class);

    public final NumberPath<Integer> paymentRateVatPercentage = createNumber("paymentRateVatPercentage", Integer.class);

    public final DatePath<LocalDate> startDate = createDate("startDate", LocalDate.class);

    /**
     * Compares against MembershipStatus constants.
     */
    public final EnumPath<MembershipStatus> status = createEnum("status", MembershipStatus.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    /**
     * Starts a new root path with the given variable as its alias, using the default two-level
     * initialisation.
     */
    public QLoanerMembershipEntity(String variable) {
        this(LoanerMembershipEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Derives the initialisation depth for this path from its metadata and the default INITS.
     */
    public QLoanerMembershipEntity(Path<? extends LoanerMembershipEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerMembershipEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerMembershipEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerMembershipEntity.class, metadata, inits);
    }

    /**
     * Every other constructor ends here; super must run first, then _super, because the inherited
     * paths are copied from _super and would be null if assigned earlier.
     */
    public QLoanerMembershipEntity(Class<? extends LoanerMembershipEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        // Left null when the inits skip auditTrail, so dereferencing auditTrail on such an
        // instance throws a NullPointerException.
        this.auditTrail = inits.isInitialized("auditTrail") ? new QAuditTrail(forProperty("auditTrail")) : null;
        // Passes the inits for "category" down, so the category path builds its own nested paths
        // to the depth that is left.
        this.category = inits.isInitialized("category") ? new QMembershipCategoryEntity(forProperty("category"), inits.get("category")) : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
