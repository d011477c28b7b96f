/*
 * Gathers a reservation together with its bibliographic record, optional loaner and material data,
 * a change log and related reservations. The public constructor fixes the entity, the record data
 * and the two lists. The loaner slot and both material slots are filled afterwards through
 * setters, which is why their getters return Optional. LoanerData, MaterialData and ChangeLogEntry
 * are built once through annotated Jackson constructors. AssociatedReservationInfo copies selected
 * values from another ReservationEntity, and BibliographicRecordData is filled from the record
 * fields named in its Extract annotations.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.lorrovik.dl.reservationregistry.domain.ReservationChangeType;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ReservationDetails extends POJO {

    private ReservationEntity reservationEntity;
    private BibliographicRecordData bibliographicRecordData;
    private LoanerData loanerData;
    private MaterialData reservedMaterialData;
    private MaterialData assignedMaterialData;
    private List<ChangeLogEntry> changeLog;
    private List<AssociatedReservationInfo> associatedReservations;

    /**
     * Package-private no-argument constructor that leaves every field null, including the two
     * lists that the public constructor requires.
     */
    @SuppressWarnings("unused")
    ReservationDetails(){
    }

    public ReservationDetails(ReservationEntity reservationEntity,
                              BibliographicRecordData bibliographicRecordData,
                              List<ChangeLogEntry> changeLog,
                              List<AssociatedReservationInfo> associatedReservations) {
        // The entity and the record data are not checked and may be null.
        this.reservationEntity = reservationEntity;
        this.bibliographicRecordData = bibliographicRecordData;
        // Both lists must be non-null but may be empty, and requireNonNull makes a null fail here
        // rather than later in a getter. The lists are stored as given, so later changes to the
        // caller's list show through getChangeLog and getAssociatedReservations.
        this.changeLog = Objects.requireNonNull(changeLog);
        this.associatedReservations = Objects.requireNonNull(associatedReservations);
    }

    public List<ChangeLogEntry> getChangeLog() {
        return changeLog;
    }

    public ReservationEntity getReservationEntity() {
        return reservationEntity;
    }

    public BibliographicRecordData getBibliographicRecordData() {
        return bibliographicRecordData;
    }

    /**
     * Loaner data arrives only through setLoanerData, so it is absent until a caller sets it; a
     * null field becomes Optional.empty().
     */
    public Optional<LoanerData> getLoanerData() {
        return Optional.ofNullable(loanerData);
    }

    public void setLoanerData(LoanerData loanerData) {
        this.loanerData = loanerData;
    }

    /**
     * Reserved and assigned material sit in two separate slots, and each stays empty until its own
     * setter receives a non-null value.
     */
    public Optional<MaterialData> getReservedMaterialData() {
        return Optional.ofNullable(reservedMaterialData);
    }

    public void setReservedMaterialData(MaterialData reservedMaterialData) {
        this.reservedMaterialData = reservedMaterialData;
    }

    public Optional<MaterialData> getAssignedMaterialData() {
        return Optional.ofNullable(assignedMaterialData);
    }

    public void setAssignedMaterialData(MaterialData assignedMaterialData) {
        this.assignedMaterialData = assignedMaterialData;
    }

    public List<AssociatedReservationInfo> getAssociatedReservations() {
        return associatedReservations;
    }

    /**
     * Summary of another reservation. Id, state, dates and queue number are copied from the
     * entity, while record data and periodical name are set separately afterwards.
     */
    public static class AssociatedReservationInfo extends POJO implements HasLongId {

        private VersionedIdDTO versionedId;
        private BibliographicRecordData bibliographicRecordData;
        private String periodicalName;
        private ReservationState state;
        private LocalDate creationDate;
        private Integer queueNumber;
        private LocalDate activationDate;
        private LocalDateTime stateChangedTime;

        public AssociatedReservationInfo() {
        }

        /**
         * The versioned id is mandatory: an entity without one throws NullPointerException, and
         * the audit trail must also be present. Other values are copied as they are, so a null
         * state or queue number stays null. The creation date keeps only the date part of the
         * created time, so a time of 23:59 still yields that same calendar day.
         */
        public AssociatedReservationInfo(ReservationEntity reservation) {
            this.versionedId = Objects.requireNonNull(reservation.getVersionedIdDTO());
            this.state = reservation.getState();
            this.creationDate = reservation.getAuditTrail().getCreatedTime().toLocalDate();
            this.queueNumber = reservation.getQueueNumber();
            this.activationDate = reservation.getActivationDate();
            this.stateChangedTime = reservation.getStateChangedTime();
        }

        /**
         * Delegates to the versioned id, so on an instance built with the no-argument constructor
         * this throws NullPointerException.
         */
        public Long getId() {
            return versionedId.getId();
        }

        public VersionedIdDTO getVersionedId() {
            return versionedId;
        }

        public BibliographicRecordData getBibliographicRecordData() {
            return bibliographicRecordData;
        }

        public void setBibliographicRecordData(BibliographicRecordData bibliographicRecordData) {
            this.bibliographicRecordData = bibliographicRecordData;
        }

        public String getPeriodicalName() { return periodicalName; }

        public void setPeriodicalName(String periodicalInformation) {
            this.periodicalName = periodicalInformation;
        }

        public ReservationState getState() {
            return state;
        }

        public LocalDate getCreationDate() {
            return creationDate;
        }

        public Integer getQueueNumber() {
            return queueNumber;
        }

        public LocalDate getActivationDate() {
            return activationDate;
        }

        public LocalDateTime getStateChangedTime() {
            return stateChangedTime;
        }


        /**
         * The text shows id, periodical name, state, creation date, queue number and record data;
         * activation date and state-change time are not included.
         */
        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append("id", versionedId)
                    .append("periodicalName", periodicalName)
                    .append("state", state)
                    .append("creationDate", creationDate)
                    .append("queueNumber", queueNumber)
                    .append("bibliographicRecordData", bibliographicRecordData)
                    .toString();
        }
    }

    /**
     * Field values come from the record fields named by each Extract annotation. The getters below
     * turn missing values into defaults.
     */
    public static class BibliographicRecordData extends BibliographicInformationPOJO implements HasIsPeriodical {

        @Extract(BibliographicRecordField.TITLE)
        private Title title;
        @Extract(BibliographicRecordField.AUTHOR)
        private Author author;
        @Extract(BibliographicRecordField.IS_PERIODICAL)
        private Boolean isPeriodical;
        @Extract(BibliographicRecordField.COVER_IMAGE_ID)
        private String coverImageId;
        @Extract(BibliographicRecordField.COVER_IMAGE_URL)
        private String coverImageUrl;

        /**
         * Replaces a missing title with Title.NULL_TITLE and stores it in the field. Callers
         * therefore never receive null, and later calls return the same placeholder until setTitle
         * changes it.
         */
        public Title getTitle() {
            if (title == null) {
                title = Title.NULL_TITLE;
            }
            return title;
        }

        public void setTitle(Title title) {
            this.title = title;
        }

        /**
         * Same lazy default as getTitle, here using Author.NULL_AUTHOR.
         */
        public Author getAuthor() {
            if (author == null) {
                author = Author.NULL_AUTHOR;
            }
            return author;
        }

        public void setAuthor(Author author) {
            this.author = author;
        }

        /**
         * The boxed field stays null when nothing was extracted, and that case reads as not
         * periodical. Callers get false instead of an unboxing NullPointerException.
         */
        @Override
        public boolean getIsPeriodical() {
            if (isPeriodical == null) {
                return false;
            }
            return isPeriodical;
        }

        /**
         * Takes a primitive, so once this setter is called the field can no longer go back to null
         * through it.
         */
        public void setIsPeriodical(boolean isPeriodical) {
            this.isPeriodical = isPeriodical;
        }

        public String getCoverImageId() {
            return coverImageId;
        }

        public void setCoverImageId(String coverImageId) {
            this.coverImageId = coverImageId;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }
    }

    /**
     * Immutable loaner snapshot whose final fields are set once by the Jackson creator.
     */
    public static class LoanerData extends POJO implements HasLoanerData {

        private final Long id;
        /**
         * The loaner number is tagged DO_NOT_ANONYMIZE and the name LOANER_NAME. The group names
         * carry the annotation with its default type, and the id and pickup branch carry no
         * annotation at all.
         */
        @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
        private final String loanerNumber;
        @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
        private final String name;
        private final BranchId loanerPickupBranch;
        @LoanerDataField
        private final List<String> loanerGroupNames;

        @JsonCreator
        public LoanerData(@JsonProperty("id") Long id,
                          @JsonProperty("loanerNumber") String loanerNumber,
                          @JsonProperty("name") String name,
                          @JsonProperty("loanerPickupBranch") BranchId loanerPickupBranch,
                          @JsonProperty("loanerGroupNames") List<String> loanerGroupNames) {
            this.id = id;
            this.loanerNumber = loanerNumber;
            this.name = name;
            this.loanerPickupBranch = loanerPickupBranch;
            // Copies the incoming list, so later changes to the caller's list do not reach this
            // object. A null list becomes an empty one, so getLoanerGroupNames never returns null.
            this.loanerGroupNames = Optional.ofNullable(loanerGroupNames)
                    .map(ArrayList::new)
                    .orElseGet(ArrayList::new);
        }

        public Long getId() {
            return id;
        }

        public String getLoanerNumber() {
            return loanerNumber;
        }

        public String getName() {
            return name;
        }

        public BranchId getLoanerPickupBranch() {
            return loanerPickupBranch;
        }

        /**
         * Returns a read-only view; add or remove calls on it throw UnsupportedOperationException,
         * which keeps the copied list unchanged.
         */
        public List<String> getLoanerGroupNames() {
            return Collections.unmodifiableList(loanerGroupNames);
        }
    }

    /**
     * Immutable snapshot of one material item; every field is set once in the constructor and may
     * be null.
     */
    public static class MaterialData extends POJO {

        private final Long id;
        private final String materialNumber;
        private final MaterialState state;
        private final LocalDateTime latestProcessedTime;
        private final String lastScannedBranchName;

        @JsonCreator
        public MaterialData(@JsonProperty("id") Long id,
                            @JsonProperty("materialNumber") String materialNumber,
                            @JsonProperty("state") MaterialState state,
                            @JsonProperty("latestProcessedTime") LocalDateTime latestProcessedTime,
                            @JsonProperty("lastScannedBranchName") String lastScannedBranchName) {
            this.id = id;
            this.materialNumber = materialNumber;
            this.state = state;
            this.latestProcessedTime = latestProcessedTime;
            this.lastScannedBranchName = lastScannedBranchName;
        }

        public Long getId() {
            return id;
        }

        public String getMaterialNumber() {
            return materialNumber;
        }

        public MaterialState getState() {
            return state;
        }

        public LocalDateTime getLatestProcessedTime() {
            return latestProcessedTime;
        }

        public String getLastScannedBranchName() {
            return lastScannedBranchName;
        }
    }

    /**
     * One entry in the reservation's change history. Unlike the other nested types it does not
     * extend POJO, and the before and after values are plain strings whatever the change type.
     */
    public static class ChangeLogEntry {

        private LocalDateTime dateTimeOfChange;
        private ReservationChangeType changeType;
        private String valueBeforeChange;
        private String valueAfterChange;
        private String changedByUser;
        private String assignedMaterialItemNumber;

        /**
         * Jackson maps each JSON property onto the parameter of the same name. Nothing is
         * validated, so any absent property becomes null.
         */
        @JsonCreator
        public ChangeLogEntry(@JsonProperty("dateTimeOfChange") LocalDateTime dateTimeOfChange,
                              @JsonProperty("changeType") ReservationChangeType changeType,
                              @JsonProperty("valueBeforeChange") String valueBeforeChange,
                              @JsonProperty("valueAfterChange") String valueAfterChange,
                              @JsonProperty("changedByUser") String changedByUser,
                              @JsonProperty("assignedMaterialItemNumber") String assignedMaterialItemNumber) {
            this.dateTimeOfChange = dateTimeOfChange;
            this.changeType = changeType;
            this.valueBeforeChange = valueBeforeChange;
            this.valueAfterChange = valueAfterChange;
            this.changedByUser = changedByUser;
            this.assignedMaterialItemNumber = assignedMaterialItemNumber;
        }

        public LocalDateTime getDateTimeOfChange() {
            return dateTimeOfChange;
        }

        public ReservationChangeType getChangeType() {
            return changeType;
        }

        public String getValueBeforeChange() {
            return valueBeforeChange;
        }

        public String getValueAfterChange() {
            return valueAfterChange;
        }

        public String getChangedByUser() {
            return changedByUser;
        }

        public String getAssignedMaterialItemNumber() {
            return assignedMaterialItemNumber;
        }
    }
}
