/*
 * Provides typed query paths for a loaner's bank data: account holder, BIC, IBAN and the owning
 * loaner's id. The last constructor, which the other four call, builds a QAbstractGenIdtEntity
 * over the same metadata. It then copies that object's audit, deletion, id, transition and version
 * paths into this type's fields.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerBankDataEntity is a Querydsl query type for LoanerBankDataEntity
 */
@SuppressWarnings("all")
public class QLoanerBankDataEntity extends EntityPathBase<LoanerBankDataEntity> {

    private static final long serialVersionUID = 1525955498L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoanerBankDataEntity loanerBankDataEntity = new QLoanerBankDataEntity("loanerBankDataEntity");

    public final QAbstractGenIdtEntity _super;

    public final StringPath accountHolder = createString("accountHolder");

    public final QAuditTrail auditTrail;

    public final StringPath bic = createString("bic");

    // inherited
    public final BooleanPath deleted;

    public final StringPath iban = createString("iban");

    // inherited
    public final NumberPath<Long> id;

    /**
     * The loaner is referenced through a numeric id path, not a nested QLoanerEntity, so filtering
     * by loaner compares Long values and does not depend on inits.
     */
    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QLoanerBankDataEntity(String variable) {
        this(LoanerBankDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Copies type and metadata from an existing path; inits come from PathInits.getFor, which
     * depends on whether that metadata is a root.
     */
    public QLoanerBankDataEntity(Path<? extends LoanerBankDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerBankDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerBankDataEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerBankDataEntity.class, metadata, inits);
    }

    public QLoanerBankDataEntity(Class<? extends LoanerBankDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must be assigned before the copies that follow, since each one reads a field of it.
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
