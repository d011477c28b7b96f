/*
 * Querydsl query type for invoice lines, with typed paths for line number, material count, VAT
 * figures and money amounts, plus the parent invoice and the linked order line. The inherited
 * identity and audit paths are copied from a base query type built on the same metadata. Both
 * relation paths are built only when the PathInits allow it, recursing into QInvoiceEntity and
 * QOrderLineEntity one level shallower.
 */
package com.lorrovik.dl.invoice.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.order.domain.QOrderLineEntity;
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
 * QInvoiceLineEntity is a Querydsl query type for InvoiceLineEntity
 */
public class QInvoiceLineEntity extends EntityPathBase<InvoiceLineEntity> {

    private static final long serialVersionUID = -1229204599L;

    /**
     * From the root, invoiceLineEntity.invoice.invoiceRejection is built, but the path one step
     * further along that chain is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInvoiceLineEntity invoiceLineEntity = new QInvoiceLineEntity("invoiceLineEntity");

    public final QAbstractGenIdtEntity _super;

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final QInvoiceEntity invoice;

    public final StringPath invoiceLineNumber = createString("invoiceLineNumber");

    /**
     * This is an Integer path, so numeric operations such as goe or sum are available, unlike on
     * the Money paths.
     */
    public final NumberPath<Integer> numberOfMaterials = createNumber("numberOfMaterials", Integer.class);

    public final QOrderLineEntity orderLine;

    public final SimplePath<Money> preparationCostAmount = createSimple("preparationCostAmount", Money.class);

    public final SimplePath<Money> priceVatExcl = createSimple("priceVatExcl", Money.class);

    public final SimplePath<Money> priceVatIncl = createSimple("priceVatIncl", Money.class);

    //inherited
    public final StringPath transitionGuid;

    public final SimplePath<Money> vatAmount = createSimple("vatAmount", Money.class);

    public final NumberPath<BigDecimal> vatRate = createNumber("vatRate", BigDecimal.class);

    //inherited
    public final NumberPath<Long> version;

    public QInvoiceLineEntity(String variable) {
        this(InvoiceLineEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInvoiceLineEntity(Path<? extends InvoiceLineEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInvoiceLineEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInvoiceLineEntity(PathMetadata metadata, PathInits inits) {
        this(InvoiceLineEntity.class, metadata, inits);
    }

    public QInvoiceLineEntity(Class<? extends InvoiceLineEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built first, because the inherited fields below are read from it.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Each relation receives its own sub-inits from inits.get, which removes one level of
        // depth and ends the invoice, line, invoice recursion.
        this.invoice = inits.isInitialized("invoice") ? new QInvoiceEntity(forProperty("invoice"), inits.get("invoice")) : null;
        this.orderLine = inits.isInitialized("orderLine") ? new QOrderLineEntity(forProperty("orderLine"), inits.get("orderLine")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
