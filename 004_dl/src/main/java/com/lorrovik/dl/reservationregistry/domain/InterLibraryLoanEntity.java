/*
 * JPA entity that stores one inter-library loan for an agency, linked one-to-one to a reservation,
 * with bibliographic details, requesting-user data, status and scheduling fields. The class-level
 * named queries look loans up by id, reservation, material number or external id, and pick loans
 * that are due for an automatic transition or a status request. Two bulk updates anonymize user
 * data. Most string setters cut input to the column's size limit, and a few first turn blank input
 * into null. The composite title and author getters join the main and component values only for
 * the periodical category.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.util.ToStringBuilder;
import com.systematic.ll.cicero.bibliographicinformation.extractor.marcxchange.MarcXchangePresenter;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * Each query here is looked up by a name from NamedQuery.Names. Every query except the
 * non-returned-loaner lookup filters on :agencyId. That lookup matches the given loaner ids across
 * all agencies.
 */
@NamedQueries({
@jakarta.persistence.NamedQuery(
        name = InterLibraryLoanEntity.NamedQuery.Names.FETCH_INTERLIBRARY_LOAN_IDS_FOR_AGENCY,
        query = "SELECT ill.id FROM InterLibraryLoanEntity ill" +
                " WHERE ill.agencyId = :agencyId"),
@jakarta.persistence.NamedQuery(
        name = InterLibraryLoanEntity.NamedQuery.Names.FIND_BIBLIOGRAPHIC_RECORD_ID_BY_ILL_ID,
        query = "SELECT ill.bibliographicRecordId FROM InterLibraryLoanEntity ill" +
                " WHERE ill.agencyId = :agencyId AND ill.id = :id"),
@jakarta.persistence.NamedQuery(
        name = InterLibraryLoanEntity.NamedQuery.Names.FIND_BY_MATERIAL_NUMBER,
        query = "SELECT ill FROM InterLibraryLoanEntity ill" +
                " WHERE ill.agencyId = :agencyId AND (ill.itemId = :materialNumber OR ill.sentItemId = :materialNumber)"),
@jakarta.persistence.NamedQuery(
        name = InterLibraryLoanEntity.NamedQuery.Names.FIND_BY_EXTERNAL_ID,
        query = "SELECT ill FROM InterLibraryLoanEntity ill" +
                " WHERE ill.agencyId = :agencyId AND ill.externalId = :externalId"),
@jakarta.persistence.NamedQuery(
        name = InterLibraryLoanEntity.NamedQuery.Names.FIND_ID_BY_EXTERNAL_ID,
        query = "SELECT ill.id FROM InterLibraryLoanEntity ill" +
                " WHERE ill.agencyId = :agencyId AND ill.externalId = :externalId"),
@jakarta.persistence.NamedQuery(
        name = InterLibraryLoanEntity.NamedQuery.Names.FIND_INTERLIBRARY_LOAN_IDS_FOR_AUTO_TRANSITION,
        query = "SELECT ill.id FROM InterLibraryLoanEntity ill" +
                " WHERE ill.agencyId = :agencyId AND ill.status = :status AND (ill.nextAutoTransitionTime <= :currentTime OR (ill.nextAutoTransitionTime IS NULL AND ill.lastTransitionTime <= :currentTimeMinusInterval))"),
@jakarta.persistence.NamedQuery(
    name = InterLibraryLoanEntity.NamedQuery.Names.FIND_RESERVATION_IDS_BY_ILL_STATUS,
    query = "SELECT ill.reservation.id FROM InterLibraryLoanEntity ill" +
        " WHERE ill.agencyId = :agencyId AND ill.status = :status"),
@jakarta.persistence.NamedQuery(
    name = InterLibraryLoanEntity.NamedQuery.Names.FIND_BY_ID,
    query = "SELECT ill FROM InterLibraryLoanEntity ill" +
        " WHERE ill.id = :id AND ill.agencyId = :agencyId"),
@jakarta.persistence.NamedQuery(
    name = InterLibraryLoanEntity.NamedQuery.Names.FIND_BY_RESERVATION_ID,
    query = "SELECT ill FROM InterLibraryLoanEntity ill" +
        " WHERE ill.reservation.id = :id AND ill.agencyId = :agencyId"),
@jakarta.persistence.NamedQuery(
    name = InterLibraryLoanEntity.NamedQuery.Names.FIND_BY_IDS,
    query = "SELECT ill FROM InterLibraryLoanEntity ill" +
        " WHERE ill.id IN (:ids) AND ill.agencyId = :agencyId"),
@jakarta.persistence.NamedQuery(
    name = InterLibraryLoanEntity.NamedQuery.Names.ANONYMIZE_OLD_INTER_LIBRARY_LOANS,
    query = "UPDATE InterLibraryLoanEntity ill" +
        " SET ill.loanerId = null, " +
        "   ill.userAddress = null, " +
        "   ill.userDateOfBirth = null, " +
        "   ill.userId = null, " +
        "   ill.userMail = null, " +
        "   ill.userName = null, " +
        "   ill.userReferenceSource = null, " +
        "   ill.userTelephone = null, " +
        "   ill.version = ill.version + 1, " +
        "   ill.auditTrail.modifiedTime= :modifiedTime, " +
        "   ill.auditTrail.modifiedBy = :modifiedBy" +
        " WHERE ill.agencyId = :agencyId AND " +
        "   ill.loanerId IS NOT null AND " +
        "   ill.auditTrail.modifiedTime <= :anonymizationDateTimeThreshold AND " +
        "   ill.status in ( " +
        "       com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_5_3_CLOSED, " +
        "       com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_5_4_CLOSED_NO_LOAN)"),
@jakarta.persistence.NamedQuery(
    name = InterLibraryLoanEntity.NamedQuery.Names.FIND_INTERLIBRARY_LOANS_FOR_STATUS_REQUEST,
    query = "SELECT NEW com.lorrovik.dl.reservationregistry.domain." +
        "IllStatusRequestMessageValues(" +
            "ill.externalId, " +
            "ill.responderId, " +
            "ill.responderIdType, " +
            "ill.requesterId, " +
            "ill.requesterIdType) " +
        "FROM InterLibraryLoanEntity ill" +
        " WHERE ill.agencyId = :agencyId AND ill.status IN (" +
            "com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_1_1_ORDERED, " +
            "com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_1_4_RESERVED, " +
            "com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_1_5_REMINDED_ABOUT_ORDER, " +
            "com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_1_6_REMINDED_ABOUT_RESERVATION" +
        ") AND ill.statusRequestSupported = 1 AND (ill.nextStatusRequestDate <= :currentDate OR ill.nextStatusRequestDate IS NULL)"),
@jakarta.persistence.NamedQuery(name = InterLibraryLoanEntity.NamedQuery.Names.ANONYMIZE_INTERLIBRARY_LOANS_BY_AGENCY_AND_LOANERS,
    query = "UPDATE InterLibraryLoanEntity ill " +
        "SET ill.loanerId = null, " +
        "       ill.version = ill.version + 1, " +
        "       ill.auditTrail.modifiedTime = :modifiedTime, " +
        "       ill.auditTrail.modifiedBy = :modifiedBy " +
        "WHERE ill.agencyId = :agencyId AND ill.loanerId IN (:loanerIds)"
    ),
@jakarta.persistence.NamedQuery(name = InterLibraryLoanEntity.NamedQuery.Names.FIND_LONER_WITH_NON_RETURNED_INTERLIBRARY_LOANS,
    query = "SELECT ill.loanerId FROM InterLibraryLoanEntity ill " +
        "WHERE ill.loanerId in (:loanerIds) AND " +
        "   ill.status NOT IN ( " +
        "       com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_5_1_HANDED_IN, " +
        "       com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER, " +
        "       com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_5_3_CLOSED, " +
        "       com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_5_4_CLOSED_NO_LOAN) AND " +
        "   ill.deleted = false"
    )
})
@Entity
@Table(name = "InterLibraryLoan")
@EntityListeners(AgencyIdVerifier.class)
public class InterLibraryLoanEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    
    public static final String PERIODICAL_BIBLIOGRAPHIC_CATEGORY = "peri";

    // Maps each query to its registered name, so callers pass a constant instead of a raw string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_BY_ID(Names.FIND_BY_ID),
        FIND_BY_RESERVATION_ID(Names.FIND_BY_RESERVATION_ID),
        FIND_RESERVATION_IDS_BY_ILL_STATUS(Names.FIND_RESERVATION_IDS_BY_ILL_STATUS),
        FIND_BIBLIOGRAPHIC_RECORD_ID_BY_ILL_ID(Names.FIND_BIBLIOGRAPHIC_RECORD_ID_BY_ILL_ID),
        /**
         * Returns only the ids of every loan that belongs to the agency, not whole entities.
         */
        FETCH_INTERLIBRARY_LOAN_IDS_FOR_AGENCY(Names.FETCH_INTERLIBRARY_LOAN_IDS_FOR_AGENCY),
        FIND_BY_IDS(Names.FIND_BY_IDS),
        /**
         * Matches the number against both itemId and sentItemId, so a loan is found by either the
         * item it lists or the item that was sent.
         */
        FIND_BY_MATERIAL_NUMBER(Names.FIND_BY_MATERIAL_NUMBER),
        /**
         * Selects ids in the given status whose nextAutoTransitionTime has passed. When that time
         * is null, it falls back to lastTransitionTime compared with :currentTimeMinusInterval,
         * which the caller computes. Example: currentTime 10:00 with a two-hour interval passes
         * 08:00. A loan with no next time that last moved at 07:30 is selected, but one that moved
         * at 08:30 is not.
         */
        FIND_INTERLIBRARY_LOAN_IDS_FOR_AUTO_TRANSITION(Names.FIND_INTERLIBRARY_LOAN_IDS_FOR_AUTO_TRANSITION),
        FIND_BY_EXTERNAL_ID(Names.FIND_BY_EXTERNAL_ID),
        FIND_ID_BY_EXTERNAL_ID(Names.FIND_ID_BY_EXTERNAL_ID),
        /**
         * Bulk update that nulls loanerId and the user address, birth date, id, mail, name,
         * reference source and telephone of closed loans (5_3 or 5_4) last modified at or before
         * the threshold. userIdAuthenticated and userIdType are not cleared. The loanerId IS NOT
         * null condition skips rows that are already anonymized. As a JPQL bulk update it bypasses
         * entity listeners and the persistence context, so it bumps version and sets the audit
         * fields itself.
         */
        ANONYMIZE_OLD_INTER_LIBRARY_LOANS(Names.ANONYMIZE_OLD_INTER_LIBRARY_LOANS),
        /**
         * Returns IllStatusRequestMessageValues projections, not entities, for loans in ordered,
         * reserved or reminded states (1_1, 1_4, 1_5, 1_6) whose statusRequestSupported flag is
         * set. The next request date must also be null or on or before :currentDate.
         */
        FIND_INTERLIBRARY_LOANS_FOR_STATUS_REQUEST(Names.FIND_INTERLIBRARY_LOANS_FOR_STATUS_REQUEST),
        /**
         * Returns each given loaner id that has a loan outside the four final states (5_1 to 5_4)
         * and not marked deleted. There is no DISTINCT, so a loaner with two open loans appears
         * twice.
         */
        FIND_LONER_WITH_NON_RETURNED_INTERLIBRARY_LOANS(Names.FIND_LONER_WITH_NON_RETURNED_INTERLIBRARY_LOANS),
        /**
         * Nulls only loanerId for the listed loaners, whatever the loan status. Like the other
         * bulk update, it bumps version and the audit fields by hand.
         */
        ANONYMIZE_INTERLIBRARY_LOANS_BY_AGENCY_AND_LOANERS(Names.ANONYMIZE_INTERLIBRARY_LOANS_BY_AGENCY_AND_LOANERS);

        /**
         * Name under which the query is registered on the entity annotation.
         */
        private final String queryName;

        /* Make sure, that the names are constants to be used in annotations. */
        static class Names {
            /**
             * Each value must stay unique among the entity's named queries. The annotations and
             * the enum read the same constant, so the two cannot drift apart.
             */
            static final String FIND_BY_ID = "InterLibraryLoanEntity.findById";
            static final String FIND_BY_RESERVATION_ID = "InterLibraryLoanEntity.findByReservationId";
            static final String FIND_RESERVATION_IDS_BY_ILL_STATUS = "InterLibraryLoanEntity.findReservationIdsByILLState";
            static final String FETCH_INTERLIBRARY_LOAN_IDS_FOR_AGENCY = "InterLibraryLoanEntity.fetchInterlibraryLoanIdsForAgency";
            static final String FIND_BIBLIOGRAPHIC_RECORD_ID_BY_ILL_ID = "InterLibraryLoanEntity.findBibliographicRecordIdByIllId";
            static final String FIND_BY_IDS = "InterLibraryLoanEntity.findByIds";
            static final String FIND_BY_MATERIAL_NUMBER = "InterLibraryLoanEntity.findByMaterialNumber";
            static final String FIND_INTERLIBRARY_LOAN_IDS_FOR_AUTO_TRANSITION = "InterLibraryLoanEntity.findInterlibraryLoanIdsForAutoTransition";
            static final String FIND_BY_EXTERNAL_ID = "InterLibraryLoanEntity.findByExternalId";
            static final String FIND_ID_BY_EXTERNAL_ID = "InterLibraryLoanEntity.findIdByExternalId";
            static final String ANONYMIZE_OLD_INTER_LIBRARY_LOANS = "InterLibraryLoanEntity.anonymizeOldInterLibraryLoans";
            static final String FIND_INTERLIBRARY_LOANS_FOR_STATUS_REQUEST = "InterLibraryLoanEntity.findInterlibraryLoansForStatusRequest";
            static final String FIND_LONER_WITH_NON_RETURNED_INTERLIBRARY_LOANS = "InterLibraryLoanEntity.findLoanerWithNonReturnedInterlibraryLoans";
            static final String ANONYMIZE_INTERLIBRARY_LOANS_BY_AGENCY_AND_LOANERS = "InterLibraryLoanEntity.anonymizeInterlibraryLoansByAgencyAndLoaners";

            /**
             * Holder for compile-time constants only; it is never instantiated.
             */
            private Names() { }
        }

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        public String getQueryName() {
            return queryName;
        }
    }

    // Mandatory owning agency, exposed through IsAgencyResource. It is the key that scopes almost
    // every named query above.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Only merge and refresh cascade. Persisting or removing a loan does not persist or remove its
    // reservation, so the reservation must already be managed.
    @OneToOne(cascade = {CascadeType.MERGE, CascadeType.REFRESH})
    @NotNull
    private ReservationEntity reservation;

    // The 255 limit is kept by setTitle truncating, so over-long input never fails validation.
    @Column(name = "title")
    @Size(max = 255)
    private String title;

    @Column(name = "titleOfComponent")
    @Size(max = 255)
    private String titleOfComponent;

    // Unlike authorOfComponent, there is no size limit here, and setAuthor stores the value
    // unchanged.
    @Column
    private String author;

    @Column(name = "authorOfComponent")
    @Size(max = 255)
    private String authorOfComponent;

    @Column(name = "articleDirect")
    @Size(max = 255)
    private String articleDirect;

    @Column(name = "articleFirstNote")
    private String articleFirstNote;

    // Boxed Boolean, so null (not set) is a third state besides true and false.
    @Column(name = "autoForwardDeliverToday")
    private Boolean autoForwardDeliverToday;

    @Column(name = "autoForwardReason", length = 64)
    @Size(max = 64)
    private String autoForwardReason;

    @Column(name = "bibliographicRecordAgencyId")
    @Size(max = 255)
    private String bibliographicRecordAgencyId;

    @Column(name = "callNumber")
    @Size(max = 255)
    private String callNumber;

    @Column(name = "copy")
    private Boolean copy;

    @Column(name = "creationDate")
    private LocalDateTime creationDate;

    @Column(name = "kvik")
    private Boolean kvik;

    @Column(name = "lastModification")
    private LocalDateTime lastModification;

    @Column(name = "norfri")
    private Boolean norfri;

    @Column(name = "orderReceiptUuid")
    @Size(max = 255)
    private String orderReceiptUuid;

    @Column(name = "orderSystem", length = 64)
    @Size(max = 64)
    private String orderSystem;

    @Column(name = "orderType", length = 64)
    @Size(max = 64)
    private String orderType;

    @Column(name = "pickUpAgencySubdivision")
    @Size(max = 255)
    private String pickUpAgencySubdivision;

    @Column(name = "pid")
    @Size(max = 255)
    private String pid;

    @Column(name = "pidOfComponent")
    @Size(max = 255)
    private String pidOfComponent;

    @Column(name = "pidOfPrimaryObject")
    @Size(max = 255)
    private String pidOfPrimaryObject;

    @Column(name = "placeOfPublication")
    @Size(max = 255)
    private String placeOfPublication;

    @Column(name = "placeOnHold", length = 64)
    @Size(max = 64)
    private String placeOnHold;

    @Column(name = "requesterInitials")
    @Size(max = 255)
    private String requesterInitials;

    @Column(name = "resendToRequesterDate")
    private LocalDateTime resendToRequesterDate;

    @Column(name = "responderId")
    @Size(max = 255)
    private String responderId;

    @Column(name = "responderIdType")
    @Size(max = 12)
    private String responderIdType;

    // This and the following user fields, except userIdAuthenticated and userIdType, are nulled by
    // the old-loan anonymization query.
    @Column(name = "userAddress")
    @Size(max = 255)
    private String userAddress;

    @Column(name = "userDateOfBirth")
    @Size(max = 255)
    private String userDateOfBirth;

    @Column(name = "userIdAuthenticated")
    @Size(max = 255)
    private String userIdAuthenticated;

    // Stored in the userIdExternal column, but exposed as userId in JPQL and in the accessors.
    @Column(name = "userIdExternal")
    @Size(max = 255)
    private String userId;

    @Column(name = "userIdType", length = 64)
    @Size(max = 64)
    private String userIdType;

    @Column(name = "userMail")
    @Size(max = 255)
    private String userMail;

    @Column(name = "userName")
    @Size(max = 255)
    private String userName;

    @Column(name = "userReferenceSource")
    @Size(max = 255)
    private String userReferenceSource;

    @Column(name = "userTelephone")
    @Size(max = 255)
    private String userTelephone;

    @Column(name = "verificationReferenceSource", length = 64)
    @Size(max = 64)
    private String verificationReferenceSource;

    @Column(name = "wantsReceipt")
    @Size(max = 255)
    private String wantsReceipt;

    @Column(name = "worldCatNote")
    @Size(max = 255)
    private String worldCatNote;

    @Column(name = "latestRequesterNote")
    private String latestRequesterNote;

    @Column(name = "localHoldingsId")
    @Size(max = 255)
    private String localHoldingsId;

    // Stored by enum constant name. Renaming a constant would orphan existing rows and break the
    // JPQL literals in the queries above.
    @Column(name = "status", nullable = false)
    @Enumerated(EnumType.STRING)
    @NotNull
    private InterLibraryLoanStatus status;

    // Must be set on every status change. The auto-transition query measures from it when
    // nextAutoTransitionTime is null.
    @Column(name = "lastTransitionTime", nullable = false)
    @NotNull
    private LocalDateTime lastTransitionTime;

    // itemId and sentItemId are both searched by the material-number query.
    @Column(name = "itemId")
    @Size(max = 255)
    private String itemId;

    @Column(name = "sentItemId")
    @Size(max = 255)
    private String sentItemId;

    @Column(name = "dueDate")
    private LocalDate dueDate;

    @Column(name = "originalReturnDate")
    private LocalDate originalReturnDate;

    @Column
    @Size(max = 255)
    private String publisher;

    @Column(name = "externalId")
    @Size(max = 255)
    private String externalId;

    // Nulled by both anonymization queries. A non-null value marks the row as not yet anonymized
    // for the old-loan query.
    @Column(name = "LoanerId")
    @Digits(integer = 19, fraction = 0) // 19 digits are needed to hold Long.MAX_VALUE.
    private Long loanerId;

    // No column annotation, so the default column name is used. Its value decides isPeriodical and
    // therefore the composite title and author.
    private String bibliographicCategory;

    @Column(name = "internalnote")
    private String internalNote;

    // setPeriodicalVolume strips input to null, so blank input ends up null instead of failing
    // NullOrNotBlank.
    @NullOrNotBlank
    @Column(name = "periodicalvolume")
    @Size(max = 255)
    private String periodicalVolume;

    @NullOrNotBlank
    @Column(name = "periodicalnumber")
    @Size(max = 255)
    private String periodicalNumber;

    // Unlike publicationDateOfComponent, blanks are kept here, because the setter only truncates.
    @Column(length = 40)
    @Size(max = 40)
    private String publicationDate;

    @NullOrNotBlank
    @Column(length = 40)
    @Size(max = 40)
    private String publicationDateOfComponent;

    @Column(length = 20)
    @Size(max = 20)
    private String issn;

    @Column(length = 20)
    @Size(max = 20)
    private String isbn;

    @Column
    @Size(max = 255)
    private String mediumType;

    @Column
    @Size(max = 255)
    private String edition;

    @Column
    @Size(max = 40)
    private String language;

    // Primitive, so NotNull always holds. It only moves from false to true through markAsRenewed.
    @Column(name = "Renewed", nullable = false)
    @NotNull
    private boolean renewed;

    @Column(name = "bibliographicRecordId")
    @Size(max = 255)
    private String bibliographicRecordId;

    @NotNull
    @Column(name = "requesterId", nullable = false)
    @Size(max = 255)
    private String requesterId;

    // Stored with a 12-character limit, and setRequesterIdType does not truncate, so longer values
    // fail validation.
    @Column(name = "requesterIdType")
    @NotNull
    @Size(max = 12)
    private String requesterIdType;

    // setReturnToAgencyId strips input to null, so the fallback in getEffectiveReturnToAgencyId
    // also applies to blank input.
    @Column(name = "ReturnToAgencyId")
    @Size(max = 64)
    private String returnToAgencyId;

    @NotNull
    private boolean supplyingAgencyCompensated;

    @NotNull
    private boolean requestingAgencyCompensated;

    @Column(name = "pagination")
    @Size(max = 255)
    private String pagination;

    private LocalDate expectedDeliveryDate;

    // Null makes the loan eligible for a status request at once, as long as its status and support
    // flag qualify.
    private LocalDate nextStatusRequestDate;

    // Null hands the auto-transition decision to lastTransitionTime plus the caller's interval.
    private LocalDateTime nextAutoTransitionTime;

    // Defaults to true. The status-request query only selects loans where it is still true.
    private boolean statusRequestSupported = true;

    public AgencyId getAgencyId() {
        return this.agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public InterLibraryLoanStatus getStatus() {
        return status;
    }

    // Only replaces the status. lastTransitionTime and nextAutoTransitionTime stay as they were,
    // so the caller must update them to match.
    public void setStatus(InterLibraryLoanStatus status) {
        this.status = status;
    }

    public ReservationEntity getReservation() {
        return reservation;
    }

    public void setReservation(ReservationEntity reservation) {
        this.reservation = reservation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Truncation instead of rejection: a 300-character title is stored as its first 255
        // characters, and null stays null.
        this.title = truncateTo255(title);
    }

    public String getTitleOfComponent() {
        return titleOfComponent;
    }

    public void setTitleOfComponent(String titleOfComponent) {
        this.titleOfComponent = truncateTo255(titleOfComponent);
    }

    // For periodicals, the title and the title of the component joined by " - ".
    public String getCompleteTitle() {
        if (isPeriodical()) {
            return MarcXchangePresenter.getDisplayValue(Stream.of(title, titleOfComponent)
                    .filter(StringUtils::isNotBlank)
                    .collect(Collectors.joining(" - ")));
        }

        return MarcXchangePresenter.getDisplayValue(title);
    }

    // Alphabetized form of the complete title.
    public String getCompleteAlphabetizedTitle() {
        if (isPeriodical()) {
            return Stream.of(MarcXchangePresenter.alphabetizeStringFromMarcXchange(title),
                    MarcXchangePresenter.alphabetizeStringFromMarcXchange(titleOfComponent))
                    .filter(StringUtils::isNotBlank)
                    .collect(Collectors.joining(" - "));
        }

        return MarcXchangePresenter.alphabetizeStringFromMarcXchange(title);
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorOfComponent() {
        return authorOfComponent;
    }

    public void setAuthorOfComponent(String authorOfComponent) {
        this.authorOfComponent = truncateTo255(authorOfComponent);
    }

    // For periodicals, the author and the author of the component joined by " - ".
    public String getCompleteAuthor() {
        if (isPeriodical()) {
            return MarcXchangePresenter.getDisplayValue(Stream.of(author, authorOfComponent)
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.joining(" - ")));
        }

        return MarcXchangePresenter.getDisplayValue(author);
    }

    // Alphabetized form of the complete author.
    public String getCompleteAlphabetizedAuthor() {
        if (isPeriodical()) {
            return Stream.of(MarcXchangePresenter.alphabetizeStringFromMarcXchange(author),
                    MarcXchangePresenter.alphabetizeStringFromMarcXchange(authorOfComponent))
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.joining(" - "));
        }

        return MarcXchangePresenter.alphabetizeStringFromMarcXchange(author);
    }

    public String getArticleDirect() {
        return articleDirect;
    }

    public void setArticleDirect(String articleDirect) {
        this.articleDirect = articleDirect;
    }

    public String getArticleFirstNote() {
        return articleFirstNote;
    }

    public void setArticleFirstNote(String articleFirstNote) {
        this.articleFirstNote = articleFirstNote;
    }

    // May return null. Unboxing it straight into a boolean throws NullPointerException.
    public Boolean isAutoForwardDeliverToday() {
        return autoForwardDeliverToday;
    }

    public void setAutoForwardDeliverToday(Boolean autoForwardDeliverToday) {
        this.autoForwardDeliverToday = autoForwardDeliverToday;
    }

    public String getAutoForwardReason() {
        return autoForwardReason;
    }

    public void setAutoForwardReason(String autoForwardReason) {
        this.autoForwardReason = autoForwardReason;
    }

    public String getBibliographicRecordAgencyId() {
        return bibliographicRecordAgencyId;
    }

    public void setBibliographicRecordAgencyId(String bibliographicRecordAgencyId) {
        this.bibliographicRecordAgencyId = truncateTo255(bibliographicRecordAgencyId);
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = truncateTo255(callNumber);
    }

    public Boolean isCopy() {
        return copy;
    }

    public void setCopy(Boolean copy) {
        this.copy = copy;
    }

    public LocalDateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(LocalDateTime creationDate) {
        this.creationDate = creationDate;
    }

    public Boolean isKvik() {
        return kvik;
    }

    public void setKvik(Boolean kvik) {
        this.kvik = kvik;
    }

    public LocalDateTime getLastModification() {
        return lastModification;
    }

    public void setLastModification(LocalDateTime lastModification) {
        this.lastModification = lastModification;
    }

    public Boolean isNorfri() {
        return norfri;
    }

    public void setNorfri(Boolean norfri) {
        this.norfri = norfri;
    }

    public String getOrderReceiptUuid() {
        return orderReceiptUuid;
    }

    public void setOrderReceiptUuid(String orderReceiptUuid) {
        this.orderReceiptUuid = truncateTo255(orderReceiptUuid);
    }

    public String getOrderSystem() {
        return orderSystem;
    }

    public void setOrderSystem(String orderSystem) {
        this.orderSystem = orderSystem;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPickUpAgencySubdivision() {
        return pickUpAgencySubdivision;
    }

    public void setPickUpAgencySubdivision(String pickUpAgencySubdivision) {
        this.pickUpAgencySubdivision = truncateTo255(pickUpAgencySubdivision);
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = truncateTo255(pid);
    }

    public String getPidOfComponent() {
        return pidOfComponent;
    }

    public void setPidOfComponent(String pidOfComponent) {
        this.pidOfComponent = truncateTo255(pidOfComponent);
    }

    public String getPidOfPrimaryObject() {
        return pidOfPrimaryObject;
    }

    public void setPidOfPrimaryObject(String pidOfPrimaryObject) {
        this.pidOfPrimaryObject = truncateTo255(pidOfPrimaryObject);
    }

    public String getPlaceOfPublication() {
        return placeOfPublication;
    }

    public void setPlaceOfPublication(String placeOfPublication) {
        this.placeOfPublication = truncateTo255(placeOfPublication);
    }

    public String getPlaceOnHold() {
        return placeOnHold;
    }

    public void setPlaceOnHold(String placeOnHold) {
        this.placeOnHold = placeOnHold;
    }

    public String getRequesterInitials() {
        return requesterInitials;
    }

    public void setRequesterInitials(String requesterInitials) {
        this.requesterInitials = truncateTo255(requesterInitials);
    }

    public LocalDateTime getResendToRequesterDate() {
        return resendToRequesterDate;
    }

    public void setResendToRequesterDate(LocalDateTime resendToRequesterDate) {
        this.resendToRequesterDate = resendToRequesterDate;
    }

    public String getResponderId() {
        return responderId;
    }

    public void setResponderId(String responderId) {
        this.responderId = responderId;
    }

    public String getResponderIdType() {
        return responderIdType;
    }

    public void setResponderIdType(String responderIdType) {
        this.responderIdType = responderIdType;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = truncateTo255(userAddress);
    }

    public String getUserDateOfBirth() {
        return userDateOfBirth;
    }

    public void setUserDateOfBirth(String userDateOfBirth) {
        this.userDateOfBirth = truncateTo255(userDateOfBirth);
    }

    public String getUserIdAuthenticated() {
        return userIdAuthenticated;
    }

    public void setUserIdAuthenticated(String userIdAuthenticated) {
        this.userIdAuthenticated = truncateTo255(userIdAuthenticated);
    }

    public String getUserIdType() {
        return userIdType;
    }

    public void setUserIdType(String userIdType) {
        this.userIdType = userIdType;
    }

    public String getUserMail() {
        return userMail;
    }

    public void setUserMail(String userMail) {
        this.userMail = truncateTo255(userMail);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = truncateTo255(userName);
    }

    public String getUserReferenceSource() {
        return userReferenceSource;
    }

    public void setUserReferenceSource(String userReferenceSource) {
        this.userReferenceSource = truncateTo255(userReferenceSource);
    }

    public String getUserTelephone() {
        return userTelephone;
    }

    public void setUserTelephone(String userTelephone) {
        this.userTelephone = truncateTo255(userTelephone);
    }

    public String getVerificationReferenceSource() {
        return verificationReferenceSource;
    }

    public void setVerificationReferenceSource(String verificationReferenceSource) {
        this.verificationReferenceSource = verificationReferenceSource;
    }

    public String getWantsReceipt() {
        return wantsReceipt;
    }

    public void setWantsReceipt(String wantsReceipt) {
        this.wantsReceipt = truncateTo255(wantsReceipt);
    }

    public String getWorldCatNote() {
        return worldCatNote;
    }

    public void setWorldCatNote(String worldCatNote) {
        this.worldCatNote = truncateTo255(worldCatNote);
    }

    public String getLatestRequesterNote() {
        return latestRequesterNote;
    }

    public void setLatestRequesterNote(String latestRequesterNote) {
        this.latestRequesterNote = latestRequesterNote;
    }

    public String getLocalHoldingsId() {
        return localHoldingsId;
    }

    public void setLocalHoldingsId(String localHoldingsId) {
        // All setters that call truncateTo255 pass null through unchanged, because
        // StringUtils.left returns null for null.
        this.localHoldingsId = truncateTo255(localHoldingsId);
    }

    public String getItemId() {
        return itemId;
    }
    
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSentItemId() {
        return sentItemId;
    }
    
    public void setSentItemId(String sentItemId) {
        this.sentItemId = sentItemId;
    }
    
    public LocalDate getDueDate() {
        return dueDate;
    }
    
    public void setDueDate(LocalDate dueDate) {
        this.dueDate = dueDate;
    }

    public LocalDate getOriginalReturnDate() {
        return originalReturnDate;
    }

    public void setOriginalReturnDate(LocalDate originalReturnDate) {
        this.originalReturnDate = originalReturnDate;
    }

    public String getPublisher() {
        return publisher;
    }
    
    public void setPublisher(String publisher) {
        this.publisher = truncateTo255(publisher);
    }
    
    public String getExternalId() {
        return externalId;
    }
    
    // The value is truncated but not stripped, so whitespace-only input is stored as given and
    // still makes isLocal true.
    public void setExternalId(String externalId) {
        this.externalId = truncateTo255(externalId);
    }
    
    public Long getLoanerId() {
        return loanerId;
    }
    
    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }

    public String getInternalNote() {
        return internalNote;
    }

    public void setInternalNote(String internalNote) {
        this.internalNote = internalNote;
    }

    public String getBibliographicCategory() {
        return bibliographicCategory;
    }

    public void setBibliographicCategory(String bibliographicCategory) {
        this.bibliographicCategory = bibliographicCategory;
    }

    public String getPeriodicalVolume() {
        return this.periodicalVolume;
    }

    public void setPeriodicalVolume(String periodicalVolume) {
        // Strip happens before truncation, so surrounding spaces do not count toward the 255
        // limit. "  12 " becomes "12" and "   " becomes null.
        this.periodicalVolume = truncateTo255(StringUtils.stripToNull(periodicalVolume));
    }

    public String getPeriodicalNumber() {
        return this.periodicalNumber;
    }

    public void setPeriodicalNumber(String periodicalNumber) {
        this.periodicalNumber = truncateTo255(StringUtils.stripToNull(periodicalNumber));
    }

    public LocalDateTime getLastTransitionTime() {
        return lastTransitionTime;
    }

    public void setLastTransitionTime(LocalDateTime lastTransitionTime) {
        this.lastTransitionTime = lastTransitionTime;
    }

    public String getPublicationDate() {
        return this.publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = truncateTo40(publicationDate);
    }
    
    public String getPublicationDateOfComponent() {
        return this.publicationDateOfComponent;
    }

    public void setPublicationDateOfComponent(String publicationDateOfComponent) {
        // Same strip-then-truncate order, with a 40-character limit, matching the column length.
        this.publicationDateOfComponent = truncateTo40(StringUtils.stripToNull(publicationDateOfComponent));
    }

    public String getMediumType() {
        return mediumType;
    }

    public void setMediumType(String mediumType) {
        this.mediumType = truncateTo255(mediumType);
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = truncateTo255(edition);
    }

    public String getIssn() {
        return this.issn;
    }

    public void setIssn(String issn) {
        // Cut to 20 characters to fit the column. An ISBN uses the same limit.
        this.issn = truncateTo20(issn);
    }

    public String getIsbn() {
        return this.isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = truncateTo20(isbn);
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = truncateTo40(language);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = truncateTo255(userId);
    }

    // One-way flag. No setter clears it.
    public void markAsRenewed() {
        this.renewed = true;
    }

    public boolean isRenewed() {
        return this.renewed;
    }
    
    public String getRequesterId() {
        return requesterId;
    }

    public void setRequesterId(String requesterId) {
        this.requesterId = requesterId;
    }

    public String getRequesterIdType() {
        return requesterIdType;
    }

    public void setRequesterIdType(String requesterIdType) {
        this.requesterIdType = requesterIdType;
    }

    public String getReturnToAgencyId() {
        return returnToAgencyId;
    }

    public void setReturnToAgencyId(String returnToAgencyId) {
        this.returnToAgencyId = StringUtils.stripToNull(returnToAgencyId);
    }

    // Uses the return-to agency when one is set and otherwise the responder. Example:
    // returnToAgencyId null and responderId "A" give "A". If both are null, the result is null.
    public String getEffectiveReturnToAgencyId() {
        return Optional.ofNullable(getReturnToAgencyId()).orElse(getResponderId());
    }

    public String getBibliographicRecordId() {
        return this.bibliographicRecordId;
    }

    public void setBibliographicRecordId(String bibliographicRecordId) {
        this.bibliographicRecordId = truncateTo255(bibliographicRecordId);
    }

    // Boxes a primitive, so the result is never null.
    public Boolean isSupplyingAgencyCompensated() {
        return supplyingAgencyCompensated;
    }

    public void setSupplyingAgencyCompensated(boolean supplyingAgencyCompensated) {
        this.supplyingAgencyCompensated = supplyingAgencyCompensated;
    }

    public Boolean isRequestingAgencyCompensated() {
        return requestingAgencyCompensated;
    }

    public void setRequestingAgencyCompensated(boolean supplyingAgencyCompensated) {
        this.requestingAgencyCompensated = supplyingAgencyCompensated;
    }

    public String getPagination() {
        return this.pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = truncateTo255(pagination);
    }

    public LocalDate getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(LocalDate expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public LocalDate getNextStatusRequestDate() {
        return nextStatusRequestDate;
    }

    public void setNextStatusRequestDate(LocalDate nextStatusRequestDate) {
        this.nextStatusRequestDate = nextStatusRequestDate;
    }

    public LocalDateTime getNextAutoTransitionTime() {
        return nextAutoTransitionTime;
    }

    public void setNextAutoTransitionTime(LocalDateTime nextAutoTransitionTime) {
        this.nextAutoTransitionTime = nextAutoTransitionTime;
    }

    public boolean isStatusRequestSupported() {
        return statusRequestSupported;
    }

    public void setStatusRequestSupported(boolean statusRequestSupported) {
        this.statusRequestSupported = statusRequestSupported;
    }

    // Exact, case-sensitive match with the constant. A null category or "PERI" gives false.
    public boolean isPeriodical() {
        return Objects.equals(bibliographicCategory, PERIODICAL_BIBLIOGRAPHIC_CATEGORY);
    }
    
    // A loan without an external id counts as local. Null, "" and whitespace-only values all
    // qualify.
    public boolean isLocal() {
        return StringUtils.isBlank(externalId);
    }

    // StringUtils.left keeps strings that are already short enough unchanged and returns null for
    // null.
    private String truncateTo255(String value) {
        return StringUtils.left(value, 255);
    }

    private String truncateTo40(String value) {
        return StringUtils.left(value, 40);
    }

    private String truncateTo20(String value) {
        return StringUtils.left(value, 20);
    }

    // Adds externalId, itemId and status to the fields the parent writes. User fields are not
    // written.
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                .append("externalId", externalId)
                .append("itemId", itemId)
                .append("status", status);
    }
}
