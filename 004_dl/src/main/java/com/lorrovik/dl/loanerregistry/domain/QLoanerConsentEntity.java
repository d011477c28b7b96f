/*
 * Offers typed query paths for a loaner's consent records: the agency, the consent type, the
 * consent flag and a nested path to the loaner the record belongs to. As in the other entity query
 * types here, the last constructor takes the shared id, audit, deletion, transition and version
 * paths from a QAbstractGenIdtEntity built over the same metadata. The loaner path is built
 * separately and only when the inits allow it.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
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
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerConsentEntity is a Querydsl query type for LoanerConsentEntity
 */
@SuppressWarnings("all")
public class QLoanerConsentEntity extends EntityPathBase<LoanerConsentEntity> {

    private static final long serialVersionUID = 892530780L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoanerConsentEntity loanerConsentEntity = new QLoanerConsentEntity("loanerConsentEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath consent = createBoolean("consent");

    /**
     * An enum path, so predicates compare it against LoanerConsentType constants rather than
     * strings or ordinals.
     */
    public final EnumPath<LoanerConsentType> consentType = createEnum("consentType", LoanerConsentType.class);

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    /**
     * Nested path to the owning loaner; it is null when the inits in effect leave the loaner
     * property out.
     */
    public final QLoanerEntity loaner;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QLoanerConsentEntity(String variable) {
        this(LoanerConsentEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerConsentEntity(Path<? extends LoanerConsentEntity> path) {
        // Reuses the given path's type and metadata; a non-root path may get shallower inits,
        // leaving loaner null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerConsentEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerConsentEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerConsentEntity.class, metadata, inits);
    }

    public QLoanerConsentEntity(Class<? extends LoanerConsentEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Passes inits.get("loaner") so the nested QLoanerEntity receives only the settings scoped
        // under this property, which limits how deep its own nested paths go; forProperty makes
        // its paths render as children of this alias.
        this.loaner = inits.isInitialized("loaner") ? new QLoanerEntity(forProperty("loaner"), inits.get("loaner")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
