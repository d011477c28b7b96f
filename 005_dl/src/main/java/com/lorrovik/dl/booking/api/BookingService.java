/*
 * Declares the booking operations the rest of the program calls: creating and updating bookings
 * one at a time or in batches, fetching them by agency, branch, record, loaner or id list,
 * counting them, anonymizing them, moving them between branches and preparing them for export.
 * Most fetches take an AgencyId, while the single-booking fetches, the branch-list fetch, and the
 * export and search-entity fetches take ids alone.
 */
package com.lorrovik.dl.booking.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingFromToPreferredMaterials;
import com.lorrovik.dl.booking.domain.BookingSearchEntity;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.importexport.domain.BookingExportDTO;
import com.lorrovik.dl.stockmanagement.domain.BranchAndRecord;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface BookingService {

  BookingEntity createBooking(BookingEntity entity);

  List<BookingEntity> createBookings(List<BookingEntity> bookingEntities);

  BookingEntity updateBooking(BookingEntity booking);

  List<BookingEntity> updateBookings(List<BookingEntity> entities);

  /**
   * groupId is a boxed Long and so may be passed as null, unlike the primitive recordId several
   * other methods take.
   */
  List<BookingEntity> fetchActiveOrBeingFulfilledBookings(AgencyId agencyId, BranchId branchId, Long groupId);

  List<BookingEntity> fetchBookings(AgencyId agencyId, Long recordId);

  /**
   * Results are grouped per branch-and-record pair, and each list entry carries only from and to
   * dates and a preferred-materials count rather than whole booking entities.
   */
  Map<BranchAndRecord, List<BookingFromToPreferredMaterials>> fetchBookingsFromTodayUntilDate(AgencyId agencyId,
      LocalDate date);

  /**
   * Takes a list of branches and one record, and returns the matching bookings grouped under each
   * branch id.
   */
  Map<BranchId, List<BookingEntity>> fetchBookingsFromNowOn(List<BranchId> branchIds, Long recordId);

  List<BookingEntity> fetchAllBookingsToCurrentDate(AgencyId agencyId);

  List<BookingEntity> fetchActiveBookingsById(AgencyId agencyId, List<Long> bookingIds);

  List<BookingEntity> fetchAllBookingsByRecordId(AgencyId agencyId, long recordId);

  BookingEntity fetchDetachedBooking(Long id);

  BookingEntity fetchBooking(Long bookingId);

  boolean isAnyActiveBookingOnRecord(AgencyId agencyId, long recordId);

  /**
   * One of two anonymization entry points: this one targets the listed loaners, while
   * anonymizeBookings goes by a LocalDateTime cutoff across the agency.
   */
  void anonymizeBookingsForLoaners(AgencyId agencyId, List<Long> loanerIds);

  List<Long> fetchLoanersWithActiveBookings(AgencyId agencyId, List<Long> loanerIds);

  void anonymizeBookings(AgencyId agencyId, LocalDateTime cutoff);

  void removeLoanerGroupFromBookings(Set<Long> groupIds);

  long countBookingsForLoanerGroups(Set<Long> groupIds);

  long countBookingsOnRecordId(AgencyId agencyId, long recordId);

  List<BookingEntity> fetchAllBookingsForAgency(AgencyId agencyId);

  List<Long> fetchAllBookingIdsForAgency(AgencyId agencyId);

  List<BookingExportDTO> fetchAllBookingsForExport(List<Long> bookingIds);

  /**
   * Both branch-reassignment methods take the branch being replaced first and its replacement
   * second; swapping the arguments would move bookings the wrong way.
   */
  void updateBookingsWithNewRequestedBranch(BranchId oldBranchId, BranchId newBranchId);

  void updateBookingsWithNewDeliverBranch(BranchId oldBranchId, BranchId newBranchId);

  /**
   * Looks a booking up by VersionedId rather than by the bare Long that fetchBooking takes.
   */
  BookingEntity find(VersionedId id);

  List<BookingEntity> fetchActiveBookingsForLoaners(AgencyId agencyId, List<Long> loanerIds);

  List<BookingEntity> fetchBookingsById(AgencyId agencyId, List<Long> bookingIds);

  List<BookingEntity> fetchDetachedBookingsById(AgencyId agencyId, List<Long> bookingIds);

  List<BookingSearchEntity> fetchBookingSearchEntitiesById(List<Long> bookingIds);

  Map<Long, Long> fetchMaterialStatisticsCountBookings(AgencyId agencyId, Set<Long> mediaId, LocalDate fiscalStartDate,
      LocalDate from);

  List<BookingEntity> fetchBookingsForMaterialLogisticsSynchronization(AgencyId agencyId);
}
