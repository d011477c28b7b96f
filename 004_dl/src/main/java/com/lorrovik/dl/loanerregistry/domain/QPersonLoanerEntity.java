/*
 * Querydsl entity path for PersonLoanerEntity, used to build type-checked queries over person
 * loaners. Most of its paths belong to the loaner superclass: the constructor builds a
 * QLoanerEntity on the same metadata and copies each of its paths into a matching field, so
 * callers can write personLoanerEntity.name instead of going through _super. Only contactPerson,
 * dateOfBirth, defaultInterestPeriod, gender, guardian, guardianVisibility,
 * isSubscribedToCprUpdate, nameAndAddressProtection and personIdentifier are declared here.
 * personIdentifier is the one path built here that depends on the inits passed in, so it can be
 * null.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.QPersonIdentifier;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * com.lorrovik.dl.loanerregistry.domain.QPersonLoanerEntity is a Querydsl query type for PersonLoanerEntity
 */
public class QPersonLoanerEntity extends EntityPathBase<PersonLoanerEntity> {

    private static final long serialVersionUID = -1700733447L;

    /**
     * Root initialization depth, DIRECT2: entity paths are created up to two levels below the
     * root. It decides whether personIdentifier is built and is handed to QLoanerEntity unchanged.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root alias. A second reference to person loaners in the same query needs its own
     * instance, for example new QPersonLoanerEntity("p2").
     */
    public static final QPersonLoanerEntity personLoanerEntity = new QPersonLoanerEntity("personLoanerEntity");

    /**
     * Superclass view over the very same metadata and inits; every inherited field below is one of
     * its paths, not a copy with a different root.
     */
    public final QLoanerEntity _super;

    //inherited
    public final DatePath<LocalDate> absenceFromDate;

    //inherited
    public final DatePath<LocalDate> absenceToDate;

    // inherited
    public final StringPath addressCity;

    // inherited
    public final EnumPath<Country> addressCountry;

    //inherited
    public final StringPath addressDistrict;

    //inherited
    public final StringPath addressStreet;

    //inherited
    public final StringPath addressSubDistrict;

    // inherited
    public final SimplePath<AgencyId> agencyId;

    // inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final DatePath<LocalDate> blockedDate;

    //inherited
    public final StringPath blockedReason;

    //inherited
    public final StringPath coName;

    /**
     * Declared directly on this type, so this field initializer creates it as a child of this
     * path. Field initializers run after super(...) and before the constructor body copies the
     * paths from _super.
     */
    public final StringPath contactPerson = createString("contactPerson");

    //inherited
    public final StringPath conversionComments;

    public final DatePath<LocalDate> dateOfBirth = createDate("dateOfBirth", LocalDate.class);

    public final NumberPath<Integer> defaultInterestPeriod = createNumber("defaultInterestPeriod", Integer.class);

    // inherited
    public final BooleanPath deleted;

    //inherited
    public final BooleanPath digitalPostPreferred;

    //inherited
    public final SetPath<EmailAddressEntity, QEmailAddressEntity> emailAddresses;

    //inherited
    public final StringPath externalIdentifier;

    public final EnumPath<Gender> gender = createEnum("gender", Gender.class);

    /**
     * Collection path whose element paths, for example through any(), are always built with
     * DIRECT2, whatever inits this instance received.
     */
    public final ListPath<LoanerGuardianEntity, QLoanerGuardianEntity> guardian = this.<LoanerGuardianEntity, QLoanerGuardianEntity>createList("guardian", LoanerGuardianEntity.class, QLoanerGuardianEntity.class, PathInits.DIRECT2);

    public final BooleanPath guardianVisibility = createBoolean("guardianVisibility");

    //inherited
    public final QHomeboundDeliveryInfo homeboundDeliveryInfo;

    //inherited
    public final NumberPath<Long> id;

    //inherited
    public final StringPath internalNotes;

    public final BooleanPath isSubscribedToCprUpdate = createBoolean("isSubscribedToCprUpdate");

    //inherited
    public final DateTimePath<LocalDateTime> lastActive;

    //inherited
    public final SetPath<LoanerConsentEntity, QLoanerConsentEntity> loanerConsents;

    //inherited
    public final SetPath<LoanerGroupEntity, QLoanerGroupEntity> loanerGroups;

    //inherited
    public final SetPath<LoanerIdentifierEntity, QLoanerIdentifierEntity> loanerIdentifiers;

    //inherited
    public final SetPath<LoanerInterestsEntity, QLoanerInterestsEntity> loanerInterests;

    //inherited
    public final StringPath loanerNotes;

    //inherited
    public final NumberPath<Long> municipalityId;

    //inherited
    public final StringPath name;

    public final BooleanPath nameAndAddressProtection = createBoolean("nameAndAddressProtection");

    //inherited
    public final SetPath<LoanerNotificationProtocolEntity, QLoanerNotificationProtocolEntity> notificationProtocols;

    //inherited
    public final StringPath password;

    /**
     * Null unless the constructor's inits include personIdentifier. With the default DIRECT2 root
     * setting it is created, so personLoanerEntity.personIdentifier can be used straight away.
     */
    public final QPersonIdentifier personIdentifier;

    //inherited
    public final SimplePath<BranchId> pickupBranchId;

    //inherited
    public final StringPath pinCode;

    //inherited
    public final StringPath preferredLanguage;

    //inherited
    public final StringPath secondaryAddressCity;

    //inherited
    public final EnumPath<Country> secondaryAddressCountry;

    //inherited
    public final StringPath secondaryAddressDistrict;

    //inherited
    public final StringPath secondaryAddressStreet;

    //inherited
    public final StringPath secondaryAddressSubDistrict;

    //inherited
    public final StringPath secondaryAddressZipCode;

    //inherited
    public final StringPath secondaryCoName;

    //inherited
    public final SetPath<TelephoneNumberEntity, QTelephoneNumberEntity> telephoneNumbers;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    //inherited
    public final StringPath zipCode;

    /**
     * Creates a root path under the given alias with DIRECT2 inits.
     */
    public QPersonLoanerEntity(String variable) {
        this(PersonLoanerEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPersonLoanerEntity(Path<? extends PersonLoanerEntity> path) {
        // Wraps an existing path of this type or a subtype, keeping its type and metadata and
        // deriving inits from that metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPersonLoanerEntity(PathMetadata metadata) {
        // Uses INITS only as the root setting; inits are derived from where this metadata sits.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPersonLoanerEntity(PathMetadata metadata, PathInits inits) {
        this(PersonLoanerEntity.class, metadata, inits);
    }

    public QPersonLoanerEntity(Class<? extends PersonLoanerEntity> type, PathMetadata metadata, PathInits inits) {
        // The raw cast fits the subtype's class to the constructor parameter. It runs first
        // because forProperty and the field initializers depend on the metadata set here.
        super((Class) type, metadata, inits);
        // Built on the same metadata and inits, so each path copied below renders as if declared
        // on this class: personLoanerEntity.id and personLoanerEntity._super.id are the same
        // column reference.
        this._super = new QLoanerEntity(type, metadata, inits);
        this.absenceFromDate = _super.absenceFromDate;
        this.absenceToDate = _super.absenceToDate;
        this.addressCity = _super.addressCity;
        this.addressCountry = _super.addressCountry;
        this.addressDistrict = _super.addressDistrict;
        this.addressStreet = _super.addressStreet;
        this.addressSubDistrict = _super.addressSubDistrict;
        this.agencyId = _super.agencyId;
        this.auditTrail = _super.auditTrail;
        this.blockedDate = _super.blockedDate;
        this.blockedReason = _super.blockedReason;
        this.coName = _super.coName;
        this.conversionComments = _super.conversionComments;
        this.deleted = _super.deleted;
        this.digitalPostPreferred = _super.digitalPostPreferred;
        this.emailAddresses = _super.emailAddresses;
        this.externalIdentifier = _super.externalIdentifier;
        this.homeboundDeliveryInfo = _super.homeboundDeliveryInfo;
        this.id = _super.id;
        this.internalNotes = _super.internalNotes;
        this.lastActive = _super.lastActive;
        this.loanerConsents = _super.loanerConsents;
        this.loanerGroups = _super.loanerGroups;
        this.loanerIdentifiers = _super.loanerIdentifiers;
        this.loanerInterests = _super.loanerInterests;
        this.loanerNotes = _super.loanerNotes;
        this.municipalityId = _super.municipalityId;
        this.name = _super.name;
        this.notificationProtocols = _super.notificationProtocols;
        this.password = _super.password;
        // forProperty makes this a child path named personIdentifier under this entity; no inits
        // are passed to it here.
        this.personIdentifier = inits.isInitialized("personIdentifier") ? new QPersonIdentifier(forProperty("personIdentifier")) : null;
        this.pickupBranchId = _super.pickupBranchId;
        this.pinCode = _super.pinCode;
        this.preferredLanguage = _super.preferredLanguage;
        this.secondaryAddressCity = _super.secondaryAddressCity;
        this.secondaryAddressCountry = _super.secondaryAddressCountry;
        this.secondaryAddressDistrict = _super.secondaryAddressDistrict;
        this.secondaryAddressStreet = _super.secondaryAddressStreet;
        this.secondaryAddressSubDistrict = _super.secondaryAddressSubDistrict;
        this.secondaryAddressZipCode = _super.secondaryAddressZipCode;
        this.secondaryCoName = _super.secondaryCoName;
        this.telephoneNumbers = _super.telephoneNumbers;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
        this.zipCode = _super.zipCode;
    }

}
