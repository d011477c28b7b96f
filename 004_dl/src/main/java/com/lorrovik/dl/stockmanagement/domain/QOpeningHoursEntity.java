/*
 * Maps opening hours to typed Querydsl paths: day of week, open and service start and end times,
 * and the owning branch. ownerBranch is the only association, and it is created only when the
 * PathInits given to the last constructor mark it. Those sub-inits are passed to QBranchEntity.
 * All constructors funnel into that last one. It builds the _super delegate over the same metadata
 * and copies its shared paths, so inherited columns resolve under this alias.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.core.types.dsl.TimePath;

import java.time.DayOfWeek;
import java.time.LocalTime;

/**
 * QOpeningHoursEntity is a Querydsl query type for OpeningHoursEntity
 */
public class QOpeningHoursEntity extends EntityPathBase<OpeningHoursEntity> {

    private static final long serialVersionUID = -472427487L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * This default instance gets DIRECT2, so ownerBranch is non-null on it and the branch's direct
     * associations are built one level deeper.
     */
    public static final QOpeningHoursEntity openingHoursEntity = new QOpeningHoursEntity("openingHoursEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    /**
     * An enum path over java.time.DayOfWeek, compared with eq or in against constants such as
     * DayOfWeek.MONDAY.
     */
    public final EnumPath<DayOfWeek> day = createEnum("day", DayOfWeek.class);

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    /**
     * The open and service times are LocalTime paths. This class does not enforce that a start
     * precedes its end, so range checks must be written in the query.
     */
    public final TimePath<LocalTime> openHoursEndTime = createTime("openHoursEndTime", LocalTime.class);

    public final TimePath<LocalTime> openHoursStartTime = createTime("openHoursStartTime", LocalTime.class);

    /**
     * Null unless inits mark "ownerBranch". Querying ownerBranch's properties through an instance
     * built without it fails while the expression is built.
     */
    public final QBranchEntity ownerBranch;

    public final TimePath<LocalTime> serviceHoursEndTime = createTime("serviceHoursEndTime", LocalTime.class);

    public final TimePath<LocalTime> serviceHoursStartTime = createTime("serviceHoursStartTime", LocalTime.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QOpeningHoursEntity(String variable) {
        this(OpeningHoursEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOpeningHoursEntity(Path<? extends OpeningHoursEntity> path) {
        // For an existing path, the type and metadata are reused, and PathInits.getFor derives the
        // inits from that metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOpeningHoursEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOpeningHoursEntity(PathMetadata metadata, PathInits inits) {
        this(OpeningHoursEntity.class, metadata, inits);
    }

    public QOpeningHoursEntity(Class<? extends OpeningHoursEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Worked example: with root DIRECT2, inits.get("ownerBranch") carries one level to
        // QBranchEntity. Its associations exist, but their own associations are left null.
        this.ownerBranch = inits.isInitialized("ownerBranch") ? new QBranchEntity(forProperty("ownerBranch"), inits.get("ownerBranch")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
