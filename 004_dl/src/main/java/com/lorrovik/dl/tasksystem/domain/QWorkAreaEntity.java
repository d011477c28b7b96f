/*
 * Typed query paths for WorkAreaEntity: agency, name, description and the set of employee ids. The
 * inherited identity, version, deletion and audit paths are copied from a QAbstractGenIdtEntity on
 * the same metadata. QAutoTaskEntity builds an instance of this class under its workArea property,
 * so the same fields then render as a path reached from an auto task.
 */
package com.lorrovik.dl.tasksystem.domain;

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
 * QWorkAreaEntity is a Querydsl query type for WorkAreaEntity
 */
public class QWorkAreaEntity extends EntityPathBase<WorkAreaEntity> {

    private static final long serialVersionUID = 284143487L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance with alias workAreaEntity, for queries that select work areas directly.
     */
    public static final QWorkAreaEntity workAreaEntity = new QWorkAreaEntity("workAreaEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    /**
     * Element collection of Long ids; contains(id) tests membership, and any() exposes a single
     * element for comparisons.
     */
    public final SetPath<Long, NumberPath<Long>> employeeIds = this.<Long, NumberPath<Long>>createSet("employeeIds", Long.class, NumberPath.class, PathInits.DIRECT2);

    public final NumberPath<Long> id;

    public final StringPath name = createString("name");

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QWorkAreaEntity(String variable) {
        this(WorkAreaEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, keeping its runtime type and metadata; the inits come from
     * PathInits.getFor with INITS as the root setting.
     */
    public QWorkAreaEntity(Path<? extends WorkAreaEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkAreaEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkAreaEntity(PathMetadata metadata, PathInits inits) {
        this(WorkAreaEntity.class, metadata, inits);
    }

    /**
     * Every other constructor ends here; _super must be created before the shared fields are
     * copied from it.
     */
    public QWorkAreaEntity(Class<? extends WorkAreaEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
