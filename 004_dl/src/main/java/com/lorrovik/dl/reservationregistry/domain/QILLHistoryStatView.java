package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QPersistableGenIdtEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

import jakarta.annotation.Generated;

/**
 * QILLHistoryStatView is a Querydsl query type for ILLHistoryStatView
 */
@Generated("com.querydsl.codegen.EntitySerializer")
public class QILLHistoryStatView extends EntityPathBase<ILLHistoryStatView> {

    private static final long serialVersionUID = -128008997L;

    public static final QILLHistoryStatView iLLHistoryStatView = new QILLHistoryStatView("iLLHistoryStatView");

    public final QPersistableGenIdtEntity _super = new QPersistableGenIdtEntity(this);

    public final DateTimePath<LocalDateTime> createdTime = createDateTime("createdTime", LocalDateTime.class);

    public final StringPath faustNumber = createString("faustNumber");

    //inherited
    public final NumberPath<Long> id = _super.id;

    public final NumberPath<Long> illId = createNumber("illId", Long.class);

    public final StringPath localHoldingsId = createString("localHoldingsId");

    public final DateTimePath<LocalDateTime> modifiedTime = createDateTime("modifiedTime", LocalDateTime.class);

    public final SimplePath<AgencyId> reqAgencyId = createSimple("reqAgencyId", AgencyId.class);

    public final StringPath rspAgencyId = createString("rspAgencyId");

    public QILLHistoryStatView(String variable) {
        super(ILLHistoryStatView.class, PathMetadataFactory.forVariable(variable));
    }

    public QILLHistoryStatView(Path<? extends ILLHistoryStatView> path) {
        super(path.getType(), path.getMetadata());
    }

    public QILLHistoryStatView(PathMetadata metadata) {
        super(ILLHistoryStatView.class, metadata);
    }

}
