/*
 * Provides typed query paths over material group entities: names, booking limits, loan caps,
 * boolean flags and an ordered list of loaning profiles. All constructors end in the
 * three-argument one. It creates _super on the same metadata, takes the five base-entity paths
 * from it and creates the rest. There are no single-valued nested entity paths, so inits reaches
 * only the supertype and base paths.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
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
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMaterialGroupEntity is a Querydsl query type for MaterialGroupEntity
 */
public class QMaterialGroupEntity extends EntityPathBase<MaterialGroupEntity> {

    private static final long serialVersionUID = 252878772L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the variable name "materialGroupEntity"; two independent group
     * references in one query need two instances with different variable names.
     */
    public static final QMaterialGroupEntity materialGroupEntity = new QMaterialGroupEntity("materialGroupEntity");

    public final QAbstractGenIdtEntity _super;

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId;

    //inherited
    public final QAuditTrail auditTrail;

    /**
     * Boolean path used through isTrue, isFalse or eq; in SQL a null column matches neither isTrue
     * nor isFalse.
     */
    public final BooleanPath bookable;

    /**
     * Integer-valued limit compared against int values, for example bookingPeriodMaxDays.goe(14).
     */
    public final NumberPath<Integer> bookingPeriodMaxDays;

    public final NumberPath<Integer> bookingPreparationDays;

    //inherited
    public final BooleanPath deleted;

    public final StringPath description;

    //inherited
    public final NumberPath<Long> id;

    public final BooleanPath isForLongTermLoans;

    public final BooleanPath isForTemporaryMaterials;

    /**
     * List association to loaning profiles; filter through loaningProfiles.any() or join it as a
     * QLoaningProfileEntity, whose element paths are built with DIRECT2.
     */
    public final ListPath<LoaningProfileEntity, QLoaningProfileEntity> loaningProfiles;

    public final NumberPath<Integer> maxNumberOfLoansPerLoaner;

    public final StringPath name;

    public final StringPath shortName;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialGroupEntity(String variable) {
        this(MaterialGroupEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialGroupEntity(Path<? extends MaterialGroupEntity> path) {
        // Keeps the given path's type, so a path typed to a subclass stays typed to it.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialGroupEntity(PathMetadata metadata) {
        // Inits come from PathInits.getFor, based on whether the metadata is a root variable or a
        // nested one.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialGroupEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialGroupEntity.class, metadata, inits);
    }

    public QMaterialGroupEntity(Class<? extends MaterialGroupEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must come before the assignments that read its fields, which would otherwise dereference
        // a null _super.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.agencyId = createSimple("agencyId", AgencyId.class);
        this.auditTrail = _super.auditTrail;
        this.bookable = createBoolean("bookable");
        this.bookingPeriodMaxDays = createNumber("bookingPeriodMaxDays", Integer.class);
        this.bookingPreparationDays = createNumber("bookingPreparationDays", Integer.class);
        this.deleted = _super.deleted;
        this.description = createString("description");
        this.id = _super.id;
        this.isForLongTermLoans = createBoolean("isForLongTermLoans");
        this.isForTemporaryMaterials = createBoolean("isForTemporaryMaterials");
        this.loaningProfiles = createList("loaningProfiles", LoaningProfileEntity.class, QLoaningProfileEntity.class, PathInits.DIRECT2);
        this.maxNumberOfLoansPerLoaner = createNumber("maxNumberOfLoansPerLoaner", Integer.class);
        this.name = createString("name");
        this.shortName = createString("shortName");
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
