/*
 * Querydsl query type for LoanerLatestActivityTimeEntity, with typed paths for a loaner id, its
 * latest activity time, a deletion flag, transitionGuid and auditTrail. This type does not
 * delegate to a QAbstractGenIdtEntity and has no id or version paths. Its deleted and
 * transitionGuid paths are created directly from property names. loanerId is a plain number path
 * rather than an association, so linking it to a loaner needs an explicit join condition. The
 * constructors all lead to the three-argument one, which adds the auditTrail component path only
 * when PathInits mark it initialized.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerLatestActivityTimeEntity is a Querydsl query type for LoanerLatestActivityTimeEntity
 */
public class QLoanerLatestActivityTimeEntity extends EntityPathBase<LoanerLatestActivityTimeEntity> {

    private static final long serialVersionUID = -1084367801L;

    /**
     * DIRECT2 makes the root instance create auditTrail.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoanerLatestActivityTimeEntity loanerLatestActivityTimeEntity = new QLoanerLatestActivityTimeEntity("loanerLatestActivityTimeEntity");

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted = createBoolean("deleted");

    /**
     * LocalDateTime path, so recency checks such as latestActivityTime.before(cutoff) are typed at
     * compile time.
     */
    public final DateTimePath<java.time.LocalDateTime> latestActivityTime = createDateTime("latestActivityTime", java.time.LocalDateTime.class);

    /**
     * A Long value only, with no association path; compare it against a loaner's id path to relate
     * the two.
     */
    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final StringPath transitionGuid = createString("transitionGuid");

    public QLoanerLatestActivityTimeEntity(String variable) {
        this(LoanerLatestActivityTimeEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerLatestActivityTimeEntity(Path<? extends LoanerLatestActivityTimeEntity> path) {
        // Takes type and metadata from an existing path and picks inits through PathInits.getFor,
        // which returns INITS when the metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerLatestActivityTimeEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerLatestActivityTimeEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerLatestActivityTimeEntity.class, metadata, inits);
    }

    public QLoanerLatestActivityTimeEntity(Class<? extends LoanerLatestActivityTimeEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // auditTrail is built from forProperty("auditTrail") without inits, and remains null when
        // the inits exclude it.
        this.auditTrail = inits.isInitialized("auditTrail") ? new QAuditTrail(forProperty("auditTrail")) : null;
    }

}
