/*
 * Querydsl query path for the series-title entity, the element type of the record path's
 * seriesTitles set. Apart from its type it holds only the shared bibliographic-data properties.
 * Those are borrowed from a parent QStatisticsBibliographicDataEntity constructed with identical
 * metadata and inits. Predicates written through seriesTitles.any() therefore reach the same
 * properties as ones written through this class's root alias.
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

public class QStatisticsBibliographicSeriesTitleDataEntity
        extends EntityPathBase<StatisticsBibliographicSeriesTitleDataEntity> {

    private static final long serialVersionUID = 591989168L;

    /**
     * Root initialization spec. With DIRECT2 the auditTrail path is created rather than left null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Ready-made root path with its own alias. Create another instance when a query needs a
     * second, independent reference.
     */
    public static final QStatisticsBibliographicSeriesTitleDataEntity statisticsBibliographicSeriesTitleDataEntity = new QStatisticsBibliographicSeriesTitleDataEntity("statisticsBibliographicSeriesTitleDataEntity");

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

    public QStatisticsBibliographicSeriesTitleDataEntity(String variable) {
        this(StatisticsBibliographicSeriesTitleDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsBibliographicSeriesTitleDataEntity(Path<? extends StatisticsBibliographicSeriesTitleDataEntity> path) {
        // For metadata that is not a root, getFor returns a spec chosen by how deep the path sits
        // instead of INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsBibliographicSeriesTitleDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsBibliographicSeriesTitleDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsBibliographicSeriesTitleDataEntity.class, metadata, inits);
    }

    public QStatisticsBibliographicSeriesTitleDataEntity(Class<? extends StatisticsBibliographicSeriesTitleDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Building the parent path first is required, because every inherited final field below is
        // read from it.
        this._super = new QStatisticsBibliographicDataEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.name = _super.name;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
