/*
 * Typed Querydsl paths for a rule tied to a loaner group. The rule holds scalar criteria (loaner
 * type, age bounds, blocked and membership state and two operator enums) and lists of plain values
 * (countries, municipality ids, membership category ids, blocked reasons). loanerGroup is its one
 * association path. It is built in the constructor from the received PathInits, the same way
 * QLoanerGroupEntity builds its parent. The inherited paths come from a QAbstractGenIdtEntity on
 * the same metadata.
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
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerGroupRuleEntity is a Querydsl query type for LoanerGroupRuleEntity
 */
public class QLoanerGroupRuleEntity extends EntityPathBase<LoanerGroupRuleEntity> {

    private static final long serialVersionUID = -1468161571L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoanerGroupRuleEntity loanerGroupRuleEntity = new QLoanerGroupRuleEntity("loanerGroupRuleEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    /**
     * Lists of plain values; the second type argument is the path class for each element, so
     * blockedReasons.any() is a StringPath and allows string operations such as startsWith.
     */
    public final ListPath<String, StringPath> blockedReasons = this.<String, StringPath>createList("blockedReasons", String.class, StringPath.class, PathInits.DIRECT2);

    public final EnumPath<BlockedState> blockedState = createEnum("blockedState", BlockedState.class);

    /**
     * EnumPath.class is passed raw because a class literal cannot carry the Country argument; the
     * declared field type restores it.
     */
    public final ListPath<Country, EnumPath<Country>> countries = this.<Country, EnumPath<Country>>createList("countries", Country.class, EnumPath.class, PathInits.DIRECT2);

    public final EnumPath<LoanerGroupRuleOperator> countryOperator = createEnum("countryOperator", LoanerGroupRuleOperator.class);

    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    public final NumberPath<Long> id;

    public final QLoanerGroupEntity loanerGroup;

    public final EnumPath<LoanerType> loanerType = createEnum("loanerType", LoanerType.class);

    /**
     * To match an age of 30 a query can use minimumAge.loe(30).and(maximumAge.goe(30)); rows with
     * a null bound fail that test.
     */
    public final NumberPath<Integer> maximumAge = createNumber("maximumAge", Integer.class);

    public final ListPath<Long, NumberPath<Long>> membershipCategoryIds = this.<Long, NumberPath<Long>>createList("membershipCategoryIds", Long.class, NumberPath.class, PathInits.DIRECT2);

    public final EnumPath<MembershipState> membershipState = createEnum("membershipState", MembershipState.class);

    public final NumberPath<Integer> minimumAge = createNumber("minimumAge", Integer.class);

    public final EnumPath<LoanerGroupRuleOperator> municipalityIdOperator = createEnum("municipalityIdOperator", LoanerGroupRuleOperator.class);

    public final ListPath<Long, NumberPath<Long>> municipalityIds = this.<Long, NumberPath<Long>>createList("municipalityIds", Long.class, NumberPath.class, PathInits.DIRECT2);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QLoanerGroupRuleEntity(String variable) {
        this(LoanerGroupRuleEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerGroupRuleEntity(Path<? extends LoanerGroupRuleEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerGroupRuleEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerGroupRuleEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerGroupRuleEntity.class, metadata, inits);
    }

    public QLoanerGroupRuleEntity(Class<? extends LoanerGroupRuleEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Gets DIRECT from the static root, so loanerGroupRuleEntity.loanerGroup.parent exists but
        // loanerGroup.parent.parent is null; on a path from non-root metadata loanerGroup itself
        // is null.
        this.loanerGroup = inits.isInitialized("loanerGroup") ? new QLoanerGroupEntity(forProperty("loanerGroup"), inits.get("loanerGroup")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
