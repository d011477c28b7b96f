/*
 * Querydsl query type for theme entities, with paths for name, description, date range,
 * responsibility, material and float group ids, flags and placements. Bookkeeping paths come from
 * a parent query type on the same metadata. The responsible branch is a nested QBranchEntity built
 * only when the inits mark it, while placements is an ordered list path.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QThemeEntity is a Querydsl query type for ThemeEntity
 */
public class QThemeEntity extends EntityPathBase<ThemeEntity> {

    private static final long serialVersionUID = 945542181;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance; with INITS its responsibleBranch path is built, so it can be
     * dereferenced directly.
     */
    public static final QThemeEntity themeEntity = new QThemeEntity("themeEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final com.lorrovik.dl.domain.QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    public final NumberPath<Long> floatGroupId = createNumber("floatGroupId", Long.class);

    /**
     * fromDate and toDate are separate date paths; a range filter combines them, e.g.
     * fromDate.loe(day).and(toDate.goe(day)) for themes covering a given day.
     */
    public final DatePath<java.time.LocalDate> fromDate = createDate("fromDate", java.time.LocalDate.class);

    // inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> materialGroupId = createNumber("materialGroupId", Long.class);

    public final StringPath name = createString("name");

    /**
     * List path, so besides any() a query can address a position with get(index), for example
     * get(0) for the first placement.
     */
    public final ListPath<PlacementEntity, QPlacementEntity> placements = this.<PlacementEntity, QPlacementEntity>createList("placements", PlacementEntity.class, QPlacementEntity.class, PathInits.DIRECT2);

    /**
     * Boolean paths for the recurrence and check-in flags are filtered with isTrue(), isFalse() or
     * eq(value).
     */
    public final BooleanPath recurrent = createBoolean("recurrent");

    public final BooleanPath removeRelationOnCheckin = createBoolean("removeRelationOnCheckin");

    public final StringPath responsible = createString("responsible");

    /**
     * Null when the inits passed to the constructor do not mark this property.
     */
    public final QBranchEntity responsibleBranch;

    public final DatePath<java.time.LocalDate> toDate = createDate("toDate", java.time.LocalDate.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QThemeEntity(String variable) {
        this(ThemeEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QThemeEntity(Path<? extends ThemeEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QThemeEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QThemeEntity(PathMetadata metadata, PathInits inits) {
        this(ThemeEntity.class, metadata, inits);
    }

    /**
     * The only constructor assigning the final fields; every other constructor delegates here, so
     * the parent type is always built before the inherited fields alias it.
     */
    public QThemeEntity(Class<? extends ThemeEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // From the root instance DIRECT2 builds this reference, and inits.get passes one remaining
        // level on to the branch's own direct references.
        this.responsibleBranch = inits.isInitialized("responsibleBranch") ? new QBranchEntity(forProperty("responsibleBranch"), inits.get("responsibleBranch")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
