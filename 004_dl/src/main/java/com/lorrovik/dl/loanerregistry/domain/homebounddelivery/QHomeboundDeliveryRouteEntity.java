/*
 * Gives a typed Querydsl model of HomeboundDeliveryRouteEntity: name, description, agency, one
 * boolean path per weekday, repeatEveryXWeek, the dates effectiveFromDate, effectiveToDate and
 * drivingDatesGeneratedUpTo, a set of dates and an ordered list of route entries. Common fields
 * such as id, version, deleted, auditTrail and transitionGuid come from a QAbstractGenIdtEntity
 * built on the same metadata. Queries start from the static instance or a new alias and reach
 * entries through the list path.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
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

/**
 * QHomeboundDeliveryRouteEntity is a Querydsl query type for HomeboundDeliveryRouteEntity
 */
@SuppressWarnings("all")
public class QHomeboundDeliveryRouteEntity extends EntityPathBase<HomeboundDeliveryRouteEntity> {

    private static final long serialVersionUID = -1724222536L;

    /**
     * DIRECT2 is the default depth of nested entity paths when no inits are passed.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias instance; a second alias is needed when one query refers to two routes.
     */
    public static final QHomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity = new QHomeboundDeliveryRouteEntity("homeboundDeliveryRouteEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    //inherited
    public final QAuditTrail auditTrail;

    /**
     * Set of LocalDate values; elements are compared in queries through any(), which gives a
     * DatePath.
     */
    public final SetPath<LocalDate, DatePath<LocalDate>> dates = this.<LocalDate, DatePath<LocalDate>>createSet("dates", LocalDate.class, DatePath.class, PathInits.DIRECT2);

    // inherited
    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    /**
     * Typed as a date path, so range operations such as before, after and between apply.
     */
    public final DatePath<java.time.LocalDate> drivingDatesGeneratedUpTo = createDate("drivingDatesGeneratedUpTo", java.time.LocalDate.class);

    public final DatePath<java.time.LocalDate> effectiveFromDate = createDate("effectiveFromDate", java.time.LocalDate.class);

    public final DatePath<java.time.LocalDate> effectiveToDate = createDate("effectiveToDate", java.time.LocalDate.class);

    /**
     * Ordered collection whose elements are modelled by QHomeboundDeliveryRouteEntryEntity;
     * get(index) or any() give an entry path that can reach the entry's loaner and numberOnRoute.
     */
    public final ListPath<HomeboundDeliveryRouteEntryEntity, QHomeboundDeliveryRouteEntryEntity> entries = this.<HomeboundDeliveryRouteEntryEntity, QHomeboundDeliveryRouteEntryEntity>createList("entries", HomeboundDeliveryRouteEntryEntity.class, QHomeboundDeliveryRouteEntryEntity.class, PathInits.DIRECT2);

    /**
     * Day flags are independent boolean paths, so filtering on several days means combining them
     * with and or or.
     */
    public final BooleanPath friday = createBoolean("friday");

    //inherited
    public final NumberPath<Long> id;

    public final BooleanPath monday = createBoolean("monday");

    public final StringPath name = createString("name");

    /**
     * Integer path, so numeric comparisons such as eq, gt and loe apply.
     */
    public final NumberPath<Integer> repeatEveryXWeek = createNumber("repeatEveryXWeek", Integer.class);

    public final BooleanPath saturday = createBoolean("saturday");

    public final BooleanPath sunday = createBoolean("sunday");

    public final BooleanPath thursday = createBoolean("thursday");

    //inherited
    public final StringPath transitionGuid;

    public final BooleanPath tuesday = createBoolean("tuesday");

    //inherited
    public final NumberPath<Long> version;

    public final BooleanPath wednesday = createBoolean("wednesday");

    public QHomeboundDeliveryRouteEntity(String variable) {
        this(HomeboundDeliveryRouteEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Builds a model over an existing path such as a join alias, limiting the default inits to
     * that path's metadata.
     */
    public QHomeboundDeliveryRouteEntity(Path<? extends HomeboundDeliveryRouteEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QHomeboundDeliveryRouteEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QHomeboundDeliveryRouteEntity(PathMetadata metadata, PathInits inits) {
        this(HomeboundDeliveryRouteEntity.class, metadata, inits);
    }

    /**
     * All other constructors end here; the common paths are copied from _super only after it
     * exists.
     */
    public QHomeboundDeliveryRouteEntity(Class<? extends HomeboundDeliveryRouteEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
