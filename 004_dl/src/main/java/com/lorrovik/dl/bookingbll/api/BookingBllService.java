/*
 * Declares the booking business operations: calendar availability, evaluating, creating, updating,
 * rejecting and deleting bookings, search, material lookups, route checks and export. Every method
 * takes an AgencyId except evaluateAvailableMaterials, findShortestMaxBookingPeriodDays and
 * updateBookingStateToCompletedIfNeeded.
 */
package com.lorrovik.dl.bookingbll.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingSearchParameters;
import com.lorrovik.dl.bookingbll.domain.BookingCalendarResultDTO;
import com.lorrovik.dl.bookingbll.domain.BookingCreateResponse;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialInfoDTO;
import com.lorrovik.dl.bookingbll.domain.EvaluateAvailableMaterialsParametersDTO;
import com.lorrovik.dl.importexport.domain.BookingExportDTO;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;

import java.time.LocalDate;
import java.util.List;
import java.util.SortedMap;

public interface BookingBllService {
	
	public BookingCalendarResultDTO fetchUnavailableFromAndToDateToCalendars(AgencyId agencyId, BranchId fromBranchId, BranchId toBranchId, LocalDate reference);
	
	public List<BookingCreateResponse> updateBookings(AgencyId agencyId, List<BookingEntity> bookings);
	
	
	public BookingInfo getBookingInfo(AgencyId agencyId, long bookingId);
	
	public PaginationResult<BookingEntity> searchBookingEntities(AgencyId agencyId, PaginationQuery<BookingSearchParameters> paginationQuery);
	
	/**
	 * The SortedMap orders its LocalDate keys ascending, so callers can walk the dates in calendar
	 * order.
	 */
	public SortedMap<LocalDate, Long> evaluateAvailableMaterials(EvaluateAvailableMaterialsParametersDTO parameters);
	
	/**
	 * Looked up by branch and internal record id alone; the boxed Integer return type admits null.
	 */
	public Integer findShortestMaxBookingPeriodDays(BranchId branchId, Long internalRecordId);
	
	/**
	 * verify if bookings can be created. If not creatable a reject message will be produced.
	 */
	public List<BookingCreateResponse> evaluateBookings(AgencyId agencyId, List<BookingEntity> bookings);
	
	/**
	 * Takes the same agency and booking list as evaluateBookings, plus a flag that enables booking
	 * suggestions.
	 */
	public List<BookingCreateResponse> createBookings(AgencyId agencyId, List<BookingEntity> bookings, boolean bookingSuggestionIsEnabled);
	
	/**
	 * This lookup and the next return the same DTO, keyed by an external RecordId here and by the
	 * internal Long record id there.
	 */
	public BookingMaterialInfoDTO getMaterialInfoWithExternalRecordId(AgencyId agencyId, RecordId externalRecordId);

	public BookingMaterialInfoDTO getMaterialInfoWithInternalRecordId(AgencyId agencyId, Long internalRecordId);
	
	public List<BookingEntity> deleteBookings(AgencyId agencyId, List<BookingEntity> bookings);
	
	public void completeAllBookingsToCurrentDate(AgencyId agencyId);
	
	public BookingEntity rejectBooking(AgencyId agencyId, BookingEntity booking);
	
	public boolean isRoutePossible(AgencyId agencyId, BranchId fromBranchId, BranchId toBranchId);

	public void updateAllBookingTitles(AgencyId agencyId);
	
	/**
	 * The loan is the only input; no AgencyId is passed.
	 */
	void updateBookingStateToCompletedIfNeeded(MaterialLoanEntity materialLoan);

	/**
	 * The returned ids match the list parameter of fetchAllBookingsForExport, so an export can
	 * pass all of them or a subset.
	 */
	List<Long> fetchAllBookingIdsForAgency(AgencyId agencyId);
	
	List<BookingExportDTO> fetchAllBookingsForExport(AgencyId agencyId, List<Long> ids);
}
