/*
 * Supplies a QueryDSL path model of RouteEntity, so queries can name its properties as typed
 * expressions rather than strings. Each public field is a path for one property. There are boolean
 * paths for the seven weekdays, date paths for the effective range, a set path for driving dates
 * and a list path to the via points. The properties inherited from AbstractGenIdtEntity are not
 * created here. They are copied from a nested QAbstractGenIdtEntity built on the same type,
 * metadata and inits. Every constructor ends in the three-argument one, which does that copying.
 */
package com.lorrovik.dl.route.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

public class QRouteEntity extends EntityPathBase<RouteEntity> {

    private static final long serialVersionUID = 2138543541L;

    /**
     * Default initialization depth, used by the constructors that are not handed an explicit
     * PathInits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance aliased "routeEntity", convenient when a query needs only one route
     * variable.
     */
    public static final QRouteEntity routeEntity = new QRouteEntity(
            "routeEntity");

    /**
     * Path view of the superclass properties; auditTrail, deleted, id, transitionGuid and version
     * below are the same objects as its fields, not separate paths.
     */
    public final com.lorrovik.dl.domain.QAbstractGenIdtEntity _super;

    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final com.lorrovik.dl.domain.QAuditTrail auditTrail;

    public final BooleanPath deleted;

    /**
     * Set-valued path whose element expressions are DatePath<LocalDate>, so conditions can be
     * applied to individual driving dates.
     */
    public final SetPath<LocalDate, DatePath<LocalDate>> drivingDates = this.<LocalDate, DatePath<LocalDate>>createSet("drivingDates", LocalDate.class, DatePath.class, PathInits.DIRECT2);

    public final DatePath<LocalDate> drivingDatesGeneratedUpTo = createDate("drivingDatesGeneratedUpTo", LocalDate.class);

    public final DatePath<LocalDate> effectiveFromDate = createDate(
        "effectiveFromDate", LocalDate.class);

    public final DatePath<LocalDate> effectiveToDate = createDate(
        "effectiveToDate", LocalDate.class);

    public final BooleanPath friday = createBoolean("friday");

    public final SimplePath<BranchId> fromBranch = createSimple("fromBranch", BranchId.class);

    public final NumberPath<Long> id;

    public final BooleanPath monday = createBoolean("monday");

    public final StringPath name = createString("name");

    public final NumberPath<Integer> repeatEveryXWeek = createNumber("repeatEveryXWeek", Integer.class);

    /**
     * Ordered collection path to the via points, with each element typed as QRouteViaPointEntity
     * so its properties can be reached in joins.
     */
    public final ListPath<RouteViaPointEntity, QRouteViaPointEntity> routeViaPoints = this.<RouteViaPointEntity, QRouteViaPointEntity>createList("routeViaPoints", RouteViaPointEntity.class, QRouteViaPointEntity.class, PathInits.DIRECT2);

    public final BooleanPath saturday = createBoolean("saturday");

    public final BooleanPath sunday = createBoolean("sunday");

    public final BooleanPath thursday = createBoolean("thursday");

    public final StringPath transitionGuid;

    public final BooleanPath tuesday = createBoolean("tuesday");

    public final NumberPath<Long> version;

    public final BooleanPath wednesday = createBoolean("wednesday");

    public QRouteEntity(String variable) {
        this(RouteEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Rebuilds a path from an existing one, taking its runtime type and metadata and deriving
     * inits for that metadata from INITS.
     */
    public QRouteEntity(Path<? extends RouteEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(
            path.getMetadata(), INITS));
    }

    public QRouteEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRouteEntity(PathMetadata metadata, PathInits inits) {
        this(RouteEntity.class, metadata, inits);
    }

    /**
     * Field initializers such as createBoolean run after super returns, and then _super is built.
     * The inherited fields must be assigned after _super exists, because they read from it.
     */
    public QRouteEntity(Class<? extends RouteEntity> type,
            PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new com.lorrovik.dl.domain.QAbstractGenIdtEntity(type,
                metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
