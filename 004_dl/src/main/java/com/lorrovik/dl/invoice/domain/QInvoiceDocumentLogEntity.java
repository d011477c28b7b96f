/*
 * Typed Querydsl paths for filtering and sorting invoice document log rows by agency, correlation
 * id, request and response text, timestamp and transaction id. A query starts from the static root
 * instance or from a new instance with its own alias. Each field then builds predicates or order
 * expressions against that alias. The identifier path comes from the base entity's query type,
 * which is built on this same path.
 */
package com.lorrovik.dl.invoice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QPersistableGenIdtEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;
import java.util.UUID;

/**
 * QInvoiceDocumentLogEntity is a Querydsl query type for InvoiceDocumentLogEntity
 */
public class QInvoiceDocumentLogEntity extends EntityPathBase<InvoiceDocumentLogEntity> {

    private static final long serialVersionUID = 303729306L;

    /**
     * Root alias invoiceDocumentLogEntity. A query that needs two independent references to the
     * entity must create a second instance with another variable name.
     */
    public static final QInvoiceDocumentLogEntity invoiceDocumentLogEntity =
            new QInvoiceDocumentLogEntity("invoiceDocumentLogEntity");

    /**
     * Must stay declared above id, because field initializers run in declaration order and id
     * reads _super.id.
     */
    public final QPersistableGenIdtEntity _super = new QPersistableGenIdtEntity(this);

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final ComparablePath<UUID> correlationId = createComparable("correlationId", UUID.class);

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final StringPath request = createString("request");

    public final StringPath response = createString("response");

    public final DateTimePath<LocalDateTime> timestamp = createDateTime("timestamp", LocalDateTime.class);

    public final StringPath transactionId = createString("transactionId");

    public QInvoiceDocumentLogEntity(String variable) {
        super(InvoiceDocumentLogEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QInvoiceDocumentLogEntity(Path<? extends InvoiceDocumentLogEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QInvoiceDocumentLogEntity(PathMetadata metadata) {
        super(InvoiceDocumentLogEntity.class, metadata);
    }

}
