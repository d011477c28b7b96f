/*
 * Reads reservations from the Reservation table as a search entity that carries identifiers,
 * state, queue position, dates, periodical details and the linked bibliographic record. With
 * Hibernate's @Immutable, changes made to loaded instances are not written back. Two method pairs
 * classify a reservation's role in an interlibrary exchange: each instance method passes this
 * entity's fields to a static version that callers can also use with raw values.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDataEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinColumns;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.hibernate.annotations.Immutable;

@Entity
@Table(name = "Reservation")
@Immutable
public class ReservationSearchEntity extends AbstractGenIdtEntity implements HasPeriodicalAttributesAndRecordId {

    @Id
    @Column(name = "Id")
    private Long id;

    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    @Column(name = "RecordId")
    private Long recordId;

    @Column(name = "LoanerId")
    private Long loanerId;

    @Column(name = "Deleted")
    private boolean deleted;

    /**
     * Type and state are stored as enum constant names, so renaming a constant stops existing rows
     * from being read.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "Type")
    private ReservationType type;

    @Enumerated(EnumType.STRING)
    @Column(name = "State")
    private ReservationState state;

    @Column(name = "QueueNumber")
    private Integer queueNumber;

    @NotNull
    @Column(name = "DateOfInterest", nullable = false)
    private LocalDate dateOfInterest;

    @Column(name = "ReservationPickupInformation")
    private String reservationPickupInformation;

    /**
     * Columns without a name attribute take the field name as the column name.
     */
    @Column
    private String periodicalYear;

    @Column
    private String periodicalVolume;

    @Column
    private String periodicalNumber;

    @Column(name = "ExternalReservationNumber")
    private String externalReservationNumber;

    @Column(name = "StateChangedTime")
    private LocalDateTime stateChangedTime;

    @Column(name = "ActivationDate")
    private LocalDate activationDate;

    /**
     * Joins on both AgencyISIL and RecordId, the columns already mapped by agencyId and recordId,
     * so the join columns are marked non-insertable and non-updatable to leave those fields as
     * their only mapping.
     */
    @OneToOne
    @JoinColumns({@JoinColumn(name = "AgencyISIL", referencedColumnName = "AgencyISIL", insertable = false, updatable = false),
            @JoinColumn(name = "RecordId", referencedColumnName = "RecordId", insertable = false, updatable = false)})
    private BibliographicRecordDataEntity bibliographicRecord;

    @Override
    public Long getId() {
        return id;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public BibliographicRecordDataEntity getBibliographicRecord() {
        return bibliographicRecord;
    }

    public ReservationType getType() {
        return type;
    }

    public ReservationState getState() {
        return state;
    }

    public Integer getQueueNumber() {
        return queueNumber;
    }

    public LocalDate getDateOfInterest() {
        return dateOfInterest;
    }

    public String getReservationPickupInformation() {
        return reservationPickupInformation;
    }

    public LocalDateTime getStateChangedTime() {
        return stateChangedTime;
    }

    public LocalDate getActivationDate() {
        return activationDate;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isSupplyingAgencyReservation() {
        return ReservationSearchEntity.isSupplyingAgencyReservation(this.externalReservationNumber, this.type);
    }

    /**
     * True only for a NORMAL reservation with an external reservation number. For example, number
     * "R-17" with NORMAL gives true, the same number with INTER_LIBRARY gives false, and NORMAL
     * with a null number gives false.
     */
    public static boolean isSupplyingAgencyReservation(final String externalReservationNumber, final ReservationType type) {
        return externalReservationNumber != null && type == ReservationType.NORMAL;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isRequestingAgencyReservation() {
        return ReservationSearchEntity.isRequestingAgencyReservation(this.type);
    }

    /**
     * Depends only on the type: INTER_LIBRARY gives true, and any other type or null gives false,
     * so an INTER_LIBRARY reservation with an external number counts as requesting, not supplying.
     */
    public static boolean isRequestingAgencyReservation(final ReservationType type) {
        return type == ReservationType.INTER_LIBRARY;
    }
}
