/*
 * Gives Querydsl a typed path for each property of MaterialSelectionListTemplate, so queries can
 * filter templates by agency, name, enabled flag and similar. The base-entity paths (id, version,
 * deleted, auditTrail, transitionGuid) are delegated to a QAbstractGenIdtEntity that shares this
 * instance's metadata, so both resolve against the same query alias.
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
 * QMaterialSelectionListTemplate is a Querydsl query type for MaterialSelectionListTemplate
 */
public class QMaterialSelectionListTemplate extends EntityPathBase<MaterialSelectionListTemplate> {

    private static final long serialVersionUID = 1913931882L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default root; two independent references to templates in one query each need their
     * own instance with a distinct variable name.
     */
    public static final QMaterialSelectionListTemplate materialSelectionListTemplate = new QMaterialSelectionListTemplate("materialSelectionListTemplate");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final StringPath catalog = createString("catalog");

    public final StringPath cql = createString("cql");

    /**
     * The default account and supplier agreement are plain Long ids, not nested entity paths, so
     * reaching those entities needs an explicit join on this number.
     */
    public final NumberPath<Long> defaultAccountId = createNumber("defaultAccountId", Long.class);

    public final NumberPath<Long> defaultSupplierAgreementId = createNumber("defaultSupplierAgreementId", Long.class);

    //inherited
    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    /**
     * A BooleanPath is itself a predicate, so where(enabled) and where(enabled.isTrue()) filter
     * alike.
     */
    public final BooleanPath enabled = createBoolean("enabled");

    //inherited
    public final NumberPath<Long> id;

    public final StringPath name = createString("name");

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialSelectionListTemplate(String variable) {
        this(MaterialSelectionListTemplate.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialSelectionListTemplate(Path<? extends MaterialSelectionListTemplate> path) {
        // Reuses another path's type and metadata, for instance a join alias, so properties render
        // relative to that alias; inits are derived from how deep the metadata sits.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialSelectionListTemplate(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialSelectionListTemplate(PathMetadata metadata, PathInits inits) {
        this(MaterialSelectionListTemplate.class, metadata, inits);
    }

    public QMaterialSelectionListTemplate(Class<? extends MaterialSelectionListTemplate> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing the same metadata makes inherited paths render under this entity's alias, e.g.
        // materialSelectionListTemplate.id.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
