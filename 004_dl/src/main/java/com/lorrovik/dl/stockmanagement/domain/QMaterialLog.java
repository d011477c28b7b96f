/*
 * Provides typed query paths over material log entries: the action and its time, the material
 * state, agency and branch identifiers, the loaner number, and the ids of the material and the
 * loan. The three-argument constructor builds _super on the same metadata, copies the five
 * base-entity paths from it and creates the rest. Links to materials are plain Long ids, not
 * nested entity paths, so inits reaches only the supertype and base paths.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QMaterialLog is a Querydsl query type for MaterialLog
 */
public class QMaterialLog extends EntityPathBase<MaterialLog> {

    private static final long serialVersionUID = -713676362L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the variable name "materialLog"; a subquery over the log inside an
     * outer log query needs a second instance with another variable name.
     */
    public static final QMaterialLog materialLog = new QMaterialLog("materialLog");

    public final QAbstractGenIdtEntity _super;

    public final EnumPath<MaterialLogAction> action;

    public final DateTimePath<java.time.LocalDateTime> actionTime;

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId;

    //inherited
    public final QAuditTrail auditTrail;

    /**
     * branchId and destinationBranchId are separate BranchId paths on the same entity; compare
     * them with eq or in, since SimplePath gives no ordering.
     */
    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.BranchId> branchId;

    //inherited
    public final BooleanPath deleted;

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.BranchId> destinationBranchId;

    //inherited
    public final NumberPath<Long> id;

    public final StringPath loanerNumber;

    /**
     * A plain Long id, so joining to Material needs an explicit condition such as
     * materialLog.materialId.eq(material.id).
     */
    public final NumberPath<Long> materialId;

    public final NumberPath<Long> materialLoanId;

    /**
     * Uses the same MaterialState enum as QMaterial.state, so the state recorded in a log can be
     * compared with a material's current state.
     */
    public final EnumPath<MaterialState> materialState;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialLog(String variable) {
        this(MaterialLog.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialLog(Path<? extends MaterialLog> path) {
        // Keeps the given path's type and derives inits from its depth.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialLog(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialLog(PathMetadata metadata, PathInits inits) {
        this(MaterialLog.class, metadata, inits);
    }

    public QMaterialLog(Class<? extends MaterialLog> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must run before the inherited assignments, which read their paths from it.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.action = createEnum("action", MaterialLogAction.class);
        this.actionTime = createDateTime("actionTime", LocalDateTime.class);
        this.agencyId = createSimple("agencyId", AgencyId.class);
        this.auditTrail = _super.auditTrail;
        this.branchId = createSimple("branchId", BranchId.class);
        this.deleted = _super.deleted;
        this.destinationBranchId = createSimple("destinationBranchId", BranchId.class);
        this.id = _super.id;
        this.loanerNumber = createString("loanerNumber");
        this.materialId = createNumber("materialId", Long.class);
        this.materialLoanId = createNumber("materialLoanId", Long.class);
        this.materialState = createEnum("materialState", MaterialState.class);
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
