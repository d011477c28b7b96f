/*
 * Typed query paths for TaskEntity covering its scalar columns, its state, type and priority
 * enums, and its set of work-area ids. The inherited identity, version, deletion and audit paths
 * come from a QAbstractGenIdtEntity on the same metadata and are copied into public fields. No
 * property declared here is itself an entity path. The main constructor therefore uses the inits
 * only for the superclass and _super. Reaching work areas means matching workAreas ids rather than
 * navigating a relation.
 */
package com.lorrovik.dl.tasksystem.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QTaskEntity is a Querydsl query type for TaskEntity
 */
public class QTaskEntity extends EntityPathBase<TaskEntity> {

    private static final long serialVersionUID = 1581827974L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTaskEntity taskEntity = new QTaskEntity("taskEntity");

    /**
     * Path view of the inherited fields; its paths share this instance's metadata, so they render
     * against the same alias.
     */
    public final QAbstractGenIdtEntity _super;

    /**
     * SimplePath offers only generic operations such as eq and in for the identifier types, not
     * string or number functions.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final SimplePath<BranchId> branchId = createSimple("branchId", BranchId.class);

    /**
     * DatePath supports before, after and between on LocalDate, e.g.
     * deadline.before(LocalDate.now()).
     */
    public final DatePath<LocalDate> deadline = createDate("deadline", LocalDate.class);

    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    public final NumberPath<Long> id;

    public final StringPath info = createString("info");

    public final StringPath name = createString("name");

    public final EnumPath<TaskPriority> priority = createEnum("priority", TaskPriority.class);

    public final NumberPath<Long> responsibleEmployeeId = createNumber("responsibleEmployeeId", Long.class);

    public final EnumPath<TaskState> state = createEnum("state", TaskState.class);

    public final StringPath transitionGuid;

    public final EnumPath<TaskType> type = createEnum("type", TaskType.class);

    public final NumberPath<Long> version;

    /**
     * Holds plain Long ids, so filters use workAreas.contains(id) or any() rather than a join to
     * QWorkAreaEntity.
     */
    public final SetPath<Long, NumberPath<Long>> workAreas = this.<Long, NumberPath<Long>>createSet("workAreas", Long.class, NumberPath.class, PathInits.DIRECT2);

    public QTaskEntity(String variable) {
        this(TaskEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTaskEntity(Path<? extends TaskEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTaskEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTaskEntity(PathMetadata metadata, PathInits inits) {
        this(TaskEntity.class, metadata, inits);
    }

    public QTaskEntity(Class<? extends TaskEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
