/*
 * Querydsl path type for DiscardedMaterialInformation, with paths for the discard date-time and
 * for the discard reason's ID and text. It extends BeanPath rather than EntityPathBase, so it
 * takes no PathInits and has no id, version or audit paths. Its constructors simply pass type and
 * metadata to the superclass.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QDiscardedMaterialInformation is a Querydsl query type for DiscardedMaterialInformation
 */
@SuppressWarnings("all")
public class QDiscardedMaterialInformation extends BeanPath<DiscardedMaterialInformation> {

    private static final long serialVersionUID = -69419889L;

    public static final QDiscardedMaterialInformation discardedMaterialInformation = new QDiscardedMaterialInformation("discardedMaterialInformation");

    /**
     * discardedDateTime is a LocalDateTime path, so it supports before, after and between
     * comparisons.
     */
    public final com.querydsl.core.types.dsl.DateTimePath<java.time.LocalDateTime> discardedDateTime = createDateTime("discardedDateTime", java.time.LocalDateTime.class);

    public final StringPath discardReasonID = createString("discardReasonID");

    public final StringPath discardReasonText = createString("discardReasonText");

    public QDiscardedMaterialInformation(String variable) {
        super(DiscardedMaterialInformation.class, PathMetadataFactory.forVariable(variable));
    }

    public QDiscardedMaterialInformation(Path<? extends DiscardedMaterialInformation> path) {
        super(path.getType(), path.getMetadata());
    }

    public QDiscardedMaterialInformation(PathMetadata metadata) {
        super(DiscardedMaterialInformation.class, metadata);
    }

}
