/*
 * Typed Querydsl paths for a loaner group, which refers to its own type twice: parent as a single
 * nested QLoanerGroupEntity and children as a list path. parent is built in the constructor from
 * another QLoanerGroupEntity. The PathInits handed down lose one level at each step, and that
 * stops the recursion. The remaining properties are scalar flags, limits, codes, a date and a set
 * of tag entity paths. As in the other paths, the inherited id, version, deleted, auditTrail and
 * transitionGuid come from a QAbstractGenIdtEntity on the same metadata.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QLoanerGroupEntity is a Querydsl query type for LoanerGroupEntity
 */
public class QLoanerGroupEntity extends EntityPathBase<LoanerGroupEntity> {

    private static final long serialVersionUID = 595847873L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoanerGroupEntity loanerGroupEntity = new QLoanerGroupEntity("loanerGroupEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final BooleanPath allowPincodeChange = createBoolean("allowPincodeChange");

    public final QAuditTrail auditTrail;

    public final EnumPath<LoanerGroupAutoCheckoutType> autoCheckout = createEnum("autoCheckout", LoanerGroupAutoCheckoutType.class);

    /**
     * Element paths of the list are created on demand, through any() or by index with get(i), not
     * in this constructor, so the children list adds no recursion at construction.
     */
    public final ListPath<LoanerGroupEntity, QLoanerGroupEntity> children = this.<LoanerGroupEntity, QLoanerGroupEntity>createList("children", LoanerGroupEntity.class, QLoanerGroupEntity.class, PathInits.DIRECT2);

    public final StringPath code = createString("code");

    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    public final BooleanPath exemptedFromBalanceExceededBlocking = createBoolean("exemptedFromBalanceExceededBlocking");

    public final BooleanPath exemptedFromBalanceStatement = createBoolean("exemptedFromBalanceStatement");

    public final BooleanPath exemptedFromCompensation = createBoolean("exemptedFromCompensation");

    public final BooleanPath exemptedFromDebtorSync = createBoolean("exemptedFromDebtorSync");

    public final BooleanPath exemptedFromEmailVerification = createBoolean("exemptedFromEmailVerification");

    public final BooleanPath exemptedFromNotifications = createBoolean("exemptedFromNotifications");

    public final BooleanPath exemptedFromOverdueLoanFees = createBoolean("exemptedFromOverdueLoanFees");

    public final BooleanPath exemptedFromOverdueLoanReminderFees = createBoolean("exemptedFromOverdueLoanReminderFees");

    public final BooleanPath exemptedFromReminderFees = createBoolean("exemptedFromReminderFees");

    public final BooleanPath exemptedFromReservationFees = createBoolean("exemptedFromReservationFees");

    public final DatePath<LocalDate> expiryDate = createDate("expiryDate", LocalDate.class);

    public final StringPath externalId = createString("externalId");

    public final NumberPath<Long> id;

    /**
     * Integer limits support comparisons such as maxNumberOfLoans.gt(5); a row whose limit is null
     * fails such a comparison, so missing limits need isNull.
     */
    public final NumberPath<Integer> maxNumberOfLoans = createNumber("maxNumberOfLoans", Integer.class);

    public final NumberPath<Integer> maxNumberOfReservations = createNumber("maxNumberOfReservations", Integer.class);

    public final StringPath name = createString("name");

    /**
     * Null whenever the received inits do not mark parent.
     */
    public final QLoanerGroupEntity parent;

    public final BooleanPath schoolClass = createBoolean("schoolClass");

    public final BooleanPath specialHandling = createBoolean("specialHandling");

    public final SetPath<LoanerGroupTagEntity, QLoanerGroupTagEntity> tagEntities = this.<LoanerGroupTagEntity, QLoanerGroupTagEntity>createSet("tagEntities", LoanerGroupTagEntity.class, QLoanerGroupTagEntity.class, PathInits.DIRECT2);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QLoanerGroupEntity(String variable) {
        this(LoanerGroupEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerGroupEntity(Path<? extends LoanerGroupEntity> path) {
        // Non-root metadata gets Querydsl's default inits through getFor, so parent is null on
        // such paths.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerGroupEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerGroupEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerGroupEntity.class, metadata, inits);
    }

    public QLoanerGroupEntity(Class<? extends LoanerGroupEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // The static root passes DIRECT to its parent, and that parent passes the default inits
        // on. So loanerGroupEntity.parent.parent exists but loanerGroupEntity.parent.parent.parent
        // is null. Deeper ancestors need a join on a separately named instance.
        this.parent = inits.isInitialized("parent") ? new QLoanerGroupEntity(forProperty("parent"), inits.get("parent")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
