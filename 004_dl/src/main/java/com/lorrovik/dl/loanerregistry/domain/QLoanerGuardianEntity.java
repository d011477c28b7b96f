/*
 * Querydsl query type for LoanerGuardianEntity, giving typed paths for a guardian's personal data,
 * address, contact numbers, active period, notification dates and state. These paths are used in
 * predicates, ordering and projections. Scalar paths are created from property names by field
 * initializers, which run right after the superclass constructor returns. The three-argument
 * constructor, reached from every other constructor, takes the identity, version, deletion flag,
 * transitionGuid and auditTrail paths from a QAbstractGenIdtEntity built on the same metadata. The
 * email and personIdentifier component paths and the loaner association are created only when the
 * PathInits mark them initialized; otherwise they stay null.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerGuardianEntity is a Querydsl query type for LoanerGuardianEntity
 */
public class QLoanerGuardianEntity extends EntityPathBase<LoanerGuardianEntity> {

    private static final long serialVersionUID = 973960437L;

    /**
     * With DIRECT2, the root instance gets non-null loaner, email and personIdentifier paths, and
     * loaner in turn creates its own direct associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with variable name loanerGuardianEntity; a self-join needs a second
     * instance built from another variable name.
     */
    public static final QLoanerGuardianEntity loanerGuardianEntity = new QLoanerGuardianEntity("loanerGuardianEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * activeFrom and activeTo are LocalDateTime paths, so a check such as activeTo.after(someTime)
     * is typed at compile time and rejects LocalDate arguments.
     */
    public final DateTimePath<java.time.LocalDateTime> activeFrom = createDateTime("activeFrom", java.time.LocalDateTime.class);

    public final DateTimePath<java.time.LocalDateTime> activeTo = createDateTime("activeTo", java.time.LocalDateTime.class);

    public final StringPath addressCity = createString("addressCity");

    /**
     * addressCountry is compared against Country enum constants rather than strings.
     */
    public final EnumPath<Country> addressCountry = createEnum("addressCountry", Country.class);

    public final StringPath addressDistrict = createString("addressDistrict");

    public final StringPath addressStreet = createString("addressStreet");

    public final StringPath addressSubDistrict = createString("addressSubDistrict");

    public final QAuditTrail auditTrail;

    /**
     * dateOfBirth is a LocalDate path, unlike the LocalDateTime active period, so it takes
     * date-only values.
     */
    public final DatePath<java.time.LocalDate> dateOfBirth = createDate("dateOfBirth", java.time.LocalDate.class);

    public final BooleanPath deleted;

    public final QVerifiableEmailAddress email;

    public final EnumPath<Gender> gender = createEnum("gender", Gender.class);

    public final StringPath homePhoneNumber = createString("homePhoneNumber");

    public final NumberPath<Long> id;

    public final DatePath<java.time.LocalDate> initialNotificationSentDate = createDate("initialNotificationSentDate", java.time.LocalDate.class);

    /**
     * Boolean paths such as this one can be used directly as predicates, for example
     * keepAsFinancialResponsibleAfterPatronNoLongerMinor.isTrue().
     */
    public final BooleanPath keepAsFinancialResponsibleAfterPatronNoLongerMinor = createBoolean("keepAsFinancialResponsibleAfterPatronNoLongerMinor");

    public final QLoanerEntity loaner;

    public final StringPath mobilePhoneNumber = createString("mobilePhoneNumber");

    public final StringPath name = createString("name");

    public final BooleanPath nameAndAddressProtection = createBoolean("nameAndAddressProtection");

    public final com.lorrovik.dl.loanerregistry.domain.personidentifier.QPersonIdentifier personIdentifier;

    public final DatePath<java.time.LocalDate> reminderSentDate = createDate("reminderSentDate", java.time.LocalDate.class);

    /**
     * state is typed by FinancialResponsibleState, so filters on it take enum constants.
     */
    public final EnumPath<FinancialResponsibleState> state = createEnum("state", FinancialResponsibleState.class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public final StringPath workPhoneNumber = createString("workPhoneNumber");

    public final StringPath zipCode = createString("zipCode");

    public QLoanerGuardianEntity(String variable) {
        this(LoanerGuardianEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerGuardianEntity(Path<? extends LoanerGuardianEntity> path) {
        // Takes type and metadata from an existing path and picks inits through PathInits.getFor,
        // which returns INITS when the metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerGuardianEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerGuardianEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerGuardianEntity.class, metadata, inits);
    }

    public QLoanerGuardianEntity(Class<? extends LoanerGuardianEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super is assigned first because the later assignments read auditTrail, deleted, id,
        // transitionGuid and version from it.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        // email and personIdentifier are built without inits, so their contents come from their
        // own types alone; loaner instead receives the child inits taken from inits.get("loaner").
        this.email = inits.isInitialized("email") ? new QVerifiableEmailAddress(forProperty("email")) : null;
        this.id = _super.id;
        this.loaner = inits.isInitialized("loaner") ? new QLoanerEntity(forProperty("loaner"), inits.get("loaner")) : null;
        this.personIdentifier = inits.isInitialized("personIdentifier") ? new com.lorrovik.dl.loanerregistry.domain.personidentifier.QPersonIdentifier(forProperty("personIdentifier")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
