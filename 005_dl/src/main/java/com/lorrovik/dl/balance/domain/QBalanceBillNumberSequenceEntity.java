/*
 * Querydsl query type for BalanceBillNumberSequenceEntity: each public path field stands for one
 * entity property and is used to build type-checked queries. The static instance uses the alias
 * balanceBillNumberSequenceEntity; the constructors let callers choose another alias, reuse an
 * existing path, or supply metadata directly.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBalanceBillNumberSequenceEntity is a Querydsl query type for BalanceBillNumberSequenceEntity
 */
public class QBalanceBillNumberSequenceEntity extends EntityPathBase<BalanceBillNumberSequenceEntity> {

    private static final long serialVersionUID = -382626682L;

    public static final QBalanceBillNumberSequenceEntity balanceBillNumberSequenceEntity = new QBalanceBillNumberSequenceEntity("balanceBillNumberSequenceEntity");

    /**
     * AgencyId is mapped as a SimplePath, so queries can compare it for equality, null or
     * membership but not with numeric or string operators.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> lastValue = createNumber("lastValue", Long.class);

    public final StringPath transitionGuid = createString("transitionGuid");

    public QBalanceBillNumberSequenceEntity(String variable) {
        super(BalanceBillNumberSequenceEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBalanceBillNumberSequenceEntity(Path<BalanceBillNumberSequenceEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBalanceBillNumberSequenceEntity(PathMetadata metadata) {
        super(BalanceBillNumberSequenceEntity.class, metadata);
    }

}
