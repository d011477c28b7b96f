/*
 * Querydsl query type for membership categories: each public path field names one entity property,
 * so queries can filter and sort on it with type checks. Every constructor ends in the
 * three-argument one. That constructor builds the superclass paths, then builds the audit trail
 * and the self-referencing next category only where the PathInits allow. The static instance is
 * the default root.
 */
package com.lorrovik.dl.domain.membershipcategory;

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
 * QMembershipCategoryEntity is a Querydsl query type for MembershipCategoryEntity
 */
public class QMembershipCategoryEntity extends EntityPathBase<MembershipCategoryEntity> {

    private static final long serialVersionUID = -130248971L;

    /**
     * DIRECT2 initialises linked paths two levels deep, which stops the self-reference from
     * recursing forever: from the root, nextMembershipCategory.nextMembershipCategory exists, but
     * its own nextMembershipCategory is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Its variable name is the query alias; a query that needs this entity twice must build a
     * second instance with another name.
     */
    public static final QMembershipCategoryEntity membershipCategoryEntity = new QMembershipCategoryEntity("membershipCategoryEntity");

    /**
     * Superclass paths on the same metadata, so the inherited fields below address this entity's
     * own properties.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath automaticTransferToNextCategory = createBoolean("automaticTransferToNextCategory");

    public final BooleanPath defaultMembership = createBoolean("defaultMembership");

    //inherited
    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    public final BooleanPath directDebit = createBoolean("directDebit");

    //inherited
    public final NumberPath<Long> id;

    /**
     * Rate elements also use DIRECT2, so each rate's membershipCategory path is initialised.
     */
    public final ListPath<MembershipRateEntity, QMembershipRateEntity> membershipRates = this.<MembershipRateEntity, QMembershipRateEntity>createList("membershipRates", MembershipRateEntity.class, QMembershipRateEntity.class, PathInits.DIRECT2);

    public final StringPath name = createString("name");

    /**
     * Null when the inits do not mark it initialised; dereferencing it then throws
     * NullPointerException.
     */
    public final QMembershipCategoryEntity nextMembershipCategory;

    public final BooleanPath notificationBeforeExpiration = createBoolean("notificationBeforeExpiration");

    public final BooleanPath notificationOnRateChange = createBoolean("notificationOnRateChange");

    public final EnumPath<TimeUnit> periodTimeUnit = createEnum("periodTimeUnit", TimeUnit.class);

    public final NumberPath<Integer> periodValue = createNumber("periodValue", Integer.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMembershipCategoryEntity(String variable) {
        this(MembershipCategoryEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMembershipCategoryEntity(Path<? extends MembershipCategoryEntity> path) {
        // getFor keeps INITS only for a root path; a property path gets default inits, leaving
        // auditTrail and nextMembershipCategory null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMembershipCategoryEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMembershipCategoryEntity(PathMetadata metadata, PathInits inits) {
        this(MembershipCategoryEntity.class, metadata, inits);
    }

    public QMembershipCategoryEntity(Class<? extends MembershipCategoryEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = inits.isInitialized("auditTrail") ? new QAuditTrail(forProperty("auditTrail")) : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // The nested category receives the sub-inits for this property, one level shallower, which
        // ends the recursion.
        this.nextMembershipCategory = inits.isInitialized("nextMembershipCategory") ? new QMembershipCategoryEntity(forProperty("nextMembershipCategory"), inits.get("nextMembershipCategory")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
