/*
 * Defines typed Querydsl paths for number sequences: agency, name, a sequence string and a list of
 * strings named sequenceList. Naming templates reach this type through their numberSequence
 * association, and its constructor is called there with inits handed down. Every constructor ends
 * in the last one, which builds the _super base delegate over the same metadata and copies its
 * shared paths. No path here can be null, because the class has no association that depends on
 * inits.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QNumberSequenceEntity is a Querydsl query type for NumberSequenceEntity
 */
public class QNumberSequenceEntity extends EntityPathBase<NumberSequenceEntity> {

    private static final long serialVersionUID = -940062284L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QNumberSequenceEntity numberSequenceEntity = new QNumberSequenceEntity("numberSequenceEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final StringPath name = createString("name");

    /**
     * sequence and sequenceList are separate paths, and nothing in this class keeps their contents
     * consistent.
     */
    public final StringPath sequence = createString("sequence");

    /**
     * A collection path whose elements are StringPath. Queries reach elements through any() or
     * get(index). The DIRECT2 value here is fixed and does not depend on the inits the constructor
     * receives.
     */
    public final ListPath<String, StringPath> sequenceList = this.<String, StringPath>createList("sequenceList", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QNumberSequenceEntity(String variable) {
        this(NumberSequenceEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QNumberSequenceEntity(Path<? extends NumberSequenceEntity> path) {
        // Keeps the caller's type and metadata, which is how an association path from another
        // entity becomes a typed QNumberSequenceEntity.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNumberSequenceEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNumberSequenceEntity(PathMetadata metadata, PathInits inits) {
        this(NumberSequenceEntity.class, metadata, inits);
    }

    public QNumberSequenceEntity(Class<? extends NumberSequenceEntity> type, PathMetadata metadata, PathInits inits) {
        // This must come first, because sequenceList and the other field initializers call create
        // methods that need the metadata stored here.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
