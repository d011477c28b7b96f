/*
 * Exposes typed query paths for the material selection list entity. Beyond simple columns, it has
 * an enum state path, a date path for deadline, a collection path over its items and an entity
 * path to the supplier agreement. The last constructor builds the shared base paths and, depending
 * on the PathInits it receives, the nested supplier agreement path. This means how deep a path
 * chain can go depends on how the instance was created.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.supplier.domain.QSupplierAgreementEntity;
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

/**
 * QMaterialSelectionList is a Querydsl query type for MaterialSelectionList
 */
public class QMaterialSelectionList extends EntityPathBase<MaterialSelectionList> {

    private static final long serialVersionUID = -264509488L;

    /**
     * The default PathInits used by the string constructor; the Path and PathMetadata constructors
     * narrow it for their metadata with PathInits.getFor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * A shared default instance built from the string constructor, so it gets the full default
     * inits.
     */
    public static final QMaterialSelectionList materialSelectionList = new QMaterialSelectionList("materialSelectionList");

    public final QAbstractGenIdtEntity _super;

    public final NumberPath<Long> accountId = createNumber("accountId", Long.class);

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    public final SimplePath<BranchId> branchId = createSimple("branchId", BranchId.class);

    /**
     * A LocalDate path, so predicates such as deadline.before(someDate) compare calendar dates.
     */
    public final DatePath<java.time.LocalDate> deadline = createDate("deadline", java.time.LocalDate.class);

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    /**
     * A collection path. Element paths come from any() or get(index) and are built with DIRECT2
     * inits, so an element's own references are available in chained expressions.
     */
    public final ListPath<MaterialSelectionListItem, QMaterialSelectionListItem> materialSelectionListItems = this.<MaterialSelectionListItem, QMaterialSelectionListItem>createList("materialSelectionListItems", MaterialSelectionListItem.class, QMaterialSelectionListItem.class, PathInits.DIRECT2);

    public final StringPath name = createString("name");

    public final StringPath orderProposalNumber = createString("orderProposalNumber");

    /**
     * An enum path, compared with MaterialSelectionListState constants.
     */
    public final EnumPath<MaterialSelectionListState> state = createEnum("state", MaterialSelectionListState.class);

    /**
     * Left null when the inits given to the constructor do not cover supplierAgreement.
     */
    public final QSupplierAgreementEntity supplierAgreement;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QMaterialSelectionList(String variable) {
        this(MaterialSelectionList.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialSelectionList(Path<? extends MaterialSelectionList> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialSelectionList(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialSelectionList(PathMetadata metadata, PathInits inits) {
        this(MaterialSelectionList.class, metadata, inits);
    }

    public QMaterialSelectionList(Class<? extends MaterialSelectionList> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Builds the nested path only if the inits mark supplierAgreement. inits.get hands the
        // nested settings on, and those decide how far the supplier agreement path itself goes. If
        // the field is left null, any expression that goes through it throws NullPointerException.
        this.supplierAgreement = inits.isInitialized("supplierAgreement") ? new QSupplierAgreementEntity(forProperty("supplierAgreement"), inits.get("supplierAgreement")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
