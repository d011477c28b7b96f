/*
 * Gives typed query paths for the embedded homebound-delivery values: the active and
 * automatic-notification flags, the note and preferences text, the responsible id and the
 * participation end date. It extends BeanPath rather than EntityPathBase, so it is normally
 * reached as a property of an owning entity path, such as the homeboundDeliveryInfo field of
 * QLibraryLoanerEntity.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QHomeboundDeliveryInfo is a Querydsl query type for HomeboundDeliveryInfo
 */
@SuppressWarnings("all")
public class QHomeboundDeliveryInfo extends BeanPath<HomeboundDeliveryInfo> {

    private static final long serialVersionUID = 1377842109L;

    /**
     * Root instance aliased by its variable name, for queries where no owning path is needed.
     */
    public static final QHomeboundDeliveryInfo homeboundDeliveryInfo = new QHomeboundDeliveryInfo("homeboundDeliveryInfo");

    public final BooleanPath homeboundDeliveryActive = createBoolean("homeboundDeliveryActive");

    public final BooleanPath homeboundDeliveryAutomaticNotification = createBoolean("homeboundDeliveryAutomaticNotification");

    public final StringPath homeboundDeliveryNote = createString("homeboundDeliveryNote");

    public final StringPath homeboundDeliveryPreferences = createString("homeboundDeliveryPreferences");

    public final NumberPath<Long> homeboundDeliveryResponsibleId = createNumber("homeboundDeliveryResponsibleId", Long.class);

    /**
     * A date path, so predicates can compare it against a LocalDate, for example to find
     * participations ending before a given day.
     */
    public final DatePath<LocalDate> homeboundParticipationEndDate = createDate("homeboundParticipationEndDate", LocalDate.class);

    public QHomeboundDeliveryInfo(String variable) {
        super(HomeboundDeliveryInfo.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies type and metadata from an existing path, so the new object renders as that same path.
     */
    public QHomeboundDeliveryInfo(Path<? extends HomeboundDeliveryInfo> path) {
        super(path.getType(), path.getMetadata());
    }

    public QHomeboundDeliveryInfo(PathMetadata metadata) {
        super(HomeboundDeliveryInfo.class, metadata);
    }

}
