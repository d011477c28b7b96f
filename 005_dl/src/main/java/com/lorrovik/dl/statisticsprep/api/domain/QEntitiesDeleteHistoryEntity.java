/*
 * Querydsl query type for EntitiesDeleteHistoryEntity. It has no embedded properties, so it needs
 * no PathInits and builds every property path in field initializers; only id comes from the parent
 * path.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QPersistableGenIdtEntity;
import com.lorrovik.dl.statisticsprep.api.StatisticsElement;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.SimplePath;

import java.time.LocalDateTime;

/**
 * QEntitiesDeleteHistoryEntity is a Querydsl query type for EntitiesDeleteHistoryEntity
 */
public class QEntitiesDeleteHistoryEntity extends EntityPathBase<EntitiesDeleteHistoryEntity> {

    private static final long serialVersionUID = 1654227493L;

    public static final QEntitiesDeleteHistoryEntity entitiesDeleteHistoryEntity = new QEntitiesDeleteHistoryEntity("entitiesDeleteHistoryEntity");

    /**
     * Built on this instance, so the inherited id path shares the root variable of this query
     * type.
     */
    public final QPersistableGenIdtEntity _super = new QPersistableGenIdtEntity(this);

    /**
     * AgencyId is held as a simple path, which allows equality, in and null tests but no string or
     * number operators.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final DateTimePath<LocalDateTime> deleteTime = createDateTime("deleteTime", LocalDateTime.class);

    public final NumberPath<Long> entityId = createNumber("entityId", Long.class);

    /**
     * Named after the entityType property, not the EntityName column, so queries use entityType.
     */
    public final EnumPath<StatisticsElement> entityType = createEnum("entityType", StatisticsElement.class);

    /**
     * Relies on _super being set first; field initializers run in declaration order, so placing
     * this above _super would throw NullPointerException.
     */
    public final NumberPath<Long> id = _super.id;

    public QEntitiesDeleteHistoryEntity(String variable) {
        super(EntitiesDeleteHistoryEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QEntitiesDeleteHistoryEntity(Path<? extends EntitiesDeleteHistoryEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEntitiesDeleteHistoryEntity(PathMetadata metadata) {
        super(EntitiesDeleteHistoryEntity.class, metadata);
    }

}
