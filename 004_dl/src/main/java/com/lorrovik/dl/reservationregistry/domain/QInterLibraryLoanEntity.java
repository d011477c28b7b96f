package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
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
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;
import java.time.LocalDateTime;

import jakarta.annotation.Generated;

/**
 * QInterLibraryLoanEntity is a Querydsl query type for InterLibraryLoanEntity
 */
@Generated("com.querydsl.codegen.EntitySerializer")
public class QInterLibraryLoanEntity extends EntityPathBase<InterLibraryLoanEntity> {

    private static final long serialVersionUID = 1510682377L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInterLibraryLoanEntity interLibraryLoanEntity = new QInterLibraryLoanEntity("interLibraryLoanEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final StringPath articleDirect = createString("articleDirect");

    public final StringPath articleFirstNote = createString("articleFirstNote");

    //inherited
    public final QAuditTrail auditTrail;

    public final StringPath author = createString("author");

    public final StringPath authorOfComponent = createString("authorOfComponent");

    public final BooleanPath autoForwardDeliverToday = createBoolean("autoForwardDeliverToday");

    public final StringPath autoForwardReason = createString("autoForwardReason");

    public final StringPath bibliographicCategory = createString("bibliographicCategory");

    public final StringPath bibliographicRecordAgencyId = createString("bibliographicRecordAgencyId");

    public final StringPath bibliographicRecordId = createString("bibliographicRecordId");

    public final StringPath callNumber = createString("callNumber");

    public final BooleanPath copy = createBoolean("copy");

    public final DateTimePath<LocalDateTime> creationDate = createDateTime("creationDate", LocalDateTime.class);

    //inherited
    public final BooleanPath deleted;

    public final DatePath<LocalDate> dueDate = createDate("dueDate", LocalDate.class);

    public final StringPath edition = createString("edition");

    public final DatePath<LocalDate> expectedDeliveryDate = createDate("expectedDeliveryDate", LocalDate.class);

    public final StringPath externalId = createString("externalId");

    //inherited
    public final NumberPath<Long> id;

    public final StringPath internalNote = createString("internalNote");

    public final StringPath isbn = createString("isbn");

    public final StringPath issn = createString("issn");

    public final StringPath itemId = createString("itemId");

    public final BooleanPath kvik = createBoolean("kvik");

    public final StringPath language = createString("language");

    public final DateTimePath<LocalDateTime> lastModification = createDateTime("lastModification", LocalDateTime.class);

    public final DateTimePath<LocalDateTime> lastTransitionTime = createDateTime("lastTransitionTime", LocalDateTime.class);

    public final StringPath latestRequesterNote = createString("latestRequesterNote");

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final StringPath localHoldingsId = createString("localHoldingsId");

    public final StringPath mediumType = createString("mediumType");

    public final DateTimePath<LocalDateTime> nextAutoTransitionTime = createDateTime("nextAutoTransitionTime", LocalDateTime.class);

    public final DatePath<LocalDate> nextStatusRequestDate = createDate("nextStatusRequestDate", LocalDate.class);

    public final BooleanPath norfri = createBoolean("norfri");

    public final StringPath orderReceiptUuid = createString("orderReceiptUuid");

    public final StringPath orderSystem = createString("orderSystem");

    public final StringPath orderType = createString("orderType");

    public final DatePath<LocalDate> originalReturnDate = createDate("originalReturnDate", LocalDate.class);

    public final StringPath pagination = createString("pagination");

    public final StringPath periodicalNumber = createString("periodicalNumber");

    public final StringPath periodicalVolume = createString("periodicalVolume");

    public final StringPath pickUpAgencySubdivision = createString("pickUpAgencySubdivision");

    public final StringPath pid = createString("pid");

    public final StringPath pidOfComponent = createString("pidOfComponent");

    public final StringPath pidOfPrimaryObject = createString("pidOfPrimaryObject");

    public final StringPath placeOfPublication = createString("placeOfPublication");

    public final StringPath placeOnHold = createString("placeOnHold");

    public final StringPath publicationDate = createString("publicationDate");

    public final StringPath publicationDateOfComponent = createString("publicationDateOfComponent");

    public final StringPath publisher = createString("publisher");

    public final BooleanPath renewed = createBoolean("renewed");

    public final StringPath requesterId = createString("requesterId");

    public final StringPath requesterIdType = createString("requesterIdType");

    public final StringPath requesterInitials = createString("requesterInitials");

    public final BooleanPath requestingAgencyCompensated = createBoolean("requestingAgencyCompensated");

    public final DateTimePath<LocalDateTime> resendToRequesterDate = createDateTime("resendToRequesterDate", LocalDateTime.class);

    public final QReservationEntity reservation;

    public final StringPath responderId = createString("responderId");

    public final StringPath responderIdType = createString("responderIdType");

    public final StringPath returnToAgencyId = createString("returnToAgencyId");

    public final StringPath sentItemId = createString("sentItemId");

    public final EnumPath<InterLibraryLoanStatus> status = createEnum("status", InterLibraryLoanStatus.class);

    public final BooleanPath statusRequestSupported = createBoolean("statusRequestSupported");

    public final BooleanPath supplyingAgencyCompensated = createBoolean("supplyingAgencyCompensated");

    public final StringPath title = createString("title");

    public final StringPath titleOfComponent = createString("titleOfComponent");

    //inherited
    public final StringPath transitionGuid;

    public final StringPath userAddress = createString("userAddress");

    public final StringPath userDateOfBirth = createString("userDateOfBirth");

    public final StringPath userId = createString("userId");

    public final StringPath userIdAuthenticated = createString("userIdAuthenticated");

    public final StringPath userIdType = createString("userIdType");

    public final StringPath userMail = createString("userMail");

    public final StringPath userName = createString("userName");

    public final StringPath userReferenceSource = createString("userReferenceSource");

    public final StringPath userTelephone = createString("userTelephone");

    public final StringPath verificationReferenceSource = createString("verificationReferenceSource");

    //inherited
    public final NumberPath<Long> version;

    public final StringPath wantsReceipt = createString("wantsReceipt");

    public final StringPath worldCatNote = createString("worldCatNote");

    public QInterLibraryLoanEntity(String variable) {
        this(InterLibraryLoanEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInterLibraryLoanEntity(Path<? extends InterLibraryLoanEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInterLibraryLoanEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInterLibraryLoanEntity(PathMetadata metadata, PathInits inits) {
        this(InterLibraryLoanEntity.class, metadata, inits);
    }

    public QInterLibraryLoanEntity(Class<? extends InterLibraryLoanEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.reservation = inits.isInitialized("reservation") ? new QReservationEntity(forProperty("reservation"), inits.get("reservation")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
