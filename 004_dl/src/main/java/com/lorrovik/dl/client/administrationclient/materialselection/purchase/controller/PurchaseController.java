/*
 * Runs the purchase administration screen: a single-select table of combined entries, each either
 * a normal purchase or a pseudo purchase, and a detail pane with one form for each kind. The
 * controller implements PurchasePresenter.View by handing its own control properties to the
 * presenter, which loads, validates, saves and deletes entries. The controller mainly switches
 * what is shown. The visibility of purchaseDetails decides which form appears, because the pseudo
 * form is bound to its negation. The root template's showDetailsProperty opens and collapses the
 * pane. An empty table selection while the pane is open marks a new entry, not an edit, and
 * onCancelAction relies on that.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.purchase.controller;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.materialselection.purchase.presenter.PurchasePresenter;
import com.lorrovik.dl.client.imsmanager.IMSVisibilityManager;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.materiallogistics.domain.Category;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.lorrovik.dl.purchase.domain.PseudoPurchaseEntity;
import com.lorrovik.dl.purchase.domain.Purchase;
import com.lorrovik.dl.purchasebl.domain.PurchaseCombinedDTO;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.AddIconButton;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlFloatGroupComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlImsCategoryComboBox;
import com.lorrovik.dl.utils.DateUtils;

import java.net.URL;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.ToggleGroup;

import jakarta.inject.Inject;

public class PurchaseController implements Initializable, PurchasePresenter.View {

    /**
     * Template holding the table and the detail pane; its table shows the presenter's list and its
     * showDetailsProperty opens or collapses the pane.
     */
    @FXML
    private ContentTableDetailsTemplate<PurchaseCombinedDTO> root;

    /**
     * Its visible property is the switch between the two forms: true shows the normal purchase
     * form, false shows the pseudo purchase form through the binding in
     * initializePurchaseDetailsBindings.
     */
    @FXML
    private ContentColumnTemplate purchaseDetails;
    @FXML
    private ContentColumnTemplate pseudoPurchaseDetails;

    @FXML
    private TableColumn<PurchaseCombinedDTO, String> typeColumn;
    @FXML
    private TableColumn<PurchaseCombinedDTO, String> supplierColumn;

    /**
     * Labelled with the translated create text by prepareCreate and with the translated save text
     * by editPurchase, so the same button serves both actions.
     */
    @FXML
    private Button createSaveButton;
    @FXML
    private Button createSavePseudoButton;

    @FXML
    private AddIconButton createNewPurchaseButton;
    /**
     * Shown only when the configuration allows pseudo orders; its managed flag follows visibility
     * so a hidden button leaves no gap.
     */
    @FXML
    private AddIconButton createNewPeudoPurchaseButton;

    @FXML
    private Button cancelPurchaseButton;
    @FXML
    private Button deletePurchaseButton;
    @FXML
    private Button deletePseudoPurchaseButton;
    @FXML
    private Button cancelPseudoPurchaseButton;

    @FXML
    private LabelControlPlacementHierarchicalControl placementHierarchicalControl;
    @FXML
    private LabelControlCiceroComboBox<MaterialGroupEntity> materialGroupsCombobox;
    @FXML
    private LabelControlCiceroComboBox<SupplierInfo> supplierComboBox;
    @FXML
    private LabelControlCiceroComboBox<SupplierAgreementEntity> customerNumberCombobox;
    @FXML
    private LabelControlCiceroComboBox<EconomyAccountEntity> accountCombobox;
    @FXML
    private LabelControlTextArea noteTextarea;
    @FXML
    private LabelControlNumericTextField numberOfMaterialsToOrderTextfield;
    @FXML
    private LabelControlLabel priceLabel;
    @FXML
    private LabelControlLabel priceValidUntilLabel;
    /**
     * Only shown in manual price mode; the query price labels take its place otherwise.
     */
    @FXML
    private LabelControlMoneyTextField setPriceTextField;
    /**
     * Selecting the query button shows the fetched price labels; any other toggle shows the manual
     * price field instead.
     */
    @FXML
    private ToggleGroup priceTypeRadioGroup;
    @FXML
    private RadioButton priceQueryRadioButton;
    @FXML
    private RadioButton priceManualRadioButton;
    @FXML
    private LabelControlFloatGroupComboBox floatGroupComboBox;
    @FXML
    private LabelControlImsCategoryComboBox imsCategoryComboBox;

    @FXML
    private LabelControlNumericTextField pseudoPurchaseNumberOfCopiesTextfield;
    @FXML
    private LabelControlTextField pseudoPurchaseBranchLabelControlTextField;
    @FXML
    private LabelControlTextField pseudoPurchaseSubLocationLabelControlTextField;
    @FXML
    private LabelControlCiceroComboBox<SupplierInfo> pseudoPurchaseSupplierComboBox;
    @FXML
    private LabelControlCiceroComboBox<SupplierAgreementEntity> pseudoPurchaseSupplierAgreementComboBox;

    @Inject
    private MessageService messageService;

    @Inject
    private PurchasePresenter presenter;

    @Inject
    private IMSVisibilityManager imsVisibilityManager;

    /**
     * Holds the account warning text; a non-empty value also turns on the exclamation mark on the
     * account combo box, so this one property drives both.
     */
    private final StringProperty externalAccountWarningToolTipText = new SimpleStringProperty();

    @Inject
    private DataProviderManager dataProviderManager;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs first because the steps after it read the presenter's list and validators.
        presenter.initialize(this);

        initializePurchaseTable();
        setupValidationBindings();
        initializePseudoOrderLineTemplateValidator();

        // Sets the starting state for query mode directly, because the listener below only reacts
        // to later selection changes.
        purchaseDetails.hideControl(setPriceTextField, true);

        priceTypeRadioGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue.equals(priceQueryRadioButton)) {
                purchaseDetails.hideControl(setPriceTextField, true);
                purchaseDetails.hideControl(priceLabel, false);
                purchaseDetails.hideControl(priceValidUntilLabel, false);

            } else {
                purchaseDetails.hideControl(setPriceTextField, false);
                purchaseDetails.hideControl(priceLabel, true);
                purchaseDetails.hideControl(priceValidUntilLabel, true);
            }
        });

        // Bound rather than set once, so the IMS category box appears or disappears whenever IMS
        // is switched on or off.
        imsCategoryComboBox.visibleProperty().bind(imsVisibilityManager.imsEnabledProperty());

        // JavaFX treats a null string as empty here, so setting the text to null removes both the
        // mark and the tooltip.
        accountCombobox.showExclamationProperty().bind(externalAccountWarningToolTipText.isNotEmpty());
        accountCombobox.labelTooltipTextProperty().bind(externalAccountWarningToolTipText);
        // Fires on every change, including a change to null when the selection is cleared;
        // onAccountChanged then removes the warning.
        accountCombobox.selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            onAccountChanged(newValue);
        });

        initializePurchaseDetailsBindings();

        // The pane starts collapsed until a row is selected or one of the create buttons is used.
        showDetailsProperty().set(false);
    }

    /**
     * Warns only when all three conditions hold: invoice integration is on, an account is
     * selected, and that account reports an invalid material account. For example, with
     * integration on and such an account selected, the tooltip gets the "no external information"
     * text. Choosing a valid account or none sets null and clears it.
     */
    private void onAccountChanged(EconomyAccountEntity accountEntity) {
        if (presenter.hasInvoiceIntegration() && accountEntity != null && !accountEntity.isMaterialAccountValid()) {
            externalAccountWarningToolTipText.setValue(Translations.translate("purchase.view.tooltip.noexternalinformation"));
        } else {
            externalAccountWarningToolTipText.setValue(null);
        }
    }

    private void initializePurchaseDetailsBindings() {
        // Binding managed to visible lets the hidden form give up its layout space to the other
        // form.
        purchaseDetails.managedProperty().bind(purchaseDetails.visibleProperty());

        // The pseudo form is always the exact opposite of the normal form, so code only ever sets
        // purchaseDetails visibility.
        pseudoPurchaseDetails.visibleProperty().bind(purchaseDetails.visibleProperty().not());
        pseudoPurchaseDetails.managedProperty().bind(pseudoPurchaseDetails.visibleProperty());

        createNewPeudoPurchaseButton.managedProperty().bind(createNewPeudoPurchaseButton.visibleProperty());
        // Boolean.valueOf returns true only for the text "true" in any letter case. Any other
        // configuration value, including null, hides the create pseudo purchase button.
        dataProviderManager.registerHandler(ConfigurationProvider.class, configuration -> {
            ConfigurationInfoDTO allowCreatePseudoOrder = configuration.get(ConfigurationConstants.allowCreatePseudoOrder);
            createNewPeudoPurchaseButton.visibleProperty().setValue(Boolean.valueOf(allowCreatePseudoOrder.getConfigurationValue()));
        });
    }

    public PurchasePresenter getPresenter() {
        return presenter;
    }

    @FXML
    public void onPurchaseInfoRowSelected(TableViewItemChangedEvent<PurchaseCombinedDTO> event) {
        editPurchase(event.getItemChanged());
    }

    /**
     * A null item is ignored, so a cleared selection leaves the pane as it is. For a real row, the
     * pane opens and the presenter loads the entry. Both delete buttons are shown and both save
     * buttons get the save label, because which form appears is not decided here.
     */
    private void editPurchase(PurchaseCombinedDTO purchaseCombined) {
        if (purchaseCombined == null) {
            return;
        }

        showDetailsProperty().set(true);
        presenter.editPurchase(purchaseCombined);
        deletePurchaseButton.setVisible(true);
        deletePseudoPurchaseButton.setVisible(true);
        setSaveTextOnButton(createSaveButton);
        setSaveTextOnButton(createSavePseudoButton);
    }

    private void setSaveTextOnButton(Button button) {
        button.setText(Translations.translate("general.button.save"));
    }

    @FXML
    public void onSavePurchaseAction() {
        presenter.savePurchase();
    }

    @FXML
    public void onCreateNewPurchaseAction() {
        if (presenter.getEdited()) {
            if (messageService.ask(Translations.translate("question.caption.slidingPaneCollapse"), Translations.translate("purchase.create.question"))) {
                createPurchase();
            }
        } else {
            createPurchase();
        }
    }

    @FXML
    public void onCreateNewPseudoPurchaseAction() {
        if (presenter.getEdited()) {
            if (messageService.ask(Translations.translate("question.caption.slidingPaneCollapse"), Translations.translate("purchase.create.question"))) {
                createPseudoPurchase();
            }
        } else {
            createPseudoPurchase();
        }
    }

    /**
     * Resets the price mode to query before the presenter prepares the new purchase, so the form
     * starts with the price labels, not the manual field.
     */
    public void createPurchase() {
        priceTypeRadioGroup.selectToggle(priceQueryRadioButton);
        presenter.createPurchase();
        prepareCreate(createSaveButton, deletePurchaseButton, numberOfMaterialsToOrderTextfield, true);

    }

    /**
     * Opens the pseudo form by passing false for showPurchaseDetails, which hides the normal form
     * and shows the pseudo form through the bindings.
     */
    private void createPseudoPurchase() {
        presenter.createPseudoPurchase();
        prepareCreate(createSavePseudoButton, deletePseudoPurchaseButton, pseudoPurchaseNumberOfCopiesTextfield, false);
    }

    /**
     * Clearing the table selection first leaves getSelectedItem returning null during a create,
     * which onCancelAction uses to tell a new entry from an edit. The delete button is hidden
     * because nothing has been saved yet. The count field gets focus as the first input.
     */
    private void prepareCreate(Button createSaveButton, Button deleteButton, LabelControlNumericTextField numberTextField, boolean showPurchaseDetails) {
        root.getTableView().getSelectionModel().clearSelection();
        purchaseDetails.setVisible(showPurchaseDetails);
        showDetailsProperty().set(true);
        deleteButton.setVisible(false);
        createSaveButton.setText(Translations.translate("general.button.create"));
        numberTextField.requestFocus();
    }

    @FXML
    public void onDeletePurchaseAction() {
        presenter.deletePurchase();
    }

    @FXML
    public void onCancelAction() {
        if (root.getTableView().getSelectionModel().getSelectedItem() == null) {
            presenter.reset();
            showDetailsProperty().set(false);
        } else {
            clearSelection();
        }
    }


    @FXML
    public void onNavigateFromTab() {
        onCancelAction();
    }

    @FXML
    public void onNavigateToTab() {
        presenter.fetchPurchases();
        presenter.fetchNumberOfMaterialsForBR();
    }

    @FXML
    public void onFetchPriceAction() {
        presenter.fetchPrice();
    }

    @FXML
    public void onManualPriceAction() {
        presenter.setManualPricing();
    }

    /**
     * A row counts as a pseudo purchase exactly when getPurchaseDTO is null; both columns use this
     * test. The supplier cell takes the customer number from the purchase's supplier agreement or,
     * for a pseudo row, from the pseudo purchase's agreement. It then appends the translated
     * customer number text after the supplier text.
     */
    private void initializePurchaseTable() {
        supplierColumn.setCellValueFactory(cellData -> {
            PurchaseCombinedDTO purchaseCombined = cellData.getValue();
            String customerNumber;
            if (purchaseCombined.getPurchaseDTO() != null) {
                customerNumber = purchaseCombined.getPurchaseDTO().getPurchase().getSupplierAgreement().getCustomerNumber();
            } else {
                customerNumber = purchaseCombined.getPseudoPurchase().getSupplierAgreement().getCustomerNumber();
            }

            String supplierText = purchaseCombined.getSupplier() + Translations.translate("purchase.text.customerNumber", new Object[]{customerNumber});
            return new ReadOnlyStringWrapper(supplierText);
        });

        typeColumn.setCellValueFactory(cellData -> {
            PurchaseCombinedDTO purchaseCombined = cellData.getValue();
            String type = purchaseCombined.getPurchaseDTO() == null ?
                    Translations.translate("purchase.text.pseudoType")
                    : Translations.translate("purchase.text.normalType");
            return new ReadOnlyStringWrapper(type);
        });

        // The table shows the presenter's own list, so changes the presenter makes to it appear in
        // the table without further calls.
        root.getTableView().setItems(presenter.getPurchaseCombinedList());
        root.getTableView().setIsSingleSelect(true);
        root.getTableView().setOnRowSelected(event -> onPurchaseInfoRowSelected(event));
    }

    private void setupValidationBindings() {
        // Each bind pairs a getter of the validated Purchase with the error handler of the control
        // that edits that value, so a failing field is marked on its control.
        ValidationBinder<Purchase> materialSelectionListValidator = presenter.getPurchaseValidator();
        materialSelectionListValidator.bind(Handlers.defaultErrorHandler(numberOfMaterialsToOrderTextfield.getControl()), Purchase::getNumberOfCopies);
        materialSelectionListValidator.bind(Handlers.defaultErrorHandler(noteTextarea.getControl()), Purchase::getNote);
        materialSelectionListValidator.bind(materialGroupsCombobox.getErrorHandler(), Purchase::getMaterialGroupId);
        materialSelectionListValidator.bind(customerNumberCombobox.getErrorHandler(), Purchase::getSupplierAgreement);
        materialSelectionListValidator.bind(accountCombobox.getErrorHandler(), Purchase::getAccountNumber);

        // Only the branch level of the placement is bound to an error display; the lower placement
        // levels are not.
        ValidationBinder<PlacementEntity> placementValidator = presenter.getPlacementValidator();
        placementValidator.bind(placementHierarchicalControl.getControl().getBranchComboBox().getErrorHandler(), PlacementEntity::getBranch);
    }

    private void initializePseudoOrderLineTemplateValidator() {
        // bind returns the binder, so the calls are chained. The pseudo supplier combo box has no
        // binding; only its agreement combo box does.
        presenter.getPseudoPurchaseValidator()
                .bind(Handlers.defaultErrorHandler(pseudoPurchaseNumberOfCopiesTextfield.getControl()), PseudoPurchaseEntity::getNumberOfCopies)
                .bind(Handlers.defaultErrorHandler(pseudoPurchaseBranchLabelControlTextField.getControl()), PseudoPurchaseEntity::getBranchPseudoName)
                .bind(Handlers.defaultErrorHandler(pseudoPurchaseSubLocationLabelControlTextField.getControl()), PseudoPurchaseEntity::getSubLocationPseudoName)
                .bind(pseudoPurchaseSupplierAgreementComboBox.getErrorHandler(), PseudoPurchaseEntity::getSupplierAgreement);
    }

    @Override
    public StringProperty noteProperty() {
        return noteTextarea.textProperty();
    }

    @Override
    public ObjectProperty<Integer> numberOfCopiesProperty() {
        return numberOfMaterialsToOrderTextfield.numberProperty();
    }

    @Override
    public ObjectProperty<MaterialGroupEntity> selectedMaterialGroupProperty() {
        return materialGroupsCombobox.selectedItemProperty();
    }

    @Override
    public ObjectProperty<EconomyAccountEntity> selectedAccountProperty() {
        return accountCombobox.selectedItemProperty();
    }

    @Override
    public ObjectProperty<BranchEntity> selectedBranchProperty() {
        return placementHierarchicalControl.getControl().getBranchComboBox().selectedItemProperty();
    }

    @Override
    public ObjectProperty<DepartmentDescriptorEntity> selectedDepartmentProperty() {
        return placementHierarchicalControl.getControl().getDepartmentComboBox().selectedItemProperty();
    }

    @Override
    public ObjectProperty<SectionDescriptorEntity> selectedSectionProperty() {
        return placementHierarchicalControl.getControl().getSectionComboBox().selectedItemProperty();
    }

    @Override
    public ObjectProperty<LocationDescriptorEntity> selectedLocationProperty() {
        return placementHierarchicalControl.getControl().getLocationComboBox().selectedItemProperty();
    }

    @Override
    public ObjectProperty<SublocationDescriptorEntity> selectedSublocationProperty() {
        return placementHierarchicalControl.getControl().getSublocationComboBox().selectedItemProperty();
    }

    @Override
    public BooleanProperty purchaseDetailsVisibleProperty() {
        return purchaseDetails.visibleProperty();
    }

    @Override
    public ObjectProperty<SupplierInfo> selectedSupplierProperty() {
        return supplierComboBox.selectedItemProperty();
    }

    @Override
    public ObjectProperty<SupplierAgreementEntity> selectedSupplierAgreementProperty() {
        return customerNumberCombobox.selectedItemProperty();
    }

    @Override
    public ObjectProperty<Money> manualPriceProperty() {
        return setPriceTextField.moneyProperty();
    }

    @Override
    public ObjectProperty<FloatGroupEntity> selectedFloatGroupProperty() {
        return floatGroupComboBox.valueProperty();
    }

    @Override
    public List<FloatGroupEntity> getFloatGroups() {
        return floatGroupComboBox.getItems();
    }

    @Override
    public ObjectProperty<ObservableList<EconomyAccountEntity>> accountsProperty() {
        return accountCombobox.itemsProperty();
    }

    @Override
    public ObjectProperty<ObservableList<MaterialGroupEntity>> materialGroupsProperty() {
        return materialGroupsCombobox.itemsProperty();
    }

    @Override
    public ObjectProperty<Integer> pseudoPurchaseNumberOfCopiesNumberProperty() {
        return pseudoPurchaseNumberOfCopiesTextfield.numberProperty();
    }

    @Override
    public StringProperty pseudoPurchaseBranchStringProperty() {
        return pseudoPurchaseBranchLabelControlTextField.textProperty();
    }

    @Override
    public void showPurchaseDetails(boolean show) {
        purchaseDetails.setVisible(show);
    }

    @Override
    public StringProperty pseudoOrderLineSubLocationStringProperty() {
        return pseudoPurchaseSubLocationLabelControlTextField.textProperty();
    }

    @Override
    public ObjectProperty<SupplierAgreementEntity> pseudoOrderLineSupplierAgreementValueProperty() {
        return pseudoPurchaseSupplierAgreementComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<SupplierInfo> selectedPseudoOrderSupplierInfoProperty() {
        return pseudoPurchaseSupplierComboBox.selectedItemProperty();
    }

    @Override
    public void setFetchedPrice(MaterialPrice materialPrice) {
        String priceText = null;
        String dateLabel = null;
        if (materialPrice != null) {
            switch (materialPrice.getPriceQuality()) {
                case NO_PRICE_YET:
                case NO_DELIVERY:
                case COULD_NOT_FETCH_PRICE:
                    priceText = Translations.translate(materialPrice.getPriceQuality().name());
                    dateLabel = Translations.translate("purchase.view.label.noPriceValidUntil");
                    break;
                default:
                    priceText = MessageFormat.format(Translations.translate("purchase.view.label.priceQuery"),
                            MoneyFormatter.formatWithGrouping(materialPrice.getPriceVatIncl()),
                            Translations.translate(materialPrice.getPriceQuality().name()));
                    dateLabel = DateUtils.dateTimeToDateString(materialPrice.getValidToDate());
            }
        }

        priceLabel.setText(priceText);
        priceValidUntilLabel.getControl().setText(dateLabel);

        // Ends in query mode, so the listener in initialize shows the two price labels and hides
        // the manual field.
        priceTypeRadioGroup.selectToggle(priceQueryRadioButton);
    }

    @Override
    public void setManualPrice(MaterialPrice materialPrice) {
        priceTypeRadioGroup.selectToggle(priceManualRadioButton);
        setPriceTextField.setValue(materialPrice.getPriceVatIncl());
    }

    @Override
    public boolean isAutomaticPriceShown() {
        return priceQueryRadioButton.isSelected();
    }

    @Override
    public void selectFirstPurchase() {
        root.getTableView().getSelectionModel().selectFirst();
    }

    @Override
    public BooleanProperty showDetailsProperty() {
        return root.showDetailsProperty();
    }

    @Override
    public PurchaseCombinedDTO getSelectedItem() {
        return root.getTableView().getSelectionModel().getSelectedItem();
    }

    @Override
    public void refreshTable() {
        root.getTableView().refresh();
    }

    @Override
    public void disableComponents(boolean disable) {
        purchaseDetails.setDisable(disable);
        createNewPurchaseButton.setDisable(disable);
        createNewPeudoPurchaseButton.setDisable(disable);
    }

    @Override
    public ObjectProperty<Category> imsCategoryPropertyValue() {

        return imsCategoryComboBox.selectedItemProperty();
    }

    @Override
    public List<Category> getImsCategories() {
        return imsCategoryComboBox.getItems();
    }

    @Override
    public void setIMSCategoryEditable(boolean editable) {
        imsCategoryComboBox.disableControl(!editable);
        if (editable) {
            imsCategoryComboBox.setLabelTooltip(Translations.translate("desk.material.tooltip.imscategory.enabled"));
            imsCategoryComboBox.setControlTooltip(Translations.translate("desk.material.tooltip.imscategory.enabled"));
        } else {
            imsCategoryComboBox.setLabelTooltip(Translations.translate("desk.material.tooltip.imscategory.disabled"));
            imsCategoryComboBox.setControlTooltip(Translations.translate("desk.material.tooltip.imscategory.disabled"));
        }
    }

    @FXML
    public void onDeletePseudoPurchaseAction() {
        PseudoPurchaseEntity selectedItem = getSelectedItem().getPseudoPurchase();
        presenter.onDeletePseudoPurchaseAction(selectedItem);
    }

    @FXML
    public void onSavePseudoPurchaseAction() {
        presenter.onSavePseudoPurchaseAction();
    }

    @Override
    public BooleanProperty createSavePseudoButtonDisabledProperty() {
        return createSavePseudoButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelPseudoButtonDisabledProperty() {
        return cancelPseudoPurchaseButton.disableProperty();
    }

    @Override
    public BooleanProperty createSaveButtonDisabledProperty() {
        return createSaveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisabledProperty() {
        return cancelPurchaseButton.disableProperty();
    }

    @Override
    public void setRowMapper(Mapper mapper) {
        root.tableView().setRowMapper(mapper);
    }

    @Override
    public void setRowMappers(List<Mapper> mappers) {
        root.tableView().setRowMappers(mappers);
    }

    @Override
    public void clearSelection() {
        root.tableView().getSelectionModel().clearSelection();
    }

    public ContentTableDetailsTemplate<PurchaseCombinedDTO> getRoot() {
        return root;
    }
}
