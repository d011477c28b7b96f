/*
 * Typed Querydsl paths for a rule row holding three permission flags tied to a loaner group id and
 * a branch id within an agency. It declares no association paths of its own. The PathInits it
 * receives therefore go only to EntityPathBase and to the QAbstractGenIdtEntity whose id, version,
 * deleted, auditTrail and transitionGuid paths it reuses. Its constructor chain matches the other
 * entity paths: every public constructor leads to the three-argument one.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerGroupBranchRuleEntity is a Querydsl query type for LoanerGroupBranchRuleEntity
 */
public class QLoanerGroupBranchRuleEntity extends EntityPathBase<LoanerGroupBranchRuleEntity> {

    private static final long serialVersionUID = -1710513505L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoanerGroupBranchRuleEntity loanerGroupBranchRuleEntity = new QLoanerGroupBranchRuleEntity("loanerGroupBranchRuleEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath bookingPermissions = createBoolean("bookingPermissions");

    /**
     * branchId and loanerGroupId are plain Long columns, not association paths, so joining to a
     * group needs an explicit condition such as rule.loanerGroupId.eq(group.id).
     */
    public final NumberPath<Long> branchId = createNumber("branchId", Long.class);

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final NumberPath<Long> loanerGroupId = createNumber("loanerGroupId", Long.class);

    /**
     * These boolean paths combine directly into predicates, for example
     * loanPermissions.isTrue().and(reservationPermissions.isFalse()).
     */
    public final BooleanPath loanPermissions = createBoolean("loanPermissions");

    public final BooleanPath reservationPermissions = createBoolean("reservationPermissions");

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QLoanerGroupBranchRuleEntity(String variable) {
        this(LoanerGroupBranchRuleEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerGroupBranchRuleEntity(Path<? extends LoanerGroupBranchRuleEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerGroupBranchRuleEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerGroupBranchRuleEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerGroupBranchRuleEntity.class, metadata, inits);
    }

    public QLoanerGroupBranchRuleEntity(Class<? extends LoanerGroupBranchRuleEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built on the same metadata, so the copied inherited paths name the same query variable
        // as this path.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
