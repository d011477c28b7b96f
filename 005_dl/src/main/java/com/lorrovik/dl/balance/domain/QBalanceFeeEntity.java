/*
 * Exposes the fee balance's properties as typed Querydsl paths. It combines the properties shared
 * with a general balance and the fee-specific ones created here. Shared properties are not
 * rebuilt: the constructor builds a QBalanceEntity on the same type, metadata and inits as _super
 * and copies each of its paths into the matching field. So balanceFeeEntity.state and
 * balanceFeeEntity._super.state are the same object. The fee-specific paths come from field
 * initializers, which run after super and before the constructor body. A property later added to
 * QBalanceEntity is reachable here only through _super until a matching field and assignment are
 * added.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.vat.Vat;
import com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration.OverdueLoanFeeType;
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

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * QBalanceFeeEntity is a Querydsl query type for BalanceFeeEntity
 */
@SuppressWarnings("serial")
public class QBalanceFeeEntity extends EntityPathBase<BalanceFeeEntity> {

    private static final long serialVersionUID = 1724891671L;

    /**
     * Passed unchanged to the QBalanceEntity built as _super, so that object builds the same
     * nested transaction paths it would build as a root.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root whose variable name is the query alias. A second alias of the fee type needs its own
     * instance from the String constructor.
     */
    public static final QBalanceFeeEntity balanceFeeEntity = new QBalanceFeeEntity("balanceFeeEntity");

    /**
     * Here _super is the balance path, not the identity base. id, version, deleted and
     * transitionGuid reach this class through it, two steps down from where they are first
     * created.
     */
    public final QBalanceEntity _super;

    public final SimplePath<AgencyId> agencyId;

    public final QAuditTrail auditTrail;

    public final DatePath<LocalDate> balanceDate;

    public final ListPath<BalanceMaterialLoanEntity, QBalanceMaterialLoanEntity> balanceMaterialLoans;

    public final EnumPath<BalanceSubtype> balanceSubtype;

    public final ListPath<BalanceTransactionEntity, QBalanceTransactionEntity> balanceTransactions;

    public final EnumPath<BalanceType> balanceType;

    public final NumberPath<Long> billId;

    public final NumberPath<Long> billNumber;

    public final BooleanPath compensation;

    /**
     * Copied from _super, so it is null exactly when the balance path left it null under the same
     * inits. The same holds for latestBalanceTransaction.
     */
    public final QBalanceTransactionEntity creationBalanceTransaction;

    public final BooleanPath deleted;

    public final DatePath<LocalDate> dueDate;

    public final BooleanPath exemptedFromDebtorSync;

    /**
     * Fee-only property, created by an initializer against this instance's metadata rather than
     * borrowed from _super. feeVatIncl, overdueLoanFeeType, reservationId and vat are created the
     * same way.
     */
    public final EnumPath<FeeType> feeType = createEnum("feeType", FeeType.class);

    /**
     * A SimplePath like the inherited Money amounts. It supports equality and null tests only,
     * with no ordering or sums.
     */
    public final SimplePath<Money> feeVatIncl = createSimple("feeVatIncl", Money.class);

    public final NumberPath<Long> financialResponsibleId;

    public final NumberPath<Long> id;

    public final DateTimePath<LocalDateTime> lastStateChangeTime;

    public final QBalanceTransactionEntity latestBalanceTransaction;

    public final DatePath<LocalDate> loanDate;

    public final NumberPath<Long> loanerId;

    public final StringPath migratedBillNumber;

    public final StringPath notes;

    public final BooleanPath notSentToDebtorSystem;

    public final ListPath<BalanceTransactionEntity, QBalanceTransactionEntity> orCreateBalanceTransactions;

    /**
     * The enum type comes from the configuration schema package rather than this domain package,
     * so comparisons need constants of that type.
     */
    public final EnumPath<OverdueLoanFeeType> overdueLoanFeeType = createEnum("overdueLoanFeeType", OverdueLoanFeeType.class);

    public final SimplePath<Money> paidAmountVatIncl;

    public final SimplePath<Money> principalAmount;

    public final SimplePath<Money> reducedAmount;

    public final SimplePath<Money> remainingAmountFromTransactions;

    public final SimplePath<Money> remainingAmountVatIncl;

    public final NumberPath<Long> reservationId = createNumber("reservationId", Long.class);

    public final DatePath<LocalDate> returnDate;

    public final BooleanPath sentToDebtorSystem;

    public final EnumPath<BalanceState> state;

    public final StringPath text;

    public final ListPath<BalanceTransactionEntity, QBalanceTransactionEntity> transactions;

    public final StringPath transitionGuid;

    /**
     * VAT is also a SimplePath, so only equality, membership and null tests can be written against
     * it.
     */
    public final SimplePath<Vat> vat = createSimple("vat", Vat.class);

    public final NumberPath<Long> version;

    public final SimplePath<Money> writtenOffAmount;

    public QBalanceFeeEntity(String variable) {
        // Root constructor: the variable becomes the alias and INITS applies in full, both here
        // and in the balance path built as _super.
        this(BalanceFeeEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBalanceFeeEntity(Path<? extends BalanceFeeEntity> path) {
        // PathInits.getFor gives INITS for a root and shallower settings for a nested path. The
        // chosen inits reach _super as well.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalanceFeeEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalanceFeeEntity(PathMetadata metadata, PathInits inits) {
        this(BalanceFeeEntity.class, metadata, inits);
    }

    public QBalanceFeeEntity(Class<? extends BalanceFeeEntity> type, PathMetadata metadata, PathInits inits) {
        // super runs first so the fee-only field initializers can read this instance's metadata
        // before the body copies the shared paths.
        super(type, metadata, inits);
        // Passing this subtype's own class as the type keeps the shared paths typed to the fee
        // entity while they render as the balance's properties.
        this._super = new QBalanceEntity(type, metadata, inits);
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
