/*
 * Querydsl query type for BranchEntity, exposing typed paths for its address and contact strings,
 * identifiers, flags, enums and the institutionNumbers list so queries can filter and project
 * branches by property. Construction always ends in the five-argument constructor. That
 * constructor builds the superclass model first and then copies its inherited paths, so id,
 * version, deleted, transitionGuid and auditTrail exist once per instance. Other path models in
 * this package create their own QBranchEntity through the two-argument constructor with
 * forProperty metadata, so those paths carry the owning property as prefix rather than the static
 * alias.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBranchEntity is a Querydsl query type for BranchEntity
 */
@SuppressWarnings("all")
public class QBranchEntity extends EntityPathBase<BranchEntity> {

    private static final long serialVersionUID = 35655212L;

    /**
     * DIRECT2 is forwarded to the superclass model; the institutionNumbers list below passes
     * DIRECT2 explicitly rather than reading this constant.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBranchEntity branchEntity = new QBranchEntity("branchEntity");

    public final QAbstractGenIdtEntity _super;

    public final StringPath address = createString("address");

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final com.querydsl.core.types.dsl.BooleanPath allowReserveAvailable = createBoolean("allowReserveAvailable");

    // inherited
    public final QAuditTrail auditTrail;

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.BranchId> branchId = createSimple("branchId", com.lorrovik.dl.api.identifiers.BranchId.class);

    public final com.querydsl.core.types.dsl.EnumPath<com.lorrovik.dl.stockmanagement.domain.BranchState> branchState = createEnum("branchState", com.lorrovik.dl.stockmanagement.domain.BranchState.class);

    public final com.querydsl.core.types.dsl.EnumPath<com.lorrovik.dl.stockmanagement.domain.BranchType> branchType = createEnum("branchType", com.lorrovik.dl.stockmanagement.domain.BranchType.class);

    public final StringPath city = createString("city");

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    public final StringPath email = createString("email");

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> id;

    public final com.querydsl.core.types.dsl.BooleanPath includeInReports = createBoolean("includeInReports");

    /**
     * Collection path over InstitutionNumberEntity: conditions on single elements go through any()
     * or get(index), each typed as QInstitutionNumberEntity.
     */
    public final com.querydsl.core.types.dsl.ListPath<InstitutionNumberEntity, QInstitutionNumberEntity> institutionNumbers = this.<InstitutionNumberEntity, QInstitutionNumberEntity>createList("institutionNumbers", InstitutionNumberEntity.class, QInstitutionNumberEntity.class, PathInits.DIRECT2);

    /**
     * licenseNumber is an Integer path and municipalityId a Long path, so numeric comparisons must
     * use values of the matching boxed type.
     */
    public final com.querydsl.core.types.dsl.NumberPath<Integer> licenseNumber = createNumber("licenseNumber", Integer.class);

    public final com.querydsl.core.types.dsl.NumberPath<Long> municipalityId = createNumber("municipalityId", Long.class);

    public final StringPath name = createString("name");

    public final StringPath phone = createString("phone");

    public final com.querydsl.core.types.dsl.EnumPath<com.lorrovik.dl.stockmanagement.domain.BranchReservationNoteConfiguration> printReservationNoteConfiguration = createEnum("printReservationNoteConfiguration", com.lorrovik.dl.stockmanagement.domain.BranchReservationNoteConfiguration.class);

    public final StringPath shortName = createString("shortName");

    public final com.querydsl.core.types.dsl.BooleanPath showInCiceroWeb = createBoolean("showInCiceroWeb");

    public final StringPath subdivision = createString("subdivision");

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> version;

    public final StringPath website = createString("website");

    public final StringPath zipCode = createString("zipCode");

    public QBranchEntity(String variable) {
        this(BranchEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Treats an existing path as a branch; PathInits.getFor derives the inits from that path's
     * metadata and INITS.
     */
    public QBranchEntity(Path<? extends BranchEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBranchEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBranchEntity(PathMetadata metadata, PathInits inits) {
        this(BranchEntity.class, metadata, inits);
    }

    /**
     * This is the only constructor that does real work. super(...) and the field initializers run
     * before _super is created, and the five inherited fields can only be copied after that.
     */
    public QBranchEntity(Class<? extends BranchEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
