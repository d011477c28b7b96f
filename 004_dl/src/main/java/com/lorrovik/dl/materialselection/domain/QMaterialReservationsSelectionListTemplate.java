/*
 * Exposes typed query paths for the reservations selection list template entity. Most of its own
 * paths are nullable Long ids for narrowing by location, section, department and similar, plus
 * priority and a per-material ratio. The final constructor, reached by every other one, builds a
 * QAbstractGenIdtEntity on the same metadata and copies its paths. This way inherited properties
 * share this query's alias.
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
 * QMaterialReservationsSelectionListTemplate is a Querydsl query type for MaterialReservationsSelectionListTemplate
 */
public class QMaterialReservationsSelectionListTemplate extends EntityPathBase<MaterialReservationsSelectionListTemplate> {

    private static final long serialVersionUID = 2009298819L;

    /**
     * The default PathInits. The Path and PathMetadata constructors narrow it to the given
     * metadata with PathInits.getFor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * A shared default instance whose variable name is the query alias. A second, independent use
     * of this entity in one query needs its own instance made with the string constructor.
     */
    public static final QMaterialReservationsSelectionListTemplate materialReservationsSelectionListTemplate = new QMaterialReservationsSelectionListTemplate("materialReservationsSelectionListTemplate");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * Unlike the bookings template, branchId here is a Long number path, so predicates compare
     * against Long values rather than a BranchId.
     */
    public final NumberPath<Long> branchId= createNumber("branchId", Long.class);

    /**
     * Plain Long id paths, so filtering works on the raw id columns with no join to another
     * entity.
     */
    public final NumberPath<Long> defaultAccountId = createNumber("defaultAccountId", Long.class);

    public final NumberPath<Long> defaultSupplierAgreementId = createNumber("defaultSupplierAgreementId", Long.class);

    // inherited
    public final BooleanPath deleted;

    public final NumberPath<Long> departmentId = createNumber("departmentId", Long.class);

    public final StringPath description = createString("description");

    public final BooleanPath enabled = createBoolean("enabled");

    // inherited
    public final NumberPath<Long> id;

    /**
     * A Boolean path; filter with isTrue() or eq(Boolean).
     */
    public final BooleanPath includeMaterialsFromHigherPriority = createBoolean("includeMaterialsFromHigherPriority");

    public final NumberPath<Long> locationId = createNumber("locationId", Long.class);

    public final NumberPath<Long> materialGroupId = createNumber("materialGroupId", Long.class);

    public final StringPath name = createString("name");

    /**
     * An Integer path, e.g. priority.loe(3) for priorities up to three.
     */
    public final NumberPath<Integer> priority = createNumber("priority", Integer.class);

    /**
     * A Double path, so comparisons take Double values, e.g. reservationsPerMaterial.gt(1.5).
     */
    public final NumberPath<Double> reservationsPerMaterial = createNumber("reservationsPerMaterial", Double.class);

    public final NumberPath<Long> sectionId = createNumber("sectionId", Long.class);

    public final NumberPath<Long> sublocationId = createNumber("sublocationId", Long.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QMaterialReservationsSelectionListTemplate(String variable) {
        this(MaterialReservationsSelectionListTemplate.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialReservationsSelectionListTemplate(Path<? extends MaterialReservationsSelectionListTemplate> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialReservationsSelectionListTemplate(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialReservationsSelectionListTemplate(PathMetadata metadata, PathInits inits) {
        this(MaterialReservationsSelectionListTemplate.class, metadata, inits);
    }

    /**
     * Assigning _super before the copies below is required, since each copy reads a field of
     * _super.
     */
    public QMaterialReservationsSelectionListTemplate(Class<? extends MaterialReservationsSelectionListTemplate> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
