/*
 * Querydsl component path for the AuditTrail value, exposing correlation id, creator, creation
 * time, modifier and modification time as typed paths. As a BeanPath it has no entity root of its
 * own; QAbstractEntity creates it under its auditTrail property through the metadata constructor.
 */
package com.lorrovik.dl.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QAuditTrail is a Querydsl query type for AuditTrail
 */
public class QAuditTrail extends BeanPath<AuditTrail> {

    private static final long serialVersionUID = -1937481337L;

    public static final QAuditTrail auditTrail = new QAuditTrail("auditTrail");

    public final StringPath correlationId = createString("correlationId");

    public final StringPath createdBy = createString("createdBy");

    /**
     * Date-time paths allow range comparisons such as before or after on LocalDateTime values.
     */
    public final DateTimePath<LocalDateTime> createdTime = createDateTime("createdTime", LocalDateTime.class);

    public final StringPath modifiedBy = createString("modifiedBy");

    public final DateTimePath<LocalDateTime> modifiedTime = createDateTime("modifiedTime", LocalDateTime.class);

    public QAuditTrail(String variable) {
        super(AuditTrail.class, PathMetadataFactory.forVariable(variable));
    }

    public QAuditTrail(Path<? extends AuditTrail> path) {
        super(path.getType(), path.getMetadata());
    }

    public QAuditTrail(PathMetadata metadata) {
        super(AuditTrail.class, metadata);
    }

}
