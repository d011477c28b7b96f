/*
 * Drives the material selection list screen. It fills default search values, fetches lists by
 * state and creation-date range, and loads the items of the chosen list. It also runs orders, item
 * removal, discard marking, Overbygningsmateriale marking and single-item reloads through injected
 * busy tasks. initialize must run first: it stores the view, binds the fetch-disable flag and
 * registers execute and success handlers on each task, and the public methods only start those
 * tasks. Success handlers write results into the shared item list, after which updateTotals
 * recomputes the ordered count, total amount, pagination and default row selection. Failures go
 * either through onFailed, which adds a connection-error message, or through per-task handlers
 * that map error types to translated messages.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.materialselection.topic.MaterialSelectionPurchaseUpdateTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.FullMaterialSelectionListInfo;
import com.lorrovik.dl.materialacquisition.domain.MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO;
import com.lorrovik.dl.materialacquisition.domain.MarkMaterialSelectionListItemsForDiscardDTO;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListIdAndSupplier;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListItemInfo;
import com.lorrovik.dl.materialselection.api.MaterialSelectionException;
import com.lorrovik.dl.materialselection.api.MaterialSelectionListSearchParameters;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.order.api.OrderResource;
import com.lorrovik.dl.order.domain.OrderStatus;
import com.lorrovik.dl.order.domain.PurchaseOrdersDTO;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

/**
 * Presenter for the nested View interface. Apart from injected collaborators, its own state is the
 * item list and two observable properties that outside code reaches through the public accessors.
 */
@SuppressWarnings("FieldCanBeLocal")
public class MaterialSelectionPresenter implements Presenter<MaterialSelectionPresenter.View> {

    /**
     * Days subtracted from today for the default from-date. The to-date defaults to today, and the
     * search end is moved to the start of the next day, so the default window covers the last 14
     * days plus all of today.
     */
    public static final int DEFAULT_CREATION_RANGE_DAYS = 14;

    /**
     * Assigned in initialize and read by almost every method, so no other method may be called
     * before initialize.
     */
    private View view;
    @Inject
    private IBusyTask<List<MaterialSelectionListInfo>> fetchMaterialSelectionListsTask;
    @Inject
    private BusyTask<FullMaterialSelectionListInfo, ParamsForSearchItemTask> fetchMaterialSelectionListItemsAndUpdateSupplierAgreementTask;
    @Inject
    private MaterialAcquisitionResource materialAcquisitionResource;
    @Inject
    private OrderResource orderResource;
    @Inject
    private BusyTask<PurchaseOrdersDTO, MaterialSelectionListInfo> orderTask;
    @Inject
    private BusyTask<List<MaterialSelectionListItem>, MarkMaterialSelectionListItemsForDiscardDTO> markItemForDiscardTask;
    @Inject
    private BusyTask<List<MaterialSelectionListItem>, MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO> markItemAsOverbygningsmateriale;
    @Inject
    private BusyTask<Long, List<MaterialSelectionListItem>> deleteMaterialSelectionListItemsTask;
    @Inject
    private BusyTask<MaterialSelectionListItemInfo, MaterialSelectionListItemInfo> reloadMaterialSelectionListItemInfoTask;
    @Inject
    private MessageService messageService;
    @Inject
    private User user;
    @Inject
    private MaterialSelectionPurchaseUpdateTopic purchaseUpdateTopic;

    /**
     * Backing list for the item table and the only source for totals. Fetch and delete replace it
     * wholesale with setAll; reload and marking update entries in place.
     */
    private ObservableList<MaterialSelectionListItemInfo> materialSelectionListItemInfos = FXCollections.observableArrayList();

    private ObjectProperty<MaterialSelectionListState> selectedMaterialSelectionListState = new SimpleObjectProperty();

    /**
     * Sum over all items of ordered plus pseudo-ordered counts; for example, items with 2+1 and
     * 3+0 give 6.
     */
    private ObjectProperty<Long> numberOfOrderedMaterials = new SimpleObjectProperty<>();

    /**
     * Caption key shared by most order failure messages.
     */
    private static final String MATERIALACQUISITION_ORDER_CAPTION_FAILED = "materialacquisition.order.caption.failed";

    public ObjectProperty<MaterialSelectionListState> selectedMaterialSelectionListStateProperty() {
        return selectedMaterialSelectionListState;
    }

    public ObjectProperty<Long> numberOfOrderedMaterialsProperty() { return numberOfOrderedMaterials; }

    public ObservableList<MaterialSelectionListItemInfo> getMaterialSelectionListItemInfos() {
        return materialSelectionListItemInfos;
    }

    @Override
    public void initialize(View view) {
        this.view = view;
        // Fetching stays disabled while either date field reports errors;
        // fetchMaterialSelectionLists checks this same flag before running.
        this.view.fetchDisableProperty().bind(view.fromDateHasErrorsProperty().or(view.toDateHasErrorsProperty()));
        // Any purchase update for an item reloads only that item, not the whole list.
        purchaseUpdateTopic.register(input -> onPurchaseUpdate(input));
        fetchMaterialSelectionListsTask.onExecute(this::onExecuteFetchMaterialSelectionLists);
        fetchMaterialSelectionListsTask.onSucceeded(this::onSucceededFetchMaterialSelectionLists);
        // Must run after the view is assigned, since it writes the view's state and date
        // properties.
        initializeDefaultSearchValues();
        initializeOrderTask();
        initializeFetchMaterialSelectionListItemsAndUpdateSupplierAgreementTask();
        initializeDeleteMaterialSelectionListItemsTask();
        initializeMarkItemForDiscardTask();
        initializeMarkItemAsOverbygningsmateriale();
        initializeMaterialSelectionListItemInfoTask();
    }

    private void onPurchaseUpdate(MaterialSelectionListItemInfo materialSelectionListItemInfoToUpdate) {
        reloadMaterialSelectionListItemInfoTask.runWith(materialSelectionListItemInfoToUpdate);
    }

    /**
     * Both requests start one after the other without waiting. The items load uses the list
     * currently selected in the view, not one from the new fetch.
     */
    public void fetchListsAndItems() {
        fetchMaterialSelectionLists();
        loadMaterialSelectionListItems();
    }

    private void initializeFetchMaterialSelectionListItemsAndUpdateSupplierAgreementTask() {
        fetchMaterialSelectionListItemsAndUpdateSupplierAgreementTask.onExecuteWith(input -> fetchMaterialSelectionListInfoAndUpdateSupplierAgreement(input));
        fetchMaterialSelectionListItemsAndUpdateSupplierAgreementTask.onSucceeded(this::refreshMaterialSelectionListItemInfos);
        // A connection error gets the price-query timeout message; any other failure falls back to
        // this task's unexpected-server-error display.
        fetchMaterialSelectionListItemsAndUpdateSupplierAgreementTask.onFailed(throwable -> onFailed(throwable, fetchMaterialSelectionListItemsAndUpdateSupplierAgreementTask::showUnexpectedServerError ));
    }

    private void initializeMaterialSelectionListItemInfoTask() {
        reloadMaterialSelectionListItemInfoTask.onExecuteWith(input -> reloadMaterialSelectionListItemInfo(input));
        // A null result is ignored. Otherwise the selected list takes its version from the
        // reloaded item's parent list, so a later order sends the current version.
        reloadMaterialSelectionListItemInfoTask.onSucceeded(materialSelectionListItemInfo ->  {
            if(materialSelectionListItemInfo != null) {
                view.getSelectedMaterialSelectionList().setVersion(materialSelectionListItemInfo.getMaterialSelectionListItem().getMaterialSelectionList().getVersion());
                // indexOf relies on equals between the reloaded info and the existing one; the
                // existing object is updated in place, so references the table holds stay valid.
                MaterialSelectionListItemInfo oldItemInfo =  materialSelectionListItemInfos.get(materialSelectionListItemInfos.indexOf(materialSelectionListItemInfo));
                oldItemInfo.updateFrom(materialSelectionListItemInfo);
                updateTotals();
            }
        });
        reloadMaterialSelectionListItemInfoTask.onFailed(throwable -> onFailed(throwable, reloadMaterialSelectionListItemInfoTask::showUnexpectedServerError));
    }

    /**
     * Runs inside the items task. It pairs the selected list's id with the chosen supplier
     * agreement and sends them with the user's agency and the snapshot's branch filter; the server
     * returns the list info and its items together.
     */
    protected FullMaterialSelectionListInfo fetchMaterialSelectionListInfoAndUpdateSupplierAgreement(ParamsForSearchItemTask paramsForSearchItemTask){
            MaterialSelectionListInfo selectedListInfo = paramsForSearchItemTask.materialSelectionList;
            SupplierAgreementEntity supplierAgreement = paramsForSearchItemTask.supplierAgreementEntity;
            MaterialSelectionListIdAndSupplier selectedListIdAndSupplier = new MaterialSelectionListIdAndSupplier(selectedListInfo.getId(), supplierAgreement);
            return materialAcquisitionResource.fetchMaterialSelectionListItemsInfoAndUpdateSupplierAgreement(user.getAgencyId(), paramsForSearchItemTask.branchId, selectedListIdAndSupplier);
    }

    private void refreshMaterialSelectionListItemInfos(FullMaterialSelectionListInfo searchResult) {
        // Copies the branch short name from the current selection onto the returned list info
        // before swapping it in, so the replacement shows the same branch label.
        searchResult.getMaterialSelectionListInfo().setBranchShortName(view.getSelectedMaterialSelectionList().getBranchShortName());
        view.replaceSelectedMaterialSelectionList(searchResult.getMaterialSelectionListInfo());
        refreshMaterialSelectionListItemInfos(searchResult.getMaterialSelectionListItemInfoList());
    }

    /**
     * Replaces all entries at once and then recomputes totals; both the full fetch and the delete
     * success path come through here.
     */
    private void refreshMaterialSelectionListItemInfos(List<MaterialSelectionListItemInfo> materialSelectionListItemInfoList) {
        materialSelectionListItemInfos.setAll(materialSelectionListItemInfoList);
        updateTotals();
    }

    /**
     * Order matters: the view list is refreshed and a default row is selected before the count,
     * total amount and pagination are set from the current item list.
     */
    private void updateTotals() {
        view.refreshMaterialSelectionList();
        updateSelectedItem();
        numberOfOrderedMaterials.setValue(materialSelectionListItemInfos.stream().mapToLong(materialSelectionListItemInfo -> materialSelectionListItemInfo.getNumberOfOrdered() + materialSelectionListItemInfo.getNumberOfPseudoOrdered()).sum());
        view.setTotalAmount(calculateTotalAmount(materialSelectionListItemInfos));
        view.setCustomPagination(materialSelectionListItemInfos.size());
    }

    /**
     * Selects the first row only when none is selected, so an existing selection survives
     * refreshes.
     */
    private void updateSelectedItem() {
        if (view.getSelectedMaterialSelectionListItemInfo() == null) {
            view.selectFirstMaterialSelectionListItemInfo();
        }
    }

    private void onFailed(Throwable throwable, Consumer<Throwable> defaultErrorHandler) {
        // Only a LibraryException with CONNECTION_ERROR gets the timeout message; every other
        // throwable, including other error types, goes to the supplied default handler.
        if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(throwable, ErrorType.CONNECTION_ERROR)) {
            messageService.showErrorMessage(Translations.translate("materialselectionlisttab.pricequery.timeout.error.caption"), Translations.translate("materialselectionlisttab.pricequery.timeout.error.message"));
        }
        else {
            defaultErrorHandler.accept(throwable);
        }
    }

    private void initializeOrderTask() {
        orderTask.onExecuteWith(input -> createAndSendOrder(input));
        orderTask.onSucceeded(this::orderTaskOnSucceeded);
        orderTask.onFailed(this::orderTaskOnFailed);
    }

    /**
     * Maps known order error types to translated messages. The three economy types share one
     * account-error message. ERROR, unlisted types and throwables that are not LibraryException
     * all end in the unexpected-server-error display.
     */
    private void orderTaskOnFailed(Throwable throwable) {
        if (throwable instanceof LibraryException e) {
            switch (e.getErrorType()) {
                case MATERIAL_LOGISTICS_BIBLIOGRAPHIC_INFO_EXTRACTION_FAILURE:
                    messageService.showErrorMessage(Translations.translate(MATERIALACQUISITION_ORDER_CAPTION_FAILED), Translations.translate("general.ims.order.extractBibliographicInformationFailure"));
                    return;
                case ORDER_GENERATION_ERROR:
                    messageService.showErrorMessage(Translations.translate(MATERIALACQUISITION_ORDER_CAPTION_FAILED), Translations.translate("materialacquisition.order.message.failed"));
                    return;
                case ORDER_GENERATION_MATERIAL_SELECTION_LIST_CLOSED:
                    messageService.showErrorMessage(Translations.translate(MATERIALACQUISITION_ORDER_CAPTION_FAILED), Translations.translate("materialacquisition.order.materialSelectionListClosed.message.failed"));
                    return;
                case ECONOMY_ACCOUNT_CLOSED:
                case ECONOMY_CAN_ONLY_CREATE_TRANSACTION_ON_LEAF_ACCOUNT:
                case ECONOMY_INVALID_PERIOD:
                    messageService.showErrorMessage(Translations.translate("materialselectionlisttab.popup.failcaption"), Translations.translate("materialselectionlisttab.popup.account.error"));
                    return;
                case ORDER_HAS_INVALID_FILENAME:
                    messageService.showErrorMessage(Translations.translate(MATERIALACQUISITION_ORDER_CAPTION_FAILED), Translations.translate("materialacquisition.order.message.invalidFilename"));
                    return;
                case NO_MORE_MATERIAL_NUMBERS_IN_SEQUENCE:
                    messageService.showErrorMessage(Translations.translate(MATERIALACQUISITION_ORDER_CAPTION_FAILED), Translations.translate("materialacquisition.order.message.invalidSequence"));
                    return;
                case ORDER_USER_DEFINED_FORMAT_HAS_PSEUDO_PURCHASE:
                    messageService.showErrorMessage(Translations.translate(MATERIALACQUISITION_ORDER_CAPTION_FAILED), Translations.translate("materialacquisition.order.message.pseudoPurchaseNotAllowed"));
                    return;
                case ERROR:
                    orderTask.showUnexpectedServerError(throwable);
                    return;

            }
        }
        orderTask.showUnexpectedServerError(throwable);
    }


    /**
     * The ordered list is removed from the list choices and the selection is cleared whatever the
     * outcome. Orders left NOT_SENT are then reported in an error message; otherwise a sent
     * notification is shown.
     */
    protected void orderTaskOnSucceeded(PurchaseOrdersDTO purchaseOrdersDTO) {
        view.removeFromMaterialSelectionListValues(view.getSelectedMaterialSelectionList());
        view.clearMaterialSelectionListSelection();
        Optional<String> failedOrdersList = doesContainsAnyFailedOrders(purchaseOrdersDTO);
        if (failedOrdersList.isPresent()) {
            messageService.showErrorMessage(Translations.translate("materialselectionlisttab.popup.failcaption"), MessageFormat.format(Translations.translate("materialselectionlisttab.popup.account.error.partially"), failedOrdersList.get()));
        }
        else {
            messageService.showInformalNotification(Translations.translate("materialselectionlisttab.notification.ordersent"));
        }
    }

    /**
     * Joins every NOT_SENT order as "[number: supplier name]" separated by ", ", for example "[17:
     * X], [18: Y]". An empty join means no failures and yields an empty Optional.
     */
    private Optional<String> doesContainsAnyFailedOrders(PurchaseOrdersDTO purchaseOrdersDTO) {
        String failedOrderNumbers = purchaseOrdersDTO.getOrders().stream()
                .filter(orderEntity -> orderEntity.getStatus() == OrderStatus.NOT_SENT)
                .map(orderEntity -> "[" + orderEntity.getOrderNumber() + ": " + orderEntity.getSupplierAgreement().getSupplier().getName() + "]")
                .collect(Collectors.joining(", "));
        return failedOrderNumbers.isEmpty() ? Optional.empty() : Optional.of(failedOrderNumbers);
    }

    private void initializeDeleteMaterialSelectionListItemsTask() {
        // The input is passed through as a raw List to the typed execute method.
        deleteMaterialSelectionListItemsTask.onExecuteWith(input -> deleteMaterialSelectionListItemsTaskOnExecute((List) input));
        deleteMaterialSelectionListItemsTask.onSucceeded(this::deleteMaterialSelectionListItemsTaskOnSucceded);
        deleteMaterialSelectionListItemsTask.onFailed(this::deleteMaterialSelectionListItemsTaskOnFailed);
    }

    /**
     * Returns null without calling the server when no list is selected or the item list is null or
     * empty; the success handler then leaves the version unchanged.
     */
    protected Long deleteMaterialSelectionListItemsTaskOnExecute(List<MaterialSelectionListItem> items) {
        MaterialSelectionListInfo mslInfo = view.getSelectedMaterialSelectionList();
        if (items != null && mslInfo != null && !items.isEmpty()) {
            return materialAcquisitionResource.removeMaterialSelectionListItems(user.getAgencyId(), mslInfo.getId(),
                    items);
        }
        return null;
    }

    /**
     * Rebuilds the item list from a copy minus the items checked in the view at the time of
     * success, then recomputes totals. It updates the list version only when the server returned
     * one.
     */
    protected void deleteMaterialSelectionListItemsTaskOnSucceded(Long versionOfUpdatedList) {
        messageService.showInformalNotification(Translations.translate("materialselectionlisttab.notification.removedListItems"));
        List<MaterialSelectionListItemInfo> refreshedList = new ArrayList<>(materialSelectionListItemInfos);
        refreshedList.removeAll(view.getCheckedMaterialSelectionListItemInfos());
        refreshMaterialSelectionListItemInfos(refreshedList);
        if (versionOfUpdatedList != null) {
            view.getSelectedMaterialSelectionList().setVersion(versionOfUpdatedList);
        }
    }


    /**
     * ENTITY_NOT_FOUND and INVALID_PARAMETER from a MaterialSelectionException are shown as an
     * optimistic-lock conflict. Every other error type or throwable class gets the
     * unexpected-server-error display.
     */
    private void deleteMaterialSelectionListItemsTaskOnFailed(Throwable throwable) {
        if (throwable instanceof MaterialSelectionException) {
            LibraryException e = (LibraryException) throwable;
            switch (e.getErrorType()) {
                case ENTITY_NOT_FOUND:
                case INVALID_PARAMETER:
                    messageService.showErrorMessage(Translations.translate("optimisticLockViolation.Title"), Translations.translate("optimisticLockViolation.Message"));
                    break;
                default:
                    deleteMaterialSelectionListItemsTask.showUnexpectedServerError(throwable);
                    break;
            }
        } else
            deleteMaterialSelectionListItemsTask.showUnexpectedServerError(throwable);
    }

    /**
     * On success, each current info whose item equals a returned item takes the returned item.
     * Items with no match keep their old item, and totals are not recalculated. No failure handler
     * is registered here.
     */
    private void initializeMarkItemForDiscardTask() {
        markItemForDiscardTask.onExecuteWith(input -> markItemsForDiscard(input));
        markItemForDiscardTask.onSucceeded(materialSelectionListItems -> materialSelectionListItemInfos.forEach(materialSelectionListItemInfo -> {
            Optional<MaterialSelectionListItem> updatedItem = materialSelectionListItems.stream()
                    .filter(materialSelectionListItem -> materialSelectionListItem.equals(materialSelectionListItemInfo.getMaterialSelectionListItem()))
                    .findFirst();
            if (updatedItem.isPresent()) {
                materialSelectionListItemInfo.setMaterialSelectionListItem(updatedItem.get());
            }
        }));
    }

    /**
     * Same success merge as discard marking: returned items replace equal items inside the
     * matching infos, with no total recalculation and no failure handler registered.
     */
    private void initializeMarkItemAsOverbygningsmateriale() {
        markItemAsOverbygningsmateriale.onExecuteWith(input -> markItemsAsOverbygningsmateriale(input));
        markItemAsOverbygningsmateriale.onSucceeded(materialSelectionListItems -> materialSelectionListItemInfos.forEach(materialSelectionListItemInfo -> {
            Optional<MaterialSelectionListItem> updatedItem = materialSelectionListItems.stream()
                    .filter(materialSelectionListItem -> materialSelectionListItem.equals(materialSelectionListItemInfo.getMaterialSelectionListItem()))
                    .findFirst();
            if (updatedItem.isPresent()) {
                materialSelectionListItemInfo.setMaterialSelectionListItem(updatedItem.get());
            }
        }));
    }

    /**
     * With a branch filter applied, the user must confirm the warning before ordering; declining
     * does nothing. Without a filter, the order starts at once.
     */
    public void onOrderMaterialSelectionList(boolean isBranchFilterApplied) {
        if (isBranchFilterApplied) {
            if (messageService.ask(Translations.translate("dlg.warning.title"), Translations.translate("materialselectionlisttab.sendorders.warning"))) {
                orderTask.runWith(view.getSelectedMaterialSelectionList());
            }
        } else {
            orderTask.runWith(view.getSelectedMaterialSelectionList());
        }
    }

    /**
     * No-op when no list is selected. Otherwise the branch filter, selected list and supplier
     * agreement are captured now and passed to the items task.
     */
    public void loadMaterialSelectionListItems() {
        if(view.getSelectedMaterialSelectionList() == null) {
            return;
        }
        ParamsForSearchItemTask paramsForSearchItemTask = new ParamsForSearchItemTask(view.getFilterBranchId(), view.getSelectedMaterialSelectionList(), view.getSelectedSupplierAgreement());
        fetchMaterialSelectionListItemsAndUpdateSupplierAgreementTask.runWith(paramsForSearchItemTask);
    }

    /**
     * Supplier comboboxes are synced to the new list first, so the following load reads that
     * list's own supplier agreement from the view.
     */
    public void onMaterialSelectionListComboBoxChanged() {
        setSupplierAndSupplierAgreement();
        loadMaterialSelectionListItems();
    }

    /**
     * The supplier-agreement listener is detached while the comboboxes are set from code and
     * reattached at the end on both branches. A list with no supplier agreement clears both
     * selections.
     */
    public void setSupplierAndSupplierAgreement() {
        view.removeSupplierAgreementsComboboxListener();
        MaterialSelectionListInfo materialSelectionListInfo = view.getSelectedMaterialSelectionList();
        if (materialSelectionListInfo != null && materialSelectionListInfo.getSupplierAgreement() != null) {
            view.setSuppliersComboboxSelectedValue(new SupplierInfo(materialSelectionListInfo.getSupplierAgreement().getSupplier()));
            view.setSuppliersAgreementComboboxSelectedValue(materialSelectionListInfo.getSupplierAgreement());
        } else {
            view.clearSupplierSelection();
            view.clearSupplierAgreementSelection();
        }
        view.addSupplierAgreementsComboboxListener();
    }

    /**
     * Confirmation is asked only when the checked items have orders; checked items with 0 and 2
     * ordered sum to 2, so the user is asked. Pseudo-ordered counts are not included in this sum.
     */
    public void onRemoveMaterialListItem() {
        final Set<MaterialSelectionListItemInfo> checkedInfos = view.getCheckedMaterialSelectionListItemInfos();
        long totalNumberOfOrders = checkedInfos.stream().mapToLong(MaterialSelectionListItemInfo::getNumberOfOrdered).sum();
        List<MaterialSelectionListItem> checkedItems = checkedInfos.stream().map(MaterialSelectionListItemInfo::getMaterialSelectionListItem).collect(Collectors.toList());

        if (totalNumberOfOrders > 0) {
            if (confirmRemoveMaterialListItem()) {
                deleteMaterialSelectionListItemsTask.runWith(checkedItems);
            }
        } else {
            deleteMaterialSelectionListItemsTask.runWith(checkedItems);
        }
    }

    public void fetchMaterialSelectionLists() {
        // The double negation makes this return exactly when the fetch-disable flag is true, i.e.
        // while a date field has errors.
        if (!view.fetchDisableProperty().not().getValue()) {
            return;
        }
        fetchMaterialSelectionListsTask.run();
    }

    /**
     * From-date becomes the start of that day and the end is the start of the day after the
     * to-date. With from and to on the same day, the search therefore covers one full day. Both
     * date properties must hold a value or getValue().atStartOfDay fails.
     */
    public List<MaterialSelectionListInfo> onExecuteFetchMaterialSelectionLists() {
        MaterialSelectionListState state = view.selectedListStateProperty().get();
        LocalDateTime startDateTime = view.selectedFromDateProperty().getValue().atStartOfDay();
        LocalDateTime endDayTime = view.selectedToDateProperty().getValue().plusDays(1).atStartOfDay();

        MaterialSelectionListSearchParameters parameters = new MaterialSelectionListSearchParameters(state, startDateTime, endDayTime);
        return materialAcquisitionResource.fetchMaterialSelectionListInfo(user.getAgencyId(), parameters);
    }

    /**
     * Sorts by branch short name ascending, with lists lacking a short name first, then by
     * creation time newest first within a branch.
     */
    public void onSucceededFetchMaterialSelectionLists(List<MaterialSelectionListInfo> result) {
        Comparator<MaterialSelectionListInfo> comparator = Comparator.comparing(MaterialSelectionListInfo::getBranchShortName, Comparator.nullsFirst(Comparator.naturalOrder()));
        comparator = comparator.thenComparing(Comparator.comparing(MaterialSelectionListInfo::getCreatedOn, Comparator.reverseOrder()));

        result = result.stream()
                .sorted(comparator)
                .collect(Collectors.toList());
        view.setMaterialSelectionListValues(result);
    }

    /**
     * Defaults are open lists created from 14 days ago through today.
     */
    private void initializeDefaultSearchValues() {
        view.selectedListStateProperty().setValue(MaterialSelectionListState.OPEN);
        view.selectedFromDateProperty().setValue(CiceroDateTime.today().minusDays(DEFAULT_CREATION_RANGE_DAYS));
        view.selectedToDateProperty().setValue(CiceroDateTime.today());
    }

    private boolean confirmRemoveMaterialListItem() {
        return messageService.ask(Translations.translate("materialselectionlisttab.notification.removedListItems.ask.caption"),
                Translations.translate("materialselectionlisttab.notification.removedListItems.ask.message"));
    }

    /**
     * Sums item subtotals with Money.plus; an empty collection gives Money.ZERO.
     */
    public Money calculateTotalAmount(Collection<MaterialSelectionListItemInfo> infos) {
        return infos.stream().map(MaterialSelectionListItemInfo::getSubtotal).reduce(Money::plus).orElse(Money.ZERO);
    }

    /**
     * Sends only the item ids of all changed rows together with the single checked flag in one
     * request.
     */
    public void onMarkPreviousForDiscardingChanged(List<MaterialSelectionListItemInfo> itemsChanged, boolean checked) {
        List<Long> materialSelectionListItemIds = itemsChanged.stream()
                .map(itemChanged -> itemChanged.getMaterialSelectionListItem().getId())
                .collect(Collectors.toList());

        markItemForDiscardTask.runWith(new MarkMaterialSelectionListItemsForDiscardDTO(materialSelectionListItemIds, checked));
    }

    /**
     * All changed rows are sent by id in one request with the same template name.
     */
    public void onMarkAsOverbygningsmaterialeChanged(List<MaterialSelectionListItemInfo> itemsChanged, String templateName) {
        List<Long> materialSelectionListItemIds = itemsChanged.stream()
                .map(itemChanged -> itemChanged.getMaterialSelectionListItem().getId())
                .collect(Collectors.toList());
        markItemAsOverbygningsmateriale.runWith(new MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO(materialSelectionListItemIds, templateName));
    }

    private List markItemsAsOverbygningsmateriale(MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO markMaterialSelectionListItemsAsOverbygningsmaterialeDTO) throws Exception {
        return materialAcquisitionResource.markMaterialSelectionListItemsAsOverbygningsmateriale(user.getAgencyId(), markMaterialSelectionListItemsAsOverbygningsmaterialeDTO);
    }

    private List markItemsForDiscard(MarkMaterialSelectionListItemsForDiscardDTO markMaterialSelectionListItemsForDiscardDTO) throws Exception {
        return materialAcquisitionResource.markMaterialSelectionListItemsForDiscard(user.getAgencyId(), markMaterialSelectionListItemsForDiscardDTO);
    }

    /**
     * Two server calls in sequence: create orders from the list id and version, then send the
     * created orders. The send result is what the success and failure handlers see.
     */
    private PurchaseOrdersDTO createAndSendOrder(MaterialSelectionListInfo listInfo) throws Exception {
        PurchaseOrdersDTO order = orderResource.createOrder(user.getAgencyId(), new VersionedIdDTO(listInfo.getId(), listInfo.getVersion()));
        return orderResource.sendOrders(user.getAgencyId(), order);
    }

    /**
     * Uses the list, supplier agreement and branch filter selected in the view when the task
     * executes, not when the update was published.
     */
    private MaterialSelectionListItemInfo reloadMaterialSelectionListItemInfo(MaterialSelectionListItemInfo materialSelectionListItemInfo) throws Exception {
       MaterialSelectionListIdAndSupplier selectedListIdAndSupplier = new MaterialSelectionListIdAndSupplier(view.getSelectedMaterialSelectionList().getId(), view.getSelectedSupplierAgreement());
       return materialAcquisitionResource.fetchMaterialSelectionListItemInfo(user.getAgencyId(), view.getFilterBranchId(), materialSelectionListItemInfo.getMaterialSelectionListItem().getId(), selectedListIdAndSupplier);
    }

    /**
     * The presenter reads and changes screen state only through these methods.
     */
    @SuppressWarnings("InterfaceMayBeAnnotatedFunctional")
     public interface View {
        ObjectProperty<MaterialSelectionListState> selectedListStateProperty();
        ObjectProperty<LocalDate> selectedFromDateProperty();
        ReadOnlyBooleanProperty fromDateHasErrorsProperty();
        ObjectProperty<LocalDate> selectedToDateProperty();
        ReadOnlyBooleanProperty toDateHasErrorsProperty();
        BooleanProperty fetchDisableProperty();
        void setMaterialSelectionListValues(List<MaterialSelectionListInfo> materialSelectionListInfos);
        void removeFromMaterialSelectionListValues(MaterialSelectionListInfo materialSelectionListInfo);
        List<MaterialSelectionListItemInfo> getMaterialSelectionListItemInfos();
        MaterialSelectionListInfo getSelectedMaterialSelectionList();
        void replaceSelectedMaterialSelectionList(MaterialSelectionListInfo materialSelectionListInfo);
        void refreshMaterialSelectionList();
        void clearMaterialSelectionListSelection();
        void clearSupplierSelection();
        void clearSupplierAgreementSelection();
        SupplierAgreementEntity getSelectedSupplierAgreement();
        void setTotalAmount(Money totalAmount);
        void setCustomPagination(int numberOfItems);
        BranchId getFilterBranchId();
        void removeSupplierAgreementsComboboxListener();
        void addSupplierAgreementsComboboxListener();
        void setSuppliersComboboxSelectedValue(SupplierInfo supplierInfo);
        void setSuppliersAgreementComboboxSelectedValue(SupplierAgreementEntity supplierAgreement);
        Set<MaterialSelectionListItemInfo> getCheckedMaterialSelectionListItemInfos();
        MaterialSelectionListItemInfo getSelectedMaterialSelectionListItemInfo();
        void selectFirstMaterialSelectionListItemInfo();
    }

    /**
     * Snapshot of view values taken when an items load starts; the fetch works with these rather
     * than any later view state.
     */
    static class ParamsForSearchItemTask {
        private final BranchId branchId;
        private final MaterialSelectionListInfo materialSelectionList;
        private final SupplierAgreementEntity supplierAgreementEntity;

         ParamsForSearchItemTask(BranchId branchId, MaterialSelectionListInfo materialSelectionList, SupplierAgreementEntity supplierAgreementEntity) {
            this.branchId = branchId;
            this.materialSelectionList = materialSelectionList;
            this.supplierAgreementEntity = supplierAgreementEntity;
        }
    }
}
