/*
 * Exposes typed query paths for a material selection list item: record ids, text notes, flags and
 * a back-reference to the owning list. The last constructor builds the shared base paths and, when
 * the PathInits allow it, a QMaterialSelectionList path for the owner. Through that path,
 * predicates can reach list columns such as the owner's name or state.
 */
package com.lorrovik.dl.materialselection.domain;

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
 * QMaterialSelectionListItem is a Querydsl query type for MaterialSelectionListItem
 */
public class QMaterialSelectionListItem extends EntityPathBase<MaterialSelectionListItem> {

    private static final long serialVersionUID = 495349507L;

    /**
     * The default PathInits used by the string constructor; the Path and PathMetadata constructors
     * narrow it to their metadata with PathInits.getFor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * A shared default instance; its variable name is the alias used in queries.
     */
    public static final QMaterialSelectionListItem materialSelectionListItem = new QMaterialSelectionListItem("materialSelectionListItem");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    /**
     * Plain Long id paths, compared as numbers with no join to a record entity.
     */
    public final NumberPath<Long> discardRecordId = createNumber("discardRecordId", Long.class);

    // inherited
    public final NumberPath<Long> id;

    public final StringPath markAsOverbygningsmaterialeTemplate = createString("markAsOverbygningsmaterialeTemplate");

    /**
     * A Boolean path; filter with isTrue() or eq(Boolean).
     */
    public final BooleanPath markPreviousEditionsForDiscarding = createBoolean("markPreviousEditionsForDiscarding");

    public final StringPath materialLogisticsCategory = createString("materialLogisticsCategory");

    /**
     * Left null when the inits do not cover materialSelectionList.
     */
    public final QMaterialSelectionList materialSelectionList;

    public final StringPath note = createString("note");

    public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QMaterialSelectionListItem(String variable) {
        this(MaterialSelectionListItem.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialSelectionListItem(Path<? extends MaterialSelectionListItem> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialSelectionListItem(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialSelectionListItem(PathMetadata metadata, PathInits inits) {
        this(MaterialSelectionListItem.class, metadata, inits);
    }

    public QMaterialSelectionListItem(Class<? extends MaterialSelectionListItem> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // With the default inits this path is built, so
        // materialSelectionListItem.materialSelectionList.name can be used in predicates.
        // inits.get passes the nested settings to the list path, which then decides whether its
        // own supplierAgreement is built. Any expression through a path left null throws
        // NullPointerException.
        this.materialSelectionList = inits.isInitialized("materialSelectionList") ? new QMaterialSelectionList(forProperty("materialSelectionList"), inits.get("materialSelectionList")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
