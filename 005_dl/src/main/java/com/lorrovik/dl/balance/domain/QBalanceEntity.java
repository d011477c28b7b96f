/*
 * Describes the balance entity's stored properties as typed Querydsl path objects, so queries can
 * name them through fields instead of strings. Each path is created against this instance's
 * metadata, so the static balanceEntity root and any alias built through a constructor each get
 * their own set of paths. Properties of the identity base type are not created here. They are
 * taken from a _super path built on the same metadata. The two transaction references are built
 * only when the init settings ask for them. Every constructor ends in the three-argument one.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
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

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * QBalanceEntity is a Querydsl query type for BalanceEntity
 */
@SuppressWarnings("serial")
public class QBalanceEntity extends EntityPathBase<BalanceEntity> {

    private static final long serialVersionUID = -615199851L;

    /**
     * DIRECT2 asks for direct references and those one level beneath them to be built. Any
     * reference past that depth stays null, which bounds how deep the nested paths go.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root whose variable name becomes the alias in rendered queries. Two roots with the
     * same name render as the same variable, so a self-join needs a second instance made with a
     * different name through the String constructor.
     */
    public static final QBalanceEntity balanceEntity = new QBalanceEntity("balanceEntity");

    /**
     * Path for the identity base type, sharing this instance's type, metadata and inits. The id,
     * version, deleted, transitionGuid and auditTrail fields below are assigned from it, so
     * balanceEntity.id and balanceEntity._super.id are the same object.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final DatePath<LocalDate> balanceDate = createDate("balanceDate", LocalDate.class);

    /**
     * Element paths of this list, reached through any() or get(), are always built with DIRECT2,
     * whatever inits were passed to this instance.
     */
    public final ListPath<BalanceMaterialLoanEntity, QBalanceMaterialLoanEntity> balanceMaterialLoans = this.<BalanceMaterialLoanEntity, QBalanceMaterialLoanEntity>createList("balanceMaterialLoans", BalanceMaterialLoanEntity.class, QBalanceMaterialLoanEntity.class, PathInits.DIRECT2);

    public final EnumPath<BalanceSubtype> balanceSubtype = createEnum("balanceSubtype", BalanceSubtype.class);

    public final ListPath<BalanceTransactionEntity, QBalanceTransactionEntity> balanceTransactions = this.<BalanceTransactionEntity, QBalanceTransactionEntity>createList("balanceTransactions", BalanceTransactionEntity.class, QBalanceTransactionEntity.class, PathInits.DIRECT2);

    public final EnumPath<BalanceType> balanceType = createEnum("balanceType", BalanceType.class);

    public final NumberPath<Long> billId = createNumber("billId", Long.class);

    public final NumberPath<Long> billNumber = createNumber("billNumber", Long.class);

    public final BooleanPath compensation = createBoolean("compensation");

    /**
     * Null unless the inits mark creationBalanceTransaction as initialized. Code that navigates
     * through it on an instance built with shallower inits fails with NullPointerException while
     * the query is being built.
     */
    public final QBalanceTransactionEntity creationBalanceTransaction;

    public final BooleanPath deleted;

    public final DatePath<LocalDate> dueDate = createDate("dueDate", LocalDate.class);

    public final BooleanPath exemptedFromDebtorSync = createBoolean("exemptedFromDebtorSync");

    public final NumberPath<Long> financialResponsibleId = createNumber("financialResponsibleId", Long.class);

    public final NumberPath<Long> id;

    public final DateTimePath<LocalDateTime> lastStateChangeTime = createDateTime("lastStateChangeTime", LocalDateTime.class);

    public final QBalanceTransactionEntity latestBalanceTransaction;

    public final DatePath<LocalDate> loanDate = createDate("loanDate", LocalDate.class);

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final StringPath migratedBillNumber = createString("migratedBillNumber");

    public final StringPath notes = createString("notes");

    public final BooleanPath notSentToDebtorSystem = createBoolean("notSentToDebtorSystem");

    public final ListPath<BalanceTransactionEntity, QBalanceTransactionEntity> orCreateBalanceTransactions = this.<BalanceTransactionEntity, QBalanceTransactionEntity>createList("orCreateBalanceTransactions", BalanceTransactionEntity.class, QBalanceTransactionEntity.class, PathInits.DIRECT2);

    /**
     * Money amounts are SimplePath fields, which offer equality, membership and null tests but no
     * ordering or arithmetic. Range filters or sums over these amounts cannot be written through
     * these fields.
     */
    public final SimplePath<Money> paidAmountVatIncl = createSimple("paidAmountVatIncl", Money.class);

    public final SimplePath<Money> principalAmount = createSimple("principalAmount", Money.class);

    public final SimplePath<Money> reducedAmount = createSimple("reducedAmount", Money.class);

    public final SimplePath<Money> remainingAmountFromTransactions = createSimple("remainingAmountFromTransactions", Money.class);

    public final SimplePath<Money> remainingAmountVatIncl = createSimple("remainingAmountVatIncl", Money.class);

    public final DatePath<LocalDate> returnDate = createDate("returnDate", LocalDate.class);

    public final BooleanPath sentToDebtorSystem = createBoolean("sentToDebtorSystem");

    public final EnumPath<BalanceState> state = createEnum("state", BalanceState.class);

    public final StringPath text = createString("text");

    public final ListPath<BalanceTransactionEntity, QBalanceTransactionEntity> transactions = this.<BalanceTransactionEntity, QBalanceTransactionEntity>createList("transactions", BalanceTransactionEntity.class, QBalanceTransactionEntity.class, PathInits.DIRECT2);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public final SimplePath<Money> writtenOffAmount = createSimple("writtenOffAmount", Money.class);

    public QBalanceEntity(String variable) {
        // Root constructor: the variable name becomes the query alias and INITS applies in full.
        this(BalanceEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBalanceEntity(Path<? extends BalanceEntity> path) {
        // Wraps an existing path such as an alias. PathInits.getFor returns INITS when the
        // metadata is a root and shallower settings when it sits under another path, so a nested
        // wrapper builds fewer references.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalanceEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalanceEntity(PathMetadata metadata, PathInits inits) {
        this(BalanceEntity.class, metadata, inits);
    }

    /**
     * super must run first because it sets the metadata that forProperty and the field
     * initializers read. The initializers run before this body, so the createX paths above already
     * exist when _super is built.
     */
    public QBalanceEntity(Class<? extends BalanceEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built with the same type, metadata and inits, so the shared paths render exactly as this
        // entity's own would.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // The nested path is created under this path's metadata with the child inits from
        // inits.get. Each hop therefore spends one level of the depth budget. From the static
        // root, this transaction's own references are built, but theirs are not.
        this.creationBalanceTransaction = inits.isInitialized("creationBalanceTransaction") ? new QBalanceTransactionEntity(forProperty("creationBalanceTransaction"), inits.get("creationBalanceTransaction")) : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.latestBalanceTransaction = inits.isInitialized("latestBalanceTransaction") ? new QBalanceTransactionEntity(forProperty("latestBalanceTransaction"), inits.get("latestBalanceTransaction")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
