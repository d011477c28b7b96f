/*
 * Typed Querydsl paths for stored patron contact and identity details. They are linked to a
 * balance by a numeric balanceId rather than by an entity reference. Unlike the sibling types,
 * _super is built from this instance in a field initializer, and id is then read from it. The
 * declaration order of those two fields therefore matters. The audit trail path is created here
 * directly rather than borrowed from _super, and only when the inits mark it as initialized.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.QPersistableGenIdtEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBalancePatronInfoEntity is a Querydsl query type for BalancePatronInfoEntity
 */
@SuppressWarnings("serial")
public class QBalancePatronInfoEntity extends EntityPathBase<BalancePatronInfoEntity> {

    private static final long serialVersionUID = -360325039L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBalancePatronInfoEntity balancePatronInfoEntity = new QBalancePatronInfoEntity("balancePatronInfoEntity");

    /**
     * Must stay declared above id. Initializers run in textual order, and id reads _super.id,
     * which would throw NullPointerException if _super were still unset.
     */
    public final QPersistableGenIdtEntity _super = new QPersistableGenIdtEntity(this);

    public final StringPath addressStreet = createString("addressStreet");

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    /**
     * A plain number, so joining to the balance needs an explicit condition against the balance's
     * id rather than path navigation.
     */
    public final NumberPath<Long> balanceId = createNumber("balanceId", Long.class);

    public final StringPath city = createString("city");

    public final StringPath country = createString("country");

    /**
     * Single string path, so filters such as contains or like match against the whole stored text.
     */
    public final StringPath emailAddresses = createString("emailAddresses");

    public final NumberPath<Long> id = _super.id;

    public final StringPath identifier = createString("identifier");

    public final StringPath name = createString("name");

    public final StringPath otherInformation = createString("otherInformation");

    public final StringPath phoneNumbers = createString("phoneNumbers");

    /**
     * This field is the patron-type enum property. The entity class itself is still returned by
     * getType().
     */
    public final EnumPath<BalancePatronType> type = createEnum("type", BalancePatronType.class);

    public final StringPath zipCode = createString("zipCode");

    public QBalancePatronInfoEntity(String variable) {
        this(BalancePatronInfoEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBalancePatronInfoEntity(Path<? extends BalancePatronInfoEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalancePatronInfoEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalancePatronInfoEntity(PathMetadata metadata, PathInits inits) {
        this(BalancePatronInfoEntity.class, metadata, inits);
    }

    public QBalancePatronInfoEntity(Class<? extends BalancePatronInfoEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // DIRECT2 at the root includes auditTrail, so the static instance has it. A nested
        // instance whose inits exclude it gets null. QAuditTrail is built from the property path
        // alone, without inits.
        this.auditTrail = inits.isInitialized("auditTrail") ? new QAuditTrail(forProperty("auditTrail")) : null;
    }

}
