/*
 * Querydsl path for the StatisticsTransfer embeddable, reached from the migration query types
 * through their statisticsTransfer field. It is a bean path with no identity of its own, holding
 * the interval bounds and the element counts.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.LocalDateTime;

/**
 * QStatisticsTransfer is a Querydsl query type for StatisticsTransfer
 */
public class QStatisticsTransfer extends BeanPath<StatisticsTransfer> {

    private static final long serialVersionUID = 1984045812L;

    public static final QStatisticsTransfer statisticsTransfer = new QStatisticsTransfer("statisticsTransfer");

    /**
     * The interval end and start paths allow range predicates, e.g.
     * migrationIntervalStart.before(x) together with migrationIntervalEnd.after(x) selects
     * transfers whose interval spans x.
     */
    public final DateTimePath<LocalDateTime> migrationIntervalEnd = createDateTime("migrationIntervalEnd", LocalDateTime.class);

    public final DateTimePath<LocalDateTime> migrationIntervalStart = createDateTime("migrationIntervalStart", LocalDateTime.class);

    /**
     * Numeric paths, so the two counts can be compared or summed in a query.
     */
    public final NumberPath<Long> numberOfElements = createNumber("numberOfElements", Long.class);

    public final NumberPath<Long> numberOfElementsMigrated = createNumber("numberOfElementsMigrated", Long.class);

    public QStatisticsTransfer(String variable) {
        super(StatisticsTransfer.class, PathMetadataFactory.forVariable(variable));
    }

    public QStatisticsTransfer(Path<? extends StatisticsTransfer> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsTransfer(PathMetadata metadata) {
        super(StatisticsTransfer.class, metadata);
    }

}
