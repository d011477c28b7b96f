/*
 * Typed Querydsl paths for a favorites record: an agency, several string identifiers and a
 * listName, plus a nested path to the loaner entity. Construction mirrors the loaner path: the
 * inherited id, version, deleted, auditTrail and transitionGuid come from a QAbstractGenIdtEntity
 * on the same metadata. The loaner path is built only when the PathInits mark it.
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
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerFavoritesEntity is a Querydsl query type for LoanerFavoritesEntity
 */
public class QLoanerFavoritesEntity extends EntityPathBase<LoanerFavoritesEntity> {

    private static final long serialVersionUID = 1004553497L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoanerFavoritesEntity loanerFavoritesEntity = new QLoanerFavoritesEntity("loanerFavoritesEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final StringPath bibliographicRecordId = createString("bibliographicRecordId");

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final StringPath listName = createString("listName");

    public final QLoanerEntity loanerEntity;

    public final StringPath periodicalNumber = createString("periodicalNumber");

    public final StringPath periodicalVolume = createString("periodicalVolume");

    public final StringPath periodicalYear = createString("periodicalYear");

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QLoanerFavoritesEntity(String variable) {
        this(LoanerFavoritesEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Non-root metadata gets Querydsl's default inits through getFor, which leaves loanerEntity
     * null; navigating it then throws NullPointerException.
     */
    public QLoanerFavoritesEntity(Path<? extends LoanerFavoritesEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerFavoritesEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerFavoritesEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerFavoritesEntity.class, metadata, inits);
    }

    public QLoanerFavoritesEntity(Class<? extends LoanerFavoritesEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Receives inits.get("loanerEntity"), one level shallower than this path's own inits: the
        // static root passes DIRECT2 here, so the loaner path gets DIRECT and its
        // homeboundDeliveryInfo is built.
        this.loanerEntity = inits.isInitialized("loanerEntity") ? new QLoanerEntity(forProperty("loanerEntity"), inits.get("loanerEntity")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
