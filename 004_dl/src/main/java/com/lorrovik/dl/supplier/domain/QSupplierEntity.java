/*
 * Querydsl path model for SupplierEntity, used to build type-checked queries over supplier
 * properties such as name, CVR, EAN and addresses. Property paths are created by name when fields
 * initialize. The inherited paths come from a QAbstractGenIdtEntity built on the same metadata, so
 * both render against one query variable. Every constructor funnels into the three-argument one.
 */
package com.lorrovik.dl.supplier.domain;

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
 * QSupplierEntity is a Querydsl query type for SupplierEntity
 */
public class QSupplierEntity extends EntityPathBase<SupplierEntity> {

    private static final long serialVersionUID = -978020635L;

    /**
     * Two-level initialization, the same setting QSupplierAgreementEntity uses for its nested
     * supplier path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance whose variable name is the query alias.
     */
    public static final QSupplierEntity supplierEntity = new QSupplierEntity("supplierEntity");

    public final QAbstractGenIdtEntity _super;

    public final StringPath addressCity = createString("addressCity");

    public final StringPath addressCountry = createString("addressCountry");

    public final StringPath addressStreet = createString("addressStreet");

    public final StringPath addressZip = createString("addressZip");

    /**
     * A SimplePath, because AgencyId is a custom type that is compared as a whole value.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final StringPath contactEmail = createString("contactEmail");

    public final StringPath contactFaxNumber = createString("contactFaxNumber");

    public final StringPath contactPhoneNumber = createString("contactPhoneNumber");

    public final StringPath conversionRemarks = createString("conversionRemarks");

    public final StringPath cvr = createString("cvr");

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    public final StringPath ean = createString("ean");

    public final StringPath foreignSupplierId = createString("foreignSupplierId");

    // inherited
    public final NumberPath<Long> id;

    public final StringPath language = createString("language");

    public final StringPath name = createString("name");

    public final StringPath notes = createString("notes");

    public final StringPath orderEmail = createString("orderEmail");

    public final StringPath orderWebservice = createString("orderWebservice");

    /**
     * Path names have to match SupplierEntity's property names exactly, including case, as with
     * this lowercase p.
     */
    public final StringPath pNumber = createString("pNumber");

    public final StringPath priceWebService = createString("priceWebService");

    /**
     * A BooleanPath, so queries can filter directly on true or false.
     */
    public final BooleanPath sendOrder = createBoolean("sendOrder");

    public final StringPath supplierType = createString("supplierType");

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public final StringPath webPage = createString("webPage");

    public QSupplierEntity(String variable) {
        this(SupplierEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Takes type and metadata from the given path and derives inits for that path's position.
     */
    public QSupplierEntity(Path<? extends SupplierEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSupplierEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSupplierEntity(PathMetadata metadata, PathInits inits) {
        this(SupplierEntity.class, metadata, inits);
    }

    /**
     * There's no nested entity path here, so inits are only passed on to the superclass and to
     * _super.
     */
    public QSupplierEntity(Class<? extends SupplierEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
