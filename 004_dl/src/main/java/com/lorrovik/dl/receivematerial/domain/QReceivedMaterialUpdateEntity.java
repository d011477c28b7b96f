/*
 * Query type for ReceivedMaterialUpdateEntity. Its three-argument constructor builds a
 * QAbstractEntity over the same metadata and reuses that object's auditTrail, deleted,
 * transitionGuid and version paths. Unlike the purchase-template types, it declares id here as its
 * own number path, matching the entity, which declares its own id field. Together with materialId
 * and agencyId, these paths let queries select received-material rows by agency or by material.
 */
package com.lorrovik.dl.receivematerial.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractEntity;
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
 * QReceivedMaterialUpdateEntity is a Querydsl query type for ReceivedMaterialUpdateEntity
 */
public class QReceivedMaterialUpdateEntity extends EntityPathBase<ReceivedMaterialUpdateEntity> {

    private static final long serialVersionUID = -465843956L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance whose variable name acts as the query alias.
     */
    public static final QReceivedMaterialUpdateEntity receivedMaterialUpdateEntity = new QReceivedMaterialUpdateEntity("receivedMaterialUpdateEntity");

    /**
     * Path for the AbstractEntity part of the entity, built on this path's metadata and used only
     * as the source of the inherited paths.
     */
    public final QAbstractEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    /**
     * Created directly on this path instead of being copied from _super, because the entity maps
     * its own Id column.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> materialId = createNumber("materialId", Long.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QReceivedMaterialUpdateEntity(String variable) {
        this(ReceivedMaterialUpdateEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QReceivedMaterialUpdateEntity(Path<? extends ReceivedMaterialUpdateEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QReceivedMaterialUpdateEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReceivedMaterialUpdateEntity(PathMetadata metadata, PathInits inits) {
        this(ReceivedMaterialUpdateEntity.class, metadata, inits);
    }

    /**
     * The super call comes first and _super must be assigned before the inherited final fields are
     * read from it; the raw Class cast lets QAbstractEntity accept this entity's class.
     */
    public QReceivedMaterialUpdateEntity(Class<? extends ReceivedMaterialUpdateEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
