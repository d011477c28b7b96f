/*
 * Querydsl path type for audience term data, built on the bibliographic data query type. It
 * defines no path of its own and exposes name plus the id, version, deleted, transition guid and
 * audit trail paths. All of these are taken from the QStatisticsBibliographicDataEntity held in
 * _super. The constructors differ only in how the root is described, and all of them forward to
 * the last one.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsBibliographicAudienceTermDataEntity is a Querydsl query type for StatisticsBibliographicAudienceTermDataEntity
 */
public class QStatisticsBibliographicAudienceTermDataEntity extends EntityPathBase<StatisticsBibliographicAudienceTermDataEntity> {

    private static final long serialVersionUID = 847490203L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root with the variable statisticsBibliographicAudienceTermDataEntity, usable directly
     * in from clauses.
     */
    public static final QStatisticsBibliographicAudienceTermDataEntity statisticsBibliographicAudienceTermDataEntity = new QStatisticsBibliographicAudienceTermDataEntity("statisticsBibliographicAudienceTermDataEntity");

    public final QStatisticsBibliographicDataEntity _super;

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    //inherited
    public final StringPath name;

    // inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QStatisticsBibliographicAudienceTermDataEntity(String variable) {
        this(StatisticsBibliographicAudienceTermDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsBibliographicAudienceTermDataEntity(Path<? extends StatisticsBibliographicAudienceTermDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Takes existing metadata and picks the inits that apply to it from INITS.
     */
    public QStatisticsBibliographicAudienceTermDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsBibliographicAudienceTermDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsBibliographicAudienceTermDataEntity.class, metadata, inits);
    }

    /**
     * The parent query type is constructed with this instance's own type and metadata. As a
     * result, name and the other copied fields produce expressions rooted at this path, not at the
     * parent's default root.
     */
    public QStatisticsBibliographicAudienceTermDataEntity(Class<? extends StatisticsBibliographicAudienceTermDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QStatisticsBibliographicDataEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.name = _super.name;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
