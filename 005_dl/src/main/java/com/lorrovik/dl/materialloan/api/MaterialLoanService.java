package com.lorrovik.dl.materialloan.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.importexport.domain.MaterialLoanExportDto;
import com.lorrovik.dl.materialloan.domain.LoanedRecordIdAndMaterialId;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanReminderEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanShortDescription;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatisticsDataEntity;
import com.lorrovik.dl.materialloan.domain.TransactionsEntity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Persistence operations on material loans, their reminders, transactions and statistics data.
 */
public interface MaterialLoanService {

  MaterialLoanEntity create(MaterialLoanEntity materialLoan);

  MaterialLoanReminderEntity create(MaterialLoanReminderEntity materialLoanReminderEntity);

  MaterialLoanStatisticsDataEntity create(MaterialLoanStatisticsDataEntity materialLoanStatisticsDataEntity);

  MaterialLoanStatisticsDataEntity fetchByMaterialLoanId(Long materialLoanId);

  MaterialLoanEntity update(MaterialLoanEntity materialLoan);

  /**
   * The parameter is a LocalDate even though it is named localDateTime.
   */
  void suspend(List<Long> materialLoanIds, LocalDate localDateTime);

  /**
   * Like update, but also flushes, so changes reach the database within the current transaction.
   */
  MaterialLoanEntity updateAndFlush(MaterialLoanEntity materialLoan);

  TransactionsEntity create(TransactionsEntity transaction);

  List<Long> fetchMaterialLoanIdsForAgencyId(AgencyId agencyId);

  MaterialLoanEntity fetchById(Long materialLoanId);

  MaterialLoanEntity fetchByVersionedId(VersionedId versionedId);

  /**
   * The "Detached" variants return entities not managed by the persistence context, so changes to
   * them are not saved automatically.
   */
  MaterialLoanEntity fetchDetachedLoanById(Long materialLoanId);

  MaterialLoanEntity fetchDetachedLoanById(VersionedId versionedId);

  List<MaterialLoanEntity> fetchByIds(Collection<Long> ids);

  MaterialLoanEntity fetchNotReturnedByMaterialId(AgencyId agencyId, Long materialId);

  MaterialLoanEntity fetchDetachedNotReturnedByMaterialId(AgencyId agencyId, Long materialId);

  List<MaterialLoanEntity> fetchMaterialLoansNotReturnedByLoanerId(long loanerId);

  Set<Long> fetchMaterialIdsOfMaterialLoansNotReturnedByLoanerId(long loanerId);

  Set<Long> fetchMaterialIdsOfLateMaterialLoansNotReturnedByLoanerId(long loanerId);

  /**
   * Finds loans whose return date has passed by the given number of days and that are due for the
   * given reminder type.
   */
  List<MaterialLoanIdPOJO> fetchMaterialLoanIdsForReturnDateExceededReminder(AgencyId agencyId, int daysAfterReturnDate, MaterialLoanReminderEntity.ReminderType reminderType);

  /**
   * Finds loans whose return date falls within the given number of days ahead, for advance
   * reminders.
   */
  List<MaterialLoanIdPOJO> fetchMaterialLoanIdsForReturnDateApproachingReminder(AgencyId agencyId, int daysBeforeReturnDate);

  /**
   * Limited to the given homebound loaners; the result pairs each loaner id with a loan id.
   */
  List<MaterialLoanIdPOJO> fetchMaterialLoanIdsForHomeboundDeliveryDateApproaching(AgencyId agencyId, LocalDateTime pickupDate, Collection<Long> homeboundLoaners);

  /**
   * Lost loans are left out, so a material marked lost is not reported as currently lent.
   */
  MaterialLoanEntity fetchNotReturnedByMaterialIdExcludingLostStateId(AgencyId agencyId, Long materialId);

  List<MaterialLoanEntity> fetchNotReturnedByMaterialIdsExcludingLostStateId(AgencyId agencyId, List<Long> materialIds);

  /**
   * Fetch return date for each material id that does not have material loan in LOST state.
   * Result is a map with material loan id as key and return date as value.
   */
  Map<Long, LocalDate> fetchReturnDateForNotReturnedByMaterialIdsExcludingLostStateId(AgencyId agencyId, Collection<Long> materialIds);

  /**
   * The set removes duplicates, so a material lent several times to the loaner appears once.
   */
  Set<Long> fetchMaterialLoanMaterialIdsForLoaner(final long loanerId);

  long numberOfNonReturnedMaterialLoans(long loanerId);

  /**
   * Returns the subset of the given loaners that still have at least one active loan.
   */
  Set<Long> fetchLoanersWithActiveLoans(List<Long> loanerIds);

  long numberOfLateMaterialLoans(long loanerId);

  LocalDate getNextReturnDateByLoaner(long loanerId);

  List<LoanCountByMaterial> fetchTotalNumberOfLoansPerMaterial(AgencyId agencyId, Collection<Long> materialIds);

  List<Long> fetchMaterialLoanIdsNotReturnedForCriteria(AgencyId agencyId, LocalDate returnDate);

  /**
   * Fetches MaterialLoanIds which are not returned, and returnDate not previous date - days
   */
  List<Long> fetchMaterialLoanIdsNotReturnedForCriteria(AgencyId agencyId, LocalDate returnDate, int days);

  List<MaterialLoanIdPOJO> fetchLoanerIdsAndMaterialLoanIdsNotReturnedForCriteria(AgencyId agencyId, LocalDate returnDate);

  List<MaterialLoanEntity> fetchActiveLoansByLibraryAndLoanerId(final AgencyId agencyId, final Long loanerId);

  List<MaterialLoanEntity> fetchActiveLoansByLibraryAndLoanerIdDetached(final AgencyId agencyId, final Long loanerId);

  @SuppressWarnings("JpaQlInspection")
  List<MaterialLoanShortDescription> fetchMaterialLoanShort(AgencyId agencyId, Collection<Long> ids, boolean fetchActive);

  boolean allMaterialLoansHasLoanerId(AgencyId agencyId, Long loanerId, List<Long> materialLoanConnectedIds);

  List<MaterialLoanEntity> fetchNotReturnedMaterialLoans(final AgencyId agencyId, final List<Long> detachedMaterialLoanIds);

  List<MaterialLoanEntity> getActiveMaterialLoansOnBooking(Long createdFromBookingId);

  boolean hasActiveMaterialLoansOnBooking(Long createdFromBookingId);

  long countActiveMaterialLoansOnBooking(Long bookingId);

  /**
   * Counts active material loans for the given list of booking IDs.
   * Returns a map of bookingId -> count of active material loans.
   *
   * @param bookingIds list of booking IDs
   * @return map with bookingId as key and count of active material loans as value
   */
  Map<Long, Long> countActiveMaterialLoansByBookings(final List<Long> bookingIds);

  /**
   * Anonymizes the given loans and returns the ids whose logs must also be anonymized afterwards.
   */
  Set<Long> anonymizeMaterialLoansAndFindMaterialLoansForLogAnonymization(final AgencyId agencyId, List<Long> materialLoanIds);

  /**
   * Same as above, but selected by loaner instead of by loan id.
   */
  Set<Long> anonymizeActiveLoansAndFindLoansForLogAnonymization(AgencyId agencyId, final List<Long> loanerIds);

  Collection<MaterialLoanEntity> fetchActiveMaterialLoansByLoaners(AgencyId agencyId, final Collection<Long> loanerIds);

  /**
   * Candidate loans for anonymization, limited by the earliest loan time given.
   */
  List<MaterialLoanForAnonymization> getMaterialLoansForAnonymization(AgencyId agencyId, LocalDate earliestLoanTime);

  void anonymizeMaterialLoansForIds(List<Long> materialLoanIds);

  MaterialLoanEntity fetchMaterialLoanByExternalReservationNumber(AgencyId detachedAgencyId, String externalTransactionId);

  MaterialLoanEntity fetchMaterialLoanByFulfillReservationId(Long fulfillReservationId);

  /**
   * Filters the given reservation ids down to those whose fulfilling loan is still active.
   */
  @SuppressWarnings("unused")
  Set<Long> fetchFulfilledReservationIdsWithActiveLoan(Collection<Long> ids);

  List<MaterialLoanEntity> fetchMaterialLoansByExternalReservationNumber(AgencyId detachedAgencyId, String externalTransactionId);

  List<MaterialLoanEntity> fetchMaterialLoansByIds(AgencyId agencyId, Collection<Long> detachedLoanIds);

  MaterialLoanEntity fetchNotReturnedLoanByLoanerAndMaterial(Long loanerId, Long materialId);

  /**
   * Empty when the loaner has never borrowed the material.
   */
  Optional<MaterialLoanEntity> fetchLatestLoanByLoanerAndMaterial(Long loanerId, Long materialId);

  /**
   * Fetches latest material loan for each loaner and material ID pair.
   *
   * @param materialIdsByLoanerId Map where key is loaner ID and value is set of material IDs
   * @return List containing the latest material loan entities for all given loaner-material pairs
   */
  List<MaterialLoanEntity> fetchLatestLoanByLoanersAndMaterials(Map<Long, Set<Long>> materialIdsByLoanerId);

  List<MaterialLoanEntity> fetchMaterialLoansByLoanerId(Long loanerId);

  List<MaterialLoanEntity> fetchMaterialLoansByLoanerIds(List<Long> loanerIds);

  List<LoanedRecordIdAndMaterialId> fetchMostLoanedRecordIdsAndMaterialIdsInPeriodNoBookings(AgencyId agencyId, LocalDateTime earliestLentDateTime);

  List<MaterialLoanEntity> fetchNotAnonymizedMaterialLoansByIds(List<Long> materialLoanIds);

  /**
   * The map is keyed by material id. The two dates bound the period counted.
   */
  Map<Long, Long> fetchMaterialStatisticsMaterialLoans(AgencyId agencyId, Set<Long> materialIds, LocalDate date, LocalDate localDate);

  /**
   * Counts renewals instead of loans, with the same keys and period as above.
   */
  Map<Long, Long> fetchMaterialStatisticsMaterialRenewals(AgencyId agencyId, Set<Long> materialIds, LocalDate date, LocalDate localDate);

  List<MaterialLoanEntity> fetchMaterialLoansByRecordId(AgencyId agencyId, Long recordId);

  long countMaterialLoansWithRecordId(AgencyId agencyId, Long recordId);

  List<MaterialLoanEntity> fetchActiveMaterialLoansForRecordIdAndLoanerId(Long recordId, Long loanerId);

  List<Long> fetchMaterialLoanReminderIdsForMaterialLoanIds(List<Long> loanIds);

  List<Long> fetchTransactionIdsForAgency(AgencyId detachedAgencyId);

  List<Long> fetchAllMaterialLoanIdsForAgency(AgencyId agencyId);

  List<MaterialLoanExportDto> fetchMaterialLoansForExport(final List<Long> materialLoanIds);

  Map<Long, MaterialLoanStatisticsDataEntity> fetchMaterialLoanStatistics(List<Long> materialLoanIds);

  List<MaterialLoanEntity> fetchAllMaterialLoansByMaterialIds(AgencyId detachedId, List<Long> materialIds);

  /**
   * Changes only a loan in the lost-not-paid state, and leaves any other state alone.
   */
  void setStateOnMaterialLoanToMaterialLostIfMaterialLostNotPaid(Long materialLoanId);

  /**
   * The reverse transition: changes only a loan in the lost state.
   */
  void setStateOnMaterialLoanToMaterialLostNotPaidIfMaterialLost(Long materialLoanId);

  List<MaterialLoanEntity> fetchInactiveLoansByLibraryAndLoanerId(AgencyId agencyId, Long loanerId);

  /**
   * The method name is misspelled; callers must use it exactly as declared.
   */
  List<MaterialLoanEntity> fetchMaterialLoansNotRetunedByLoanerIdsAndReturnDate(List<Long> loanerIds, LocalDate now);

  /**
   * Counts material loans for a specific record ID within a specified date/time range.
   *
   * @param agencyId  the agency ID
   * @param recordId  the record ID
   * @param from      start date/time (inclusive)
   * @param to        end date/time (inclusive)
   * @return the count of material loans for the given record ID in the specified date/time range
   */
  long countMaterialLoansByRecordIdInPeriod(AgencyId agencyId, Long recordId, LocalDateTime from, LocalDateTime to);

  /**
   * Fetches all active material loans for multiple materials within an agency.
   *
   * @param agencyId The agency ID
   * @param materialIds Collection of material IDs
   * @return List of active material loans for the given materials
   */
  List<MaterialLoanEntity> fetchActiveLoansByMaterialIds(AgencyId agencyId, Collection<Long> materialIds);

  /**
   * Fetches material loans within a date/time range for the Bokbasen loan report.
   */
  List<MaterialLoanEntity> fetchLoansForBokbasenReport(
      AgencyId agencyId,
      LocalDateTime fromDateTime,
      LocalDateTime toDateTime);
}
