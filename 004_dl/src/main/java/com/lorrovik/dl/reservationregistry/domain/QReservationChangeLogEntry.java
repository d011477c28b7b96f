/*
 * Gives typed query paths for reservation change log rows: which reservation changed, the change
 * type, who made it, when, and the values before and after. It has no nested entity or embedded
 * paths, so there is no init depth to carry, and each constructor passes its type and metadata
 * straight to EntityPathBase.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QReservationChangeLogEntry is a Querydsl query type for ReservationChangeLogEntry
 */
public class QReservationChangeLogEntry extends EntityPathBase<ReservationChangeLogEntry> {

    private static final long serialVersionUID = 244117107L;

    /**
     * Default root path; a query comparing two log entries, such as two rows of one reservation,
     * needs a second instance such as new QReservationChangeLogEntry("c2").
     */
    public static final QReservationChangeLogEntry reservationChangeLogEntry = new QReservationChangeLogEntry("reservationChangeLogEntry");

    public final NumberPath<Long> assignedMaterialId = createNumber("assignedMaterialId", Long.class);

    public final StringPath changedByUser = createString("changedByUser");

    public final EnumPath<ReservationChangeType> changeType = createEnum("changeType", ReservationChangeType.class);

    public final DateTimePath<java.time.LocalDateTime> dateTimeOfChange = createDateTime("dateTimeOfChange", java.time.LocalDateTime.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> reservationId = createNumber("reservationId", Long.class);

    /**
     * Before and after values are strings, so ordering and range comparisons on them are textual,
     * e.g. "10" sorts before "9".
     */
    public final StringPath valueAfterChange = createString("valueAfterChange");

    public final StringPath valueBeforeChange = createString("valueBeforeChange");

    public QReservationChangeLogEntry(String variable) {
        super(ReservationChangeLogEntry.class, PathMetadataFactory.forVariable(variable));
    }

    public QReservationChangeLogEntry(Path<? extends ReservationChangeLogEntry> path) {
        super(path.getType(), path.getMetadata());
    }

    public QReservationChangeLogEntry(PathMetadata metadata) {
        super(ReservationChangeLogEntry.class, metadata);
    }

}
