/*
 * Querydsl query type for invoices, with typed paths for header fields, status, money amounts,
 * line and order collections and the rejection relation. The inherited identity, audit, deletion
 * and version paths are taken from a QAbstractGenIdtEntity built on the same metadata, so they
 * resolve against this alias. The only singular relation path, invoiceRejection, is created only
 * when the PathInits passed in mark it initialized; otherwise it stays null. The canonical
 * constructor does all the wiring, and the other four constructors only pick the type, metadata
 * and init depth for it.
 */
package com.lorrovik.dl.invoice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.QOrderEntity;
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
 * QInvoiceEntity is a Querydsl query type for InvoiceEntity
 */
public class QInvoiceEntity extends EntityPathBase<InvoiceEntity> {

    private static final long serialVersionUID = -327477387L;

    /**
     * DIRECT2 initializes references two levels deep from a root.
     * invoiceEntity.invoiceRejection.invoice exists, but
     * invoiceEntity.invoiceRejection.invoice.invoiceRejection is null, which also stops the
     * invoice and rejection constructors from calling each other forever.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInvoiceEntity invoiceEntity = new QInvoiceEntity("invoiceEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final EnumPath<InvoiceFormat> invoiceFormat = createEnum("invoiceFormat", InvoiceFormat.class);

    public final ListPath<InvoiceLineEntity, QInvoiceLineEntity> invoiceLines = this.<InvoiceLineEntity, QInvoiceLineEntity>createList("invoiceLines", InvoiceLineEntity.class, QInvoiceLineEntity.class, PathInits.DIRECT2);

    public final StringPath invoiceNumber = createString("invoiceNumber");

    public final QInvoiceRejectionEntity invoiceRejection;

    public final DatePath<LocalDate> issueDate = createDate("issueDate", LocalDate.class);

    public final StringPath note = createString("note");

    public final ListPath<OrderEntity, QOrderEntity> orders = this.<OrderEntity, QOrderEntity>createList("orders", OrderEntity.class, QOrderEntity.class, PathInits.DIRECT2);

    public final StringPath sourceFileInvoice = createString("sourceFileInvoice");

    public final EnumPath<InvoiceStatus> status = createEnum("status", InvoiceStatus.class);

    public final NumberPath<Long> supplierId = createNumber("supplierId", Long.class);

    /**
     * Money is a SimplePath, so queries can test it for equality, null or membership but get no
     * numeric comparison or arithmetic.
     */
    public final SimplePath<Money> totalAmount = createSimple("totalAmount", Money.class);

    //inherited
    public final StringPath transitionGuid;

    public final StringPath transportInvoiceUUID = createString("transportInvoiceUUID");

    //inherited
    public final NumberPath<Long> version;

    public QInvoiceEntity(String variable) {
        this(InvoiceEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInvoiceEntity(Path<? extends InvoiceEntity> path) {
        // PathInits.getFor chooses the depth from the metadata: a root path gets INITS, and a
        // nested path gets less, so its relation fields may be null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInvoiceEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInvoiceEntity(PathMetadata metadata, PathInits inits) {
        this(InvoiceEntity.class, metadata, inits);
    }

    public QInvoiceEntity(Class<? extends InvoiceEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must run before the inherited fields below are copied, since each of them reads from
        // _super.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Null unless inits allow it, so dereferencing invoiceRejection on a shallowly initialized
        // path throws a NullPointerException.
        this.invoiceRejection = inits.isInitialized("invoiceRejection") ? new QInvoiceRejectionEntity(forProperty("invoiceRejection"), inits.get("invoiceRejection")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
