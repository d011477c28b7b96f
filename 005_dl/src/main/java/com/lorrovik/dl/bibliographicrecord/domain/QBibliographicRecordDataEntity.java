/*
 * Querydsl path model of BibliographicRecordDataEntity. Each public field is a typed path for
 * building predicates and sort orders, as in bibliographicRecordDataEntity.recordId.eq(5L). The
 * paths inherited from the entity's base class come from a QAbstractGenIdtEntity built over the
 * same metadata, so they render under the same query variable.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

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
 * QBibliographicRecordDataEntity is a Querydsl query type for BibliographicRecordDataEntity
 */
public class QBibliographicRecordDataEntity extends EntityPathBase<BibliographicRecordDataEntity> {

    private static final long serialVersionUID = -1520418374L;

    /**
     * DIRECT2 sets up paths two levels deep, so auditTrail and the paths inside it exist without
     * further initialisation.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The default instance, whose variable name is the alias in queries. Build another with the
     * String constructor when a query needs the entity twice, as in a self-join.
     */
    public static final QBibliographicRecordDataEntity bibliographicRecordDataEntity = new QBibliographicRecordDataEntity("bibliographicRecordDataEntity");

    /**
     * A view of this same path typed as the base class. It supplies the inherited fields below.
     */
    public final QAbstractGenIdtEntity _super;

    /**
     * A SimplePath offers only equality, null and in comparisons, not text or number operators.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final StringPath alphabetizedAuthor = createString("alphabetizedAuthor");

    public final StringPath alphabetizedTitle = createString("alphabetizedTitle");

    public final QAuditTrail auditTrail;

    public final StringPath author = createString("author");

    public final StringPath classification = createString("classification");

    public final StringPath coverImageId = createString("coverImageId");

    public final StringPath coverImageUrl = createString("coverImageUrl");

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final StringPath materialCategory = createString("materialCategory");

    public final StringPath materialTypes = createString("materialTypes");

    /**
     * A NumberPath supports numeric comparisons such as goe, lt and between.
     */
    public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

    public final StringPath shelvingInformation = createString("shelvingInformation");

    public final StringPath title = createString("title");

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QBibliographicRecordDataEntity(String variable) {
        this(BibliographicRecordDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBibliographicRecordDataEntity(Path<? extends BibliographicRecordDataEntity> path) {
        // PathInits.getFor takes the inits that apply at this path's position, so nesting keeps
        // the depth limit.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBibliographicRecordDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBibliographicRecordDataEntity(PathMetadata metadata, PathInits inits) {
        this(BibliographicRecordDataEntity.class, metadata, inits);
    }

    /**
     * All other constructors end here.
     */
    public QBibliographicRecordDataEntity(Class<? extends BibliographicRecordDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The base-class view must share type, metadata and inits so that id, version and the
        // others resolve under this root. It is built after super(...) because it needs that
        // state, and the inherited final fields can be copied from it only afterwards.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
