/*
 * Querydsl path model for DiscardRulePlacementHierarchyEntity. Besides agencyId and the inherited
 * QAbstractGenIdtEntity paths, it holds six nested entity paths: a branch, a department, a
 * section, a location, a sublocation and a mark discard rule. Each nested model is created in the
 * constructor only if the PathInits mark that property, and it is handed the property's own
 * sub-inits. How far a chain like discardRulePlacementHierarchyEntity.branch.name can be followed
 * is therefore decided by the inits in use.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QDiscardRulePlacementHierarchyEntity is a Querydsl query type for DiscardRulePlacementHierarchyEntity
 */
@SuppressWarnings("all")
public class QDiscardRulePlacementHierarchyEntity extends EntityPathBase<DiscardRulePlacementHierarchyEntity> {

    private static final long serialVersionUID = -2121531962L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QDiscardRulePlacementHierarchyEntity discardRulePlacementHierarchyEntity = new QDiscardRulePlacementHierarchyEntity("discardRulePlacementHierarchyEntity");

    public final QAbstractGenIdtEntity _super;

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * Like the other five nested paths below, this is null unless its property was initialized;
     * dereferencing a null nested path throws NullPointerException.
     */
    public final QBranchEntity branch;

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    /**
     * Typed as the department descriptor model, so department exposes departmentAffiliation plus
     * the placement descriptor paths inherited there.
     */
    public final QDepartmentDescriptorEntity department;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> id;

    public final QLocationDescriptorEntity location;

    public final QMarkDiscardRuleEntity markDiscardRule;

    public final QSectionDescriptorEntity section;

    public final QSublocationDescriptorEntity sublocation;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> version;

    public QDiscardRulePlacementHierarchyEntity(String variable) {
        this(DiscardRulePlacementHierarchyEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QDiscardRulePlacementHierarchyEntity(Path<? extends DiscardRulePlacementHierarchyEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDiscardRulePlacementHierarchyEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDiscardRulePlacementHierarchyEntity(PathMetadata metadata, PathInits inits) {
        this(DiscardRulePlacementHierarchyEntity.class, metadata, inits);
    }

    public QDiscardRulePlacementHierarchyEntity(Class<? extends DiscardRulePlacementHierarchyEntity> type, PathMetadata metadata, PathInits inits) {
        // Each nested path is created with forProperty(name), so it is prefixed by that property
        // in generated queries. It also gets inits.get(name), so a nested model starts from the
        // inits for its own position rather than from the root's.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.branch = inits.isInitialized("branch") ? new QBranchEntity(forProperty("branch"), inits.get("branch")) : null;
        this.deleted = _super.deleted;
        this.department = inits.isInitialized("department") ? new QDepartmentDescriptorEntity(forProperty("department"), inits.get("department")) : null;
        this.id = _super.id;
        this.location = inits.isInitialized("location") ? new QLocationDescriptorEntity(forProperty("location"), inits.get("location")) : null;
        // markDiscardRule is built the same way as the placement paths, and its nesting depth is
        // likewise bounded by the sub-inits it receives.
        this.markDiscardRule = inits.isInitialized("markDiscardRule") ? new QMarkDiscardRuleEntity(forProperty("markDiscardRule"), inits.get("markDiscardRule")) : null;
        this.section = inits.isInitialized("section") ? new QSectionDescriptorEntity(forProperty("section"), inits.get("section")) : null;
        this.sublocation = inits.isInitialized("sublocation") ? new QSublocationDescriptorEntity(forProperty("sublocation"), inits.get("sublocation")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
