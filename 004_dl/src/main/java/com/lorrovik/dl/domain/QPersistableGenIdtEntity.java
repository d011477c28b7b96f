/*
 * Querydsl path model for PersistableGenIdtEntity, exposing only a numeric id path. With no nested
 * component paths it needs no init spec, so each constructor passes type and metadata straight to
 * EntityPathBase.
 */
package com.lorrovik.dl.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

public class QPersistableGenIdtEntity extends EntityPathBase<PersistableGenIdtEntity> {

    private static final long serialVersionUID = 567089598L;

    /**
     * Default root with variable name persistableGenIdtEntity.
     */
    public static final QPersistableGenIdtEntity persistableGenIdtEntity = new QPersistableGenIdtEntity("persistableGenIdtEntity");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QPersistableGenIdtEntity(String variable) {
        super(PersistableGenIdtEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's concrete type, so the model can stand for a subclass.
     */
    public QPersistableGenIdtEntity(Path<? extends PersistableGenIdtEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPersistableGenIdtEntity(PathMetadata metadata) {
        super(PersistableGenIdtEntity.class, metadata);
    }

}
