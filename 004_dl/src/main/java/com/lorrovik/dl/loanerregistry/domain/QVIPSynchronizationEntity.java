/*
 * Querydsl entity path for VIPSynchronizationEntity, with only agencyId and lastSynchronizedAt. It
 * has no superclass view and no entity-valued members, so the constructors go straight to
 * EntityPathBase without any PathInits.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * com.lorrovik.dl.loanerregistry.domain.QVIPSynchronizationEntity is a Querydsl query type for VIPSynchronizationEntity
 */
public class QVIPSynchronizationEntity extends EntityPathBase<VIPSynchronizationEntity> {

    private static final long serialVersionUID = 1272514922L;

    public static final QVIPSynchronizationEntity vIPSynchronizationEntity = new QVIPSynchronizationEntity("vIPSynchronizationEntity");

    /**
     * A plain string path here, unlike the AgencyId-typed paths of the other query types, so
     * comparisons take a String.
     */
    public final StringPath agencyId = createString("agencyId");

    /**
     * Typed as LocalDateTime, so range checks such as before or after work on the timestamp.
     */
    public final DateTimePath<LocalDateTime> lastSynchronizedAt = createDateTime("lastSynchronizedAt", LocalDateTime.class);

    public QVIPSynchronizationEntity(String variable) {
        super(VIPSynchronizationEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QVIPSynchronizationEntity(Path<? extends VIPSynchronizationEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QVIPSynchronizationEntity(PathMetadata metadata) {
        super(VIPSynchronizationEntity.class, metadata);
    }

}
