/*
 * Gives a typed query model of HomeboundDeliveryResponsibleEntity for Querydsl predicates and
 * projections: an agencyId and a name path, plus the id, version, deleted flag, audit trail and
 * transitionGuid paths. The constructor builds a QAbstractGenIdtEntity on the same metadata and
 * reuses its paths for those common fields.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QHomeboundDeliveryResponsibleEntity is a Querydsl query type for HomeboundDeliveryResponsibleEntity
 */
@SuppressWarnings("all")
public class QHomeboundDeliveryResponsibleEntity extends EntityPathBase<HomeboundDeliveryResponsibleEntity> {

    private static final long serialVersionUID = -1343143515L;

    /**
     * DIRECT2 makes nested entity paths two levels deep when a constructor gets no explicit inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance whose variable name serves as the query alias; build a new instance
     * when one query needs the entity twice.
     */
    public static final QHomeboundDeliveryResponsibleEntity homeboundDeliveryResponsibleEntity = new QHomeboundDeliveryResponsibleEntity("homeboundDeliveryResponsibleEntity");

    /**
     * Parent query type over the same type and metadata, so the common paths resolve against this
     * entity's alias.
     */
    public final QAbstractGenIdtEntity _super;

    /**
     * A SimplePath supports only generic operations such as eq and in, because AgencyId is handled
     * as an opaque value.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    //inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final StringPath name = createString("name");

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QHomeboundDeliveryResponsibleEntity(String variable) {
        this(HomeboundDeliveryResponsibleEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, for example a join alias, and trims the default inits to what that
     * path's metadata allows.
     */
    public QHomeboundDeliveryResponsibleEntity(Path<? extends HomeboundDeliveryResponsibleEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QHomeboundDeliveryResponsibleEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QHomeboundDeliveryResponsibleEntity(PathMetadata metadata, PathInits inits) {
        this(HomeboundDeliveryResponsibleEntity.class, metadata, inits);
    }

    /**
     * Every other constructor ends here; the common fields must be taken from _super after it is
     * built, which is why they aren't initialised inline.
     */
    public QHomeboundDeliveryResponsibleEntity(Class<? extends HomeboundDeliveryResponsibleEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
