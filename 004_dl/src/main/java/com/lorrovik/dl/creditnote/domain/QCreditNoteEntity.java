/*
 * Exposes each persistent property of CreditNoteEntity as a typed Querydsl path, for building
 * type-checked queries on credit notes. Every constructor funnels into the last one. That
 * constructor builds a path object for the base entity on the same metadata and copies its id,
 * version, deleted, transitionGuid and auditTrail paths into local fields. As a result, inherited
 * and own properties are all reached from one object and resolve against the same query variable.
 */
package com.lorrovik.dl.creditnote.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QCreditNoteEntity is a Querydsl query type for CreditNoteEntity
 */
@SuppressWarnings("all")
public class QCreditNoteEntity extends EntityPathBase<CreditNoteEntity> {

    private static final long serialVersionUID = 177171203L;

    /**
     * DIRECT2 tells Querydsl how deep to create nested entity paths eagerly when no other inits
     * are given.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance whose query variable is named creditNoteEntity. Queries that need a
     * second alias for the same entity must construct their own instance.
     */
    public static final QCreditNoteEntity creditNoteEntity = new QCreditNoteEntity("creditNoteEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * A custom identifier type gets a SimplePath, which supports equality-style comparisons but no
     * string or numeric operations.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * The collection path points to QCreditNoteLineEntity, so conditions on lines, such as any()
     * predicates, use the typed line paths.
     */
    public final ListPath<CreditNoteLineEntity, QCreditNoteLineEntity> creditNoteLines = this.<CreditNoteLineEntity, QCreditNoteLineEntity>createList("creditNoteLines", CreditNoteLineEntity.class, QCreditNoteLineEntity.class, PathInits.DIRECT2);

    public final StringPath creditNoteNumber = createString("creditNoteNumber");

    public final EnumPath<CreditNoteDecisionStatus> decisionStatus = createEnum("decisionStatus", CreditNoteDecisionStatus.class);

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    public final StringPath invoiceNumber = createString("invoiceNumber");

    public final DatePath<LocalDate> issueDate = createDate("issueDate", LocalDate.class);

    public final EnumPath<CreditNoteProcessingStatus> processingStatus = createEnum("processingStatus", CreditNoteProcessingStatus.class);

    public final StringPath rejectionReason = createString("rejectionReason");

    public final StringPath sourceFileCreditNote = createString("sourceFileCreditNote");

    public final NumberPath<Long> supplierId = createNumber("supplierId", Long.class);

    /**
     * Money is also a SimplePath, so arithmetic and range operators are not available on it the
     * way they are on NumberPath fields.
     */
    public final SimplePath<Money> totalAmount = createSimple("totalAmount", Money.class);

    // inherited
    public final StringPath transitionGuid;

    public final StringPath transportCreditNoteUUID = createString("transportCreditNoteUUID");

    // inherited
    public final NumberPath<Long> version;

    public QCreditNoteEntity(String variable) {
        this(CreditNoteEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses the type and metadata of an existing path. PathInits.getFor combines that path's
     * metadata with the default DIRECT2 inits.
     */
    public QCreditNoteEntity(Path<? extends CreditNoteEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCreditNoteEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCreditNoteEntity(PathMetadata metadata, PathInits inits) {
        this(CreditNoteEntity.class, metadata, inits);
    }

    public QCreditNoteEntity(Class<? extends CreditNoteEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The base path must share this object's metadata and inits, so that the copied inherited
        // paths resolve against the same query variable.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
