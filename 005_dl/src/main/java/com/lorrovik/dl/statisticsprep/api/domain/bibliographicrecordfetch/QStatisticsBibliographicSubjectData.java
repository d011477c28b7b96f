/*
 * Gives queries typed paths to the two values of a subject entry: its name as a string and its
 * type as a SubjectType enum. It sits on a BeanPath, which, unlike the entity path models beside
 * it, takes no PathInits and holds no nested associations.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStatisticsBibliographicSubjectData is a Querydsl query type for StatisticsBibliographicSubjectData
 */
public class QStatisticsBibliographicSubjectData extends BeanPath<StatisticsBibliographicSubjectData> {

    private static final long serialVersionUID = -154353160L;

    public static final QStatisticsBibliographicSubjectData statisticsBibliographicSubjectData = new QStatisticsBibliographicSubjectData("statisticsBibliographicSubjectData");

    public final StringPath name = createString("name");

    /**
     * As an EnumPath it compares against SubjectType constants, for example with eq or in, rather
     * than against strings.
     */
    public final EnumPath<SubjectType> type = createEnum("type", SubjectType.class);

    public QStatisticsBibliographicSubjectData(String variable) {
        super(StatisticsBibliographicSubjectData.class, PathMetadataFactory.forVariable(variable));
    }

    public QStatisticsBibliographicSubjectData(Path<? extends StatisticsBibliographicSubjectData> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStatisticsBibliographicSubjectData(PathMetadata metadata) {
        super(StatisticsBibliographicSubjectData.class, metadata);
    }

}
