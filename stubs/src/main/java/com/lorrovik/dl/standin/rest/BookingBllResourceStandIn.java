// Stand-in for the library system's server (not part of the code): BookingBllResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingSearchParameters;
import com.lorrovik.dl.booking.domain.BookingState;
import com.lorrovik.dl.bookingbll.api.BookingBllResource;
import com.lorrovik.dl.bookingbll.domain.AutoForwardMaterialLoansOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.AvailableMaterialsDTO;
import com.lorrovik.dl.bookingbll.domain.BookingCalendarRequestDTO;
import com.lorrovik.dl.bookingbll.domain.BookingCalendarResultDTO;
import com.lorrovik.dl.bookingbll.domain.BookingCreateResponse;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillInputDTO;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingInfoSearchParameters;
import com.lorrovik.dl.bookingbll.domain.BookingInfoUpdateDTO;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialInfoDTO;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialLoanInfoDTO;
import com.lorrovik.dl.bookingbll.domain.BookingUpdateResult;
import com.lorrovik.dl.bookingbll.domain.CheckinMaterialLoansOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.CheckoutMaterialOnBookingInput;
import com.lorrovik.dl.bookingbll.domain.CheckoutMaterialOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.CheckoutRandomMaterialsResponse;
import com.lorrovik.dl.bookingbll.domain.CreateBookingsDTO;
import com.lorrovik.dl.bookingbll.domain.EvaluateAvailableMaterialsParametersDTO;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagement.domain.MaterialCountInfo;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

/**
 * Bookings are kept in the store collection "bookings"; the loaners ("loaners"), branches ("branches"),
 * records ("records": id, faustNumber, title, author) and materials ("materials") they refer to are read
 * from the store. Loans on bookings are not kept: fulfilment and check-in answer 501.
 */
public class BookingBllResourceStandIn extends StandInResource implements BookingBllResource {

    static final String BOOKINGS = "bookings";

    public BookingBllResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public BookingCalendarResultDTO fetchUnavailableFromAndToDateToCalendars(AgencyId agencyId, BookingCalendarRequestDTO request) {
        throw notSupported();
    }

    @Override
    public List<BookingCreateResponse> updateBookings(AgencyId agencyId, List<BookingEntity> bookingEntities) {
        List<BookingCreateResponse> responses = new ArrayList<>();
        for (BookingEntity booking : bookingEntities) {
            BookingEntity stored = byId(agencyId, BOOKINGS, booking.getId(), BookingEntity.class);
            BookingCreateResponse response = evaluate(booking);
            if (response.isSuccessful()) {
                booking.setRecordId(stored.getRecordId());
                booking.setAgencyId(stored.getAgencyId());
                response.setBookingEntity(update(agencyId, BOOKINGS, booking));
            } else {
                response.setBookingEntity(stored);
            }
            responses.add(response);
        }
        return responses;
    }

    @Override
    public BookingEntity updateBooking(AgencyId agencyId, BookingEntity bookingEntity) {
        byId(agencyId, BOOKINGS, bookingEntity.getId(), BookingEntity.class);
        return update(agencyId, BOOKINGS, bookingEntity);
    }

    @Override
    public BookingEntity rejectBooking(AgencyId agencyId, BookingEntity bookingEntity) {
        return changeState(agencyId, bookingEntity, BookingState.REJECTED);
    }

    @Override
    public PaginationResult<BookingInfo> searchBooking(AgencyId agencyId, PaginationQuery<BookingInfoSearchParameters> query) {
        BookingInfoSearchParameters criteria = query.getServiceArgument() != null
            ? query.getServiceArgument() : new BookingInfoSearchParameters();
        BookingSearchParameters p = criteria.getBookingSearchParameters() != null
            ? criteria.getBookingSearchParameters() : new BookingSearchParameters();
        Long bookingId = blank(criteria.getBookingNumber()) ? p.getBookingId() : bookingNumber(criteria.getBookingNumber());
        Long loanerId = blank(criteria.getLoanerNumber()) ? p.getLoanerId()
            : loaner(agencyId, "loanerNumber", criteria.getLoanerNumber())
                .map(l -> l.path("id").asLong())
                .orElseThrow(() -> new LibraryException(ErrorType.LOANER_ENTITY_NOT_FOUND, "No loaner " + criteria.getLoanerNumber()));
        Long recordId = blank(criteria.getFaustNumber()) ? p.getRecordId()
            : record(agencyId, "faustNumber", criteria.getFaustNumber())
                .map(r -> r.path("id").asLong())
                .orElseThrow(() -> new LibraryException(ErrorType.FAUST_NOT_FOUND, "No record " + criteria.getFaustNumber()));
        List<BookingInfo> found = new ArrayList<>();
        for (BookingEntity b : list(agencyId, BOOKINGS, BookingEntity.class)) {
            if (matches(bookingId, b.getId()) && matches(loanerId, b.getLoanerId()) && matches(recordId, b.getRecordId())
                && matches(p.getBookingState(), b.getState()) && matches(p.getLoanerGroupId(), b.getLoanerGroupId())
                && matches(p.getDeliveryBranchId(), b.getDeliverBranchId())
                && matches(p.getRequestedFromBranchId(), b.getRequestedFromBranchId())
                && matches(p.getBookingExpectedDeliveryDate(), b.getExpectedDeliveryDate())
                && (p.getBookingStartDateFrom() == null || b.getFrom() != null && !b.getFrom().isBefore(p.getBookingStartDateFrom()))
                && (p.getBookingStartDateTo() == null || b.getFrom() != null && !b.getFrom().isAfter(p.getBookingStartDateTo()))
                && (blank(p.getTitle()) || b.getTitle() != null
                    && b.getTitle().toLowerCase(Locale.ROOT).contains(p.getTitle().toLowerCase(Locale.ROOT)))) {
                found.add(info(agencyId, b));
            }
        }
        return BookingAndListsStandIns.page(found, query);
    }

    @Override
    public List<AvailableMaterialsDTO> evaluateAvailableMaterials(AgencyId agencyId, EvaluateAvailableMaterialsParametersDTO params) {
        throw notSupported();
    }

    @Override
    public Integer findShortestMaxBookingPeriodDays(AgencyId agencyId, BranchId branchId, Long internalRecordId) {
        agency(agencyId);
        return null;
    }

    @Override
    public BookingMaterialInfoDTO getMaterialInfoWithExternalRecordId(AgencyId agencyId, RecordId externalRecordId) {
        long recordId = record(agencyId, "faustNumber", externalRecordId.getFaustNumber())
            .map(r -> r.path("id").asLong())
            .orElseThrow(() -> new LibraryException(ErrorType.FAUST_NOT_FOUND, "No record " + externalRecordId));
        return getMaterialInfoWithInternalRecordId(agencyId, recordId);
    }

    /** The record's materials counted per branch of their active placement. */
    @Override
    public BookingMaterialInfoDTO getMaterialInfoWithInternalRecordId(AgencyId agencyId, Long internalRecordId) {
        Map<String, Long> perBranch = new TreeMap<>();
        for (JsonNode m : store().list(agency(agencyId), "materials", JsonNode.class,
            m -> m.path("recordId").asText().equals(String.valueOf(internalRecordId)))) {
            String branch = m.path("activePlacementEntity").path("branch").path("branchId").asText("");
            if (!branch.isEmpty()) {
                perBranch.merge(branch, 1L, Long::sum);
            }
        }
        List<MaterialCountInfo> counts = new ArrayList<>();
        perBranch.forEach((branch, n) -> counts.add(new MaterialCountInfo(BranchId.valueOf(branch), branchName(agencyId, branch), n)));
        return new BookingMaterialInfoDTO(agencyId, counts, internalRecordId);
    }

    /**
     * Each booking is checked (a return date before today fails); unless all pass, or the call is
     * forced past forceable results, nothing is stored. New bookings get their record and title
     * from the record they name.
     */
    @Override
    public List<BookingCreateResponse> createBookings(AgencyId agencyId, CreateBookingsDTO dto) {
        List<BookingCreateResponse> responses = new ArrayList<>();
        for (BookingEntity booking : dto.getBookingEntities()) {
            if (booking.getRecordId() == null && booking.getRecordIdToCreate() != null) {
                String faust = booking.getRecordIdToCreate().getFaustNumber();
                JsonNode record = record(agencyId, "faustNumber", faust)
                    .orElseThrow(() -> new LibraryException(ErrorType.FAUST_NOT_FOUND, "No record " + faust));
                booking.setRecordId(record.path("id").asLong());
                booking.setTitle(record.path("title").asText(null));
            }
            BookingCreateResponse response = evaluate(booking);
            response.setBookingEntity(booking);
            responses.add(response);
        }
        boolean store = responses.stream().allMatch(r -> r.isSuccessful() || dto.isForce() && r.isUnsuccessfulButForceable());
        if (store) {
            for (BookingCreateResponse response : responses) {
                BookingEntity booking = response.getBookingEntity();
                booking.setAgencyId(agencyId);
                booking.setState(booking.getState() == null ? BookingState.ACTIVE : booking.getState());
                response.setBookingEntity(save(agencyId, BOOKINGS, booking));
            }
        }
        return responses;
    }

    /** Only active bookings can be deleted; they are kept with the state DELETED. */
    @Override
    public List<BookingEntity> deleteBookings(AgencyId agencyId, List<BookingEntity> bookingEntities) {
        List<BookingEntity> deleted = new ArrayList<>();
        for (BookingEntity booking : bookingEntities) {
            BookingEntity stored = byId(agencyId, BOOKINGS, booking.getId(), BookingEntity.class);
            if (stored.getState() != BookingState.ACTIVE) {
                throw new LibraryException(ErrorType.INVALID_PARAMETER, "Booking " + booking.getId() + " is not active");
            }
            deleted.add(changeState(agencyId, stored, BookingState.DELETED));
        }
        return deleted;
    }

    @Override
    public List<BookingMaterialLoanInfoDTO> getMaterialLoanInfoOnBooking(AgencyId agencyId, Long bookingId) {
        byId(agencyId, BOOKINGS, bookingId, BookingEntity.class);
        return store().list(agency(agencyId), "bookingMaterialLoans", BookingMaterialLoanInfoDTO.class,
            l -> l.path("bookingId").asText().equals(String.valueOf(bookingId)));
    }

    @Override
    public CheckoutMaterialOnBookingResponseDTO checkoutMaterialOnBooking(AgencyId agencyId, BranchId branchId, CheckoutMaterialOnBookingInput checkoutInput) {
        throw notSupported();
    }

    @Override
    public List<CheckoutRandomMaterialsResponse> fulfillBookings(AgencyId agencyId, BranchId branchId, BookingFulfillInputDTO fulfillInput) {
        throw notSupported();
    }

    @Override
    public AutoForwardMaterialLoansOnBookingResponseDTO autoForwardLoansInBooking(AgencyId agencyId, BookingEntity bookingEntity) {
        throw notSupported();
    }

    @Override
    public void updateAllBookingTitles(AgencyId agencyId) {
        for (BookingEntity b : list(agencyId, BOOKINGS, BookingEntity.class)) {
            record(agencyId, "id", String.valueOf(b.getRecordId())).ifPresent(r -> {
                b.setTitle(r.path("title").asText(null));
                update(agencyId, BOOKINGS, b);
            });
        }
    }

    /** A route exists between two branches of the agency. */
    @Override
    public boolean isRoutePossible(AgencyId agencyId, BranchId fromBranchId, BranchId toBranchId) {
        return !branchName(agencyId, fromBranchId.toString()).isEmpty() && !branchName(agencyId, toBranchId.toString()).isEmpty();
    }

    @Override
    public CheckinMaterialLoansOnBookingResponseDTO checkinMaterialNumbersOnBooking(AgencyId agencyId, BranchId branchId, long bookingId, List<String> materialNumbers) {
        throw notSupported();
    }

    @Override
    public BookingInfoUpdateDTO checkinNumberOfMaterialsOnBooking(AgencyId agencyId, BranchId branchId, long bookingId, long numberOfMaterials) {
        throw notSupported();
    }

    private static BookingCreateResponse evaluate(BookingEntity booking) {
        BookingCreateResponse response = new BookingCreateResponse();
        response.addResult(booking.getTo() != null && booking.getTo().isBefore(LocalDate.now())
            ? BookingUpdateResult.RETURN_DATE_IN_THE_PAST : BookingUpdateResult.SUCCESS);
        return response;
    }

    private BookingEntity changeState(AgencyId agencyId, BookingEntity booking, BookingState state) {
        BookingEntity stored = byId(agencyId, BOOKINGS, booking.getId(), BookingEntity.class);
        stored.setState(state);
        return update(agencyId, BOOKINGS, stored);
    }

    private BookingInfo info(AgencyId agencyId, BookingEntity b) {
        BookingInfo info = new BookingInfo(b);
        Optional<JsonNode> record = record(agencyId, "id", String.valueOf(b.getRecordId()));
        String title = record.map(r -> r.path("title").asText(null)).orElse(b.getTitle());
        if (title != null) {
            info.setTitle(new Title(title, title));
        }
        record.map(r -> r.path("author").asText(null)).ifPresent(a -> info.setAuthor(new Author(a)));
        record.map(r -> r.path("faustNumber").asText(null)).ifPresent(f -> info.setRecordId(new RecordId(f)));
        if (b.getLoanerId() != null) {
            loaner(agencyId, "id", String.valueOf(b.getLoanerId())).ifPresent(l -> {
                info.setLoanerName(l.path("name").asText(null));
                info.setLoanerNumber(l.path("loanerNumber").asText(null));
            });
        }
        if (b.getDeliverBranchId() != null) {
            info.setDeliverBranchId(b.getDeliverBranchId());
            info.setDeliverBranchName(branchName(agencyId, b.getDeliverBranchId().toString()));
        }
        if (b.getRequestedFromBranchId() != null) {
            info.setRequestedFromBranchId(b.getRequestedFromBranchId());
            info.setRequestedFromBranchName(branchName(agencyId, b.getRequestedFromBranchId().toString()));
        }
        info.setMaterialLoansOnBooking(getMaterialLoanInfoOnBooking(agencyId, b.getId()).size());
        return info;
    }

    private Optional<JsonNode> loaner(AgencyId agencyId, String field, String value) {
        return store().find(agency(agencyId), "loaners", field, value, JsonNode.class);
    }

    private Optional<JsonNode> record(AgencyId agencyId, String field, String value) {
        return store().find(agency(agencyId), "records", field, value, JsonNode.class);
    }

    private String branchName(AgencyId agencyId, String branchId) {
        return store().find(agency(agencyId), "branches", "branchId", branchId, JsonNode.class)
            .map(b -> b.path("name").asText("")).orElse("");
    }

    private static Long bookingNumber(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new LibraryException(ErrorType.INVALID_PARAMETER, "Not a booking number: " + text);
        }
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static boolean matches(Object wanted, Object actual) {
        return wanted == null || wanted.equals(actual);
    }
}
