/*
 * Maps the persisted fields of MaterialLoanReminderEntity to Querydsl path expressions. It is the
 * one class here with a nested entity path: materialLoan, a full QMaterialLoanEntity. Whether that
 * nested path exists depends on the PathInits passed to the last constructor, which all other
 * constructors reach. The inherited fields come from a QAbstractGenIdtEntity path on the same
 * metadata.
 */
package com.lorrovik.dl.materialloan.domain;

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
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMaterialLoanReminderEntity is a Querydsl query type for MaterialLoanReminderEntity
 */
public class QMaterialLoanReminderEntity extends EntityPathBase<MaterialLoanReminderEntity> {

    private static final long serialVersionUID = -1945250387;

    /**
     * With DIRECT2 at the root, materialLoan is built, and so are the direct properties beneath
     * it. The static instance relies on this being assigned before it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QMaterialLoanReminderEntity materialLoanReminderEntity = new QMaterialLoanReminderEntity("materialLoanReminderEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    /**
     * Can be null, depending on the inits given to the constructor.
     */
    public final QMaterialLoanEntity materialLoan;

    /**
     * A Long path, so comparisons take long values, for example reminderCount.goe(2L).
     */
    public final NumberPath<Long> reminderCount = createNumber("reminderCount", Long.class);

    public final DatePath<java.time.LocalDate> returnDate = createDate("returnDate", java.time.LocalDate.class);

    public final StringPath transitionGuid;

    public final EnumPath<MaterialLoanReminderEntity.ReminderType> type = createEnum("type", MaterialLoanReminderEntity.ReminderType.class);

    //inherited
    public final NumberPath<Long> version;

    public QMaterialLoanReminderEntity(String variable) {
        // A root path from a variable name gets INITS, so materialLoan is initialized and
        // materialLoanReminderEntity.materialLoan.loanerId can be used directly.
        this(MaterialLoanReminderEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialLoanReminderEntity(Path<? extends MaterialLoanReminderEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialLoanReminderEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialLoanReminderEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialLoanReminderEntity.class, metadata, inits);
    }

    public QMaterialLoanReminderEntity(Class<? extends MaterialLoanReminderEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // forProperty makes the nested path a child of this one, and inits.get passes the next
        // level's depth down to it. If inits does not mark materialLoan as initialized, the field
        // stays null and dereferencing it throws NullPointerException.
        this.materialLoan = inits.isInitialized("materialLoan") ? new QMaterialLoanEntity(forProperty("materialLoan"), inits.get("materialLoan")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
