/*
 * Describes the loaner entity's properties as typed Querydsl path expressions, so queries can be
 * written as predicates such as loanerEntity.name.eq(...) and checked at compile time. Every
 * public constructor leads to the three-argument one. That constructor lets EntityPathBase record
 * the type and metadata, then builds a QAbstractGenIdtEntity on the same metadata and reuses its
 * id, version, deleted, auditTrail and transitionGuid paths. Scalar and collection paths come from
 * field initializers, which run right after the super call and before the rest of the constructor
 * body. The embedded homeboundDeliveryInfo path is built only when the PathInits passed in mark
 * it.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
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
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * QLoanerEntity is a Querydsl query type for LoanerEntity
 */
public class QLoanerEntity extends EntityPathBase<LoanerEntity> {

    private static final long serialVersionUID = 111980804L;

    /**
     * Applies only when this path is a root; DIRECT2 marks every direct property as initialized,
     * so homeboundDeliveryInfo is built.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root whose query variable is loanerEntity; a self-join needs a second instance built
     * with another variable name, since paths with the same variable name one alias.
     */
    public static final QLoanerEntity loanerEntity = new QLoanerEntity("loanerEntity");

    /**
     * Inherited properties built on this instance's own metadata, so they resolve under the same
     * variable; the copied fields are these same objects, making loanerEntity.id and
     * loanerEntity._super.id one expression.
     */
    public final QAbstractGenIdtEntity _super;

    public final DatePath<LocalDate> absenceFromDate = createDate("absenceFromDate", LocalDate.class);

    public final DatePath<LocalDate> absenceToDate = createDate("absenceToDate", LocalDate.class);

    public final StringPath addressCity = createString("addressCity");

    public final EnumPath<Country> addressCountry = createEnum("addressCountry", Country.class);

    public final StringPath addressDistrict = createString("addressDistrict");

    public final StringPath addressStreet = createString("addressStreet");

    public final StringPath addressSubDistrict = createString("addressSubDistrict");

    /**
     * SimplePath offers only comparisons such as eq, ne, in and isNull on the AgencyId value, with
     * no ordering or arithmetic.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final DatePath<LocalDate> blockedDate = createDate("blockedDate", LocalDate.class);

    public final StringPath blockedReason = createString("blockedReason");

    public final StringPath coName = createString("coName");

    public final StringPath conversionComments = createString("conversionComments");

    public final BooleanPath deleted;

    public final BooleanPath digitalPostPreferred = createBoolean("digitalPostPreferred");

    /**
     * Collection path typed by element entity and its Q class; any() yields a QEmailAddressEntity
     * for conditions on a matching element.
     */
    public final SetPath<EmailAddressEntity, QEmailAddressEntity> emailAddresses = this.<EmailAddressEntity, QEmailAddressEntity>createSet("emailAddresses", EmailAddressEntity.class, QEmailAddressEntity.class, PathInits.DIRECT2);

    public final StringPath externalIdentifier = createString("externalIdentifier");

    public final QHomeboundDeliveryInfo homeboundDeliveryInfo;

    public final NumberPath<Long> id;

    public final StringPath internalNotes = createString("internalNotes");

    public final DateTimePath<LocalDateTime> lastActive = createDateTime("lastActive", LocalDateTime.class);

    public final SetPath<LoanerConsentEntity, QLoanerConsentEntity> loanerConsents = this.<LoanerConsentEntity, QLoanerConsentEntity>createSet("loanerConsents", LoanerConsentEntity.class, QLoanerConsentEntity.class, PathInits.DIRECT2);

    public final SetPath<LoanerGroupEntity, QLoanerGroupEntity> loanerGroups = this.<LoanerGroupEntity, QLoanerGroupEntity>createSet("loanerGroups", LoanerGroupEntity.class, QLoanerGroupEntity.class, PathInits.DIRECT2);

    public final SetPath<LoanerIdentifierEntity, QLoanerIdentifierEntity> loanerIdentifiers = this.<LoanerIdentifierEntity, QLoanerIdentifierEntity>createSet("loanerIdentifiers", LoanerIdentifierEntity.class, QLoanerIdentifierEntity.class, PathInits.DIRECT2);

    public final SetPath<LoanerInterestsEntity, QLoanerInterestsEntity> loanerInterests = this.<LoanerInterestsEntity, QLoanerInterestsEntity>createSet("loanerInterests", LoanerInterestsEntity.class, QLoanerInterestsEntity.class, PathInits.DIRECT2);

    public final StringPath loanerNotes = createString("loanerNotes");

    /**
     * A plain number rather than an association, so relating it to another entity needs an
     * explicit equality condition instead of path navigation.
     */
    public final NumberPath<Long> municipalityId = createNumber("municipalityId", Long.class);

    public final StringPath name = createString("name");

    public final SetPath<LoanerNotificationProtocolEntity, QLoanerNotificationProtocolEntity> notificationProtocols = this.<LoanerNotificationProtocolEntity, QLoanerNotificationProtocolEntity>createSet("notificationProtocols", LoanerNotificationProtocolEntity.class, QLoanerNotificationProtocolEntity.class, PathInits.DIRECT2);

    public final StringPath password = createString("password");

    public final SimplePath<BranchId> pickupBranchId = createSimple("pickupBranchId", BranchId.class);

    public final StringPath pinCode = createString("pinCode");

    public final StringPath preferredLanguage = createString("preferredLanguage");

    public final StringPath secondaryAddressCity = createString("secondaryAddressCity");

    public final EnumPath<Country> secondaryAddressCountry = createEnum("secondaryAddressCountry", Country.class);

    public final StringPath secondaryAddressDistrict = createString("secondaryAddressDistrict");

    public final StringPath secondaryAddressStreet = createString("secondaryAddressStreet");

    public final StringPath secondaryAddressSubDistrict = createString("secondaryAddressSubDistrict");

    public final StringPath secondaryAddressZipCode = createString("secondaryAddressZipCode");

    public final StringPath secondaryCoName = createString("secondaryCoName");

    public final SetPath<TelephoneNumberEntity, QTelephoneNumberEntity> telephoneNumbers = this.<TelephoneNumberEntity, QTelephoneNumberEntity>createSet("telephoneNumbers", TelephoneNumberEntity.class, QTelephoneNumberEntity.class, PathInits.DIRECT2);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public final StringPath zipCode = createString("zipCode");

    public QLoanerEntity(String variable) {
        this(LoanerEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * PathInits.getFor keeps DIRECT2 only for root metadata and otherwise gives Querydsl's default
     * inits, which initialize nothing, so homeboundDeliveryInfo is then null.
     */
    public QLoanerEntity(Path<? extends LoanerEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerEntity.class, metadata, inits);
    }

    /**
     * A subtype class may be passed so the path is typed as that subclass while keeping these
     * properties.
     */
    public QLoanerEntity(Class<? extends LoanerEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        // Null unless inits mark homeboundDeliveryInfo; for the static root DIRECT2 marks it, but
        // a path built from non-root metadata gets null and throws NullPointerException when
        // navigated.
        this.homeboundDeliveryInfo = inits.isInitialized("homeboundDeliveryInfo") ? new QHomeboundDeliveryInfo(forProperty("homeboundDeliveryInfo")) : null;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
