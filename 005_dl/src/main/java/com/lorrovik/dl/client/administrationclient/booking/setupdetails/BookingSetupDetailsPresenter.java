/*
 * Drives the booking details form: it loads material information for the booking's record, fills
 * the branch choices, links view controls to the booking entity through a Mapper, and checks the
 * chosen period against per-day stock, unavailable calendar dates and a maximum period length.
 * initialize(view) must run once before setupBeforeShowing, which is called for each booking and
 * starts the material-info fetch. When that fetch succeeds, the mapper is rebuilt. Branch and date
 * changes in the view then start further fetches. Those fetches fill availableMaterials and
 * maxBookingPeriodInDays, which feed both the date-picker colouring (red, grey and white maps) and
 * the validation flags set on the entity. All of these steps share bookingInfo,
 * availableMaterials, maxBookingPeriodInDays and bookingEntityMapper, which describe only the
 * booking currently shown.
 */
package com.lorrovik.dl.client.administrationclient.booking.setupdetails;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.bookingbll.api.BookingBllResource;
import com.lorrovik.dl.bookingbll.domain.AvailableMaterialsDTO;
import com.lorrovik.dl.bookingbll.domain.BookingCalendarRequestDTO;
import com.lorrovik.dl.bookingbll.domain.BookingCalendarResultDTO;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialInfoDTO;
import com.lorrovik.dl.bookingbll.domain.EvaluateAvailableMaterialsParametersDTO;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryResource;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialCountInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.rangedatepicker.RangeDatePickerBackgroundColors;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Marked as a singleton, so every field holds the state of the booking currently shown;
 * setupBeforeShowing replaces bookingInfo, unsavedBookings, saveAction, editMode and the branch
 * list for each new booking.
 */
@Singleton
public class BookingSetupDetailsPresenter implements BookingSetupDetailsPresenterActions {

    /**
     * Years added to a reference date to get the end of the date range that grey, red and white
     * dates are computed for.
     */
    private static final int DELIVERY_CALENDAR_YEARS = 3;
    /**
     * Holds the loaner group id picked in the hierarchy popup; updateMapper links it to the
     * entity's loanerGroupId, so setting it writes the id and refreshes the group name and
     * tooltip.
     */
    private final ObjectProperty<Long> loanerGroupIdProperty = new SimpleObjectProperty<Long>();
    /**
     * Runs bean validation on the booking entity; its isValidProperty, together with the mapper's
     * changed flag, decides whether the save button is enabled.
     */
    private final ValidationBinder<BookingEntity> bookingEntityValidator = new BeanValidator<>(BookingEntity.class);
    /**
     * Available count per date from the last evaluateAvailableMaterials result, replaced as a
     * whole on each success. It is sorted so validateToFromPeriod can take a from..to slice with
     * subMap, and dates without an entry fall back to the branch total.
     */
    private final SortedMap<LocalDate, Long> availableMaterials = new TreeMap<>();
    private View view;
    private Consumer<BookingEntity> saveAction;
    private Mapper<BookingEntity> bookingEntityMapper;
    private BookingInfo bookingInfo;
    /**
     * Other bookings not saved yet, sent to evaluateAvailableMaterials; setupBeforeShowing removes
     * the shown booking from this list.
     */
    private List<BookingEntity> unsavedBookings;
    /**
     * Filled by the LoanerGroupProvider handler registered in initialize; used to look up group
     * names and tooltip paths by id.
     */
    private Collection<LoanerGroupEntity> loanerGroupEntities = new ArrayList<LoanerGroupEntity>();
    private BookingEditMode editMode;
    /**
     * Branches the loaner may book from; when null, onRequestedFromBranchChanged skips the
     * permission warning entirely.
     */
    private List<BranchId> branchesLoanerCanLoanFrom = new ArrayList<>();
    /**
     * Warning text for the requested-from branch; any non-empty value shows the exclamation mark
     * and tooltip through the bindings in requestFromBranchWarningBindings, and null clears both.
     */
    private final StringProperty requestedFromBranchWarning = new SimpleStringProperty();
    /**
     * Shortest maximum booking length for the chosen branch and record; null means no limit, so
     * neither validation nor the red "to" dates apply one.
     */
    private Integer maxBookingPeriodInDays;
    @Inject
    private QuickSearchLoanerDialog quickSearchLoanerDialog;
    @Inject
    private DataProviderManager dataProviderManager;
    @Inject
    private LoanergroupDefaultAddFromHierarchyPopUp addFromHierarchyPopUp;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private User user;
    @Inject
    private BookingBllResource bookingBllResource;
    @Inject
    private LoanerRegistryResource loanerRegistryResource;
    /**
     * Receives the requested-from branch id as its argument and returns per-day availability for
     * it.
     */
    @Inject
    private BusyTask<List<AvailableMaterialsDTO>, BranchId> fetchAvailableMaterialsTask;
    @Inject
    private BusyTask<Integer, BranchId> fetchMaxBookingPeriodTask;
    @Inject
    private IBusyTask<BookingMaterialInfoDTO> fetchBookingMaterialInfosTask;
    @Inject
    private BusyTask<Boolean, Void> checkRouteTask;
    @Inject
    private BusyTask<Long, Long> fetchNumberOfLoanerInLoanerGroupTask;
    @Inject
    private MessageService messageService;


    /**
     * Sets up handlers once. The tasks get their execute and succeeded handlers before the
     * listeners that can start them. The requested-from branch property gets two listeners: one
     * through initializeAgenciesCombobox and one at the end of this method.
     */
    @Override
    public void initialize(View view) {
        this.view = view;
        dataProviderManager.registerHandler(LoanerGroupProvider.class, (loanerGroups) -> {
            loanerGroupEntities.clear();
            loanerGroupEntities.addAll(loanerGroups);
        });
        initializeFetchAvailableMaterialsTask();
        initializeFetchMaxPeriodTask();
        initializeFetchNumberOfLoanerInLoanerGroupTask();
        initializeFetchBookingMaterialInfosTask();
        initializeCheckRouteTask();
        initializeAgenciesCombobox();
        initializeDeliveryBranchCombobox();
        initializeMaterialsChanged();
        initializeValidatingToFromPeriod();
        requestFromBranchWarningBindings();
        view.requestedFromBranchProperty().addListener((observable, oldValue, newValue) -> onRequestedFromBranchChanged(newValue));
    }

    /**
     * A null branch (selection cleared) starts no fetch and leaves any existing warning as it is.
     */
    private void onRequestedFromBranchChanged(MaterialCountInfo newValue) {
        if (newValue == null) {
            return;
        }
        fetchAvailableMaterialsTask.runWith(newValue.getBranchId());
        fetchMaxBookingPeriodTask.runWith(newValue.getBranchId());

        // Example: if the new branch id is missing from the permitted list, the warning gets the
        // translated message, and the bound exclamation mark becomes visible; a permitted branch
        // sets null and clears it.
        if (branchesLoanerCanLoanFrom != null) {
            boolean allowBranch = branchesLoanerCanLoanFrom.contains(newValue.getBranchId());
            requestedFromBranchWarning.setValue(allowBranch ? null
                : Translations.translate("booking.details.nopermissiononbranch.message"));
        }
    }

    /**
     * The exclamation flag is true whenever the warning text is non-empty, and the tooltip shows
     * the same text, so one string controls both.
     */
    private void requestFromBranchWarningBindings() {
        view.agencyExclamationProperty().bind(requestedFromBranchWarning.isNotEmpty());
        view.agencylabelTooltipTextProperty().bind(requestedFromBranchWarning);
    }

    /**
     * The branch ids are read from the entity when the task executes, not when the handler is
     * registered, so the route check always uses the current branches.
     */
    private void initializeCheckRouteTask() {
        checkRouteTask.onExecute(() -> bookingBllResource.isRoutePossible(
            user.getAgencyId(),
            bookingInfo.getBooking().getRequestedFromBranchId(),
            bookingInfo.getBooking().getDeliverBranchId()));
        // Only an impossible route produces a message; a possible route is silent.
        checkRouteTask.onSucceeded((routePossible) -> {
            if (!routePossible) {
                String message = Translations.translate("booking.details.deliveryroutenotfound.message",
                    bookingInfo.getDeliverBranchName(),
                    bookingInfo.getRequestedFromBranchName());
                messageService.showErrorMessage(
                    Translations.translate("booking.details.deliveryroutenotfound.caption"), message);
            }
        });
    }

    /**
     * Counts loaners in the group and all its descendant groups. The Long result is narrowed with
     * intValue and written to both the minimum and preferred fields, which also fires the
     * preferred-number listener and refreshes the date ranges.
     */
    private void initializeFetchNumberOfLoanerInLoanerGroupTask() {
        fetchNumberOfLoanerInLoanerGroupTask
            .onExecuteWith(loanerGroupId -> loanerRegistryResource
                .numberOfLoanersInLoanerGroupIncludingDescendants(user.getAgencyId(), loanerGroupId));
        fetchNumberOfLoanerInLoanerGroupTask.onSucceeded((result) -> {
            view.minimumNumberProperty().setValue(result.intValue());
            view.preferedNumberProperty().setValue(result.intValue());
        });
    }

    /**
     * A new from date refreshes the date ranges up to three years past it. A new to date refreshes
     * them only if it lies past today plus three years. In both cases the other end of the period
     * and the preferred count are read from the entity, not from the view.
     */
    private void initializeValidatingToFromPeriod() {
        view.fromDateValueProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                refreshValidDateRanges(view.preferedNumberProperty().getValue(), newValue.plusYears(DELIVERY_CALENDAR_YEARS));
            }
            validateToFromPeriodRunLater(newValue, bookingInfo.getBooking().getTo(),
                bookingInfo.getBooking().getPreferredMaterials());
            // Moves the to-picker's default viewed month to the new from date, including when it
            // is null.
            view.setToDefaultViewedDate(newValue);
        });
        view.toDateValueProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null && newValue.isAfter(CiceroDateTime.today()
                .plusYears(DELIVERY_CALENDAR_YEARS))) {
                refreshValidDateRanges(view.preferedNumberProperty().getValue(), newValue.plusYears(DELIVERY_CALENDAR_YEARS));
            }
            validateToFromPeriodRunLater(bookingInfo.getBooking().getFrom(), newValue,
                bookingInfo.getBooking().getPreferredMaterials());
        });
    }

    /**
     * Validates with the period and preferred count as currently stored on the entity.
     */
    private void validateToFromPeriod() {
        validateToFromPeriodRunLater(bookingInfo.getBooking().getFrom(),
            bookingInfo.getBooking().getTo(),
            bookingInfo.getBooking().getPreferredMaterials());
    }

    /**
     * Used when the preferred count has just changed, so the new value from the listener is used
     * instead of the entity's.
     */
    private void validateToFromPeriod(Integer preferredMaterials) {
        validateToFromPeriodRunLater(bookingInfo.getBooking().getFrom(),
            bookingInfo.getBooking().getTo(),
            preferredMaterials);
    }

    /**
     * Defers the period validation with FxUtils.runLater.
     */
    private void validateToFromPeriodRunLater(LocalDate from, LocalDate to, Integer preferredMaterials) {
        FxUtils.runLater(() -> validateToFromPeriod(from, to, preferredMaterials));
    }

    /**
     * Computes four flags and hands them to validateEntity. With a missing date, count or branch,
     * a reversed period, or no unsaved changes, all four are set valid, so an untouched or
     * incomplete form shows no period errors.
     */
    protected void validateToFromPeriod(LocalDate from, LocalDate to, Integer preferredMaterials) {
        if (from == null || to == null
            || preferredMaterials == null
            || view.requestedFromBranchProperty().getValue() == null
            || to.isBefore(from)
            || !bookingEntityMapper.hasChangedProperty().getValue()) {
            validateEntity(true, true, true, true);
            return;
        }

        boolean validPeriod = true;
        // In CREATE mode a from date before today fails at once, and the stock check in the else
        // branch is skipped.
        if (editMode == BookingEditMode.CREATE && CiceroDateTime.today().isAfter(from)) {
            validPeriod = false;
        } else {
            // subMap's upper bound is exclusive, hence to plus one day. Example: from the 1st to
            // the 3rd with entries 5, 2 and 4 gives a minimum of 2, so a preferred count of 3
            // makes the period invalid.
            SortedMap<LocalDate, Long> interestedNumberOfMaterials = availableMaterials.subMap(from, to.plusDays(1));
            // With no per-day figures inside the period, the branch's total material count is the
            // only limit.
            if (interestedNumberOfMaterials.isEmpty()) {
                long maxAvailable = view.requestedFromBranchProperty().getValue().getMaterials();
                if (maxAvailable < preferredMaterials) {
                    validPeriod = false;
                }
            } else {
                // get() cannot fail here because the slice was just checked to be non-empty.
                long dayWithMinimumMaterials = interestedNumberOfMaterials.values().stream().min(Long::compareTo).get();
                if (dayWithMinimumMaterials < preferredMaterials) {
                    validPeriod = false;
                }
            }
        }

        boolean isValidGreyToDate = true;
        boolean isValidGreyFromDate = true;
        // Grey dates are the keys filled from the server's unavailable-date lists in
        // clearAndUpdateGreyDates; the from and to ends are checked against their own calendar.
        Set<LocalDate> greyToDates = view.toGreyDates().keySet();
        Set<LocalDate> greyFromDates = view.fromGreyDates().keySet();
        if (greyFromDates.contains(from)) {
            isValidGreyFromDate = false;
        }
        if (greyToDates.contains(to)) {
            isValidGreyToDate = false;
        }

        boolean isWithinMaxPeriod = true;
        // Counts days from start to end, not inclusive of both. Example: the 1st to the 8th is 7
        // days, so a maximum of 7 passes and the 9th would fail.
        long numberOfDaysBetween = from.until(to, ChronoUnit.DAYS);
        if (maxBookingPeriodInDays != null && numberOfDaysBetween > maxBookingPeriodInDays) {
            isWithinMaxPeriod = false;
        }

        validateEntity(validPeriod, isValidGreyFromDate,
            isValidGreyToDate, isWithinMaxPeriod);
    }

    /**
     * Enter with a date refreshes the ranges to three years past that date. The key event is
     * consumed for every key, not just Enter.
     */
    @Override
    public void refreshValidDatesAndConsumeEvent(LocalDate endTime, KeyEvent keyEvent) {
        if (keyEvent.getCode() == KeyCode.ENTER && endTime != null) {
            refreshValidDateRanges(view.preferedNumberProperty().get(), endTime.plusYears(DELIVERY_CALENDAR_YEARS));
        }
        keyEvent.consume();
    }

    private void initializeFetchBookingMaterialInfosTask() {
        // A booking without an internal record id is looked up by the record id it is being
        // created for; otherwise the internal id is used.
        fetchBookingMaterialInfosTask.onExecute(() -> {
            if (bookingInfo.getBooking().getRecordId() == null) {
                return bookingBllResource.getMaterialInfoWithExternalRecordId(user.getAgencyId(),
                    bookingInfo.getBooking().getRecordIdToCreate());
            } else {
                return bookingBllResource.getMaterialInfoWithInternalRecordId(user.getAgencyId(),
                    bookingInfo.getBooking().getRecordId());
            }
        });
        fetchBookingMaterialInfosTask.onSucceeded(result -> onFetchBookingMaterialInfosTaskSucceeded(result));
    }

    /**
     * The branch list is filled before refreshBookingEntity, because the rebuilt mapper resolves
     * the entity's requested-from branch id by searching that list. The record id is copied only
     * when at least one branch was returned.
     */
    protected void onFetchBookingMaterialInfosTaskSucceeded(BookingMaterialInfoDTO bookingMaterialInfo) {
        setPossibleRequestedFromBranches(bookingMaterialInfo);
        if (bookingMaterialInfo.getMaterialCountInfoList().size() > 0) {
            bookingInfo.getBooking().setRecordId(bookingMaterialInfo.getRecordId());
        }

        refreshBookingEntity();
        // A new booking with no delivery branch chosen yet gets the view's default delivery
        // branch.
        if (editMode == BookingEditMode.CREATE && view.selectedDeliveryBranchProperty().getValue() == null) {
            view.restoreDefaultBranchForDelivery();
        }
    }

    @SuppressWarnings("unchecked")
    private void setPossibleRequestedFromBranches(BookingMaterialInfoDTO bookingMaterialInfo) {
        BookingEntity bookingEntity = bookingInfo.getBooking();

        // Keeps branches holding at least one copy, plus the booking's current requested-from
        // branch even at zero, so an existing booking's branch stays selectable.
        List<MaterialCountInfo> branchesWithMaterials = bookingMaterialInfo.getMaterialCountInfoList().stream()
            .filter(materialCount -> materialCount.getMaterials() != 0L
                || materialCount.getBranchId().equals(bookingEntity.getRequestedFromBranchId()))
            .collect(Collectors.toList());
        view.getBookingMaterialInfos().setAll(branchesWithMaterials);

        // An empty list is reported only when creating; an edited booking just shows no branches.
        if (branchesWithMaterials.isEmpty() && editMode == BookingEditMode.CREATE) {
            messageService.showErrorMessage(Translations.translate("booking.details.nomaterialsfound.caption"),
                Translations.translate("booking.details.nomaterialsfound.message"));
        }
    }

    private void initializeFetchAvailableMaterialsTask() {
        // The request carries the record ids, the other unsaved bookings and this booking's id, so
        // availability reflects them.
        fetchAvailableMaterialsTask.onExecuteWith(targetBranch -> {
            return bookingBllResource.evaluateAvailableMaterials(user.getAgencyId(),
                new EvaluateAvailableMaterialsParametersDTO(
                    user.getAgencyId(),
                    targetBranch,
                    bookingInfo.getBooking().getRecordId(),
                    bookingInfo.getBooking().getRecordIdToCreate(),
                    Collections.emptyList(),
                    null,
                    unsavedBookings,
                    bookingInfo.getBooking().getId(),
                    true
                ));
        });
        // The picker maximum comes from the branch's total count. The map is cleared before
        // refilling so dates missing from the new result do not keep old figures. Ranges are then
        // recoloured and the period revalidated with the new numbers.
        fetchAvailableMaterialsTask.onSucceeded((result) -> {
            view.setMaxAvailableOnDatePickers(view.requestedFromBranchProperty().getValue().getMaterials());
            availableMaterials.clear();
            for (AvailableMaterialsDTO availableMaterial : result) {
                availableMaterials.put(availableMaterial.getDate(), availableMaterial.getAvailable());
            }
            refreshValidDateRanges();
            validateToFromPeriod();
        });
    }

    private void initializeFetchMaxPeriodTask() {
        fetchMaxBookingPeriodTask.onExecuteWith((requestedFromBranch) -> {
            return bookingBllResource.findShortestMaxBookingPeriodDays(user.getAgencyId(), requestedFromBranch,
                bookingInfo.getBooking().getRecordId());
        });
        // A null result removes the limit and blanks the info text; otherwise the text shows the
        // day count. Both results recolour and revalidate, since the red "to" dates and the period
        // check depend on the limit.
        fetchMaxBookingPeriodTask.onSucceeded((result) -> {
            maxBookingPeriodInDays = result;
            if (maxBookingPeriodInDays == null) {
                view.maxPeriodInfoTextproperty().setValue("");
            } else {
                view.maxPeriodInfoTextproperty().setValue(Translations.translate("booking.create.periodInfo", maxBookingPeriodInDays));
            }
            refreshValidDateRanges();
            validateToFromPeriod();
        });
    }

    /**
     * Both branch selectors share checkRouteAndGreyDates, because the unavailable dates depend on
     * the pair of from and delivery branches.
     */
    private void initializeDeliveryBranchCombobox() {
        view.selectedDeliveryBranchProperty().addListener((observable, oldValue, newValue) -> checkRouteAndGreyDates());
    }

    private void initializeAgenciesCombobox() {
        view.requestedFromBranchProperty().addListener((observable, oldValue, newValue) -> checkRouteAndGreyDates());
    }

    /**
     * Unlike the date listeners, this validates at once, using the view's current values rather
     * than the entity's.
     */
    private void checkRouteAndGreyDates() {
        refreshValidDatesAndCheckIfRouteIsValid();
        LocalDate toDate = view.toDateValueProperty().get();
        LocalDate fromDate = view.fromDateValueProperty().get();
        Integer preferedNumber = view.preferedNumberProperty().get();
        validateToFromPeriod(fromDate, toDate, preferedNumber);

    }

    /**
     * Ranges are refreshed only when a preferred count exists. The route check is deferred with
     * runLater and then skipped if there are no changes or a branch is missing.
     */
    private void refreshValidDatesAndCheckIfRouteIsValid() {
        Integer preferedNumber = view.preferedNumberProperty().get();
        if (preferedNumber != null) {
            refreshValidDateRanges(preferedNumber, getToDateValuePlusYears(DELIVERY_CALENDAR_YEARS));
        }
        FxUtils.runLater(this::checkRouteValid);
    }

    /**
     * The new count is passed along directly, because the entity may not hold it yet when this
     * listener runs.
     */
    private void initializeMaterialsChanged() {
        view.preferedNumberProperty().addListener((observable, oldValue, newValue) -> {
            refreshValidDateRanges(newValue, getToDateValuePlusYears(DELIVERY_CALENDAR_YEARS));
            validateToFromPeriod(newValue);
        });
    }

    /**
     * Uses the view's to date, or today when none is chosen. Example: a to date in 2026 with 3
     * years gives 2029.
     */
    private LocalDate getToDateValuePlusYears(int years) {
        LocalDate localDate = view.toDateValueProperty().get();
        return localDate != null ? localDate.plusYears(years) : CiceroDateTime.today().plusYears(years);
    }

    /**
     * Starts the fetch that later rebuilds the mapper. Until it succeeds, bookingEntityMapper is
     * null and the old one's listeners are detached, so stale bindings cannot write into the new
     * booking.
     */
    public void setupBeforeShowing(BookingInfo bookingInfo, List<BookingEntity> unsavedBookings, Consumer<BookingEntity> saveAction,
        BookingEditMode editMode, BranchId loanerPickupBranchId, List<BranchId> branchesLoanerCanBookFrom) {
        this.bookingInfo = bookingInfo;
        this.unsavedBookings = unsavedBookings;
        // Changes the caller's list so this booking is not counted twice when availability is
        // evaluated.
        this.unsavedBookings.remove(bookingInfo.getBooking());
        this.saveAction = saveAction;
        this.editMode = editMode;
        this.branchesLoanerCanLoanFrom = branchesLoanerCanBookFrom;
        view.maxPeriodInfoTextproperty().setValue("");
        if (bookingEntityMapper != null) {
            bookingEntityMapper.detachAllChangeListeners();
            bookingEntityMapper = null;
        }
        fetchBookingMaterialInfosTask.run();
        view.hideLoanerName(editMode == BookingEditMode.CREATE);
    }


    /**
     * Any booking whose state is not active becomes read-only: inputs are disabled and the save
     * and cancel buttons are hidden.
     */
    private void updateControlsDisableState() {
        boolean controlsDisabled = !bookingInfo.getBooking().getState().isActiveState();
        view.agencyDisableProperty().setValue(controlsDisabled);
        view.autoForwardLoanDisableProperty().setValue(controlsDisabled);
        view.deliveryBranchDisableProperty().setValue(controlsDisabled);
        view.fromDateReadOnlyProperty().setValue(controlsDisabled);
        view.toDateDisableProperty().setValue(controlsDisabled);
        view.loanerGroupDisableProperty().setValue(controlsDisabled);
        view.minimumNumberDisableProperty().setValue(controlsDisabled);
        view.preferedNumberDisableProperty().setValue(controlsDisabled);
        view.loanerNameDisableProperty().setValue(controlsDisabled);
        view.noteTextAreaReadOnlyProperty().setValue(controlsDisabled);
        view.saveButtonVisibleProperty().setValue(!controlsDisabled);
        view.cancelButtonVisibleProperty().setValue(!controlsDisabled);
    }

    private void setDeliverBranch(BranchId loanerPickupBranchId) {
        BranchId deliverBranchId = bookingInfo.getBooking().getDeliverBranchId() == null ? loanerPickupBranchId : bookingInfo.getBooking().getDeliverBranchId();
        view.selectedDeliveryBranchProperty().setValue(getBranchEntityFromBranchId(deliverBranchId));
    }

    /**
     * Uses the entity's preferred count and the view's to date plus three years.
     */
    private void refreshValidDateRanges() {
        refreshValidDateRanges(bookingInfo.getBooking().getPreferredMaterials(), getToDateValuePlusYears(DELIVERY_CALENDAR_YEARS));
    }

    /**
     * Colours dates for the chosen branch. When its total is below the preferred count, the whole
     * picker defaults to red and no grey dates are fetched. Otherwise it defaults to white and
     * grey dates come from the server. Every date with its own figure is then red or white by its
     * own count. Example: preferred 3 with entries 5 and 2 gives a white "5" and a red "2".
     */
    @Override
    public void refreshValidDateRanges(Integer preferred, LocalDate endTime) {
        if (preferred == null || view.requestedFromBranchProperty().getValue() == null) {
            return;
        }

        long materialsCount = view.requestedFromBranchProperty().getValue().getMaterials();

        // Grey dates are cleared even on the red path, so a branch without enough stock shows no
        // stale grey dates.
        view.fromGreyDates().clear();
        view.toGreyDates().clear();
        if (materialsCount < preferred) {
            view.setDefaultColorOnDatePickers(RangeDatePickerBackgroundColors.RED);
        } else {
            view.setDefaultColorOnDatePickers(RangeDatePickerBackgroundColors.WHITE);
            calculateGreyDatesUntilEndTime(materialsCount, endTime);
        }

        view.fromRedDates().clear();
        view.toRedDates().clear();
        view.fromWhiteDates().clear();
        view.toWhiteDates().clear();
        for (Map.Entry<LocalDate, Long> availableSet : availableMaterials.entrySet()) {
            LocalDate date = availableSet.getKey();
            Long available = availableSet.getValue();
            if (available < preferred) {
                view.fromRedDates().put(date, String.valueOf(available));
                view.toRedDates().put(date, String.valueOf(available));
            } else {
                // A grey date that also has a per-day figure keeps its grey entry but shows that
                // figure instead of the branch total.
                updateAvailableMaterialOnGreyDatesIfExists(date, available);
                view.fromWhiteDates().put(date, String.valueOf(available));
                view.toWhiteDates().put(date, String.valueOf(available));
            }
        }

        if (maxBookingPeriodInDays != null) {
            LocalDate fromdate = view.fromDateValueProperty().get();
            if (fromdate != null) {
                // Every "to" date after start plus the maximum is marked red unless it is
                // already red. Days without their own figure show the branch total.
                LocalDate allowedBookingPeriodEnd = fromdate.plusDays(maxBookingPeriodInDays + 1L);
                // Marks "to" dates past the maximum as red up to endTime plus another three years.
                // Example: from the 1st with a maximum of 7, the first red date is the 9th,
                // matching the rule in validateToFromPeriod that 8 days is too long.
                for (LocalDate date = allowedBookingPeriodEnd; date.isBefore(endTime.plusYears(DELIVERY_CALENDAR_YEARS)); date = date.plusDays(1)) {
                    if (!view.toRedDates().containsKey(date)) {
                        view.toRedDates().put(date, String.valueOf(availableMaterials.getOrDefault(date, materialsCount)));
                    }
                }
            }
        }
    }

    /**
     * Only existing keys are updated, so this never adds a grey date; it just replaces the shown
     * count.
     */
    private void updateAvailableMaterialOnGreyDatesIfExists(LocalDate date, Long available) {
        if (view.fromGreyDates().containsKey(date)) {
            view.fromGreyDates().put(date, String.valueOf(available));
        }
        if (view.toGreyDates().containsKey(date)) {
            view.toGreyDates().put(date, String.valueOf(available));
        }
    }

    /**
     * Needs both a requested-from and a delivery branch with ids; without them the grey maps stay
     * empty, as they were just cleared by the caller.
     */
    private void calculateGreyDatesUntilEndTime(long materialsCount, LocalDate endTime) {
        MaterialCountInfo materialCountInfo = view.requestedFromBranchProperty().get();
        BranchEntity branchEntity = view.selectedDeliveryBranchProperty().get();

        if (materialCountInfo == null || branchEntity == null) {
            return;
        }

        BranchId fromBranchId = materialCountInfo.getBranchId();
        BranchId toBranchId = branchEntity.getBranchId();

        if (fromBranchId == null || toBranchId == null) {
            return;
        }

        // A direct resource call; the server returns, for each calendar, the dates up to endTime
        // that cannot be used for this branch pair.
        BookingCalendarResultDTO bookingCalendarResultDTO = bookingBllResource
            .fetchUnavailableFromAndToDateToCalendars(
                user.getAgencyId(),
                new BookingCalendarRequestDTO(fromBranchId, toBranchId, endTime));

        clearAndUpdateGreyDates(materialsCount, bookingCalendarResultDTO);
    }

    /**
     * Each grey date first shows the branch total; refreshValidDateRanges then overwrites it with
     * the per-day figure where one exists.
     */
    private void clearAndUpdateGreyDates(long materialsCount, BookingCalendarResultDTO bookingCalendarResultDTO) {
        view.toGreyDates().clear();
        view.fromGreyDates().clear();
        bookingCalendarResultDTO.getToCalendarUnavailableDates().forEach(date -> view.toGreyDates().put(date, String.valueOf(materialsCount)));
        bookingCalendarResultDTO.getFromCalendarUnavailableDates().forEach(date -> view.fromGreyDates().put(date, String.valueOf(materialsCount)));
    }

    /**
     * Linear search by branch id; returns null when the branch is not in the list, and the mapper
     * then shows no selection.
     */
    private MaterialCountInfo getBookingMaterialInfoFromBranchId(BranchId branchId) {
        for (MaterialCountInfo bookingMaterialInfo : view.getBookingMaterialInfos()) {
            if (bookingMaterialInfo.getBranchId().equals(branchId)) {
                return bookingMaterialInfo;
            }
        }
        return null;
    }

    /**
     * Linear search by branch id; returns null when the branch is not among the delivery options.
     */
    private BranchEntity getBranchEntityFromBranchId(BranchId branchId) {
        for (BranchEntity branchEntity : view.getDeliveryBranches()) {
            if (branchEntity.getBranchId().equals(branchId)) {
                return branchEntity;
            }
        }
        return null;
    }

    /**
     * Returns an empty name when the id is null or not among the loaded groups.
     */
    private String getLoaningGroupNameFromId(Long id) {
        LoanerGroupEntity loanerGroupEntity = getLoaningGroupEntityFromId(id);
        return loanerGroupEntity == null ? "" : loanerGroupEntity.getName();
    }

    private LoanerGroupEntity getLoaningGroupEntityFromId(Long id) {
        for (LoanerGroupEntity loanerGroupEntity : loanerGroupEntities) {
            if (loanerGroupEntity.getId().equals(id)) {
                return loanerGroupEntity;
            }
        }
        return null;
    }

    public Mapper<BookingEntity> getBookingEntityMapper() {
        return bookingEntityMapper;
    }

    public StringProperty getRequestemFromWarningProperty() {
        return requestedFromBranchWarning;
    }

    /**
     * Stores the four results on the entity and then validates the entity, so they take part in
     * bean validation and in the save button's enabled state.
     */
    private void validateEntity(boolean enoughMaterialsInPeriod, boolean isValidGreyFromDate, boolean isValidGreyToDate,
        boolean isWithinMaxPeriod) {
        bookingInfo.getBooking().setEnoughMaterialsInPeriod(enoughMaterialsInPeriod);
        bookingInfo.getBooking().setValidGreyFromDate(isValidGreyFromDate);
        bookingInfo.getBooking().setValidGreyToDate(isValidGreyToDate);
        bookingInfo.getBooking().setIsWithinMaxPeriod(isWithinMaxPeriod);
        bookingEntityValidator.validate(bookingInfo.getBooking());
    }

    @Override
    public void onSaveButtonClicked() {
        saveAction.accept(bookingInfo.getBooking());
    }

    @Override
    public void onCancelButtonClicked() {
        // In EDIT mode, a confirmed cancel rolls the mapper back to the entity's values and resets
        // all period flags to valid. In any other mode the pane is asked to hide.
        if (editMode == BookingEditMode.EDIT) {
            if (messageService.ask(Translations.translate("general.areyousure.caption"), Translations.translate("general.areyousure.message"))) {
                bookingEntityMapper.rollback();
                validateEntity(true, true, true, true);
            }
        } else {
            slidingPane.tryHide();
        }
    }

    @Override
    public void onLoanerGroupSelectButtonClicked() {
        showLoaningGroupSelector();
    }

    @Override
    public ValidationBinder<BookingEntity> getBookingEntityValidator() {
        return bookingEntityValidator;
    }

    @Override
    public void onSearchLoaner() {
        var result = quickSearchLoanerDialog.showDialog();
        if (result.isPresent()) {
            SearchLoanerResult searchLoanerResult = result.get();
            bookingInfo.getBooking().setLoanerId(searchLoanerResult.getLoanerId());
            view.loanerNameTextFieldTextProperty().setValue(searchLoanerResult.getLoanerName());
        }
    }

    @Override
    public void checkRouteValid() {
        if (bookingEntityMapper != null && bookingEntityMapper.hasChangedProperty().getValue()
            && bookingInfo.getBooking().getRequestedFromBranchId() != null
            && bookingInfo.getBooking().getDeliverBranchId() != null) {
            checkRouteTask.run();
        }
    }

    @Override
    public void onFocused() {
        if (bookingEntityMapper != null && bookingEntityMapper.getEntity() != bookingInfo.getBooking()) {
            refreshBookingEntity();
        }
    }

    /**
     * Any result other than OK leaves the group unchanged. A null selection clears the id. A
     * selected group sets the id and fetches its loaner count, which overwrites the minimum and
     * preferred numbers.
     */
    protected void showLoaningGroupSelector() {
        if (addFromHierarchyPopUp.addSingleValueFromHierarchyPopup() != HierarchyPopUpResult.OK) {
            return;
        }

        LoanerGroupEntity loanerGroupEntity = addFromHierarchyPopUp.getSelectedItem();
        if (loanerGroupEntity == null) {
            loanerGroupIdProperty.setValue(null);
        } else {
            loanerGroupIdProperty.setValue(loanerGroupEntity.getId());
            fetchNumberOfLoanerInLoanerGroupTask.runWith(loanerGroupEntity.getId());
        }
    }

    /**
     * Rebuilds the mapper from the entity and then marks it changed, so save and cancel stay
     * enabled after a failed save. The period is revalidated with the failed entity's values.
     */
    public void onBookingEntityUpdateFailed(BookingEntity bookingEntity) {
        refreshBookingEntity();
        bookingEntityMapper.markHasChange();
        validateToFromPeriodRunLater(bookingEntity.getFrom(), bookingEntity.getTo(), bookingEntity.getPreferredMaterials());
    }
    public void onBookingEntityChanged() {
        refreshBookingEntity();
    }

    /**
     * Order matters: the mapper is rebuilt first, so the disable state, history and tooltip
     * reflect the current entity. The branch warning is then cleared.
     */
    private void refreshBookingEntity() {
        updateMapper();
        updateControlsDisableState();
        view.updateRevisionHistory(bookingInfo.getBooking());
        refreshLoanerGroupTextFieldTooltip();
        requestedFromBranchWarning.setValue(null);
    }

    /**
     * The tooltip shows the group's path to the root; it is removed when no group is set or the id
     * is not among the loaded groups.
     */
    protected void refreshLoanerGroupTextFieldTooltip() {
        if (bookingInfo.getBooking().getLoanerGroupId() == null) {
            view.loanerGroupEntityTextField().setTooltip(null);
        } else {
            LoanerGroupEntity loanerGroupEntity = getLoaningGroupEntityFromId(bookingInfo.getBooking().getLoanerGroupId());
            view.loanerGroupEntityTextField()
                .setTooltip(loanerGroupEntity == null ? null : new CustomTooltip(loanerGroupEntity.pathToRoot()));
        }
    }

    /**
     * Each change call links a view property to a setter and a getter on the entity or
     * bookingInfo. The old mapper's listeners are detached first so they stop writing into the
     * previous booking. Save is disabled unless the entity is valid and has changes, and cancel is
     * disabled until something changes.
     */
    @SuppressWarnings("unchecked")
    private void updateMapper() {
        if (bookingEntityMapper != null) {
            bookingEntityMapper.detachAllChangeListeners();
        }
        BookingEntity bookingEntity = bookingInfo.getBooking();
        bookingEntityMapper = new Mapper<BookingEntity>(bookingEntity);
        bookingEntityMapper.change(view.loanerNameTextFieldTextProperty(), (String loanerName) -> bookingInfo.setLoanerName(loanerName), () -> bookingInfo.getLoanerName());
        bookingEntityMapper.change(view.loanerGroupEntityStringProperty(), (String loanerGroupName) -> bookingInfo.setLoanerGroupName(loanerGroupName),
            () -> bookingInfo.getLoanerGroupName());
        // Setting the group id also updates the displayed name and tooltip, so the text field
        // follows the id.
        bookingEntityMapper.change(loanerGroupIdProperty, (loanerGroupId) -> {
            bookingEntity.setLoanerGroupId(loanerGroupId);
            view.loanerGroupEntityStringProperty().setValue(getLoaningGroupNameFromId(loanerGroupId));
            refreshLoanerGroupTextFieldTooltip();
        }, bookingEntity::getLoanerGroupId);
        // The view selects branch objects while the entity stores ids. Writing converts the object
        // to an id and name; reading looks the id up in the delivery list, and null clears both.
        bookingEntityMapper.change(view.selectedDeliveryBranchProperty(), (BranchEntity branchEntity) -> {
            bookingEntity.setDeliverBranchId(branchEntity == null ? null : branchEntity.getBranchId());
            bookingInfo.setDeliverBranchName(branchEntity == null ? null : branchEntity.getName());
        }, () -> getBranchEntityFromBranchId(bookingEntity.getDeliverBranchId()));
        // Same conversion as for delivery, but read back from the list of branches that hold
        // material.
        bookingEntityMapper.change(view.requestedFromBranchProperty(), (MaterialCountInfo materialInfo) -> {
            bookingEntity.setRequestedFromBranchId(materialInfo == null ? null : materialInfo.getBranchId());
            bookingInfo.setRequestedFromBranchName(materialInfo == null ? null : materialInfo.getBranchName());
        }, () -> getBookingMaterialInfoFromBranchId(bookingEntity.getRequestedFromBranchId()));
        bookingEntityMapper.change(view.preferedNumberProperty(), bookingEntity::setPreferredMaterials, bookingEntity::getPreferredMaterials);
        bookingEntityMapper.change(view.minimumNumberProperty(), bookingEntity::setMinimumMaterials, bookingEntity::getMinimumMaterials);
        bookingEntityMapper.change(view.autoForwardLoanSelectedProperty(), bookingEntity::setAutoForwardLoan, bookingEntity::isAutoForwardLoan);
        bookingEntityMapper.change(view.fromDateValueProperty(), bookingEntity::setFrom, bookingEntity::getFrom);
        bookingEntityMapper.change(view.toDateValueProperty(), bookingEntity::setTo, bookingEntity::getTo);
        bookingEntityMapper.change(view.noteTextAreaTextProperty(), bookingEntity::setNote, bookingEntity::getNote);
        bookingEntityMapper.setValidator(bookingEntityValidator);
        view.saveButtonDisableProperty().bind(bookingEntityValidator.isValidProperty().and(bookingEntityMapper.hasChangedProperty()).not());
        view.cancelButtonDisableProperty().bind(bookingEntityMapper.hasChangedProperty().not());
        slidingPane.setMapper(bookingEntityMapper);
    }

    /**
     * Operations the presenter uses to drive the form. The red, grey and white maps are keyed by
     * date, with the count shown on that date as text; the presenter clears and refills them on
     * each refresh.
     */
    public interface View {
        BooleanProperty cancelButtonVisibleProperty();

        BooleanProperty saveButtonVisibleProperty();

        BooleanProperty loanerGroupDisableProperty();

        BooleanProperty preferedNumberDisableProperty();

        BooleanProperty minimumNumberDisableProperty();

        BooleanProperty deliveryBranchDisableProperty();

        BooleanProperty agencyDisableProperty();

        BooleanProperty agencyExclamationProperty();

        StringProperty agencylabelTooltipTextProperty();

        BooleanProperty fromDateReadOnlyProperty();

        BooleanProperty toDateDisableProperty();

        BooleanProperty autoForwardLoanDisableProperty();

        BooleanProperty loanerNameDisableProperty();

        BooleanProperty saveButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        StringProperty loanerGroupEntityStringProperty();

        TextField loanerGroupEntityTextField();

        ObjectProperty<Integer> preferedNumberProperty();

        ObjectProperty<Integer> minimumNumberProperty();

        BooleanProperty autoForwardLoanSelectedProperty();

        ObjectProperty<LocalDate> fromDateValueProperty();

        ObjectProperty<LocalDate> toDateValueProperty();

        StringProperty loanerNameTextFieldTextProperty();

        BooleanProperty loanerNameLabelControlVisibleProperty();

        BooleanProperty loanerNameLabelControlManagedProperty();

        BooleanProperty noteTextAreaReadOnlyProperty();

        StringProperty noteTextAreaTextProperty();

        StringProperty maxPeriodInfoTextproperty();

        void updateRevisionHistory(AbstractEntity entity);

        ObjectProperty<MaterialCountInfo> requestedFromBranchProperty();

        ObservableList<MaterialCountInfo> getBookingMaterialInfos();

        ObjectProperty<BranchEntity> selectedDeliveryBranchProperty();

        ObservableList<BranchEntity> getDeliveryBranches();

        Map<LocalDate, String> fromRedDates();

        Map<LocalDate, String> toRedDates();

        Map<LocalDate, String> fromGreyDates();

        Map<LocalDate, String> toGreyDates();

        Map<LocalDate, String> fromWhiteDates();

        Map<LocalDate, String> toWhiteDates();

        void setMaxAvailableOnDatePickers(long maxAvailable);

        void setDefaultColorOnDatePickers(RangeDatePickerBackgroundColors color);

        void setToDefaultViewedDate(LocalDate date);

        void hideLoanerName(boolean hide);

        void restoreDefaultBranchForDelivery();
    }
}
