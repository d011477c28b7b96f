/*
 * Exposes the material number log entity as typed Querydsl paths, so queries can filter or sort on
 * agency, current value and range bounds without writing property names as strings. Most queries
 * use the static instance; the other constructors serve aliases and nested paths. Every
 * constructor ends in the last one. It builds an _super delegate over the same metadata and copies
 * that delegate's shared paths (audit trail, deleted flag, id, transition GUID, version), so both
 * views hold identical path objects.
 */
package com.lorrovik.dl.stockmanagement.domain;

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
 * QMaterialNumberLogEntity is a Querydsl query type for MaterialNumberLogEntity
 */
public class QMaterialNumberLogEntity extends EntityPathBase<MaterialNumberLogEntity> {

    private static final long serialVersionUID = -1003797904L;

    /**
     * PathInits.DIRECT2 asks Querydsl to create association paths eagerly to two levels below a
     * root variable; deeper association paths stay null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QMaterialNumberLogEntity materialNumberLogEntity = new QMaterialNumberLogEntity("materialNumberLogEntity");

    /**
     * The delegate is built over this path's own metadata, not a new variable, so its properties
     * resolve under the same alias as agencyId or rangeStart.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final NumberPath<Long> currentValue = createNumber("currentValue", Long.class);

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> rangeEnd = createNumber("rangeEnd", Long.class);

    public final NumberPath<Long> rangeStart = createNumber("rangeStart", Long.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialNumberLogEntity(String variable) {
        this(MaterialNumberLogEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialNumberLogEntity(Path<? extends MaterialNumberLogEntity> path) {
        // The type is taken from the given path, so a subtype keeps its class, and
        // PathInits.getFor chooses the inits for that metadata, starting from INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialNumberLogEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialNumberLogEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialNumberLogEntity.class, metadata, inits);
    }

    public QMaterialNumberLogEntity(Class<? extends MaterialNumberLogEntity> type, PathMetadata metadata, PathInits inits) {
        // super must run first, because field initializers such as agencyId call createSimple,
        // which needs the metadata stored by the base constructor.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
