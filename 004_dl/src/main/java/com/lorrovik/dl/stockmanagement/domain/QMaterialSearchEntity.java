/*
 * Gives typed Querydsl paths for searching materials: group, placement, collection and record ids,
 * agency, last scanned branch, item number, periodical numbering, end date and state.
 * bibliographicRecord is the only association, and it is the only path here that can be null.
 * Whether it is built depends on the PathInits reaching the last constructor. The other
 * constructors delegate to that one. It builds the _super base delegate over the same metadata and
 * copies the shared paths from it, so filters on id or deleted refer to the same properties
 * through either object.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.QBibliographicRecordDataEntity;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QMaterialSearchEntity is a Querydsl query type for MaterialSearchEntity
 */
public class QMaterialSearchEntity extends EntityPathBase<MaterialSearchEntity> {

    private static final long serialVersionUID = 904589689L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * A shared instance under variable name "materialSearchEntity". It gets INITS, so its
     * bibliographicRecord path is always present.
     */
    public static final QMaterialSearchEntity materialSearchEntity = new QMaterialSearchEntity("materialSearchEntity");

    public final QAbstractGenIdtEntity _super;

    public final NumberPath<Long> activeMaterialGroupId = createNumber("activeMaterialGroupId", Long.class);

    public final NumberPath<Long> activePlacementId = createNumber("activePlacementId", Long.class);

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    /**
     * Null when the constructor's inits do not mark "bibliographicRecord". A query that
     * dereferences it then fails with a NullPointerException while the expression is being built,
     * before any SQL runs.
     */
    public final QBibliographicRecordDataEntity bibliographicRecord;

    public final NumberPath<Long> defaultPlacementId = createNumber("defaultPlacementId", Long.class);

    //inherited
    public final BooleanPath deleted;

    public final DatePath<LocalDate> endDate = createDate("endDate", LocalDate.class);

    //inherited
    public final NumberPath<Long> id;

    public final StringPath itemNumber = createString("itemNumber");

    public final SimplePath<BranchId> lastScannedBranchISIL = createSimple("lastScannedBranchISIL", BranchId.class);

    public final NumberPath<Long> materialCollectionId = createNumber("materialCollectionId", Long.class);

    /**
     * A boolean path, so conditions use isTrue, isFalse or eq rather than comparing to an enum or
     * code value.
     */
    public final BooleanPath materialCollectionType = createBoolean("materialCollectionType");

    public final StringPath periodicalNumber = createString("periodicalNumber");

    public final StringPath periodicalVolume = createString("periodicalVolume");

    public final StringPath periodicalYear = createString("periodicalYear");

    public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

    /**
     * Compared against MaterialState constants with eq or in. Sorting on it follows however the
     * entity maps the enum, which is not shown here.
     */
    public final EnumPath<MaterialState> state = createEnum("state", MaterialState.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialSearchEntity(String variable) {
        this(MaterialSearchEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialSearchEntity(Path<? extends MaterialSearchEntity> path) {
        // The caller's path type and metadata are kept, so this query type can act as a typed view
        // over a join or an alias.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialSearchEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialSearchEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialSearchEntity.class, metadata, inits);
    }

    public QMaterialSearchEntity(Class<? extends MaterialSearchEntity> type, PathMetadata metadata, PathInits inits) {
        // This must precede the field initializers, since createNumber and createString read the
        // metadata set here.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // Unlike the other associations in this package, this uses the one-argument constructor,
        // so the remaining depth in inits is not handed down. The nested type chooses its own
        // initialization from the property metadata.
        this.bibliographicRecord = inits.isInitialized("bibliographicRecord") ? new QBibliographicRecordDataEntity(forProperty("bibliographicRecord")) : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
