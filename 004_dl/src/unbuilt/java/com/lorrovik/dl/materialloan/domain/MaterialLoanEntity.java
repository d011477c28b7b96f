/*
 * Maps one loan of a material to a loaner as a JPA entity and declares the JPQL named queries that
 * other code runs against it. Queries are found by the string constants on the class and in Names,
 * or through the NamedQuery enum, and they bind parameters named by the PARAM_ constants or by
 * literal names in the query text. Most queries skip soft-deleted rows and pick loans by status
 * group: active (LENDOUT, RENEWED, SUSPENDED), sometimes widened with one or both lost statuses,
 * or ended (RETURNED, MATERIAL_LOST). On a loaded entity, status changes go through setStatus or
 * setStatusWithDate, which also stamp statusDate, renewalDate, suspendedTime and returnedDate. Two
 * bulk updates, anonymization and suspension, instead change rows directly in the database.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/** JPA Material Loan Entity */
@Entity(name = "MaterialLoan")
@Table
@NamedQueries({
    // The status lists repeat across queries and differ on purpose. "Not returned" sets that
    // include MATERIAL_LOST or MATERIAL_LOST_NOT_PAID also count lost items, while the
    // "ExcludingLost" and reminder queries keep only LENDOUT, RENEWED and SUSPENDED. When a status
    // is added or removed, each list must be checked separately. Nearly every query filters
    // deleted = false so soft-deleted loans stay invisible.
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchNotReturnedByMaterialId,
            query =
                    "SELECT m FROM MaterialLoan m WHERE m.materialId = :"
                            + MaterialLoanEntity.PARAM_MATERIAL_ID
                            + " and m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + " AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchNotReturnedByMaterialIdExcludingLostStateId,
            query =
                    "SELECT m FROM MaterialLoan m WHERE m.materialId = :"
                            + MaterialLoanEntity.PARAM_MATERIAL_ID
                            + " and m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + " AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchNotReturnedByMaterialIdsExcludingLostStateId,
            query =
                    "SELECT m FROM MaterialLoan m WHERE m.materialId IN (:"
                            + MaterialLoanEntity.PARAM_MATERIAL_IDs
                            + ") and m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + " AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoansNotReturnedByLoanerId,
            query =
                    "SELECT m FROM MaterialLoan m WHERE m.loanerId = :"
                            + MaterialLoanEntity.PARAM_LOANER_ID
                            + " AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThan,
            query =
                    "SELECT m.id FROM MaterialLoan m WHERE m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + " AND m.returnDate < :date AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThanAndYoungerThan,
            query =
                    "SELECT m.id FROM MaterialLoan m WHERE m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + " AND m.returnDate < :date AND m.returnDate > :referenceDate AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoanIdsForReturnDateExceededReminder,
            query =
                    "SELECT NEW com.lorrovik.dl.materialloan.api.MaterialLoanIdPOJO(m.loanerId, m.id) FROM MaterialLoan m WHERE m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + " AND m.returnDate < :returnDate AND m.loanerId IS NOT NULL AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                            + ") AND NOT EXISTS (SELECT 1 FROM MaterialLoanReminder r WHERE r.materialLoan = m.id AND r.returnDate = m.returnDate AND r.type = :type)"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoanIdsForReturnDateApproachingReminder,
            query =
                    "SELECT NEW com.lorrovik.dl.materialloan.api.MaterialLoanIdPOJO(m.loanerId, m.id) FROM MaterialLoan m WHERE m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + " AND m.returnDate between :today and :reminderWindow AND m.loanerId IS NOT NULL AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                            + ") AND NOT EXISTS (SELECT 1 FROM MaterialLoanReminder r WHERE r.materialLoan = m.id AND r.returnDate = m.returnDate AND r.type = 'RETURN_DATE_APPROACHING')"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.FETCH_MATERIAL_LOAN_IDS_FOR_HOMEBOUND_DELIVERY_DATE_APPROACHING_REMINDER,
            query =
                    "SELECT NEW com.lorrovik.dl.materialloan.api.MaterialLoanIdPOJO(m.loanerId, m.id) FROM MaterialLoan m WHERE m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + " AND m.loanerId IN (:loanerIds)"
                            + "AND m.deleted = false AND m.loanTime > :previousDeliveryDate AND m.status = "
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT "),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoansByIds,
            query = "SELECT m FROM MaterialLoan m WHERE m.id IN (:" + MaterialLoanEntity.PARAM_MATERIAL_LOAN_IDS + ") AND m.deleted = false"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchNotReturnedMaterialLoansByAgencyAndMaterialIds,
            query =
                    "SELECT m FROM MaterialLoan m WHERE m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + " AND m.materialId IN (:"
                            + MaterialLoanEntity.PARAM_MATERIAL_IDs
                            + ") AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchNumberOfNonReturnedMaterialLoansByLoaner,
            query =
                    "SELECT count(m) as c FROM MaterialLoan m WHERE m.loanerId = :"
                            + MaterialLoanEntity.PARAM_LOANER_ID
                            + " AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchPrimaryLoanersWithActiveLoans,
            query =
                    "SELECT m.primaryLoanerId FROM MaterialLoan m WHERE m.primaryLoanerId IN (:"
                            + MaterialLoanEntity.PARAM_LOANER_IDS
                            + ") AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchLoanersWithActiveLoansLoanerId,
            query =
                    "SELECT m.loanerId FROM MaterialLoan m WHERE m.loanerId IN (:"
                            + MaterialLoanEntity.PARAM_LOANER_IDS
                            + ") AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID"
                            + ")"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.fetchNextReturnDateByLoaner, query =
            "SELECT min(m.returnDate) FROM MaterialLoan m WHERE m.loanerId = :"
                    + MaterialLoanEntity.PARAM_LOANER_ID
                    + " AND m.returnDate >= :today AND m.deleted = false AND m.status IN ("
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED" + ") "),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.fetchNumberOfLateMaterialsByLoaner, query =
            "SELECT count(m) FROM MaterialLoan m WHERE m.loanerId = :"
                    + MaterialLoanEntity.PARAM_LOANER_ID
                    + " AND m.returnDate < :today AND m.deleted = false AND m.status IN ("
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID" + ")"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.fetchNumberOfLoans, query =
            "SELECT count(m) FROM MaterialLoan m WHERE m.agencyId = :"
                    + MaterialLoanEntity.PARAM_AGENCY_ID + " and m.materialId = :" + MaterialLoanEntity.PARAM_MATERIAL_ID + " AND m.deleted = false"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.fetchTotalNumberOfLoansByMaterialIds, query =
            "SELECT new com.lorrovik.dl.materialloan.api.LoanCountByMaterial(m.materialId, (count(m) + sum(m.numberOfRenewals))) "
                    + "FROM MaterialLoan m WHERE m.agencyId = :"
                    + MaterialLoanEntity.PARAM_AGENCY_ID
                    + " and m.materialId IN (:"
                    + MaterialLoanEntity.PARAM_MATERIAL_IDs
                    + ")"
                    + " AND m.deleted = false "
                    + "GROUP BY m.materialId"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.fetchNumberOfRenewals, query =
            "SELECT SUM(m.numberOfRenewals) FROM MaterialLoan m WHERE m.agencyId = :"
                    + MaterialLoanEntity.PARAM_AGENCY_ID + " and m.materialId = :" + MaterialLoanEntity.PARAM_MATERIAL_ID + " AND m.deleted = false"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchActiveByLibraryAndLoanerId,
            query =
                    "SELECT m FROM MaterialLoan m WHERE m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + " and m.loanerId = :"
                            + MaterialLoanEntity.PARAM_LOANER_ID
                            + " AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchActiveLoansOnBooking,
            query =
                    "SELECT m FROM MaterialLoan m WHERE m.bookingId = :bookingId AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.countActiveLoansOnBooking,
            query =
                    "SELECT COUNT(m) FROM MaterialLoan m WHERE m.bookingId = :bookingId AND m.deleted = false AND m.status IN ("
                            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                            + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.countActiveLoansByBookings,
            query = "SELECT m.bookingId, COUNT(m) FROM MaterialLoan m "
                    + "WHERE m.bookingId IN :bookingIds "
                    + "    AND m.deleted = false "
                    + "    AND m.status IN ("
                    + "    "
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT,    com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED,    com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                    + ") GROUP BY m.bookingId"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.materialLoansOwnedByLoaner,
            query =
                    "SELECT m.id FROM MaterialLoan m WHERE m.agencyId = :"
                            + MaterialLoanEntity.PARAM_AGENCY_ID
                            + "   AND (m.loanerId = :"
                            + MaterialLoanEntity.PARAM_LOANER_ID
                            + " OR m.primaryLoanerId = :"
                            + MaterialLoanEntity.PARAM_LOANER_ID
                            + ")"
                            + "   AND m.id IN :"
                            + MaterialLoanEntity.PARAM_MATERIAL_LOAN_IDS
                            + " AND m.deleted = false"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.materialLoansByIds,
            query = "SELECT m FROM MaterialLoan m WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID + " AND m.id IN :" + MaterialLoanEntity.PARAM_MATERIAL_LOAN_IDS
                    + " AND m.deleted = false"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchLoansForAnonymization,
            query = "SELECT NEW com.lorrovik.dl.materialloan.api.MaterialLoanForAnonymization("
                    + "       ml.id,"
                    + "       ml.loanerId,"
                    + "       ml.materialId,"
                    + "       ml.agencyId,"
                    + "       ml.loanTime,"
                    + "       ml.returnDate,"
                    + "       ml.returnedDate,"
                    + "       ml.statusDate,"
                    + "       ml.status"
                    + "    ) "
                    + "    FROM MaterialLoan ml "
                    + "    WHERE ml.agencyId = :"
                    + MaterialLoanEntity.PARAM_AGENCY_ID
                    + " AND ml.loanerId IS NOT NULL AND ((ml.status = "
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST"
                    + " AND ml.statusDate < :"
                    + MaterialLoanEntity.PARAM_MAX_STATUS_TIME
                    + ")"
                    + " OR (ml.status = "
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RETURNED"
                    + " AND ml.returnedDate < :"
                    + MaterialLoanEntity.PARAM_MAX_RETURNED_DATE
                    + "))"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.anonymizeMaterialLoans,
            query = "UPDATE MaterialLoan "
                    + "SET loanerId = null, "
                    + "primaryLoanerId = null, "
                    + "version = version + 1, "
                    + "auditTrail.modifiedTime = :"
                    + MaterialLoanEntity.MODIFIED_TIME_PARAM
                    + ", "
                    + "auditTrail.modifiedBy = :"
                    + MaterialLoanEntity.MODIFIED_BY_PARAM
                    + " "
                    + "WHERE id IN (:"
                    + MaterialLoanEntity.PARAM_MATERIAL_LOAN_IDS
                    + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoanByExternalReservationNumber,
            query = "SELECT m FROM MaterialLoan m WHERE m.agencyId = :"
                    + MaterialLoanEntity.PARAM_AGENCY_ID
                    + " AND m.externalReservationNumber = :"
                    + MaterialLoanEntity.PARAM_EXTERNAL_RESERVATION_NUMBER
                    + " AND m.deleted = false"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoanByFulfillReservationId,
            query = "SELECT m FROM MaterialLoan m WHERE m.fulfillReservationId = :"
                    + MaterialLoanEntity.PARAM_FULFILL_RESERVATION_ID
                    + " AND m.deleted = false"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchFulfillReservationIdsWithActiveLoan,
            query = "SELECT DISTINCT m.fulfillReservationId FROM MaterialLoan m WHERE m.fulfillReservationId IN :"
                    + MaterialLoanEntity.PARAM_FULFILL_RESERVATION_IDS
                    + " AND m.deleted = false AND m.status IN ("
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                    + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoanMaterialIdsForLoaner,
            query = "SELECT DISTINCT m.materialId FROM MaterialLoan m WHERE m.loanerId = :"
                    + MaterialLoanEntity.PARAM_LOANER_ID
                    + " AND m.deleted = false"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchLatestLoanByLoanerAndMaterial,
            query = "SELECT ml FROM MaterialLoan ml "
                    + "WHERE ml.id = ("
                    + "SELECT MAX(ml2.id) FROM MaterialLoan ml2 "
                    + "WHERE ml2.materialId = :"
                    + MaterialLoanEntity.PARAM_MATERIAL_ID
                    + " and ml2.deleted = false "
                    + "and (ml2.loanerId = :"
                    + MaterialLoanEntity.PARAM_LOANER_ID
                    + " OR ml2.primaryLoanerId = :"
                    + MaterialLoanEntity.PARAM_LOANER_ID
                    + ")"
                    + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchNotReturnedLoanByLoanerAndMaterial,
            query = "SELECT m FROM MaterialLoan m WHERE m.loanerId = :"
                    + MaterialLoanEntity.PARAM_LOANER_ID
                    + " AND m.materialId = :"
                    + MaterialLoanEntity.PARAM_MATERIAL_ID
                    + " AND m.deleted = false AND m.status IN ("
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID"
                    + ")"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoansByLoanerId,
            query = "SELECT m FROM MaterialLoan m WHERE m.loanerId = :" + MaterialLoanEntity.PARAM_LOANER_ID + " AND m.deleted = false"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoansByLoanerIds,
            query = "SELECT m FROM MaterialLoan m WHERE m.loanerId IN (:" + MaterialLoanEntity.PARAM_LOANER_IDS + ") AND m.deleted = false"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMostLoanedRecordIdsAndMaterialIdsInPeriodNoBookings,
            query = "SELECT NEW com.lorrovik.dl.materialloan.domain.LoanedRecordIdAndMaterialId(m.recordId, m.materialId, count(m)) "
                    + "FROM MaterialLoan m WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID + " AND m.loanTime > :" + MaterialLoanEntity.PARAM_LOAN_TIME
                    + " AND m.bookingId IS NULL AND m.deleted = false GROUP BY m.recordId, m.materialId"),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchNotAnonymizedMaterialLoansByIds,
            query = "SELECT m FROM MaterialLoan m WHERE m.id in (:materialIds) AND (m.loanerId IS NOT NULL OR m.primaryLoanerId IS NOT NULL) "
                    + "AND m.deleted = false"
    ),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoansByRecordId,
            query = "SELECT m FROM MaterialLoan m WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID + " AND m.recordId = :" + MaterialLoanEntity.PARAM_RECORD_ID
                    + " AND m.deleted = false "
    ),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.countMaterialLoansWithRecordId,
            query = "SELECT count(m) FROM MaterialLoan m WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID + " AND m.recordId = :" + MaterialLoanEntity.PARAM_RECORD_ID + " AND m.deleted = false "
    ),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchActiveMaterialLoansForRecordIdAndLoanerId,
            query = "SELECT m FROM MaterialLoan m "
                    + "WHERE m.recordId = :" + MaterialLoanEntity.PARAM_RECORD_ID
                    + " AND m.loanerId = :" + MaterialLoanEntity.PARAM_LOANER_ID
                    + " AND m.status IN (" + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID" + ")"
                    + " AND m.deleted = false "
    ),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchActiveMaterialLoansByLoanerIds,
            query = "SELECT m FROM MaterialLoan m "
                    + "WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID
                    + " AND m.loanerId in (:" + MaterialLoanEntity.PARAM_LOANER_IDS + ")"
                    + " AND m.status IN (" + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID" + ")"
                    + " AND m.deleted = false"
    ),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoansInEndStateOwnedByLoanerIds,
            query = "SELECT m FROM MaterialLoan m "
                    + "WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID
                    + " AND m.loanerId in (:" + MaterialLoanEntity.PARAM_LOANER_IDS + ")"
                    + " AND m.status IN (" + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RETURNED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST" + ")"
                    + " AND m.deleted = false"
    ),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchMaterialLoansInEndStateByPrimaryLoanerIds,
            query = "SELECT m FROM MaterialLoan m "
                    + "WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID
                    + " AND m.primaryLoanerId in (:" + MaterialLoanEntity.PARAM_LOANER_IDS + ")"
                    + " AND m.status IN (" + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RETURNED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST" + ")"
                    + " AND m.deleted = false"
    ),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.fetchActiveMaterialLoansByPrimaryLoanerIds,
            query = "SELECT m FROM MaterialLoan m "
                    + "WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID
                    + " AND m.primaryLoanerId in (:" + MaterialLoanEntity.PARAM_LOANER_IDS + ")"
                    + " AND m.status IN (" + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID" + ")"
                    + " AND m.deleted = false"
    ),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.Names.FETCH_MATERIAL_IDS_OF_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID,
            query = "SELECT m.materialId FROM MaterialLoan m WHERE m.loanerId = :"
                    + MaterialLoanEntity.PARAM_LOANER_ID
                    + " AND m.deleted = false AND m.status IN ("
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID"
                    + ")"
    ),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_LOAN_REMINDER_IDS_FOR_MATERIAL_LOAN_IDS, query = "SELECT m.id FROM MaterialLoanReminder m WHERE m.materialLoan.id IN (:ids)"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_TRANSACTION_IDS_FOR_AGENCY, query = "SELECT t.id FROM Transactions t WHERE t.agencyId = :agencyId"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_LOAN_IDS_FOR_AGENCY_ID, query = "SELECT m.id FROM MaterialLoan m WHERE m.agencyId = :agencyId"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_IDS_OF_LATE_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID, query =
            "SELECT m.materialId FROM MaterialLoan m WHERE m.loanerId = :"
                    + MaterialLoanEntity.PARAM_LOANER_ID
                    + " AND m.returnDate < :today"
                    + " AND m.deleted = false AND m.status IN ("
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID" + ")"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_RETURN_DATE_FOR_NOT_RETURNED_BY_MATERIAL_IDS_EXCLUDING_LOST_STATE_ID, query =
            "SELECT m.materialId, m.returnDate FROM MaterialLoan m WHERE m.materialId IN (:" + MaterialLoanEntity.PARAM_MATERIAL_IDs
                    + ") and m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID
                    + " AND m.deleted = false AND m.status IN (" + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED" + ")"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_IDS_AND_RETURN_DATE, query =
            "SELECT m FROM MaterialLoan m WHERE m.loanerId in (:" + MaterialLoanEntity.PARAM_LOANER_IDS + ") "
                    + "AND m.returnDate < :newReturnDate "
                    + "AND m.deleted = false AND m.status IN ("
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED" + ") "
    ),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY, query =
            "SELECT distinct m.id from MaterialLoan m WHERE m.agencyId= :agencyId"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_LOANS_FOR_EXPORT, query = "SELECT new com.lorrovik.dl.importexport.domain.MaterialLoanExportDto"
            + "(ml.id, ml.loanTime, ml.returnDate, ml.returnedDate, ml.status, ml.loanerId, ml.materialId, auditTrail.createdBy, auditTrail.modifiedBy) "
            + "from MaterialLoan ml WHERE ml.id in (:ids)"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_LOAN_STATISTICS, query = "SELECT mlsd from MaterialLoanStatisticsData mlsd where mlsd.loanId in (:ids)"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIAL_IDS, query =
            "SELECT m from MaterialLoan m WHERE m.agencyId= :agencyId and m.materialId in (:" + MaterialLoanEntity.PARAM_MATERIAL_IDs + ")"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_INACTIVE_LOANS_BY_LIBRARY_AND_LOANER_ID, query =
            "SELECT m from MaterialLoan m WHERE m.agencyId= :" + MaterialLoanEntity.PARAM_AGENCY_ID
                    + " and m.loanerId= :" + MaterialLoanEntity.PARAM_LOANER_ID + " AND m.status IN ("
                    + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RETURNED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST" + ")"),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.SUSPEND_MATERIAL_LOANS_WITH_ID, query =
            "UPDATE MaterialLoan m "
            + "SET m.returnDate = :newReturnDate, m.status = " + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED" + ", "
            + "m.suspendedTime = :suspendedTime, "
            + "m.statusDate = (CASE WHEN (Status = 'SUSPENDED') THEN StatusDate ELSE :statusDate END), "
            + "m.version = m.version + 1, "
            + "m.auditTrail.modifiedTime = :modifiedTime, "
            + "m.auditTrail.modifiedBy = :modifiedBy "
            + "WHERE m.id in (:ids)"
    ),
    @javax.persistence.NamedQuery(
    name = MaterialLoanEntity.Names.FETCH_LOANER_AND_MATERIAL_LOAN_IDS_NOT_RETURNED_WHERE_RETURN_DATE_IS_LESS_THAN,
    query = "SELECT new com.lorrovik.dl.materialloan.api.MaterialLoanIdPOJO(m.loanerId, m.id) FROM MaterialLoan m "
            + "WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID + " "
            + "AND m.returnDate < :date "
            + "AND m.deleted = false "
            + "AND m.status IN (" + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED" + ") "
            + "AND m.loanerId IS NOT NULL "
            + "ORDER BY m.loanerId ASC, m.returnDate ASC"
    ),
    @javax.persistence.NamedQuery(
    name = MaterialLoanEntity.Names.COUNT_MATERIAL_LOANS_BY_RECORD_ID_IN_PERIOD,
    query = "SELECT COUNT(m) FROM MaterialLoan m "
            + "WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID + " "
            + "AND m.recordId = :" + MaterialLoanEntity.PARAM_RECORD_ID + " "
            + "AND (:startDate IS NULL OR m.loanTime >= :startDate) "
            + "AND (:endDate IS NULL OR m.loanTime <= :endDate)"
    ),
    @javax.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_ALL_ACTIVE_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIALIDS, query =
            "SELECT m from MaterialLoan m WHERE m.agencyId = :agencyId and m.materialId in (:materialIds)"
            + "AND m.deleted = false AND m.status IN ("
            + "com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
            + ")"
            + "ORDER BY m.loanerId ASC, m.returnDate ASC"
    ),
    @javax.persistence.NamedQuery(
            name = MaterialLoanEntity.Names.FETCH_LOANS_FOR_BOKBASEN_REPORT,
            query = "SELECT m FROM MaterialLoan m "
                    + "WHERE m.agencyId = :" + MaterialLoanEntity.PARAM_AGENCY_ID + " "
                    + "AND m.auditTrail.createdTime >= :from "
                    + "AND m.auditTrail.createdTime < :to "
                    + "AND m.deleted = false "
                    + "AND m.recordId IS NOT NULL ")
    })
@EntityListeners(AgencyIdVerifier.class)
public class MaterialLoanEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Names of the named queries declared on this class. Each constant must match the annotation
    // name exactly, because lookups by name fail at runtime and not at compile time. Note that
    // fetchActiveByLibraryAndLoanerId maps to a name spelled
    // "fetchActiveLoansByLibraryAndLoanerId".
    private static final long serialVersionUID = 1211565101356632300L;
    // Binds the booking by the literal parameter name bookingId. Only LENDOUT, RENEWED and
    // SUSPENDED count as active here, so a booking whose loans are all lost, lost-not-paid or
    // returned yields an empty list.
    public static final String fetchActiveLoansOnBooking = "MaterialLoanEntity.fetchActiveLoansOnBooking";
    // Counts the same rows that fetchActiveLoansOnBooking returns, so a caller can test one
    // booking for active loans without loading entities. The result is a Long, and it is 0 when
    // nothing matches.
    public static final String countActiveLoansOnBooking = "MaterialLoanEntity.countActiveLoansOnBooking";
    // Returns Object[] rows of booking id and count, grouped by booking, for the collection bound
    // as bookingIds. A booking with no active loan produces no row at all rather than a count of
    // 0, so a caller building a map must default missing keys to zero. For example, bookings 1, 2
    // and 3, where only booking 2 has three active loans, give the single row [2, 3].
    public static final String countActiveLoansByBookings = "MaterialLoanEntity.countActiveLoansByBookings";
    // Agency-scoped list form of the active-loan lookup by material. The materialIds collection is
    // matched with IN, and lost loans of either kind are left out.
    public static final String fetchNotReturnedMaterialLoansByAgencyAndMaterialIds =
            "MaterialLoanEntity.fetchNotReturnedMaterialLoansByAgencyAndMaterialIds";
    // Widest of the not-returned lookups for one material. Rows in MATERIAL_LOST and in
    // MATERIAL_LOST_NOT_PAID are both included next to the active statuses, so a material written
    // off as lost still appears to be on loan through this query.
    public static final String fetchNotReturnedByMaterialId = "MaterialLoanEntity.fetchNotReturnedByMaterialId";
    // Same filter as fetchNotReturnedByMaterialId without either lost status, so only loans still
    // expected back are returned.
    public static final String fetchNotReturnedByMaterialIdExcludingLostStateId =
            "MaterialLoanEntity.fetchNotReturnedByMaterialIdExcludingLostStateId";
    // Collection form of the previous query. The materialIds collection is matched with IN, and
    // the agency must still match.
    public static final String fetchNotReturnedByMaterialIdsExcludingLostStateId =
            "MaterialLoanEntity.fetchNotReturnedByMaterialIdsExcludingLostStateId";
    // Counts active and MATERIAL_LOST_NOT_PAID loans for one loaner across every agency, since the
    // query has no agencyId condition. MATERIAL_LOST rows are not counted, so a loan moved from
    // MATERIAL_LOST_NOT_PAID to MATERIAL_LOST drops out of this number.
    public static final String fetchNumberOfNonReturnedMaterialLoansByLoaner =
            "MaterialLoanEntity.fetchNumberOfNonReturnedMaterialLoansByLoaner";
    // Returns primaryLoanerId once per matching loan, without DISTINCT, so a primary loaner with
    // three active loans appears three times. Callers that need a set must remove the repeats.
    // MATERIAL_LOST_NOT_PAID counts as active here.
    public static final String fetchPrimaryLoanersWithActiveLoans =
            "MaterialLoanEntity.fetchPrimaryLoanersWithActiveLoans";
    // Same shape as the primary-loaner query, but matched and returned on loanerId, again with one
    // entry per loan and no agency filter.
    public static final String fetchLoanersWithActiveLoansLoanerId =
            "MaterialLoanEntity.fetchLoanersWithActiveLoansLoanerId";
    // Loads the entities behind fetchNumberOfNonReturnedMaterialLoansByLoaner. The status list is
    // the same, so for the same loaner the list size equals that count.
    public static final String fetchMaterialLoansNotReturnedByLoanerId =
            "MaterialLoanEntity.fetchMaterialLoansNotReturnedByLoanerId";
    // Returns only ids, for loans of one agency whose returnDate is strictly before :date. A loan
    // due on :date itself is not selected, so passing today selects loans whose due date was an
    // earlier day.
    public static final String fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThan =
            "MaterialLoanEntity.fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThan";
    // Adds a strict lower bound on returnDate, which gives an open interval. With :date on day 10
    // and :referenceDate on day 1 of a month, loans due on days 2 through 9 qualify, and loans due
    // exactly on day 1 or day 10 do not.
    public static final String fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThanAndYoungerThan =
            "MaterialLoanEntity.fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThanAndYoungerThan";
    // Looks up by primary key with no agency condition, unlike materialLoansByIds. Soft-deleted
    // rows are skipped, so the result can be shorter than the list of ids passed in.
    public static final String fetchMaterialLoansByIds =
            "MaterialLoanEntity.fetchMaterialLoansByIds";
    // Counts every non-deleted loan of one material in one agency, in any status, so returned and
    // lost loans are included. Renewals are not added here, unlike in the total-loans query.
    public static final String fetchNumberOfLoans = "MaterialLoanEntity.fetchNumberOfLoans";
    // Produces one row per material, with the count of loan rows plus the sum of renewals. For
    // example, 2 loans with 0 and 3 renewals give 5.
    public static final String fetchTotalNumberOfLoansByMaterialIds = "MaterialLoanEntity.fetchTotalNumberOfLoansByMaterialIds";
    // Sums renewals over the same rows as fetchNumberOfLoans. JPQL SUM over no rows yields null
    // rather than 0, so a material that was never loaned gives null here.
    public static final String fetchNumberOfRenewals = "MaterialLoanEntity.fetchNumberOfRenewals";
    // Agency-scoped counterpart of fetchMaterialLoansNotReturnedByLoanerId, with the same status
    // list that includes MATERIAL_LOST_NOT_PAID.
    public static final String fetchActiveByLibraryAndLoanerId =
            "MaterialLoanEntity.fetchActiveLoansByLibraryAndLoanerId";
    // Picks overdue active loans that have no reminder of the given type for their current
    // returnDate. Renewing a loan changes returnDate, so a new reminder becomes due after the next
    // overdue date.
    public static final String fetchMaterialLoanIdsForReturnDateExceededReminder =
            "MaterialLoanEntity.fetchMaterialLoanIdsForReturnDateExceededReminder";
    // Selects loans due between today and the window end, both inclusive because BETWEEN is used.
    // The reminder type is fixed in the query text rather than bound as a parameter.
    public static final String fetchMaterialLoanIdsForReturnDateApproachingReminder =
            "MaterialLoanEntity.fetchMaterialLoanIdsForReturnDateApproachingReminder";
    // Selects loans for the loanerIds collection, which is bound by its literal name. A loan must
    // be in LENDOUT and have a loanTime strictly after :previousDeliveryDate, so renewed and
    // suspended loans are left out. Rows with a null loanerId cannot match the IN list. Results
    // are MaterialLoanIdPOJO pairs of loaner id and loan id.
    public static final String FETCH_MATERIAL_LOAN_IDS_FOR_HOMEBOUND_DELIVERY_DATE_APPROACHING_REMINDER =
            "MaterialLoanEntity.fetchMaterialLoanIdsForHomeboundDeliveryDateApproachingReminder";
    // Returns the subset of the passed loan ids that belong to the agency and name the loaner as
    // either loanerId or primaryLoanerId. A caller can compare the result with its input to find
    // ids outside that loaner's reach. Anonymized rows never match, because both ids are null and
    // an equality test against null is not true.
    public static final String materialLoansOwnedByLoaner =
            "MaterialLoanEntity.materialLoansOwnedByLoaner";
    // Agency-scoped fetch by primary key. Ids from another agency and soft-deleted rows are
    // dropped from the result without an error.
    public static final String materialLoansByIds =
            "MaterialLoanEntity.materialLoansByIds";
    // Selects lost loans whose status date is older than the lost cutoff and returned loans whose
    // returned date is older than the returned cutoff. It skips rows whose loanerId is already
    // null.
    public static final String fetchLoansForAnonymization =
            "MaterialLoanEntity.fetchLoansForAnonymization";
    // Bulk update that nulls both loaner ids. Like the suspend update, it increments version and
    // sets audit fields itself because entity listeners do not run for JPQL updates.
    public static final String anonymizeMaterialLoans =
            "MaterialLoanEntity.anonymizeMaterialLoans";
    // Matches the external reservation number by exact string equality within one agency, across
    // all statuses.
    public static final String fetchMaterialLoanByExternalReservationNumber =
            "MaterialLoanEntity.fetchMaterialLoanByExternalReservationNumber";
    // Has no agency or status condition, so returned and lost loans for the reservation are found
    // too. A reservation fulfilled by several loans yields several rows.
    public static final String fetchMaterialLoanByFulfillReservationId =
            "MaterialLoanEntity.fetchMaterialLoanByFulfillReservationId";
    // Returns each id from the fulfillReservationIds collection that still has at least one active
    // loan, with both lost statuses counted as inactive. Ids missing from the result have no
    // active loan.
    public static final String fetchFulfillReservationIdsWithActiveLoan =
        "MaterialLoanEntity.fetchFulfillReservationIdsWithActiveLoan";
    // Returns null when the loaner has no active loan due after today. Loans due today are
    // excluded because the comparison is strict.
    public static final String fetchNextReturnDateByLoaner =
            "MaterialLoanEntity.fetchNextReturnDateByLoaner";
    // Counts overdue loans for one loaner: returnDate strictly before :today, with an active or
    // MATERIAL_LOST_NOT_PAID status. A lost-not-paid loan therefore counts as late once its due
    // date has passed, and a loan due today does not count.
    public static final String fetchNumberOfLateMaterialsByLoaner =
            "MaterialLoanEntity.fetchNumberOfLateMaterialsByLoaner";
    // A subquery finds the highest id among non-deleted loans of the material where the loaner
    // appears as loanerId or primaryLoanerId, and the outer query loads that row. Any status
    // qualifies. When no loan matches, the subquery gives null and the result is empty.
    public static final String fetchLatestLoanByLoanerAndMaterial =
            "MaterialLoanEntity.fetchLatestLoanByLoanerAndMaterial";
    // Finds the loaner's open loans for one material in any agency, treating
    // MATERIAL_LOST_NOT_PAID as open and MATERIAL_LOST as closed.
    public static final String fetchNotReturnedLoanByLoanerAndMaterial =
            "MaterialLoanEntity.fetchNotReturnedLoanByLoanerAndMaterial";
    // Distinct material ids over the loaner's whole history, including returned and lost loans.
    // Soft-deleted loans are skipped.
    public static final String fetchMaterialLoanMaterialIdsForLoaner =
            "MaterialLoanEntity.fetchMaterialLoanMaterialIdsForLoaner";
    // Every non-deleted loan of the loaner, in any status and any agency.
    public static final String fetchMaterialLoansByLoanerId =
            "MaterialLoanEntity.fetchMaterialLoansByLoanerId";
    // Collection form of fetchMaterialLoansByLoanerId, bound under loanerIds.
    public static final String fetchMaterialLoansByLoanerIds =
            "MaterialLoanEntity.fetchMaterialLoansByLoanerIds";
    // Groups non-deleted loans that have no booking by record and material, and counts each group
    // into a LoanedRecordIdAndMaterialId row. loanTime must be strictly after the bound time. The
    // query has no ORDER BY and no row limit, so ranking by count is left to the caller.
    public static final String fetchMostLoanedRecordIdsAndMaterialIdsInPeriodNoBookings =
            "MaterialLoanEntity.fetchMostLoanedRecordIdsAndMaterialIdsInPeriodNoBookings";
    // Binds loan ids under the literal parameter name materialIds. It keeps only rows where at
    // least one of the two loaner ids is still set, which are the rows that anonymizeMaterialLoans
    // has not cleared.
    public static final String fetchNotAnonymizedMaterialLoansByIds =
            "MaterialLoanEntity.fetchNotAnonymizedMaterialLoansByIds";
    // All non-deleted loans with one recordId in one agency, in any status.
    public static final String fetchMaterialLoansByRecordId =
            "MaterialLoanEntity.fetchMaterialLoansByRecordId";
    // Count over the same rows that fetchMaterialLoansByRecordId returns.
    public static final String countMaterialLoansWithRecordId =
            "MaterialLoanEntity.countMaterialLoansWithRecordId";
    // End state here means RETURNED or MATERIAL_LOST. MATERIAL_LOST_NOT_PAID is treated as still
    // active and is not included.
    public static final String fetchMaterialLoansInEndStateOwnedByLoanerIds =
            "MaterialLoanEntity.fetchMaterialLoansInEndStateOwnedByLoanerIds";
    // Same end-state filter, matched on primaryLoanerId instead of loanerId. A loan can appear in
    // both queries when both of its ids are in the bound list.
    public static final String fetchMaterialLoansInEndStateByPrimaryLoanerIds =
            "MaterialLoanEntity.fetchMaterialLoansInEndStateByPrimaryLoanerIds";
    // Active loans of one loaner for one record, MATERIAL_LOST_NOT_PAID included, with no agency
    // condition.
    public static final String fetchActiveMaterialLoansForRecordIdAndLoanerId =
            "MaterialLoanEntity.fetchActiveMaterialLoansForRecordIdAndLoanerId";
    // Agency-scoped active loans for a collection of loaner ids. The status list matches
    // fetchActiveByLibraryAndLoanerId.
    public static final String fetchActiveMaterialLoansByLoanerIds =
            "MaterialLoanEntity.fetchActiveMaterialLoansByLoanerIds";
    // Active loans matched on primaryLoanerId, the counterpart to
    // fetchActiveMaterialLoansByLoanerIds.
    public static final String fetchActiveMaterialLoansByPrimaryLoanerIds =
            "MaterialLoanEntity.fetchActiveMaterialLoansByPrimaryLoanerIds";

    // Parameter names bound into the query strings above. Renaming a value here changes the
    // placeholder in every query built from it. Callers binding by the literal name, such as
    // "today" or "bookingId", are not covered by these constants.
    public static final String PARAM_AGENCY_ID = "agencyId";
    // Binding name for a single material id. The collection form below uses a different name, so
    // one query cannot take both under the same placeholder.
    public static final String PARAM_MATERIAL_ID = "materialId";
    // Shared by several IN-list queries. An empty collection bound to an IN clause may be rejected
    // by some JPA providers, so callers should skip the query when the list is empty.
    public static final String PARAM_MATERIAL_IDs = "materialIds";
    // Single loaner id. materialLoansOwnedByLoaner and fetchLatestLoanByLoanerAndMaterial bind it
    // once and compare it against both loanerId and primaryLoanerId.
    public static final String PARAM_LOANER_ID = "loanerId";
    // Collection binding for loaner-id IN clauses. The homebound reminder query writes the same
    // name literally instead of using this constant.
    public static final String PARAM_LOANER_IDS = "loanerIds";
    // Collection of loan primary keys, used by the id-based fetches, the ownership check and the
    // anonymization update.
    public static final String PARAM_MATERIAL_LOAN_IDS = "materialLoanIds";
    // Used, together with the modifiedBy name below, by the anonymization update to fill the audit
    // fields. The bulk suspend update writes the same two names literally.
    public static final String MODIFIED_TIME_PARAM = "modifiedTime";
    public static final String MODIFIED_BY_PARAM = "modifiedBy";
    // Bound as the exact reservation number string. The query applies no trimming and no case
    // folding.
    public static final String PARAM_EXTERNAL_RESERVATION_NUMBER = "externalReservationNumber";
    // Cutoff for anonymizing RETURNED loans, compared against returnedDate as a LocalDate.
    public static final String PARAM_MAX_RETURNED_DATE = "maxReturnedDate";
    // Cutoff for anonymizing MATERIAL_LOST loans, compared against statusDate, which is the time
    // the loan entered that status.
    public static final String PARAM_MAX_STATUS_TIME = "maxStatusTime";
    // Lower bound for the most-loaned statistics query, compared with a strict greater-than
    // against loanTime, which is a LocalDateTime.
    public static final String PARAM_LOAN_TIME = "loanTime";
    // Record id filter shared by the record queries and by the period count.
    public static final String PARAM_RECORD_ID = "recordId";
    // Single reservation id for fetchMaterialLoanByFulfillReservationId. The plural name below is
    // its collection form for the active-loan check.
    public static final String PARAM_FULFILL_RESERVATION_ID = "fulfillReservationId";
    public static final String PARAM_FULFILL_RESERVATION_IDS = "fulfillReservationIds";

    // Nullable, because anonymization sets it to null. Queries that feed reminders or
    // anonymization filter on loanerId IS NOT NULL to skip rows that are already anonymized.
    @Column
    private Long loanerId;

    // Also cleared by anonymization. Ownership checks match either loanerId or primaryLoanerId.
    @Column
    private Long primaryLoanerId;

    // Required. Every material-based query keys on this column, and the statistics query groups on
    // it together with recordId.
    @NotNull
    @Column(nullable = false)
    private Long materialId;

    // Time the loan started. The homebound reminder query and the most-loaned statistics compare
    // it with strict bounds, while the period count uses inclusive bounds.
    @NotNull
    @Column(nullable = false)
    private LocalDateTime loanTime;

    // Due date without a time part. Overdue checks use returnDate < today, so a loan becomes
    // overdue on the day after its due date. The exceeded-reminder query matches reminders on this
    // exact value, and the bulk suspend update replaces it with :newReturnDate.
    @NotNull
    @Column(nullable = false)
    private LocalDate returnDate;

    // Stored in the column AgencyISIL. AgencyIdVerifier is registered as the entity listener, and
    // this class implements IsAgencyResource for that check.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Null until the loan is first set to RETURNED. setStatusWithDate never clears it, so a loan
    // moved from RETURNED to another status keeps its old returned date.
    @Column
    private LocalDate returnedDate;

    // Primitive int, so @NotNull never triggers here, and a new entity starts with 0 renewals. The
    // total-loans query reads each loan as 1 plus this count: a loan renewed twice counts as 3.
    @Digits(integer = 10, fraction = 0)
    @NotNull
    @Column(nullable = false)
    private int numberOfRenewals;

    // Stored as the enum name, so renaming a MaterialLoanStatus constant breaks existing rows and
    // the string literal 'SUSPENDED' used in the bulk suspend query.
    @Column
    @Enumerated(EnumType.STRING)
    private MaterialLoanStatus status;

    // Free text, with no length constraint declared here, unlike returnLocation.
    @Column
    private String note;

    // Loans with a booking are excluded from the most-loaned statistics query, which requires
    // bookingId IS NULL.
    @Digits(integer = 19, fraction = 0)
    @Column
    private Long bookingId;

    // Must be non-null before persisting. It is set only when the status actually changes, so a
    // loan must receive an initial status through setStatus or setStatusWithDate, or be given a
    // date directly.
    @NotNull
    @Column(nullable = false)
    private LocalDateTime statusDate;

    // Written by setStatusWithDate on every RENEWED call, and also writable directly through its
    // public setter.
    @Column
    private LocalDateTime renewalDate;

    // Bean Validation rejects values longer than 255 characters when the entity is validated.
    @Size(max = 255)
    @Column
    private String returnLocation;

    // Required. The record-based counts and the report query group or filter on this column.
    @NotNull
    @Column(nullable = false)
    private Long recordId;

    // Written by setStatusWithDate on SUSPENDED and by the bulk suspend update. Nothing in this
    // class clears it when the loan leaves SUSPENDED.
    @Column
    private LocalDateTime suspendedTime;

    // Looked up per agency by the external-reservation query. Uniqueness is not enforced here, so
    // that lookup may return several rows.
    @Size(max = 255)
    @Column(name = "ExternalReservationNumber")
    private String externalReservationNumber;

    // Several loans may point at the same reservation, which is why the active-loan query uses
    // DISTINCT.
    @Column
    private Long fulfillReservationId;

    // No query in this class filters on this column. It is only read and written through its
    // accessors.
    @Column
    private Long loanerGroupId;

    // No-arg constructor required by JPA to instantiate loaded rows.
    public MaterialLoanEntity() {
    }

    // Leaves every other non-null column unset, including loanTime, returnDate, agencyId,
    // statusDate and recordId. Callers must fill these before persisting or validation rejects the
    // entity.
    public MaterialLoanEntity(Long materialId, Long loanerId) {
        // loanerId may be passed as null here, since the column is nullable. A null loanerId keeps
        // the loan out of every reminder query, because those require loanerId IS NOT NULL.
        this.materialId = materialId;
        this.loanerId = loanerId;
    }

    // Returns null for anonymized loans, so callers that unbox the value must check for null
    // first.
    public Long getLoanerId() {
        return loanerId;
    }

    // Setting null has the same effect on queries as anonymization does for this column.
    // primaryLoanerId, version and the audit fields are left unchanged.
    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public LocalDateTime getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(LocalDateTime loanTime) {
        this.loanTime = loanTime;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    // Changing the due date means the exceeded-reminder query finds no reminder for the loan yet,
    // since reminders are matched on the exact returnDate. A loan moved to a later due date can
    // therefore be reminded again once that date passes.
    public void setReturnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    // Every agency-scoped query filters on this value, so a loan stored under a different agency
    // is not returned by those queries.
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public int getNumberOfRenewals() {
        return numberOfRenewals;
    }

    // Overwrites the counter with no lower bound. A negative value would lower the totals computed
    // by fetchTotalNumberOfLoansByMaterialIds and fetchNumberOfRenewals.
    public void setNumberOfRenewals(int numberOfRenewals) {
        this.numberOfRenewals = numberOfRenewals;
    }

    // Renewal counter used by the loan-count statistics query, which adds it to the number of loan
    // rows. It is not bounded here, and wrapping past int range is not guarded.
    public void incNumberOfRenewals() {
        // Changes only the counter. Status and renewalDate change only through setStatusWithDate
        // or their own setters, so the counter and the RENEWED status are updated by separate
        // calls.
        numberOfRenewals++;
    }

    public LocalDate getReturnedDate() {
        return returnedDate;
    }

    // Private so that returnedDate changes only through setStatusWithDate, which keeps it
    // consistent with the RETURNED status.
    private void setReturnedDate(LocalDate returnedDate) {
        this.returnedDate = returnedDate;
    }

    // Requires returnedDate to be set, which happens only when status becomes RETURNED. On an
    // unreturned loan it throws NullPointerException. Returning on the due date is not late,
    // because isAfter is strict: a returnDate of 2024-03-05 and a returnedDate of 2024-03-05 give
    // false.
    public boolean isReturnedTooLate() {
        // Both sides are LocalDate values, so the time of day of the return plays no part. Only
        // the calendar day decides lateness.
        return returnedDate.isAfter(returnDate);
    }

    public MaterialLoanStatus getStatus() {
        return status;
    }

    // Delegates with a null date, so every timestamp set here comes from CiceroDateTime at call
    // time.
    public void setStatus(MaterialLoanStatus status) {
        setStatusWithDate(status, null);
    }

    // Applies a status change and stamps the matching timestamps. A null statusDate means "now",
    // taken from CiceroDateTime, so callers replaying a past event must pass its time explicitly.
    // The side fields are written before the status field because the first check compares against
    // the previous status.
    public void setStatusWithDate(MaterialLoanStatus status, LocalDateTime statusDate) {
        // statusDate only moves on a real transition. Setting the same status twice keeps the
        // original status date, and the anonymization query relies on that date for MATERIAL_LOST
        // loans.
        if (this.status != status) {
            // A new loan whose status is still null gets a statusDate on its first call, because
            // null differs from any status passed in. That first call is what fills the @NotNull
            // statusDate for an entity built with either constructor.
            setStatusDate(statusDate != null ? statusDate : CiceroDateTime.now());
        }
        // renewalDate is refreshed on every call with RENEWED, even when the loan is already
        // RENEWED. This lets repeated renewals record the latest renewal time while statusDate
        // keeps the first one.
        if (status == MaterialLoanStatus.RENEWED) {
            // With an explicit time T on the first RENEWED call, statusDate and renewalDate both
            // become T. A second RENEWED call with a later time T2 leaves statusDate at T and
            // moves renewalDate to T2.
            setRenewalDate(statusDate != null ? statusDate : CiceroDateTime.now());
        }
        // suspendedTime is likewise overwritten on every SUSPENDED call. The bulk suspend update
        // also writes suspendedTime unconditionally but preserves statusDate for loans that are
        // already suspended.
        if (status == MaterialLoanStatus.SUSPENDED) {
            // When statusDate is null, each branch reads CiceroDateTime.now() separately, so the
            // statusDate and suspendedTime set by one call can differ by the time between the two
            // reads.
            setSuspendedTime(statusDate != null ? statusDate : CiceroDateTime.now());
        }
        // Only the date part is kept, so a statusDate of 2024-03-05T23:50 records a returned date
        // of 2024-03-05. The anonymization query compares returnedDate against its cutoff at day
        // granularity.
        if (status == MaterialLoanStatus.RETURNED) {
            // With a null statusDate the day comes from CiceroDateTime.today() rather than from
            // the now() read above. returnedDate is rewritten even when the loan was already
            // RETURNED, while statusDate is kept in that case.
            setReturnedDate(statusDate != null ? statusDate.toLocalDate() : CiceroDateTime.today());
        }
        // Assigned last so that the status comparison at the start of the method still sees the
        // previous value. Moving this assignment earlier would leave statusDate unchanged on every
        // transition.
        this.status = status;
    }

    // Null after anonymization, like loanerId.
    public Long getPrimaryLoanerId() {
        return primaryLoanerId;
    }

    // The ownership and latest-loan queries accept a match on this field as well as on loanerId.
    // Setting it makes the loan show up for that loaner in those queries.
    public void setPrimaryLoanerId(Long primaryLoanerId) {
        this.primaryLoanerId = primaryLoanerId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getBookingId() {
        return bookingId;
    }

    // The booking queries count only active loans carrying this id. Any non-null value also
    // removes the loan from the most-loaned statistics.
    public void setBookingId(Long bookingId) {
        this.bookingId = bookingId;
    }

    public LocalDateTime getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(LocalDateTime renewalDate) {
        this.renewalDate = renewalDate;
    }

    public LocalDateTime getStatusDate() {
        return statusDate;
    }

    // The public setter writes statusDate directly and skips the same-status check in
    // setStatusWithDate. The anonymization query uses this value as the cutoff for MATERIAL_LOST
    // loans.
    public void setStatusDate(LocalDateTime statusDate) {
        this.statusDate = statusDate;
    }

    public String getReturnLocation() {
        return returnLocation;
    }

    public void setReturnLocation(String returnLocation) {
        this.returnLocation = returnLocation;
    }

    public String getExternalReservationNumber() {
        return externalReservationNumber;
    }

    // Setting a non-empty value makes isLoanOnSupplyingAgency return true.
    public void setExternalReservationNumber(String externalReservationNumber) {
        this.externalReservationNumber = externalReservationNumber;
    }

    public Long getRecordId() {
        return recordId;
    }

    // Required at validation. The record-based counts, the statistics grouping and the report
    // query all read it.
    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public LocalDateTime getSuspendedTime() {
        return suspendedTime;
    }

    // Private for the same reason: suspendedTime is written only alongside a SUSPENDED transition
    // here or by the bulk suspend query.
    private void setSuspendedTime(LocalDateTime suspendedTime) {
        this.suspendedTime = suspendedTime;
    }

    // A non-empty external reservation number marks the loan as supplied through another agency.
    // Both null and the empty string count as absent.
    public boolean isLoanOnSupplyingAgency() {
        // isNotEmpty checks length only, so a value made of a single space counts as present.
        return StringUtils.isNotEmpty(externalReservationNumber);
    }

    public Long getFulfillReservationId() {
        return fulfillReservationId;
    }

    public void setFulfillReservationId(Long fulfillReservationId) {
        this.fulfillReservationId = fulfillReservationId;
    }

    public Long getLoanerGroupId() {
        return loanerGroupId;
    }

    public void setLoanerGroupId(Long loanerGroupId) {
        this.loanerGroupId = loanerGroupId;
    }

    // Typed handles for the queries whose names live in Names, for callers that take
    // AbstractEntity.NamedQuery. Not every Names entry has an enum constant. For example,
    // SUSPEND_MATERIAL_LOANS_WITH_ID and FETCH_LOANS_FOR_BOKBASEN_REPORT are referenced only by
    // name.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        /**
         * Reads the MaterialLoanReminder entity rather than this one, matching reminders through
         * their materialLoan association for the ids bound as ids.
         */
        FETCH_MATERIAL_LOAN_REMINDER_IDS_FOR_MATERIAL_LOAN_IDS(Names.FETCH_MATERIAL_LOAN_REMINDER_IDS_FOR_MATERIAL_LOAN_IDS),
        /**
         * Reads the Transactions entity by agency, with no deleted condition.
         */
        FETCH_TRANSACTION_IDS_FOR_AGENCY(Names.FETCH_TRANSACTION_IDS_FOR_AGENCY),
        /**
         * Returns every loan id of the agency, soft-deleted rows included, since the query has no
         * deleted condition.
         */
        FETCH_MATERIAL_LOAN_IDS_FOR_AGENCY_ID(Names.FETCH_MATERIAL_LOAN_IDS_FOR_AGENCY_ID),
        /**
         * Returns one material id per matching loan, without DISTINCT, covering the loaner's
         * active and MATERIAL_LOST_NOT_PAID loans in any agency.
         */
        FETCH_MATERIAL_IDS_OF_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID(Names.FETCH_MATERIAL_IDS_OF_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID),
        /**
         * Same filter as the previous constant, limited to loans whose returnDate is strictly
         * before :today.
         */
        FETCH_MATERIAL_IDS_OF_LATE_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID(Names.FETCH_MATERIAL_IDS_OF_LATE_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID),
        /**
         * Returns Object[] rows of material id and returnDate for active loans, with both lost
         * statuses excluded.
         */
        FETCH_RETURN_DATE_FOR_NOT_RETURNED_BY_MATERIAL_IDS_EXCLUDING_LOST_STATE_ID(Names.FETCH_RETURN_DATE_FOR_NOT_RETURNED_BY_MATERIAL_IDS_EXCLUDING_LOST_STATE_ID),
        /**
         * Distinct ids of all the agency's loans, deleted ones included.
         */
        FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY(Names.FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY),
        /**
         * The enum constant spells MATERIAL_IDS while the Names constant it reads spells
         * MATERIALIDS. Both refer to the same query.
         */
        FETCH_ALL_ACTIVE_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIAL_IDS(Names.FETCH_ALL_ACTIVE_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIALIDS),
        /**
         * Projects rows into MaterialLoanExportDto with the creator and last modifier from the
         * audit trail, for the ids bound under the literal name ids.
         */
        FETCH_MATERIAL_LOANS_FOR_EXPORT(Names.FETCH_MATERIAL_LOANS_FOR_EXPORT),
        /**
         * RETURNED and MATERIAL_LOST loans of one loaner in one agency. There is no deleted
         * condition, so soft-deleted rows are included.
         */
        FETCH_INACTIVE_LOANS_BY_LIBRARY_AND_LOANER_ID(Names.FETCH_INACTIVE_LOANS_BY_LIBRARY_AND_LOANER_ID),
        /**
         * Sorted by loanerId and then returnDate, so the rows of one loaner are adjacent with the
         * earliest due date first. Rows with a null loanerId are excluded.
         */
        FETCH_LOANER_AND_MATERIAL_LOAN_IDS_NOT_RETURNED_WHERE_RETURN_DATE_IS_LESS_THAN(Names.FETCH_LOANER_AND_MATERIAL_LOAN_IDS_NOT_RETURNED_WHERE_RETURN_DATE_IS_LESS_THAN),
        /**
         * The period bounds are bound as startDate and endDate by literal name, and deleted rows
         * are not excluded.
         */
        COUNT_MATERIAL_LOANS_BY_RECORD_ID_IN_PERIOD(Names.COUNT_MATERIAL_LOANS_BY_RECORD_ID_IN_PERIOD);


        /**
         * Each constant stores the Names string given in its declaration, and that string is
         * handed to the persistence layer through getQueryName.
         */
        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        /**
         * Implements AbstractEntity.NamedQuery, so callers that take that interface resolve the
         * query by this string.
         */
        @Override
        public String getQueryName() {
            return queryName;
        }
    }

    // Upper-case name constants for the newer queries. Each value must equal the name attribute of
    // its annotation above, and the constant holder is not instantiable.
    public static class Names {

        /**
         * Active loans of the listed loaners whose returnDate is strictly before :newReturnDate.
         * Both lost statuses are excluded, and there is no agency condition.
         */
        public static final String FETCH_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_IDS_AND_RETURN_DATE = "MaterialLoanEntity.fetchMaterialLoansNotReturnedByLoanerIdsAndReturnDate";
        /**
         * Registered on this class, although the query reads MaterialLoanReminder rows.
         */
        public static final String FETCH_MATERIAL_LOAN_REMINDER_IDS_FOR_MATERIAL_LOAN_IDS = "MaterialLoanEntity.fetchMaterialLoanReminderIdsForMaterialLoanIds";
        /**
         * Registered on this class, although the query reads Transactions rows.
         */
        public static final String FETCH_TRANSACTION_IDS_FOR_AGENCY = "MaterialLoanEntity.fetchTransactionIdsForAgency";
        /**
         * The bulk suspend update bypasses the entity lifecycle. It bumps version by hand so that
         * optimistic locking still detects concurrent edits, and it writes the audit fields
         * itself. Entities already loaded in the persistence context are not refreshed by it.
         */
        public static final String SUSPEND_MATERIAL_LOANS_WITH_ID = "MaterialLoanEntity.suspendMaterialLoansWithId";
        public static final String FETCH_MATERIAL_IDS_OF_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID = "MaterialLoanEntity.fetchMaterialIdsOfMaterialLoansNotReturnedByLoanerId";
        public static final String FETCH_MATERIAL_LOAN_IDS_FOR_AGENCY_ID = "MaterialLoanEntity.fetchMaterialLoanIdsForAgencyId";
        public static final String FETCH_MATERIAL_IDS_OF_LATE_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID = "MaterialLoanEntity.fetchMaterialIdsOfLateMaterialLoansNotReturnedByLoanerId";
        public static final String FETCH_RETURN_DATE_FOR_NOT_RETURNED_BY_MATERIAL_IDS_EXCLUDING_LOST_STATE_ID = "MaterialLoanEntity.fetchReturnDateForNotReturnedByMaterialIdsExcludingLostStateId";
        /**
         * The constant name speaks of loans, but its registered name and its query both deal in
         * distinct loan ids.
         */
        public static final String FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY = "MaterialLoanEntity.fetchAllMaterialLoanIdsForAgency";
        /**
         * A null startDate or endDate leaves that side of the period open. Both bounds are
         * inclusive.
         */
        public static final String COUNT_MATERIAL_LOANS_BY_RECORD_ID_IN_PERIOD = "MaterialLoanEntity.countMaterialLoansByRecordIdInPeriod";
        public static final String FETCH_ALL_ACTIVE_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIALIDS = "MaterialLoanEntity.fetchAllActiveMaterialLoansForAgencyByMaterialids";
        public static final String FETCH_MATERIAL_LOANS_FOR_EXPORT = "MaterialLoanEntity.fetchMaterialLoansForExport";
        /**
         * Reads MaterialLoanStatisticsData rows by their loanId, bound under ids, with no status
         * or deleted condition.
         */
        public static final String FETCH_MATERIAL_LOAN_STATISTICS = "MaterialLoanEntity.fetchMaterialLoanStatistics";
        /**
         * All loans of the agency for the given material ids, in any status, soft-deleted rows
         * included.
         */
        public static final String FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIAL_IDS = "MaterialLoanEntity.fetchAllMaterialLoansForAgencyByMaterialIds";
        public static final String FETCH_INACTIVE_LOANS_BY_LIBRARY_AND_LOANER_ID = "MaterialLoanEntity.fetchInactiveLoansByLibraryAndLoanerId";
        public static final String FETCH_LOANER_AND_MATERIAL_LOAN_IDS_NOT_RETURNED_WHERE_RETURN_DATE_IS_LESS_THAN = "MaterialLoanEntity.fetchLoanerAndMaterialLoanIdsNotReturnedWhereReturnDateIsLessThan";
        /**
         * The report window is half-open on the created time, so consecutive windows never count a
         * loan twice.
         */
        public static final String FETCH_LOANS_FOR_BOKBASEN_REPORT = "MaterialLoanEntity.fetchLoansForBokbasenReport";

        /**
         * The private constructor keeps Names a pure holder of constants.
         */
        private Names() {
        }
    }

}
