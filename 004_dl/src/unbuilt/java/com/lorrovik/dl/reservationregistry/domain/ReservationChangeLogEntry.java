/*
 * Maps one row of the ReservationChangeLog table: a single change to one reservation, with its
 * type, before and after text, the user and an optional assigned material. Entries are built from
 * values, where time, type and user must not be null. They can also be built from a query Tuple,
 * whose columns are converted and passed through that same constructor. The named queries read one
 * reservation's log and blank the before and after values of one change type. The blanking applies
 * either to listed reservations or to an agency's loaner-less reservations modified within a time
 * window.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.domain.LocalDateTimePersistenceConverter;
import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.StringJoiner;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Tuple;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "ReservationChangeLog")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@NamedQueries({
		@NamedQuery(name = ReservationChangeLogEntry.FIND_RESERVATION_CHANGELOG, query = "SELECT r FROM ReservationChangeLogEntry r WHERE r.reservationId = :reservationId"),
		@NamedQuery(
			name = ReservationChangeLogEntry.ANONYMIZE_CHANGELOG_OF_OLD_RESERVATIONS,
			query = "UPDATE ReservationChangeLogEntry SET valueBeforeChange = NULL, valueAfterChange = NULL WHERE reservationId IN ( " +
					"  SELECT id FROM ReservationEntity " +
					"  WHERE agencyId = :agencyId " +
					"    AND modifiedTime >= :timestampBeforeAnonymizeReservations " +
					"    AND modifiedTime <= :timestampAfterAnonymizeReservations " +
					"   AND loanerId IS NULL " +
					") AND changeType = :loanerChangeType"
		),
		@NamedQuery(
			name = ReservationChangeLogEntry.ANONYMIZE_CHANGELOG_OF_SPECIFIC_RESERVATION,
			query = "UPDATE ReservationChangeLogEntry SET valueBeforeChange = NULL, valueAfterChange = NULL WHERE reservationId IN (:reservationIds) " +
					" AND changeType = :loanerChangeType"
		)
})
public class ReservationChangeLogEntry {

	public static final String ANONYMIZE_CHANGELOG_OF_OLD_RESERVATIONS = "ReservationChangeLogEntry.anonymizeReservationChangeLogEntries";
	public static final String ANONYMIZE_CHANGELOG_OF_SPECIFIC_RESERVATION = "ReservationChangeLogEntry.anonymizeSpecificReservationChangeLog";
	public static final String FIND_RESERVATION_CHANGELOG = "ReservationChangeLogEntry.findReservationChangeLog";

	@Column
	@Id
	private long id;

	@Column
	private long reservationId;

	@Column(name="changedTime", nullable = false)
	@NotNull
	private LocalDateTime dateTimeOfChange;

	// Stored as tinyint, the 0 to 255 range that ReservationChangeType checks its database ids
	// against.
	@Column(name="changeTypeId", columnDefinition = "tinyint", nullable = false)
	@NotNull
	private ReservationChangeType changeType;

	@Column
	@Size(max=4000)
	private String valueBeforeChange;

	@Column
	@Size(max=4000)
	private String valueAfterChange;

	@Column(nullable = false)
	@NotNull
	@Size(max=255)
	private String changedByUser;

	@Column
	private Long assignedMaterialId;

	protected ReservationChangeLogEntry() {
	}

	// id and reservationId stay 0 here; they are filled only by the Tuple constructor or when the
	// row is loaded.
	public ReservationChangeLogEntry(LocalDateTime dateTimeOfChange, ReservationChangeType changeType, String valueBeforeChange, String valueAfterChange, String changedByUser, Long assignedMaterialId) {
		this.dateTimeOfChange = Objects.requireNonNull(dateTimeOfChange);
		this.changeType = Objects.requireNonNull(changeType);
		this.changedByUser = Objects.requireNonNull(changedByUser);
		this.valueBeforeChange = valueBeforeChange;
		this.valueAfterChange = valueAfterChange;
		this.assignedMaterialId = assignedMaterialId;
	}

	public ReservationChangeLogEntry(Tuple reservationChangeLogTuple) {
		// Casting through Number accepts whatever numeric type the query returns, so an
		// assignedMaterialId of Integer 42 becomes 42L, while a null one stays null. changedTime
		// must be a java.sql.Timestamp, and changeType must be the constant's name, such as
		// "STATE", rather than its database id. valueOf throws IllegalArgumentException for an
		// unknown name.
		this(
				new LocalDateTimePersistenceConverter().convertToEntityAttribute((Timestamp) reservationChangeLogTuple.get("changedTime")),
				ReservationChangeType.valueOf((String) reservationChangeLogTuple.get("changeType")),
				(String) reservationChangeLogTuple.get("valueBeforeChange"),
				(String) reservationChangeLogTuple.get("valueAfterChange"),
				(String) reservationChangeLogTuple.get("changedByUser"),
				reservationChangeLogTuple.get("assignedMaterialId") != null ? ((Number) reservationChangeLogTuple.get("assignedMaterialId")).longValue() : null
		);
		// Set after this(...) because the value constructor takes no ids; both columns must be
		// present and non-null, since longValue is called without a check.
		this.id = ((Number) reservationChangeLogTuple.get("id")).longValue();
		this.reservationId = ((Number) reservationChangeLogTuple.get("reservationId")).longValue();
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

	public Long getAssignedMaterialId() {
		return assignedMaterialId;
	}

	public long getId() {
		return id;
	}

	@Override
	public String toString() {
		// String fields are wrapped in quotes, so a null one prints as 'null' inside them.
		return new StringJoiner(", ", ReservationChangeLogEntry.class.getSimpleName() + "[", "]")
				.add("id=" + id)
				.add("reservationId=" + reservationId)
				.add("dateTimeOfChange=" + dateTimeOfChange)
				.add("changeType=" + changeType)
				.add("valueBeforeChange='" + valueBeforeChange + "'")
				.add("valueAfterChange='" + valueAfterChange + "'")
				.add("changedByUser='" + changedByUser + "'")
				.add("assignedMaterialId=" + assignedMaterialId)
				.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ReservationChangeLogEntry that = (ReservationChangeLogEntry) o;
		// dateTimeOfChange and changedByUser are compared without null guards, relying on the
		// constructors' non-null rule; the nullable fields go through Objects.equals.
		return id == that.id &&
				reservationId == that.reservationId &&
				changeType == that.changeType &&
				dateTimeOfChange.equals(that.dateTimeOfChange) &&
				Objects.equals(valueBeforeChange, that.valueBeforeChange) &&
				Objects.equals(valueAfterChange, that.valueAfterChange) &&
				changedByUser.equals(that.changedByUser) &&
				Objects.equals(assignedMaterialId, that.assignedMaterialId);
	}

	@Override
	public int hashCode() {
		// Hashes the same eight fields that equals compares, so equal entries always share a hash
		// code.
		return Objects.hash(id, reservationId, dateTimeOfChange, changeType, valueBeforeChange, valueAfterChange, changedByUser, assignedMaterialId);
	}
}
