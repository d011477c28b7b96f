/*
 * Provides typed Querydsl paths for building queries against company loaners, a loaner subtype
 * that adds company identifier, type, contact person, ean and pNumber columns. Each shared loaner
 * column is taken from a QLoanerEntity built on the same path metadata, so company paths and
 * generic loaner paths name the same properties in generated expressions. The four convenience
 * constructors all funnel into the full one. That constructor decides from the PathInits it
 * receives whether the nested company identifier path is built, and a nested field left
 * uninitialised stays null and throws NullPointerException when a query dereferences it.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.loanerregistry.domain.companyidentifier.QCompanyLoanerIdentifier;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QCompanyLoanerEntity is a Querydsl query type for CompanyLoanerEntity
 */
@SuppressWarnings("all")
public class QCompanyLoanerEntity extends EntityPathBase<CompanyLoanerEntity> {

    /**
     * EntityPathBase is Serializable, and this fixed id is what Java serialization compares when a
     * serialized path is read back.
     */
    private static final long serialVersionUID = 1714434905L;

    /**
     * Root paths use this spec, which asks for nested paths two property levels deep; it is also
     * handed on to _super, so the parent view builds its own embedded paths to the same depth.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path whose variable name becomes the alias in generated queries; when the same
     * entity must appear twice in one query, as in a self join, create a second instance with a
     * different variable name instead of reusing this one.
     */
    public static final QCompanyLoanerEntity companyLoanerEntity = new QCompanyLoanerEntity("companyLoanerEntity");

    /**
     * Parent-type view over the very same metadata and inits; the inherited fields below are
     * references into it rather than separate paths, so a predicate built from either form renders
     * to the same property expression.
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

    /**
     * Nested path for the company identifier embeddable; it is null whenever the inits given to
     * the constructor do not include companyId, so code reaching it through a non-root path should
     * check for that first.
     */
    public final QCompanyLoanerIdentifier companyId;

    // inherited
    public final com.querydsl.core.types.dsl.StringPath coName;

    /**
     * Columns declared on the company subtype itself are created under this path's metadata by
     * field initialisers, which Java runs after the super call and before the rest of the
     * constructor body.
     */
    public final com.querydsl.core.types.dsl.EnumPath<CompanyLoanerType> companyLoanerType = createEnum("companyLoanerType", CompanyLoanerType.class);

    /**
     * Declared here rather than inherited, so it exists only on the company and group query types
     * and cannot be referenced through a plain QLoanerEntity.
     */
    public final com.querydsl.core.types.dsl.StringPath contactPerson = createString("contactPerson");

    // inherited
    public final com.querydsl.core.types.dsl.StringPath conversionComments;

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath digitalPostPreferred;

    /**
     * Direct string column of the subtype, giving string operators such as eq, like and isNull for
     * predicates.
     */
    public final com.querydsl.core.types.dsl.StringPath ean = createString("ean");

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

    /**
     * Another direct subtype column; like ean it is created per instance, so two root instances
     * yield distinct paths for different aliases.
     */
    public final com.querydsl.core.types.dsl.StringPath pNumber = createString("pNumber");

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
     * Builds a root path for a new query variable: new QCompanyLoanerEntity("c") renders its
     * columns as c.name, c.ean and so on, and applies the full INITS spec.
     */
    public QCompanyLoanerEntity(String variable) {
        this(CompanyLoanerEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, keeping its runtime type and metadata; PathInits.getFor returns
     * INITS only when that metadata is a root, and a narrower spec when the path sits below a
     * parent.
     */
    public QCompanyLoanerEntity(Path<? extends CompanyLoanerEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * For metadata that already exists, typically a property of a parent path; inits are derived
     * from the metadata's position just as in the Path constructor.
     */
    public QCompanyLoanerEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Fixes the entity class to CompanyLoanerEntity and forwards to the full constructor.
     */
    public QCompanyLoanerEntity(PathMetadata metadata, PathInits inits) {
        this(CompanyLoanerEntity.class, metadata, inits);
    }

    /**
     * Every other constructor ends here. super registers the type and metadata, then _super must
     * be assigned before any inherited field is copied, because the compiler rejects reading the
     * final _super before it is definitely assigned.
     */
    public QCompanyLoanerEntity(Class<? extends CompanyLoanerEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The concrete type and the received inits are passed on unchanged, so the parent view
        // resolves the same runtime class and builds its nested paths to the same depth as this
        // one.
        this._super = new QLoanerEntity(type, metadata, inits);
        // Each inherited field is a plain reference copy from _super; adding a shared loaner
        // column means declaring it on QLoanerEntity and copying it here, and a final field left
        // unassigned does not compile.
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
        // Unlike the inherited embeddables, companyId is built against this path, not _super;
        // forProperty yields a child path such as companyLoanerEntity.companyId, and the nested
        // path receives no inits of its own.
        this.companyId = inits.isInitialized("companyId") ? new QCompanyLoanerIdentifier(forProperty("companyId")) : null;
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
        this.zipCode = _super.zipCode;
    }

}
