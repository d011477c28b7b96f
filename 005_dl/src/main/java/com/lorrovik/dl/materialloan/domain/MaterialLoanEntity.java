/*
 * Maps one loan of a material to a loaner as a JPA entity, and declares in its class annotations
 * the named JPQL queries that other code runs against it by name. Most queries skip rows whose
 * deleted flag is set and choose loans by status group: LENDOUT, RENEWED and SUSPENDED count as
 * out on loan, sometimes widened with MATERIAL_LOST_NOT_PAID or MATERIAL_LOST, while RETURNED and
 * MATERIAL_LOST act as end states. Query names live in the string constants, in the nested Names
 * class and in the NamedQuery enum, and parameter names live in the PARAM constants; a caller
 * passes one of those names to the persistence layer and binds the listed parameters. On the
 * entity itself, setStatusWithDate is the only code that assigns the status field, and it stamps
 * the matching status, renewal, suspended or returned timestamp.
 */
package com.lorrovik.dl.materialloan.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.commons.lang3.StringUtils;

/**
 * MaterialLoanEntity holds data for handling a loan.
 */
@Entity(name = "MaterialLoan")
@Table
@NamedQueries({
        // Returns the not-returned loans (LENDOUT, RENEWED, SUSPENDED) of any of the given loaners
        // whose return date lies strictly before :newReturnDate, so a loan already due on that
        // exact day is left out. Like most queries here it requires m.deleted = false, so
        // soft-deleted rows never appear. Status values are written as fully qualified enum
        // constants inside the JPQL text, so moving or renaming MaterialLoanStatus or one of its
        // constants breaks these strings when the queries are parsed, not at compile time.
        @jakarta.persistence.NamedQuery(
                name = MaterialLoanEntity.Names.FETCH_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_IDS_AND_RETURN_DATE,
                query = "SELECT m FROM MaterialLoan m WHERE m.loanerId in (:loanerIds) AND m.returnDate < :newReturnDate AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED) "
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNotReturnedByMaterialId",
                query = "SELECT m FROM MaterialLoan m WHERE m.materialId = :materialId and m.agencyId = :agencyId AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNotReturnedByMaterialIdExcludingLostStateId",
                query = "SELECT m FROM MaterialLoan m WHERE m.materialId = :materialId and m.agencyId = :agencyId AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNotReturnedByMaterialIdsExcludingLostStateId",
                query = "SELECT m FROM MaterialLoan m WHERE m.materialId IN (:materialIds) and m.agencyId = :agencyId AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoansNotReturnedByLoanerId",
                query = "SELECT m FROM MaterialLoan m WHERE m.loanerId = :loanerId AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThan",
                query = "SELECT m.id FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.returnDate < :date AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThanAndYoungerThan",
                query = "SELECT m.id FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.returnDate < :date AND m.returnDate > :referenceDate AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoanIdsForReturnDateExceededReminder",
                query = "SELECT NEW com.lorrovik.dl.materialloan.api.MaterialLoanIdPOJO(m.loanerId, m.id) "
                        + "FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.returnDate < :returnDate AND m.loanerId IS NOT NULL AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED) "
                        + "AND NOT EXISTS (SELECT 1 FROM MaterialLoanReminder r WHERE r.materialLoan.id = m.id AND r.returnDate = m.returnDate AND r.type = :type)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoanIdsForReturnDateApproachingReminder",
                query = "SELECT NEW com.lorrovik.dl.materialloan.api.MaterialLoanIdPOJO(m.loanerId, m.id) "
                        + "FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.returnDate between :today and :reminderWindow AND m.loanerId IS NOT NULL AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED) "
                        + "AND NOT EXISTS (SELECT 1 FROM MaterialLoanReminder r WHERE r.materialLoan.id = m.id AND r.returnDate = m.returnDate AND r.type = 'RETURN_DATE_APPROACHING')"
        ),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.FETCH_MATERIAL_LOAN_IDS_FOR_HOMEBOUND_DELIVERY_DATE_APPROACHING_REMINDER,
                query = "SELECT NEW com.lorrovik.dl.materialloan.api.MaterialLoanIdPOJO(m.loanerId, m.id) "
                        + "FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.loanerId IN (:loanerIds)"
                        + "AND m.deleted = false AND m.loanTime > :previousDeliveryDate AND m.status = com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT "),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoansByIds",
                query = "SELECT m FROM MaterialLoan m WHERE m.id IN (:materialLoanIds) AND m.deleted = false"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNotReturnedMaterialLoansByAgencyAndMaterialIds",
                query = "SELECT m FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.materialId IN (:materialIds) AND m.deleted = false AND "
                        + "m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNumberOfNonReturnedMaterialLoansByLoaner",
                query = "SELECT count(m) as c FROM MaterialLoan m WHERE m.loanerId = :loanerId AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchPrimaryLoanersWithActiveLoans",
                query = "SELECT m.primaryLoanerId FROM MaterialLoan m WHERE m.primaryLoanerId IN (:loanerIds) AND "
                        + "m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchLoanersWithActiveLoansLoanerId",
                query = "SELECT m.loanerId FROM MaterialLoan m WHERE m.loanerId IN (:loanerIds) AND "
                        + "m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNextReturnDateByLoaner",
                query = "SELECT min(m.returnDate) FROM MaterialLoan m WHERE m.loanerId = :loanerId AND m.returnDate >= :today AND "
                        + "m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED) "
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNumberOfLateMaterialsByLoaner",
                query = "SELECT count(m) FROM MaterialLoan m WHERE m.loanerId = :loanerId AND m.returnDate < :today AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNumberOfLoans",
                query = "SELECT count(m) FROM MaterialLoan m WHERE m.agencyId = :agencyId and m.materialId = :materialId AND m.deleted = false"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchTotalNumberOfLoansByMaterialIds",
                query = "SELECT new com.lorrovik.dl.materialloan.api.LoanCountByMaterial(m.materialId, (count(m) + sum(m.numberOfRenewals))) FROM MaterialLoan m "
                        + "WHERE m.agencyId = :agencyId and m.materialId IN (:materialIds) AND m.deleted = false GROUP BY m.materialId"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNumberOfRenewals",
                query = "SELECT SUM(m.numberOfRenewals) FROM MaterialLoan m WHERE m.agencyId = :agencyId and m.materialId = :materialId AND m.deleted = false"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchActiveLoansByLibraryAndLoanerId",
                query = "SELECT m FROM MaterialLoan m WHERE m.agencyId = :agencyId and m.loanerId = :loanerId AND m.deleted = false AND "
                        + "m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchActiveLoansOnBooking",
                query = "SELECT m FROM MaterialLoan m WHERE m.bookingId = :bookingId AND m.deleted = false "
                        + "AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.countActiveLoansOnBooking",
                query = "SELECT COUNT(m) FROM MaterialLoan m WHERE m.bookingId = :bookingId AND m.deleted = false "
                        + "AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED)"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.countActiveLoansByBookings",
                query = "SELECT m.bookingId, COUNT(m) FROM MaterialLoan m "
                        + "WHERE m.bookingId IN :bookingIds "
                        + "    AND m.deleted = false "
                        + "    AND m.status IN ("
                        + "    com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT,"
                        + "    com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED,"
                        + "    com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED) "
                        + "GROUP BY m.bookingId"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.materialLoansOwnedByLoaner",
                query = "SELECT m.id FROM MaterialLoan m "
                        + "WHERE m.agencyId = :agencyId "
                        + "  AND (m.loanerId = :loanerId OR m.primaryLoanerId = :loanerId) "
                        + "  AND m.id IN :materialLoanIds AND m.deleted = false"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.materialLoansByIds",
                query = "SELECT m FROM MaterialLoan m "
                        + "WHERE m.agencyId = :agencyId AND m.id IN :materialLoanIds AND m.deleted = false"
        ),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchLoansForAnonymization",
                query = "SELECT NEW com.lorrovik.dl.materialloan.api.MaterialLoanForAnonymization(ml.id, ml.loanerId, ml.materialId, ml.agencyId, ml.loanTime, ml.returnDate, ml.returnedDate, ml.statusDate, ml.status) "
                        + "FROM MaterialLoan ml "
                        + "WHERE ml.agencyId = :agencyId "
                        + "AND ml.loanerId IS NOT NULL "
                        + "AND ((ml.status = com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST AND ml.statusDate < :maxStatusTime) "
                        + "OR (ml.status = com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RETURNED AND ml.returnedDate < :maxReturnedDate))"),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.anonymizeMaterialLoans",
                query = "UPDATE MaterialLoan "
                        + "SET loanerId = null, primaryLoanerId = null, version = version + 1, "
                        + "auditTrail.modifiedTime = :modifiedTime, auditTrail.modifiedBy = :modifiedBy "
                        + "WHERE id IN (:materialLoanIds)"),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoanByExternalReservationNumber",
                query = "SELECT m FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.externalReservationNumber = :externalReservationNumber AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoanByFulfillReservationId",
                query = "SELECT m FROM MaterialLoan m WHERE m.fulfillReservationId = :fulfillReservationId AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.fetchFulfillReservationIdsWithActiveLoan,
                query = "SELECT DISTINCT m.fulfillReservationId FROM MaterialLoan m WHERE m.fulfillReservationId IN :fulfillReservationIds "
                        + "AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED)"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.fetchMaterialLoanMaterialIdsForLoaner,
                query = "SELECT DISTINCT m.materialId FROM MaterialLoan m "
                        + "WHERE m.loanerId = :loanerId AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchLatestLoanByLoanerAndMaterial",
                query =
                        "SELECT ml FROM MaterialLoan ml " +
                                "WHERE ml.id = (" +
                                "SELECT MAX(ml2.id) " +
                                "FROM MaterialLoan ml2 " +
                                "WHERE ml2.materialId = :materialId " +
                                "and ml2.deleted = false " +
                                "and (ml2.loanerId = :loanerId OR ml2.primaryLoanerId = :loanerId)" +
                                ")"),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNotReturnedLoanByLoanerAndMaterial",
                query = "SELECT m FROM MaterialLoan m WHERE m.loanerId = :loanerId AND m.materialId = :materialId AND m.deleted = false "
                        + "AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID)"),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoansByLoanerId",
                query = "SELECT m FROM MaterialLoan m WHERE m.loanerId = :loanerId AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoansByLoanerIds",
                query = "SELECT m FROM MaterialLoan m WHERE m.loanerId IN (:loanerIds) AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoansInEndStateOwnedByLoanerIds",
                query = "SELECT m FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.loanerId in (:loanerIds) AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RETURNED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST) AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchMaterialLoansInEndStateByPrimaryLoanerIds",
                query = "SELECT m FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.primaryLoanerId in (:loanerIds) AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RETURNED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST) AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = "MaterialLoanEntity.fetchNotAnonymizedMaterialLoansByIds",
                query = "SELECT m FROM MaterialLoan m WHERE m.id in (:materialIds) AND (m.loanerId IS NOT NULL OR m.primaryLoanerId IS NOT NULL) AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.fetchMostLoanedRecordIdsAndMaterialIdsInPeriodNoBookings,
                query = "SELECT NEW com.lorrovik.dl.materialloan.domain.LoanedRecordIdAndMaterialId(m.recordId, m.materialId, count(m)) " +
                        "FROM MaterialLoan m " +
                        "WHERE m.agencyId = :agencyId AND m.loanTime > :loanTime AND m.bookingId IS NULL AND m.deleted = false " +
                        "GROUP BY m.recordId, m.materialId"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.fetchMaterialLoansByRecordId,
                query = "SELECT m FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.recordId = :recordId AND m.deleted = false "),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.countMaterialLoansWithRecordId,
                query = "SELECT count(m) FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.recordId = :recordId AND m.deleted = false "),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.fetchActiveMaterialLoansForRecordIdAndLoanerId,
                query = "SELECT m FROM MaterialLoan m WHERE m.recordId = :recordId AND m.loanerId = :loanerId AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID) "
                        + "AND m.deleted = false "),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.fetchActiveMaterialLoansByLoanerIds,
                query =
                        "SELECT m FROM MaterialLoan m " +
                                "WHERE m.agencyId = :agencyId " +
                                "AND m.loanerId in (:loanerIds) " +
                                "AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID) AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.fetchActiveMaterialLoansByPrimaryLoanerIds,
                query =
                        "SELECT m FROM MaterialLoan m " +
                                "WHERE m.agencyId = :agencyId " +
                                "AND m.primaryLoanerId in (:loanerIds) " +
                                "AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID) AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_IDS_OF_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID,
                query = "SELECT m.materialId FROM MaterialLoan m WHERE m.loanerId = :loanerId AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID)"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_LOAN_REMINDER_IDS_FOR_MATERIAL_LOAN_IDS,
                query = "SELECT m.id FROM MaterialLoanReminder m WHERE m.materialLoan.id IN (:ids)"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_TRANSACTION_IDS_FOR_AGENCY,
                query = "SELECT t.id FROM Transactions t WHERE t.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_LOAN_IDS_FOR_AGENCY_ID,
                query = "SELECT m.id FROM MaterialLoan m WHERE m.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_IDS_OF_LATE_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID,
                query = "SELECT m.materialId FROM MaterialLoan m WHERE m.loanerId = :loanerId AND m.returnDate < :today AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST_NOT_PAID)"),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_RETURN_DATE_FOR_NOT_RETURNED_BY_MATERIAL_IDS_EXCLUDING_LOST_STATE_ID,
                query = "SELECT m.materialId, m.returnDate FROM MaterialLoan m WHERE m.materialId IN (:materialIds) and m.agencyId = :agencyId AND m.deleted = false AND"
                        + " m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED)"
        ),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY,
                query = "SELECT distinct m.id from MaterialLoan m WHERE m.agencyId= :agencyId"
        ),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_LOANS_FOR_EXPORT,
                query = "SELECT new com.lorrovik.dl.importexport.domain.MaterialLoanExportDto(ml.id, ml.loanTime, ml.returnDate, ml.returnedDate, ml.status, ml.loanerId, ml.materialId, auditTrail.createdBy, auditTrail.modifiedBy) from MaterialLoan ml WHERE ml.id in (:ids)"
        ),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_MATERIAL_LOAN_STATISTICS,
                query = "SELECT mlsd from MaterialLoanStatisticsData mlsd where mlsd.loanId in (:ids)"
        ),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIAL_IDS,
                query = "SELECT m from MaterialLoan m WHERE m.agencyId= :agencyId and m.materialId in (:materialIds)"
        ),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_INACTIVE_LOANS_BY_LIBRARY_AND_LOANER_ID,
                query = "SELECT m from MaterialLoan m WHERE m.agencyId= :agencyId and m.loanerId= :loanerId AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RETURNED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST)"
        ),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.SUSPEND_MATERIAL_LOANS_WITH_ID,
                query = "UPDATE MaterialLoan m "
                        + "SET m.returnDate = :newReturnDate, m.status = com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED, m.suspendedTime = :suspendedTime, m.statusDate = (CASE WHEN (m.status = com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED"
                        + ") THEN m.statusDate ELSE :statusDate END), m.version = m.version + 1, m.auditTrail.modifiedTime = :modifiedTime, m.auditTrail.modifiedBy = :modifiedBy "
                        + "WHERE m.id in (:ids)"
        ),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.FETCH_LOANER_AND_MATERIAL_LOAN_IDS_NOT_RETURNED_WHERE_RETURN_DATE_IS_LESS_THAN,
                query = "SELECT new com.lorrovik.dl.materialloan.api.MaterialLoanIdPOJO(m.loanerId, m.id) "
                        + "FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.returnDate < :date AND m.deleted = false "
                        + "AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED) "
                        + "AND m.loanerId IS NOT NULL "
                        + "ORDER BY m.loanerId ASC, m.returnDate ASC"
        ),
        @jakarta.persistence.NamedQuery(name = MaterialLoanEntity.Names.COUNT_MATERIAL_LOANS_BY_RECORD_ID_IN_PERIOD,
                query = "SELECT COUNT(m) FROM MaterialLoan m WHERE m.agencyId = :agencyId "
                        + "AND m.recordId = :recordId "
                        + "AND (:startDate IS NULL OR m.loanTime >= :startDate) "
                        + "AND (:endDate IS NULL OR m.loanTime <= :endDate)"
        ),
        @jakarta.persistence.NamedQuery(
                name = "MaterialLoanEntity.fetchAllActiveMaterialLoansForAgencyByMaterialids",
                query = "SELECT m from MaterialLoan m "
                        + "WHERE m.agencyId = :agencyId and m.materialId in (:materialIds)"
                        + "AND m.deleted = false AND m.status IN (com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.LENDOUT, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RENEWED, com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.SUSPENDED)"
                        + "ORDER BY m.loanerId ASC, m.returnDate ASC"
        ),

        @jakarta.persistence.NamedQuery(
                name = MaterialLoanEntity.Names.FETCH_LOANS_FOR_BOKBASEN_REPORT,
                query = "SELECT m FROM MaterialLoan m WHERE m.agencyId = :agencyId AND m.auditTrail.createdTime >= :from "
                        + "AND m.auditTrail.createdTime < :to AND m.deleted = false AND m.recordId IS NOT NULL "
        )}
)
@EntityListeners(AgencyIdVerifier.class)
public class MaterialLoanEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Serialization version of the entity; keeping it fixed keeps earlier serialized instances
    // readable, and changing it makes them incompatible.
    private static final long serialVersionUID = 1211565101356632300L;
    // Names the query that returns a booking's undeleted loans in LENDOUT, RENEWED or SUSPENDED.
    // The annotation repeats this string as a literal instead of using the constant, so both must
    // change together.
    public static final String fetchActiveLoansOnBooking = "MaterialLoanEntity.fetchActiveLoansOnBooking";
    // Counts the same set as fetchActiveLoansOnBooking for one :bookingId; COUNT yields 0, not
    // null, when the booking has no such loan.
    public static final String countActiveLoansOnBooking = "MaterialLoanEntity.countActiveLoansOnBooking";
    // Groups active loans by booking for the :bookingIds collection and returns rows of
    // [bookingId, count]. A booking with no active loan produces no row at all, so a missing key
    // means zero. Example: bookings 7 and 9, where only 7 has two LENDOUT loans, give the single
    // row [7, 2].
    public static final String countActiveLoansByBookings = "MaterialLoanEntity.countActiveLoansByBookings";
    // Names the query that returns an agency's undeleted loans for any of :materialIds in LENDOUT,
    // RENEWED or SUSPENDED; loans marked lost are not returned.
    public static final String fetchNotReturnedMaterialLoansByAgencyAndMaterialIds = "MaterialLoanEntity.fetchNotReturnedMaterialLoansByAgencyAndMaterialIds";
    // For one material in one agency, returns undeleted loans in the widest not-returned set,
    // which adds MATERIAL_LOST and MATERIAL_LOST_NOT_PAID to LENDOUT, RENEWED and SUSPENDED, so a
    // loan marked lost still counts here.
    public static final String fetchNotReturnedByMaterialId = "MaterialLoanEntity.fetchNotReturnedByMaterialId";
    // Same filter as fetchNotReturnedByMaterialId with the two lost statuses removed, leaving only
    // LENDOUT, RENEWED and SUSPENDED.
    public static final String fetchNotReturnedByMaterialIdExcludingLostStateId = "MaterialLoanEntity.fetchNotReturnedByMaterialIdExcludingLostStateId";
    // Multi-material form of the previous query: it binds a collection to :materialIds together
    // with :agencyId.
    public static final String fetchNotReturnedByMaterialIdsExcludingLostStateId = "MaterialLoanEntity.fetchNotReturnedByMaterialIdsExcludingLostStateId";
    // Counts a loaner's undeleted loans in LENDOUT, RENEWED, SUSPENDED or MATERIAL_LOST_NOT_PAID
    // across all agencies, because the query has no agency condition. Example: two LENDOUT loans
    // and one MATERIAL_LOST_NOT_PAID loan give 3, and a MATERIAL_LOST or RETURNED loan adds
    // nothing.
    public static final String fetchNumberOfNonReturnedMaterialLoansByLoaner = "MaterialLoanEntity.fetchNumberOfNonReturnedMaterialLoansByLoaner";
    // Returns the primaryLoanerId values from :loanerIds that have at least one loan in the four
    // active statuses. Without DISTINCT, an id appears once for each matching loan.
    public static final String fetchPrimaryLoanersWithActiveLoans = "MaterialLoanEntity.fetchPrimaryLoanersWithActiveLoans";
    // Same as fetchPrimaryLoanersWithActiveLoans but matches and returns loanerId, again with one
    // row per matching loan.
    public static final String fetchLoanersWithActiveLoansLoanerId = "MaterialLoanEntity.fetchLoanersWithActiveLoansLoanerId";
    // Names the query that returns a loaner's undeleted loans in LENDOUT, RENEWED, SUSPENDED or
    // MATERIAL_LOST_NOT_PAID, across agencies.
    public static final String fetchMaterialLoansNotReturnedByLoanerId = "MaterialLoanEntity.fetchMaterialLoansNotReturnedByLoanerId";
    // Ids of an agency's loans still out (LENDOUT, RENEWED, SUSPENDED) whose return date is
    // strictly before :date; a loan due exactly on :date is not included.
    public static final String fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThan = "MaterialLoanEntity.fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThan";
    // Adds a lower bound to the previous query, so returnDate must lie strictly between
    // :referenceDate and :date. Example: referenceDate day 1 and date day 10 select due days 2 to
    // 9, with both ends excluded.
    public static final String fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThanAndYoungerThan = "MaterialLoanEntity.fetchMaterialLoanIdsNotReturnedWhereReturnDateIsLessThanAndYoungerThan";
    // Loads undeleted loans by id from :materialLoanIds with no agency or status condition; ids of
    // deleted loans simply drop out of the result.
    public static final String fetchMaterialLoansByIds = "MaterialLoanEntity.fetchMaterialLoansByIds";
    // Counts every undeleted loan of one material in one agency, in any status, and returns 0 when
    // there is none.
    public static final String fetchNumberOfLoans = "MaterialLoanEntity.fetchNumberOfLoans";
    // Builds one LoanCountByMaterial per material as the count of its loans plus the sum of their
    // renewals, so each renewal counts as another loan. Example: three loans with 0, 2 and 1
    // renewals give 3 + 3 = 6. A material with no undeleted loan produces no row.
    public static final String fetchTotalNumberOfLoansByMaterialIds = "MaterialLoanEntity.fetchTotalNumberOfLoansByMaterialIds";
    // Sums numberOfRenewals over a material's undeleted loans in one agency. Under JPQL aggregate
    // rules, SUM over no rows yields null rather than 0, so the result may be null.
    public static final String fetchNumberOfRenewals = "MaterialLoanEntity.fetchNumberOfRenewals";
    // The constant's name differs from its value, which ends in
    // fetchActiveLoansByLibraryAndLoanerId; only the value has to match the annotation. The query
    // returns a loaner's undeleted loans in one agency in LENDOUT, RENEWED, SUSPENDED or
    // MATERIAL_LOST_NOT_PAID.
    public static final String fetchActiveByLibraryAndLoanerId = "MaterialLoanEntity.fetchActiveLoansByLibraryAndLoanerId";
    // Returns (loanerId, id) pairs for an agency's overdue loans (returnDate before :returnDate)
    // that have a loaner and no MaterialLoanReminder of :type recorded for the loan's current
    // returnDate. Because reminders are matched on the return date, moving returnDate, for example
    // by a renewal, makes the loan eligible for another reminder of the same type.
    public static final String fetchMaterialLoanIdsForReturnDateExceededReminder = "MaterialLoanEntity.fetchMaterialLoanIdsForReturnDateExceededReminder";
    // Works like the exceeded query but selects loans due between :today and :reminderWindow, both
    // ends inclusive, and fixes the reminder type as the literal 'RETURN_DATE_APPROACHING' in the
    // JPQL text instead of binding it. Example: today on day 1 and a window ending on day 3 select
    // loans due on days 1, 2 or 3 that have no such reminder for that due date.
    public static final String fetchMaterialLoanIdsForReturnDateApproachingReminder = "MaterialLoanEntity.fetchMaterialLoanIdsForReturnDateApproachingReminder";
    // The annotation refers to this constant directly. Its query picks (loanerId, id) pairs of
    // loans in LENDOUT only, for the given loaners in one agency, whose loanTime is strictly after
    // :previousDeliveryDate; it has no reminder or deleted-status check beyond m.deleted = false.
    public static final String FETCH_MATERIAL_LOAN_IDS_FOR_HOMEBOUND_DELIVERY_DATE_APPROACHING_REMINDER = "MaterialLoanEntity.fetchMaterialLoanIdsForHomeboundDeliveryDateApproachingReminder";
    // Of the ids in :materialLoanIds, returns those in the agency where the given loaner is either
    // loanerId or primaryLoanerId. Ids that belong to someone else, are deleted or sit in another
    // agency are left out of the result.
    public static final String materialLoansOwnedByLoaner = "MaterialLoanEntity.materialLoansOwnedByLoaner";
    // Loads undeleted loans by id limited to one agency; unlike fetchMaterialLoansByIds, an id
    // from another agency is dropped.
    public static final String materialLoansByIds = "MaterialLoanEntity.materialLoansByIds";
    // Builds MaterialLoanForAnonymization rows for an agency's loans that still have a loanerId
    // and are either MATERIAL_LOST with statusDate before :maxStatusTime or RETURNED with
    // returnedDate before :maxReturnedDate. Requiring loanerId IS NOT NULL keeps loans already
    // anonymized out of later runs. The query has no deleted condition, so soft-deleted loans are
    // included.
    public static final String fetchLoansForAnonymization = "MaterialLoanEntity.fetchLoansForAnonymization";
    // Bulk update that clears loanerId and primaryLoanerId for :materialLoanIds. A JPQL bulk
    // update bypasses the persistence context, so the query raises version by 1 and writes the
    // audit modifiedTime and modifiedBy itself, bound through MODIFIED_TIME_PARAM and
    // MODIFIED_BY_PARAM. Entities already loaded in the same context keep their old values until
    // they are refreshed.
    public static final String anonymizeMaterialLoans = "MaterialLoanEntity.anonymizeMaterialLoans";
    // Returns an agency's undeleted loans with the given external reservation number, in any
    // status; the mapping has no unique constraint on that column, so more than one row can match.
    public static final String fetchMaterialLoanByExternalReservationNumber = "MaterialLoanEntity.fetchMaterialLoanByExternalReservationNumber";
    // Returns undeleted loans created for one fulfillReservationId, in any status, with no agency
    // condition.
    public static final String fetchMaterialLoanByFulfillReservationId = "MaterialLoanEntity.fetchMaterialLoanByFulfillReservationId";
    // The annotation refers to this constant directly. Its query returns each id from
    // :fulfillReservationIds that has at least one LENDOUT, RENEWED or SUSPENDED loan, and
    // DISTINCT gives each id once even when it has several loans.
    public static final String fetchFulfillReservationIdsWithActiveLoan = "MaterialLoanEntity.fetchFulfillReservationIdsWithActiveLoan";
    // Returns the earliest returnDate on or after :today among a loaner's LENDOUT, RENEWED or
    // SUSPENDED loans. MIN yields null when nothing qualifies, for instance when every open loan
    // is already overdue.
    public static final String fetchNextReturnDateByLoaner = "MaterialLoanEntity.fetchNextReturnDateByLoaner";
    // Counts a loaner's loans due strictly before :today in LENDOUT, RENEWED, SUSPENDED or
    // MATERIAL_LOST_NOT_PAID, so a loan due today is not yet late.
    public static final String fetchNumberOfLateMaterialsByLoaner = "MaterialLoanEntity.fetchNumberOfLateMaterialsByLoaner";
    // Returns the loan with the highest id among undeleted loans of :materialId where the loaner
    // is loanerId or primaryLoanerId, treating the highest id as the latest. The status is not
    // checked, and when nothing matches the subquery gives null and the result is empty.
    public static final String fetchLatestLoanByLoanerAndMaterial = "MaterialLoanEntity.fetchLatestLoanByLoanerAndMaterial";
    // Returns a loaner's undeleted loans of one material in LENDOUT, RENEWED, SUSPENDED or
    // MATERIAL_LOST_NOT_PAID.
    public static final String fetchNotReturnedLoanByLoanerAndMaterial = "MaterialLoanEntity.fetchNotReturnedLoanByLoanerAndMaterial";
    // The annotation refers to this constant directly. Its query returns each material id the
    // loaner has any undeleted loan of, in any status, once because of DISTINCT.
    public static final String fetchMaterialLoanMaterialIdsForLoaner = "MaterialLoanEntity.fetchMaterialLoanMaterialIdsForLoaner";
    // Returns all undeleted loans of one loaner, regardless of status or agency.
    public static final String fetchMaterialLoansByLoanerId = "MaterialLoanEntity.fetchMaterialLoansByLoanerId";
    // Collection form of fetchMaterialLoansByLoanerId, bound to :loanerIds.
    public static final String fetchMaterialLoansByLoanerIds = "MaterialLoanEntity.fetchMaterialLoansByLoanerIds";
    // The annotation refers to this constant directly. Its query counts undeleted loans per
    // (recordId, materialId) pair in an agency with loanTime strictly after :loanTime, skips loans
    // that have a bookingId, and wraps each pair in LoanedRecordIdAndMaterialId. The JPQL has no
    // ORDER BY or limit, so any ranking happens in the caller.
    public static final String fetchMostLoanedRecordIdsAndMaterialIdsInPeriodNoBookings = "MaterialLoanEntity.fetchMostLoanedRecordIdsAndMaterialIdsInPeriodNoBookings";
    // Returns undeleted loans from the id list that still carry a loanerId or a primaryLoanerId.
    // The parameter is named materialIds even though it is compared with the loan id, so it is
    // bound through PARAM_MATERIAL_IDs.
    public static final String fetchNotAnonymizedMaterialLoansByIds = "MaterialLoanEntity.fetchNotAnonymizedMaterialLoansByIds";
    // The annotation refers to this constant directly. Its query returns all undeleted loans of
    // one record in an agency, in any status.
    public static final String fetchMaterialLoansByRecordId = "MaterialLoanEntity.fetchMaterialLoansByRecordId";
    // Count form of fetchMaterialLoansByRecordId, giving 0 when there is none.
    public static final String countMaterialLoansWithRecordId = "MaterialLoanEntity.countMaterialLoansWithRecordId";
    // Returns an agency's undeleted loans owned by any of :loanerIds that are RETURNED or
    // MATERIAL_LOST, matched on loanerId only.
    public static final String fetchMaterialLoansInEndStateOwnedByLoanerIds = "MaterialLoanEntity.fetchMaterialLoansInEndStateOwnedByLoanerIds";
    // Applies the same end-state filter matched on primaryLoanerId, while still binding the
    // parameter named loanerIds.
    public static final String fetchMaterialLoansInEndStateByPrimaryLoanerIds = "MaterialLoanEntity.fetchMaterialLoansInEndStateByPrimaryLoanerIds";
    // The annotation refers to this constant directly. Its query returns a loaner's undeleted
    // loans of one record in LENDOUT, RENEWED, SUSPENDED or MATERIAL_LOST_NOT_PAID, across
    // agencies.
    public static final String fetchActiveMaterialLoansForRecordIdAndLoanerId = "MaterialLoanEntity.fetchActiveMaterialLoansForRecordIdAndLoanerId";
    // Returns loans in the same four active statuses for the given loaners in one agency, matched
    // on loanerId.
    public static final String fetchActiveMaterialLoansByLoanerIds = "MaterialLoanEntity.fetchActiveMaterialLoansByLoanerIds";
    // Counterpart of fetchActiveMaterialLoansByLoanerIds matched on primaryLoanerId, still bound
    // as :loanerIds.
    public static final String fetchActiveMaterialLoansByPrimaryLoanerIds = "MaterialLoanEntity.fetchActiveMaterialLoansByPrimaryLoanerIds";

    // Parameter names for the named queries. Each value must equal the :name written in the JPQL
    // text, so renaming a parameter means changing both the constant and every query that uses it.
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String PARAM_MATERIAL_ID = "materialId";
    // Besides material ids, this parameter also carries loan ids in
    // fetchNotAnonymizedMaterialLoansByIds.
    public static final String PARAM_MATERIAL_IDs = "materialIds";
    public static final String PARAM_LOANER_ID = "loanerId";
    // Bound by every query that takes a loaner collection, including the variants that match
    // primaryLoanerId.
    public static final String PARAM_LOANER_IDS = "loanerIds";
    public static final String PARAM_MATERIAL_LOAN_IDS = "materialLoanIds";
    // Used with MODIFIED_BY_PARAM by the bulk updates, which write the audit fields themselves
    // because bulk updates skip entity handling.
    public static final String MODIFIED_TIME_PARAM = "modifiedTime";
    public static final String MODIFIED_BY_PARAM = "modifiedBy";
    public static final String PARAM_EXTERNAL_RESERVATION_NUMBER = "externalReservationNumber";
    // Upper bound for returnedDate of RETURNED loans in fetchLoansForAnonymization; strictly
    // earlier dates qualify.
    public static final String PARAM_MAX_RETURNED_DATE = "maxReturnedDate";
    // Upper bound for statusDate of MATERIAL_LOST loans in fetchLoansForAnonymization; strictly
    // earlier times qualify.
    public static final String PARAM_MAX_STATUS_TIME = "maxStatusTime";
    // Exclusive lower bound on loanTime in
    // fetchMostLoanedRecordIdsAndMaterialIdsInPeriodNoBookings.
    public static final String PARAM_LOAN_TIME = "loanTime";
    public static final String PARAM_RECORD_ID = "recordId";
    public static final String PARAM_FULFILL_RESERVATION_ID = "fulfillReservationId";
    // Collection parameter of fetchFulfillReservationIdsWithActiveLoan.
    public static final String PARAM_FULFILL_RESERVATION_IDS = "fulfillReservationIds";

    // Nullable: anonymization sets it to null, so several queries add loanerId IS NOT NULL or
    // match on loanerId OR primaryLoanerId.
    @Column
    private Long loanerId;
    // Also cleared by anonymization. Some queries match a loaner on either this field or loanerId,
    // and the primary-loaner variants match this field alone.
    @Column
    private Long primaryLoanerId;

    @NotNull
    @Column(nullable = false)
    private Long materialId;

    // Start of the loan, including time of day. The most-loaned and homebound queries compare it
    // strictly, while the period count compares it inclusively.
    @NotNull
    @Column(nullable = false)
    private LocalDateTime loanTime;

    // Due day without a time. Queries treat a loan as late only when returnDate is strictly before
    // today, and reminders are keyed on this value, so changing it resets reminder eligibility.
    @NotNull
    @Column(nullable = false)
    private LocalDate returnDate;

    // Stored in the column AgencyISIL rather than under the field's name; most queries bind
    // :agencyId against it.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Set only through setStatusWithDate when the status becomes RETURNED, because its setter is
    // private; a later status change does not clear it.
    @Column
    private LocalDate returnedDate;

    // Renewal count, raised by incNumberOfRenewals and summed by the renewal and total-loan
    // aggregates; @Digits allows at most 10 integer digits.
    @Digits(integer = 10, fraction = 0)
    @NotNull
    @Column(nullable = false)
    private int numberOfRenewals;


    // Stored as the enum constant's name, so renaming a MaterialLoanStatus constant would fail to
    // load rows holding the old name and would break the JPQL literals. The column allows null.
    @Column
    @Enumerated(EnumType.STRING)
    private MaterialLoanStatus status;
    @Column
    private String note;
    // Null when the loan is not part of a booking; the most-loaned query counts only loans where
    // it is null.
    @Digits(integer = 19, fraction = 0)
    @Column
    private Long bookingId;

    // Time of the last real status change. setStatusWithDate updates it only when the status
    // differs, and anonymization compares it for MATERIAL_LOST loans.
    @NotNull
    @Column(nullable = false)
    private LocalDateTime statusDate;

    // Stamped on every setStatusWithDate call with RENEWED, even when the loan is already RENEWED.
    @Column
    private LocalDateTime renewalDate;

    // Bean Validation rejects values longer than 255 characters.
    @Size(max = 255)
    @Column
    private String returnLocation;

    // Required; used by the record-based fetch, count and period-count queries.
    @NotNull
    @Column(nullable = false)
    private Long recordId;

    // Stamped by setStatusWithDate on SUSPENDED and by the bulk suspend query; its setter is
    // private.
    @Column
    private LocalDateTime suspendedTime;

    // A non-empty value makes isLoanOnSupplyingAgency return true; validation limits it to 255
    // characters.
    @Size(max = 255)
    @Column(name = "ExternalReservationNumber")
    private String externalReservationNumber;

    // Matched by fetchMaterialLoanByFulfillReservationId and
    // fetchFulfillReservationIdsWithActiveLoan.
    @Column
    private Long fulfillReservationId;

    // Plain persisted value; none of the queries declared here refer to it.
    @Column
    private Long loanerGroupId;

    // No-argument constructor, which JPA requires for creating instances when loading rows.
    public MaterialLoanEntity() {
        super();
    }

    /**
     * Create loan.
     *
     * @param materialId is the material loaned
     * @param loanerId   is the loaner who loans the material
     */
    public MaterialLoanEntity(Long materialId, Long loanerId) {
        super();
        // Only materialId and loanerId are set here. loanTime, returnDate, agencyId, statusDate
        // and recordId stay null, and they must be filled before persisting, or validation and the
        // NOT NULL columns reject the row.
        this.materialId = materialId;
        this.loanerId = loanerId;
    }

    public Long getLoanerId() {
        return loanerId;
    }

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

    public void setReturnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public int getNumberOfRenewals() {
        return numberOfRenewals;
    }

    public void setNumberOfRenewals(int numberOfRenewals) {
        this.numberOfRenewals = numberOfRenewals;
    }

    // Adds one to the counter without touching status or dates; setStatus(RENEWED) is a separate
    // step that stamps renewalDate.
    public void incNumberOfRenewals() {
        this.numberOfRenewals++;
    }

    public LocalDate getReturnedDate() {
        return returnedDate;
    }

    // Private so that returnedDate changes only together with a RETURNED status in
    // setStatusWithDate.
    private void setReturnedDate(LocalDate returnedDate) {
        this.returnedDate = returnedDate;
    }


    // True only when the return day is later than returnDate; returning on the due day gives
    // false. Example: due on day 10 and returned on day 11 gives true. returnedDate must already
    // be set, otherwise isAfter runs on null and throws NullPointerException. JsonIgnore keeps
    // this derived flag out of JSON output.
    @JsonIgnore
    public boolean isReturnedTooLate() {
        return returnedDate.isAfter(returnDate);
    }


    public MaterialLoanStatus getStatus() {
        return status;
    }

    // Delegates with a null date, so every timestamp it sets comes from the clock helper at the
    // moment of the call.
    public void setStatus(MaterialLoanStatus status) {
        this.setStatusWithDate(status, null);
    }

    /**
     * Sets the status and updates the status, renewal, suspended or returned date accordingly.
     *
     * @param status     the new status
     * @param statusDate The statusDate. If not set, the current date/time will be used.
     */
    public void setStatusWithDate(MaterialLoanStatus status, LocalDateTime statusDate) {
        // Compares with the previous status before that status is overwritten at the end. Setting
        // the same status again keeps the original statusDate. Example: LENDOUT to RENEWED at
        // 10:00 stamps 10:00, and a second RENEWED at 12:00 leaves 10:00 in place.
        if (this.status != status) {
            this.setStatusDate(statusDate != null ? statusDate : CiceroDateTime.now());
        }
        // Unlike statusDate, renewalDate is refreshed on every RENEWED call, so in that example it
        // becomes 12:00. The renewal counter is not increased here.
        if (status == MaterialLoanStatus.RENEWED) {
            this.setRenewalDate(statusDate != null ? statusDate : CiceroDateTime.now());
        }
        // Refreshed on every SUSPENDED call, in the same way as renewalDate.
        if (status == MaterialLoanStatus.SUSPENDED) {
            this.setSuspendedTime(statusDate != null ? statusDate : CiceroDateTime.now());
        }
        // Keeps only the date part of a given statusDate; without one, today's date from the clock
        // helper is used.
        if (status == MaterialLoanStatus.RETURNED) {
            this.setReturnedDate(statusDate != null ? statusDate.toLocalDate() : CiceroDateTime.today());
        }
        // Assigned last so that the check at the top still sees the previous status.
        this.status = status;
    }

    public Long getPrimaryLoanerId() {
        return primaryLoanerId;
    }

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

    public void setExternalReservationNumber(String externalReservationNumber) {
        this.externalReservationNumber = externalReservationNumber;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public LocalDateTime getSuspendedTime() {
        return suspendedTime;
    }

    private void setSuspendedTime(LocalDateTime suspendedTime) {
        this.suspendedTime = suspendedTime;
    }

    // True when externalReservationNumber is neither null nor empty; a string of spaces still
    // counts as set, because isNotEmpty does not trim.
    public boolean isLoanOnSupplyingAgency() {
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

    // Exposes a subset of the query names as constants of the AbstractEntity.NamedQuery type, so
    // code that accepts that type can run them. Each constant only carries its name string taken
    // from Names.
    public enum NamedQuery implements AbstractEntity.NamedQuery {

        FETCH_MATERIAL_LOAN_REMINDER_IDS_FOR_MATERIAL_LOAN_IDS(Names.FETCH_MATERIAL_LOAN_REMINDER_IDS_FOR_MATERIAL_LOAN_IDS),

        FETCH_TRANSACTION_IDS_FOR_AGENCY(Names.FETCH_TRANSACTION_IDS_FOR_AGENCY),

        FETCH_MATERIAL_LOAN_IDS_FOR_AGENCY_ID(Names.FETCH_MATERIAL_LOAN_IDS_FOR_AGENCY_ID),

        FETCH_MATERIAL_IDS_OF_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID(
                Names.FETCH_MATERIAL_IDS_OF_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID),

        FETCH_MATERIAL_IDS_OF_LATE_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID(
                Names.FETCH_MATERIAL_IDS_OF_LATE_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID),

        FETCH_RETURN_DATE_FOR_NOT_RETURNED_BY_MATERIAL_IDS_EXCLUDING_LOST_STATE_ID(
                Names.FETCH_RETURN_DATE_FOR_NOT_RETURNED_BY_MATERIAL_IDS_EXCLUDING_LOST_STATE_ID),

        FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY(Names.FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY),

        /**
         * The referenced name ends in lowercase "ids" to match the literal used in its annotation;
         * the two strings must stay identical.
         */
        FETCH_ALL_ACTIVE_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIAL_IDS(Names.FETCH_ALL_ACTIVE_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIALIDS),

        FETCH_MATERIAL_LOANS_FOR_EXPORT(Names.FETCH_MATERIAL_LOANS_FOR_EXPORT),

        FETCH_INACTIVE_LOANS_BY_LIBRARY_AND_LOANER_ID(Names.FETCH_INACTIVE_LOANS_BY_LIBRARY_AND_LOANER_ID),

        FETCH_LOANER_AND_MATERIAL_LOAN_IDS_NOT_RETURNED_WHERE_RETURN_DATE_IS_LESS_THAN(
                Names.FETCH_LOANER_AND_MATERIAL_LOAN_IDS_NOT_RETURNED_WHERE_RETURN_DATE_IS_LESS_THAN),

        COUNT_MATERIAL_LOANS_BY_RECORD_ID_IN_PERIOD(Names.COUNT_MATERIAL_LOANS_BY_RECORD_ID_IN_PERIOD);

        private final String queryName;

        private NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        /**
         * Returns the name that must match a declared named query for the lookup to succeed.
         */
        public String getQueryName() {
            return this.queryName;
        }
    }

    // Holds query-name strings that the enum above uses and that most of the matching annotations
    // reference directly, so editing a value here changes both sides together.
    public static class Names {

        /**
         * Name of the query declared first, which returns the not-returned loans of several
         * loaners due before :newReturnDate.
         */
        public static final String FETCH_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_IDS_AND_RETURN_DATE = "MaterialLoanEntity.fetchMaterialLoansNotReturnedByLoanerIdsAndReturnDate";
        /**
         * Names the query that reads MaterialLoanReminder ids whose loan id is in :ids, with no
         * deleted filter.
         */
        public static final String FETCH_MATERIAL_LOAN_REMINDER_IDS_FOR_MATERIAL_LOAN_IDS = "MaterialLoanEntity.fetchMaterialLoanReminderIdsForMaterialLoanIds";
        /**
         * Names the query that reads ids from the Transactions entity for one agency.
         */
        public static final String FETCH_TRANSACTION_IDS_FOR_AGENCY = "MaterialLoanEntity.fetchTransactionIdsForAgency";
        /**
         * Bulk update that sets returnDate to :newReturnDate, status to SUSPENDED and
         * suspendedTime for the loans in :ids. Its CASE keeps the old statusDate when a loan is
         * already SUSPENDED, as setStatusWithDate does. Example: a loan suspended earlier keeps
         * its first statusDate, while a RENEWED one gets :statusDate. As with anonymization, the
         * query raises version and writes audit fields itself.
         */
        public static final String SUSPEND_MATERIAL_LOANS_WITH_ID = "MaterialLoanEntity.suspendMaterialLoansWithId";
        /**
         * Names the query that returns material ids of a loaner's undeleted loans in the four
         * active statuses, one row per loan.
         */
        public static final String FETCH_MATERIAL_IDS_OF_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID = "MaterialLoanEntity.fetchMaterialIdsOfMaterialLoansNotReturnedByLoanerId";
        /**
         * Names the query that returns every loan id of an agency, with no deleted or status
         * filter.
         */
        public static final String FETCH_MATERIAL_LOAN_IDS_FOR_AGENCY_ID = "MaterialLoanEntity.fetchMaterialLoanIdsForAgencyId";
        /**
         * Same as the not-returned material-id query but limited to loans due strictly before
         * :today.
         */
        public static final String FETCH_MATERIAL_IDS_OF_LATE_MATERIAL_LOANS_NOT_RETURNED_BY_LOANER_ID = "MaterialLoanEntity.fetchMaterialIdsOfLateMaterialLoansNotReturnedByLoanerId";
        /**
         * Names the query that returns [materialId, returnDate] pairs for an agency's LENDOUT,
         * RENEWED or SUSPENDED loans of the given materials.
         */
        public static final String FETCH_RETURN_DATE_FOR_NOT_RETURNED_BY_MATERIAL_IDS_EXCLUDING_LOST_STATE_ID = "MaterialLoanEntity.fetchReturnDateForNotReturnedByMaterialIdsExcludingLostStateId";
        /**
         * Names the query that returns the distinct loan ids of an agency, with deleted rows
         * included.
         */
        public static final String FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY = "MaterialLoanEntity.fetchAllMaterialLoanIdsForAgency";
        /**
         * Counts an agency's loans of one record with loanTime inside [:startDate, :endDate], both
         * inclusive; a null bound removes that side of the check. Example: startDate null and
         * endDate day 5 count all loans up to day 5. The query has no deleted condition.
         */
        public static final String COUNT_MATERIAL_LOANS_BY_RECORD_ID_IN_PERIOD = "MaterialLoanEntity.countMaterialLoansByRecordIdInPeriod";
        /**
         * Its query orders by loanerId, then returnDate, so one loaner's active loans of the given
         * materials come together, with the earliest due first.
         */
        public static final String FETCH_ALL_ACTIVE_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIALIDS = "MaterialLoanEntity.fetchAllActiveMaterialLoansForAgencyByMaterialids";
        /**
         * Names the query that builds MaterialLoanExportDto rows for the loan ids in :ids,
         * including the creating and modifying user from the audit trail.
         */
        public static final String FETCH_MATERIAL_LOANS_FOR_EXPORT = "MaterialLoanEntity.fetchMaterialLoansForExport";
        /**
         * Names the query that returns MaterialLoanStatisticsData rows whose loanId is in :ids.
         */
        public static final String FETCH_MATERIAL_LOAN_STATISTICS = "MaterialLoanEntity.fetchMaterialLoanStatistics";
        /**
         * Names the query that returns an agency's loans of the given materials in any status,
         * with deleted ones included.
         */
        public static final String FETCH_ALL_MATERIAL_LOANS_FOR_AGENCY_BY_MATERIAL_IDS = "MaterialLoanEntity.fetchAllMaterialLoansForAgencyByMaterialIds";
        /**
         * Names the query that returns an agency's RETURNED or MATERIAL_LOST loans of one loaner;
         * it has no deleted condition.
         */
        public static final String FETCH_INACTIVE_LOANS_BY_LIBRARY_AND_LOANER_ID = "MaterialLoanEntity.fetchInactiveLoansByLibraryAndLoanerId";
        /**
         * Names the query that returns (loanerId, id) pairs of overdue active loans that have a
         * loaner, sorted by loaner and then due date, so each loaner's loans arrive together with
         * the earliest due first.
         */
        public static final String FETCH_LOANER_AND_MATERIAL_LOAN_IDS_NOT_RETURNED_WHERE_RETURN_DATE_IS_LESS_THAN = "MaterialLoanEntity.fetchLoanerAndMaterialLoanIdsNotReturnedWhereReturnDateIsLessThan";

        /**
         * Its query returns an agency's undeleted loans with a recordId whose audit createdTime
         * lies in the half-open range [:from, :to). Example: from day 1 00:00 to day 2 00:00
         * covers exactly day 1, and a loan created at day 2 00:00 falls into the next range.
         */
        public static final String FETCH_LOANS_FOR_BOKBASEN_REPORT = "MaterialLoanEntity.fetchLoansForBokbasenReport";

        /**
         * Private constructor, so this holder of constants is never instantiated.
         */
        private Names() {
        }
    }
}
