/*
 * Querydsl query type for EconomyAccountEntity, giving typed paths over its columns, flags, enums,
 * lists and the self-referencing sourceAccount link. Inherited columns such as id, version and
 * deleted come from a parent-type query path built on the same metadata, so they refer to the same
 * query variable. Nested entity paths are created only as deep as the PathInits setting allows.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.economy.api.classifications.PosteringArt;
import com.lorrovik.dl.economy.api.classifications.PosteringKonto;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

public class QEconomyAccountEntity extends EntityPathBase<EconomyAccountEntity> {

    private static final long serialVersionUID = -441320982L;

    /**
     * Default depth for nested entity paths, used when a constructor gets no explicit PathInits;
     * links deeper than this are left null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias; a query that joins an account to its source account needs a second instance
     * with a different variable name, such as one made through the String constructor.
     */
    public static final QEconomyAccountEntity economyAccountEntity = new QEconomyAccountEntity("economyAccountEntity");

    /**
     * Query path for the parent entity type, sharing this path's metadata; the inherited fields
     * below are copied from it rather than created again.
     */
    public final QAbstractGenIdtEntity _super;

    public final StringPath accountName = createString("accountName");

    public final StringPath accountNumber = createString("accountNumber");

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    public final BooleanPath compensationAccount = createBoolean("compensationAccount");

    // inherited
    public final BooleanPath deleted;

    public final StringPath externalAccountInformation = createString("externalAccountInformation");

    public final EnumPath<ExternalEconomyAccountType> externalAccountType = createEnum("externalAccountType", ExternalEconomyAccountType.class);

    public final BooleanPath feeAccount = createBoolean("feeAccount");

    // inherited
    public final NumberPath<Long> id;

    public final BooleanPath invoiceReminderAccount = createBoolean("invoiceReminderAccount");

    public final BooleanPath materialAccount = createBoolean("materialAccount");

    public final BooleanPath membershipAccount = createBoolean("membershipAccount");

    public final ListPath<EconomyPeriodEntity, QEconomyPeriodEntity> periods = this.<EconomyPeriodEntity, QEconomyPeriodEntity>createList("periods", EconomyPeriodEntity.class, QEconomyPeriodEntity.class, PathInits.DIRECT2);

    public final EnumPath<PosteringArt> posteringArt = createEnum("posteringArt", PosteringArt.class);

    public final EnumPath<PosteringKonto> posteringKonto = createEnum("posteringKonto", PosteringKonto.class);

    public final BooleanPath preparationAccount = createBoolean("preparationAccount");

    /**
     * Null when the PathInits in use do not initialise this property, so chained navigation such
     * as sourceAccount.accountName throws NullPointerException past the configured depth.
     */
    public final QEconomyAccountEntity sourceAccount;

    public final EnumPath<EconomyAccountState> state = createEnum("state", EconomyAccountState.class);

    public final ListPath<EconomyAccountEntity, QEconomyAccountEntity> subAccounts = this.<EconomyAccountEntity, QEconomyAccountEntity>createList("subAccounts", EconomyAccountEntity.class, QEconomyAccountEntity.class, PathInits.DIRECT2);

    // inherited
    public final StringPath transitionGuid;

    public final EnumPath<EconomyAccountType> type = createEnum("type", EconomyAccountType.class);

    // inherited
    public final NumberPath<Long> version;

    public QEconomyAccountEntity(String variable) {
        this(EconomyAccountEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, keeping its type and metadata and deriving the nested-path settings
     * for that metadata from INITS.
     */
    public QEconomyAccountEntity(Path<? extends EconomyAccountEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEconomyAccountEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEconomyAccountEntity(PathMetadata metadata, PathInits inits) {
        this(EconomyAccountEntity.class, metadata, inits);
    }

    /**
     * All constructors end here: the superclass call comes first, then the parent-type path is
     * built with the same type and metadata, and the final inherited fields, which have no
     * initialiser, are assigned from it.
     */
    public QEconomyAccountEntity(Class<? extends EconomyAccountEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.sourceAccount = inits.isInitialized("sourceAccount") ? new QEconomyAccountEntity(forProperty("sourceAccount"), inits.get("sourceAccount")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
