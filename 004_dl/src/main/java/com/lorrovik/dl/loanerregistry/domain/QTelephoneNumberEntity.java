/*
 * Querydsl entity path for TelephoneNumberEntity, letting queries filter numbers by value,
 * preferred flag and telephoneNumberType and follow the loaner association. The base paths
 * (auditTrail, deleted, id, transitionGuid, version) come from a QAbstractGenIdtEntity on the same
 * metadata. loaner is a QLoanerEntity child path that is created only when the inits allow it.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * com.lorrovik.dl.loanerregistry.domain.QTelephoneNumberEntity is a Querydsl query type for TelephoneNumberEntity
 */
public class QTelephoneNumberEntity extends EntityPathBase<TelephoneNumberEntity> {

    private static final long serialVersionUID = 520881676L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTelephoneNumberEntity telephoneNumberEntity = new QTelephoneNumberEntity("telephoneNumberEntity");

    public final QAbstractGenIdtEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    /**
     * Null when the constructor's inits leave out loaner. From the DIRECT2 root, loaner and its
     * direct paths exist, but entity paths one step further inside loaner can be null, so deeper
     * navigation should go through a join with its own alias.
     */
    public final QLoanerEntity loaner;

    public final StringPath number = createString("number");

    public final BooleanPath preferred = createBoolean("preferred");

    public final EnumPath<TelephoneNumberType> telephoneNumberType = createEnum("telephoneNumberType", TelephoneNumberType.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QTelephoneNumberEntity(String variable) {
        this(TelephoneNumberEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTelephoneNumberEntity(Path<? extends TelephoneNumberEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTelephoneNumberEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTelephoneNumberEntity(PathMetadata metadata, PathInits inits) {
        this(TelephoneNumberEntity.class, metadata, inits);
    }

    public QTelephoneNumberEntity(Class<? extends TelephoneNumberEntity> type, PathMetadata metadata, PathInits inits) {
        // The raw cast lets a subtype's class reach EntityPathBase and QAbstractGenIdtEntity,
        // whose Class parameters are typed differently.
        super((Class) type, metadata, inits);
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // inits.get("loaner") hands the remaining depth to the nested path, which is how the
        // DIRECT2 limit is counted down one level.
        this.loaner = inits.isInitialized("loaner") ? new QLoanerEntity(forProperty("loaner"), inits.get("loaner")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
