/*
 * Querydsl query type for DepartmentDescriptorEntity, whose only own property path is
 * departmentAffiliation. Everything else, from agencyId and name to the type enum path, is
 * inherited through a QPlacementDescriptorEntity built in the constructor over the same metadata.
 * Queries written against placement descriptors and against departments therefore resolve these
 * properties identically.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QDepartmentDescriptorEntity is a Querydsl query type for DepartmentDescriptorEntity
 */
@SuppressWarnings("all")
public class QDepartmentDescriptorEntity extends EntityPathBase<DepartmentDescriptorEntity> {

    private static final long serialVersionUID = -642942613L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default instance aliased "departmentDescriptorEntity".
     */
    public static final QDepartmentDescriptorEntity departmentDescriptorEntity = new QDepartmentDescriptorEntity("departmentDescriptorEntity");

    /**
     * The superclass model here is QPlacementDescriptorEntity, not QAbstractGenIdtEntity, which is
     * why agencyId, name, shortName and type appear among the inherited fields.
     */
    public final QPlacementDescriptorEntity _super;

    // inherited
    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    public final com.querydsl.core.types.dsl.EnumPath<com.lorrovik.dl.stockmanagement.domain.DepartmentAffiliationType> departmentAffiliation = createEnum("departmentAffiliation", com.lorrovik.dl.stockmanagement.domain.DepartmentAffiliationType.class);

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> id;

    // inherited
    public final StringPath name;

    // inherited
    public final StringPath shortName;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final com.querydsl.core.types.dsl.EnumPath<com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType> type;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> version;

    public QDepartmentDescriptorEntity(String variable) {
        this(DepartmentDescriptorEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QDepartmentDescriptorEntity(Path<? extends DepartmentDescriptorEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDepartmentDescriptorEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDepartmentDescriptorEntity(PathMetadata metadata, PathInits inits) {
        this(DepartmentDescriptorEntity.class, metadata, inits);
    }

    /**
     * Builds the placement descriptor model first, then copies each of its nine inherited paths
     * into the final fields here. departmentAffiliation was already set by its initializer once
     * super returned.
     */
    public QDepartmentDescriptorEntity(Class<? extends DepartmentDescriptorEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QPlacementDescriptorEntity(type, metadata, inits);
        this.agencyId = _super.agencyId;
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.name = _super.name;
        this.shortName = _super.shortName;
        this.transitionGuid = _super.transitionGuid;
        // this. is required here: the constructor parameter named type is a Class and hides the
        // field, so a bare type would refer to the parameter.
        this.type = _super.type;
        this.version = _super.version;
    }

}
