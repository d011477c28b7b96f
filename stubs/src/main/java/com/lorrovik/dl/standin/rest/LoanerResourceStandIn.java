// Stand-in for the library system's server (not part of the code): LoanerResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.notification.datamodel.CustomNotificationDataModel;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.NotificationKeys;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.domain.notification.NotificationCategory;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.CustomNotificationDTO;
import com.lorrovik.dl.loaner.domain.DeleteLoanerError;
import com.lorrovik.dl.loaner.domain.LoanerEntityUpdateDTO;
import com.lorrovik.dl.loaner.domain.LoanerGroupAndLoaners;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loaner.domain.LoanersBatchUpdateDTO;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierLoginAttemptEntity;
import com.lorrovik.dl.loanerregistry.domain.SearchParametersDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntryEntity;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.materialloan.domain.LoanerSummaryForBooking;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.materialloan.domain.MaterialStatusState;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.CustomNotification;
import com.lorrovik.dl.template.model.LoanerModel;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.domain.message.MessageQueueDTO;
import com.lorrovik.dl.domain.message.MessageStatus;
import com.lorrovik.dl.domain.message.MessageType;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;


/**
 * Loaners are the store collection "loaners" (see {@link LoanerDeskData}); their status is put
 * together from the desk's loans, the reservations and the balances kept by the other endpoints.
 */
public class LoanerResourceStandIn extends StandInResource implements LoanerResource {

    /** The number the client gives a new loaner until the server hands out the real one. */
    static final String TEMP_LOANER_NUMBER = "C001";

    public LoanerResourceStandIn(StandInContext context) {
        super(context);
    }

    private LoanerDeskData data(AgencyId agencyId) {
        return new LoanerDeskData(store(), agency(agencyId));
    }

    @Override
    public LoanerSummary fetchLoanerSummary(AgencyId agencyId, String librarycardnumber) {
        LoanerDeskData data = data(agencyId);
        return summary(data, data.loanerByIdentifier(librarycardnumber)
            .orElseThrow(() -> new LibraryException(ErrorType.ENTITY_NOT_FOUND, "Loaner " + librarycardnumber + " not found")));
    }

    @Override
    public LoanerSummary fetchActiveLoanerSummary(AgencyId agencyId, String libraryCardNumber) {
        LoanerDeskData data = data(agencyId);
        LoanerEntity loaner = data.loanerByIdentifier(libraryCardNumber)
            .filter(l -> l.getLoanerIdentifiers().stream().anyMatch(i -> libraryCardNumber.trim().equalsIgnoreCase(i.getNumber()) && i.isActive())
                || libraryCardNumber.trim().equals(l.getLoanerNumber()))
            .orElseThrow(() -> new LibraryException(ErrorType.ENTITY_NOT_FOUND, "No active card " + libraryCardNumber));
        return summary(data, loaner);
    }

    @Override
    public LoanerSummaryForBooking fetchLoanerSummaryForBooking(AgencyId agencyId, String librarycardnumber) {
        // the active card's loaner; a loaner may book from every branch of the agency. An unknown card is
        // told as an unknown entity: the booking basket then opens its quick loaner search with the text
        LoanerSummary s;
        try {
            s = fetchActiveLoanerSummary(agencyId, librarycardnumber);
        } catch (LibraryException notFound) {
            throw new LibraryException(ErrorType.ENTITY_NOT_FOUND, notFound.getMessage());
        }
        LoanerEntity loaner = data(agencyId).existingLoaner(s.getLoanerId());
        List<BranchId> branches = store().list(agency(agencyId), "branches", BranchEntity.class).stream()
            .map(BranchEntity::getBranchId).filter(Objects::nonNull).toList();
        return new LoanerSummaryForBooking(s.getLoanerId(), s.getName(), s.getNumberOfLoans(), s.getNumberOfReservedReady(),
            s.getBalance(), s.isBlocked(), s.getPickupBranchId(), s.getNextReturnDate(), s.getNumberOfLateMaterialLoans(),
            s.getNumberOfReservations(), branches,
            loaner instanceof PersonLoanerEntity person ? person.getDateOfBirth() : null, s.getLoanerNumber(),
            s.getLoanerGroupNames(), s.getLoanerGroupsWithHierarchyNamesRootFirst(), s.hasInternalNote(), s.hasNote(),
            s.isAbsent(), s.getLoanerClassGroupNames(), s.getLoanerLibraryCardNumbers());
    }

    @Override
    public LoanerSummary fetchLoanerSummary(AgencyId agencyId, Long loanerId) {
        LoanerDeskData data = data(agencyId);
        return summary(data, data.existingLoaner(loanerId));
    }

    private LoanerSummary summary(LoanerDeskData data, LoanerEntity loaner) {
        LocalDate today = LocalDate.now();
        List<MaterialLoanEntity> loans = data.activeLoans(loaner.getId());
        List<ReservationEntity> reservations = data.reservationsOfLoaner(loaner.getId());
        List<String> groups = LoanerDeskData.groupNames(loaner);
        return new LoanerSummary(loaner.getId(), loaner.getName(), loans.size(),
            reservations.stream().filter(r -> r.getState() == ReservationState.AT_RESERVATION_SHELF).count(),
            balance(data, loaner.getId()), loaner.getBlockedDate() != null, loaner.getPickupBranchId(),
            loans.stream().map(MaterialLoanEntity::getReturnDate).filter(Objects::nonNull).min(LocalDate::compareTo).orElse(null),
            loans.stream().filter(l -> l.getReturnDate() != null && l.getReturnDate().isBefore(today)).count(),
            reservations.stream().filter(r -> r.getState() != null && r.getState().isActive()).count(),
            loaner.getPreferredLanguage(), loaner.getLoanerNumber(), groups, groups.stream().map(List::of).toList(),
            loaner.hasInternalNote(), loaner.hasNote(), LoanerDeskData.isAbsent(loaner, today), List.of(),
            loaner.getLoanerIdentifiers().stream().filter(i -> i.isLibraryCard()).map(i -> i.getNumber()).toList());
    }

    /** What the loaner owes: the unpaid amounts of the loaner's balances in the balance store. */
    private long balance(LoanerDeskData data, Long loanerId) {
        return store().list(data.agency(), BalanceBllResourceStandIn.BALANCES, com.lorrovik.dl.balancebll.api.BalanceSearchResult.class,
                b -> b.path("loanerId").asText().equals(String.valueOf(loanerId))).stream()
            .filter(b -> b.getBalance() != null && BalanceBllResourceStandIn.ACTIVE.contains(b.getBalance().getState()))
            .mapToLong(b -> com.lorrovik.dl.domain.money.Money.orZero(b.getRemainingAmount()).longValue()).sum();
    }

    @Override
    public LoanerStatus fetchLoanerStatus(AgencyId agencyId, long loanerId) {
        LoanerDeskData data = data(agencyId);
        LoanerEntity loaner = data.existingLoaner(loanerId);
        List<MaterialLoanInfo> loans = data.loanInfos(loanerId);
        List<ReservationInfo> ready = new ArrayList<>();
        List<ReservationInfo> active = new ArrayList<>();
        for (ReservationEntity r : data.reservationsOfLoaner(loanerId)) {
            if (r.getState() == ReservationState.AT_RESERVATION_SHELF) {
                ready.add(data.reservationInfo(r));
            } else if (r.getState() != null && r.getState().isActive()) {
                active.add(data.reservationInfo(r));
            }
        }
        BalanceBllResourceStandIn balances = new BalanceBllResourceStandIn(context);
        long messages = store().list(data.agency(), MessageResourceStandIn.MESSAGES, JsonNode.class,
            m -> m.path("loanerId").asText().equals(String.valueOf(loanerId))).size();
        return new LoanerStatus(agencyId, loaner, balances.fees(agencyId, loanerId), balances.compensations(agencyId, loanerId),
            loans, ready, active, loaner.getHomeboundDeliveryInfo() == null ? null : routeOf(data, loanerId), lockedOut(agencyId, loaner), messages,
            data.branch(loaner.getPickupBranchId()).orElse(null));
    }

    /** The loaner's identifiers that failed sign-ins have locked out. */
    private List<LoanerIdentifierLoginAttemptEntity> lockedOut(AgencyId agencyId, LoanerEntity loaner) {
        return list(agencyId, LoanerAuthenticateResourceStandIn.LOGIN_ATTEMPTS, LoanerIdentifierLoginAttemptEntity.class).stream()
            .filter(a -> a.isLoanerLockedOut() && loaner.getLoanerIdentifiers().stream().anyMatch(i -> a.getLoanerIdentifierEntity().getId().equals(i.getId())))
            .toList();
    }

    /** The homebound delivery route the loaner is on: the one whose entries hold the loaner. */
    private Long routeOf(LoanerDeskData data, long loanerId) {
        return data.routeOf(loanerId).map(HomeboundDeliveryRouteEntity::getId).orElse(null);
    }

    @Override
    public List<MaterialLoanStatusDetails> fetchLoanerStatusDescription(AgencyId agencyId, long loanerId) {
        // the loaner's loans, then reservations ready for pickup, then the other active ones
        LoanerStatus status = fetchLoanerStatus(agencyId, loanerId);
        List<MaterialLoanStatusDetails> details = new ArrayList<>();
        for (MaterialLoanInfo loan : status.getMaterialLoans()) {
            details.add(new MaterialLoanStatusDetails(loan.getAuthor() == null ? null : loan.getAuthor().getValue(),
                loan.getTitle() == null ? null : loan.getTitle().getValue(), null, null, MaterialStatusState.MY_LOANS,
                loan.getReturnDate(), loan.getLoanedTime(), loan.getMaterialNumber()));
        }
        for (ReservationEntity r : data(agencyId).reservationsOfLoaner(loanerId)) {
            if (r.getState() != null && r.getState().isActive()) {
                ReservationInfo info = data(agencyId).reservationInfo(r);
                CirculationBibliographicRecordData br = info.getCirculationBibliographicRecordData();
                details.add(new MaterialLoanStatusDetails(br == null || br.getAuthor() == null ? null : br.getAuthor().getValue(),
                    br == null || br.getTitle() == null ? null : br.getTitle().getValue(), null, null,
                    r.getState() == ReservationState.AT_RESERVATION_SHELF ? MaterialStatusState.READY_FOR_PICK_UP : MaterialStatusState.RESERVATIONS,
                    r.getState() == ReservationState.AT_RESERVATION_SHELF ? r.getLatestPickupDate() : r.getDateOfInterest(), null, info.getMaterialNumber()));
            }
        }
        return details;
    }

    @Override
    public LoanerEntity fetchHomeboundDeliveryLoaner(AgencyId agencyId, String loanerIdentifierNumber) {
        return data(agencyId).loanerByIdentifier(loanerIdentifierNumber)
            .filter(l -> l.getHomeboundDeliveryInfo() != null && Boolean.TRUE.equals(l.getHomeboundDeliveryInfo().getHomeboundDeliveryActive()))
            .orElseThrow(() -> new LibraryException(ErrorType.ENTITY_NOT_FOUND, "No homebound loaner " + loanerIdentifierNumber));
    }

    @Override
    public boolean loanerIdentifierExists(AgencyId agencyId, String loanerIdentifierNumber) {
        return data(agencyId).loanerByIdentifier(loanerIdentifierNumber).isPresent();
    }

    /**
     * The template stored under the key (the library's value, else the global one) over the notification's data model,
     * through the template engine that renders the settings page's Preview.
     */
    @Override
    public String previewCustomNotification(AgencyId agencyId, Long loanerIdentifierNumber, String configurationKey, String title, String message) {
        LoanerDeskData data = data(agencyId);
        LoanerEntity loaner = data.existingLoaner(loanerIdentifierNumber);
        ConfigurationKey<?> key = ConfigurationKey.getConfigurationKey(configurationKey);
        CustomNotificationDataModel model = new CustomNotificationDataModel(new AgencyModel(new OrganisationResourceStandIn(context).fetchAgencyByIsil(agencyId, null)),
            new LoanerModel(loaner, data.branch(loaner.getPickupBranchId()).orElse(null)), new CustomNotification(title, message));
        for (MessageProtocol protocol : MessageProtocol.values()) {
            if (key.equals(NotificationCategory.CUSTOM_NOTIFICATION.getTemplateKeyForProtocol(protocol))) {
                model.setProtocol(protocol.name());
            }
        }
        try {
            return new TemplateEngine().process(Map.of(TemplateEngine.ROOT_MODEL_NAME, model),
                new ConfigurationResourceStandIn(context).getConfigurationInfo(agencyId, key).getConfigurationValue());
        } catch (java.io.IOException | freemarker.template.TemplateException e) {
            throw new IllegalStateException("Template " + configurationKey, e);
        }
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * A loaner with active loans or interlibrary loans, or with unpaid balances, is not deleted:
     * the answer lists why. The others are deleted.
     */
    @Override
    public Map<Long, Set<DeleteLoanerError>> deleteLoaners(AgencyId agencyId, List<Long> loanerIds) {
        LoanerDeskData data = data(agencyId);
        Map<Long, Set<DeleteLoanerError>> errors = new HashMap<>();
        for (Long id : loanerIds) {
            data.existingLoaner(id);
            Set<DeleteLoanerError> reasons = EnumSet.noneOf(DeleteLoanerError.class);
            if (!data.activeLoans(id).isEmpty()) {
                reasons.add(DeleteLoanerError.ACTIVE_MATERIALLOAN);
            }
            String number = data.existingLoaner(id).getLoanerNumber();
            if (store().list(data.agency(), InterLibraryLoanListResourceStandIn.ILLS, com.lorrovik.dl.ill.domain.ILLDetailDTO.class,
                    i -> i.path("loanerNumber").asText().equals(number)).stream().anyMatch(InterLibraryLoanListResourceStandIn::isOpen)) {
                reasons.add(DeleteLoanerError.ACTIVE_INTERLIBRARY_LOAN);
            }
            if (balance(data, id) > 0) {
                reasons.add(DeleteLoanerError.UNPAID_FEE);
            }
            if (reasons.isEmpty()) {
                deleteWithReservations(data, id);
            } else {
                errors.put(id, reasons);
            }
        }
        return errors;
    }

    @Override
    public void forceDeleteLoaners(AgencyId agencyId, Map<Long, Set<DeleteLoanerError>> errorsByLoanerId) {
        LoanerDeskData data = data(agencyId);
        errorsByLoanerId.keySet().forEach(id -> deleteWithReservations(data, data.existingLoaner(id).getId()));
    }

    /** The loaner's reservations are deleted with it, and it leaves its homebound route. */
    private void deleteWithReservations(LoanerDeskData data, Long id) {
        for (ReservationEntity r : data.reservationsOfLoaner(id)) {
            r.setState(ReservationState.DELETED);
            data.saveReservation(r);
        }
        keepRoute(data, data.existingLoaner(id), null);
        data.deleteLoaner(id);
    }

    @Override
    public LoanerEntity updateLoaner(AgencyId agencyId, LoanerEntityUpdateDTO loaner) {
        LoanerDeskData data = data(agencyId);
        data.existingLoaner(loaner.getLoanerEntity().getId());
        return keepRoute(data, data.saveLoaner(loaner.getLoanerEntity(), null), loaner.getHomeboundDeliveryRouteEntityId());
    }

    @Override
    public void updateLoaners(AgencyId agencyId, LoanersBatchUpdateDTO loaners) {
        LoanerDeskData data = data(agencyId);
        for (Long id : loaners.getLoanerIds()) {
            LoanerEntity loaner = data.existingLoaner(id);
            loaner.setPreferredLanguage(loaners.getPreferredLanguage());
            data.saveLoaner(loaner, null);
        }
    }

    @Override
    public LoanerEntity createLoaner(AgencyId agencyId, LoanerEntityUpdateDTO loaner) {
        LoanerDeskData data = data(agencyId);
        loaner.getLoanerEntity().forceId(null);
        return keepRoute(data, data.saveLoaner(loaner.getLoanerEntity(), TEMP_LOANER_NUMBER), loaner.getHomeboundDeliveryRouteEntityId());
    }

    /**
     * Puts the loaner on the route's entries (after the last, or in its own entry again, with the saved loaner), and
     * takes it off every other route's entries.
     */
    private LoanerEntity keepRoute(LoanerDeskData data, LoanerEntity saved, Long routeId) {
        for (HomeboundDeliveryRouteEntity route : store().list(data.agency(), LoanerDeskData.ROUTES, HomeboundDeliveryRouteEntity.class)) {
            Optional<HomeboundDeliveryRouteEntryEntity> entry = route.getRouteEntries().stream()
                .filter(e -> e.getLoaner() != null && saved.getId().equals(e.getLoaner().getId())).findFirst();
            boolean onIt = route.getId().equals(routeId);
            if (onIt && entry.isPresent()) {
                entry.get().setLoaner(saved);
            } else if (onIt) {
                int next = route.getRouteEntries().stream().mapToInt(HomeboundDeliveryRouteEntryEntity::getNumberOnRoute).max().orElse(0) + 1;
                HomeboundDeliveryRouteEntryEntity added = new HomeboundDeliveryRouteEntryEntity();
                added.setLoaner(saved);
                route.addRouteEntry(added);
                added.setNumberOnRoute(next);
            } else if (entry.isPresent()) {
                route.getRouteEntries().remove(entry.get());
            } else {
                continue;
            }
            store().replace(data.agency(), LoanerDeskData.ROUTES, "id", route);
        }
        return saved;
    }

    @Override
    public Collection<LoanerGroupAndLoaners> fetchLoanerGroupsAndLoaners(AgencyId agencyId, List<LoanerGroupEntity> loaners) {
        // per group asked for, the summaries of the loaners who are members of it
        LoanerDeskData data = data(agencyId);
        List<LoanerGroupAndLoaners> result = new java.util.ArrayList<>();
        for (LoanerGroupEntity group : loaners) {
            LoanerGroupAndLoaners members = new LoanerGroupAndLoaners(group);
            data.loaners(l -> java.util.stream.StreamSupport.stream(l.path("loanerGroups").spliterator(), false)
                    .anyMatch(g -> g.path("id").asText().equals(String.valueOf(group.getId()))))
                .forEach(l -> members.addLoaner(summary(data, l)));
            result.add(members);
        }
        return result;
    }

    /** Loaners meeting every criterion that is set; text criteria match a part, ignoring case. */
    @Override
    public PaginationResult<SearchLoanerResult> search(AgencyId agencyId, PaginationQuery<SearchParametersDTO> query) {
        LoanerDeskData data = data(agencyId);
        SearchParametersDTO p = query.getServiceArgument() != null ? query.getServiceArgument() : new SearchParametersDTO();
        List<SearchLoanerResult> found = data.loaners(matching(p)).stream()
            .sorted(java.util.Comparator.comparing(l -> Objects.toString(l.getName(), "")))
            .map(l -> new SearchLoanerResult(l, data.branch(l.getPickupBranchId()).map(BranchEntity::getName).orElse(null)))
            .toList();
        return DeskData.page(found, query);
    }

    static Predicate<JsonNode> matching(SearchParametersDTO p) {
        return l -> (!p.hasEntityId() || identifierContains(l, p.getEntityId()))
            && (!p.hasName() || contains(l.path("name"), p.getName()))
            && (!p.hasAddress() || contains(l.path("addressStreet"), p.getAddress()) || contains(l.path("addressCity"), p.getAddress())
                || contains(l.path("zipCode"), p.getAddress()))
            && (!p.hasTelephoneNumber() || anyContains(l.path("telephoneNumbers"), "number", p.getTelephoneNumber()))
            && (!p.hasEmail() || anyContains(l.path("emailAddresses"), "email", p.getEmail()))
            && (!p.hasLoanerGroupIds() || p.getLoanerGroupIds().stream().anyMatch(g -> anyEquals(l.path("loanerGroups"), "id", g)))
            && (!p.hasBranchIds() || p.getBranchIds().stream().anyMatch(b -> b.toString().equals(l.path("pickupBranchId").asText())))
            && (!p.hasBlockReason() || p.getBlockReasonKey().equals(l.path("blockedReason").asText()))
            && (!p.hasBirthDate() || p.getBirthDate().toString().equals(l.path("dateOfBirth").asText()))
            && (!p.hasLatestActivityTime() || DeskData.inPeriod(l.path("lastActive"), null, p.getLatestActivityTime().minusDays(1)))
            && DeskData.inPeriod(l.path("auditTrail").path("createdTime"), p.getCreatedFromTime(), p.getCreatedToTime());
    }

    private static boolean identifierContains(JsonNode loaner, String number) {
        return loaner.path("id").asText().equals(number.trim()) || anyContains(loaner.path("loanerIdentifiers"), "number", number)
            || contains(loaner.path("personIdentifier").path("personId"), number);
    }

    private static boolean anyContains(JsonNode array, String field, String part) {
        for (JsonNode element : array) {
            JsonNode value = element.path(field);
            if (contains(value.isObject() ? value.path("value") : value, part) || contains(value.path("address"), part)) {
                return true;
            }
        }
        return false;
    }

    private static boolean anyEquals(JsonNode array, String field, Object value) {
        for (JsonNode element : array) {
            if (element.path(field).asText().equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JsonNode field, String part) {
        return field.isValueNode() && !field.isNull() && field.asText().toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    /** Sends each loaner a message listing their loans (queued in the message store). */
    @Override
    public Boolean sendLoansStatusNotifications(AgencyId agencyId, List<Long> loanerIds) {
        LoanerDeskData data = data(agencyId);
        // the protocols the client's question names (the setting read as the question reads it)
        List<String> protocols = NotificationKeys.loansStatusSupportedProtocols.getTypeHandler().convertToType(new ConfigurationResourceStandIn(context)
            .getConfigurationInfo(agencyId, NotificationKeys.loansStatusSupportedProtocols).getConfigurationValue());
        for (Long id : loanerIds) {
            LoanerEntity loaner = data.existingLoaner(id);
            StringBuilder text = new StringBuilder();
            data.loanInfos(id).forEach(l -> text.append(l.getMaterialNumber()).append(' ').append(l.getReturnDate()).append('\n'));
            queueMessage(data, loaner, MessageType.LOANS_STATUS, protocols, "Loans status", text.toString());
        }
        return Boolean.TRUE;
    }

    @Override
    public void sendCustomNotifications(AgencyId agencyId, CustomNotificationDTO customNotification) {
        LoanerDeskData data = data(agencyId);
        for (Long id : customNotification.getLoanerIds()) {
            queueMessage(data, data.existingLoaner(id), MessageType.CUSTOM_NOTIFICATION, List.of(), customNotification.getTitle(),
                customNotification.getMessage());
        }
    }

    /**
     * Sent by the loaner's preferred e-mail address, else preferred phone number, of the given protocols (any when none
     * are given); by letter to the postal address when neither is there.
     */
    private void queueMessage(LoanerDeskData data, LoanerEntity loaner, MessageType type, List<String> protocols, String subject, String message) {
        Map<MessageProtocol, String> addresses = new java.util.LinkedHashMap<>();
        if (loaner.getPreferredEmailAddress() != null) {
            addresses.put(MessageProtocol.EMAIL, loaner.getPreferredEmailAddress().getEmailAddress());
        }
        if (loaner.getPreferredTelephoneNumber() != null) {
            addresses.put(MessageProtocol.SMS, loaner.getPreferredTelephoneNumber().getNumber());
        }
        addresses.keySet().removeIf(protocol -> !protocols.isEmpty() && !protocols.contains(protocol.name()));
        Map.Entry<MessageProtocol, String> recipient = addresses.entrySet().stream().findFirst().orElse(Map.entry(MessageProtocol.PHYSICAL_LETTER,
            loaner.getFormattedAddress()));
        ObjectNode node = store().mapper().createObjectNode()
            .put("loanerId", loaner.getId()).put("agencyId", data.agency()).put("messageType", type.name())
            .put("protocol", recipient.getKey().name())
            .put("status", MessageStatus.PENDING.name()).put("subject", subject).put("message", message)
            .put("loanerName", loaner.getName()).put("loanerNumber", loaner.getLoanerNumber())
            .put("recipientAddress", recipient.getValue());
        node.set("createdTime", store().mapper().valueToTree(LocalDateTime.now()));
        node.set("modifiedTime", node.get("createdTime"));
        store().save(data.agency(), MessageResourceStandIn.MESSAGES, "id", store().mapper().convertValue(node, MessageQueueDTO.class));
    }

    /**
     * The birth date in a Danish person number (DDMMYY-SSSS): the seventh digit and the year give
     * the century.
     */
    @Override
    public LocalDate parseBirthDateFromNationalIdentificationNumber(AgencyId agencyId, String nationalIdentificationNumber) {
        agency(agencyId);
        return birthDate(nationalIdentificationNumber);
    }

    static LocalDate birthDate(String personNumber) {
        String digits = personNumber == null ? "" : personNumber.replace("-", "").trim();
        if (!digits.matches("\\d{10}")) {
            throw new LibraryException(ErrorType.INVALID_CPR, "Not a person number: " + personNumber);
        }
        int year = Integer.parseInt(digits.substring(4, 6));
        int seventh = digits.charAt(6) - '0';
        int century;
        if (seventh <= 3) {
            century = 1900;
        } else if (seventh == 4 || seventh == 9) {
            century = year <= 36 ? 2000 : 1900;
        } else {
            century = year <= 57 ? 2000 : 1800;
        }
        try {
            return LocalDate.of(century + year, Integer.parseInt(digits.substring(2, 4)), Integer.parseInt(digits.substring(0, 2)));
        } catch (java.time.DateTimeException e) {
            throw new LibraryException(ErrorType.INVALID_CPR, "Not a person number: " + personNumber);
        }
    }
}
