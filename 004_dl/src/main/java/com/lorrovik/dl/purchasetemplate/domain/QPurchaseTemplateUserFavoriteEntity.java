/*
 * Query type for PurchaseTemplateUserFavoriteEntity, which ties a user id and an agency to a
 * purchase template. It follows the same constructor chain: the three-argument constructor builds
 * a QAbstractGenIdtEntity on the same metadata and reuses its inherited paths. It also builds,
 * when inits permits, a nested QPurchaseTemplateEntity path. Through that path, queries can reach
 * the template's properties, for example purchaseTemplateEntity.templateName.
 */
package com.lorrovik.dl.purchasetemplate.domain;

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
 * QPurchaseTemplateUserFavoriteEntity is a Querydsl query type for PurchaseTemplateUserFavoriteEntity
 */
public class QPurchaseTemplateUserFavoriteEntity extends EntityPathBase<PurchaseTemplateUserFavoriteEntity> {

    private static final long serialVersionUID = -75359670L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance whose variable name becomes the query alias for favorites.
     */
    public static final QPurchaseTemplateUserFavoriteEntity purchaseTemplateUserFavoriteEntity = new QPurchaseTemplateUserFavoriteEntity("purchaseTemplateUserFavoriteEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    /**
     * Nested entity path; it is null whenever the inits passed in do not mark
     * "purchaseTemplateEntity" as initialized, and dereferencing it then throws
     * NullPointerException.
     */
    public final QPurchaseTemplateEntity purchaseTemplateEntity;

    //inherited
    public final StringPath transitionGuid;

    /**
     * User identifier held as a string path, so it supports text operators such as eq, like and
     * startsWith.
     */
    public final StringPath userId = createString("userId");

    //inherited
    public final NumberPath<Long> version;

    public QPurchaseTemplateUserFavoriteEntity(String variable) {
        this(PurchaseTemplateUserFavoriteEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Builds a path on top of an existing one, for example a join alias; getFor narrows the
     * default inits to that path's position.
     */
    public QPurchaseTemplateUserFavoriteEntity(Path<? extends PurchaseTemplateUserFavoriteEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPurchaseTemplateUserFavoriteEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPurchaseTemplateUserFavoriteEntity(PathMetadata metadata, PathInits inits) {
        this(PurchaseTemplateUserFavoriteEntity.class, metadata, inits);
    }

    /**
     * The nested template path is made with forProperty, so its metadata has this path as parent.
     * It receives inits.get, the child setting for that property, which limits how deep further
     * nested paths are built. Inherited fields are copied only after _super exists.
     */
    public QPurchaseTemplateUserFavoriteEntity(Class<? extends PurchaseTemplateUserFavoriteEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.purchaseTemplateEntity = inits.isInitialized("purchaseTemplateEntity") ? new QPurchaseTemplateEntity(forProperty("purchaseTemplateEntity"), inits.get("purchaseTemplateEntity")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
