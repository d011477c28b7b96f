/*
 * Provides Querydsl paths for CPR subscription rows, which pair an embedded person identifier with
 * an agency and an integration type. Identity, version, deletion, transition and audit columns
 * come from a QAbstractGenIdtEntity built on the same metadata. agencyId, the integration type
 * enum and the person identifier are declared on this type, and the person identifier path exists
 * only when the PathInits given to the constructor include it.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.QPersonIdentifier;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QCprSubscriptionEntity is a Querydsl query type for CprSubscriptionEntity
 */
@SuppressWarnings("all")
public class QCprSubscriptionEntity extends EntityPathBase<CprSubscriptionEntity> {

    private static final long serialVersionUID = 878752065L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCprSubscriptionEntity cprSubscriptionEntity = new QCprSubscriptionEntity("cprSubscriptionEntity");

    /**
     * Base-type view sharing this path's metadata; its id, version, deleted, transitionGuid and
     * auditTrail paths are reused below instead of being created again.
     */
    public final QAbstractGenIdtEntity _super;

    /**
     * Declared directly on this type and created by a field initialiser, so unlike the loaner
     * subtypes it is not copied from _super.
     */
    public final com.querydsl.core.types.dsl.SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> id;

    public final QPersonIdentifier personIdentifier;

    public final com.querydsl.core.types.dsl.EnumPath<com.lorrovik.dl.configuration.types.PersonInformationIntegrationType> personInformationIntegrationType = createEnum("personInformationIntegrationType", com.lorrovik.dl.configuration.types.PersonInformationIntegrationType.class);

    // inherited
    public final com.querydsl.core.types.dsl.StringPath transitionGuid;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> version;

    public QCprSubscriptionEntity(String variable) {
        this(CprSubscriptionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCprSubscriptionEntity(Path<? extends CprSubscriptionEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCprSubscriptionEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCprSubscriptionEntity(PathMetadata metadata, PathInits inits) {
        this(CprSubscriptionEntity.class, metadata, inits);
    }

    public QCprSubscriptionEntity(Class<? extends CprSubscriptionEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The raw cast lets the subtype class be passed to the base-type path's constructor
        // despite the differing generic parameter; metadata and inits are shared unchanged.
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Null unless the inits include personIdentifier; the root instance built with INITS
        // includes it, while paths reached from a parent may leave it null.
        this.personIdentifier = inits.isInitialized("personIdentifier") ? new QPersonIdentifier(forProperty("personIdentifier")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
