/*
 * Querydsl path for the StatisticsTransferIdentifier embeddable, exposing the agency and the
 * statistics element that identify a transfer in the migration query types.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.statisticsprep.api.StatisticsElement;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.SimplePath;

/**
 * QStatisticsTransferIdentifier is a Querydsl query type for StatisticsTransferIdentifier
 */
public class QStatisticsTransferIdentifier extends BeanPath<StatisticsTransferIdentifier> {

    private static final long serialVersionUID = 1809091261L;

    public static final QStatisticsTransferIdentifier statisticsTransferIdentifier = new QStatisticsTransferIdentifier("statisticsTransferIdentifier");

    /**
     * Same property the named query in ActiveStatisticsElementMigrationEntity filters on; as a
     * simple path it allows equality, in and null tests.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    /**
     * Enum path, so a query can narrow by element, e.g. element.eq(someElement) combined with
     * agencyId.eq(agency).
     */
    public final EnumPath<StatisticsElement> element = createEnum("element", StatisticsElement.class);

    public QStatisticsTransferIdentifier(String variable) {
        super(StatisticsTransferIdentifier.class, PathMetadataFactory.forVariable(variable));
    }

    public QStatisticsTransferIdentifier(Path<? extends StatisticsTransferIdentifier> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsTransferIdentifier(PathMetadata metadata) {
        super(StatisticsTransferIdentifier.class, metadata);
    }

}
