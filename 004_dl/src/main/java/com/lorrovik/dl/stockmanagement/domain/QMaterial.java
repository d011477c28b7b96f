/*
 * Provides typed query paths over the properties of the Material entity, so that Querydsl
 * predicates and orderings can refer to them, for example material.state.eq(...). Every
 * constructor passes its work on to the three-argument one. That constructor first builds _super
 * for the shared base-entity properties and then creates one path per property. The base
 * properties are reused from _super rather than created again. The PathInits value passed down
 * decides which nested entity paths get built, starting from INITS for a root variable.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.CollectionPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * QMaterial is a Querydsl query type for Material
 */
public class QMaterial extends EntityPathBase<Material> {

    /**
     * Query paths are Serializable, so this value fixes the stream version of serialized
     * instances.
     */
    private static final long serialVersionUID = -1860969810L;

    /**
     * Default initialisation set for root paths; it is what makes the nested entity paths below
     * non-null on the static instance.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the variable name "material", usable as the query alias when only one
     * Material appears in a query; a second independent alias needs new QMaterial("otherName").
     */
    public static final QMaterial material = new QMaterial("material");

    /**
     * Path for the base-entity type, built on the same metadata, so its id, version and other base
     * properties resolve against this same query variable.
     */
    public final QAbstractGenIdtEntity _super;

    public final DateTimePath<java.time.LocalDateTime> acquisitionDate;

    public final NumberPath<Long> activeFloatGroupId;

    public final NumberPath<Long> activeMaterialGroupId;

    /**
     * Nested entity path that is null when the inits given to the constructor don't cover this
     * property, so chaining through it on a deeply nested path throws NullPointerException.
     */
    public final QPlacementEntity activePlacementEntity;

    /**
     * SimplePath because AgencyId is an opaque value type: it supports equality, in-lists and null
     * checks but no ordering or arithmetic.
     */
    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId;

    //inherited
    public final QAuditTrail auditTrail;

    /**
     * Self-referencing collection whose element path type is QMaterial; reach contained materials
     * through any() or a join.
     */
    public final CollectionPath<Material, QMaterial> containedMaterials;

    public final DateTimePath<java.time.LocalDateTime> decommissionedTime;

    public final NumberPath<Long> defaultFloatGroupId;

    public final NumberPath<Long> defaultMaterialGroupId;

    public final QPlacementEntity defaultPlacementEntity;

    //inherited
    public final BooleanPath deleted;

    public final StringPath description;

    /**
     * Unlike the other nested entity paths, this one is built from the property metadata alone,
     * with no inits passed on; it is still null when inits do not cover it.
     */
    public final QDiscardedMaterialInformation discardedMaterialInformation;

    public final NumberPath<Integer> enclosedItemsCount;

    public final DatePath<java.time.LocalDate> endDate;

    public final DatePath<java.time.LocalDate> expectedDeliveryDate;

    // inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> interLibraryLoanId;

    public final StringPath itemNumber;

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.BranchId> lastScannedBranchISIL;

    public final DateTimePath<java.time.LocalDateTime> latestLoanTime;

    public final DateTimePath<java.time.LocalDateTime> latestProcessedTime;

    public final DateTimePath<java.time.LocalDateTime> latestStateChangeTime;

    public final BooleanPath markedForDiscarding;

    public final NumberPath<Long> materialCollectionId;

    public final BooleanPath materialCollectionType;

    public final DateTimePath<java.time.LocalDateTime> materialLogisticsLatestEventTimeInUTC;

    public final StringPath materialNote;

    public final ListPath<MaterialTagEntity, QMaterialTagEntity> materialTags;

    public final StringPath periodicalNumber;

    public final StringPath periodicalVolume;

    public final StringPath periodicalYear;

    /**
     * Money is mapped as one opaque value, so price comparisons are limited to what SimplePath
     * offers.
     */
    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.domain.money.Money> priceVatIncl;

    public final NumberPath<Long> recordId;

    /**
     * Set-valued association whose ShelfEntity elements are reached through QShelfEntity, for
     * example with shelves.any().
     */
    public final SetPath<ShelfEntity, QShelfEntity> shelves;

    public final EnumPath<MaterialState> state;

    public final NumberPath<Long> subscriptionId;

    public final QThemeEntity theme;

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QMaterial(String variable) {
        // A root variable starts from the full INITS set.
        this(Material.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterial(Path<? extends Material> path) {
        // Takes the concrete type from the given path, so a subtype path keeps its type, and
        // derives inits from how deep that path sits.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterial(PathMetadata metadata) {
        // PathInits.getFor picks inits by position: a root path gets INITS and a path nested under
        // another gets a narrower set, so nested entity paths stop being built a level or two
        // down.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterial(PathMetadata metadata, PathInits inits) {
        this(Material.class, metadata, inits);
    }

    public QMaterial(Class<? extends Material> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must be built before the assignments below read auditTrail, deleted, id, transitionGuid
        // and version from it; with _super still null those reads would throw
        // NullPointerException.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.acquisitionDate = createDateTime("acquisitionDate", LocalDateTime.class);
        this.activeFloatGroupId = createNumber("activeFloatGroupId", Long.class);
        this.activeMaterialGroupId = createNumber("activeMaterialGroupId", Long.class);
        // Example: on the static material instance inits is INITS, which covers
        // activePlacementEntity, so material.activePlacementEntity is a QPlacementEntity that
        // receives inits.get("activePlacementEntity") for its own nested paths.
        this.activePlacementEntity = inits.isInitialized("activePlacementEntity") ? new QPlacementEntity(forProperty("activePlacementEntity"), inits.get("activePlacementEntity")) : null;
        this.agencyId = createSimple("agencyId", AgencyId.class);
        this.auditTrail = _super.auditTrail;
        // Collection element paths always use DIRECT2, whatever inits was passed in.
        this.containedMaterials = createCollection("containedMaterials", Material.class, QMaterial.class, PathInits.DIRECT2);
        this.decommissionedTime = createDateTime("decommissionedTime", LocalDateTime.class);
        this.defaultFloatGroupId = createNumber("defaultFloatGroupId", Long.class);
        this.defaultMaterialGroupId = createNumber("defaultMaterialGroupId", Long.class);
        this.defaultPlacementEntity = inits.isInitialized("defaultPlacementEntity") ? new QPlacementEntity(forProperty("defaultPlacementEntity"), inits.get("defaultPlacementEntity")) : null;
        this.deleted = _super.deleted;
        this.description = createString("description");
        this.discardedMaterialInformation = inits.isInitialized("discardedMaterialInformation") ? new QDiscardedMaterialInformation(forProperty("discardedMaterialInformation")) : null;
        this.enclosedItemsCount = createNumber("enclosedItemsCount", Integer.class);
        this.endDate = createDate("endDate", LocalDate.class);
        this.expectedDeliveryDate = createDate("expectedDeliveryDate", LocalDate.class);
        // Same path object as _super.id, so material.id and material._super.id produce identical
        // expressions.
        this.id = _super.id;
        this.interLibraryLoanId = createNumber("interLibraryLoanId", Long.class);
        this.itemNumber = createString("itemNumber");
        this.lastScannedBranchISIL = createSimple("lastScannedBranchISIL", BranchId.class);
        this.latestLoanTime = createDateTime("latestLoanTime", LocalDateTime.class);
        this.latestProcessedTime = createDateTime("latestProcessedTime", LocalDateTime.class);
        this.latestStateChangeTime = createDateTime("latestStateChangeTime", LocalDateTime.class);
        this.markedForDiscarding = createBoolean("markedForDiscarding");
        this.materialCollectionId = createNumber("materialCollectionId", Long.class);
        this.materialCollectionType = createBoolean("materialCollectionType");
        this.materialLogisticsLatestEventTimeInUTC = createDateTime("materialLogisticsLatestEventTimeInUTC", LocalDateTime.class);
        this.materialNote = createString("materialNote");
        this.materialTags = createList("materialTags", MaterialTagEntity.class, QMaterialTagEntity.class, PathInits.DIRECT2);
        this.periodicalNumber = createString("periodicalNumber");
        this.periodicalVolume = createString("periodicalVolume");
        this.periodicalYear = createString("periodicalYear");
        this.priceVatIncl = createSimple("priceVatIncl", Money.class);
        this.recordId = createNumber("recordId", Long.class);
        this.shelves = createSet("shelves", ShelfEntity.class, QShelfEntity.class, PathInits.DIRECT2);
        this.state = createEnum("state", MaterialState.class);
        this.subscriptionId = createNumber("subscriptionId", Long.class);
        // Follows the same rule as the placement paths: null unless inits covers "theme".
        this.theme = inits.isInitialized("theme") ? new QThemeEntity(forProperty("theme"), inits.get("theme")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
