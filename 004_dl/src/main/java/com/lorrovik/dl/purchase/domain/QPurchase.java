/*
 * Querydsl path model for Purchase, used to write type-safe queries over its columns and its three
 * associations. All constructors delegate to the three-argument one. That constructor builds a
 * QAbstractGenIdtEntity on the same metadata and copies its inherited paths, so both objects share
 * them. It then creates materialPrice, materialSelectionListItem and supplierAgreement only when
 * the given PathInits mark them initialised. Root queries normally start from the static purchase
 * instance.
 */
package com.lorrovik.dl.purchase.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.materialselection.domain.QMaterialSelectionListItem;
import com.lorrovik.dl.pricequery.domain.QMaterialPrice;
import com.lorrovik.dl.supplier.domain.QSupplierAgreementEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPurchase is a Querydsl query type for Purchase
 */
public class QPurchase extends EntityPathBase<Purchase> {

    /**
     * The base path type is serializable; this constant fixes the stream identity of serialized
     * instances.
     */
    private static final long serialVersionUID = -1534057268;

    /**
     * With DIRECT2, the purchase root builds its associations and their direct associations, two
     * levels in all.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias "purchase"; self-joins need a second instance created with a different
     * variable name.
     */
    public static final QPurchase purchase = new QPurchase("purchase");

    public final QAbstractGenIdtEntity _super;

    public final StringPath accountNumber = createString("accountNumber");

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    /**
     * floatGroupId, materialGroupId, placementId and themeId are plain number paths, so predicates
     * on them compare raw ids and cannot navigate into another entity.
     */
    public final NumberPath<Long> floatGroupId = createNumber("floatGroupId", Long.class);

    //inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> materialGroupId = createNumber("materialGroupId", Long.class);

    public final QMaterialPrice materialPrice;

    public final QMaterialSelectionListItem materialSelectionListItem;

    public final StringPath note = createString("note");

    public final NumberPath<Integer> numberOfCopies = createNumber("numberOfCopies", Integer.class);

    public final NumberPath<Long> placementId = createNumber("placementId", Long.class);

    public final QSupplierAgreementEntity supplierAgreement;

    public final NumberPath<Long> themeId = createNumber("themeId", Long.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QPurchase(String variable) {
        this(Purchase.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPurchase(Path<? extends Purchase> path) {
        // For a nested path, getFor replaces INITS with a shallower Querydsl default, so deep
        // associations from there may be null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPurchase(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPurchase(PathMetadata metadata, PathInits inits) {
        this(Purchase.class, metadata, inits);
    }

    public QPurchase(Class<? extends Purchase> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The inherited paths are taken from _super, so this line must run before them.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Unlike the other two associations, materialPrice receives no nested PathInits, only its
        // property path.
        this.materialPrice = inits.isInitialized("materialPrice") ? new QMaterialPrice(forProperty("materialPrice")) : null;
        this.materialSelectionListItem = inits.isInitialized("materialSelectionListItem") ? new QMaterialSelectionListItem(forProperty("materialSelectionListItem"), inits.get("materialSelectionListItem")) : null;
        // Null when inits does not cover supplierAgreement; code navigating it must handle that
        // case or use an explicit join.
        this.supplierAgreement = inits.isInitialized("supplierAgreement") ? new QSupplierAgreementEntity(forProperty("supplierAgreement"), inits.get("supplierAgreement")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
