/*
 * Provides Querydsl paths for group loaners, a loaner subtype whose only column of its own is the
 * contact person. Every other loaner column is copied from a QLoanerEntity built on identical
 * metadata, so group paths and generic loaner paths express the same properties. The convenience
 * constructors derive a type, metadata and PathInits and hand them to the full constructor, which
 * creates _super first and then copies each inherited path from it.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QGroupLoanerEntity is a Querydsl query type for GroupLoanerEntity
 */
@SuppressWarnings("all")
public class QGroupLoanerEntity extends EntityPathBase<GroupLoanerEntity> {

    /**
     * Fixed serialization id for this Serializable path class, checked when a serialized instance
     * is read back.
     */
    private static final long serialVersionUID = -913579685L;

    /**
     * Spec used for root paths, asking for nested paths two levels deep; since this type builds no
     * nested path itself, it only matters through _super, which receives it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path; its variable name is the alias in generated queries, so a query that needs
     * two independent group loaner aliases must create a second instance.
     */
    public static final QGroupLoanerEntity groupLoanerEntity = new QGroupLoanerEntity("groupLoanerEntity");

    /**
     * Parent-type view on the same metadata; its nested paths such as auditTrail and
     * homeboundDeliveryInfo are built according to the inits passed through, and are null wherever
     * those inits leave them out.
     */
    public final QLoanerEntity _super;

    // inherited
    public final com.querydsl.core.types.dsl.DatePath<java.time.LocalDate> absenceFromDate;

    // inherited
    public final com.querydsl.core.types.dsl.DatePath<java.time.LocalDate> absenceToDate;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath addressCity;

    // inherited
    public final com.querydsl.core.types.dsl.EnumPath<Country> addressCountry;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath addressDistrict;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath addressStreet;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath addressSubDistrict;

    // inherited
    public final com.querydsl.core.types.dsl.SimplePath<AgencyId> agencyId;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final com.querydsl.core.types.dsl.DatePath<java.time.LocalDate> blockedDate;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath blockedReason;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath coName;

    /**
     * The one column declared on this subtype, created by a field initialiser that runs after
     * super and before the constructor body; every other field is an inherited reference.
     */
    public final com.querydsl.core.types.dsl.StringPath contactPerson = createString("contactPerson");

    // inherited
    public final com.querydsl.core.types.dsl.StringPath conversionComments;

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath digitalPostPreferred;

    // inherited
    public final com.querydsl.core.types.dsl.SetPath<EmailAddressEntity, QEmailAddressEntity> emailAddresses;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath externalIdentifier;

    // inherited
    public final QHomeboundDeliveryInfo homeboundDeliveryInfo;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> id;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath internalNotes;

    // inherited
    public final com.querydsl.core.types.dsl.DateTimePath<java.time.LocalDateTime> lastActive;

    // inherited
    public final com.querydsl.core.types.dsl.SetPath<LoanerConsentEntity, QLoanerConsentEntity> loanerConsents;

    // inherited
    public final com.querydsl.core.types.dsl.SetPath<LoanerGroupEntity, QLoanerGroupEntity> loanerGroups;

    // inherited
    public final com.querydsl.core.types.dsl.SetPath<LoanerIdentifierEntity, QLoanerIdentifierEntity> loanerIdentifiers;

    // inherited
    public final com.querydsl.core.types.dsl.SetPath<LoanerInterestsEntity, QLoanerInterestsEntity> loanerInterests;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath loanerNotes;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> municipalityId;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath name;

    // inherited
    public final com.querydsl.core.types.dsl.SetPath<LoanerNotificationProtocolEntity, QLoanerNotificationProtocolEntity> notificationProtocols;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath password;

    // inherited
    public final com.querydsl.core.types.dsl.SimplePath<BranchId> pickupBranchId;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath pinCode;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath preferredLanguage;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath secondaryAddressCity;

    // inherited
    public final com.querydsl.core.types.dsl.EnumPath<Country> secondaryAddressCountry;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath secondaryAddressDistrict;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath secondaryAddressStreet;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath secondaryAddressSubDistrict;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath secondaryAddressZipCode;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath secondaryCoName;

    // inherited
    public final com.querydsl.core.types.dsl.SetPath<com.lorrovik.dl.loanerregistry.domain.TelephoneNumberEntity, com.lorrovik.dl.loanerregistry.domain.QTelephoneNumberEntity> telephoneNumbers;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath transitionGuid;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> version;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath zipCode;

    /**
     * Builds a root path: new QGroupLoanerEntity("g") renders columns as g.name, g.contactPerson
     * and so on, applying INITS in full.
     */
    public QGroupLoanerEntity(String variable) {
        this(GroupLoanerEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, keeping its runtime type; PathInits.getFor gives INITS only when the
     * metadata is a root, otherwise a spec scaled to the path's depth.
     */
    public QGroupLoanerEntity(Path<? extends GroupLoanerEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * For metadata that already belongs to a parent path; inits are chosen from its position as in
     * the Path constructor.
     */
    public QGroupLoanerEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Pins the entity class to GroupLoanerEntity before forwarding.
     */
    public QGroupLoanerEntity(PathMetadata metadata, PathInits inits) {
        this(GroupLoanerEntity.class, metadata, inits);
    }

    /**
     * Every constructor ends here; super registers type and metadata before the field initialisers
     * run, and the body must assign _super before the copies that read it.
     */
    public QGroupLoanerEntity(Class<? extends GroupLoanerEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The concrete type and the inits are passed through, so the parent view resolves the
        // group subtype and nests to the same depth as this path.
        this._super = new QLoanerEntity(type, metadata, inits);
        // Reference copies, not new paths; a column added to QLoanerEntity needs a matching field
        // and copy here, and an unassigned final field does not compile.
        this.absenceFromDate = _super.absenceFromDate;
        this.absenceToDate = _super.absenceToDate;
        this.addressCity = _super.addressCity;
        this.addressCountry = _super.addressCountry;
        this.addressDistrict = _super.addressDistrict;
        this.addressStreet = _super.addressStreet;
        this.addressSubDistrict = _super.addressSubDistrict;
        this.agencyId = _super.agencyId;
        // auditTrail may be null here when the inits passed to _super omit it, and the copy then
        // carries that null through.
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
        // Last inherited copy; every declared field is assigned by this point, as Java requires
        // for finals.
        this.zipCode = _super.zipCode;
    }

}
