/*
 * Maps one reservation row of the Reservation table to a JPA entity, and declares as class
 * annotations the named JPQL queries and one native SQL query that run against it. Each query is
 * looked up by one of the String constants below. Lifecycle callbacks keep a snapshot of state and
 * queue number from the last load or update, so a persist or update stamps stateChangedTime and
 * queueNumberChangedTime only when those values moved. Setters normalise input: blank periodical
 * fields become null, classification is cut to length, and material types are copied. They also
 * raise change flags for the date of interest and latest pickup date. setState(DELETED) and
 * delete() call each other, so either path ends with state DELETED and super.delete() having run.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordCacheEntityListener;
import com.lorrovik.dl.bibliographicrecord.domain.HasRecordId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.lorrovik.dl.reservationregistry.api.ReservationIdPOJO;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;
import com.lorrovik.dl.util.CiceroDateTime;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ParsedMaterialType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToOne;
import jakarta.persistence.PostLoad;
import jakarta.persistence.PostUpdate;
import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * Native SQL because it uses the database's DATEADD and ISNULL functions and joins the loaner and
 * message tables. A row qualifies when the reservation is at least :reservationDaysOld days old at
 * :compareDate, not deleted, ACTIVE or IN_TRANSIT, its loaner has no BlockedReason and is not
 * absent on :compareDate, and no RESERVATION_QUEUE_STATUS message is linked to it yet. A null
 * queue number is read as 100000: with :reservationQueueNumber = 5, queue number 3 passes and null
 * does not. Absence passes when both dates are null, when the absence starts after :compareDate,
 * or when it ended before it.
 */
@NamedNativeQuery(name = ReservationEntity.FETCH_RESERVATIONS_FOR_QUEUE_STATUS_NOTIFICATION, query = "SELECT r.loanerId, r.Id " +
        "FROM reservation r " + "JOIN loaner l ON l.Id = r.loanerId " +
        "WHERE r.agencyISIL = :agencyId " +
        "AND :compareDate >= DATEADD(day, :reservationDaysOld, r.CreatedTime) " +
        "AND r.deleted = 0 " + "AND ISNULL(r.queueNumber, 100000) <= :reservationQueueNumber " +
        "AND (r.state = 'ACTIVE' OR r.state = 'IN_TRANSIT') " +
        "AND (l.BlockedReason IS NULL) " +
        "AND ((l.absenceFromDate IS NULL AND l.absenceToDate IS NULL) " +
        "OR (l.absenceFromDate IS NOT NULL AND l.absenceFromDate > :compareDate) " +
        "OR (l.absenceToDate IS NOT NULL AND l.absenceToDate < :compareDate)) " +
        "AND r.Id NOT IN (SELECT reservationId" + "                  FROM message_reservation mr" + "                  JOIN message m ON m.Id = mr.messageId" + "                  WHERE m.MessageType = 'RESERVATION_QUEUE_STATUS') ", resultClass = ReservationIdPOJO.class, resultSetMapping = ReservationEntity.RESULT_SET_MAPPING_RESERVATION)
@SqlResultSetMapping(name = ReservationEntity.RESULT_SET_MAPPING_RESERVATION, classes = {@ConstructorResult(targetClass = ReservationIdPOJO.class, columns = {@ColumnResult(name = "loanerId", type = Long.class), @ColumnResult(name = "id", type = Long.class)})})
@NamedQueries(
        {
                // Shared conventions in this block: "deleted = false" (or 0) hides soft-deleted
                // rows. The periodical triple is compared as "(column = :param OR (column is null
                // AND :param is null))" because plain "=" never matches null. So a null parameter
                // matches only rows whose field is null, and "X" never matches a null column. This
                // first query returns, for one agency, the non-deleted ACTIVE or IN_TRANSIT
                // reservations that are not INTER_LIBRARY, as QueueNumberRecalculationInfo objects
                // carrying id, record, queue number and the periodical triple.
                @NamedQuery(name = ReservationEntity.FIND_RESERVATIONS_FOR_QUEUE_NUMBER_RECALCULATION, query = "SELECT NEW com.lorrovik.dl.reservationregistry.api.QueueNumberRecalculationInfo(r.id, r.recordId, " +
                        "r.queueNumber, r.periodicalYear, r.periodicalVolume, r.periodicalNumber) " +
                        "FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT) " +
                        "AND r.deleted = false " +
                        " AND r.type <> com.lorrovik.dl.reservationregistry.domain.ReservationType.INTER_LIBRARY"),

                @NamedQuery(name = ReservationEntity.FIND_IN_TRANSIT_RESERVATIONS_TO_REVIVE, query = "SELECT NEW com.lorrovik.dl.reservationregistry.ReservationIdAndRecordId(r.id, r.recordId) " +
                        "FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "AND r.type <> com.lorrovik.dl.reservationregistry.domain.ReservationType.INTER_LIBRARY " +
                        "AND r.stateChangedTime <= :threshold"),

                @NamedQuery(name = ReservationEntity.FIND_IN_TRANSIT_RESERVATIONS_WITHOUT_THRESHOLD, query = "SELECT NEW com.lorrovik.dl.reservationregistry.ReservationIdAndRecordId(r.id, r.recordId) " +
                        "FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "AND r.type <> com.lorrovik.dl.reservationregistry.domain.ReservationType.INTER_LIBRARY " +
                        "AND r.readyForPickupMaterialId IS NOT NULL"),

                @NamedQuery(name = ReservationEntity.FIND_FULFILLED_PREDECESSORS_BY_NEXT_IDS, query = "SELECT NEW com.lorrovik.dl.reservationregistry.NextAndPredecessorReservationId(prev.nextReservation.id, prev.id) " +
                        "FROM ReservationEntity prev " +
                        "WHERE prev.nextReservation.id IN :nextReservationIds " +
                        "AND prev.deleted = false " +
                        "AND prev.type = com.lorrovik.dl.reservationregistry.domain.ReservationType.SERIAL " +
                        "AND prev.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.FULFILLED"),

                @NamedQuery(name = ReservationEntity.FIND_RECORDS_WITH_ACTIVE_SUPPLYING_AGENCY_RESERVATIONS, query = "SELECT DISTINCT NEW com.lorrovik.dl.reservationregistry.api.IllForwardRecalculationRecord(r.recordId, " +
                        "r.periodicalYear, r.periodicalVolume, r.periodicalNumber) " +
                        "FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "AND r.deleted = false " +
                        "AND r.type = com.lorrovik.dl.reservationregistry.domain.ReservationType.NORMAL " +
                        "AND r.externalReservationNumber IS NOT NULL"),

                @NamedQuery(name = ReservationEntity.FIND_ACTIVE_SUPPLYING_AGENCY_RESERVATIONS_FOR_RECORD, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.recordId = :recordId " +
                        "AND r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "AND r.deleted = false " +
                        "AND r.type = com.lorrovik.dl.reservationregistry.domain.ReservationType.NORMAL " +
                        "AND r.externalReservationNumber IS NOT NULL"),

                @NamedQuery(name = ReservationEntity.GET_HIGHEST_QUEUE_NUMBER_BY_RECORD_ID, query = "SELECT max(r.queueNumber) " +
                        "FROM ReservationEntity r WHERE r.agencyId = :agencyId " +
                        "AND r.recordId = :recordId " +
                        "AND (r.periodicalYear = :periodicalYear OR (r.periodicalYear is null AND :periodicalYear is null)) " +
                        "AND (r.periodicalVolume = :periodicalVolume OR (r.periodicalVolume is null AND :periodicalVolume is null)) " +
                        "AND (r.periodicalNumber = :periodicalNumber OR (r.periodicalNumber is null AND :periodicalNumber is null)) " +
                        " " +
                        "AND r.deleted = false"),

                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_BY_RECORD_ID, query = "SELECT r FROM ReservationEntity r WHERE r.agencyId = :agencyId AND r.recordId = :recordId ORDER BY r" +
                        ".queueNumber ASC"),

                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_BY_RECORD_ID_AND_STATE, query = "SELECT r FROM ReservationEntity r WHERE r.agencyId = :agencyId AND r.recordId = :recordId AND r" +
                        ".state IN :states AND r.deleted = false ORDER BY r.queueNumber ASC"),

                @NamedQuery(name = ReservationEntity.FETCH_PERIODICAL_RESERVATIONS_BY_RECORD_ID_AND_STATE, query = "SELECT r FROM ReservationEntity r" +
                        " WHERE r.agencyId = :agencyId" +
                        " AND r.recordId = :recordId" +
                        " AND (r.periodicalYear = :periodicalYear OR (r.periodicalYear is null AND :periodicalYear is null))" +
                        " AND (r.periodicalVolume = :periodicalVolume OR (r.periodicalVolume is null AND :periodicalVolume is null))" +
                        " AND (r.periodicalNumber = :periodicalNumber OR (r.periodicalNumber is null AND :periodicalNumber is null))" +
                        " AND r.state IN :states" +
                        " AND r.deleted = false" +
                        " ORDER BY r.queueNumber ASC"),

                @NamedQuery(name = ReservationEntity.COUNT_PERIODICAL_NON_ILL_RESERVATIONS_BY_RECORD_ID, query = "SELECT COUNT(r) FROM ReservationEntity r" +
                        " WHERE r.agencyId = :agencyId" +
                        " AND r.recordId = :recordId" +
                        " AND (r.periodicalYear = :periodicalYear OR (r.periodicalYear is null AND :periodicalYear is null))" +
                        " AND (r.periodicalVolume = :periodicalVolume OR (r.periodicalVolume is null AND :periodicalVolume is null))" +
                        " AND (r.periodicalNumber = :periodicalNumber OR (r.periodicalNumber is null AND :periodicalNumber is null))" +
                        " AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "   OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "   OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "   OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)" +
                        " AND r.type <> com.lorrovik.dl.reservationregistry.domain.ReservationType.INTER_LIBRARY" +
                        " AND r.deleted = false"),

                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_BY_MATERIAL_ID_AND_LOANER_ID, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND (r.readyForPickupMaterialId IS NULL OR r.readyForPickupMaterialId = :materialId) " +
                        "AND (r.materialId = :materialId OR (r.recordId = :recordId AND r.materialId IS NULL)) " +
                        "AND r.state in :state " +
                        "AND r.loanerId = :loanerId " +
                        "AND r.deleted = false " +
                        "AND (r.periodicalYear = :periodicalYear OR (r.periodicalYear is null AND :periodicalYear is null)) " +
                        "AND (r.periodicalVolume = :periodicalVolume OR (r.periodicalVolume is null AND :periodicalVolume is null)) " +
                        "AND (r.periodicalNumber = :periodicalNumber OR (r.periodicalNumber is null AND :periodicalNumber is null)) " +
                        "ORDER BY r.readyForPickupMaterialId DESC, r.queueNumber ASC"),

                @NamedQuery(name = ReservationEntity.FETCH_ORDERED_RESERVATIONS_READY_FOR_PICKUP, query = "SELECT new com.lorrovik.dl.reservationregistry.domain.ReservationCandidateToFulfill(" +
                        "r.externalReservationNumber, " +
                        "r.loanerId, " +
                        "r.materialId, " +
                        "r.pickupBranch, " +
                        "r.readyForPickupMaterialId, " +
                        "r.id, " +
                        "r.type, " +
                        "r.activationDate) " +
                        "FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.deleted = false " +
                        "AND (r.readyForPickupMaterialId IS NULL OR r.readyForPickupMaterialId = :materialId) " +
                        "AND (r.materialId = :materialId OR (r.recordId = :recordId AND r.materialId IS NULL)) " +
                        "AND r.state IN (:states) " +
                        "AND (:reservationId IS NULL OR r.id = :reservationId) " +
                        "AND (r.periodicalYear = :periodicalYear OR (r.periodicalYear is null AND :periodicalYear is null)) " +
                        "AND (r.periodicalVolume = :periodicalVolume OR (r.periodicalVolume is null AND :periodicalVolume is null)) " +
                        "AND (r.periodicalNumber = :periodicalNumber OR (r.periodicalNumber is null AND :periodicalNumber is null)) " +
                        "ORDER BY r.readyForPickupMaterialId DESC, r.queueNumber ASC"),

                @NamedQuery(name = ReservationEntity.FETCH_PARALLEL_RESERVATIONS_BY_TRANSACTION_ID, query = "SELECT r " +
                        "FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "  AND r.transactionId = :transactionId " +
                        "  AND r.type = com.lorrovik.dl.reservationregistry.domain.ReservationType.PARALLEL " +
                        "  AND r.deleted = false"),

                @NamedQuery(name = ReservationEntity.FETCH_SERIAL_RESERVATIONS_BY_TRANSACTION_ID, query = "SELECT r " +
                        "FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "  AND r.transactionId = :transactionId " +
                        "  AND r.type = com.lorrovik.dl.reservationregistry.domain.ReservationType.SERIAL " +
                        "  AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_NORMAL_RESERVATIONS_FOR_RECORD_ID, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "  AND r.recordId = :recordId " +
                        "  AND r.state IN :states " +
                        "  AND r.type = com.lorrovik.dl.reservationregistry.domain.ReservationType.NORMAL " +
                        "  AND r.deleted = false"), @NamedQuery(name = ReservationEntity.FETCH_DISCARD_RESERVATION_FOR_MATERIAL, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "  AND r.recordId = :recordId " +
                        "  AND r.state IN :states " +
                        "  AND r.discardReservation = true " +
                        "  AND (r.materialId = :materialId OR r.materialId IS NULL) " +
                        "  AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_WITH_QUEUE_NUMBER_BY_RECORD_ID, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.queueNumber IS NOT NULL " +
                        "AND r.recordId = :recordId " +
                        "AND (r.periodicalYear = :periodicalYear OR (r.periodicalYear is null AND :periodicalYear is null)) " +
                        "AND (r.periodicalVolume = :periodicalVolume OR (r.periodicalVolume is null AND :periodicalVolume is null)) " +
                        "AND (r.periodicalNumber = :periodicalNumber OR (r.periodicalNumber is null AND :periodicalNumber is null)) " +
                        " " +
                        "AND r.queueNumber >= :startingWithQueueNumber " +
                        "AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_ALL_RESERVATIONS_BY_RECORD_ID_ORDERED_BY_QUEUENUMBER, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.recordId = :recordId " +
                        "AND r.state in (:states) " +
                        "AND (r.periodicalYear = :periodicalYear OR (r.periodicalYear is null AND :periodicalYear is null)) " +
                        "AND (r.periodicalVolume = :periodicalVolume OR (r.periodicalVolume is null AND :periodicalVolume is null)) " +
                        "AND (r.periodicalNumber = :periodicalNumber OR (r.periodicalNumber is null AND :periodicalNumber is null)) " +
                        " " +
                        "AND r.deleted = false ORDER BY r.queueNumber, r.id"),
                @NamedQuery(name = ReservationEntity.FETCH_ALL_RESERVATIONS_BY_RECORD_IDS, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " + "AND r.recordId IN (:recordIds) " +
                        "AND r.state in (:states) " +
                        "AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_FOR_LOANER, query = "SELECT r FROM ReservationEntity r WHERE r.loanerId = :loanerId AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_FOR_LOANERS, query = "SELECT r FROM ReservationEntity r WHERE r.loanerId in (:loanerIds) AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_FOR_LOANERS_AND_STATES, query = "SELECT r FROM ReservationEntity r WHERE r.loanerId in (:loanerIds) AND r.state in (:states) AND r.deleted = false"),

                @NamedQuery(name = ReservationEntity.FETCH_PASSIVE_RESERVATIONS_FOR_ACTIVATION, query = "SELECT NEW com.lorrovik.dl.reservationregistry.api.ReservationIdPOJO(r.loanerId, r.id) FROM ReservationEntity r" +
                        " WHERE r.agencyId = :agencyId" +
                        " AND r.serialReservationActivationDate <= :compareDate" +
                        " AND r.deleted = false" +
                        " AND r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE" +
                        " AND r.loanerId IS NOT NULL "),

                @NamedQuery(name = ReservationEntity.FETCH_STRANDED_PASSIVE_SERIAL_RESERVATIONS_WITH_PREVIOUS_FULFILLMENT, query = "SELECT next, previous.fulfillmentDate" +
                        " FROM ReservationEntity next" +
                        " JOIN ReservationEntity previous ON previous.nextReservation.id = next.id" +
                        " WHERE next.agencyId = :agencyId" +
                        "   AND next.serialReservationActivationDate IS NULL" +
                        "   AND next.deleted = false" +
                        "   AND next.type = com.lorrovik.dl.reservationregistry.domain.ReservationType.SERIAL" + " " +
                        "  AND next.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE" +
                        "   AND next.loanerId IS NOT NULL" +
                        "   AND previous.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.FULFILLED" +
                        "   AND previous.deleted = false" +
                        "   AND previous.fulfillmentDate IS NOT NULL"),

                @NamedQuery(name = ReservationEntity.FETCH_PASSIVE_AND_ACTIVE_RESERVATIONS_FOR_EXPIRATION, query = "SELECT NEW com.lorrovik.dl.reservationregistry.api.ReservationIdPOJO(r.loanerId, r.id) FROM ReservationEntity r" +
                        " WHERE r.agencyId = :agencyId" +
                        " AND r.dateOfInterest < :compareDate" +
                        " AND r.deleted = false" +
                        " AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE" +
                        " OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE)"),

                @NamedQuery(name = ReservationEntity.FETCH_PASSIVE_AND_ACTIVE_RESERVATIONS_APPROACHING_EXPIRATION, query = "SELECT NEW com.lorrovik.dl.reservationregistry.api.ReservationIdPOJO(r.loanerId, r.id) FROM ReservationEntity r" +
                        " WHERE r.agencyId = :agencyId" +
                        " AND r.dateOfInterest between :todayDate and :reminderWindowDate" +
                        " AND r.loanerId IS NOT NULL" +
                        " AND r.deleted = false" +
                        " AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE" +
                        " OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE)"),

                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_ON_SHELF_APPROACHING_EXPIRATION, query = "SELECT r FROM ReservationEntity r" +
                        " WHERE r.agencyId = :agencyId" +
                        " AND r.latestPickupDate = :expirationDate" +
                        " AND r.deleted = false" +
                        " AND r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF"),

                @NamedQuery(name = ReservationEntity.FETCH_PASSIVE_AND_ACTIVE_RESERVATIONS_BY_LOANER, query = "SELECT r FROM ReservationEntity r" +
                        " WHERE r.agencyId = :agencyId" +
                        " AND r.loanerId = :loanerId" +
                        " AND r.deleted = false" +
                        " AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)"),

                @NamedQuery(name = ReservationEntity.FETCH_ACTIVE_AND_SHELVED_RESERVATIONS_WITH_ACTIVATIONDATE_NULL_OR_NOT_IN_THE_FUTURE, query = "SELECT r FROM ReservationEntity r" +
                        " WHERE r.agencyId = :agencyId" +
                        " AND r.state IN (com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE, " +
                        "com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)" +
                        " AND r.deleted = false" +
                        " AND (r.activationDate is NULL or r.activationDate <= :currentDate)"),

                @NamedQuery(name = ReservationEntity.UPDATE_ACTIVE_RESERVATIONS_WITH_ACTIVATIONDATE_IN_THE_FUTURE, query = "UPDATE ReservationEntity r SET r.estimatedAvailableDate=null" +
                        " WHERE r.agencyId = :agencyId" +
                        " AND r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE" +
                        " AND r.deleted = false" +
                        " AND r.activationDate > :currentDate" +
                        " AND r.estimatedAvailableDate IS NOT NULL"),

                @NamedQuery(name = ReservationEntity.FETCH_UNFULFILLED_RESERVATION_RECORD_INFO_FOR_LOANER_IDS, query = "SELECT NEW com.lorrovik.dl.reservationregistry.domain.ReservationPeriodicalDTO(r.recordId, r.periodicalYear, r.periodicalVolume, r.periodicalNumber) " +
                        " FROM ReservationEntity r" +
                        " WHERE r.loanerId IN (:loanerIds)" +
                        " AND r.deleted = false" +
                        " AND r.state IN (:states)" +
                        " GROUP BY r.recordId, r.periodicalYear, r.periodicalVolume, r.periodicalNumber"),

                @NamedQuery(name = ReservationEntity.FETCH_PASSIVE_AND_ACTIVE_RESERVATIONS_NOT_READY_FOR_PICKUP_BY_LOANER, query = "SELECT r FROM ReservationEntity r" +
                        " WHERE r.agencyId = :agencyId" +
                        " AND r.loanerId = :loanerId" +
                        " AND r.deleted = false" +
                        " AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT)"),

                @NamedQuery(name = ReservationEntity.FETCH_AT_SHELF_RESERVATIONS_FOR_EXPIRATION, query = "SELECT NEW com.lorrovik.dl.reservationregistry.api.ReservationIdPOJO(r.loanerId, r.id) FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.latestPickupDate < :compareDate " +
                        "AND r.deleted = false " +
                        "AND r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF"),

                @NamedQuery(name = ReservationEntity.IS_ALREADY_RESERVATION_ON_RECORDID_FOR_USER, query = "SELECT COUNT(r) FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.loanerId = :loanerId " +
                        "AND r.deleted = false " +
                        "AND r.recordId = :recordId " +
                        "AND (r.periodicalYear = :periodicalYear OR (r.periodicalYear is null AND :periodicalYear is null)) " +
                        "AND (r.periodicalVolume = :periodicalVolume OR (r.periodicalVolume is null AND :periodicalVolume is null)) " +
                        "AND (r.periodicalNumber = :periodicalNumber OR (r.periodicalNumber is null AND :periodicalNumber is null)) " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)"),
                @NamedQuery(name = ReservationEntity.COUNT_ACTIVE_RESERVATIONS_ON_RECORDID_OR_MATERIAL, query = "SELECT COUNT(r) FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.recordId = :recordId " +
                        "AND (r.materialId = :materialId OR (r.materialId is null)) " +
                        "AND (r.periodicalYear = :periodicalYear OR (r.periodicalYear is null AND :periodicalYear is null)) " +
                        "AND (r.periodicalVolume = :periodicalVolume OR (r.periodicalVolume is null AND :periodicalVolume is null)) " +
                        "AND (r.periodicalNumber = :periodicalNumber OR (r.periodicalNumber is null AND :periodicalNumber is null)) " +
                        "AND r.deleted = false " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)"),

                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_BY_AGENCY_ID_AND_LOANER_ID_AND_IDS, query = "SELECT r FROM ReservationEntity r WHERE r.agencyId = :agencyId " +
                        "AND r.loanerId = :loanerId  " +
                        "AND r.id in :ids " +
                        "AND r.deleted = false"),

                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_BY_ID_LIST, query = "SELECT r FROM ReservationEntity r WHERE r.id IN :ids AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_BY_AGENCY_ID_AND_ID_LIST, query = "SELECT r FROM ReservationEntity r WHERE r.agencyId = :agencyId AND r.id IN :ids AND r"
                        + ".deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_PREVIOUS_RESERVATION_BY_ID, query = "SELECT r FROM ReservationEntity r JOIN r.nextReservation next WHERE next.id = :id AND r.deleted = false"),

                @NamedQuery(name = ReservationEntity.COUNT_ACTIVE_RESERVATIONS_OF_MATERIAL, query = "SELECT COUNT(r) FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.materialId = :materialId " +
                        " " +
                        "AND r.deleted = false " +
                        "AND r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE"),

                @NamedQuery(name = ReservationEntity.FETCH_RECORDIDS_FOR_MINIMUM_RESERVATION_COUNT, query = "SELECT r.recordId, COUNT(r) AS noReservations FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT)" +
                        " AND r.deleted = false " +
                        " AND r.periodicalNumber is null AND r.periodicalVolume is null AND r.periodicalYear is null GROUP BY r.recordId " +
                        "HAVING COUNT(r) >= :minimumNumberOfReservations"),

                @NamedQuery(name = ReservationEntity.FETCH_RECORDIDS_WITH_RESERVATIONS, query = "SELECT r.recordId, COUNT(r) AS noReservations FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)" +
                        " AND r.deleted = false " +
                        " AND r.type <> com.lorrovik.dl.reservationregistry.domain.ReservationType.INTER_LIBRARY" +
                        " AND r.periodicalNumber is null AND r.periodicalVolume is null AND r.periodicalYear is null" +
                        " GROUP BY r.recordId"), @NamedQuery(name = ReservationEntity.COUNT_NON_ILL_RESERVATIONS_ON_RECORD, query = "SELECT COUNT(r) FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.recordId = :recordId  " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)" +
                        " AND r.deleted = false AND r.type <> com.lorrovik.dl.reservationregistry.domain.ReservationType.INTER_LIBRARY"),

                @NamedQuery(name = ReservationEntity.COUNT_RESERVATIONS_ON_RECORD, query = "SELECT COUNT(r) FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.recordId = :recordId  " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)" +
                        " AND r.deleted = false"),

                @NamedQuery(name = ReservationEntity.COUNT_RESERVATIONS_ON_RECORDS, query = "SELECT new org.apache.commons.lang3.tuple.ImmutablePair(r.recordId, COUNT(r)) FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.recordId IN (:recordIds) " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT)" +
                        "AND (r.activationDate IS NULL OR r.activationDate <= :todayDate) " +
                        "AND r.deleted = false GROUP BY r.recordId"),

                @NamedQuery(name = ReservationEntity.COUNT_ACTIVE_RESERVATIONS_FOR_MATERIAL, query = "SELECT COUNT(r) FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND (r.materialId = :materialId " +
                        "     OR r.readyForPickupMaterialId = :materialId) " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)" +
                        " AND r.deleted = false"),

                @NamedQuery(name = ReservationEntity.COUNT_ACTIVE_NON_DISCARD_RESERVATIONS_FOR_MATERIAL, query = "SELECT COUNT(r) FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND (r.materialId = :materialId " +
                        "     OR r.readyForPickupMaterialId = :materialId) " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "     OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)" +
                        " AND (r.discardReservation IS NULL OR r.discardReservation = false)" +
                        " AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.MATERIAL_RESERVATIONS_BY_STATE, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.materialId = :materialId " +
                        " " +
                        "AND r.state = :state " +
                        "AND r.deleted = false "),
                @NamedQuery(name = ReservationEntity.READY_FOR_PICKUP_MATERIAL_RESERVATIONS_BY_STATE, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.readyForPickupMaterialId = :readyForPickupMaterialId " +
                        "AND r.state in (:states) " +
                        "AND r.deleted = false"), @NamedQuery(name = ReservationEntity.ANONYMIZE_OLD_RESERVATIONS, query =
                "UPDATE ReservationEntity r SET r.loanerId = null, " +
                        "    r.version = r.version + 1, " +
                        "    auditTrail.modifiedTime= :modifiedTime, " +
                        "    auditTrail.modifiedBy = :modifiedBy " +
                        "WHERE agencyId = :agencyId " +
                        "AND r.loanerId is not null " +
                        "AND r.auditTrail.modifiedTime <= :anonymizationDateTimeThreshold " +
                        "AND r.state in (:states)"),
                @NamedQuery(name = ReservationEntity.FETCH_BRANCH_QUEUE_NUMBERS_FOR_RESERVATIONS, query = "SELECT r.id, (" +
                        "   SELECT COUNT(s.id)" +
                        "   FROM ReservationEntity s" +
                        "   WHERE s.recordId = r.recordId" +
                        "   AND   s.pickupBranch = r.pickupBranch" +
                        "   AND   s.queueNumber <= r.queueNumber" +
                        "   AND  (s.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "   OR   s.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT)" +
                        "   AND   s.deleted = 0)" +
                        " FROM ReservationEntity r WHERE r.id IN :ids"),
                @NamedQuery(name = ReservationEntity.UPDATE_RESERVATION_SPECIAL_HANDLING_FOR_LOANERS, query =
                "UPDATE ReservationEntity r SET r.specialHandling = :specialHandling, " +
                        "r.version = r.version + 1, " +
                        "auditTrail.modifiedTime= :modifiedTime, " +
                        "auditTrail.modifiedBy = :modifiedBy, " +
                        "auditTrail.correlationId = :correlationId " +
                        "WHERE r.loanerId IN (:loanerIds) " +
                        "AND r.state IN (:states)" +
                        "AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_ACTIVE_RESERVATIONS_BY_LOANER_AND_RECORD_ID, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.loanerId = :loanerId " +
                        "AND r.recordId = :recordId " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF) " +
                        "AND r.deleted = false " +
                        "ORDER BY r.queueNumber ASC"),
                @NamedQuery(name = ReservationEntity.FETCH_ACTIVE_RESERVATIONS_BY_LOANER_AND_MATERIAL_ID, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.loanerId = :loanerId " +
                        "AND r.materialId = :materialId " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF) " +
                        "AND r.deleted = false " +
                        "ORDER BY r.queueNumber ASC"),
                @NamedQuery(name = ReservationEntity.FETCH_ACTIVE_RESERVATIONS_BY_LOANER_IDS, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.loanerId IN (:loanerIds) " +
                        "AND (r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE " +
                        "OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE " +
                        "OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        "OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF) " +
                        "AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_BY_AGENCY_ID_AND_EXTERNAL_RESERVATION_NUMBER, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.externalReservationNumber = :externalReservationNumber " +
                        "AND r.deleted = false"
                ),
                @NamedQuery(name = ReservationEntity.FETCH_UNFULFILLED_RESERVATIONS_BY_READY_FOR_PICKUP_MATERIAL_IDS, query = "SELECT r FROM ReservationEntity r " +
                        "WHERE r.agencyId = :agencyId " +
                        "AND r.readyForPickupMaterialId in (:materialIds) " +
                        "AND ( " +
                        "      r.state = com.lorrovik.dl.reservationregistry.domain" +
                        ".ReservationState.AT_RESERVATION_SHELF " +
                        "    OR r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT " +
                        ") " +
                        "AND r.deleted = false"

                ),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATION_IDS_ON_BRANCH_WITH_STATES, query =
                        "SELECT r.id FROM ReservationEntity r" +
                                " WHERE pickupBranch = :branchISIL AND r.state IN (:states) AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_NON_ILL_RESERVATION_IDS_ON_BRANCH_WITH_STATES, query =
                        "SELECT r.id FROM ReservationEntity r" +
                                " WHERE pickupBranch = :branchISIL AND r.state IN (:states) AND r.deleted = false AND r.type <> com.lorrovik.dl.reservationregistry.domain.ReservationType.INTER_LIBRARY "),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATION_IDS_ON_BRANCH_WITH_STATES_AND_OLD_BRANCH, query =
                        "SELECT r.id FROM ReservationEntity r" +
                                " WHERE pickupBranch = :branchISIL AND originalPickupBranch = :oldBranchISIL AND r.state IN (:states) AND r.deleted = false"),
                @NamedQuery(name = ReservationEntity.UPDATE_RESERVATIONS_WITH_NEW_BRANCH, query =
                        "UPDATE ReservationEntity SET" +
                                " pickupBranch = :newBranchISIL,  version = version + 1,  auditTrail.modifiedTime = :modifiedTime,  auditTrail.modifiedBy = :modifiedBy" +
                                " WHERE pickupBranch = :oldBranchISIL AND state IN (com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE," +
                                "            com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE," +
                                "            com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT," +
                                "            com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF)" +
                                " AND deleted = false"),
                @NamedQuery(name = ReservationEntity.FETCH_ALL_RESERVATION_IDS_FOR_AGENCY,
                        query = "SELECT r.id FROM ReservationEntity r" +
                                " WHERE r.agencyId = :agencyId" +
                                " AND r.deleted = false"
                ),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_FOR_EXPORT,
                        query = "SELECT NEW com.lorrovik.dl.importexport.domain.ReservationExportDTO(" +
                                "r.pickupBranch, " +
                                "r.loanerId, " +
                                "r.recordId," +
                                "r.type, " +
                                "r.dateOfInterest, " +
                                "r.state, " +
                                "r.queueNumber," +
                                "r.periodicalYear," +
                                "r.periodicalVolume," +
                                "r.periodicalNumber," +
                                "r.materialId," +
                                "r.readyForPickupMaterialId," +
                                "r.latestPickupDate," +
                                "r.reservationPickupInformation, " +
                                "r.auditTrail.createdTime, " +
                                "r.notes, " +
                                "r.activationDate" +
                                " ) " +
                                "FROM ReservationEntity r WHERE r.id IN (:ids) AND r.deleted = 0 "),
                @NamedQuery(name = ReservationEntity.FETCH_FULFILLED_RESERVATIONS_IDS_FOR_IDS,
                        query = "SELECT r.id FROM ReservationEntity r" +
                                " WHERE r.id IN (:ids)" +
                                " AND r.state IN (com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF," +
                                "            com.lorrovik.dl.reservationregistry.domain.ReservationState.FULFILLED," +
                                "            com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT)" +
                                " AND r.deleted = 0 "
                ),
                @NamedQuery(name = ReservationEntity.UPDATE_RESERVATIONS_WITH_NEW_PICKUP_AND_ORIGINAL_PICKUP_BRANCH,
                        query = "UPDATE ReservationEntity SET " +
                                "pickupBranch = :newBranchISIL,  originalPickupBranch = " +
                                "   case when originalPickupBranch is null" +
                                "            then :oldBranchISIL" +
                                "         else originalPickupBranch" +
                                "   end," +
                                "  version = version + 1,  auditTrail.modifiedTime = :modifiedTime,  auditTrail.modifiedBy = :modifiedBy" +
                                " WHERE id in :ids" +
                                " AND deleted = false "),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATION_IDS_IN_STATES_WITH_ORIGINAL_PICKUP_BRANCH,
                        query = "SELECT r.id FROM ReservationEntity r" +
                                " WHERE r.originalPickupBranch = :oldBranchISIL AND r.pickupBranch = :newBranchISIL AND r.state IN (:states) AND r.deleted = false AND r.type <> com.lorrovik.dl" +
                                ".reservationregistry" +
                                ".domain.ReservationType.INTER_LIBRARY "),
                @NamedQuery(name = ReservationEntity.UPDATE_RESERVATIONS_PICKUP_BRANCH_WITH_ORIGINAL_PICKUP_BRANCH,
                        query = "UPDATE ReservationEntity SET" + " pickupBranch = :newBranchISIL, " +
                                " originalPickupBranch = null, " + " version = version + 1, " +
                                " auditTrail.modifiedTime = :modifiedTime, " + " auditTrail.modifiedBy = :modifiedBy" +
                                " WHERE originalPickupBranch = :newBranchISIL" +
                                " AND state IN (:states)" + " AND deleted = false" +
                                " AND type <> com.lorrovik.dl.reservationregistry.domain.ReservationType.INTER_LIBRARY "),
                @NamedQuery(name = ReservationEntity.SET_ORIGINAL_PICKUP_BRANCH_NULL_FOR_BRANCH,
                        query = "UPDATE ReservationEntity SET" + " originalPickupBranch = null, " +
                                " version = version + 1, " + " auditTrail.modifiedTime = :modifiedTime, " +
                                " auditTrail.modifiedBy = :modifiedBy" +
                                " WHERE originalPickupBranch = :branchISIL" + " AND deleted = false" +
                                " AND type <> com.lorrovik.dl.reservationregistry.domain.ReservationType.INTER_LIBRARY "),
                @NamedQuery(name = ReservationEntity.UPDATE_RESERVATIONS_WITH_NEW_LATEST_PICKUP_DATE, query = "UPDATE ReservationEntity r SET latestPickupDate = :newLatestPickupDate " +
                        "WHERE r.id IN (:ids) " +
                        "AND deleted = false "),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_FOR_CHANGED_PICKUP_BRANCH_NOTIFICATION_ON_CLOSED_BRANCH, query = "SELECT NEW com.lorrovik.dl.reservationregistry.api.ReservationIdPOJO(r.loanerId, r.id)" +
                        " FROM ReservationEntity r" +
                        " WHERE r.originalPickupBranch = :branchISIL" + " AND r.state = com.lorrovik.dl.reservationregistry.domain.ReservationState.AT_RESERVATION_SHELF" + " AND r.deleted = false" +
                        " AND r.type <> com.lorrovik.dl.reservationregistry.domain.ReservationType.INTER_LIBRARY"),
                @NamedQuery(name = ReservationEntity.FETCH_RESERVATIONS_BY_ACTIVATION_DATE_PASSED, query = "SELECT r" +
                        " FROM ReservationEntity r" +
                        " WHERE r.deleted = false" +
                        " AND r.agencyId =:agencyId" + " AND (r.activationDate IS NOT NULL AND r.activationDate <=" +
                        " :activationDate AND r.activationDate >= :bufferDate)"),
                @NamedQuery(name = ReservationEntity.FETCH_DISTINCT_RECORD_IDS_OF_MATERIALS_ON_AGENCY,
                        query = "SELECT DISTINCT r.recordId" + " FROM ReservationEntity r" +
                                " WHERE r.agencyId = :agencyId" + " AND r.deleted = false "),
        })
@Entity
@Table(name = "Reservation")
@EntityListeners({AgencyIdVerifier.class, BibliographicRecordCacheEntityListener.class})
public class ReservationEntity extends AbstractGenIdtEntity implements IsAgencyResource,
        HasPeriodicalAttributesAndRecordId, HasRecordId {

    // Shared by the @Size on classification and by setClassification's truncation, so a value that
    // passes through the setter always fits the validation limit.
    private static final int CLASSIFICATION_LENGTH = 255;

    // Returns the state captured by postLoad or postUpdate. For an entity built with the copy
    // constructor, it returns the source's snapshot; for the other constructors it stays null
    // until the first load or update.
    public ReservationState getOldState() {
        return oldState;
    }

    // Compares by identity, which is correct for enum values. On the first persist of a new entity
    // oldState is null, so any non-null state counts as a change and gets a timestamp.
    private void updateStateChangeTime() {
        if (state != oldState) {
            stateChangedTime = CiceroDateTime.now();
        }
    }

    // Objects.equals treats two nulls as equal, so an entity that never had a queue number gets no
    // timestamp. Going from null to 4, or from 4 to null, does stamp the time.
    private void updateQueueNumberChangedTime() {
        if (!Objects.equals(queueNumber, oldQueueNumber)) {
            queueNumberChangedTime = CiceroDateTime.now();
        }
    }

    // Snapshots the loaded values; preUpdate compares against them later to decide whether the
    // change times must be refreshed.
    @PostLoad
    public void postLoad() {
        oldState = state;
        oldQueueNumber = queueNumber;
    }

    // Runs just before the provider writes a dirty entity, so the change timestamps are written in
    // the same UPDATE as the changed values. Bulk JPQL updates declared above do not trigger this
    // callback.
    @PreUpdate
    public void preUpdate() {
        updateStateChangeTime();
        updateQueueNumberChangedTime();
    }

    // Re-snapshots after a successful write. A later flush in the same persistence context then
    // compares against what was just stored, not against the values first loaded; without this,
    // every later flush would stamp the times again.
    @PostUpdate
    public void postUpdate() {
        postLoad();
    }

    // Same checks as preUpdate for a new row. No @PostPersist is declared, so the snapshot stays
    // as it was until a load or update refreshes it.
    @PrePersist
    public void prePersist() {
        updateStateChangeTime();
        updateQueueNumberChangedTime();
    }

    // These constants are the query names passed to createNamedQuery. JPA names are unique across
    // the whole persistence unit, so a new string must not clash with any other entity's query
    // names. The string values do not always match the constant names.
    public static final String FIND_RESERVATIONS_FOR_QUEUE_NUMBER_RECALCULATION =
            "ReservationEntity.findReservationsWithQueueNumbers";

    // Names the native query declared first above. Its rows are turned into ReservationIdPOJO
    // through the mapping named by RESULT_SET_MAPPING_RESERVATION.
    public static final String FETCH_RESERVATIONS_FOR_QUEUE_STATUS_NOTIFICATION =
            "ReservationEntity.fetchReservationsForQueueStatusNotification";
    // The mapping passes the loanerId and id columns, in that order and as Long, to the
    // ReservationIdPOJO constructor. Reordering the columns would swap the constructor arguments.
    public static final String RESULT_SET_MAPPING_RESERVATION = "resultSetMappingReservation";
    // Selects IN_TRANSIT, non-INTER_LIBRARY reservations of the agency whose stateChangedTime is
    // at or before :threshold. stateChangedTime is refreshed on every flushed state change, so
    // this finds reservations whose state last changed no later than the threshold.
    public static final String FIND_IN_TRANSIT_RESERVATIONS_TO_REVIVE =
            "ReservationEntity.findInTransitReservationsToRevive";
    // Same filter as the query above but without a time limit. It instead requires a
    // readyForPickupMaterialId, so only in-transit reservations already tied to a copy are
    // returned.
    public static final String FIND_IN_TRANSIT_RESERVATIONS_WITHOUT_THRESHOLD =
            "ReservationEntity.findInTransitReservationsWithoutThreshold";
    // Takes a list of successor ids and returns (next id, predecessor id) pairs for predecessors
    // that are non-deleted SERIAL reservations in state FULFILLED. Ids with no such predecessor
    // produce no pair.
    public static final String FIND_FULFILLED_PREDECESSORS_BY_NEXT_IDS =
            "ReservationEntity.findFulfilledPredecessorsByNextIds";

    // Returns distinct record and periodical-issue combinations of ACTIVE, non-deleted NORMAL
    // reservations that carry an externalReservationNumber. This matches
    // isSupplyingAgencyReservation plus the state and deleted checks.
    public static final String FIND_RECORDS_WITH_ACTIVE_SUPPLYING_AGENCY_RESERVATIONS =
            "ReservationEntity.findRecordsWithActiveSupplyingAgencyReservations";
    // Same condition as the query above, restricted to one record, returning the full entities and
    // ignoring the periodical fields.
    public static final String FIND_ACTIVE_SUPPLYING_AGENCY_RESERVATIONS_FOR_RECORD =
            "ReservationEntity.findActiveSupplyingAgencyReservationsForRecord";
    // In the three "ACTIVE" loaner queries that follow, "active" means any of PASSIVE, ACTIVE,
    // IN_TRANSIT or AT_RESERVATION_SHELF. The material and record variants sort by ascending queue
    // number; the loaner-ids variant is unordered.
    public static final String FETCH_ACTIVE_RESERVATIONS_BY_LOANER_AND_MATERIAL_ID =
            "ReservationEntity.fetchActiveReservationsByLoanerAndMaterialId";
    public static final String FETCH_ACTIVE_RESERVATIONS_BY_LOANER_IDS =
            "ReservationEntity.fetchActiveReservationsByLoanerIds";
    public static final String FETCH_ACTIVE_RESERVATIONS_BY_LOANER_AND_RECORD_ID =
            "ReservationEntity.fetchActiveReservationsByLoanerAndRecordId";
    // MAX over non-deleted reservations of one record and periodical issue, in any state. JPQL MAX
    // over no rows yields null, so callers must handle a null result when the issue has no
    // reservations yet.
    public static final String GET_HIGHEST_QUEUE_NUMBER_BY_RECORD_ID =
            "ReservationEntity.queueNumberByRecordId";
    // Returns reservations of the record in every state, deleted rows included, ordered by queue
    // number. Where null queue numbers sort is left to the database.
    public static final String FETCH_RESERVATIONS_BY_RECORD_ID =
            "ReservationEntity.fetchReservationsByRecordId";
    // Filters by the :states collection and hides deleted rows. It ignores the periodical fields,
    // so reservations for all issues of a periodical come back together.
    public static final String FETCH_RESERVATIONS_BY_RECORD_ID_AND_STATE =
            "ReservationEntity.fetchReservationsByRecordIdAndState";
    // Same as the record-and-state query above, narrowed to one periodical issue with the
    // null-safe triple match.
    public static final String FETCH_PERIODICAL_RESERVATIONS_BY_RECORD_ID_AND_STATE =
            "ReservationEntity.fetchPeriodicalReservationsByRecordId";
    // Counts non-deleted, non-INTER_LIBRARY reservations of one issue in PASSIVE, ACTIVE,
    // IN_TRANSIT or AT_RESERVATION_SHELF.
    public static final String COUNT_PERIODICAL_NON_ILL_RESERVATIONS_BY_RECORD_ID =
            "ReservationEntity.fetchPeriodicalNonILLReservationsByRecordId";
    // A candidate must either reserve this exact material or reserve the record without naming a
    // material. It also must not be tied to a different ready-for-pickup copy. A null
    // :reservationId disables the id filter. Sorting by readyForPickupMaterialId DESC separates
    // rows already tied to :materialId from untied ones; which group comes first follows the
    // database's null ordering. Within a group, lower queue numbers come first.
    public static final String FETCH_ORDERED_RESERVATIONS_READY_FOR_PICKUP =
            "ReservationEntity.fetchOrderedReservationsReadyForPickup";
    // Uses the same material/record matching and ordering as the ready-for-pickup query,
    // restricted to one loaner and the :state collection, returning entities.
    public static final String FETCH_RESERVATIONS_BY_MATERIAL_ID_AND_LOANER_ID =
            "ReservationEntity.fetchReservationsByMaterialIdAndLoanerId";
    // Returns non-deleted reservations that are AT_RESERVATION_SHELF or IN_TRANSIT and tied to one
    // of the given copies.
    public static final String FETCH_UNFULFILLED_RESERVATIONS_BY_READY_FOR_PICKUP_MATERIAL_IDS =
            "ReservationEntity.fetchUnfulfilledReservationsByReadyForPickupMaterialIds";
    // Groups by transactionId: returns all non-deleted PARALLEL reservations of the agency that
    // share the given transaction id. The next constant does the same for SERIAL.
    public static final String FETCH_PARALLEL_RESERVATIONS_BY_TRANSACTION_ID =
            "ReservationEntity.fetchParallelReservationsByTransactionId";
    public static final String FETCH_SERIAL_RESERVATIONS_BY_TRANSACTION_ID =
            "ReservationEntity.fetchSerialReservationsByTransactionId";
    // Returns non-deleted NORMAL reservations of the record in the given states, with no
    // periodical-issue filter.
    public static final String FETCH_NORMAL_RESERVATIONS_FOR_RECORD_ID =
            "ReservationEntity.fetchNormalActiveReservationsForRecordId";
    // Returns discard reservations of the record in the given states that name this material or no
    // material at all.
    public static final String FETCH_DISCARD_RESERVATION_FOR_MATERIAL =
            "ReservationEntity.fetchDiscardReservationForMaterial";
    // Sorting by id after queue number gives a stable order when queue numbers tie or are null.
    public static final String FETCH_ALL_RESERVATIONS_BY_RECORD_ID_ORDERED_BY_QUEUENUMBER =
            "ReservationEntity.allReservationsByRecordIdOrderedByQueueNumber";
    // Loads reservations for several records in one query; no order is specified.
    public static final String FETCH_ALL_RESERVATIONS_BY_RECORD_IDS =
            "ReservationEntity.fetchAllReservationsByRecordIds";
    // Returns non-deleted reservations of one issue whose queue number is at or after
    // :startingWithQueueNumber; rows without a queue number are excluded.
    public static final String FETCH_RESERVATIONS_WITH_QUEUE_NUMBER_BY_RECORD_ID =
            "ReservationEntity.fetchReservationsWithQueueNumberByRecordId";
    // These two loaner queries have no agency or state filter, only the deleted check.
    public static final String FETCH_RESERVATIONS_FOR_LOANER = "ReservationEntity.getReservationsForLoaner";
    public static final String FETCH_RESERVATIONS_FOR_LOANERS = "ReservationEntity.getReservationsForLoaners";
    // Selects PASSIVE reservations with a loaner whose serialReservationActivationDate is on or
    // before :compareDate. A null activation date fails the comparison, so such rows are left to
    // the stranded-serial query below.
    public static final String FETCH_PASSIVE_RESERVATIONS_FOR_ACTIVATION =
            "ReservationEntity.getPassiveReservationsBeforeOrEqualDate";
    // Each result row is an Object[] of the successor entity and its predecessor's
    // fulfillmentDate. It finds non-deleted PASSIVE SERIAL successors with a loaner and no
    // serialReservationActivationDate whose predecessor, linked through nextReservation, is
    // FULFILLED with a fulfillment date.
    public static final String FETCH_STRANDED_PASSIVE_SERIAL_RESERVATIONS_WITH_PREVIOUS_FULFILLMENT =
            "ReservationEntity.getStrandedPassiveSerialReservationsWithPreviousFulfillment";
    // Uses a strict "<": a reservation whose dateOfInterest equals :compareDate is not yet
    // selected; it is selected one day later.
    public static final String FETCH_PASSIVE_AND_ACTIVE_RESERVATIONS_FOR_EXPIRATION =
            "ReservationEntity.getPassiveAndActiveReservationsBeforeDate";
    // BETWEEN is inclusive, so dates equal to :todayDate or :reminderWindowDate are both included.
    // Rows without a loaner are skipped.
    public static final String FETCH_PASSIVE_AND_ACTIVE_RESERVATIONS_APPROACHING_EXPIRATION =
            "ReservationEntity.getPassiveAndActiveReservationsApproachingExpiration";
    // Matches latestPickupDate by equality, so only shelf reservations whose last pickup day is
    // exactly :expirationDate are returned.
    public static final String FETCH_RESERVATIONS_ON_SHELF_APPROACHING_EXPIRATION =
            "ReservationEntity.getShelfedReservationsApprochingExpiration";
    // Includes all four open states, unlike the "not ready for pickup" variant, which leaves out
    // AT_RESERVATION_SHELF.
    public static final String FETCH_PASSIVE_AND_ACTIVE_RESERVATIONS_BY_LOANER =
            "ReservationEntity.getPassiveAndActiveReservations";
    // The query keeps ACTIVE and AT_RESERVATION_SHELF reservations whose activationDate is null or
    // not after :currentDate, whatever the string name says.
    public static final String FETCH_ACTIVE_AND_SHELVED_RESERVATIONS_WITH_ACTIVATIONDATE_NULL_OR_NOT_IN_THE_FUTURE =
            "ReservationEntity.getActiveAndShelvedReservationsActivationDateNullOrNotInThePast";
    // Bulk update that nulls estimatedAvailableDate for ACTIVE reservations whose activation date
    // lies after :currentDate. As a JPQL bulk update it skips lifecycle callbacks and does not
    // refresh entities already loaded in the persistence context. It changes only that one column.
    public static final String UPDATE_ACTIVE_RESERVATIONS_WITH_ACTIVATIONDATE_IN_THE_FUTURE =
            "ReservationEntity.updateActiveReservationsWithActivationDateInTheFuture";
    // GROUP BY over the record and periodical triple returns each combination once, even when
    // several of the loaners reserved it.
    public static final String FETCH_UNFULFILLED_RESERVATION_RECORD_INFO_FOR_LOANER_IDS =
            "ReservationEntity.fetchUnfulfilledReservationRecordInfo";
    // PASSIVE, ACTIVE and IN_TRANSIT only.
    public static final String FETCH_PASSIVE_AND_ACTIVE_RESERVATIONS_NOT_READY_FOR_PICKUP_BY_LOANER =
            "ReservationEntity.getPassiveAndActiveReservationsNotReadyForPickup";
    // Strict "<": a shelf reservation whose latestPickupDate equals :compareDate is not yet
    // returned.
    public static final String FETCH_AT_SHELF_RESERVATIONS_FOR_EXPIRATION =
            "ReservationEntity.getAtShelfReservationsBeforeDate";
    // Finds the reservation whose nextReservation is the given id, which walks the serial chain
    // one step backwards.
    public static final String FETCH_PREVIOUS_RESERVATION_BY_ID = "ReservationEntity.fetchPreviousReservation";
    // Returns a count, not a boolean. It counts the loaner's non-deleted reservations for the
    // record and issue in any of the four open states; zero means none exists.
    public static final String IS_ALREADY_RESERVATION_ON_RECORDID_FOR_USER =
            "ReservationEntity.isAlreadyReservationOnRecordidForUser";
    // Each row is an Object[] of recordId and count. Only non-periodical reservations, with all
    // three periodical fields null, in ACTIVE or IN_TRANSIT are grouped, and records with fewer
    // than :minimumNumberOfReservations rows are dropped by HAVING.
    public static final String FETCH_RECORDIDS_FOR_MINIMUM_RESERVATION_COUNT =
            "ReservationEntity.fetchRecordIdsByReservationCount";
    // Like the query above but over all four open states, without INTER_LIBRARY, and with no
    // minimum count.
    public static final String FETCH_RECORDIDS_WITH_RESERVATIONS =
            "ReservationEntity.fetchRecordIdsByReservations";
    // Counts open reservations of the record and issue that name this material or no material. A
    // record-level reservation therefore counts against every copy.
    public static final String COUNT_ACTIVE_RESERVATIONS_ON_RECORDID_OR_MATERIAL =
            "ReservationEntity.countActiveReservationsOnRecordidOrMaterial";
    // The agency-and-id variant (fetchReservationsByIdList) and the id-only variant
    // (fetchReservationsByIdListOnly) differ only by the agency filter; their string values are
    // easy to confuse.
    public static final String FETCH_RESERVATIONS_BY_AGENCY_ID_AND_LOANER_ID_AND_IDS =
            "ReservationEntity.fetchReservationsByAgencyIdAndLoanerIdAndIds";
    public static final String FETCH_RESERVATIONS_BY_AGENCY_ID_AND_ID_LIST =
            "ReservationEntity.fetchReservationsByIdList";
    // Matches externalReservationNumber exactly within one agency; more than one row can come
    // back.
    public static final String FETCH_RESERVATIONS_BY_AGENCY_ID_AND_EXTERNAL_RESERVATION_NUMBER =
            "ReservationEntity.fetchReservationsByAgencyIdAndExternalReservationNumber";
    public static final String FETCH_RESERVATIONS_BY_ID_LIST = "ReservationEntity.fetchReservationsByIdListOnly";
    // Counts only ACTIVE reservations naming this material, unlike the count further down that
    // covers four states and readyForPickupMaterialId.
    public static final String COUNT_ACTIVE_RESERVATIONS_OF_MATERIAL =
            "ReservationEntity.countActiveReservationsOfMaterial";
    // Counts open reservations of the record across all types and issues; the next constant
    // excludes INTER_LIBRARY.
    public static final String COUNT_RESERVATIONS_ON_RECORD =
            "ReservationEntity.countActiveReservationsOfRecord";
    public static final String COUNT_NON_ILL_RESERVATIONS_ON_RECORD =
            "ReservationEntity.countActiveNonILLReservationsOfRecord";
    // Each result is an ImmutablePair of recordId and count for ACTIVE or IN_TRANSIT reservations
    // whose activation date is null or not after :todayDate. Records with no matching rows are
    // absent from the list, not reported as zero.
    public static final String COUNT_RESERVATIONS_ON_RECORDS =
            "ReservationEntity.countActiveReservationsOfRecords";
    // A reservation counts if it names the material or is tied to it as the ready-for-pickup copy,
    // in any of the four open states.
    public static final String COUNT_ACTIVE_RESERVATIONS_FOR_MATERIAL =
            "ReservationEntity.countNonCompletedReservationsOfMaterial";
    // Same count as above, except that discard reservations are excluded. A null
    // discardReservation counts as not discard.
    public static final String COUNT_ACTIVE_NON_DISCARD_RESERVATIONS_FOR_MATERIAL =
            "ReservationEntity.countNonCompletedNonDiscardReservationsOfMaterial";
    // Takes a single state, while the ready-for-pickup variant below takes a collection.
    public static final String MATERIAL_RESERVATIONS_BY_STATE =
            "ReservationEntity.materialReservationsByState";
    public static final String READY_FOR_PICKUP_MATERIAL_RESERVATIONS_BY_STATE =
            "ReservationEntity.readyForPickupMaterialReservationsByState";

    // Bulk update that clears loanerId, increments version and stamps audit time and user. It
    // touches rows of the agency in :states last modified at or before
    // :anonymizationDateTimeThreshold. Rows already without a loaner are skipped, so rerunning it
    // leaves them untouched. It bypasses lifecycle callbacks and loaded entities.
    public static final String ANONYMIZE_OLD_RESERVATIONS = "ReservationEntity.anonymizeOldReservations";
    // Each row is an Object[] of reservation id and branch position. The position counts
    // non-deleted ACTIVE or IN_TRANSIT reservations of the same record and pickup branch with
    // queue number at or below this one's. With queue numbers 1 at branch A, 2 at B and 3 at A,
    // reservation 3 gets 2. A null queue number makes the comparison fail, so the count is 0.
    public static final String FETCH_BRANCH_QUEUE_NUMBERS_FOR_RESERVATIONS =
            "ReservationEntity.fetchBranchQueueNumbersForReservations";

    // Bulk update across all agencies for the given loaners. It also increments version and writes
    // the correlation id into the audit trail.
    public static final String UPDATE_RESERVATION_SPECIAL_HANDLING_FOR_LOANERS =
            "ReservationEntity.updateReservationSpecialHandlingForLoaners";
    public static final String FETCH_RESERVATIONS_FOR_LOANERS_AND_STATES =
            "ReservationEntity.fetchReservationsForLoanersAndStates";
    // The three branch-id queries match pickupBranch against :branchISIL. The ILL variant drops
    // INTER_LIBRARY, and the old-branch variant also requires originalPickupBranch =
    // :oldBranchISIL.
    public static final String FETCH_RESERVATION_IDS_ON_BRANCH_WITH_STATES =
            "ReservationEntity.fetchReservationIdsOnBranchWithStates";
    public static final String FETCH_NON_ILL_RESERVATION_IDS_ON_BRANCH_WITH_STATES =
            "ReservationEntity.fetchNonILLReservationIdsOnBranchWithStates";
    public static final String FETCH_RESERVATION_IDS_ON_BRANCH_WITH_STATES_AND_OLD_BRANCH =
            "ReservationEntity.fetchReservationIdsOnBranchWithStatesAndOldBranch";
    // Bulk move of every open reservation, in any of the four states, from one pickup branch to
    // another across all agencies. It leaves originalPickupBranch untouched.
    public static final String UPDATE_RESERVATIONS_WITH_NEW_BRANCH =
            "ReservationEntity.updateReservationsWithNewPickupBranch";
    public static final String FETCH_ALL_RESERVATION_IDS_FOR_AGENCY =
            "ReservationEntity.fetchAllReservationIdsForAgency";
    // Projects the export columns into ReservationExportDTO. Argument order must match that
    // constructor exactly.
    public static final String FETCH_RESERVATIONS_FOR_EXPORT = "ReservationEntity.fetchReservationsForExport";

    // Returns the ids, out of :ids, that are AT_RESERVATION_SHELF, FULFILLED or IN_TRANSIT.
    public static final String FETCH_FULFILLED_RESERVATIONS_IDS_FOR_IDS =
            "ReservationEntity.fetchFulfilledReservationsForIds";
    // Moves the given reservations to :newBranchISIL and records :oldBranchISIL as the original
    // branch only when none is stored yet. Moving A to B sets original A; a later move from B to C
    // keeps original A.
    public static final String UPDATE_RESERVATIONS_WITH_NEW_PICKUP_AND_ORIGINAL_PICKUP_BRANCH =
            "ReservationEntity.updateReservationsWithNewPickupBranchAndOriginalPickupBranch";
    // Finds non-INTER_LIBRARY reservations currently at :newBranchISIL whose original branch is
    // :oldBranchISIL.
    public static final String FETCH_RESERVATION_IDS_IN_STATES_WITH_ORIGINAL_PICKUP_BRANCH =
            "ReservationEntity.fetchReservationIdsInStatesWithOriginalPickupBranch";
    // :newBranchISIL is matched against originalPickupBranch, so this sends reservations back to
    // their original branch and clears the field. A reservation moved from A to B (original A)
    // returns to A with no original when called with A.
    public static final String UPDATE_RESERVATIONS_PICKUP_BRANCH_WITH_ORIGINAL_PICKUP_BRANCH =
            "ReservationEntity.updateReservationsPickupBranchWithOriginalPickupBranch";
    // Clears originalPickupBranch for the branch without moving any pickup branch.
    public static final String SET_ORIGINAL_PICKUP_BRANCH_NULL_FOR_BRANCH =
            "ReservationEntity.setOriginalPickupBranchNullForBranch";

    // Bulk update, so setLatestPickupDate is not called and latestPickupDateChanged is not raised
    // for these rows.
    public static final String UPDATE_RESERVATIONS_WITH_NEW_LATEST_PICKUP_DATE =
            "ReservationEntity.updateReservationsWithNewLatestPickupDate";
    // Returns loaner and id pairs for shelf reservations whose original branch is the given one.
    public static final String FETCH_RESERVATIONS_FOR_CHANGED_PICKUP_BRANCH_NOTIFICATION_ON_CLOSED_BRANCH =
            "ReservationEntity.fetchReservationsForChangedPickupBranchNotificationOnClosedBranch";
    // Both bounds are inclusive: activation dates from :bufferDate up to :activationDate are
    // returned.
    public static final String FETCH_RESERVATIONS_BY_ACTIVATION_DATE_PASSED =
            "ReservationEntity.fetchReservationsByActivationDatePassed";
    // Returns distinct record ids of all non-deleted reservations of the agency, in any state.
    public static final String FETCH_DISTINCT_RECORD_IDS_OF_MATERIALS_ON_AGENCY =
            "ReservationEntity.fetchDistinctRecordIdsOfMaterialsOnAgency";

    // Required before persist, since no constructor except the copy constructor sets it.
    @NotNull
    @Size(max = 36)
    @Column(name = "TransactionId", nullable = false)
    private String transactionId;

    // Checked by the AgencyIdVerifier listener registered on the class.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Can be null while recordIdToCreate holds the record for a reservation not yet linked.
    @Column(name = "RecordId")
    @Digits(integer = 19, fraction = 0)
    private Long recordId;

    @Column(name = "MaterialId")
    @Digits(integer = 19, fraction = 0)
    private Long materialId;

    @Column(name = "LoanerId")
    @Digits(integer = 19, fraction = 0)
    private Long loanerId;

    @Column(name = "Description")
    @Size(max = 250)
    private String description;

    // Stored as the enum name, so renaming a ReservationType constant breaks existing rows and the
    // JPQL literals above.
    @NotNull
    @Column(name = "Type", nullable = false)
    @Enumerated(EnumType.STRING)
    private ReservationType type;

    // Required on persist, but no constructor except the copy constructor sets it, so callers must
    // call setState first. Also stored by name.
    @NotNull
    @Column(name = "State", nullable = false)
    @Enumerated(EnumType.STRING)
    private ReservationState state;

    @Column(name = "FulfillmentDate")
    private LocalDateTime fulfillmentDate;

    // The successor in a chain; the ReservationRef column holds its Id. Cascade ALL means
    // persisting, merging or removing this entity does the same to the successor.
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "ReservationRef", referencedColumnName = "Id")
    private ReservationEntity nextReservation;

    // May be null; the queries above treat null queue numbers specially (ISNULL default, IS NOT
    // NULL filters, null-ordering).
    @Column(name = "QueueNumber")
    @Digits(integer = 10, fraction = 0)
    private Integer queueNumber;

    // Set automatically by the lifecycle callbacks whenever queueNumber differs from the snapshot.
    @Column(name = "QueueNumberChangedTime")
    private LocalDateTime queueNumberChangedTime;

    // Required; expiry queries compare it to the current date.
    @NotNull
    @Column(name = "DateOfInterest", nullable = false)
    private LocalDate dateOfInterest;

    // Compared by the activation queries; a null value keeps a PASSIVE reservation out of
    // FETCH_PASSIVE_RESERVATIONS_FOR_ACTIVATION.
    @Column(name = "SerialReservationActivationDate")
    private LocalDate serialReservationActivationDate;

    @Size(max = 4000)
    @Column(name = "Notes")
    private String notes;

    @NotNull
    @Column(name = "PickupBranchISIL", nullable = false)
    private BranchId pickupBranch;

    // isBeingProcessed treats this as an end time: the reservation counts as in progress only
    // while now is before it.
    @Column(name = "BeingProcessedTimeStamp")
    private LocalDateTime beingProcessedTimeStamp;

    @Column(name = "BeingProcessedPersonName")
    @Size(max = 255)
    private String beingProcessedPersonName;

    @Column(name = "LatestPickupDate")
    private LocalDate latestPickupDate;

    // The copy set aside for this reservation; several queries match reservations by either this
    // or materialId.
    @Column(name = "ReadyForPickupMaterialId")
    @Digits(integer = 19, fraction = 0)
    private Long readyForPickupMaterialId;

    @Column(name = "ReservationPickupInformation")
    @Size(max = 1000)
    private String reservationPickupInformation;

    @Column(name = "Classification")
    @Size(max = CLASSIFICATION_LENGTH)
    private String classification;

    // Stored in the ReservationMaterialType table keyed by ReservationId, one string row per
    // value, and loaded lazily on first access.
    @ElementCollection(fetch = FetchType.LAZY, targetClass = ParsedMaterialType.class)
    @CollectionTable(name = "ReservationMaterialType", joinColumns = @JoinColumn(name = "ReservationId"))
    @Column(name = "MaterialType")
    @Enumerated(EnumType.STRING)
    private List<ParsedMaterialType> materialTypes = new ArrayList<>();

    // Column names default to the field names. Blank values are turned into null by the setters,
    // which the null-safe query matches rely on.
    @Column
    @NullOrNotBlank
    @Size(max = 255)
    private String periodicalYear;

    @Column
    @NullOrNotBlank
    @Size(max = 255)
    private String periodicalVolume;

    @Column
    @NullOrNotBlank
    @Size(max = 255)
    private String periodicalNumber;

    @Column(name = "ExternalReservationNumber")
    @Size(max = 255)
    private String externalReservationNumber;

    @Column(name = "ExternalReservationSystem")
    @Size(max = 255)
    private String externalReservationSystem;

    // Wrapper Boolean with a FALSE default, so it holds a value unless a caller sets null, which
    // @NotNull then rejects on validation.
    @NotNull
    @Column(name = "ControlReservation")
    private Boolean controlReservation = Boolean.FALSE;

    @NotNull
    @Column(name = "DiscardReservation")
    private Boolean discardReservation = Boolean.FALSE;

    @NotNull
    @Column(name = "SpecialHandling")
    private Boolean specialHandling = Boolean.FALSE;

    // Written only by the lifecycle callbacks; there is no public setter.
    @Column(name = "StateChangedTime")
    private LocalDateTime stateChangedTime;

    // Remembers the branch a reservation was moved away from, so the branch-move queries can
    // restore it later.
    @Column(name = "OriginalPickupBranchISIL")
    private BranchId originalPickupBranch;

    @Column(name = "ActivationDate")
    private LocalDate activationDate;

    @Column(name = "EstimatedAvailableDate")
    private LocalDate estimatedAvailableDate;

    // Not persisted. The constructors below take a RecordId here instead of setting recordId.
    @Transient
    private RecordId recordIdToCreate;

    // The transient flags below start false on every loaded instance. They are raised only by
    // their setters and never reset by this class.
    @Transient
    private boolean dateOfInterestChanged;

    @Transient
    private boolean latestPickupDateChanged;

    // Not persisted; when unset, getBranchSpecificQueueNumber falls back to queueNumber.
    @Transient
    private Integer branchSpecificQueueNumber;

    // Snapshot fields written by postLoad and postUpdate and read by the change-time checks.
    @Transient
    private ReservationState oldState;

    @Transient
    private Integer oldQueueNumber;

    // Set only by the constructor that takes an amount; not persisted.
    @Transient
    private Integer noOfCopies;

    // Drives the hasPeriodicalData validation; not persisted.
    @Transient
    private boolean periodicalRecord;

    public ReservationEntity() {
    }

    // Copies this class's own fields into a new instance. The nextReservation reference is shared,
    // not cloned, while materialTypes gets a fresh list so the two entities can change their lists
    // independently. Fields inherited from AbstractGenIdtEntity are not assigned here.
    public ReservationEntity(ReservationEntity other) {
        this.transactionId = other.transactionId;
        this.agencyId = other.agencyId;
        this.recordId = other.recordId;
        this.materialId = other.materialId;
        this.loanerId = other.loanerId;
        this.description = other.description;
        this.type = other.type;
        this.state = other.state;
        this.fulfillmentDate = other.fulfillmentDate;
        this.nextReservation = other.nextReservation;
        this.queueNumber = other.queueNumber;
        this.queueNumberChangedTime = other.queueNumberChangedTime;
        this.dateOfInterest = other.dateOfInterest;
        this.serialReservationActivationDate = other.serialReservationActivationDate;
        this.notes = other.notes;
        this.pickupBranch = other.pickupBranch;
        this.beingProcessedTimeStamp = other.beingProcessedTimeStamp;
        this.beingProcessedPersonName = other.beingProcessedPersonName;
        this.latestPickupDate = other.latestPickupDate;
        this.readyForPickupMaterialId = other.readyForPickupMaterialId;
        this.reservationPickupInformation = other.reservationPickupInformation;
        this.classification = other.classification;
        this.materialTypes = new ArrayList<>();
        this.materialTypes.addAll(other.materialTypes);
        this.periodicalYear = other.periodicalYear;
        this.periodicalVolume = other.periodicalVolume;
        this.periodicalNumber = other.periodicalNumber;
        this.externalReservationNumber = other.externalReservationNumber;
        this.externalReservationSystem = other.externalReservationSystem;
        this.controlReservation = other.controlReservation;
        this.discardReservation = other.discardReservation;
        this.specialHandling = other.specialHandling;
        this.stateChangedTime = other.stateChangedTime;
        this.recordIdToCreate = other.recordIdToCreate;
        this.dateOfInterestChanged = other.dateOfInterestChanged;
        this.branchSpecificQueueNumber = other.branchSpecificQueueNumber;
        this.oldState = other.oldState;
        this.originalPickupBranch = other.originalPickupBranch;
        this.activationDate = other.activationDate;
        this.estimatedAvailableDate = other.estimatedAvailableDate;


    }

    // Delegates with notes = null. Like the other constructors it leaves state, transactionId and
    // recordId unset.
    public ReservationEntity(AgencyId agencyId, RecordId recordIdToCreate, Long loanerId, ReservationType type,
            BranchId pickupBranch, LocalDate dateOfInterest) {
        this(agencyId, recordIdToCreate, loanerId, type, pickupBranch, dateOfInterest, null);
    }

    public ReservationEntity(AgencyId agencyId, RecordId recordIdToCreate, Long loanerId, ReservationType type,
            BranchId pickupBranch, LocalDate dateOfInterest, String notes) {
        this.agencyId = agencyId;
        this.recordIdToCreate = recordIdToCreate;
        this.loanerId = loanerId;
        this.type = type;
        this.pickupBranch = pickupBranch;
        this.dateOfInterest = dateOfInterest;
        this.notes = notes;
    }

    public ReservationEntity(AgencyId agencyId, RecordId recordIdToCreate, Long loanerId, ReservationType type,
            BranchId pickupBranch, LocalDate dateOfInterest, String notes, LocalDate activationDate) {
        this.agencyId = agencyId;
        this.recordIdToCreate = recordIdToCreate;
        this.loanerId = loanerId;
        this.type = type;
        this.pickupBranch = pickupBranch;
        this.dateOfInterest = dateOfInterest;
        this.notes = notes;
        this.activationDate = activationDate;
    }

    // Builds a reservation that may name a specific copy through materialId. The amount goes into
    // the transient noOfCopies, and the primitive controlReservation is boxed.
    @SuppressWarnings("squid:S00107")
    public ReservationEntity(AgencyId agencyId, RecordId recordIdToCreate, Long loanerId, ReservationType type,
            Integer amount,
            boolean controlReservation, BranchId pickupBranch, LocalDate dateOfInterest, String notes,
            Long materialId) {
        this.agencyId = agencyId;
        this.recordIdToCreate = recordIdToCreate;
        this.loanerId = loanerId;
        this.type = type;
        this.noOfCopies = amount;
        this.controlReservation = controlReservation;
        this.pickupBranch = pickupBranch;
        this.dateOfInterest = dateOfInterest;
        this.notes = notes;
        this.materialId = materialId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ReservationType getType() {
        return type;
    }

    public void setType(ReservationType type) {
        this.type = type;
    }

    public ReservationState getState() {
        return state;
    }

    // Leaving ACTIVE always clears estimatedAvailableDate, even when moving to DELETED. The state
    // is assigned before the DELETED check, so the delete() call below finds getState() already
    // DELETED and does not call back. That ordering ends the mutual recursion.
    public void setState(ReservationState state) {
        if (this.state == ReservationState.ACTIVE && state != this.state) {
            setEstimatedAvailableDate(null);
        }
        this.state = state;
        if (state == ReservationState.DELETED && !isDeleted()) {
            delete();
        }
    }

    // After super.delete(), moves state to DELETED unless it already is; together with setState
    // this makes both entry points end in the same deleted state.
    @Override
    public void delete() {
        super.delete();
        if (getState() != ReservationState.DELETED) {
            setState(ReservationState.DELETED);
        }
    }

    public LocalDateTime getFulfillmentDate() {
        return fulfillmentDate;
    }

    public void setFulfillmentDate(LocalDateTime fulfillmentDate) {
        this.fulfillmentDate = fulfillmentDate;
    }

    public ReservationEntity getNextReservation() {
        return nextReservation;
    }

    public void setNextReservation(ReservationEntity nextReservation) {
        this.nextReservation = nextReservation;
    }

    // Walks the chain past successors whose state is in ReservationState.finalStates() and returns
    // the first other one, or null at the end. With this → B (FULFILLED) → C (ACTIVE), it returns
    // C.
    public ReservationEntity findNextInChainToActivate() {
        ReservationEntity next = nextReservation;
        while (next != null && next.getState().in(ReservationState.finalStates())) {
            next = next.getNextReservation();
        }
        return next;
    }

    public Integer getQueueNumber() {
        return queueNumber;
    }

    public void setQueueNumber(Integer queueNumber) {
        this.queueNumber = queueNumber;
    }

    public LocalDateTime getQueueNumberChangedTime() {
        return queueNumberChangedTime;
    }

    public void setQueueNumberChangedTime(LocalDateTime queueNumberChangedTime) {
        this.queueNumberChangedTime = queueNumberChangedTime;
    }

    // Falls back to the global queueNumber when no branch position was set;
    // isBranchSpecificQueueNumberSet tells the two cases apart.
    public Integer getBranchSpecificQueueNumber() {
        return branchSpecificQueueNumber != null ? branchSpecificQueueNumber : queueNumber;
    }

    public void setBranchSpecificQueueNumber(Integer branchSpecificQueueNumber) {
        this.branchSpecificQueueNumber = branchSpecificQueueNumber;
    }

    public boolean isBranchSpecificQueueNumberSet() {
        return this.branchSpecificQueueNumber != null;
    }

    public LocalDate getDateOfInterest() {
        return dateOfInterest;
    }

    // Raises the flag only when a previous non-null value is replaced by a different one, so the
    // first assignment never counts. Setting the date back to its old value leaves the flag
    // raised.
    public void setDateOfInterest(LocalDate dateOfInterest) {
        if (this.dateOfInterest != null && !Objects.equals(dateOfInterest, this.dateOfInterest)) {
            dateOfInterestChanged = true;
        }
        this.dateOfInterest = dateOfInterest;
    }

    public LocalDate getSerialReservationActivationDate() {
        return serialReservationActivationDate;
    }

    public void setSerialReservationActivationDate(LocalDate serialReservationActivationDate) {
        this.serialReservationActivationDate = serialReservationActivationDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public BranchId getPickupBranch() {
        return pickupBranch;
    }

    public void setPickupBranch(BranchId pickupBranch) {
        this.pickupBranch = pickupBranch;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public LocalDateTime getBeingProcessedTimeStamp() {
        return beingProcessedTimeStamp;
    }

    public void setBeingProcessedTimeStamp(LocalDateTime beingProcessedTimeStamp) {
        this.beingProcessedTimeStamp = beingProcessedTimeStamp;
    }

    public String getBeingProcessedPersonName() {
        return beingProcessedPersonName;
    }

    public void setBeingProcessedPersonName(String beingProcessedPersonName) {
        this.beingProcessedPersonName = beingProcessedPersonName;
    }

    public LocalDate getLatestPickupDate() {
        return latestPickupDate;
    }

    // Same rule as setDateOfInterest: replacing D with D+1 or with null raises the flag, and
    // setting it from null does not.
    public void setLatestPickupDate(LocalDate latestPickupDate) {
        if (null != this.latestPickupDate && !Objects.equals(latestPickupDate, this.latestPickupDate)) {
            latestPickupDateChanged = true;
        }
        this.latestPickupDate = latestPickupDate;
    }

    public Long getReadyForPickupMaterialId() {
        return readyForPickupMaterialId;
    }

    public void setReadyForPickupMaterialId(Long readyForPickupMaterialId) {
        this.readyForPickupMaterialId = readyForPickupMaterialId;
    }

    public String getReservationPickupInformation() {
        return reservationPickupInformation;
    }

    public void setReservationPickupInformation(String reservationPickupInformation) {
        this.reservationPickupInformation = reservationPickupInformation;
    }

    public String getClassification() {
        return classification;
    }

    // StringUtils.left keeps at most 255 characters and passes null through, so a 300-character
    // value is stored as its first 255.
    public void setClassification(String classification) {
        this.classification = StringUtils.left(classification, CLASSIFICATION_LENGTH);
    }

    public List<ParsedMaterialType> getMaterialTypes() {
        return materialTypes;
    }

    // Stores a copy, so later changes to the caller's list do not reach the entity. A null
    // argument stores null rather than an empty list.
    public void setMaterialTypes(List<ParsedMaterialType> materialTypes) {
        this.materialTypes = (materialTypes == null ? null : new ArrayList<>(materialTypes));
    }

    public RecordId getRecordIdToCreate() {
        return recordIdToCreate;
    }

    public void setRecordIdToCreate(RecordId recordIdToCreate) {
        this.recordIdToCreate = recordIdToCreate;
    }

    public String getExternalReservationSystem() {
        return externalReservationSystem;
    }

    public void setExternalReservationSystem(String externalReservationSystem) {
        this.externalReservationSystem = externalReservationSystem;
    }

    public String getExternalReservationNumber() {
        return externalReservationNumber;
    }

    public void setExternalReservationNumber(String externalReservationNumber) {
        this.externalReservationNumber = externalReservationNumber;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }

    // Blank input such as "" or "  " becomes null, matching @NullOrNotBlank and the null-safe
    // issue matching in the queries. The other two periodical setters follow the same rule.
    public void setPeriodicalYear(String periodicalYear) {
        this.periodicalYear = StringUtils.isBlank(periodicalYear) ? null : periodicalYear;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public void setPeriodicalVolume(String periodicalVolume) {
        this.periodicalVolume = StringUtils.isBlank(periodicalVolume) ? null : periodicalVolume;
    }

    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    public void setPeriodicalNumber(String periodicalNumber) {
        this.periodicalNumber = StringUtils.isBlank(periodicalNumber) ? null : periodicalNumber;
    }

    public BranchId getOriginalPickupBranch() {
        return originalPickupBranch;
    }

    public void setOriginalPickupBranch(BranchId originalPickupBranch) {
        this.originalPickupBranch = originalPickupBranch;
    }

    // True only while the current time is strictly before the stored timestamp; a null or past
    // timestamp means not being processed.
    public boolean isBeingProcessed() {
        if (beingProcessedTimeStamp == null) {
            return false;
        }
        return CiceroDateTime.now().isBefore(beingProcessedTimeStamp);
    }

    public boolean isSupplyingAgencyReservation() {
        return isSupplyingAgencyReservation(externalReservationNumber, type);
    }

    // Same condition the supplying-agency queries use: an external number is present and the type
    // is NORMAL.
    public static boolean isSupplyingAgencyReservation(String externalReservationNumber, ReservationType type) {
        return externalReservationNumber != null && type == ReservationType.NORMAL;
    }

    public boolean isRequestingAgencyReservation() {
        return isRequestingAgencyReservation(type);
    }

    // INTER_LIBRARY is the only type that counts as a requesting-agency reservation; many queries
    // above exclude exactly this type.
    public static boolean isRequestingAgencyReservation(ReservationType type) {
        return type == ReservationType.INTER_LIBRARY;
    }

    public boolean isSerialReservation() {
        return getType() != null && getType() == ReservationType.SERIAL;
    }

    public boolean isParallelReservation() {
        return getType() != null && getType() == ReservationType.PARALLEL;
    }

    public boolean isNormalReservation() {
        return getType() != null && getType() == ReservationType.NORMAL;
    }

    // Returns the wrapper, so it can be null if a caller set null.
    public Boolean isControlReservation() {
        return controlReservation;
    }

    // True when the reservation names a specific copy; false means any copy of the record can
    // satisfy it.
    public boolean isReservationOfSpecificMaterial() {
        return getMaterialId() != null;
    }

    public void setControlReservation(Boolean controlReservation) {
        this.controlReservation = controlReservation;
    }

    public Boolean isSpecialHandling() {
        return specialHandling;
    }

    public void setSpecialHandling(Boolean specialHandling) {
        this.specialHandling = specialHandling;
    }

    public boolean isDateOfInterestChanged() {
        return dateOfInterestChanged;
    }

    public boolean isLatestPickupDateChanged() {
        return latestPickupDateChanged;
    }

    public LocalDateTime getStateChangedTime() {
        return stateChangedTime;
    }

    public boolean isPeriodicalRecord() {
        return periodicalRecord;
    }

    public void setPeriodicalRecord(boolean periodicalRecord) {
        this.periodicalRecord = periodicalRecord;
    }

    // Always passes when periodicalRecord is false. Otherwise it requires isPeriodical() to be
    // true, so a reservation on a periodical record without issue data fails validation with the
    // given message key.
    @AssertTrue(message = "{com.lorrovik.dl.validation.material.hasperiodicaldata}")
    public boolean hasPeriodicalData() {
        return !periodicalRecord || this.isPeriodical();
    }

    public Integer getNoOfCopies() {
        return noOfCopies;
    }

    public void setNoOfCopies(Integer noOfCopies) {
        this.noOfCopies = noOfCopies;
    }

    public LocalDate getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(LocalDate activationDate) {
        this.activationDate = activationDate;
    }

    public LocalDate getEstimatedAvailableDate() {
        return estimatedAvailableDate;
    }

    // setState also calls this with null whenever a reservation leaves ACTIVE.
    public void setEstimatedAvailableDate(LocalDate estimatedAvailableDate) {
        this.estimatedAvailableDate = estimatedAvailableDate;
    }

    // Returns the wrapper; the count queries treat a null value the same as false.
    public Boolean isDiscardReservation() {
        return discardReservation;
    }

    public void setDiscardReservation(Boolean discardReservation) {
        this.discardReservation = discardReservation;
    }

}
