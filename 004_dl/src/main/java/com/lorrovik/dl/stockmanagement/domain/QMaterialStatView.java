/*
 * Provides typed Querydsl paths over a statistics view of materials: acquisition, creation and
 * discard timestamps, expected delivery date, price, record and theme ids, periodical numbering
 * and state. It also has two association paths, activePlacement and subscription. Each is created
 * only when the PathInits given to the last constructor mark it, and each receives its sub-inits
 * so initialization continues downward. All constructors funnel into that last one. It builds the
 * _super base delegate over the same metadata and copies its shared paths, so inherited columns
 * resolve under this view's alias.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * QMaterialStatView is a Querydsl query type for MaterialStatView
 */
public class QMaterialStatView extends EntityPathBase<MaterialStatView> {

    private static final long serialVersionUID = 763567079L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The default alias "materialStatView" gets DIRECT2, so activePlacement and subscription are
     * both non-null on it.
     */
    public static final QMaterialStatView materialStatView = new QMaterialStatView("materialStatView");

    public final QAbstractGenIdtEntity _super;

    /**
     * acquisitionDate, createdTime and discardedDateTime are LocalDateTime paths, while
     * expectedDeliveryDate is a LocalDate path. Comparisons must use a value of the matching type.
     */
    public final DateTimePath<LocalDateTime> acquisitionDate = createDateTime("acquisitionDate", LocalDateTime.class);

    public final NumberPath<Long> activeMaterialGroupId = createNumber("activeMaterialGroupId", Long.class);

    public final QPlacementEntity activePlacement;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final DateTimePath<LocalDateTime> createdTime = createDateTime("createdTime", LocalDateTime.class);

    //inherited
    public final BooleanPath deleted;

    public final DateTimePath<LocalDateTime> discardedDateTime = createDateTime("discardedDateTime", LocalDateTime.class);

    public final DatePath<LocalDate> expectedDeliveryDate = createDate("expectedDeliveryDate", LocalDate.class);

    public final StringPath faustNumber = createString("faustNumber");

    //inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> interLibraryLoanId = createNumber("interLibraryLoanId", Long.class);

    public final StringPath itemNumber = createString("itemNumber");

    public final StringPath periodicalNumber = createString("periodicalNumber");

    public final StringPath periodicalVolume = createString("periodicalVolume");

    public final StringPath periodicalYear = createString("periodicalYear");

    /**
     * A SimplePath over Money supports only equality, in-lists and null checks, not numeric
     * comparisons such as gt or between.
     */
    public final SimplePath<Money> priceVatIncl = createSimple("priceVatIncl", Money.class);

    public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

    public final EnumPath<MaterialState> state = createEnum("state", MaterialState.class);

    public final QSubscriptionEntity subscription;

    public final NumberPath<Long> themeId = createNumber("themeId", Long.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialStatView(String variable) {
        this(MaterialStatView.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialStatView(Path<? extends MaterialStatView> path) {
        // When a query wraps an existing path, this keeps that path's type and metadata and
        // derives the inits from them.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialStatView(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialStatView(PathMetadata metadata, PathInits inits) {
        this(MaterialStatView.class, metadata, inits);
    }

    public QMaterialStatView(Class<? extends MaterialStatView> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        // Worked example: from the static instance, inits is DIRECT2, so
        // inits.get("activePlacement") passes one remaining level. QPlacementEntity then creates
        // its own associations, but theirs stay null. With inits lacking this key, activePlacement
        // itself is null.
        this.activePlacement = inits.isInitialized("activePlacement") ? new QPlacementEntity(forProperty("activePlacement"), inits.get("activePlacement")) : null;
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // subscription follows the same rule as activePlacement. If it is not marked in inits, it
        // stays null, and any query touching subscription's properties fails while the expression
        // is built.
        this.subscription = inits.isInitialized("subscription") ? new QSubscriptionEntity(forProperty("subscription"), inits.get("subscription")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
