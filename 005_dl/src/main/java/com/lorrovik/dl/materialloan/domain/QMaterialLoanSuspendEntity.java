/*
 * Maps the persisted fields of MaterialLoanSuspendEntity to Querydsl path expressions. The
 * suspended loan is referenced only through the number path materialLoanId, not a nested entity
 * path, so queries link the two by comparing it with QMaterialLoanEntity.id. Every constructor
 * ends in the last one, which builds a QAbstractGenIdtEntity path on the same metadata and shares
 * its inherited fields.
 */
package com.lorrovik.dl.materialloan.domain;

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
 * QMaterialLoanSuspendEntity is a Querydsl query type for MaterialLoanSuspendEntity
 */
public class QMaterialLoanSuspendEntity extends EntityPathBase<MaterialLoanSuspendEntity> {

    private static final long serialVersionUID = 50084231;

    /**
     * Declared before the static instance so that it is already assigned when that instance is
     * built during class initialization.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QMaterialLoanSuspendEntity materialLoanSuspendEntity = new QMaterialLoanSuspendEntity("materialLoanSuspendEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final NumberPath<Long> materialLoanId = createNumber("materialLoanId", Long.class);

    public final StringPath note = createString("note");

    /**
     * Comparisons take LoanSuspensionReason constants, for example suspendReason.in(a, b).
     */
    public final EnumPath<LoanSuspensionReason> suspendReason = createEnum("suspendReason", LoanSuspensionReason.class);

    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialLoanSuspendEntity(String variable) {
        // Turns the variable name into root metadata and applies INITS.
        this(MaterialLoanSuspendEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialLoanSuspendEntity(Path<? extends MaterialLoanSuspendEntity> path) {
        // Uses the type and metadata of an existing path, and PathInits picks the depth for that
        // position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialLoanSuspendEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialLoanSuspendEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialLoanSuspendEntity.class, metadata, inits);
    }

    public QMaterialLoanSuspendEntity(Class<? extends MaterialLoanSuspendEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Created after super, so its fields use the same metadata. The assignments below make id
        // and _super.id the same object.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
