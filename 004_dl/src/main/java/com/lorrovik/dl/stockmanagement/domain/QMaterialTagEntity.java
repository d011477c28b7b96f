/*
 * Supplies typed Querydsl paths for material tags: agency, name and the removeOnPlacementChange
 * flag, plus the base fields common to these entities. The static instance covers ordinary
 * queries, and the other constructors create aliases or nested paths. All of them end in the last
 * constructor, which builds the _super delegate over the same metadata and copies the shared paths
 * from it. This type has no association of its own, so the inits it receives only reach the
 * delegate.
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
 * QMaterialTagEntity is a Querydsl query type for MaterialTagEntity
 */
public class QMaterialTagEntity extends EntityPathBase<MaterialTagEntity> {

    private static final long serialVersionUID = 1341611279L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The shared query root under variable name "materialTagEntity". A second instance with
     * another name is needed when the same table appears twice in a query.
     */
    public static final QMaterialTagEntity materialTagEntity = new QMaterialTagEntity("materialTagEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final StringPath name = createString("name");

    /**
     * A boolean path, filtered with isTrue or isFalse. Nothing in this class ties its value to
     * placement queries.
     */
    public final BooleanPath removeOnPlacementChange = createBoolean("removeOnPlacementChange");

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialTagEntity(String variable) {
        this(MaterialTagEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialTagEntity(Path<? extends MaterialTagEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialTagEntity(PathMetadata metadata) {
        // For a non-root metadata, PathInits.getFor may return inits other than INITS, which
        // changes which nested paths of the delegate exist.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialTagEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialTagEntity.class, metadata, inits);
    }

    public QMaterialTagEntity(Class<? extends MaterialTagEntity> type, PathMetadata metadata, PathInits inits) {
        // super runs before the field initializers, so createString and createBoolean can use the
        // stored metadata.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
