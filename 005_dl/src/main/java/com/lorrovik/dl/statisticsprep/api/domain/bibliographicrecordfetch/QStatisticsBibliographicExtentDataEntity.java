/*
 * Querydsl query path for the extent entity, used to build type-checked predicates, joins and
 * projections over it. It declares no properties of its own. Each exposed path is taken from a
 * QStatisticsBibliographicDataEntity built over the same metadata, so this path and that parent
 * path name the same properties. The public constructors all end in the three-argument one, which
 * does the wiring.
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

public class QStatisticsBibliographicExtentDataEntity
        extends EntityPathBase<StatisticsBibliographicExtentDataEntity> {

    private static final long serialVersionUID = 492673333L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path. Its variable string is the query alias, so
     * statisticsBibliographicExtentDataEntity.name.eq("x") filters the name property of that
     * alias.
     */
    public static final QStatisticsBibliographicExtentDataEntity statisticsBibliographicExtentDataEntity = new QStatisticsBibliographicExtentDataEntity("statisticsBibliographicExtentDataEntity");

    public final QStatisticsBibliographicDataEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath name;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QStatisticsBibliographicExtentDataEntity(String variable) {
        this(StatisticsBibliographicExtentDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path while keeping its runtime type and metadata, so a join target or
     * collection element can be handled as an extent path.
     */
    public QStatisticsBibliographicExtentDataEntity(Path<? extends StatisticsBibliographicExtentDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsBibliographicExtentDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsBibliographicExtentDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsBibliographicExtentDataEntity.class, metadata, inits);
    }

    public QStatisticsBibliographicExtentDataEntity(Class<? extends StatisticsBibliographicExtentDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The parent path gets the same type, metadata and inits. The fields copied below are
        // therefore the parent's own path objects, tied to this alias rather than to a second one.
        this._super = new QStatisticsBibliographicDataEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.name = _super.name;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
