/*
 * Typed query paths for AutoTaskEntity, used to build Querydsl predicates and joins without string
 * property names. The inherited id, version, deleted, transitionGuid and audit paths come from a
 * QAbstractGenIdtEntity built on the same metadata. They are copied into public fields, so both
 * names reach the same path objects. The workArea relation is a nested QWorkAreaEntity built under
 * this path, so expressions such as autoTaskEntity.workArea.agencyId resolve through that
 * relation.
 */
package com.lorrovik.dl.tasksystem.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAutoTaskEntity is a Querydsl query type for AutoTaskEntity
 */
public class QAutoTaskEntity extends EntityPathBase<AutoTaskEntity> {

    private static final long serialVersionUID = -1440783467L;

    /**
     * DIRECT2 builds entity-valued properties two levels deep from a root instance; past that
     * depth they are left null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance with alias autoTaskEntity; a query that needs this entity twice must
     * create a second instance with another variable name.
     */
    public static final QAutoTaskEntity autoTaskEntity = new QAutoTaskEntity("autoTaskEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final EnumPath<TaskPriority> taskPriority = createEnum("taskPriority", TaskPriority.class);

    public final EnumPath<TaskType> taskType = createEnum("taskType", TaskType.class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public final QWorkAreaEntity workArea;

    public QAutoTaskEntity(String variable) {
        this(AutoTaskEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAutoTaskEntity(Path<? extends AutoTaskEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAutoTaskEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAutoTaskEntity(PathMetadata metadata, PathInits inits) {
        this(AutoTaskEntity.class, metadata, inits);
    }

    public QAutoTaskEntity(Class<? extends AutoTaskEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
        // workArea is null when the inits do not cover it, so navigating through it on a deeply
        // nested instance throws NullPointerException.
        this.workArea = inits.isInitialized("workArea") ? new QWorkAreaEntity(forProperty("workArea"), inits.get("workArea")) : null;
    }

}
