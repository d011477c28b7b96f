/*
 * Presenter for the purchase lines of one material selection list item. It keeps an observable
 * list that holds both real purchases and pseudo purchases. It binds view properties to cloned
 * entities through Mapper objects and validators. It runs busy tasks that call the purchase, price
 * and stock resources. On success it updates the list, resets the mappers and publishes the
 * changed item on the update topic. initialize must be called first, and
 * setActiveMaterialSelectionListItemInfo must be called before any create, edit or fetch, because
 * those dereference the view and the active item.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.purchase.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.client.administrationclient.materialselection.topic.MaterialSelectionPurchaseUpdateTopic;
import com.lorrovik.dl.client.imsmanager.IMSVisibilityManager;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListItemInfo;
import com.lorrovik.dl.materiallogistics.domain.Category;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.pricequery.api.PriceQueryResource;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.lorrovik.dl.pricequery.domain.PriceQualityEnum;
import com.lorrovik.dl.pricequery.domain.PriceQueryDTO;
import com.lorrovik.dl.purchase.api.PurchaseResource;
import com.lorrovik.dl.purchase.domain.PseudoPurchaseEntity;
import com.lorrovik.dl.purchase.domain.Purchase;
import com.lorrovik.dl.purchasebl.api.PurchaseBLResource;
import com.lorrovik.dl.purchasebl.api.PurchaseInputDataResource;
import com.lorrovik.dl.purchasebl.domain.PurchaseCombinedDTO;
import com.lorrovik.dl.purchasebl.domain.PurchaseDTO;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class PurchasePresenter implements Presenter<PurchasePresenter.View> {

    /**
     * Rows shown in the purchase table. They are replaced wholesale by a fetch, prepended to on
     * create and removed from on delete.
     */
    private final ObservableList<PurchaseCombinedDTO> purchaseCombinedList = FXCollections.observableArrayList();

    /**
     * Validators live as long as the presenter. Each new mapper gets them attached, and their
     * isValid properties drive the save buttons and savePurchase.
     */
    private final ValidationBinder<Purchase> purchaseValidator = new BeanValidator<>(Purchase.class);

    private final ValidationBinder<PlacementEntity> placementValidator = new BeanValidator<>(PlacementEntity.class);

    private final ValidationBinder<PseudoPurchaseEntity> pseudoPurchaseValidator = new BeanValidator<>(PseudoPurchaseEntity.class);

    /**
     * Rebound each time a mapper is set up: to either purchase/placement mapper having changed, or
     * to the pseudo mapper alone. Exposed only read-only.
     */
    private final BooleanProperty edited = new SimpleBooleanProperty();

    private View view;

    /**
     * Passed unchanged to the purchase query in onFetchPurchasesTaskExecute.
     */
    private BranchId filterBranchId;

    /**
     * Source of the record id, list id and list item for every task. After a create or update it
     * receives the list item returned by the server.
     */
    private MaterialSelectionListItemInfo activeMaterialSelectionListItemInfo;

    /**
     * Purchase and placement mappers are rebuilt together in initPurchaseValidationMapper. The
     * pseudo mapper is rebuilt alone in setupMapperPseudoPurchase. Each holds the entity currently
     * edited.
     */
    private Mapper<Purchase> purchaseMapper;

    private Mapper<PseudoPurchaseEntity> pseudoPurchaseMapper;

    private Mapper<PlacementEntity> placementMapper;

    @Inject
    private User user;

    /**
     * Each IBusyTask here gets its execute and success callbacks (and failure callbacks for the
     * fetch tasks) in initializeTasks. They are started by run().
     */
    @Inject
    private IBusyTask<PurchaseDTO> createPurchaseTask;

    @Inject
    private IBusyTask<PurchaseDTO> updatePurchaseTask;

    @Inject
    private IBusyTask<Void> deletePurchaseTask;

    /**
     * The BusyTask fields take their input through runWith, and initializeCreatePseudoPurchaseTask
     * and its siblings wire them.
     */
    @Inject
    private BusyTask<PseudoPurchaseEntity, PseudoPurchaseEntity> createPseudoPurchaseTask;

    @Inject
    private BusyTask<PseudoPurchaseEntity, PseudoPurchaseEntity> updatePseudoPurchaseTask;

    @Inject
    private BusyTask<Void, PseudoPurchaseEntity> deletePseudoPurchaseTask;

    @Inject
    private IBusyTask<MaterialPrice> fetchPriceTask;

    @Inject
    private IBusyTask<Collection<PurchaseCombinedDTO>> fetchPurchasesTask;

    @Inject
    private IBusyTask<Long> fetchNumberOfMaterialsOnBR;

    @Inject
    private MessageService messageService;

    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Refreshed with fetchData after a purchase is created or updated, and when an edited
     * purchase's placement id is not yet known to it.
     */
    @Inject
    @Login
    private PlacementProvider placementProvider;

    @Inject
    private PurchaseResource purchaseResource;

    @Inject
    private PurchaseBLResource purchaseBLResource;

    @Inject
    private PurchaseInputDataResource purchaseInputDataResource;

    @Inject
    private PriceQueryResource priceQueryResource;

    @Inject
    private MaterialSelectionPurchaseUpdateTopic purchaseUpdateTopic;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private IMSVisibilityManager imsVisibilityManager;

    @Inject
    private ConfigurationFacade configurationFacade;

    /**
     * Stores the view before wiring the tasks, because the task callbacks read the view when they
     * run.
     */
    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
    }

    public ObservableList<PurchaseCombinedDTO> getPurchaseCombinedList() {
        return purchaseCombinedList;
    }

    public ValidationBinder<Purchase> getPurchaseValidator() {
        return purchaseValidator;
    }

    public ValidationBinder<PlacementEntity> getPlacementValidator() {
        return placementValidator;
    }

    public boolean getEdited() {
        return edited.get();
    }

    public ReadOnlyBooleanProperty editedProperty() {
        return edited;
    }


    /**
     * The list item is cloned so that edits to the pseudo purchase never alter the active item. A
     * supplier agreement chosen in the view wins over the agreement of the material selection
     * list.
     */
    public void createPseudoPurchase() {
        final PseudoPurchaseEntity pseudoPurchase = new PseudoPurchaseEntity();
        pseudoPurchase.setMaterialSelectionListItem(SerializationUtils.clone(activeMaterialSelectionListItemInfo.getMaterialSelectionListItem()));
        SupplierAgreementEntity supplierAgreement = view.selectedSupplierAgreementProperty().get() == null
                ? activeMaterialSelectionListItemInfo.getMaterialSelectionListItem().getMaterialSelectionList().getSupplierAgreement()
                : view.selectedSupplierAgreementProperty().get();

        if (supplierAgreement != null) {
            view.selectedPseudoOrderSupplierInfoProperty().set(new SupplierInfo(supplierAgreement.getSupplier()));
            pseudoPurchase.setSupplierAgreement(supplierAgreement);
        }

        // Copies the branch and sublocation text currently in the view into the entity before the
        // mapper binds those same properties.
        pseudoPurchase.setBranchPseudoName(view.pseudoPurchaseBranchStringProperty().get());
        pseudoPurchase.setSubLocationPseudoName(view.pseudoOrderLineSubLocationStringProperty().get());
        setupMapperPseudoPurchase(pseudoPurchase);
    }

    public void createPurchase() {
        // Detaches the previous mappers' listeners first, so the property changes below are not
        // written into the old entities.
        reset();
        // Clears supplier, agreement and account only when the list holds no real purchase.
        // Otherwise the last selection carries over to the new purchase.
        resetSupplierFields();

        final Purchase purchase = new Purchase();
        final SupplierAgreementEntity supplierAgreement = activeMaterialSelectionListItemInfo.getMaterialSelectionListItem().getMaterialSelectionList().getSupplierAgreement();

        // Preselects the list's agreement only when the view has none. The account chosen is the
        // first whose number equals the agreement's default account, or null if none matches.
        if (view.selectedSupplierAgreementProperty().get() == null && supplierAgreement != null) {
            view.selectedSupplierProperty().set(new SupplierInfo(supplierAgreement.getSupplier()));
            view.selectedSupplierAgreementProperty().set(supplierAgreement);
            final EconomyAccountEntity economyAccountEntity = view.accountsProperty().get()
                    .stream()
                    .filter((eae -> eae.getAccountNumber().equals(supplierAgreement.getDefaultAccount())))
                    .findFirst()
                    .orElse(null);
            view.selectedAccountProperty().set(economyAccountEntity);
        }

        // Without an agreement the fetched price is cleared. With one, fetchPrice may start the
        // price task.
        if (view.selectedSupplierAgreementProperty().get() == null) {
            view.setFetchedPrice(null);
        } else {
            fetchPrice();
        }

        // The view fields are reset to the defaults of a fresh Purchase, and the entity then takes
        // the remaining selections from the view.
        view.numberOfCopiesProperty().set(purchase.getNumberOfCopies());
        view.noteProperty().set(purchase.getNote());
        purchase.setMaterialGroupId(view.selectedMaterialGroupProperty().get() == null ? null : view.selectedMaterialGroupProperty().get().getId());
        purchase.setAccountNumber(view.selectedAccountProperty().get() != null ? view.selectedAccountProperty().get().getAccountNumber() : null);
        purchase.setSupplierAgreement(view.selectedSupplierAgreementProperty().get());
        purchase.setMaterialSelectionListItem(SerializationUtils.clone(activeMaterialSelectionListItemInfo.getMaterialSelectionListItem()));

        if (view.selectedFloatGroupProperty().getValue() != null) {
            purchase.setFloatGroupId(view.selectedFloatGroupProperty().getValue().getId());
        }

        // The new placement is filled from the view's current selections plus the user's agency
        // id.
        PlacementEntity placement = new PlacementEntity();
        placement.setBranch(view.selectedBranchProperty().get());
        placement.setDepartment(view.selectedDepartmentProperty().get());
        placement.setSection(view.selectedSectionProperty().get());
        placement.setLocation(view.selectedLocationProperty().get());
        placement.setSublocation(view.selectedSublocationProperty().get());
        placement.setAgencyId(user.getAgencyId());
        initPurchaseValidationMapper(purchase, placement);
    }

    /**
     * Edits either the real purchase or the pseudo purchase of the row. The purchase details are
     * shown only when the row has no pseudo purchase.
     */
    public void editPurchase(final PurchaseCombinedDTO purchaseCombined) {
        reset();
        view.showPurchaseDetails(purchaseCombined.getPseudoPurchase() == null);
        if(purchaseCombined.getPurchaseDTO() != null) {
            // safety first, I do not want to contaminate the purchase from this transfer
            Purchase purchase = SerializationUtils.clone(purchaseCombined.getPurchaseDTO().getPurchase());
            //handle stale placements
            PlacementEntity placement = SerializationUtils.clone(purchaseCombined.getPurchaseDTO().getPlacementEntity());
            // A placement id unknown to the provider makes it reload its data, so the placement
            // selections can resolve.
            if (placement != null) {
                boolean containsPlacement = placementProvider.containsPlacement(placement.getId());
                if (!containsPlacement) {
                    placementProvider.fetchData();
                }
            }

            // Only a price of quality MANUAL goes to the manual field. Any other price, including
            // a null one, is shown as fetched.
            if (purchase.getMaterialPrice() != null && purchase.getMaterialPrice().getPriceQuality() == PriceQualityEnum.MANUAL) {
                // manual price entry
                view.setManualPrice(purchase.getMaterialPrice());
            } else {
                // fetched price
                view.setFetchedPrice(purchase.getMaterialPrice());
            }

            // The purchase gets a fresh clone of the active list item, so category edits stay on
            // this copy until saved.
            purchase.setMaterialSelectionListItem(SerializationUtils.clone(activeMaterialSelectionListItemInfo.getMaterialSelectionListItem()));
            initPurchaseValidationMapper(purchase, placement);
        } else {
            // The pseudo purchase from the row is bound directly, without cloning.
            setupMapperPseudoPurchase(purchaseCombined.getPseudoPurchase());
        }
    }

    /**
     * Needs a mapper from createPurchase or editPurchase. Both validators must be valid. A null
     * entity id means the purchase is new and is created, otherwise it is updated. If either
     * validator fails, an error dialog is shown instead.
     */
    public void savePurchase() {
        if (purchaseValidator.isValidProperty().getValue() && placementValidator.isValidProperty().getValue()) {
            if (purchaseMapper.getEntity().getId() == null) {
                createPurchaseTask.run();
            } else {
                updatePurchaseTask.run();
            }
        } else {
            String caption = translate("purchase.view.caption.validation.failure");
            String message = translate("purchase.view.message.validation.failure");
            messageService.showErrorMessage(caption, message);
        }
    }

    /**
     * True when the configured value is non-blank. The value is cast to CharSequence, so only a
     * string-like value or null is accepted without a ClassCastException.
     */
    public boolean hasInvoiceIntegration() {
        Object value = configurationFacade.getValue(ConfigurationConstants.servicePlatformInvocationContextInvoiceServiceUUID);
        return StringUtils.isNotBlank((CharSequence) value);
    }

    /**
     * Runs the delete only after the user confirms. The task deletes by the selected row's
     * purchase id.
     */
    public void deletePurchase() {
        if (messageService.ask(translate("general.question.caption.delete"), translate("purchase.view.delete.purchase.message.confirmDelete"))) {
            deletePurchaseTask.run();
        }
    }

    /**
     * Replaces the entity's price with the view's manual amount, marked MANUAL, with the other two
     * price fields null.
     */
    public void setManualPricing() {
        final Money existingValue = view.manualPriceProperty().getValue();
        purchaseMapper.getEntity().setMaterialPrice(new MaterialPrice(existingValue, null, null, PriceQualityEnum.MANUAL));
    }

    /**
     * Runs the price task only when the automatic price is shown and an agreement is selected.
     * Otherwise nothing happens and the shown price stays as it is.
     */
    public void fetchPrice() {
        // check if there is a supplier agreement
        if (view.isAutomaticPriceShown() && view.selectedSupplierAgreementProperty().get() != null) {
            fetchPriceTask.run();
        }
    }

    public void fetchPurchases() {
        fetchPurchasesTask.run();
    }

    public void fetchNumberOfMaterialsForBR() {
        fetchNumberOfMaterialsOnBR.run();
    }

    /**
     * Listener detachment and clearing of changed flags apply only to mappers that exist, so this
     * is a no-op before the first create or edit. The mappers stay assigned afterwards.
     */
    public void reset() {
        if(purchaseMapper != null) {
            purchaseMapper.detachAllChangeListeners(false);
            purchaseMapper.clearHasChangedProperty();
        }
        if(placementMapper != null) {
            placementMapper.detachAllChangeListeners(false);
            placementMapper.clearHasChangedProperty();
        }
        if(pseudoPurchaseMapper != null) {
            pseudoPurchaseMapper.detachAllChangeListeners();
            pseudoPurchaseMapper.clearHasChangedProperty();
        }
    }

    public void setFilterBranchId(final BranchId filterBranchId) {
        this.filterBranchId = filterBranchId;
    }

    /**
     * Every component is disabled while the item's list is in state CLOSED, and enabled for any
     * other state.
     */
    public void setActiveMaterialSelectionListItemInfo(MaterialSelectionListItemInfo materialSelectionListItemInfo) {
        this.activeMaterialSelectionListItemInfo = materialSelectionListItemInfo;
        view.disableComponents(materialSelectionListItemInfo.getMaterialSelectionListItem().getMaterialSelectionList().getState() == MaterialSelectionListState.CLOSED);
    }

    /**
     * Execute callbacks call the server, and success callbacks update the list and view. Only the
     * two fetch tasks get failure callbacks here.
     */
    private void initializeTasks() {

        fetchPurchasesTask.onExecute(this::onFetchPurchasesTaskExecute);
        fetchPurchasesTask.onSucceeded(this::onFetchPurchasesTaskSucceeded);
        fetchPurchasesTask.onFailed(this::onFetchPurchasesTaskFailed);

        fetchPriceTask.onExecute(this::onFetchPriceTaskExecute);
        fetchPriceTask.onSucceeded(this::onFetchPriceTaskSucceeded);
        fetchPriceTask.onFailed(this::onFetchPriceTaskFailed);

        createPurchaseTask.onExecute(this::onCreatePurchaseTaskExecute);
        createPurchaseTask.onSucceeded(this::onCreatePurchaseTaskSucceeded);

        updatePurchaseTask.onExecute(this::onUpdatePurchaseTaskExecute);
        updatePurchaseTask.onSucceeded(this::onUpdatePurchaseTaskSucceeded);

        deletePurchaseTask.onExecute(this::onDeletePurchaseTaskExecute);
        deletePurchaseTask.onSucceeded(this::onDeletePurchaseTaskSucceeded);

        fetchNumberOfMaterialsOnBR.onExecute(this::onFetchNumberOfMaterialsOnBRTaskExecute);
        fetchNumberOfMaterialsOnBR.onSucceeded(this::onFetchNumberOfMaterialsOnBRTaskSucceeded);

        initializeCreatePseudoPurchaseTask();
        initializeUpdatePseudoPurchaseTask();
        initializeDeletePseudoPurchaseTask();
    }

    private void initializeCreatePseudoPurchaseTask() {
        // The server's returned pseudo purchase becomes a new row at the top, through
        // handleItemCreated.
        createPseudoPurchaseTask.onExecuteWith(given -> purchaseBLResource.createPseudoPurchase(user.getAgencyId(), given));
        createPseudoPurchaseTask.onSucceeded(pseudoPurchase -> handleItemCreated(new PurchaseCombinedDTO(pseudoPurchase), pseudoPurchase.getMaterialSelectionListItem()));
    }

    private void initializeUpdatePseudoPurchaseTask() {
        updatePseudoPurchaseTask.onExecuteWith(given -> purchaseBLResource.updatePseudoPurchase(user.getAgencyId(), given));
        // The selected row takes the saved content before handleItemUpdated rebuilds the editor
        // from that row.
        updatePseudoPurchaseTask.onSucceeded(pseudoPurchase -> {
            view.getSelectedItem().updateContent(pseudoPurchase);
            handleItemUpdated(pseudoPurchase.getMaterialSelectionListItem());
        });
    }

    private void initializeDeletePseudoPurchaseTask() {
        // Deletes by the versioned id of the given entity. It returns null because the task's
        // result type is Void.
        deletePseudoPurchaseTask.onExecuteWith(given -> {
            purchaseBLResource.deletePseudoPurchase(user.getAgencyId(), given.getVersionedIdDTO());
            return null;
        });
        deletePseudoPurchaseTask.onSucceeded(ignore -> handleSelectedItemDeleted());
    }

    /**
     * Shared by both the purchase and the pseudo purchase delete paths.
     */
    private void handleSelectedItemDeleted() {
        messageService.showInformalNotification(translate("purchase.view.delete.purchase.message.success"));
        reset();

        // The selected row is read before clearSelection, since clearing would leave nothing to
        // remove from the list.
        PurchaseCombinedDTO deletedPurchaseCombined = view.getSelectedItem();
        view.clearSelection();
        purchaseCombinedList.remove(deletedPurchaseCombined);

        view.showDetailsProperty().set(false);
        purchaseUpdateTopic.publishUpdate(activeMaterialSelectionListItemInfo);
    }

    private void onFetchNumberOfMaterialsOnBRTaskSucceeded(Long numberOfMaterials) {
        // The IMS category stays editable only when zero active materials exist for the record,
        // for example 0 gives true and 3 gives false.
        view.setIMSCategoryEditable(numberOfMaterials == 0);
    }

    private Long onFetchNumberOfMaterialsOnBRTaskExecute() {
        // Counts by the user's agency and the faust number of the active record.
        return stockManagementBllResource.countActiveMaterialsForFaustNumber(
                user.getAgencyId(),
                activeMaterialSelectionListItemInfo.getRecordId().getFaustNumber());
    }

    private Collection<PurchaseCombinedDTO> onFetchPurchasesTaskExecute() {
        // Loads both kinds of rows for the active list item and the user's agency, filtered by
        // filterBranchId.
        return purchaseInputDataResource.fetchPurchaseInfosByMaterialSelectionListItemId(
                user.getAgencyId(),
                activeMaterialSelectionListItemInfo.getMaterialSelectionListItem().getId(),
                filterBranchId);
    }

    private void onFetchPurchasesTaskSucceeded(final Collection<PurchaseCombinedDTO> result) {
        // Orders the rows for display. For rows holding either a purchase or a pseudo purchase,
        // real purchases come before pseudo purchases and each group runs by descending id. For
        // example, purchases 3 and 7 with pseudo purchases 2 and 5 give 7, 3, 5, 2.
        List<PurchaseCombinedDTO> orderedPurchases = result.stream()
                .sorted(Collections.reverseOrder((purchaseInfo1, purchaseInfo2) -> {
            if (purchaseInfo1.getPurchaseDTO() == null && purchaseInfo2.getPurchaseDTO() == null) {
                return Long.compare(purchaseInfo1.getPseudoPurchase().getId(), purchaseInfo2.getPseudoPurchase().getId());
            }
            if (purchaseInfo1.getPseudoPurchase() == null && purchaseInfo2.getPseudoPurchase() == null) {
                return Long.compare(purchaseInfo1.getPurchaseDTO().getPurchase().getId(), purchaseInfo2.getPurchaseDTO().getPurchase().getId());
            }

            // Reached when exactly one side lacks a pseudo purchase. The side without one ranks
            // higher, and reverseOrder then places it first.
            return purchaseInfo1.getPseudoPurchase() == null ? 1 : -1;
        })).collect(Collectors.toList());

        purchaseCombinedList.setAll(orderedPurchases);
        // The first row is auto-selected only while no detail form is open, so an open edit is not
        // replaced.
        if (view.showDetailsProperty().not().get() && !purchaseCombinedList.isEmpty()) {
            view.selectFirstPurchase();
        }
    }

    private void onFetchPurchasesTaskFailed(Throwable throwable) {
        // Empties the table so stale rows from a previous item are not shown next to the error.
        purchaseCombinedList.clear();

        fetchPurchasesTask.showUnexpectedServerError(throwable);
    }

    private MaterialPrice onFetchPriceTaskExecute() {
        // Queries a single record id and then picks that id's entry out of the returned result.
        List<String> ids = new ArrayList<>();
        ids.add(activeMaterialSelectionListItemInfo.getRecordId().getFaustNumber());
        PriceQueryDTO priceQueryDTO = new PriceQueryDTO(view.selectedSupplierAgreementProperty().get(), ids);
        return priceQueryResource.fetchPrice(user.getAgencyId(), priceQueryDTO).get(activeMaterialSelectionListItemInfo.getRecordId().getFaustNumber());
    }

    private void onFetchPriceTaskSucceeded(final MaterialPrice materialPrice) {
        // Writes into whichever purchase entity the current mapper holds and then shows the price.
        purchaseMapper.getEntity().setMaterialPrice(materialPrice);
        view.setFetchedPrice(materialPrice);
    }

    private void onFetchPriceTaskFailed(Throwable throwable) {
        fetchPriceTask.showUnexpectedServerError(throwable);
    }

    private PurchaseDTO onCreatePurchaseTaskExecute() {
        // The request carries both mapper entities. The placement may be null when an edited
        // purchase had none.
        PurchaseDTO purchaseDTO = new PurchaseDTO(purchaseMapper.getEntity());
        purchaseDTO.setPlacementEntity(placementMapper.getEntity());
        return purchaseBLResource.createPurchase(user.getAgencyId(), purchaseDTO);
    }

    private void onCreatePurchaseTaskSucceeded(PurchaseDTO result) {
        // Reloads placements so a placement created with the purchase can be resolved later.
        placementProvider.fetchData();

        PurchaseCombinedDTO purchaseCombined = new PurchaseCombinedDTO(result);
        handleItemCreated(purchaseCombined, result.getPurchase().getMaterialSelectionListItem());
    }

    /**
     * Used for both real and pseudo purchases. The new row is inserted at index 0 so that
     * selectFirstPurchase selects it. The server's list item then replaces the active one before
     * the update is published.
     */
    private void handleItemCreated(PurchaseCombinedDTO purchaseCombined, MaterialSelectionListItem materialSelectionListItem) {
        messageService.showInformalNotification(translate("purchase.view.create.purchase.message.success"));
        reset();
        purchaseCombinedList.add(0, purchaseCombined);
        activeMaterialSelectionListItemInfo.setMaterialSelectionListItem(materialSelectionListItem);
        view.selectFirstPurchase();
        purchaseUpdateTopic.publishUpdate(activeMaterialSelectionListItemInfo);
    }

    private PurchaseDTO onUpdatePurchaseTaskExecute() {
        PurchaseDTO purchaseDTO = new PurchaseDTO(purchaseMapper.getEntity());
        purchaseDTO.setPlacementEntity(placementMapper.getEntity());
        return purchaseBLResource.updatePurchase(user.getAgencyId(), purchaseDTO);
    }

    /**
     * Replaces the content of the selected row object in place and reloads placements before the
     * shared update handling.
     */
    private void onUpdatePurchaseTaskSucceeded(PurchaseDTO result) {
        view.getSelectedItem().updateContent(result);
        placementProvider.fetchData();
        handleItemUpdated(result.getPurchase().getMaterialSelectionListItem());
    }

    /**
     * Redraws the table and rebuilds the editor from the updated selected row. It then adopts the
     * server's list item and publishes it.
     */
    private void handleItemUpdated(MaterialSelectionListItem materialSelectionListItem) {
        messageService.showInformalNotification(translate("purchase.view.update.purchase.message.success"));
        reset();
        view.refreshTable();
        editPurchase(view.getSelectedItem());
        activeMaterialSelectionListItemInfo.setMaterialSelectionListItem(materialSelectionListItem);
        purchaseUpdateTopic.publishUpdate(activeMaterialSelectionListItemInfo);
    }

    private Void onDeletePurchaseTaskExecute() {
        // Requires the selected row to hold a real purchase. It deletes by that purchase's id.
        purchaseResource.deletePurchase(user.getAgencyId(), view.getSelectedItem().getPurchaseDTO().getPurchase().getId());
        return null;
    }

    private void onDeletePurchaseTaskSucceeded(Void ignore) {
        handleSelectedItemDeleted();
    }

    private void resetSupplierFields() {
        // For example, a list of only pseudo purchases, or an empty list, clears the three
        // supplier fields. A list with one real purchase keeps them.
        if (purchaseCombinedList.isEmpty() || purchaseCombinedList.stream().allMatch(PurchaseCombinedDTO::isPseudo)) {
            view.selectedSupplierProperty().set(null);
            view.selectedSupplierAgreementProperty().set(null);
            view.selectedAccountProperty().set(null);
        }
    }

    /**
     * Binds each view property to a setter and a getter of the given entities. Old listeners are
     * detached first so the previous entity stops receiving view changes.
     */
    private void initPurchaseValidationMapper(Purchase purchase, PlacementEntity placement) {
        if (purchaseMapper != null) {
            purchaseMapper.detachAllChangeListeners(false);
        }
        purchaseMapper = new Mapper<>(purchase);
        // The entity stores only the float group id. The getter resolves that id back to an entity
        // through findFloatGroup.
        purchaseMapper.change(
                view.selectedFloatGroupProperty(),
                value -> purchase.setFloatGroupId(value == null ? null : value.getId()),
                () -> findFloatGroup(purchase.getFloatGroupId()));
        purchaseMapper.change(view.numberOfCopiesProperty(), purchase::setNumberOfCopies, purchase::getNumberOfCopies);
        purchaseMapper.change(view.noteProperty(), purchase::setNote, purchase::getNote);
        // Supplier changes write nothing to the entity. They only clear a shown automatic price.
        // The current supplier is derived from the entity's agreement.
        purchaseMapper.change(view.selectedSupplierProperty(), supplierInfo -> {
            if (view.isAutomaticPriceShown()) {
                view.setFetchedPrice(null);
            }
        }, () -> purchase.getSupplierAgreement() != null ? new SupplierInfo(purchase.getSupplierAgreement().getSupplier()) : null);

        // A new agreement is stored, may start a price fetch, and selects the account matching its
        // default account. That account is null when the agreement is null or no number matches.
        purchaseMapper.change(view.selectedSupplierAgreementProperty(), sae -> {
            purchase.setSupplierAgreement(sae);
            fetchPrice();

            final EconomyAccountEntity economyAccountEntity = view.accountsProperty().get()
                    .stream()
                    .filter(eae -> eae.getAccountNumber().equals(sae != null ? sae.getDefaultAccount() : null))
                    .findFirst()
                    .orElse(null);
            view.selectedAccountProperty().set(economyAccountEntity);
        }, purchase::getSupplierAgreement);

        // Only the account number is stored. The getter looks the number up in the view's account
        // list and gives null when it is absent.
        purchaseMapper.change(view.selectedAccountProperty(), p -> purchase.setAccountNumber(p != null ? p.getAccountNumber() : null), () ->
                view.accountsProperty().get()
                        .stream()
                        .filter(eae -> eae.getAccountNumber().equals(purchase.getAccountNumber()))
                        .findFirst()
                        .orElse(null)
                );
        // Stores only the material group id and resolves it back against the view's material group
        // list.
        purchaseMapper.change(view.selectedMaterialGroupProperty(), o -> purchase.setMaterialGroupId(o.getId()),
                () -> view.materialGroupsProperty().get()
                        .stream()
                        .filter(mg -> mg.getId().equals(purchase.getMaterialGroupId()))
                        .findFirst()
                        .orElse(null));
        // Any edit of the manual amount makes the entity price MANUAL. The getter gives the stored
        // VAT-inclusive amount only for a MANUAL price with an amount, otherwise Money.ZERO.
        purchaseMapper.change(view.manualPriceProperty(),
                value -> purchase.setMaterialPrice(new MaterialPrice(value, null, null, PriceQualityEnum.MANUAL)),
                () -> {
            if (purchase.getMaterialPrice() != null) {
                if (purchase.getMaterialPrice().getPriceQuality() == PriceQualityEnum.MANUAL && purchase.getMaterialPrice().getPriceVatIncl() != null) {
                    return purchase.getMaterialPrice().getPriceVatIncl();
                }
            }
            return Money.ZERO;
        });

        // The IMS category is mapped only while IMS is enabled. It is stored as the category name
        // on the purchase's list item clone.
        if (imsVisibilityManager.imsEnabledProperty().get()) {
            purchaseMapper.change(view.imsCategoryPropertyValue(), c ->
                            purchase.getMaterialSelectionListItem().setMaterialLogisticsCategory(c != null ? c.getName() : null),
                    () -> view.getImsCategories()
                            .stream()
                            .filter(c -> c.getName().equals(purchase.getMaterialSelectionListItem().getMaterialLogisticsCategory()))
                            .findFirst()
                            .orElse(null));
        }
        purchaseMapper.setValidator(purchaseValidator);

        if (placementMapper != null) {
            placementMapper.detachAllChangeListeners(false);
        }
        // A mapper is created even for a null placement, so that the bindings below can always use
        // its changed flag.
        placementMapper = new Mapper<>(placement);
        // With no placement, the view's placement fields are cleared and get neither bindings nor
        // the placement validator.
        if (placement == null) {
            view.selectedBranchProperty().set(null);
            view.selectedDepartmentProperty().set(null);
            view.selectedSectionProperty().set(null);
            view.selectedLocationProperty().set(null);
            view.selectedSublocationProperty().set(null);
        } else {
            placementMapper.change(view.selectedBranchProperty(), placement::setBranch, placement::getBranch);
            placementMapper.change(view.selectedDepartmentProperty(), placement::setDepartment, placement::getDepartment);
            placementMapper.change(view.selectedSectionProperty(), placement::setSection, placement::getSection);
            placementMapper.change(view.selectedLocationProperty(), placement::setLocation, placement::getLocation);
            placementMapper.change(view.selectedSublocationProperty(), placement::setSublocation, placement::getSublocation);

            placementMapper.setValidator(placementValidator);
        }



        // Save is disabled when either validator is invalid or neither mapper has changed. For
        // example, a valid but unchanged form keeps save disabled. Cancel is enabled as soon as
        // either mapper changes.
        edited.bind(purchaseMapper.hasChangedProperty().or(placementMapper.hasChangedProperty()));
        BooleanBinding isNotValid = purchaseValidator.isValidProperty().not().or(placementValidator.isValidProperty().not());
        BooleanBinding hasNotChangedProperty = purchaseMapper.hasChangedProperty().not().and(placementMapper.hasChangedProperty().not());
        view.createSaveButtonDisabledProperty().bind(isNotValid.or(hasNotChangedProperty));
        view.cancelButtonDisabledProperty().bind(purchaseMapper.hasChangedProperty().not().and(placementMapper.hasChangedProperty().not()));
        view.setRowMappers(Arrays.asList(purchaseMapper, placementMapper));
    }

    /**
     * Rebinds the pseudo purchase editor to the given entity. edited then follows the pseudo
     * mapper alone, because JavaFX bind replaces the earlier purchase/placement binding.
     */
    private void setupMapperPseudoPurchase(final PseudoPurchaseEntity pseudoPurchase) {
        if (pseudoPurchaseMapper != null) {
            pseudoPurchaseMapper.detachAllChangeListeners();
        }

        pseudoPurchaseMapper = new Mapper<>(pseudoPurchase);
        pseudoPurchaseMapper.change(view.pseudoPurchaseNumberOfCopiesNumberProperty(), pseudoPurchase::setNumberOfCopies, pseudoPurchase::getNumberOfCopies);
        pseudoPurchaseMapper.change(view.pseudoPurchaseBranchStringProperty(),
                branchName -> pseudoPurchase.setBranchPseudoName(branchName),
                () -> pseudoPurchase.getBranchPseudoName());
        pseudoPurchaseMapper.change(view.pseudoOrderLineSubLocationStringProperty(),
                branchName -> pseudoPurchase.setSubLocationPseudoName(branchName),
                () -> pseudoPurchase.getSubLocationPseudoName());

        // The supplier label is filled from the existing agreement before the agreement property
        // is bound. A null agreement leaves the label unchanged.
        if (pseudoPurchase.getSupplierAgreement() != null) {
            view.selectedPseudoOrderSupplierInfoProperty().set(new SupplierInfo(pseudoPurchase.getSupplierAgreement().getSupplier()));
        }
        pseudoPurchaseMapper.change(view.pseudoOrderLineSupplierAgreementValueProperty(),
                supplierAgreement -> pseudoPurchase.setSupplierAgreement(supplierAgreement),
                () -> pseudoPurchase.getSupplierAgreement());

        pseudoPurchaseMapper.setValidator(pseudoPurchaseValidator);
        edited.bind(pseudoPurchaseMapper.hasChangedProperty());

        view.cancelPseudoButtonDisabledProperty().bind(pseudoPurchaseMapper.hasChangedProperty().not());
        // Saving a pseudo purchase needs it to be valid and changed. Cancel needs only a change.
        view.createSavePseudoButtonDisabledProperty().bind(pseudoPurchaseValidator.isValidProperty().not().or(pseudoPurchaseMapper.hasChangedProperty().not()));
        view.setRowMapper(pseudoPurchaseMapper);
    }

    public ValidationBinder<PseudoPurchaseEntity> getPseudoPurchaseValidator() {
        return pseudoPurchaseValidator;
    }

    /**
     * A null id gives null. Otherwise it returns the first float group in the view's list with an
     * equal id, or null when none matches.
     */
    public FloatGroupEntity findFloatGroup(final Long floatGroupId) {
        if (floatGroupId == null) {
            return null;
        }
        return view.getFloatGroups().stream().filter(matGroup -> matGroup.getId().equals(floatGroupId)).findFirst().orElse(null);
    }

    public void onDeletePseudoPurchaseAction(PseudoPurchaseEntity pseudoPurchase) {
        // Deletes the given pseudo purchase only after the user confirms.
        if (messageService.ask(translate("general.question.caption.delete"), translate("purchase.view.delete.purchase.message.confirmDelete"))) {
            deletePseudoPurchaseTask.runWith(pseudoPurchase);
        }
    }

    public void onSavePseudoPurchaseAction() {
        // A null id means the pseudo purchase is new. Either way the mapper's entity itself is
        // sent.
        if(pseudoPurchaseMapper.getEntity().getId() == null) {
            createPseudoPurchaseTask.runWith(pseudoPurchaseMapper.getEntity());
        } else {
            updatePseudoPurchaseTask.runWith(pseudoPurchaseMapper.getEntity());
        }
    }

    /* ################ VIEW ###################### */
    public interface View {

        StringProperty noteProperty();

        ObjectProperty<Integer> numberOfCopiesProperty();

        ObjectProperty<MaterialGroupEntity> selectedMaterialGroupProperty();

        ObjectProperty<EconomyAccountEntity> selectedAccountProperty();

        ObjectProperty<BranchEntity> selectedBranchProperty();

        ObjectProperty<DepartmentDescriptorEntity> selectedDepartmentProperty();

        ObjectProperty<SectionDescriptorEntity> selectedSectionProperty();

        ObjectProperty<LocationDescriptorEntity> selectedLocationProperty();

        ObjectProperty<SublocationDescriptorEntity> selectedSublocationProperty();

        BooleanProperty purchaseDetailsVisibleProperty();

        ObjectProperty<SupplierInfo> selectedSupplierProperty();

        ObjectProperty<SupplierAgreementEntity> selectedSupplierAgreementProperty();

        ObjectProperty<Money> manualPriceProperty();

        ObjectProperty<FloatGroupEntity> selectedFloatGroupProperty();

        List<FloatGroupEntity> getFloatGroups();

        ObjectProperty<ObservableList<EconomyAccountEntity>> accountsProperty();

        ObjectProperty<ObservableList<MaterialGroupEntity>> materialGroupsProperty();

        StringProperty pseudoOrderLineSubLocationStringProperty();

        ObjectProperty<SupplierAgreementEntity> pseudoOrderLineSupplierAgreementValueProperty();

        ObjectProperty<SupplierInfo> selectedPseudoOrderSupplierInfoProperty();

        /**
         * Called with null to clear the shown price.
         */
        void setFetchedPrice(MaterialPrice materialPrice);

        void setManualPrice(MaterialPrice materialPrice);

        /**
         * Gates every automatic price fetch and the clearing of the shown price when the supplier
         * changes.
         */
        boolean isAutomaticPriceShown();

        void selectFirstPurchase();

        BooleanProperty showDetailsProperty();

        /**
         * Target row for in-place updates and for deletes, and the source row when the editor is
         * rebuilt after an update.
         */
        PurchaseCombinedDTO getSelectedItem();

        void refreshTable();

        void disableComponents(boolean disabled);

        ObjectProperty<Category> imsCategoryPropertyValue();

        List<Category> getImsCategories();

        void setIMSCategoryEditable(boolean editable);

        ObjectProperty<Integer> pseudoPurchaseNumberOfCopiesNumberProperty();

        StringProperty pseudoPurchaseBranchStringProperty();

        void showPurchaseDetails(boolean visible);

        BooleanProperty createSavePseudoButtonDisabledProperty();

        BooleanProperty cancelPseudoButtonDisabledProperty();

        BooleanProperty createSaveButtonDisabledProperty();

        BooleanProperty cancelButtonDisabledProperty();

        /**
         * Receives the pseudo purchase mapper each time it is rebuilt.
         */
        void setRowMapper(Mapper mapper);

        /**
         * Receives the purchase and placement mappers, in that order, each time they are rebuilt.
         */
        void setRowMappers(List<Mapper> mappers);

        /**
         * Called before the deleted row is removed from the list.
         */
        void clearSelection();

    }
}
