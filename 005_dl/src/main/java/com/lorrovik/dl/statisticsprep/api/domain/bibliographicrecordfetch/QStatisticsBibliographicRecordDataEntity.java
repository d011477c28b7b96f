/*
 * Querydsl query path for the bibliographic record entity, the one type here with its own scalar
 * and collection properties. Scalar properties get paths matched to their Java type: text, number,
 * date-time, enum or simple. The many-valued parts (audience terms, carrier types, extents, notes,
 * literary forms, languages, material types, series titles, subjects) are set paths whose elements
 * are the sibling Q-types. The shelfmark is a single nested entity path, built in the constructor
 * only when the inits allow it. Identity, audit and version paths come from a
 * QPersistableStatisticsEntity over the same metadata.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

public class QStatisticsBibliographicRecordDataEntity
        extends EntityPathBase<StatisticsBibliographicRecordDataEntity> {

    private static final long serialVersionUID = 140263836L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias for queries that need only one reference to a record.
     */
    public static final QStatisticsBibliographicRecordDataEntity statisticsBibliographicRecordDataEntity = new QStatisticsBibliographicRecordDataEntity("statisticsBibliographicRecordDataEntity");

    /**
     * The parent here is QPersistableStatisticsEntity, not QStatisticsBibliographicDataEntity. The
     * record therefore exposes no inherited name path, unlike the element entities.
     */
    public final QPersistableStatisticsEntity _super;

    /**
     * A SimplePath offers only generic operations such as eq, ne, in and isNull. Agency
     * identifiers are compared as whole values.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    /**
     * The string given to each create call is the property name used in queries, so it must match
     * the entity field. Calling any() on the set yields a
     * QStatisticsBibliographicAudienceTermDataEntity for filtering on element properties.
     */
    public final SetPath<StatisticsBibliographicAudienceTermDataEntity, QStatisticsBibliographicAudienceTermDataEntity> audienceTerms =
            createSet("audienceTerms", StatisticsBibliographicAudienceTermDataEntity.class, QStatisticsBibliographicAudienceTermDataEntity.class, PathInits.DIRECT2);

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * A StringPath adds text operators. For example, author.containsIgnoreCase("an") matches any
     * author with that substring in any case.
     */
    public final StringPath author = createString("author");

    public final SetPath<StatisticsBibliographicCarrierTypeDataEntity, QStatisticsBibliographicCarrierTypeDataEntity> carrierTypes =
            createSet("carrierTypes", StatisticsBibliographicCarrierTypeDataEntity.class, QStatisticsBibliographicCarrierTypeDataEntity.class, PathInits.DIRECT2);

    public final StringPath classificationSab = createString("classificationSab");

    // inherited
    public final BooleanPath deleted;

    public final StringPath dk5 = createString("dk5");

    public final StringPath dk5Placement = createString("dk5Placement");

    public final StringPath dk5PlacementMainGroup = createString("dk5PlacementMainGroup");

    public final StringPath edition = createString("edition");

    public final StringPath ekzSerialNumber = createString("ekzSerialNumber");

    /**
     * Element paths for this set are created with DIRECT2. A predicate through extents.any() can
     * reach the element's inherited name and auditTrail paths.
     */
    public final SetPath<StatisticsBibliographicExtentDataEntity, QStatisticsBibliographicExtentDataEntity> extents =
            createSet("extents", StatisticsBibliographicExtentDataEntity.class, QStatisticsBibliographicExtentDataEntity.class, PathInits.DIRECT2);

    public final StringPath faustNumber = createString("faustNumber");

    public final StringPath firstEdtion = createString("firstEdtion");

    public final StringPath generalMaterialTerm = createString("generalMaterialTerm");

    // inherited
    public final NumberPath<Long> id;

    public final SetPath<StatisticsBibliographicInternalNoteDataEntity, QStatisticsBibliographicInternalNoteDataEntity> internalNotes =
            createSet("internalNotes", StatisticsBibliographicInternalNoteDataEntity.class, QStatisticsBibliographicInternalNoteDataEntity.class, PathInits.DIRECT2);

    public final StringPath isbn = createString("isbn");

    /**
     * Date-time paths support ordering comparisons. For example, latestUpdateTime.after(t) selects
     * records updated strictly later than t.
     */
    public final DateTimePath<java.time.LocalDateTime> latestUpdateTime = createDateTime("latestUpdateTime", java.time.LocalDateTime.class);

    public final SetPath<StatisticsBibliographicLiteraryFormDataEntity, QStatisticsBibliographicLiteraryFormDataEntity> literaryForms =
            createSet("literaryForms", StatisticsBibliographicLiteraryFormDataEntity.class, QStatisticsBibliographicLiteraryFormDataEntity.class, PathInits.DIRECT2);

    public final SetPath<StatisticsLanguageDataEntity, QStatisticsLanguageDataEntity> mainLanguages =
            createSet("mainLanguages", StatisticsLanguageDataEntity.class, QStatisticsLanguageDataEntity.class, PathInits.DIRECT2);

    public final SetPath<StatisticsMaterialTypeDataEntity, QStatisticsMaterialTypeDataEntity> materialTypes =
            createSet("materialTypes", StatisticsMaterialTypeDataEntity.class, QStatisticsMaterialTypeDataEntity.class, PathInits.DIRECT2);

    /**
     * Numeric path, so range predicates work. For example, minimumLoanerAge.loe(12) keeps records
     * whose stored minimum age is 12 or less.
     */
    public final NumberPath<Integer> minimumLoanerAge = createNumber("minimumLoanerAge", Integer.class);

    /**
     * Compared against MonoOrSerial constants, such as monoOrSerial.eq(constant) or in(...).
     */
    public final EnumPath<MonoOrSerial> monoOrSerial = createEnum("monoOrSerial", MonoOrSerial.class);

    public final StringPath musicGenre = createString("musicGenre");

    public final StringPath originalLanguage = createString("originalLanguage");

    public final StringPath originalTitle = createString("originalTitle");

    public final StringPath partNumber = createString("partNumber");

    /**
     * Held as a string path, so only text operators are available on the year, not numeric ones.
     */
    public final StringPath publishedInYear = createString("publishedInYear");

    public final StringPath publisher = createString("publisher");

    public final SetPath<StatisticsBibliographicSeriesTitleDataEntity, QStatisticsBibliographicSeriesTitleDataEntity> seriesTitles =
            createSet("seriesTitles", StatisticsBibliographicSeriesTitleDataEntity.class, QStatisticsBibliographicSeriesTitleDataEntity.class, PathInits.DIRECT2);

    /**
     * Unlike the other fields, this is not built with a create call at declaration. It is assigned
     * in the constructor, where its presence depends on the inits.
     */
    public final QStatisticsBibliographicShelfmarkDataEntity shelfmark;

    public final StringPath specificMaterialTerm = createString("specificMaterialTerm");

    public final SetPath<StatisticsBibliographicSubjectDataEntity, QStatisticsBibliographicSubjectDataEntity> subjects =
            createSet("subjects", StatisticsBibliographicSubjectDataEntity.class, QStatisticsBibliographicSubjectDataEntity.class, PathInits.DIRECT2);

    public final StringPath title = createString("title");

    // inherited
    public final StringPath transitionGuid;

    public final StringPath typeOfSerial = createString("typeOfSerial");

    // inherited
    public final NumberPath<Long> version;

    public QStatisticsBibliographicRecordDataEntity(String variable) {
        this(StatisticsBibliographicRecordDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsBibliographicRecordDataEntity(Path<? extends StatisticsBibliographicRecordDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsBibliographicRecordDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsBibliographicRecordDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsBibliographicRecordDataEntity.class, metadata, inits);
    }

    public QStatisticsBibliographicRecordDataEntity(Class<? extends StatisticsBibliographicRecordDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The persistable parent path is built on this path's metadata. The identity, audit and
        // version fields below are aliases of its paths.
        this._super = new QPersistableStatisticsEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // When the inits do not include "shelfmark", this field stays null and any use of
        // record.shelfmark throws NullPointerException. The root default, DIRECT2, includes it and
        // passes the sub-spec on to the nested path.
        this.shelfmark = inits.isInitialized("shelfmark") ? new QStatisticsBibliographicShelfmarkDataEntity(forProperty("shelfmark"), inits.get("shelfmark")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
