package com.lorrovik.dl.client.administrationclient.lists;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.balance.domain.BalanceSearchParameters;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balancebll.api.BalanceCompensationVerificationResource;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import com.lorrovik.dl.balancebll.api.BalanceStatementResource;
import com.lorrovik.dl.balancebll.api.search.BalanceSearchResource;
import com.lorrovik.dl.balancebll.api.search.LoanerBalanceSearchResource;
import com.lorrovik.dl.balancebll.api.search.LoanerBalanceSearchResult;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingSearchParameters;
import com.lorrovik.dl.booking.domain.BookingState;
import com.lorrovik.dl.bookingbll.api.BookingBllResource;
import com.lorrovik.dl.bookingbll.domain.BookingCreateResponse;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingInfoSearchParameters;
import com.lorrovik.dl.bookingbll.domain.BookingUpdateResult;
import com.lorrovik.dl.bookingbll.domain.CreateBookingsDTO;
import com.lorrovik.dl.domain.message.MessageAndLoanerSearchParameters;
import com.lorrovik.dl.domain.message.MessageQueueDTO;
import com.lorrovik.dl.domain.message.MessageStatus;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.message.api.MessageResource;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanListEntry;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanerGroupLoans;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanerLoanEntries;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.PickupListSearchCriteria;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.lorrovik.dl.reservationregistry.domain.PickupListReservationStatus;
import com.lorrovik.dl.reservationregistry.domain.ReservationLoanerId;
import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListCriteria;
import com.lorrovik.dl.standin.StandInClient;

import java.time.LocalDate;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Booking, message queue and balance jobs through the client's Resource proxies against the stand-in. */
class BookingAndListsJobsTest {

    private static final BranchId MAIN = BranchId.valueOf("DK-999999-1");

    @Test
    void bookingIsCreatedFoundChangedAndDeleted() {
        BookingBllResource bookings = StandInClient.bean(BookingBllResource.class);
        List<BookingCreateResponse> created = bookings.createBookings(StandInClient.AGENCY,
            new CreateBookingsDTO(List.of(booking("29876543", LocalDate.now().plusDays(7))), false));
        assertTrue(created.get(0).isSuccessful());
        long id = created.get(0).getBookingEntity().getId();

        List<BookingInfo> found = search(bookings, String.format(BookingEntity.BOOKING_ID_FORMAT, id), null).getData();
        assertEquals(1, found.size());
        assertEquals("The Sea Wolf", found.get(0).getTitle().getValue());
        assertEquals("Main Library", found.get(0).getRequestedFromBranchName());

        BookingEntity changed = found.get(0).getBooking();
        changed.setPreferredMaterials(3);
        assertTrue(bookings.updateBookings(StandInClient.AGENCY, List.of(changed)).get(0).isSuccessful());
        assertEquals(3, search(bookings, String.valueOf(id), null).getData().get(0).getBooking().getPreferredMaterials());

        bookings.deleteBookings(StandInClient.AGENCY, List.of(changed));
        assertEquals(BookingState.DELETED, search(bookings, String.valueOf(id), null).getData().get(0).getBooking().getState());
        assertTrue(search(bookings, String.valueOf(id), BookingState.ACTIVE).getData().isEmpty());
    }

    @Test
    void bookingRulesAndSearchErrors() {
        BookingBllResource bookings = StandInClient.bean(BookingBllResource.class);
        int before = search(bookings, null, null).getTotalCount();
        BookingCreateResponse past = bookings.createBookings(StandInClient.AGENCY,
            new CreateBookingsDTO(List.of(booking("29876544", LocalDate.now().minusDays(1))), true)).get(0);
        assertEquals(Set.of(BookingUpdateResult.RETURN_DATE_IN_THE_PAST), past.getMaxSeverityResults());
        assertEquals(before, search(bookings, null, null).getTotalCount());

        assertError(ErrorType.FAUST_NOT_FOUND, () -> bookings.createBookings(StandInClient.AGENCY,
            new CreateBookingsDTO(List.of(booking("00000000", LocalDate.now().plusDays(3))), false)));
        assertError(ErrorType.INVALID_PARAMETER, () -> search(bookings, "no number", null));
    }

    @Test
    void messagesAreHandledResentAndRemoved() {
        MessageResource messages = StandInClient.bean(MessageResource.class);
        assertEquals(List.of(9101L), ids(messages, EnumSet.of(MessageStatus.FAILED), null));

        assertEquals(MessageStatus.HANDLED, messages.handleMessages(StandInClient.AGENCY, List.of(9101L)).get(0).getStatus());
        assertEquals(List.of(9101L), ids(messages, EnumSet.of(MessageStatus.HANDLED), LocalDate.now()));
        assertEquals(MessageStatus.FAILED, messages.unhandleMessages(StandInClient.AGENCY, List.of(9101L)).get(0).getStatus());
        MessageQueueDTO resent = messages.resendMessages(StandInClient.AGENCY, List.of(9101L)).get(0);
        assertEquals(MessageStatus.PENDING, resent.getStatus());
        assertEquals(0, resent.getNumberOfFailures());

        messages.deleteMessages(StandInClient.AGENCY, List.of(9102L));
        assertEquals(List.of(9101L), ids(messages, null, null));
    }

    @Test
    void balancesAreFoundVerifiedAndStatementsSent() {
        BalanceSearchResource search = StandInClient.bean(BalanceSearchResource.class);
        BalanceSearchParameters unverified = new BalanceSearchParameters();
        unverified.setStates(List.of(BalanceState.CREATED));
        unverified.setCompensationVerified(false);
        List<BalanceSearchResult> found = search.searchBalances(StandInClient.AGENCY, new PaginationQuery<>(unverified, 0, 50)).getData();
        assertEquals(List.of(9201L), found.stream().map(BalanceSearchResult::getId).toList());
        assertEquals(List.of("3005"), found.get(0).getMaterialNumbers());

        List<BalanceCompensationEntity> verified = StandInClient.bean(BalanceCompensationVerificationResource.class)
            .markCompensationsAsVerified(StandInClient.AGENCY, List.of(9201L));
        assertTrue(verified.get(0).isVerified());
        assertTrue(search.searchBalances(StandInClient.AGENCY, new PaginationQuery<>(unverified, 0, 50)).getData().isEmpty());

        LoanerBalanceSearchResource loaners = StandInClient.bean(LoanerBalanceSearchResource.class);
        LoanerBalanceSearchResult loaner = loaners.loanerNumberSearch(StandInClient.AGENCY, new PaginationQuery<>("0101901111", 0, 50)).getData().get(0);
        assertEquals(Money.of(250), loaner.getTotalBalance());
        assertEquals(null, loaner.getBalanceStatementLastSent());
        StandInClient.bean(BalanceStatementResource.class).sendBalanceStatements(StandInClient.AGENCY, Set.of(1L));
        assertEquals(LocalDate.now(), loaners.billNumberSearch(StandInClient.AGENCY, new PaginationQuery<>("4711", 0, 50))
            .getData().get(0).getBalanceStatementLastSent());
        assertFalse(loaners.materialNumberSearch(StandInClient.AGENCY, new PaginationQuery<>("3005", 0, 50)).isEmpty());
    }

    private static BookingEntity booking(String faust, LocalDate to) {
        BookingEntity booking = new BookingEntity();
        booking.setAgencyId(StandInClient.AGENCY);
        booking.setState(BookingState.ACTIVE);
        booking.setRecordIdToCreate(new RecordId(faust));
        booking.setFrom(to.minusDays(3));
        booking.setTo(to);
        booking.setRequestedFromBranchId(MAIN);
        booking.setDeliverBranchId(BranchId.valueOf("DK-999999-2"));
        booking.setMinimumMaterials(1);
        booking.setPreferredMaterials(2);
        return booking;
    }

    private static PaginationResult<BookingInfo> search(BookingBllResource bookings, String bookingNumber, BookingState state) {
        BookingInfoSearchParameters criteria = new BookingInfoSearchParameters();
        criteria.setBookingNumber(bookingNumber);
        BookingSearchParameters p = new BookingSearchParameters();
        p.setBookingState(state);
        criteria.setBookingSearchParameters(p);
        return bookings.searchBooking(StandInClient.AGENCY, new PaginationQuery<>(criteria, 0, 100));
    }

    @Test
    void pickupListIsFilteredAndMarkedBeingProcessed() {
        StandInClient.start();
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        PickupListSearchResult row = pickupRow(reservations, "DK-999999-2", PickupListReservationStatus.ALL);
        assertEquals("The Sea Wolf", row.getRecordInfo().getTitle().getValue());
        assertTrue(List.of("3001", "3002").contains(row.getMaterialNumber()));
        assertEquals(2, row.getNumberOfMaterialsReadyForPickUpOnPlacements());
        assertEquals(null, pickupRow(reservations, "DK-999999-1", PickupListReservationStatus.ALL));

        reservations.markReservationsBeingProcessed(StandInClient.AGENCY, List.of(6001L));
        assertEquals(null, pickupRow(reservations, "DK-999999-2", PickupListReservationStatus.AVAILABLE));
        PickupListSearchResult processed = pickupRow(reservations, "DK-999999-2", PickupListReservationStatus.BEING_PROCESSED);
        assertEquals(PickupListReservationStatus.BEING_PROCESSED, processed.getReservationData().getReservationStatus());
        assertTrue(processed.getReservationData().getResponsiblePersonName() != null);
    }

    @Test
    void loansListShowsTheGroupsOverdueLoans() {
        StandInClient.start();
        MaterialLoanResource loans = StandInClient.bean(MaterialLoanResource.class);
        LoanerGroupLoans adults = loans.findMaterialLoans(StandInClient.AGENCY, List.of(1L), false, true).get(0);
        assertEquals("Adults", adults.getLoanerGroupName());
        LoanerLoanEntries lars = adults.getLoanerLoanEntries().stream()
            .filter(e -> e.getLoaner().getId() == 1L).findFirst().orElseThrow();
        assertEquals("Lars Larsen", lars.getLoaner().getName());
        assertTrue(lars.getLoans().stream().map(LoanListEntry::getTitle).toList().contains("Moby Dick"));
        assertTrue(lars.getLoans().stream().allMatch(l -> l.getReturnDate().isBefore(LocalDate.now())));
    }

    /** The pickup list row holding seed reservation 6001 (record 5001) for that pickup branch and status, or null. */
    private static PickupListSearchResult pickupRow(ReservationResource reservations, String pickupBranch, PickupListReservationStatus status) {
        ReservationPickupListCriteria reservationCriteria = new ReservationPickupListCriteria();
        reservationCriteria.setPickupLocations(List.of(BranchId.valueOf(pickupBranch)));
        reservationCriteria.setReservationStatus(status);
        PickupListSearchCriteria criteria = new PickupListSearchCriteria();
        criteria.setReservationCriteria(reservationCriteria);
        return reservations.fetchReservationsPickupList(StandInClient.AGENCY, criteria).stream()
            .filter(r -> r.getReservationData().getReservationLoanerIds().stream().map(ReservationLoanerId::getId).anyMatch(id -> id == 6001L))
            .findFirst().orElse(null);
    }

    private static List<Long> ids(MessageResource messages, EnumSet<MessageStatus> statuses, LocalDate handledFrom) {
        MessageAndLoanerSearchParameters p = new MessageAndLoanerSearchParameters();
        p.setStatuses(statuses);
        p.setHandlingTimeFrom(handledFrom);
        return messages.fetchMessages(StandInClient.AGENCY, new PaginationQuery<>(p, 0, 50)).getData().stream()
            .map(MessageQueueDTO::getId).toList();
    }

    private static void assertError(ErrorType type, Runnable call) {
        assertEquals(type, assertThrows(LibraryException.class, call::run).getErrorType());
    }
}
