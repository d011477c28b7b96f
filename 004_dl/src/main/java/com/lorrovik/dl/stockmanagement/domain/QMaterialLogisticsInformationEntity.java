/*
 * Provides typed query paths over per-material logistics information: availability, status code
 * and text, placement text and a list of location name strings, linked by a Long material id. The
 * three-argument constructor builds _super first and takes auditTrail, deleted, id, transitionGuid
 * and version from it. Every other path is created on this path.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMaterialLogisticsInformationEntity is a Querydsl query type for MaterialLogisticsInformationEntity
 */
public class QMaterialLogisticsInformationEntity extends EntityPathBase<MaterialLogisticsInformationEntity> {

    private static final long serialVersionUID = -1936557142L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the variable name "materialLogisticsInformationEntity".
     */
    public static final QMaterialLogisticsInformationEntity materialLogisticsInformationEntity = new QMaterialLogisticsInformationEntity("materialLogisticsInformationEntity");

    public final QAbstractGenIdtEntity _super;

    //inherited
    public final QAuditTrail auditTrail;

    public final BooleanPath availability;

    /**
     * Taken from _super in the constructor, like the other base-entity paths, so it resolves the
     * same property as _super.deleted.
     */
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    /**
     * A collection of plain strings rather than entities, with StringPath elements;
     * locationNames.any().eq(name) matches rows holding that name, and contains(name) tests
     * membership.
     */
    public final ListPath<String, StringPath> locationNames;

    /**
     * A Long id rather than an entity path, so it links to Material by comparison with
     * material.id.
     */
    public final NumberPath<Long> materialId;

    public final StringPath placementText;

    public final StringPath statusCode;

    public final StringPath statusText;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialLogisticsInformationEntity(String variable) {
        this(MaterialLogisticsInformationEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialLogisticsInformationEntity(Path<? extends MaterialLogisticsInformationEntity> path) {
        // Keeps the path's type and derives inits from its depth through PathInits.getFor.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialLogisticsInformationEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialLogisticsInformationEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialLogisticsInformationEntity.class, metadata, inits);
    }

    public QMaterialLogisticsInformationEntity(Class<? extends MaterialLogisticsInformationEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Needed first, because five of the assignments below read their paths from it.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.availability = createBoolean("availability");
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.locationNames = createList("locationNames", String.class, StringPath.class, PathInits.DIRECT2);
        this.materialId = createNumber("materialId", Long.class);
        this.placementText = createString("placementText");
        this.statusCode = createString("statusCode");
        this.statusText = createString("statusText");
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
