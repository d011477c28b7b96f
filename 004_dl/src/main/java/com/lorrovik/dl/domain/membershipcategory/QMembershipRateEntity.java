/*
 * Querydsl query type for membership rates, exposing the age bounds, money rate, VAT percentage
 * and owning category as typed paths for filtering and sorting. Every constructor ends in the
 * three-argument one. There, the inherited fields come from the superclass query type, and the
 * audit trail and category link exist only when the inits allow.
 */
package com.lorrovik.dl.domain.membershipcategory;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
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
 * QMembershipRateEntity is a Querydsl query type for MembershipRateEntity
 */
public class QMembershipRateEntity extends EntityPathBase<MembershipRateEntity> {

    private static final long serialVersionUID = -1140947113L;

    /**
     * DIRECT2 lets a query reach two levels out from the root. For example,
     * membershipRateEntity.membershipCategory.nextMembershipCategory exists, but that category's
     * own nextMembershipCategory is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QMembershipRateEntity membershipRateEntity = new QMembershipRateEntity("membershipRateEntity");

    public final QAbstractGenIdtEntity _super;

    public final NumberPath<Integer> ageFrom = createNumber("ageFrom", Integer.class);

    public final NumberPath<Integer> ageTo = createNumber("ageTo", Integer.class);

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final QMembershipCategoryEntity membershipCategory;

    /**
     * Money sits behind a simple path, so it supports only generic operations such as equality, in
     * and null checks, not arithmetic.
     */
    public final SimplePath<Money> rate = createSimple("rate", Money.class);

    public final NumberPath<Integer> rateVatPercentage = createNumber("rateVatPercentage", Integer.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMembershipRateEntity(String variable) {
        this(MembershipRateEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMembershipRateEntity(Path<? extends MembershipRateEntity> path) {
        // getFor returns INITS only for a root path, so a rate path built on a property path
        // leaves auditTrail and membershipCategory null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMembershipRateEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMembershipRateEntity(PathMetadata metadata, PathInits inits) {
        this(MembershipRateEntity.class, metadata, inits);
    }

    public QMembershipRateEntity(Class<? extends MembershipRateEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = inits.isInitialized("auditTrail") ? new QAuditTrail(forProperty("auditTrail")) : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Null unless the inits mark it initialised; when present, the category carries the
        // narrower inits for this property.
        this.membershipCategory = inits.isInitialized("membershipCategory") ? new QMembershipCategoryEntity(forProperty("membershipCategory"), inits.get("membershipCategory")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
