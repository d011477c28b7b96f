/*
 * Querydsl query type for BalanceCompensationEntity, a subtype of the entity behind
 * QBalanceEntity. Five paths belong to the compensation itself and are created directly; each path
 * marked inherited is taken from the QBalanceEntity held in _super, which shares this object's
 * type, metadata and inits. So balanceCompensationEntity.id and
 * balanceCompensationEntity._super.id are the same path object. Every public constructor funnels
 * into the three-argument one, which sets up _super before copying its paths.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBalanceCompensationEntity is a Querydsl query type for BalanceCompensationEntity
 */
public class QBalanceCompensationEntity extends EntityPathBase<BalanceCompensationEntity> {

    private static final long serialVersionUID = 1846048143L;

    /**
     * DIRECT2 initializes nested entity paths two levels deep, so paths such as
     * creationBalanceTransaction are usable without explicit inits; deeper nested paths stay null
     * unless the caller passes wider inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default instance for queries needing a single alias; a second alias for the same entity, as
     * in a self-join, needs a new instance through the String constructor.
     */
    public static final QBalanceCompensationEntity balanceCompensationEntity = new QBalanceCompensationEntity("balanceCompensationEntity");

    /**
     * Paths of the parent type bound to the same metadata, so conditions built from it refer to
     * this same query variable.
     */
    public final QBalanceEntity _super;

    //inherited
    public final SimplePath<AgencyId> agencyId;

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final DatePath<java.time.LocalDate> balanceDate;

    //inherited
    public final ListPath<BalanceMaterialLoanEntity, QBalanceMaterialLoanEntity> balanceMaterialLoans;

    //inherited
    public final EnumPath<BalanceSubtype> balanceSubtype;

    //inherited
    public final ListPath<BalanceTransactionEntity, QBalanceTransactionEntity> balanceTransactions;

    //inherited
    public final EnumPath<BalanceType> balanceType;

    //inherited
    public final NumberPath<Long> billId;

    //inherited
    public final NumberPath<Long> billNumber;

    //inherited
    public final BooleanPath compensation;

    /**
     * Own property of the compensation, created here rather than copied from _super.
     */
    public final BooleanPath compensationAcknowledgedByPatron = createBoolean("compensationAcknowledgedByPatron");

    //inherited
    public final QBalanceTransactionEntity creationBalanceTransaction;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final DatePath<java.time.LocalDate> dueDate;

    //inherited
    public final BooleanPath exemptedFromDebtorSync;

    //inherited
    public final NumberPath<Long> financialResponsibleId;

    /**
     * Money is mapped as SimplePath, so queries can test equality, null or membership but get no
     * numeric comparison or arithmetic on it.
     */
    public final SimplePath<Money> handlingCostVatIncl = createSimple("handlingCostVatIncl", Money.class);

    //inherited
    public final NumberPath<Long> id;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> lastStateChangeTime;

    //inherited
    public final QBalanceTransactionEntity latestBalanceTransaction;

    //inherited
    public final DatePath<java.time.LocalDate> loanDate;

    //inherited
    public final NumberPath<Long> loanerId;

    public final SimplePath<Money> materialCostVatIncl = createSimple("materialCostVatIncl", Money.class);

    //inherited
    public final StringPath migratedBillNumber;

    //inherited
    public final StringPath notes;

    //inherited
    public final BooleanPath notSentToDebtorSystem;

    //inherited
    public final ListPath<BalanceTransactionEntity, QBalanceTransactionEntity> orCreateBalanceTransactions;

    //inherited
    public final SimplePath<Money> paidAmountVatIncl;

    //inherited
    public final SimplePath<Money> principalAmount;

    //inherited
    public final SimplePath<Money> reducedAmount;

    //inherited
    public final SimplePath<Money> remainingAmountFromTransactions;

    //inherited
    public final SimplePath<Money> remainingAmountVatIncl;

    //inherited
    public final DatePath<java.time.LocalDate> returnDate;

    //inherited
    public final BooleanPath sentToDebtorSystem;

    //inherited
    public final EnumPath<BalanceState> state;

    //inherited
    public final StringPath text;

    //inherited
    public final ListPath<BalanceTransactionEntity, QBalanceTransactionEntity> transactions;

    //inherited
    public final StringPath transitionGuid;

    public final BooleanPath verified = createBoolean("verified");

    public final DatePath<java.time.LocalDate> verifiedDate = createDate("verifiedDate", java.time.LocalDate.class);

    //inherited
    public final NumberPath<Long> version;

    //inherited
    public final SimplePath<Money> writtenOffAmount;

    /**
     * Uses the default INITS, as the static instance does.
     */
    public QBalanceCompensationEntity(String variable) {
        this(BalanceCompensationEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * PathInits.getFor derives the inits for this metadata from INITS, so a root alias gets INITS
     * itself.
     */
    public QBalanceCompensationEntity(Path<? extends BalanceCompensationEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalanceCompensationEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalanceCompensationEntity(PathMetadata metadata, PathInits inits) {
        this(BalanceCompensationEntity.class, metadata, inits);
    }

    /**
     * Calls super first, then builds _super with the same type, metadata and inits before reading
     * from it; every inherited field must be assigned after that step, and a property added to
     * QBalanceEntity gets no path here until a field and an assignment are added.
     */
    public QBalanceCompensationEntity(Class<? extends BalanceCompensationEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing type through keeps a subclass type given to the Path constructor in _super as
        // well.
        this._super = new QBalanceEntity(type, metadata, inits);
        // These assignments share path objects rather than copy them, so a condition built with
        // agencyId is identical to one built with _super.agencyId.
        this.agencyId = _super.agencyId;
        this.auditTrail = _super.auditTrail;
        this.balanceDate = _super.balanceDate;
        this.balanceMaterialLoans = _super.balanceMaterialLoans;
        this.balanceSubtype = _super.balanceSubtype;
        this.balanceTransactions = _super.balanceTransactions;
        this.balanceType = _super.balanceType;
        this.billId = _super.billId;
        this.billNumber = _super.billNumber;
        this.compensation = _super.compensation;
        this.creationBalanceTransaction = _super.creationBalanceTransaction;
        this.deleted = _super.deleted;
        this.dueDate = _super.dueDate;
        this.exemptedFromDebtorSync = _super.exemptedFromDebtorSync;
        this.financialResponsibleId = _super.financialResponsibleId;
        this.id = _super.id;
        this.lastStateChangeTime = _super.lastStateChangeTime;
        this.latestBalanceTransaction = _super.latestBalanceTransaction;
        this.loanDate = _super.loanDate;
        this.loanerId = _super.loanerId;
        this.migratedBillNumber = _super.migratedBillNumber;
        this.notes = _super.notes;
        this.notSentToDebtorSystem = _super.notSentToDebtorSystem;
        this.orCreateBalanceTransactions = _super.orCreateBalanceTransactions;
        this.paidAmountVatIncl = _super.paidAmountVatIncl;
        this.principalAmount = _super.principalAmount;
        this.reducedAmount = _super.reducedAmount;
        this.remainingAmountFromTransactions = _super.remainingAmountFromTransactions;
        this.remainingAmountVatIncl = _super.remainingAmountVatIncl;
        this.returnDate = _super.returnDate;
        this.sentToDebtorSystem = _super.sentToDebtorSystem;
        this.state = _super.state;
        this.text = _super.text;
        this.transactions = _super.transactions;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
        this.writtenOffAmount = _super.writtenOffAmount;
    }

}
