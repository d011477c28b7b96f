/*
 * Query type that exposes each property of PurchaseTemplateEntity as a typed Querydsl path, so
 * queries can filter, sort and project on them without string property names. Every constructor
 * chains into the three-argument one. That constructor first builds a QAbstractGenIdtEntity over
 * the same type, metadata and inits, then takes auditTrail, deleted, id, transitionGuid and
 * version from it. These fields therefore hold the same path objects as the matching fields of
 * _super. The static instance serves as a ready-made root for queries.
 */
package com.lorrovik.dl.purchasetemplate.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPurchaseTemplateEntity is a Querydsl query type for PurchaseTemplateEntity
 */
public class QPurchaseTemplateEntity extends EntityPathBase<PurchaseTemplateEntity> {

    private static final long serialVersionUID = 358732003L;

    /**
     * Default init setting for nested paths, used when a caller supplies only a variable name, a
     * path or metadata; PathInits.getFor derives from it the setting for the given metadata.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root whose variable name "purchaseTemplateEntity" becomes the query alias; a query
     * that needs two independent references to this entity must create a second instance with
     * another variable.
     */
    public static final QPurchaseTemplateEntity purchaseTemplateEntity = new QPurchaseTemplateEntity("purchaseTemplateEntity");

    /**
     * Path for the superclass part of the entity, built over this path's own metadata, so an
     * expression on _super.id refers to the same property as one on id.
     */
    public final QAbstractGenIdtEntity _super;

    //inherited
    public final QAuditTrail auditTrail;

    public final StringPath accountNumber = createString("accountNumber");

    /**
     * AgencyId is neither a number nor a string, so it gets a SimplePath, which offers equality,
     * null and in-style tests but no numeric or text operators.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    /**
     * Collection path whose elements are SimplePath<BranchId>, so queries test membership with
     * branchIds.contains(x) or join over its elements rather than comparing the list as a whole.
     */
    public final ListPath<BranchId, SimplePath<BranchId>> branchIds = this.<BranchId, SimplePath<BranchId>>createList("branchIds", BranchId.class, SimplePath.class, PathInits.DIRECT2);

    //inherited
    public final BooleanPath deleted;

    public final NumberPath<Long> departmentId = createNumber("departmentId", Long.class);

    public final NumberPath<Long> floatGroupId = createNumber("floatGroupId", Long.class);

    //inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> locationId = createNumber("locationId", Long.class);

    public final NumberPath<Long> materialGroupId = createNumber("materialGroupId", Long.class);

    public final StringPath note = createString("note");

    /**
     * Integer-typed path, unlike the Long identifier paths around it, so literals compared against
     * it must be Integer values.
     */
    public final NumberPath<Integer> numberOfCopies = createNumber("numberOfCopies", Integer.class);

    public final NumberPath<Long> sectionId = createNumber("sectionId", Long.class);

    public final NumberPath<Long> subLocationId = createNumber("subLocationId", Long.class);

    public final NumberPath<Long> supplierAgreementId = createNumber("supplierAgreementId", Long.class);

    public final NumberPath<Long> supplierId = createNumber("supplierId", Long.class);

    public final StringPath templateName = createString("templateName");

    public final NumberPath<Long> themeId = createNumber("themeId", Long.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    /**
     * Root constructor: forVariable makes metadata with no parent, so this path stands at the top
     * of a query.
     */
    public QPurchaseTemplateEntity(String variable) {
        this(PurchaseTemplateEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, reusing its type and metadata, and narrows the default inits to that
     * position with getFor.
     */
    public QPurchaseTemplateEntity(Path<? extends PurchaseTemplateEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPurchaseTemplateEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPurchaseTemplateEntity(PathMetadata metadata, PathInits inits) {
        this(PurchaseTemplateEntity.class, metadata, inits);
    }

    /**
     * The field order matters: super must run first, and _super has to exist before the final
     * inherited fields are copied from it. The raw Class cast lets the parent query type accept
     * this entity's class.
     */
    public QPurchaseTemplateEntity(Class<? extends PurchaseTemplateEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
