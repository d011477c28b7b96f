/*
 * Querydsl query type for invoice rejections, with typed paths for agency, code and reason and a
 * back-reference to the rejected invoice. The inherited identity, audit, deletion and version
 * paths are aliases of a base query type built on the same metadata. The invoice path exists only
 * when the PathInits passed in mark it initialized.
 */
package com.lorrovik.dl.invoice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QInvoiceRejectionEntity is a Querydsl query type for InvoiceRejectionEntity
 */
public class QInvoiceRejectionEntity extends EntityPathBase<InvoiceRejectionEntity> {

    private static final long serialVersionUID = -988274182L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root alias for rejection queries. With DIRECT2,
     * invoiceRejectionEntity.invoice.invoiceRejection is available, but its invoice path is null.
     */
    public static final QInvoiceRejectionEntity invoiceRejectionEntity = new QInvoiceRejectionEntity("invoiceRejectionEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * AgencyId is a SimplePath, which allows only equality, null and membership tests.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    //inherited
    public final QAuditTrail auditTrail;

    public final StringPath code = createString("code");

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final QInvoiceEntity invoice;

    public final StringPath reason = createString("reason");

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QInvoiceRejectionEntity(String variable) {
        this(InvoiceRejectionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInvoiceRejectionEntity(Path<? extends InvoiceRejectionEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInvoiceRejectionEntity(PathMetadata metadata) {
        // PathInits.getFor gives nested metadata a shallower depth than INITS, so invoice may be
        // null on such an instance.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInvoiceRejectionEntity(PathMetadata metadata, PathInits inits) {
        this(InvoiceRejectionEntity.class, metadata, inits);
    }

    public QInvoiceRejectionEntity(Class<? extends InvoiceRejectionEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // QInvoiceEntity can in turn build a QInvoiceRejectionEntity, and the shrinking inits are
        // what keep this pair of constructors from looping.
        this.invoice = inits.isInitialized("invoice") ? new QInvoiceEntity(forProperty("invoice"), inits.get("invoice")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
