/*
 * Builds Querydsl query paths for self-service equipment entities, so queries over their
 * properties can be built in typed Java code. The three-argument constructor first builds a
 * QRealmUserEntity on the same type, metadata and inits. It then reuses that object's paths for
 * the inherited properties, such as id, agency, password, salt and audit trail, so both objects
 * yield the same expressions. Paths for the subtype's own properties are created directly on this
 * object. Every other constructor delegates to the three-argument one.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.SelfServiceFulfillReservationOption;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QRealmSelfServiceEquipmentEntity is a Querydsl query type for RealmSelfServiceEquipmentEntity
 */
public class QRealmSelfServiceEquipmentEntity extends EntityPathBase<RealmSelfServiceEquipmentEntity> {

    private static final long serialVersionUID = 1441618079L;

    /**
     * Root init setting passed down when no caller-supplied inits apply. DIRECT2 asks Querydsl to
     * create nested entity paths up to two levels deep.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance whose query alias is the variable name
     * "realmSelfServiceEquipmentEntity". A query that joins this entity to itself needs a second
     * instance built with another variable.
     */
    public static final QRealmSelfServiceEquipmentEntity realmSelfServiceEquipmentEntity = new QRealmSelfServiceEquipmentEntity("realmSelfServiceEquipmentEntity");

    /**
     * Parent query object built on identical metadata. The inherited fields below are copied from
     * it, so a path taken through either object is the same instance.
     */
    public final QRealmUserEntity _super;

    /**
     * Inline-initialized paths exist only on this subtype. Java creates them after super(...)
     * returns and before the constructor body runs.
     */
    public final StringPath accessControlActorGUID = createString("accessControlActorGUID");

    /**
     * Assigned in the constructor from _super rather than created here, so it is the parent's path
     * instance.
     */
    public final SimplePath<AgencyId> agencyId;

    public final BooleanPath allowCheckinOfMaterialWithPaidCompensation = createBoolean("allowCheckinOfMaterialWithPaidCompensation");

    public final QAuditTrail auditTrail;

    public final DateTimePath<LocalDateTime> blockedUntil;

    public final BooleanPath deleted;

    public final EnumPath<SelfServiceFulfillReservationOption> fulfillReservationOption = createEnum("fulfillReservationOption", SelfServiceFulfillReservationOption.class);

    public final NumberPath<Long> id;

    public final SimplePath<BranchId> installedOnBranchISIL = createSimple("installedOnBranchISIL", BranchId.class);

    public final BooleanPath loginRequiresPincode = createBoolean("loginRequiresPincode");

    public final NumberPath<Integer> numberOfFailedLoginAttempts;

    public final ArrayPath<byte[], Byte> password;

    public final BooleanPath processInterlibraryLoan = createBoolean("processInterlibraryLoan");

    public final ArrayPath<byte[], Byte> salt;

    public final NumberPath<Long> sortingProfileId = createNumber("sortingProfileId", Long.class);

    public final StringPath transitionGuid;

    public final StringPath userId = createString("userId");

    public final NumberPath<Long> version;

    public QRealmSelfServiceEquipmentEntity(String variable) {
        // Root constructor. The variable becomes the query alias, and the entity class and INITS
        // are used as the type and init setting.
        this(RealmSelfServiceEquipmentEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRealmSelfServiceEquipmentEntity(Path<? extends RealmSelfServiceEquipmentEntity> path) {
        // Copies type and metadata from an existing path. PathInits.getFor chooses the inits for
        // that metadata, with INITS as the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRealmSelfServiceEquipmentEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRealmSelfServiceEquipmentEntity(PathMetadata metadata, PathInits inits) {
        this(RealmSelfServiceEquipmentEntity.class, metadata, inits);
    }

    public QRealmSelfServiceEquipmentEntity(Class<? extends RealmSelfServiceEquipmentEntity> type, PathMetadata metadata, PathInits inits) {
        // super(...) must run first. Then the inline paths are created, and only after that is the
        // parent query object built on the same type, metadata and inits.
        super(type, metadata, inits);
        this._super = new QRealmUserEntity(type, metadata, inits);
        // Each inherited path is copied from _super instead of being recreated. Because the fields
        // are final, dropping one of these assignments fails compilation.
        this.agencyId = _super.agencyId;
        this.auditTrail = _super.auditTrail;
        this.blockedUntil = _super.blockedUntil;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.numberOfFailedLoginAttempts = _super.numberOfFailedLoginAttempts;
        this.password = _super.password;
        this.salt = _super.salt;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
