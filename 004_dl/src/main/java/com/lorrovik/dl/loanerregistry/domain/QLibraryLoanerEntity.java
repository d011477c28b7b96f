/*
 * Exposes typed query paths for library loaner rows, combining the columns of a loaner with
 * library-specific ones: library id and URL, EAN and P-number strings, and a nested CVR
 * identifier. The last constructor does the wiring. It builds a QLoanerEntity over the same type,
 * metadata and inits, then copies each shared path out of it, so a predicate on a shared field
 * such as name gives the same property path through either type. Only libraryLoanerCVR is created
 * here as its own child path, and only when the inits allow it.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.loanerregistry.domain.companyidentifier.QLibraryLoanerIdentifier;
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
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * QLibraryLoanerEntity is a Querydsl query type for LibraryLoanerEntity
 */
@SuppressWarnings("all")
public class QLibraryLoanerEntity extends EntityPathBase<LibraryLoanerEntity> {

    private static final long serialVersionUID = -653218153L;

    /**
     * Controls how deep nested paths such as libraryLoanerCVR are built for the root instance;
     * under a shallower setting some nested fields are left null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias; a query that needs the same table twice needs a second instance built
     * from another variable name.
     */
    public static final QLibraryLoanerEntity libraryLoanerEntity = new QLibraryLoanerEntity("libraryLoanerEntity");

    /**
     * Query type for the parent entity, which supplies the paths copied below; it shares this
     * object's metadata, so it refers to the same row rather than to a separate join.
     */
    public final QLoanerEntity _super;

    // inherited
    public final DatePath<LocalDate> absenceFromDate;

    // inherited
    public final DatePath<LocalDate> absenceToDate;

    /**
     * Although this and the next address paths have no inherited marker, they are also assigned
     * from _super, not created here.
     */
    public final StringPath addressCity;

    //inherited
    public final EnumPath<Country> addressCountry;

    public final StringPath addressDistrict;

    public final StringPath addressStreet;

    public final StringPath addressSubDistrict;

    //inherited
    public final SimplePath<AgencyId> agencyId;

    /**
     * Embedded audit path taken from _super, so audit columns are reached through it rather than
     * as top-level fields of this type.
     */
    public final QAuditTrail auditTrail;

    //inherited
    public final DatePath<LocalDate> blockedDate;

    //inherited
    public final StringPath blockedReason;

    //inherited
    public final StringPath coName;

    //inherited
    public final StringPath conversionComments;

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final BooleanPath digitalPostPreferred;

    // inherited
    public final SetPath<EmailAddressEntity, QEmailAddressEntity> emailAddresses;

    //inherited
    public final StringPath externalIdentifier;

    // inherited
    public final QHomeboundDeliveryInfo homeboundDeliveryInfo;

    // inherited
    public final NumberPath<Long> id;

    //inherited
    public final StringPath internalNotes;

    // inherited
    public final DateTimePath<LocalDateTime> lastActive;

    /**
     * Declared on this subclass, so libraryId, libraryUrl, libraryLoanerEAN and
     * libraryLoanerPNumber are created from this path and do not come from _super.
     */
    public final StringPath libraryId = createString("libraryId");

    /**
     * A nested path object rather than a plain column; it is null when the inits in effect do not
     * cover this property, so callers must check before navigating into it.
     */
    public final QLibraryLoanerIdentifier libraryLoanerCVR;

    public final StringPath libraryLoanerEAN = createString("libraryLoanerEAN");

    public final StringPath libraryLoanerPNumber = createString("libraryLoanerPNumber");

    public final StringPath libraryUrl = createString("libraryUrl");

    // inherited
    public final SetPath<LoanerConsentEntity, QLoanerConsentEntity> loanerConsents;

    // inherited
    public final SetPath<LoanerGroupEntity, QLoanerGroupEntity> loanerGroups;

    // inherited
    public final SetPath<LoanerIdentifierEntity, QLoanerIdentifierEntity> loanerIdentifiers;

    //inherited
    public final SetPath<LoanerInterestsEntity, QLoanerInterestsEntity> loanerInterests;

    //inherited
    public final StringPath loanerNotes;

    //inherited
    public final NumberPath<Long> municipalityId;

    //inherited
    public final StringPath name;

    // inherited
    public final SetPath<LoanerNotificationProtocolEntity, QLoanerNotificationProtocolEntity> notificationProtocols;

    // inherited
    public final StringPath password;

    /**
     * Typed as BranchId, so comparisons take a BranchId value rather than a raw number or string.
     */
    public final SimplePath<BranchId> pickupBranchId;

    // inherited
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

    // inherited
    public final SetPath<TelephoneNumberEntity, QTelephoneNumberEntity> telephoneNumbers;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    //inherited
    public final StringPath zipCode;

    /**
     * Builds a root path under the given alias, applying INITS so that nested paths are created.
     */
    public QLibraryLoanerEntity(String variable) {
        this(LibraryLoanerEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses another path's type and metadata; the inits come from PathInits.getFor, which depends
     * on whether that metadata is a root.
     */
    public QLibraryLoanerEntity(Path<? extends LibraryLoanerEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLibraryLoanerEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Lets an owning query type pass its own scoped inits, which decide which nested paths this
     * instance creates when it sits inside another path.
     */
    public QLibraryLoanerEntity(PathMetadata metadata, PathInits inits) {
        this(LibraryLoanerEntity.class, metadata, inits);
    }

    public QLibraryLoanerEntity(Class<? extends LibraryLoanerEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built with the same type, metadata and inits as this object, so every path copied below
        // matches what the parent query type renders for this alias.
        this._super = new QLoanerEntity(type, metadata, inits);
        // Each copy reads a field of _super, so these assignments must stay after it is created.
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
        // Built here, not copied, because the CVR identifier belongs to this subclass; forProperty
        // makes it a child of this path, and the null branch is taken whenever the inits exclude
        // it, for example on a deeply nested instance.
        this.libraryLoanerCVR = inits.isInitialized("libraryLoanerCVR") ? new QLibraryLoanerIdentifier(forProperty("libraryLoanerCVR")) : null;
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
        this.zipCode = _super.zipCode;
    }

}
