/*
 * Querydsl path model for ClosingDateEntity, with a date path for closingDate, a description
 * string, a nested path to the owning branch and the paths inherited through
 * QAbstractGenIdtEntity. The nested ownerBranch model is built only when the supplied PathInits
 * ask for it, so its presence depends on which constructor and inits were used.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QClosingDateEntity is a Querydsl query type for ClosingDateEntity
 */
@SuppressWarnings("all")
public class QClosingDateEntity extends EntityPathBase<ClosingDateEntity> {

    private static final long serialVersionUID = 1553216031L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QClosingDateEntity closingDateEntity = new QClosingDateEntity("closingDateEntity");

    public final QAbstractGenIdtEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * DatePath over LocalDate supports before, after, between and similar comparisons, so range
     * filters on closing days need no conversion.
     */
    public final DatePath<LocalDate> closingDate = createDate("closingDate", LocalDate.class);

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    public final StringPath description = createString("description");

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> id;

    /**
     * Null when the inits did not mark ownerBranch as initialized; calling ownerBranch.name then
     * throws NullPointerException.
     */
    public final QBranchEntity ownerBranch;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> version;

    public QClosingDateEntity(String variable) {
        this(ClosingDateEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QClosingDateEntity(Path<? extends ClosingDateEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QClosingDateEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QClosingDateEntity(PathMetadata metadata, PathInits inits) {
        this(ClosingDateEntity.class, metadata, inits);
    }

    public QClosingDateEntity(Class<? extends ClosingDateEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // The nested QBranchEntity gets metadata from forProperty("ownerBranch"), so its paths
        // render under closingDateEntity.ownerBranch. It receives only the sub-inits for that
        // property, which limits how deep nesting goes.
        this.ownerBranch = inits.isInitialized("ownerBranch") ? new QBranchEntity(forProperty("ownerBranch"), inits.get("ownerBranch")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
