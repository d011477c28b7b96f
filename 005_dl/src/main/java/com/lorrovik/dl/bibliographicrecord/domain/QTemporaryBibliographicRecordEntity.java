/*
 * Exposes TemporaryBibliographicRecordEntity's descriptive fields as typed Querydsl paths for
 * querying temporary bibliographic records. These include title, author, edition, ISBN and ISSN,
 * publication data and material types. As in the sibling query types, inherited properties are
 * copied from a QAbstractGenIdtEntity built over the same metadata. The one nested entity path,
 * recordId, links to QRecordId. The full constructor builds it only when the inits include it,
 * passing along the inits below that property. All other constructors fill in defaults and
 * delegate to that one.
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
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ParsedMaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.SearchCodeType;

/**
 * QTemporaryBibliographicRecordEntity is a Querydsl query type for TemporaryBibliographicRecordEntity
 */
public class QTemporaryBibliographicRecordEntity extends EntityPathBase<TemporaryBibliographicRecordEntity> {

    private static final long serialVersionUID = -95333948L;

    /**
     * Decides which nested entity paths a root instance builds eagerly; whether recordId exists
     * depends on it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTemporaryBibliographicRecordEntity temporaryBibliographicRecordEntity = new QTemporaryBibliographicRecordEntity("temporaryBibliographicRecordEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final StringPath author = createString("author");

    public final StringPath authorOfComponent = createString("authorOfComponent");

    /**
     * Uses SearchCodeType, the same enum that SearchCodeTypeConverter translates to the strings
     * mono and peri.
     */
    public final EnumPath<SearchCodeType> bibliographicCategory = createEnum("bibliographicCategory", SearchCodeType.class);

    public final StringPath callNumber = createString("callNumber");

    //inherited
    public final BooleanPath deleted;

    public final StringPath edition = createString("edition");

    public final BooleanPath exactEdition = createBoolean("exactEdition");

    public final StringPath faustNumber = createString("faustNumber");

    //inherited
    public final NumberPath<Long> id;

    public final StringPath isbn = createString("isbn");

    public final StringPath issn = createString("issn");

    public final StringPath issue = createString("issue");

    public final StringPath language = createString("language");

    /**
     * A list path whose elements are enum paths, so a query can test membership over
     * ParsedMaterialType values. The element inits are fixed here rather than taken from the
     * constructor.
     */
    public final ListPath<ParsedMaterialType, EnumPath<ParsedMaterialType>> materialTypes = this.<ParsedMaterialType, EnumPath<ParsedMaterialType>>createList("materialTypes", ParsedMaterialType.class, EnumPath.class, PathInits.DIRECT2);

    public final StringPath mediumType = createString("mediumType");

    public final StringPath pagination = createString("pagination");

    public final StringPath publicationDate = createString("publicationDate");

    public final StringPath publicationDateOfComponent = createString("publicationDateOfComponent");

    public final StringPath publisher = createString("publisher");

    /**
     * Nested entity path, so conditions can reach into the linked RecordId, for example
     * recordId.faustNumber. It is null when the inits omit it.
     */
    public final QRecordId recordId;

    public final StringPath seriesTitelNumber = createString("seriesTitelNumber");

    public final StringPath title = createString("title");

    public final StringPath titleOfComponent = createString("titleOfComponent");

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public final StringPath volume = createString("volume");

    public QTemporaryBibliographicRecordEntity(String variable) {
        this(TemporaryBibliographicRecordEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTemporaryBibliographicRecordEntity(Path<? extends TemporaryBibliographicRecordEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTemporaryBibliographicRecordEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTemporaryBibliographicRecordEntity(PathMetadata metadata, PathInits inits) {
        this(TemporaryBibliographicRecordEntity.class, metadata, inits);
    }

    public QTemporaryBibliographicRecordEntity(Class<? extends TemporaryBibliographicRecordEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // inits.get hands QRecordId the part of the inits under recordId. A path whose inits lack
        // recordId leaves this field null, so navigation through it must be guarded.
        this.recordId = inits.isInitialized("recordId") ? new QRecordId(forProperty("recordId"), inits.get("recordId")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
