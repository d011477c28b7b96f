/*
 * Querydsl path for the StopRequest embeddable, with who issued the stop, when it was issued, from
 * when it applies and the reason. It is reached through the stopRequest field of the migration
 * query types, which can be null depending on PathInits.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QStopRequest is a Querydsl query type for StopRequest
 */
public class QStopRequest extends BeanPath<StopRequest> {

    private static final long serialVersionUID = -856922585L;

    public static final QStopRequest stopRequest = new QStopRequest("stopRequest");

    /**
     * Kept apart from the issue time, so queries can filter on either moment, e.g.
     * stopRequestActiveFrom.before(now).
     */
    public final DateTimePath<LocalDateTime> stopRequestActiveFrom = createDateTime("stopRequestActiveFrom", LocalDateTime.class);

    /**
     * String path, so text operators such as eq or like apply to the requester.
     */
    public final StringPath stopRequestBy = createString("stopRequestBy");

    public final DateTimePath<LocalDateTime> stopRequestIssuedAt = createDateTime("stopRequestIssuedAt", LocalDateTime.class);

    public final EnumPath<StopRequestReason> stopRequestReason = createEnum("stopRequestReason", StopRequestReason.class);

    public QStopRequest(String variable) {
        super(StopRequest.class, PathMetadataFactory.forVariable(variable));
    }

    public QStopRequest(Path<? extends StopRequest> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStopRequest(PathMetadata metadata) {
        super(StopRequest.class, metadata);
    }

}
