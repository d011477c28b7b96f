/*
 * Exposes the properties of MaterialSelectionListItemRecordData as Querydsl path expressions for
 * building typed queries. Columns declared on the entity itself come from field initializers. The
 * base-entity columns come from a QAbstractGenIdtEntity built over the same type, metadata and
 * inits, and are re-exposed under the same names. Every constructor delegates to the
 * three-argument one, the only place those inherited fields are assigned.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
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
 * QMaterialSelectionListItemRecordData is a Querydsl query type for MaterialSelectionListItemRecordData
 */
public class QMaterialSelectionListItemRecordData extends EntityPathBase<MaterialSelectionListItemRecordData> {

    private static final long serialVersionUID = -120724738L;

    /**
     * Tells Querydsl which nested entity paths to build eagerly; DIRECT2 reaches two property
     * levels below the root.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root, aliased as materialSelectionListItemRecordData; a query that needs the entity
     * twice, such as a self-join, needs a second instance with another variable name.
     */
    public static final QMaterialSelectionListItemRecordData materialSelectionListItemRecordData = new QMaterialSelectionListItemRecordData("materialSelectionListItemRecordData");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final StringPath note = createString("note");

    /**
     * Money is held as an opaque value, so this path offers equality and null checks but no
     * arithmetic or ordering.
     */
    public final SimplePath<Money> price = createSimple("price", Money.class);

    public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialSelectionListItemRecordData(String variable) {
        this(MaterialSelectionListItemRecordData.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialSelectionListItemRecordData(Path<? extends MaterialSelectionListItemRecordData> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialSelectionListItemRecordData(PathMetadata metadata) {
        // PathInits.getFor returns INITS for root metadata, DIRECT for a property one level below
        // a root, and DEFAULT deeper down.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialSelectionListItemRecordData(PathMetadata metadata, PathInits inits) {
        this(MaterialSelectionListItemRecordData.class, metadata, inits);
    }

    public QMaterialSelectionListItemRecordData(Class<? extends MaterialSelectionListItemRecordData> type, PathMetadata metadata, PathInits inits) {
        // Field initializers such as agencyId and note run right after this super call, before
        // _super exists, so the inherited fields can only be copied once _super is built.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
