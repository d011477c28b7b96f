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
import com.lorrovik.dl.bookingbll.domain.BookingFulfillResult;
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
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.materialloanbll.domain.CheckinResponseState;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.MaterialCountInfo;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

/**
 * Bookings are kept in the store collection "bookings"; the loaners ("loaners"), branches ("branches"),
 * records ("records": id, faustNumber, title, author) and materials ("materials") they refer to are read
 * from the store. Fulfilment lends a booking the record's free materials placed at the branch it is requested
 * from ("bookingMaterialLoans": bookingId, materialNumber, materialLoanId, placement, forwardLoanerId);
 * a scanned material is lent on its own; auto-forwarding hands the loans to the booking group's loaners;
 * check-in ends them. A record's availability per day counts its materials at a branch less those its
 * other bookings from there hold; the calendars grey the branches' closing days ("branchModels").
 */
public class BookingBllResourceStandIn extends StandInResource implements BookingBllResource {

    static final String BOOKINGS = "bookings";
    static final String BOOKING_LOANS = "bookingMaterialLoans";

    public BookingBllResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public BookingCalendarResultDTO fetchUnavailableFromAndToDateToCalendars(AgencyId agencyId, BookingCalendarRequestDTO request) {
        // a day either branch is closed (its closing days kept with the branch's model) is greyed in both calendars
        List<LocalDate> closed = new ArrayList<>();
        for (BranchId branch : List.of(request.getFromBranchId(), request.getToBranchId())) {
            store().find(agency(agencyId), "branchModels", "key", branch.getFullId(), JsonNode.class).ifPresent(model -> {
                for (JsonNode day : model.path("closingDateEntityList")) {
                    LocalDate date = LocalDate.parse(day.path("closingDate").asText());
                    if (!date.isBefore(LocalDate.now()) && (request.getEndTime() == null || !date.isAfter(request.getEndTime()))
                        && !closed.contains(date)) {
                        closed.add(date);
                    }
                }
            });
        }
        closed.sort(null);
        return new BookingCalendarResultDTO(closed, closed);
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
            : store().list(agency(agencyId), "loaners", JsonNode.class, l -> criteria.getLoanerNumber().trim().equals(loanerNumber(l)))
                .stream().findFirst().map(l -> l.path("id").asLong())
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
        Long recordId = params.getInternalRecordId() != null ? params.getInternalRecordId()
            : record(agencyId, "faustNumber", params.getExternalRecordId().getFaustNumber()).map(r -> r.path("id").asLong())
                .orElseThrow(() -> new LibraryException(ErrorType.FAUST_NOT_FOUND, "No record " + params.getExternalRecordId()));
        long total = getMaterialInfoWithInternalRecordId(agencyId, recordId).getMaterialCountInfoList().stream()
            .filter(c -> c.getBranchId().equals(params.getTargetBranchId())).mapToLong(MaterialCountInfo::getMaterials).sum();
        // the days the record's other bookings from the branch (stored and not yet saved) hold its materials
        List<BookingEntity> others = new ArrayList<>(params.getUnsavedBookings());
        others.addAll(list(agencyId, BOOKINGS, BookingEntity.class).stream()
            .filter(b -> b.getState() != null && b.getState().isActiveState() && !b.getId().equals(params.getDisregardBookingId())).toList());
        Map<LocalDate, Long> used = new TreeMap<>();
        for (BookingEntity b : others) {
            if (recordId.equals(b.getRecordId()) && params.getTargetBranchId().equals(b.getRequestedFromBranchId())
                && b.getFrom() != null && b.getTo() != null) {
                for (LocalDate day = b.getFrom(); !day.isAfter(b.getTo()); day = day.plusDays(1)) {
                    used.merge(day, (long) (b.getPreferredMaterials() != null ? b.getPreferredMaterials() : 1), Long::sum);
                }
            }
        }
        List<AvailableMaterialsDTO> available = new ArrayList<>();
        used.forEach((day, n) -> available.add(new AvailableMaterialsDTO(day, Math.max(total - n, 0))));
        return available;
    }

    /** The smallest maximum booking period of the material groups of the record's copies at the branch; null when none has one. */
    @Override
    public Integer findShortestMaxBookingPeriodDays(AgencyId agencyId, BranchId branchId, Long internalRecordId) {
        return store().list(agency(agencyId), "materials", JsonNode.class,
                m -> m.path("recordId").asText().equals(String.valueOf(internalRecordId))
                    && branchId.getFullId().equals(m.path("activePlacementEntity").path("branch").path("branchId").asText())).stream()
            .flatMap(m -> store().find(agency(agencyId), AdministrationData.MATERIAL_GROUPS, "id",
                m.path("activeMaterialGroupId").asText(), JsonNode.class).stream())
            .map(g -> g.path("bookingPeriodMaxDays")).filter(JsonNode::isNumber).map(JsonNode::asInt)
            .min(Integer::compare).orElse(null);
    }

    @Override
    public BookingMaterialInfoDTO getMaterialInfoWithExternalRecordId(AgencyId agencyId, RecordId externalRecordId) {
        long recordId = record(agencyId, "faustNumber", externalRecordId.getFaustNumber())
            .map(r -> r.path("id").asLong())
            .orElseThrow(() -> new LibraryException(ErrorType.FAUST_NOT_FOUND, "No record " + externalRecordId));
        return getMaterialInfoWithInternalRecordId(agencyId, recordId);
    }

    /** The record's materials in stock (available or lent out, not ordered, lost or discarded) counted per branch of their active placement. */
    @Override
    public BookingMaterialInfoDTO getMaterialInfoWithInternalRecordId(AgencyId agencyId, Long internalRecordId) {
        Map<String, Long> perBranch = new TreeMap<>();
        for (JsonNode m : store().list(agency(agencyId), "materials", JsonNode.class,
            m -> m.path("recordId").asText().equals(String.valueOf(internalRecordId))
                && List.of(MaterialState.AVAILABLE.name(), MaterialState.LENDOUT.name()).contains(m.path("state").asText()))) {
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
     * from the record they name; a booking without a title takes its record's.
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
            if (booking.getTitle() == null && booking.getRecordId() != null) {
                record(agencyId, "id", String.valueOf(booking.getRecordId())).ifPresent(r -> booking.setTitle(r.path("title").asText(null)));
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
        return loansOn(agencyId, bookingId).stream().map(l -> loanInfo(agencyId, l)).toList();
    }

    @Override
    public CheckoutMaterialOnBookingResponseDTO checkoutMaterialOnBooking(AgencyId agencyId, BranchId branchId, CheckoutMaterialOnBookingInput checkoutInput) {
        BookingEntity booking = byId(agencyId, BOOKINGS, checkoutInput.getBookingId(), BookingEntity.class);
        String number = checkoutInput.getMaterialNumber();
        CheckoutResponse response = new CheckoutResponse(number);
        Optional<JsonNode> material = store().find(agency(agencyId), "materials", "itemNumber", number, JsonNode.class);
        String placement = material.map(m -> m.path("activePlacementEntity").path("branch").path("name").asText("")).orElse("");
        Long loanId = null;
        if (material.isEmpty()) {
            response.addResult(CheckoutResult.MATERIAL_NOT_FOUND);
        } else if (checkoutInput.getLoanerId() == null) {
            response.addResult(CheckoutResult.LOANER_NOT_FOUND);
        } else if (!booking.getState().isActiveState()) {
            throw new LibraryException(ErrorType.INVALID_PARAMETER, "Booking " + booking.getId() + " is not active");
        } else if (store().find(agency(agencyId), BOOKING_LOANS, "materialNumber", number, JsonNode.class).isPresent()) {
            // on loan on a booking already: refused even when forced
            response.addResult(CheckoutResult.BOOKING_OVERLAP);
        } else if (!checkoutInput.isForce()
            && !material.get().path("recordId").asText().equals(String.valueOf(booking.getRecordId()))) {
            response.addResult(CheckoutResult.MATERIAL_DIFFERENT_RECORDID_THAN_BOOKING);
        } else {
            loanId = store().newId();
            store().append(agency(agencyId), BOOKING_LOANS, List.of(Map.of("bookingId", booking.getId(),
                "materialNumber", number, "materialLoanId", loanId, "placement", placement)));
            MaterialLoanEntity loan = new MaterialLoanEntity(material.get().path("id").asLong(), checkoutInput.getLoanerId());
            loan.forceId(loanId);
            loan.setAgencyId(agencyId);
            loan.setBookingId(booking.getId());
            loan.setRecordId(material.get().path("recordId").asLong());
            loan.setLoanTime(LocalDateTime.now());
            loan.setReturnDate(checkoutInput.getDeliveryDate());
            loan.setStatus(MaterialLoanStatus.LENDOUT);
            response.setMaterialLoan(loan);
            response.addResult(CheckoutResult.LOAN_CREATED);
            int wanted = booking.getPreferredMaterials() != null ? booking.getPreferredMaterials() : 1;
            booking.setState(loansOn(agencyId, booking.getId()).size() < wanted ? BookingState.BEING_FULFILLED : BookingState.FULFILLED);
            booking = update(agencyId, BOOKINGS, booking);
        }
        return new CheckoutMaterialOnBookingResponseDTO(freeMaterials(agencyId, booking).size(), loansOn(agencyId, booking.getId()).size(),
            booking, new BookingMaterialLoanInfoDTO(number, null, null, null, List.of(), List.of(), loanId, false, false, placement),
            response);
    }

    /**
     * Each active booking gets up to its preferred number of free materials (of its record, placed at
     * the branch it is requested from, available, not on a loan, held by a reservation or on another booking). With fewer than its minimum (and
     * less not allowed) it gets none, its response stays empty (not successful) and it stays active.
     */
    @Override
    public List<CheckoutRandomMaterialsResponse> fulfillBookings(AgencyId agencyId, BranchId branchId, BookingFulfillInputDTO fulfillInput) {
        List<CheckoutRandomMaterialsResponse> responses = new ArrayList<>();
        for (BookingEntity booking : fulfillInput.getBookingEntities()) {
            BookingEntity stored = byId(agencyId, BOOKINGS, booking.getId(), BookingEntity.class);
            BookingCreateResponse response = new BookingCreateResponse();
            List<BookingMaterialLoanInfoDTO> lent = new ArrayList<>();
            List<JsonNode> free = freeMaterials(agencyId, stored);
            int wanted = stored.getPreferredMaterials() != null ? stored.getPreferredMaterials() : 1;
            int minimum = stored.getMinimumMaterials() != null ? stored.getMinimumMaterials() : 1;
            int taken = Math.min(wanted, free.size());
            BookingCreateResponse evaluated = evaluate(stored);
            if (!evaluated.isSuccessful()) {
                response = evaluated;
            } else if (stored.getState() == BookingState.ACTIVE && taken > 0
                && (taken >= minimum || fulfillInput.isAllowLessThanMinimum())) {
                for (JsonNode material : free.subList(0, taken)) {
                    long loanId = store().newId();
                    String placement = material.path("activePlacementEntity").path("branch").path("name").asText(null);
                    store().append(agency(agencyId), BOOKING_LOANS, List.of(Map.of("bookingId", stored.getId(),
                        "materialNumber", material.path("itemNumber").asText(), "materialLoanId", loanId,
                        "placement", placement == null ? "" : placement)));
                    lent.add(withRecord(agencyId, new BookingMaterialLoanInfoDTO(material.path("itemNumber").asText(), null, null, null,
                        List.of(), List.of(), loanId, false, false, placement)));
                }
                stored.setState(taken < wanted ? BookingState.BEING_FULFILLED : BookingState.FULFILLED);
                stored = update(agencyId, BOOKINGS, stored);
                response.addResult(BookingUpdateResult.SUCCESS);
            }
            response.setBookingEntity(stored);
            responses.add(new CheckoutRandomMaterialsResponse(lent, new BookingFulfillResult(
                freeMaterials(agencyId, stored).size(), loansOn(agencyId, stored.getId()).size(), response)));
        }
        return responses;
    }

    @Override
    public AutoForwardMaterialLoansOnBookingResponseDTO autoForwardLoansInBooking(AgencyId agencyId, BookingEntity bookingEntity) {
        BookingEntity booking = byId(agencyId, BOOKINGS, bookingEntity.getId(), BookingEntity.class);
        List<JsonNode> members = booking.getLoanerGroupId() == null ? List.of()
            : store().list(agency(agencyId), "loaners", JsonNode.class, l -> inGroup(agencyId, l, booking.getLoanerGroupId()));
        List<String> forwarded = new ArrayList<>();
        for (JsonNode loan : loansOn(agencyId, booking.getId())) {
            if (loan.hasNonNull("forwardLoanerId")) {
                forwarded.add(loan.path("forwardLoanerId").asText());
            }
        }
        List<BookingMaterialLoanInfoDTO> infos = new ArrayList<>();
        for (JsonNode loan : loansOn(agencyId, booking.getId())) {
            ObjectNode row = (ObjectNode) loan;
            if (!row.hasNonNull("forwardLoanerId")) {
                members.stream().map(m -> m.path("id").asText()).filter(id -> !forwarded.contains(id)).findFirst().ifPresent(id -> {
                    forwarded.add(id);
                    row.put("forwardLoanerId", Long.parseLong(id));
                    store().replace(agency(agencyId), BOOKING_LOANS, "materialLoanId", row);
                });
            }
            infos.add(loanInfo(agencyId, row));
        }
        return new AutoForwardMaterialLoansOnBookingResponseDTO(infos, members.size());
    }

    /** Whether one of the loaner's groups is the group or lies under it. */
    private boolean inGroup(AgencyId agencyId, JsonNode loaner, long groupId) {
        for (JsonNode group : loaner.path("loanerGroups")) {
            for (JsonNode g : groupPath(agencyId, group.path("id").asLong())) {
                if (g.path("id").asLong() == groupId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The group and its parents, root first. */
    private List<JsonNode> groupPath(AgencyId agencyId, long groupId) {
        List<JsonNode> path = new ArrayList<>();
        Optional<JsonNode> group = store().find(agency(agencyId), "loanerGroups", "id", groupId, JsonNode.class);
        while (group.isPresent() && path.size() < 20) {
            path.add(0, group.get());
            JsonNode parent = group.get().path("parent");
            group = parent.hasNonNull("id")
                ? store().find(agency(agencyId), "loanerGroups", "id", parent.path("id").asLong(), JsonNode.class) : Optional.empty();
        }
        return path;
    }

    /** A booking loan with the loaner it is forwarded to: name, number, pickup branch, school classes, group paths. */
    private BookingMaterialLoanInfoDTO loanInfo(AgencyId agencyId, JsonNode loan) {
        Optional<JsonNode> loaner = loan.hasNonNull("forwardLoanerId")
            ? loaner(agencyId, "id", loan.path("forwardLoanerId").asText()) : Optional.empty();
        List<String> classes = new ArrayList<>();
        List<List<String>> paths = new ArrayList<>();
        loaner.ifPresent(l -> l.path("loanerGroups").forEach(g -> {
            List<JsonNode> path = groupPath(agencyId, g.path("id").asLong());
            paths.add(path.stream().map(p -> p.path("name").asText()).toList());
            if (!path.isEmpty() && path.get(path.size() - 1).path("schoolClass").asBoolean(false)) {
                classes.add(path.get(path.size() - 1).path("name").asText());
            }
        }));
        return withRecord(agencyId, new BookingMaterialLoanInfoDTO(loan.path("materialNumber").asText(),
            loaner.map(l -> l.path("name").asText(null)).orElse(null),
            loaner.map(l -> loanerNumber(l)).orElse(null),
            loaner.map(l -> l.path("pickupBranchId").asText(null)).map(BranchId::valueOf).orElse(null),
            classes, paths, loan.path("materialLoanId").asLong(), false, false, loan.path("placement").asText(null)));
    }

    /** The loan info with its material's record: title, author, faust number, material types, classification. */
    private BookingMaterialLoanInfoDTO withRecord(AgencyId agencyId, BookingMaterialLoanInfoDTO info) {
        DeskData desk = new DeskData(store(), agency(agencyId));
        desk.material(info.getMaterialNumber()).flatMap(m -> desk.record(m.getRecordId())).ifPresent(r -> {
            info.setTitle(r.getTitle());
            info.setAuthor(r.getAuthor());
            info.setFaustNumber(r.getFaustNo());
            info.setMaterialTypes(r.getMaterialTypes());
            info.setClassification(r.getClassification());
        });
        return info;
    }

    private static String loanerNumber(JsonNode loaner) {
        for (JsonNode identifier : loaner.path("loanerIdentifiers")) {
            if ("LOANER_NUMBER_TYPE".equals(identifier.path("identifierType").asText())) {
                return identifier.path("number").asText();
            }
        }
        return loaner.path("loanerNumber").asText(null);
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

    /** Ends the booking's loans of the numbered materials; a booking with no loans left is completed. */
    @Override
    public CheckinMaterialLoansOnBookingResponseDTO checkinMaterialNumbersOnBooking(AgencyId agencyId, BranchId branchId, long bookingId, List<String> materialNumbers) {
        BookingEntity booking = byId(agencyId, BOOKINGS, bookingId, BookingEntity.class);
        Map<String, CheckinResponseState> states = new TreeMap<>();
        for (String number : materialNumbers) {
            Optional<JsonNode> loan = loansOn(agencyId, bookingId).stream()
                .filter(l -> l.path("materialNumber").asText().equals(number)).findFirst();
            if (loan.isPresent()) {
                store().delete(agency(agencyId), BOOKING_LOANS, "materialLoanId", loan.get().path("materialLoanId").asLong());
                states.put(number, CheckinResponseState.CHECKED_IN);
            } else {
                states.put(number, store().find(agency(agencyId), "materials", "itemNumber", number, JsonNode.class).isPresent()
                    ? CheckinResponseState.MATERIAL_LOAN_NOT_FOUND : CheckinResponseState.MATERIAL_NOT_FOUND);
            }
        }
        booking = completeIfReturned(agencyId, booking);
        return new CheckinMaterialLoansOnBookingResponseDTO(freeMaterials(agencyId, booking).size(),
            loansOn(agencyId, bookingId).size(), booking, states);
    }

    /** Ends that many of the booking's loans (as many as it has at most); a booking with none left is completed. */
    @Override
    public BookingInfoUpdateDTO checkinNumberOfMaterialsOnBooking(AgencyId agencyId, BranchId branchId, long bookingId, long numberOfMaterials) {
        BookingEntity booking = byId(agencyId, BOOKINGS, bookingId, BookingEntity.class);
        loansOn(agencyId, bookingId).stream().limit(Math.max(numberOfMaterials, 0)).forEach(l ->
            store().delete(agency(agencyId), BOOKING_LOANS, "materialLoanId", l.path("materialLoanId").asLong()));
        booking = completeIfReturned(agencyId, booking);
        return new BookingInfoUpdateDTO(booking, loansOn(agencyId, bookingId).size(), freeMaterials(agencyId, booking).size());
    }

    private BookingEntity completeIfReturned(AgencyId agencyId, BookingEntity booking) {
        if (loansOn(agencyId, booking.getId()).isEmpty()
            && (booking.getState() == BookingState.FULFILLED || booking.getState() == BookingState.BEING_FULFILLED)) {
            booking.setState(BookingState.COMPLETED);
            return update(agencyId, BOOKINGS, booking);
        }
        return booking;
    }

    private List<JsonNode> loansOn(AgencyId agencyId, Long bookingId) {
        return store().list(agency(agencyId), BOOKING_LOANS, JsonNode.class,
            l -> l.path("bookingId").asText().equals(String.valueOf(bookingId)));
    }

    /**
     * The record's available materials at the branch the booking is requested from that no booking or
     * ordinary loan has out and no active reservation holds.
     */
    private List<JsonNode> freeMaterials(AgencyId agencyId, BookingEntity booking) {
        List<String> onLoan = store().list(agency(agencyId), BOOKING_LOANS, JsonNode.class, l -> true).stream()
            .map(l -> l.path("materialNumber").asText()).toList();
        List<String> held = store().list(agency(agencyId), LoanerDeskData.RESERVATIONS, JsonNode.class,
                r -> ReservationState.getActiveStates().contains(ReservationState.valueOf(r.path("state").asText("DELETED"))))
            .stream().map(r -> r.path("readyForPickupMaterialId").asText()).toList();
        DeskData desk = new DeskData(store(), agency(agencyId));
        String branch = booking.getRequestedFromBranchId() == null ? "" : booking.getRequestedFromBranchId().toString();
        return store().list(agency(agencyId), "materials", JsonNode.class,
            m -> m.path("recordId").asText().equals(String.valueOf(booking.getRecordId()))
                && m.path("activePlacementEntity").path("branch").path("branchId").asText("").equals(branch)
                && MaterialState.AVAILABLE.name().equals(m.path("state").asText())
                && !onLoan.contains(m.path("itemNumber").asText()) && !held.contains(m.path("id").asText())
                && desk.activeLoan(m.path("id").asLong()).isEmpty());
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
                info.setLoanerNumber(loanerNumber(l));
                List<List<String>> paths = new ArrayList<>();
                l.path("loanerGroups").forEach(g -> paths.add(groupPath(agencyId, g.path("id").asLong()).stream().map(p -> p.path("name").asText()).toList()));
                info.setLoanerGroupsForLoanerWithHierarchyNamesRootFirst(paths);
            });
        }
        if (b.getLoanerGroupId() != null) {
            store().find(agency(agencyId), "loanerGroups", "id", b.getLoanerGroupId(), JsonNode.class)
                .ifPresent(g -> info.setLoanerGroupName(g.path("name").asText(null)));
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
        // the free copies fulfilment would lend: their number and placements (the pick list's at home)
        List<JsonNode> free = freeMaterials(agencyId, b);
        info.setMaterialsAtHome(free.size());
        info.setMaterialsAtHomePlacements(free.stream()
            .map(m -> m.path("activePlacementEntity").path("branch").path("name").asText("")).toList());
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
