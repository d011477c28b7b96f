/*
 * Querydsl query path for the literary-form entity, used when writing typed predicates against it.
 * Its properties are the same path objects as those of a QStatisticsBibliographicDataEntity
 * constructed with this path's type and metadata. A filter such as literaryForm.name.eq(...)
 * therefore resolves under this path's alias. The convenience constructors supply defaults and
 * delegate to the three-argument constructor.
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

public class QStatisticsBibliographicLiteraryFormDataEntity
        extends EntityPathBase<StatisticsBibliographicLiteraryFormDataEntity> {

    /**
     * Serialization version identifier. Changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = -1124021421L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStatisticsBibliographicLiteraryFormDataEntity statisticsBibliographicLiteraryFormDataEntity = new QStatisticsBibliographicLiteraryFormDataEntity("statisticsBibliographicLiteraryFormDataEntity");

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

    public QStatisticsBibliographicLiteraryFormDataEntity(String variable) {
        // Creates a root path. The variable string becomes the alias, so two instances with
        // different names can refer to the entity twice in one query.
        this(StatisticsBibliographicLiteraryFormDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsBibliographicLiteraryFormDataEntity(Path<? extends StatisticsBibliographicLiteraryFormDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsBibliographicLiteraryFormDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsBibliographicLiteraryFormDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsBibliographicLiteraryFormDataEntity.class, metadata, inits);
    }

    public QStatisticsBibliographicLiteraryFormDataEntity(Class<? extends StatisticsBibliographicLiteraryFormDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Delegating to a parent path keeps the inherited properties defined in one place. Here
        // they are only re-exposed under this type.
        this._super = new QStatisticsBibliographicDataEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.name = _super.name;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
