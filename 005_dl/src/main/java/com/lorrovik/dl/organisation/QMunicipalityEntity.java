/*
 * Querydsl path type for MunicipalityEntity, with string paths for code, country, name and region.
 * Each constructor ends in the full one, which creates a QAbstractGenIdtEntity over the same
 * metadata. That constructor then reuses the base object's audit trail, deleted, id, transition
 * GUID and version paths. The type has no entity references of its own, so the PathInits value is
 * passed on only to the superclass and the base view.
 */
package com.lorrovik.dl.organisation;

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
 * QMunicipalityEntity is a Querydsl query type for MunicipalityEntity
 */
public class QMunicipalityEntity extends EntityPathBase<MunicipalityEntity> {

  private static final long serialVersionUID = 1348427973L;

  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Default root variable; QAgencyEntity builds its own nested instance rather than using this
   * one.
   */
  public static final QMunicipalityEntity municipalityEntity = new QMunicipalityEntity("municipalityEntity");

  public final QAbstractGenIdtEntity _super;

  public final QAuditTrail auditTrail;

  public final StringPath code = createString("code");

  public final StringPath country = createString("country");

  public final BooleanPath deleted;

  public final NumberPath<Long> id;

  public final StringPath name = createString("name");

  public final StringPath region = createString("region");

  public final StringPath transitionGuid;

  public final NumberPath<Long> version;

  public QMunicipalityEntity(String variable) {
    this(MunicipalityEntity.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  public QMunicipalityEntity(Path<? extends MunicipalityEntity> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QMunicipalityEntity(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QMunicipalityEntity(PathMetadata metadata, PathInits inits) {
    this(MunicipalityEntity.class, metadata, inits);
  }

  public QMunicipalityEntity(Class<? extends MunicipalityEntity> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    // The inherited paths are read from this object instead of being created again, so both views
    // share the same property paths.
    this._super = new QAbstractGenIdtEntity(type, metadata, inits);
    this.auditTrail = _super.auditTrail;
    this.deleted = _super.deleted;
    this.id = _super.id;
    this.transitionGuid = _super.transitionGuid;
    this.version = _super.version;
  }

}
