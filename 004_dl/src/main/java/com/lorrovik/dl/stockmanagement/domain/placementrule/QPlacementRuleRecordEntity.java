/*
 * Querydsl paths for PlacementRuleRecordEntity, the shared record shape that the expression-type,
 * format, language and location-code path classes delegate to. The fields are of two kinds:
 * excluded and value are created here, while auditTrail, deleted, id, transitionGuid and version
 * are taken from a QAbstractGenIdtEntity built on the same type and metadata. placementRule is
 * built only when the init depth asks for it.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPlacementRuleRecordEntity is a Querydsl query type for PlacementRuleRecordEntity
 */
@SuppressWarnings("all")
public class QPlacementRuleRecordEntity extends EntityPathBase<PlacementRuleRecordEntity> {

    /**
     * EntityPathBase is Serializable, so changing this number breaks reading back instances
     * serialized earlier.
     */
    private static final long serialVersionUID = -1948101887L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPlacementRuleRecordEntity placementRuleRecordEntity = new QPlacementRuleRecordEntity("placementRuleRecordEntity");

    /**
     * Base-entity view built with this class's type and metadata, so its paths resolve against
     * this alias.
     */
    public final QAbstractGenIdtEntity _super;

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    /**
     * Created on this class's own metadata; field initializers run after the super call, so
     * forProperty already has the metadata to use.
     */
    public final BooleanPath excluded = createBoolean("excluded");

    //inherited
    public final NumberPath<Long> id;

    /**
     * May be null: it is set only when the inits mark placementRule as initialized, so code that
     * navigates through it from a shallow path must allow for that.
     */
    public final QPlacementRuleEntity placementRule;

    //inherited
    public final StringPath transitionGuid;

    /**
     * A string property declared on this record type itself; the subclass path classes read this
     * same object.
     */
    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Long> version;

    public QPlacementRuleRecordEntity(String variable) {
        this(PlacementRuleRecordEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlacementRuleRecordEntity(Path<? extends PlacementRuleRecordEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlacementRuleRecordEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlacementRuleRecordEntity(PathMetadata metadata, PathInits inits) {
        this(PlacementRuleRecordEntity.class, metadata, inits);
    }

    public QPlacementRuleRecordEntity(Class<? extends PlacementRuleRecordEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must come before the assignments that read _super's fields.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // The nested path gets the sub-inits for placementRule. With DIRECT2 from a root, this
        // means the entity paths directly inside QPlacementRuleEntity are built too.
        this.placementRule = inits.isInitialized("placementRule") ? new QPlacementRuleEntity(forProperty("placementRule"), inits.get("placementRule")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
