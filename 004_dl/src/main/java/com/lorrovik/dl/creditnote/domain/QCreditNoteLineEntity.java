/*
 * Exposes each persistent property of CreditNoteLineEntity as a typed Querydsl path for
 * type-checked queries on credit note lines. As in the parent's query type, every constructor
 * funnels into the last one, which copies the inherited base-entity paths into local fields.
 * Unlike the parent, it creates a nested path to the owning credit note only when the inits allow
 * it.
 */
package com.lorrovik.dl.creditnote.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.math.BigDecimal;

/**
 * QCreditNoteLineEntity is a Querydsl query type for CreditNoteLineEntity
 */
@SuppressWarnings("all")
public class QCreditNoteLineEntity extends EntityPathBase<CreditNoteLineEntity> {

    private static final long serialVersionUID = 1145024535L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCreditNoteLineEntity creditNoteLineEntity = new QCreditNoteLineEntity("creditNoteLineEntity");

    public final QAbstractGenIdtEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * May be null when the inits in use do not cover creditNote. In that case, navigating through
     * it to the parent's fields throws NullPointerException.
     */
    public final QCreditNoteEntity creditNote;

    public final StringPath creditNoteLineNumber = createString("creditNoteLineNumber");

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    /**
     * A NumberPath allows comparisons and sums on the material count.
     */
    public final NumberPath<Integer> numberOfMaterials = createNumber("numberOfMaterials", Integer.class);

    public final SimplePath<Money> priceVatExcl = createSimple("priceVatExcl", Money.class);

    public final SimplePath<Money> priceVatIncl = createSimple("priceVatIncl", Money.class);

    // inherited
    public final StringPath transitionGuid;

    public final SimplePath<Money> vatAmount = createSimple("vatAmount", Money.class);

    /**
     * Unlike the Money fields, vatRate is a NumberPath, so numeric comparisons such as
     * greater-than work on it directly.
     */
    public final NumberPath<BigDecimal> vatRate = createNumber("vatRate", BigDecimal.class);

    // inherited
    public final NumberPath<Long> version;

    public QCreditNoteLineEntity(String variable) {
        this(CreditNoteLineEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCreditNoteLineEntity(Path<? extends CreditNoteLineEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCreditNoteLineEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCreditNoteLineEntity(PathMetadata metadata, PathInits inits) {
        this(CreditNoteLineEntity.class, metadata, inits);
    }

    public QCreditNoteLineEntity(Class<? extends CreditNoteLineEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // With the default DIRECT2 inits, this creates the parent path and passes it the inits for
        // the next level down. Narrower inits leave the field null.
        this.creditNote = inits.isInitialized("creditNote") ? new QCreditNoteEntity(forProperty("creditNote"), inits.get("creditNote")) : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
