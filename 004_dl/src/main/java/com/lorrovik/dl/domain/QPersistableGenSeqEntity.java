/*
 * Querydsl path model for PersistableGenSeqEntity whose only path is a boolean for the new
 * property, the one PersistableGenSeqEntity exposes through isNew(). Constructors pass type and
 * metadata directly to EntityPathBase.
 */
package com.lorrovik.dl.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;

/**
 * QPersistableGenSeqEntity is a Querydsl query type for PersistableGenSeqEntity
 */
public class QPersistableGenSeqEntity extends EntityPathBase<PersistableGenSeqEntity> {

    private static final long serialVersionUID = -1247286556L;

    public static final QPersistableGenSeqEntity persistableGenSeqEntity = new QPersistableGenSeqEntity("persistableGenSeqEntity");

    /**
     * The trailing $ is needed because new is a reserved word in Java; the underlying property
     * name stays new.
     */
    public final BooleanPath new$ = createBoolean("new");

    public QPersistableGenSeqEntity(String variable) {
        super(PersistableGenSeqEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QPersistableGenSeqEntity(Path<? extends PersistableGenSeqEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPersistableGenSeqEntity(PathMetadata metadata) {
        super(PersistableGenSeqEntity.class, metadata);
    }

}
