/*
 * Records one event in an interlibrary loan's history as a JPA entity, tied to the loan by illId
 * and classified by an InterlibraryLoanHistoryEventType. Ids come from a database sequence. Every
 * column declared here except note is marked not updatable, so a row keeps its loan, event type,
 * status and message details once inserted. Message details live in the nested MessageInformation
 * object, which a converter stores in one column. The NamedQuery enum exposes the two JPQL queries
 * declared on the class: all history rows of one loan, and the history ids of a set of loans.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.ill.states.InterlibraryLoanRequestStatus;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.time.LocalDate;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The query names come from the Names constants because annotation attributes must be compile-time
 * constants. The NamedQuery enum reuses the same constants, so the name used for a lookup always
 * matches the declared one.
 */
@NamedQueries({
        @jakarta.persistence.NamedQuery(
                name = InterlibraryLoanHistoryEntity.NamedQuery.Names.FIND_BY_ILL_ID,
                query = "SELECT ill FROM InterlibraryLoanHistoryEntity ill WHERE ill.illId = :illId"
        ),
        @jakarta.persistence.NamedQuery(
                name = InterlibraryLoanHistoryEntity.NamedQuery.Names.FETCH_ILL_HISTORY_IDS_FOR_ILL_IDS,
                query = "SELECT ill.id FROM InterlibraryLoanHistoryEntity ill WHERE ill.illId IN (:illIds)"
        )
})
@Entity
@Table(name = "InterlibraryLoanHistory")
@SequenceGenerator(name = InterlibraryLoanHistoryEntity.GEN_NAME, sequenceName = "InterlibraryLoan_ID_SEQ")
public class InterlibraryLoanHistoryEntity extends AbstractEntity {

    // Links the @SequenceGenerator on the class to the @GeneratedValue on id; both refer to this
    // one constant.
    static final String GEN_NAME = "InterlibraryLoan_ID_GEN";

    public static final int NOTE_MAX_SIZE = 512;

    // @Digits(integer = 19) allows up to 19 integer digits, which is the length of Long.MAX_VALUE
    // (9223372036854775807).
    @Id
    @Column(name = "Id", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = GEN_NAME)
    private Long id;

    @NotNull
    @Column(name = "illId", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    private Long illId;

    // Stored by constant name (EnumType.STRING). Renaming an event type constant would therefore
    // stop it matching rows already saved, while reordering the constants has no effect.
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "EventType", nullable = false, updatable = false)
    private InterlibraryLoanHistoryEventType eventType;

    // This is the only enum column here without @NotNull or nullable = false, so a history row may
    // have no status.
    @Enumerated(EnumType.STRING)
    @Column(name = "status", updatable = false)
    private InterLibraryLoanStatus status;

    // Has no @Column, so its column name follows the default mapping. @Size rejects notes longer
    // than NOTE_MAX_SIZE (512) characters when the entity is validated.
    @Size(max = NOTE_MAX_SIZE)
    private String note;

    // MessageInformationConverter turns the MessageInformation object into a single column value
    // and back.
    @Convert(converter = MessageInformationConverter.class)
    @Column(name = "messageInformation", updatable = false)
    private MessageInformation messageInformation;

    // JPA needs this no-argument constructor; fields are then filled by the provider or through
    // the setters.
    public InterlibraryLoanHistoryEntity() {
    }

    @Override
    public Long getId() {
        return id;
    }

    // Assigns the id directly; it is final, so subclasses cannot override it.
    @Override
    public final void forceId(final Long id) {
        this.id = id;
    }

    // Returns true because id is generated from the sequence rather than supplied by callers.
    @Override
    public final boolean hasAutoPK() {
        return true;
    }

    public Long getIllId() {
        return illId;
    }

    public void setIllId(Long illId) {
        this.illId = illId;
    }

    public InterlibraryLoanHistoryEventType getEventType() {
        return eventType;
    }

    public void setEventType(InterlibraryLoanHistoryEventType eventType) {
        this.eventType = eventType;
    }

    public InterLibraryLoanStatus getStatus() {
        return status;
    }

    public void setStatus(InterLibraryLoanStatus status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public MessageInformation getMessageInformation() {
        return messageInformation;
    }

    public void setMessageInformation(MessageInformation messageInformation) {
        this.messageInformation = messageInformation;
    }

    /**
     * A generic implementation of a convenience method.
     *
     * @return true, if this history item is about an ill status change
     */
    public boolean isStatusChange() {
        // Only STATUS_CHANGE counts. SUPPLYING_AGENCY_STATUS_CHANGE, every other event type and a
        // null event type all return false.
        return getEventType() == InterlibraryLoanHistoryEventType.STATUS_CHANGE;
    }

    // Each constant carries the query name declared on the entity, so callers can look up a named
    // query through the AbstractEntity.NamedQuery interface instead of passing a raw string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_BY_ILL_ID(Names.FIND_BY_ILL_ID),
        FETCH_ILL_HISTORY_IDS_FOR_ILL_IDS(Names.FETCH_ILL_HISTORY_IDS_FOR_ILL_IDS);
        private final String queryName;

        NamedQuery(String name) {
            this.queryName = name;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        /**
         * Keeps the names as static final String constants, which the annotations need; the
         * private constructor prevents instances.
         */
        static class Names {
            static final String FIND_BY_ILL_ID = "InterlibraryLoanHistoryEntity.findByILLId";
            static final String FETCH_ILL_HISTORY_IDS_FOR_ILL_IDS =
                    "InterlibraryLoanHistoryEntity.fetchIllHistoryIdsForIllIds";

            private Names() {
            }
        }

    }

    // With NON_NULL, Jackson leaves unset fields out when it serializes this object, so only the
    // fields that were filled appear.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class MessageInformation {
        private YesOrNo yesOrNo;
        private MessageError messageError;
        private String problemType;
        private String problemDetail;

        // STATUS REQUEST RESPONSE
        private InterlibraryLoanRequestStatus status;
        private UnfilledReason unfilledReason;

        //STATUS CHANGE
        private String itemId;
        private LocalDate expectedDeliveryDate;
        private LocalDate dateSent;
        private LocalDate dueDate;

        //SHIPPED RETURN
        private String returnToAgencyId;

        public YesOrNo getYesOrNo() {
            return yesOrNo;
        }

        public void setYesOrNo(YesOrNo yesOrNo) {
            this.yesOrNo = yesOrNo;
        }

        public MessageError getMessageError() {
            return messageError;
        }

        public void setMessageError(MessageError messageError) {
            this.messageError = messageError;
        }

        public String getProblemType() {
            return problemType;
        }

        public void setProblemType(String problemType) {
            this.problemType = problemType;
        }

        public String getProblemDetail() {
            return problemDetail;
        }

        public void setProblemDetail(String problemDetail) {
            this.problemDetail = problemDetail;
        }

        public InterlibraryLoanRequestStatus getStatus() {
            return status;
        }

        public void setStatus(InterlibraryLoanRequestStatus status) {
            this.status = status;
        }

        public UnfilledReason getUnfilledReason() {
            return unfilledReason;
        }

        public void setUnfilledReason(UnfilledReason unfilledReason) {
            this.unfilledReason = unfilledReason;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public LocalDate getExpectedDeliveryDate() {
            return expectedDeliveryDate;
        }

        public void setExpectedDeliveryDate(LocalDate expectedDeliveryDate) {
            this.expectedDeliveryDate = expectedDeliveryDate;
        }

        public LocalDate getDateSent() {
            return dateSent;
        }

        public void setDateSent(LocalDate dateSent) {
            this.dateSent = dateSent;
        }

        public LocalDate getDueDate() {
            return dueDate;
        }

        public void setDueDate(LocalDate dueDate) {
            this.dueDate = dueDate;
        }

        public String getReturnToAgencyId() {
            return returnToAgencyId;
        }

        public void setReturnToAgencyId(String returnToAgencyId) {
            this.returnToAgencyId = returnToAgencyId;
        }

        /**
         * Compares nine of the eleven fields; problemType and problemDetail are left out, so two
         * instances that differ only in those are equal.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof MessageInformation that)) {
                return false;
            }

            return new EqualsBuilder()
                           .append(getYesOrNo(), that.getYesOrNo())
                           .append(getMessageError(), that.getMessageError())
                           .append(getStatus(), that.getStatus())
                           .append(getUnfilledReason(), that.getUnfilledReason())
                           .append(getItemId(), that.getItemId())
                           .append(getExpectedDeliveryDate(), that.getExpectedDeliveryDate())
                           .append(getDueDate(), that.getDueDate())
                           .append(getDateSent(), that.getDateSent())
                           .append(getReturnToAgencyId(), that.getReturnToAgencyId())
                           .isEquals();
        }

        /**
         * Hashes the same nine fields that equals compares, so equal instances get equal hash
         * codes.
         */
        @Override
        public int hashCode() {
            return new HashCodeBuilder(17, 37)
                           .append(getYesOrNo())
                           .append(getMessageError())
                           .append(getStatus())
                           .append(getUnfilledReason())
                           .append(getItemId())
                           .append(getExpectedDeliveryDate())
                           .append(getDueDate())
                           .append(getDateSent())
                           .append(getReturnToAgencyId())
                           .toHashCode();
        }

        public enum YesOrNo {YES, NO}

        public enum MessageError {
            UNSUPPORTED_ACTION_TYPE, UNSUPPORTED_REASON_FOR_MESSAGE_TYPE, UNRECOGNISED_DATA_ELEMENT,
            UNRECOGNISED_DATA_VALUE, BADLY_FORMED_MESSAGE
        }

    }

}
