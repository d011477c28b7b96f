/*
 * Maps reservation rows to a Hibernate entity that is read but never written, used for searching.
 * Each reservation carries its agency, record, loaner, state, queue position, dates and periodical
 * issue, and joins its bibliographic record data through the agency and record id columns. The two
 * role checks each come as an instance method and a static one; the instance method passes its own
 * fields to the static one, so callers holding only raw values get the same rule.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDataEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Immutable;

/**
 * Immutable, read-only entity for searching reservations, mapped to <code>Reservation</code>.
 */
@Entity
@Table(name = "Reservation")
@Immutable
public class ReservationSearchEntity extends AbstractGenIdtEntity implements HasPeriodicalAttributesAndRecordId {

	/**
	 * The key is read from the existing Id column; nothing here generates it.
	 */
	@Id
	@Column(name = "Id")
	private Long id;

	@NotNull
	@Column(name="AgencyISIL")
	private AgencyId agencyId;

	@Column(name = "RecordId")
	private Long recordId;

	@Column(name = "LoanerId")
	private Long loanerId;

	/**
	 * A primitive boolean, so a NULL in the Deleted column cannot be mapped into it.
	 */
	@Column(name = "Deleted")
	private boolean deleted;

	/**
	 * Stored by constant name, so renaming a ReservationType or ReservationState constant breaks
	 * reading existing rows that hold the old name.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "Type")
	private ReservationType type;

	@Enumerated(EnumType.STRING)
	@Column(name = "State")
	private ReservationState state;

	@Column(name = "QueueNumber")
	private Integer queueNumber;

	/**
	 * Declared both NotNull and nullable = false, so this field is always expected to hold a date.
	 */
	@NotNull
	@Column(name = "DateOfInterest", nullable = false)
	private LocalDate dateOfInterest;

	@Column(name = "ReservationPickupInformation")
	private String reservationPickupInformation;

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
	 * Joins on both AgencyISIL and RecordId; both columns are marked not insertable and not
	 * updatable because the agencyId and recordId fields already map them, and Hibernate allows
	 * only one writable mapping per column.
	 */
	@OneToOne
	@JoinColumns(value = {
			@JoinColumn(name = "AgencyISIL", referencedColumnName = "AgencyISIL",
					insertable = false, updatable = false),
			@JoinColumn(name = "RecordId", referencedColumnName = "RecordId",
					insertable = false, updatable = false)})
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

	/**
	 * @return true if this reservation has an external reservation number and is a normal reservation
	 * @see #isSupplyingAgencyReservation(String, ReservationType)
	 */
	public boolean isSupplyingAgencyReservation() {
		// Passes this row's own external number and type to the static check.
		return isSupplyingAgencyReservation(externalReservationNumber, type);
	}

	/**
	 * @param externalReservationNumber must be non-null for a true result
	 * @param type must be {@link ReservationType#NORMAL} for a true result
	 * @return true only for normal reservations and external number set
	 * @see #isSupplyingAgencyReservation()
	 */
	public static boolean isSupplyingAgencyReservation(
			final String externalReservationNumber, final ReservationType type) {
		// Example: external number "A1" with type NORMAL gives true; the same number with type
		// SERIAL, or a null number with NORMAL, gives false.
		return externalReservationNumber != null && type == ReservationType.NORMAL;
	}

	/**
	 * @return true if this is an inter library reservation
	 * @see #isRequestingAgencyReservation(ReservationType)
	 */
	public boolean isRequestingAgencyReservation() {
		return isRequestingAgencyReservation(type);
	}

	/**
	 * @param type will determine the result
	 * @return true only for inter library loan reservations
	 */
	public static boolean isRequestingAgencyReservation(final ReservationType type) {
		// A null type gives false.
		return type == ReservationType.INTER_LIBRARY;
	}
}
