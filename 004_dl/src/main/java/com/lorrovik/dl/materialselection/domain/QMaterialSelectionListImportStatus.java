/*
 * Exposes typed query paths for the import status entity: file and source names, status text,
 * error text, counts and timing values. The last constructor, reached by every other one, builds a
 * QAbstractGenIdtEntity on the same metadata. It then copies that object's paths, so inherited
 * properties use this query's alias. No entity references are declared here, so the PathInits
 * value only passes through to the base paths.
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
 * QMaterialSelectionListImportStatus is a Querydsl query type for MaterialSelectionListImportStatus
 */
public class QMaterialSelectionListImportStatus extends EntityPathBase<MaterialSelectionListImportStatus> {

    private static final long serialVersionUID = 78652391L;

    /**
     * The default PathInits; the Path and PathMetadata constructors narrow it to their metadata
     * with PathInits.getFor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * A shared default instance whose variable name serves as the query alias.
     */
    public static final QMaterialSelectionListImportStatus materialSelectionListImportStatus = new QMaterialSelectionListImportStatus("materialSelectionListImportStatus");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    public final StringPath errorMessage = createString("errorMessage");

    /**
     * Long number paths rather than date paths, so predicates compare plain Long values and no
     * date operations are available on them.
     */
    public final NumberPath<Long> executionTime = createNumber("executionTime", Long.class);

    public final StringPath externalSource = createString("externalSource");

    public final StringPath fileName = createString("fileName");

    // inherited
    public final NumberPath<Long> id;

    /**
     * An Integer path, so counts compare with Integer values, e.g. importedRecordsCount.gt(0).
     */
    public final NumberPath<Integer> importedRecordsCount = createNumber("importedRecordsCount", Integer.class);

    public final NumberPath<Long> latestFinishedImportTime = createNumber("latestFinishedImportTime", Long.class);

    /**
     * A plain string path, so filters match exact text with eq or use string operations such as
     * like.
     */
    public final StringPath status = createString("status");

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QMaterialSelectionListImportStatus(String variable) {
        this(MaterialSelectionListImportStatus.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialSelectionListImportStatus(Path<? extends MaterialSelectionListImportStatus> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialSelectionListImportStatus(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialSelectionListImportStatus(PathMetadata metadata, PathInits inits) {
        this(MaterialSelectionListImportStatus.class, metadata, inits);
    }

    /**
     * _super is set first because each later assignment reads one of its fields.
     */
    public QMaterialSelectionListImportStatus(Class<? extends MaterialSelectionListImportStatus> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
