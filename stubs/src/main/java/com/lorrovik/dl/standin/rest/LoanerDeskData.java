// Stand-in for the library system's server (not part of the code): the loaners and reservations of
// an agency in the store, and the views the desk screens read of them.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierType;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchParameters;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.reservation.domain.ReservationDetails;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationChangeType;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.standin.Store;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Collections per agency: "loaners" ({@link LoanerEntity} with its "@class", keyed by id) and
 * "reservations" ({@link ReservationEntity}, keyed by id). Loans are the desk's "materialLoans".
 */
final class LoanerDeskData {
    static final String LOANERS = "loaners";
    static final String RESERVATIONS = "reservations";
    static final String CHANGE_LOG = "reservationChangeLog";
    static final String ROUTES = "homeboundDeliveryRoutes";

    private final Store store;
    private final String agency;
    private final DeskData desk;

    LoanerDeskData(Store store, String agency) {
        this.store = store;
        this.agency = agency;
        this.desk = new DeskData(store, agency);
    }

    String agency() {
        return agency;
    }

    DeskData desk() {
        return desk;
    }

    List<LoanerEntity> loaners(Predicate<JsonNode> filter) {
        return store.list(agency, LOANERS, LoanerEntity.class, filter.and(l -> !l.path("deleted").asBoolean()));
    }

    Optional<LoanerEntity> loaner(Long id) {
        return id == null ? Optional.empty()
            : loaners(l -> l.path("id").asText().equals(String.valueOf(id))).stream().findFirst();
    }

    LoanerEntity existingLoaner(Long id) {
        return loaner(id).orElseThrow(() -> new LibraryException(ErrorType.LOANER_ENTITY_NOT_FOUND, "Loaner " + id + " not found"));
    }

    /** The loaner having an identifier (loaner number, library card, person id...) with that number. */
    Optional<LoanerEntity> loanerByIdentifier(String number) {
        return blank(number) ? Optional.empty() : loaners(l -> hasIdentifier(l, number)).stream().findFirst();
    }

    private static boolean hasIdentifier(JsonNode loaner, String number) {
        for (JsonNode identifier : loaner.path("loanerIdentifiers")) {
            if (identifier.path("number").asText().equalsIgnoreCase(number.trim())) {
                return true;
            }
        }
        return loaner.path("personIdentifier").path("personId").asText().equals(number.trim());
    }

    /**
     * Stores a new or changed loaner. Identifier numbers must be unique across loaners; the
     * placeholder loaner number of a new loaner is swapped for the next free one. Its e-mail, phone
     * and identifier rows without an id get one, as the database gives them.
     */
    LoanerEntity saveLoaner(LoanerEntity loaner, String placeholderNumber) {
        for (LoanerIdentifierEntity identifier : loaner.getLoanerIdentifiers()) {
            if (identifier.getIdentifierType() == LoanerIdentifierType.LOANER_NUMBER_TYPE
                    && Objects.equals(identifier.getNumber(), placeholderNumber)) {
                identifier.setNumber(newLoanerNumber());
            }
            Optional<LoanerEntity> other = loanerByIdentifier(identifier.getNumber());
            if (other.isPresent() && !Objects.equals(other.get().getId(), loaner.getId())) {
                throw new LibraryException(ErrorType.LOANER_IDENTIFIER_NUMBER_EXISTS,
                    "Identifier " + identifier.getNumber() + " belongs to another loaner");
            }
        }
        if (loaner.getAgencyId() == null) {
            loaner.setAgencyId(com.lorrovik.dl.api.identifiers.AgencyId.valueOf(agency));
        }
        if (loaner.getAuditTrail() != null && loaner.getAuditTrail().getCreatedTime() == null) {
            loaner.getAuditTrail().setCreatedTime(LocalDateTime.now());
        }
        ObjectNode node = store.mapper().valueToTree(loaner);
        for (String rows : List.of("emailAddresses", "telephoneNumbers", "loanerIdentifiers")) {
            node.path(rows).forEach(row -> {
                if (!row.hasNonNull("id")) {
                    ((ObjectNode) row).put("id", store.newId());
                }
            });
        }
        return store.save(agency, LOANERS, "id", store.mapper().convertValue(node, LoanerEntity.class));
    }

    private String newLoanerNumber() {
        String number;
        do {
            number = String.valueOf(store.newId());
        } while (loanerByIdentifier(number).isPresent());
        return number;
    }

    void deleteLoaner(Long id) {
        store.delete(agency, LOANERS, "id", id);
    }

    List<MaterialLoanEntity> activeLoans(Long loanerId) {
        return desk.loans(l -> l.path("loanerId").asText().equals(String.valueOf(loanerId))).stream()
            .filter(l -> l.getStatus() != null && l.getStatus().isActiveStatus()).toList();
    }

    List<MaterialLoanInfo> loanInfos(Long loanerId) {
        return activeLoans(loanerId).stream()
            .map(loan -> desk.material(loan.getMaterialId()).map(m -> desk.loanInfo(m, loan)))
            .flatMap(Optional::stream).toList();
    }

    List<ReservationEntity> reservations(Predicate<JsonNode> filter) {
        return store.list(agency, RESERVATIONS, ReservationEntity.class, filter);
    }

    List<ReservationEntity> reservationsOfLoaner(Long loanerId) {
        return reservations(r -> r.path("loanerId").asText().equals(String.valueOf(loanerId))
            && !r.path("state").asText().equals(ReservationState.DELETED.name()));
    }

    Optional<ReservationEntity> reservation(Long id) {
        return store.find(agency, RESERVATIONS, "id", id, ReservationEntity.class);
    }

    ReservationEntity existingReservation(Long id) {
        return reservation(id).orElseThrow(() -> new LibraryException(ErrorType.ENTITY_NOT_FOUND, "Reservation " + id + " not found"));
    }

    /** Stores a reservation; a new one is created now, in the queue after the record's active reservations. */
    ReservationEntity saveReservation(ReservationEntity reservation) {
        Optional<ReservationEntity> before = Optional.ofNullable(reservation.getId()).flatMap(this::reservation);
        String user = Optional.ofNullable(EmployeeAuthFeature.currentSession()).map(s -> s.username()).orElse(null);
        if (reservation.getAuditTrail().getCreatedBy() == null && before.isEmpty()) {
            reservation.getAuditTrail().setCreatedBy(user);
        }
        if (reservation.getId() == null) {
            reservation.getAuditTrail().setCreatedTime(LocalDateTime.now());
            if (reservation.getState() == null) {
                reservation.setState(ReservationState.ACTIVE);
            }
            if (reservation.getQueueNumber() == null) {
                reservation.setQueueNumber((int) reservations(r -> r.path("recordId").asText()
                    .equals(String.valueOf(reservation.getRecordId()))).stream()
                    .filter(r -> r.getState() != null && r.getState().isActive()).count() + 1);
            }
            if (reservation.getAgencyId() == null) {
                reservation.setAgencyId(com.lorrovik.dl.api.identifiers.AgencyId.valueOf(agency));
            }
        } else {
            reservation.getAuditTrail().setModifiedTime(LocalDateTime.now());
        }
        if (!Objects.equals(before.map(ReservationEntity::getQueueNumber).orElse(null), reservation.getQueueNumber())) {
            reservation.setQueueNumberChangedTime(LocalDateTime.now());
        }
        ReservationEntity saved = store.save(agency, RESERVATIONS, "id", reservation);
        if (before.isEmpty()) {
            log(saved.getId(), ReservationChangeType.CREATION, null, String.valueOf(saved.getState()), user);
        } else {
            ReservationEntity old = before.get();
            logChange(saved.getId(), ReservationChangeType.STATE, old.getState(), saved.getState(), user);
            logChange(saved.getId(), ReservationChangeType.QUEUE_NUMBER, old.getQueueNumber(), saved.getQueueNumber(), user);
            logChange(saved.getId(), ReservationChangeType.NOTES, old.getNotes(), saved.getNotes(), user);
            logChange(saved.getId(), ReservationChangeType.DATE_OF_INTEREST, old.getDateOfInterest(), saved.getDateOfInterest(), user);
            logChange(saved.getId(), ReservationChangeType.PICKUP_BRANCH, old.getPickupBranch(), saved.getPickupBranch(), user);
            logChange(saved.getId(), ReservationChangeType.LOANER, old.getLoanerId(), saved.getLoanerId(), user);
            logChange(saved.getId(), ReservationChangeType.BIBLIOGRAPHIC_RECORD, old.getRecordId(), saved.getRecordId(), user);
        }
        return saved;
    }

    private void logChange(Long reservationId, ReservationChangeType type, Object before, Object after, String user) {
        if (!Objects.equals(before, after)) {
            log(reservationId, type, before == null ? null : before.toString(), after == null ? null : after.toString(), user);
        }
    }

    private void log(Long reservationId, ReservationChangeType type, String before, String after, String user) {
        ObjectNode entry = store.mapper().valueToTree(new ReservationDetails.ChangeLogEntry(LocalDateTime.now(), type, before, after, user, null));
        entry.put("reservationId", reservationId);
        store.append(agency, CHANGE_LOG, List.of(entry));
    }

    /** The reservation's changes, oldest first. */
    List<ReservationDetails.ChangeLogEntry> changeLog(Long reservationId) {
        return store.list(agency, CHANGE_LOG, JsonNode.class, e -> e.path("reservationId").asText().equals(String.valueOf(reservationId)))
            .stream().map(e -> {
                ObjectNode copy = e.deepCopy();
                copy.remove("reservationId");
                return store.mapper().convertValue(copy, ReservationDetails.ChangeLogEntry.class);
            }).toList();
    }

    ReservationInfo reservationInfo(ReservationEntity reservation) {
        Optional<LoanerEntity> loaner = loaner(reservation.getLoanerId());
        ReservationInfo info = new ReservationInfo(reservation, loaner.map(LoanerEntity::getName).orElse(null),
            desk.brData(reservation.getRecordId()), loaner.map(LoanerEntity::getLoanerNumber).orElse(null),
            loaner.map(LoanerEntity::getPickupBranchId).orElse(null));
        info.setPickupBranchName(branch(reservation.getPickupBranch()).map(BranchEntity::getName).orElse(null));
        info.setPeriodicalName(StockManagementResourceStandIn.periodicalName(reservation));
        Optional.ofNullable(reservation.getReadyForPickupMaterialId() != null ? reservation.getReadyForPickupMaterialId()
                : reservation.getMaterialId())
            .flatMap(desk::material).map(Material::getItemNumber).ifPresent(info::setMaterialNumber);
        return info;
    }

    Optional<BranchEntity> branch(BranchId branchId) {
        return branchId == null ? Optional.empty()
            : store.find(agency, "branches", "branchId", branchId.toString(), BranchEntity.class);
    }

    /** The homebound delivery route whose entries hold the loaner. */
    Optional<HomeboundDeliveryRouteEntity> routeOf(long loanerId) {
        return store.list(agency, ROUTES, HomeboundDeliveryRouteEntity.class).stream().filter(r -> r.getRouteEntries().stream()
            .anyMatch(e -> e.getLoaner() != null && Objects.equals(e.getLoaner().getId(), loanerId))).findFirst();
    }

    static List<String> groupNames(LoanerEntity loaner) {
        return loaner.getLoanerGroups().stream().map(LoanerGroupEntity::getName).filter(Objects::nonNull).sorted().toList();
    }

    static boolean isAbsent(LoanerEntity loaner, LocalDate day) {
        return loaner.getAbsenceFromDate() != null && !day.isBefore(loaner.getAbsenceFromDate())
            && (loaner.getAbsenceToDate() == null || !day.isAfter(loaner.getAbsenceToDate()));
    }

    /**
     * The active homebound delivery loaners meeting every criterion set (text parts ignoring case),
     * with their route (the one whose entries hold the loaner), its next delivery date from today, and responsible.
     */
    static List<HomeboundDeliveryLoanerSearchDTO> homeboundLoaners(Store store, String agency, HomeboundDeliveryLoanerSearchParameters p) {
        LoanerDeskData data = new LoanerDeskData(store, agency);
        return store.list(agency, LOANERS, JsonNode.class, l -> !l.path("deleted").asBoolean()
                && l.path("homeboundDeliveryInfo").path("homeboundDeliveryActive").asBoolean()).stream()
            .filter(l -> part(l.path("name"), p.getName()) && part(l.path("addressStreet"), p.getAddress())
                && part(l.path("zipCode"), p.getZipcode())
                && (blank(p.getNumber()) || hasIdentifier(l, p.getNumber()))
                && (blank(p.getTelephoneNumber()) || java.util.stream.StreamSupport.stream(l.path("telephoneNumbers").spliterator(), false)
                    .anyMatch(t -> part(t.path("number"), p.getTelephoneNumber())))
                && (p.getRouteId() == null || data.routeOf(l.path("id").asLong()).filter(r -> p.getRouteId().equals(r.getId())).isPresent())
                && (p.getResponsibleId() == null || l.path("homeboundDeliveryInfo").path("homeboundDeliveryResponsibleId").asText()
                    .equals(String.valueOf(p.getResponsibleId()))))
            .map(l -> {
                Optional<HomeboundDeliveryRouteEntity> route = data.routeOf(l.path("id").asLong());
                String responsible = store.find(agency, "homeboundDeliveryResponsibles", "id",
                        l.path("homeboundDeliveryInfo").path("homeboundDeliveryResponsibleId").asText(), JsonNode.class)
                    .map(r -> r.path("name").asText(null)).orElse(null);
                return new HomeboundDeliveryLoanerSearchDTO(data.existingLoaner(l.path("id").asLong()),
                    route.map(HomeboundDeliveryRouteEntity::getName).orElse(null), responsible,
                    route.map(HomeboundDeliveryRouteEntity::getNextDeliveryDate).orElse(null));
            })
            .filter(d -> blank(p.getResponsibleName()) || d.getResponsibleName() != null
                && d.getResponsibleName().toLowerCase(java.util.Locale.ROOT).contains(p.getResponsibleName().trim().toLowerCase(java.util.Locale.ROOT)))
            .toList();
    }

    private static boolean blank(String text) {
        return text == null || text.isBlank();
    }

    private static boolean part(JsonNode field, String part) {
        return blank(part) || field.isValueNode() && field.asText().toLowerCase(java.util.Locale.ROOT)
            .contains(part.trim().toLowerCase(java.util.Locale.ROOT));
    }
}
