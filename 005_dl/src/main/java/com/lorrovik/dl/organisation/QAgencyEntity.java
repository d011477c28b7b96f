/*
 * Querydsl path type for AgencyEntity, used to build type-checked queries over its properties. The
 * static agencyEntity instance is the usual root. Every constructor ends in the last one, which
 * builds a QAbstractGenIdtEntity over the same path and copies its inherited audit trail, deleted,
 * id, transition GUID and version paths into fields here. The municipality path is built only when
 * the PathInits allow it.
 */
package com.lorrovik.dl.organisation;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QAgencyEntity is a Querydsl query type for AgencyEntity
 */
public class QAgencyEntity extends EntityPathBase<AgencyEntity> {

  private static final long serialVersionUID = 166369806L;

  /**
   * DIRECT2 initialises nested entity paths up to two levels below the root, for example
   * agencyEntity.municipalityEntity.
   */
  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Default root named agencyEntity; a query that needs two aliases of the table creates another
   * instance with a different variable name.
   */
  public static final QAgencyEntity agencyEntity = new QAgencyEntity("agencyEntity");

  /**
   * Path view of the base class, built over the same metadata as this path.
   */
  public final QAbstractGenIdtEntity _super;

  public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

  public final QAuditTrail auditTrail;

  public final StringPath catalogueIntegrationIdentifier = createString("catalogueIntegrationIdentifier");

  public final BooleanPath deleted;

  public final StringPath ean = createString("ean");

  public final NumberPath<Long> id;

  public final QMunicipalityEntity municipalityEntity;

  public final StringPath name = createString("name");

  public final EnumPath<ProductionState> productionState = createEnum("productionState", ProductionState.class);

  public final DateTimePath<LocalDateTime> productionStateUpdateTime = createDateTime("productionStateUpdateTime",
                                                                                     LocalDateTime.class);

  public final StringPath transitionGuid;

  public final NumberPath<Long> version;

  public QAgencyEntity(String variable) {
    this(AgencyEntity.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  /**
   * Reuses the type and metadata of an existing path and looks up how deeply that path's child
   * properties should be initialised.
   */
  public QAgencyEntity(Path<? extends AgencyEntity> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QAgencyEntity(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QAgencyEntity(PathMetadata metadata, PathInits inits) {
    this(AgencyEntity.class, metadata, inits);
  }

  public QAgencyEntity(Class<? extends AgencyEntity> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    this._super = new QAbstractGenIdtEntity(type, metadata, inits);
    this.auditTrail = _super.auditTrail;
    this.deleted = _super.deleted;
    this.id = _super.id;
    // Left null when inits do not include municipalityEntity, so a chain such as
    // x.municipalityEntity.name would then throw NullPointerException.
    this.municipalityEntity = inits.isInitialized("municipalityEntity") ? new QMunicipalityEntity(forProperty("municipalityEntity"), inits.get("municipalityEntity")) : null;
    this.transitionGuid = _super.transitionGuid;
    this.version = _super.version;
  }

}
