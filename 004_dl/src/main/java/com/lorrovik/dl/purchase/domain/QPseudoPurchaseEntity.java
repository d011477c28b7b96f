/*
 * Querydsl path model for PseudoPurchaseEntity, used to build type-safe predicates and joins over
 * its persistent properties. Every constructor funnels into the three-argument one. That
 * constructor builds a QAbstractGenIdtEntity over the same metadata and reuses its paths for the
 * inherited properties, so id, version, deleted, auditTrail and transitionGuid resolve the same
 * way through either object. The two association paths exist only when the PathInits in use cover
 * them, and otherwise stay null.
 */
package com.lorrovik.dl.purchase.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPseudoPurchaseEntity is a Querydsl query type for PseudoPurchaseEntity
 */
public class QPseudoPurchaseEntity extends EntityPathBase<PseudoPurchaseEntity> {

    /**
     * EntityPathBase is serializable, so this fixed value ties serialized path objects to this
     * class shape.
     */
    private static final long serialVersionUID = -1140981523;

    /**
     * DIRECT2 lets the root variable initialise associations two levels deep, for example
     * supplierAgreement and that agreement's own direct associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance with the variable name pseudoPurchaseEntity; a query that needs the
     * entity twice must create a second instance with another variable name.
     */
    public static final QPseudoPurchaseEntity pseudoPurchaseEntity = new QPseudoPurchaseEntity("pseudoPurchaseEntity");

    public final QAbstractGenIdtEntity _super;


    //inherited
    public final com.lorrovik.dl.domain.QAuditTrail auditTrail;

    public final StringPath branchPseudoName = createString("branchPseudoName");

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final com.lorrovik.dl.materialselection.domain.QMaterialSelectionListItem materialSelectionListItem;

    public final NumberPath<Integer> numberOfCopies = createNumber("numberOfCopies", Integer.class);

    public final StringPath subLocationPseudoName = createString("subLocationPseudoName");

    public final com.lorrovik.dl.supplier.domain.QSupplierAgreementEntity supplierAgreement;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QPseudoPurchaseEntity(String variable) {
        this(PseudoPurchaseEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPseudoPurchaseEntity(Path<? extends PseudoPurchaseEntity> path) {
        // PathInits.getFor keeps INITS when the metadata is a root variable; a nested path gets a
        // Querydsl default instead.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPseudoPurchaseEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPseudoPurchaseEntity(PathMetadata metadata, PathInits inits) {
        this(PseudoPurchaseEntity.class, metadata, inits);
    }

    public QPseudoPurchaseEntity(Class<? extends PseudoPurchaseEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super must be assigned before the inherited fields below, because each of them reads
        // its path from it.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // This stays null when inits does not cover materialSelectionListItem, so navigating
        // through it from such a path throws a NullPointerException.
        this.materialSelectionListItem = inits.isInitialized("materialSelectionListItem") ? new com.lorrovik.dl.materialselection.domain.QMaterialSelectionListItem(forProperty("materialSelectionListItem"), inits.get("materialSelectionListItem")) : null;
        this.supplierAgreement = inits.isInitialized("supplierAgreement") ? new com.lorrovik.dl.supplier.domain.QSupplierAgreementEntity(forProperty("supplierAgreement"), inits.get("supplierAgreement")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
