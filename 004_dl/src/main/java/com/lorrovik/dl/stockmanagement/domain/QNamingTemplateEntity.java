/*
 * Offers typed Querydsl paths for naming templates: agency, template text, calculated name and an
 * association to a number sequence. The numberSequence path exists only when the PathInits given
 * to the last constructor mark it. All other constructors delegate there. That constructor builds
 * the _super delegate over the same metadata and copies its shared paths, so filters on id,
 * version or deleted refer to this alias. Joins from the template to its sequence can go through
 * numberSequence directly.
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
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QNamingTemplateEntity is a Querydsl query type for NamingTemplateEntity
 */
public class QNamingTemplateEntity extends EntityPathBase<NamingTemplateEntity> {

    private static final long serialVersionUID = -467887444L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * This instance gets DIRECT2 inits, so numberSequence is present and its own direct
     * associations are initialized one level further.
     */
    public static final QNamingTemplateEntity namingTemplateEntity = new QNamingTemplateEntity("namingTemplateEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    /**
     * calculatedName and templateText are independent string paths. The link between them lives in
     * the entity's logic, not in these paths.
     */
    public final StringPath calculatedName = createString("calculatedName");

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    /**
     * This is null when inits lack "numberSequence". Code that builds this type from an arbitrary
     * path must check it before calling numberSequence.name.
     */
    public final QNumberSequenceEntity numberSequence;

    public final StringPath templateText = createString("templateText");

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QNamingTemplateEntity(String variable) {
        this(NamingTemplateEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QNamingTemplateEntity(Path<? extends NamingTemplateEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QNamingTemplateEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QNamingTemplateEntity(PathMetadata metadata, PathInits inits) {
        this(NamingTemplateEntity.class, metadata, inits);
    }

    public QNamingTemplateEntity(Class<? extends NamingTemplateEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // inits.get passes the remaining depth to QNumberSequenceEntity. Worked example: DIRECT2
        // at the root becomes one level here, which is enough for that type, since it holds no
        // further association fields.
        this.numberSequence = inits.isInitialized("numberSequence") ? new QNumberSequenceEntity(forProperty("numberSequence"), inits.get("numberSequence")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
