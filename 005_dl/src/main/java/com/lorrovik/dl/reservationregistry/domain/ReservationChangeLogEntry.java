/*
 * Maps one row of the ReservationChangeLog table: a single recorded change to a reservation, with
 * its type, time, user and the values before and after. Entries are built from plain values
 * through the main constructor, or from a native query Tuple that the second constructor reads
 * column by column before handing it to the first. The named queries look up one reservation's
 * history or blank out the before and after values of loaner changes. That blanking applies either
 * to one agency's reservations that were modified within a time window and no longer have a
 * loaner, or to a given list of reservation ids.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.domain.LocalDateTimePersistenceConverter;
import com.fasterxml.jackson.annotation.JsonAutoDetect;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Tuple;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.StringJoiner;

/**
 * Both anonymizing updates are bulk JPQL statements that act on the table without loading
 * entities, and they keep each entry's type, time and user.
 */
@NamedQueries({
        // An entry matches only if its change type equals loanerChangeType and its reservation
        // belongs to agencyId, has a null loanerId and was last modified inside the inclusive
        // window between the two timestamps.
        @NamedQuery(name = ReservationChangeLogEntry.ANONYMIZE_CHANGELOG_OF_OLD_RESERVATIONS, query = "UPDATE ReservationChangeLogEntry SET valueBeforeChange = "
                + "NULL, valueAfterChange = NULL "
                + "WHERE reservationId IN ( "
                + "  SELECT id FROM ReservationEntity "
                + "  WHERE agencyId = :agencyId "
                + "    AND auditTrail.modifiedTime >= :timestampBeforeAnonymizeReservations "
                + "    AND auditTrail.modifiedTime <= :timestampAfterAnonymizeReservations "
                + "   AND loanerId IS NULL "
                + ") "
                + "AND changeType = :loanerChangeType"),
        @NamedQuery(name = ReservationChangeLogEntry.ANONYMIZE_CHANGELOG_OF_SPECIFIC_RESERVATION, query = "UPDATE ReservationChangeLogEntry SET valueBeforeChange = "
                + "NULL, valueAfterChange = NULL "
                + "WHERE reservationId IN (:reservationIds) "
                + " AND changeType = :loanerChangeType"),
        @NamedQuery(name = ReservationChangeLogEntry.FIND_RESERVATION_CHANGELOG, query = "SELECT r FROM ReservationChangeLogEntry r WHERE r.reservationId = :reservationId")

})
@Entity
@Table(name = "ReservationChangeLog")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ReservationChangeLogEntry {

    public static final String ANONYMIZE_CHANGELOG_OF_OLD_RESERVATIONS = "ReservationChangeLogEntry.anonymizeReservationChangeLogEntries";
    public static final String ANONYMIZE_CHANGELOG_OF_SPECIFIC_RESERVATION = "ReservationChangeLogEntry.anonymizeSpecificReservationChangeLog";
    public static final String FIND_RESERVATION_CHANGELOG = "ReservationChangeLogEntry.findReservationChangeLog";

    @Column
    @Id
    private long id;

    @Column
    private long reservationId;

    @Column(name = "changedTime", nullable = false)
    @NotNull
    private LocalDateTime dateTimeOfChange;

    @Column(name = "changeTypeId", columnDefinition = "tinyint", nullable = false)
    @NotNull
    private ReservationChangeType changeType;

    // Before and after values are optional and validated to at most 4000 characters, and the
    // anonymizing queries set both to NULL.
    @Column
    @Size(max = 4000)
    private String valueBeforeChange;

    @Column
    @Size(max = 4000)
    private String valueAfterChange;

    @Column(nullable = false)
    @NotNull
    @Size(max = 255)
    private String changedByUser;

    @Column
    private Long assignedMaterialId;

    protected ReservationChangeLogEntry() {
    }

    // A null time, change type or user throws NullPointerException, while the values and the
    // material id may be null. id and reservationId are not parameters and keep their defaults
    // here.
    public ReservationChangeLogEntry(final LocalDateTime dateTimeOfChange, final ReservationChangeType changeType, final String valueBeforeChange,
                                     final String valueAfterChange, final String changedByUser, final Long assignedMaterialId) {
        this.dateTimeOfChange = Objects.requireNonNull(dateTimeOfChange);
        this.changeType = Objects.requireNonNull(changeType);
        this.changedByUser = Objects.requireNonNull(changedByUser);
        this.valueBeforeChange = valueBeforeChange;
        this.valueAfterChange = valueAfterChange;
        this.assignedMaterialId = assignedMaterialId;
    }

    // Expects the tuple aliases changedTime, changeType, valueBeforeChange, valueAfterChange,
    // changedByUser, assignedMaterialId, id and reservationId. changedTime must be a
    // java.sql.Timestamp, and changeType must be the name of a ReservationChangeType constant or
    // valueOf throws IllegalArgumentException.
    public ReservationChangeLogEntry(final Tuple tuple) {
        // Numbers are read through Number so any integral JDBC type works, and a null
        // assignedMaterialId stays null.
        this(new LocalDateTimePersistenceConverter().convertToEntityAttribute((Timestamp) tuple.get("changedTime")),
                ReservationChangeType.valueOf((String) tuple.get("changeType")), (String) tuple.get("valueBeforeChange"),
                (String) tuple.get("valueAfterChange"), (String) tuple.get("changedByUser"),
                tuple.get("assignedMaterialId") != null ? Long.valueOf(((Number) tuple.get("assignedMaterialId")).longValue()) : null);
        // Set after delegation because the main constructor takes no id or reservationId, and a
        // null in either column throws NullPointerException here.
        this.id = ((Number) tuple.get("id")).longValue();
        reservationId = ((Number) tuple.get("reservationId")).longValue();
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
        return new StringJoiner(", ", ReservationChangeLogEntry.class.getSimpleName() + "[", "]").add("id=" + id).add("reservationId=" + reservationId)
                .add("dateTimeOfChange=" + dateTimeOfChange).add("changeType=" + changeType).add("valueBeforeChange='" + valueBeforeChange + "'")
                .add("valueAfterChange='" + valueAfterChange + "'").add("changedByUser='" + changedByUser + "'").add("assignedMaterialId=" + assignedMaterialId)
                .toString();
    }

    // Compares every field including id, so entries with equal content but different ids are
    // unequal, and hashCode uses the same fields.
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ReservationChangeLogEntry that = (ReservationChangeLogEntry) o;
        return id == that.id && reservationId == that.reservationId && changeType == that.changeType && dateTimeOfChange.equals(that.dateTimeOfChange)
                && Objects.equals(valueBeforeChange, that.valueBeforeChange) && Objects.equals(valueAfterChange, that.valueAfterChange)
                && changedByUser.equals(that.changedByUser) && Objects.equals(assignedMaterialId, that.assignedMaterialId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, reservationId, dateTimeOfChange, changeType, valueBeforeChange, valueAfterChange, changedByUser, assignedMaterialId);
    }

}
