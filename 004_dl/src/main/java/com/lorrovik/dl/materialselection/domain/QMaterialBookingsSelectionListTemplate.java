/*
 * Exposes typed query paths for the bookings selection list template entity, used to build
 * Querydsl predicates against one query variable. All constructors lead into the last one. That
 * constructor builds a QAbstractGenIdtEntity on the same metadata and copies its paths, so
 * inherited properties such as id and version resolve against the same alias as the entity's own
 * paths.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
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
 * QMaterialBookingsSelectionListTemplate is a Querydsl query type for MaterialBookingsSelectionListTemplate
 */
public class QMaterialBookingsSelectionListTemplate extends EntityPathBase<MaterialBookingsSelectionListTemplate> {

    private static final long serialVersionUID = 333240144L;

    /**
     * The default PathInits. The string constructor uses it unchanged, while the Path and
     * PathMetadata constructors narrow it with PathInits.getFor for the metadata they are given.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * A shared default instance whose variable name becomes the alias in queries. Using this
     * entity twice in one query needs a second instance with its own variable.
     */
    public static final QMaterialBookingsSelectionListTemplate materialBookingsSelectionListTemplate = new QMaterialBookingsSelectionListTemplate("materialBookingsSelectionListTemplate");

    /**
     * Holds the base entity's paths; the inherited fields below are copied from it.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * An Integer path, so comparisons take Integer values, e.g. bookingsBelow.lt(5).
     */
    public final NumberPath<Integer> bookingsBelow= createNumber("bookingsBelow", Integer.class);

    /**
     * Typed as BranchId, so predicates compare against BranchId values, not raw numbers.
     */
    public final SimplePath<BranchId> branchId = createSimple("branchId", BranchId.class);

    // inherited
    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    public final BooleanPath enabled = createBoolean("enabled");

    // inherited
    public final NumberPath<Long> id;

    public final StringPath name = createString("name");

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QMaterialBookingsSelectionListTemplate(String variable) {
        this(MaterialBookingsSelectionListTemplate.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialBookingsSelectionListTemplate(Path<? extends MaterialBookingsSelectionListTemplate> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialBookingsSelectionListTemplate(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialBookingsSelectionListTemplate(PathMetadata metadata, PathInits inits) {
        this(MaterialBookingsSelectionListTemplate.class, metadata, inits);
    }

    /**
     * _super must be assigned before the following lines read its fields; reordering them would
     * throw NullPointerException while _super is still null.
     */
    public QMaterialBookingsSelectionListTemplate(Class<? extends MaterialBookingsSelectionListTemplate> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
