/*
 * Querydsl path model for SupplierAgreementEntity, used to build type-checked queries over its
 * persisted properties. Each field is a path named after an entity property. The inherited paths
 * (audit trail, deleted flag, id, transition guid, version) are taken from a QAbstractGenIdtEntity
 * built on the same metadata, so they resolve to the same query variable. Every constructor
 * funnels into the three-argument one, which checks PathInits to decide whether the nested
 * supplier path is created.
 */
package com.lorrovik.dl.supplier.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSupplierAgreementEntity is a Querydsl query type for SupplierAgreementEntity
 */
public class QSupplierAgreementEntity extends EntityPathBase<SupplierAgreementEntity> {

    /**
     * Fixed serial version for this serializable path type.
     */
    private static final long serialVersionUID = -876969525L;

    /**
     * Initializes entity-typed paths two levels deep from a root variable, so the supplier path is
     * built rather than left null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance, whose variable name serves as the alias in the queries it builds.
     */
    public static final QSupplierAgreementEntity supplierAgreementEntity = new QSupplierAgreementEntity("supplierAgreementEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    /**
     * AgencyId is neither text nor a number, so its path is a SimplePath that offers general
     * operations such as equality rather than string or arithmetic ones.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final NumberPath<Integer> agreedDeliveryTimeInDays = createNumber("agreedDeliveryTimeInDays", Integer.class);

    public final StringPath billingAddressCity = createString("billingAddressCity");

    public final StringPath billingAddressCountry = createString("billingAddressCountry");

    public final StringPath billingAddressStreet = createString("billingAddressStreet");

    public final StringPath billingAddressZip = createString("billingAddressZip");

    public final StringPath contactFaxNumber = createString("contactFaxNumber");

    public final StringPath contactPersonEmail = createString("contactPersonEmail");

    public final StringPath contactPersonName = createString("contactPersonName");

    public final StringPath contactPersonPhoneNumber = createString("contactPersonPhoneNumber");

    public final StringPath customerNumber = createString("customerNumber");

    public final NumberPath<Integer> daysToFirstReminder = createNumber("daysToFirstReminder", Integer.class);

    public final StringPath defaultAccount = createString("defaultAccount");

    public final StringPath deliveryAddressCity = createString("deliveryAddressCity");

    public final StringPath deliveryAddressCountry = createString("deliveryAddressCountry");

    public final StringPath deliveryAddressStreet = createString("deliveryAddressStreet");

    public final StringPath deliveryAddressZip = createString("deliveryAddressZip");

    public final StringPath description = createString("description");

    public final NumberPath<Integer> discountPercentage = createNumber("discountPercentage", Integer.class);

    public final StringPath fallbackBranchIsil = createString("fallbackBranchIsil");

    // inherited
    public final NumberPath<Long> id;

    public final StringPath materialType = createString("materialType");

    public final NumberPath<Integer> maxNumberOfReminders = createNumber("maxNumberOfReminders", Integer.class);

    public final StringPath notes = createString("notes");

    public final NumberPath<Integer> reminderPeriodeInDays = createNumber("reminderPeriodeInDays", Integer.class);

    public final StringPath supplierAgreementCode = createString("supplierAgreementCode");

    public final QSupplierEntity supplier;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    /**
     * Root constructor: the variable name becomes the query alias and the class-level INITS apply.
     */
    public QSupplierAgreementEntity(String variable) {
        this(SupplierAgreementEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Copies type and metadata from an existing path, so a subtype path keeps its own type, and
     * takes the inits that PathInits.getFor gives for that path's position.
     */
    public QSupplierAgreementEntity(Path<? extends SupplierAgreementEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSupplierAgreementEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSupplierAgreementEntity(PathMetadata metadata, PathInits inits) {
        this(SupplierAgreementEntity.class, metadata, inits);
    }

    public QSupplierAgreementEntity(Class<? extends SupplierAgreementEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super has to share this type, metadata and inits so its paths render against the same
        // variable. The inherited fields below alias its paths.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // When the inits leave supplier uninitialized, for example at the deepest level reached
        // through another entity's path, this field is null and must not be chained through.
        this.supplier = inits.isInitialized("supplier") ? new QSupplierEntity(forProperty("supplier"), inits.get("supplier")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
