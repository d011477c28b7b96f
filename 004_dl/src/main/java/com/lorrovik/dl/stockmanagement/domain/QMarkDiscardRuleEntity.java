/*
 * Maps a mark-discard rule entity to typed Querydsl paths. Its own paths cover day and loan-count
 * thresholds, descriptive text, a theme id, a set of material group ids and a set of placement
 * hierarchy entities. The shared id, version, deleted, transitionGuid and auditTrail paths come
 * from a QAbstractGenIdtEntity created over the same metadata in the five-argument constructor,
 * which every other constructor calls. markDiscardRuleEntity is the static default root.
 */
package com.lorrovik.dl.stockmanagement.domain;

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
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMarkDiscardRuleEntity is a Querydsl query type for MarkDiscardRuleEntity
 */
public class QMarkDiscardRuleEntity extends EntityPathBase<MarkDiscardRuleEntity> {

    private static final long serialVersionUID = 1898609609L;

    /**
     * DIRECT2 means a variable-built root has its direct properties, and their direct properties,
     * ready as path objects.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QMarkDiscardRuleEntity markDiscardRuleEntity = new QMarkDiscardRuleEntity("markDiscardRuleEntity");

    /**
     * Parent query type over identical metadata. It is the source of the inherited fields assigned
     * in the constructor.
     */
    public final QAbstractGenIdtEntity _super;

    /**
     * acquisitionDateOlderThanDays, belowNumberOfLoans and daysToCalculateNumberOfLoans are
     * Integer paths. They allow numeric comparisons, such as
     * acquisitionDateOlderThanDays.loe(days), inside predicates.
     */
    public final NumberPath<Integer> acquisitionDateOlderThanDays = createNumber("acquisitionDateOlderThanDays", Integer.class);

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    public final NumberPath<Integer> belowNumberOfLoans = createNumber("belowNumberOfLoans", Integer.class);

    public final NumberPath<Integer> daysToCalculateNumberOfLoans = createNumber("daysToCalculateNumberOfLoans", Integer.class);

    // inherited
    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    /**
     * Set of entities typed by QDiscardRulePlacementHierarchyEntity. Joining on it or calling
     * any() reaches each hierarchy row's paths, which are built with DIRECT2 depth.
     */
    public final SetPath<DiscardRulePlacementHierarchyEntity, QDiscardRulePlacementHierarchyEntity> discardRulePlacementHierarchies = this.<DiscardRulePlacementHierarchyEntity, QDiscardRulePlacementHierarchyEntity>createSet("discardRulePlacementHierarchies", DiscardRulePlacementHierarchyEntity.class, QDiscardRulePlacementHierarchyEntity.class, PathInits.DIRECT2);

    // inherited
    public final NumberPath<Long> id;

    /**
     * Set of plain Long ids rather than entities. materialGroupIds.contains(id) or any().eq(id)
     * tests membership without a join to a material group entity.
     */
    public final SetPath<Long, NumberPath<Long>> materialGroupIds = this.<Long, NumberPath<Long>>createSet("materialGroupIds", Long.class, NumberPath.class, PathInits.DIRECT2);

    public final StringPath name = createString("name");

    /**
     * Plain Long column, not an association, so comparing it needs no join.
     */
    public final NumberPath<Long> themeID = createNumber("themeID", Long.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QMarkDiscardRuleEntity(String variable) {
        this(MarkDiscardRuleEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMarkDiscardRuleEntity(Path<? extends MarkDiscardRuleEntity> path) {
        // Re-wraps a path of a compatible type, such as a join alias, keeping its metadata. The
        // nested depth follows from where that metadata sits relative to a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMarkDiscardRuleEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMarkDiscardRuleEntity(PathMetadata metadata, PathInits inits) {
        this(MarkDiscardRuleEntity.class, metadata, inits);
    }

    public QMarkDiscardRuleEntity(Class<? extends MarkDiscardRuleEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Builds the parent first, because every inherited assignment that follows reads from
        // _super.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
