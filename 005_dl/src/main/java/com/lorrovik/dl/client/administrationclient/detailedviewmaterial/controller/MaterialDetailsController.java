/*
 * Backs the material detail form: JavaFX controls declared in FXML are tied through bindings and
 * listeners to properties of the injected MaterialDetailsPresenter, and the presenter calls back
 * into this class through its View interface to report task results, failures and focus requests.
 * During initialize the presenter receives this view first, then validation rules, property
 * bindings and component wiring are set up in that order. The form has a create mode and an update
 * mode, told apart by whether the create button is visible, and the same controller drives saving,
 * bulk creation with generated numbers, RFID tag writing and label printing or preview. A cached
 * generated material number, an RFID-availability flag and an optional dialog stage with its save
 * callback are the mutable state the handlers share.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.task.GetRecordsForLabelPrintTask;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.task.RecordDataForLabelPrint;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events.MaterialDetailsEvent;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events.MaterialUpdatedEvent;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.printmodel.LabelPrintWrapper;
import com.lorrovik.dl.client.administrationclient.materialhandler.MaterialHandlerDialogController;
import com.lorrovik.dl.client.administrationclient.materialhandler.MaterialHandlerInfo;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDHelper;
import com.lorrovik.dl.client.administrationclient.rfid.ui.WriteToRFIDTagArgs;
import com.lorrovik.dl.client.administrationclient.rfid.ui.WriteToRFIDTagTask;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.imsmanager.IMSVisibilityManager;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.materialnumber.labelcontrol.LabelControlMaterialNumberTextField;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materiallogistics.domain.Category;
import com.lorrovik.dl.stockmanagement.domain.BarcodeRollAlgorithm;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.GeneratedMaterialNumber;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialValidationState;
import com.lorrovik.dl.template.MaterialLabelFactory;
import com.lorrovik.dl.template.model.BranchModel;
import com.lorrovik.dl.template.model.ExtendedMaterialModel;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.CreateButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.menu.KeyboardMenuButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlHeadline;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlFloatGroupComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlImsCategoryComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlMaterialTagCheckComboBox;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.stage.Stage;

import static com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialDetailsPresenter.ITEM_NUMBER_NOT_RELEVANT_FOR_NEXT_UNIQUE_ALGORITHM;
import static com.lorrovik.dl.client.validation.Handlers.defaultErrorHandler;
import static com.lorrovik.dl.stockmanagement.domain.BarcodeRollAlgorithm.LORROVIK;
import static com.lorrovik.dl.stockmanagement.domain.BarcodeRollAlgorithm.MODULUS11;
import static com.lorrovik.dl.stockmanagement.domain.BarcodeRollAlgorithm.NEXT_UNIQUE;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static java.util.Collections.singletonList;

public class MaterialDetailsController implements Initializable, MaterialDetailsPresenter.View {
    /**
     * Exclusive bound for the low-supply warning in materialNumberGenerateSucceeded: the warning
     * appears when fewer than 201 numbers remain, so 200 remaining shows it and 201 does not.
     */
    private static final int NOTIFICATION_NOTIFICATION_TRESHHOLD = 201;
    /**
     * Style class added to the material number field when the server reports that number as
     * already in use.
     */
    private static final String ERROR_STYLE_CLASS = "error-mark";

    private static final String VALIDATION_ERROR_CAPTION = "validationErrorCaption";
    /**
     * Translated once when the class loads, then reused as both the field tooltip and the error
     * dialog text in handleStateDifferentThanSuccess.
     */
    private static final String MATERIAL_NUMBER_IS_IN_USE_TEXT = translate(
            "desk.detailedmaterialviewmaterial.message.itemnumberalreadyinuse");

    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlMaterialNumberTextField labelControlMaterialNumberTextField;
    @FXML
    private LabelControlNumericTextField enclosedItemsCountTextField;
    @FXML
    private LabelControlNumericTextField amountOfMaterialsTextField;
    @FXML
    private LabelControlEnumComboBox<BarcodeRollAlgorithm> numberGenerationAlgorithmComboBox;
    @FXML
    private LabelControlCiceroComboBox<MaterialState> statusComboBox;
    @FXML
    private LabelControlMaterialTagCheckComboBox materialTagComboBox;
    @FXML
    private LabelControlLabel loansCountLabel;
    @FXML
    private LabelControlLabel acquisitionDateLabel;
    @FXML
    private LabelControlCiceroComboBox<MaterialGroupEntity> materialGroupComboBox;
    @FXML
    private LabelControlFloatGroupComboBox floatGroupComboBox;
    @FXML
    private LabelControlMoneyTextField priceTextField;
    @FXML
    private LabelControlTextArea noteTextArea;
    @FXML
    private LabelControlPlacementHierarchicalControl placementHierarchicalControl;
    @FXML
    private LabelControlCiceroComboBox<ThemeEntity> themeComboBox;
    @FXML
    private LabelControlLabel activeMaterialGroupLabel;
    @FXML
    private LabelControlLabel activeFloatGroupLabel;
    @FXML
    private LabelControlLabel activeBranchLabel;
    @FXML
    private LabelControlLabel activeDepartmentLabel;
    @FXML
    private LabelControlLabel activeSectionLabel;
    @FXML
    private LabelControlLabel activeLocationLabel;
    @FXML
    private LabelControlLabel activeSublocationLabel;
    @FXML
    private LabelControlImsCategoryComboBox imsCategoryCombobox;
    @FXML
    private LabelControlHeadline imsHeadingLabel;
    @FXML
    private LabelControlLabel imsStatusCodeLabel;
    @FXML
    private LabelControlLabel imsPlacementTextLabel;
    @FXML
    private ToggleGroup floatingMaterialToggleGroup;
    @FXML
    private LabelControlCheckBox floatingItemCheckbox;
    @FXML
    private LabelControlHeadline periodicaHeadline;
    @FXML
    private LabelControlLabel lastScannedBranchLabel;
    @FXML
    private LabelControlHeadline pickupShelfHeading;
    @FXML
    private LabelControlLabel pickupShelfLabel;
    @FXML
    private LabelControlTextField numberTextField;
    @FXML
    private LabelControlTextField volumeTextField;
    @FXML
    private LabelControlTextField yearTextField;
    @FXML
    private LabelControlCheckBox markedForDiscardingCheckbox;
    @FXML
    private LabelControlCheckBox createMoreCheckBox;
    @FXML
    private KeyboardMenuButton printLabelMenuButton;
    @FXML
    private CheckBox printLabelControl;
    @FXML
    private CheckBox writeToRFIDCheckBox;
    @FXML
    private CancelButton discardChangesButton;
    @FXML
    private SaveButton saveChangesButton;
    @FXML
    private CreateButton createButton;
    @FXML
    private Button writeToRFIDButton;
    @Inject
    private MaterialHandlerDialogController materialHandlerDialogController;
    @Inject
    private MaterialDetailsPresenter materialDetailsPresenter;
    @Inject
    private MessageService messageService;
    @Inject
    @WriteToRFIDTagTask.WriteToRFIDTagTaskAnnotation
    private WriteToRFIDTagTask writeToRFIDTask;
    @Inject
    private RFIDScannerRepository rfidScannerRepository;
    @Inject
    private TransformAndPrintService transformAndPrintService;
    @Inject
    private GetRecordsForLabelPrintTask getRecordsForLabelPrintTask;
    @Inject
    private MaterialLabelPrintViewController materialLabelPrintController;
    @Login
    @Inject
    private BranchProvider branchProvider;
    @Inject
    private RFIDHelper rfidHelper;

    /**
     * Last number returned by the presenter's generate command; empty means nothing is cached.
     * onGenerateMaterialNumber reuses a non-empty value instead of fetching again. The value is
     * cleared after a successful create or update and when the server rejects the number as in
     * use, so a new number is fetched only once the previous one was consumed or refused.
     */
    private String generatedMaterialNumber = "";
    /**
     * True while the repository reports a current RFID scanner; it decides which RFID control,
     * checkbox or button, is shown.
     */
    private final BooleanProperty rfIdEnabled = new SimpleBooleanProperty();
    @Inject
    private IMSVisibilityManager imsVisibilityManager;

    @Inject
    private LabelPrintWrapper labelPrintWrapper;
    @Inject
    private ConfigurationFacade configurationFacade;

    /**
     * Set only through setStage when the form runs inside a dialog; while it is null,
     * closeInDialogMode does nothing.
     */
    private Stage stage;

    /**
     * Run before the dialog closes after a successful create or update; it is set together with
     * stage by setStage.
     */
    private Runnable saveAction;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter receives this view first; every step after it binds to the presenter's
        // properties or its validator.
        materialDetailsPresenter.initialize(this);
        initializeValidator();
        initializeBindings();
        initializeComponents();
        // Hooks the root node into the lifecycle manager's view-visible handling, passing null for
        // both remaining arguments.
        ApplicationLifeCycleManager.setOnViewVisible(root, null, null);

        // Any change to the material number drops the tooltip that handleStateDifferentThanSuccess
        // puts on the field when a number is reported in use, so the stale message goes away once
        // the user edits the number.
        labelControlMaterialNumberTextField.materialNumberProperty()
                .addListener(observable -> labelControlMaterialNumberTextField.getMaterialNumberTextField().setTooltip(null));
    }

    private void initializeBindings() {

        // Bidirectional, so typed, scanned and generated numbers all reach the presenter's item
        // number, and values the presenter writes, such as the NEXT_UNIQUE placeholder or null,
        // show up in the field.
        labelControlMaterialNumberTextField.materialNumberProperty().bindBidirectional(
                materialDetailsPresenter.itemNumberProperty());
        enclosedItemsCountTextField.numberProperty().bindBidirectional(
                materialDetailsPresenter.enclosedItemsCountProperty());

        // The presenter's list of states follows the combo box items, not the other way round,
        // while the selected state is shared in both directions.
        materialDetailsPresenter.materialStatesProperty().bind(statusComboBox.itemsProperty());
        materialDetailsPresenter.selectedMaterialStateProperty().bindBidirectional(statusComboBox.selectedItemProperty());

        loansCountLabel.textProperty().bind(materialDetailsPresenter.totalNumberOfLoansProperty().asString());
        acquisitionDateLabel.textProperty().bind(materialDetailsPresenter.acquisitionDateProperty());
        priceTextField.moneyProperty().bindBidirectional(materialDetailsPresenter.priceProperty());
        noteTextArea.textProperty().bindBidirectional(materialDetailsPresenter.noteProperty());
        materialDetailsPresenter.selectedMaterialGroupProperty()
                .bindBidirectional(materialGroupComboBox.selectedItemProperty());

        initializePickupShelfBindings();
        initializeIMSBindings();
        initializePlacementBindings();
        initializePeriodicalBindings();
        initializeThemeBindings();

        // Save is enabled only when validation passes and the presenter reports the material as
        // edited; create needs validity alone.
        saveChangesButton.disableProperty().bind(
                Bindings.and(materialDetailsPresenter.getValidator().isValidProperty(),
                        materialDetailsPresenter.isMaterialEditedProperty()).not());
        createButton.disableProperty().bind(materialDetailsPresenter.getValidator().isValidProperty().not());

        // The create-more checkbox appears only in create mode, and the amount field and algorithm
        // combo box appear only when that checkbox is both shown and ticked. Binding managed to
        // visible here and below takes hidden controls out of the layout instead of leaving gaps.
        createMoreCheckBox.visibleProperty().bind(materialDetailsPresenter.createMaterialModeProperty());
        createMoreCheckBox.managedProperty().bind(createMoreCheckBox.visibleProperty());
        amountOfMaterialsTextField.visibleProperty()
                .bind(createMoreCheckBox.visibleProperty().and(createMoreCheckBox.selectedProperty()));
        amountOfMaterialsTextField.managedProperty().bind(amountOfMaterialsTextField.visibleProperty());

        numberGenerationAlgorithmComboBox.visibleProperty()
                .bind(createMoreCheckBox.visibleProperty().and(createMoreCheckBox.selectedProperty()));
        numberGenerationAlgorithmComboBox.managedProperty().bind(numberGenerationAlgorithmComboBox.visibleProperty());

        // The manual number field is locked while the algorithm combo box is shown with
        // NEXT_UNIQUE selected; the listener below then holds the presenter's placeholder constant
        // in the item number.
        labelControlMaterialNumberTextField.disableProperty().bind(numberGenerationAlgorithmComboBox.visibleProperty()
                .and(numberGenerationAlgorithmComboBox.selectedItemProperty().isEqualTo(NEXT_UNIQUE)));
        // Choosing NEXT_UNIQUE writes the placeholder constant into the item number, and leaving
        // NEXT_UNIQUE clears it to null so the placeholder is not kept as a real number. Changes
        // between other algorithms leave the typed number alone. Example: MODULUS11 to NEXT_UNIQUE
        // sets the placeholder, NEXT_UNIQUE to LORROVIK sets null, and MODULUS11 to LORROVIK
        // changes nothing.
        numberGenerationAlgorithmComboBox.selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue == NEXT_UNIQUE) {
                materialDetailsPresenter.itemNumberProperty().setValue(ITEM_NUMBER_NOT_RELEVANT_FOR_NEXT_UNIQUE_ALGORITHM);
            } else if (oldValue == NEXT_UNIQUE) {
                materialDetailsPresenter.itemNumberProperty().setValue(null);
            }
        });
        // Checking "create more" preselects LORROVIK when a school is chosen on the barcode button
        // and MODULUS11 otherwise, which also clears any NEXT_UNIQUE placeholder through the
        // listener above.
        createMoreCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                boolean hasBarcodeSelection = getSelectedSchoolFromBarcodeButton().isPresent();
                numberGenerationAlgorithmComboBox.setSelectedItem(
                        hasBarcodeSelection ? LORROVIK : MODULUS11
                );
            } else if (numberGenerationAlgorithmComboBox.getSelectedItem() == NEXT_UNIQUE) {
                // Unticking create more only hides the combo box and keeps its selection, so the
                // algorithm listener does not fire; the placeholder is cleared here instead.
                materialDetailsPresenter.itemNumberProperty().setValue(null);
            }

            // Focus follows the new state: the amount field when ticked, the number field
            // otherwise.
            setControlFocus();
        });

        // Save and create are mutually exclusive: save is visible exactly when create is hidden,
        // and either one drops out of the layout when hidden.
        createButton.managedProperty().bind(createButton.visibleProperty());
        saveChangesButton.managedProperty().bind(saveChangesButton.visibleProperty());
        saveChangesButton.visibleProperty().bind(createButton.visibleProperty().not());

        writeToRFIDCheckBox.managedProperty().bind(writeToRFIDCheckBox.visibleProperty());
        writeToRFIDButton.managedProperty().bind(writeToRFIDButton.visibleProperty());

        // With a scanner present exactly one RFID control is shown, the checkbox while creating
        // several materials and the direct write button otherwise; without a scanner both are
        // hidden.
        writeToRFIDCheckBox.visibleProperty().bind(createMoreCheckBox.selectedProperty().and(rfIdEnabled));
        writeToRFIDButton.visibleProperty().bind(writeToRFIDCheckBox.visibleProperty().not().and(rfIdEnabled));
        // Placement recalculation is offered only while the create button is hidden, that is in
        // update mode.
        placementHierarchicalControl.recalculatePlacementButtonVisibleProperty().bind(createButton.visibleProperty().not());
    }

    private void initializePickupShelfBindings() {
        // Heading and label show only when the presenter holds a non-empty pickup shelf name; the
        // tooltip repeats that name.
        pickupShelfLabel.visibleProperty().bind(materialDetailsPresenter.pickupShelfNameProperty().isNotEmpty());
        pickupShelfHeading.visibleProperty().bind(materialDetailsPresenter.pickupShelfNameProperty().isNotEmpty());
        pickupShelfLabel.textProperty().bind(materialDetailsPresenter.pickupShelfNameProperty());
        pickupShelfLabel.controlTooltipTextProperty().bind(materialDetailsPresenter.pickupShelfNameProperty());
    }

    @Override
    public void setControlFocus() {
        // Reads the checkbox directly, so the result is the same whether the create-more listener
        // or the presenter calls this method.
        if (createMoreCheckBox.isCheckBoxChecked()) {
            amountOfMaterialsTextField.requestFocus();
        } else {
            labelControlMaterialNumberTextField.requestFocus();
        }
    }

    private void initializeIMSBindings() {
        imsCategoryCombobox.selectedItemProperty().bindBidirectional(materialDetailsPresenter.imsCategoryProperty());

        // The IMS heading follows the manager's flag as it changes, while the other IMS controls
        // are shown or hidden once by setIMSVisibilityForMaterialCreation or
        // setIMSVisibilityForMaterialUpdate.
        imsHeadingLabel.visibleProperty().bind(imsVisibilityManager.imsEnabledProperty());
        imsHeadingLabel.managedProperty().bind(imsVisibilityManager.imsEnabledProperty());

        imsStatusCodeLabel.textProperty().bind(materialDetailsPresenter.imsStatusCodeProperty());
        imsStatusCodeLabel.controlTooltipTextProperty().bind(materialDetailsPresenter.imsStatusCodeProperty());
        imsPlacementTextLabel.textProperty().bind(materialDetailsPresenter.imsPlacementTextProperty());
        imsPlacementTextLabel.controlTooltipTextProperty().bind(materialDetailsPresenter.imsPlacementTextProperty());
    }

    private void initializeThemeBindings() {
        initializeThemeDetailsVisibleBindings();

        activeMaterialGroupLabel.textProperty()
                .bind(getThemeFieldStringBinding(materialDetailsPresenter.activeMaterialGroupProperty()));
        activeFloatGroupLabel.textProperty()
                .bind(getThemeFieldStringBinding(materialDetailsPresenter.activeFloatGroupProperty()));
        activeBranchLabel.textProperty()
                .bind(getThemeFieldStringBinding(materialDetailsPresenter.activeBranchProperty()));
        activeDepartmentLabel.textProperty()
                .bind(getThemeFieldStringBinding(materialDetailsPresenter.activeDepartmentProperty()));
        activeSectionLabel.textProperty()
                .bind(getThemeFieldStringBinding(materialDetailsPresenter.activeSectionProperty()));
        activeLocationLabel.textProperty()
                .bind(getThemeFieldStringBinding(materialDetailsPresenter.activeLocationProperty()));
        activeSublocationLabel.textProperty()
                .bind(getThemeFieldStringBinding(materialDetailsPresenter.activeSublocationProperty()));

        themeComboBox.showExclamationProperty().bind(materialDetailsPresenter.themeInactiveBooleanProperty());
        themeComboBox.labelTooltipTextProperty().bind(materialDetailsPresenter.themeTooltipTextProperty());
    }

    /**
     * Text for one active-value label: a null entity gives an empty string instead of the text
     * "null" that asString produces, otherwise the entity's asString text. It is recomputed
     * whenever the given property changes.
     */
    private StringBinding getThemeFieldStringBinding(ObjectProperty<? extends AbstractGenIdtEntity> themeFieldProperty) {
        return Bindings.createStringBinding(() -> themeFieldProperty.isNull().get() ? ""
                        : themeFieldProperty.asString().get(),
                themeFieldProperty
        );
    }

    /**
     * Each active-value label is shown only when the current selection differs from the active
     * value. Example: with branch A selected and branch B active, the label shows B; selecting B
     * hides it.
     */
    private void initializeThemeDetailsVisibleBindings() {
        activeMaterialGroupLabel.visibleProperty().bind(
                materialDetailsPresenter.selectedMaterialGroupProperty()
                        .isNotEqualTo(materialDetailsPresenter.activeMaterialGroupProperty())
        );
        // The float group selection comes from this view's own combo box value rather than from a
        // presenter property like the other rows.
        activeFloatGroupLabel.visibleProperty().bind(
                selectedFloatGroupProperty().isNotEqualTo(
                        materialDetailsPresenter.activeFloatGroupProperty()));
        activeBranchLabel.visibleProperty().bind(
                materialDetailsPresenter.selectedBranchProperty().
                        isNotEqualTo(materialDetailsPresenter.activeBranchProperty()));
        activeDepartmentLabel.visibleProperty().bind(
                materialDetailsPresenter.selectedDepartmentProperty()
                        .isNotEqualTo(materialDetailsPresenter.activeDepartmentProperty()));
        activeSectionLabel.visibleProperty().bind(
                materialDetailsPresenter.selectedSectionProperty()
                        .isNotEqualTo(materialDetailsPresenter.activeSectionProperty()));
        activeLocationLabel.visibleProperty().bind(
                materialDetailsPresenter.selectedLocationProperty()
                        .isNotEqualTo(materialDetailsPresenter.activeLocationProperty()));
        activeSublocationLabel.visibleProperty().bind(
                materialDetailsPresenter.selectedSublocationProperty()
                        .isNotEqualTo(materialDetailsPresenter.activeSublocationProperty()));
    }

    private void initializePeriodicalBindings() {
        numberTextField.textProperty().bindBidirectional(materialDetailsPresenter.numberProperty());
        volumeTextField.textProperty().bindBidirectional(materialDetailsPresenter.volumeProperty());
        yearTextField.textProperty().bindBidirectional(materialDetailsPresenter.yearProperty());

        // The listener covers later changes; the direct call applies the current value once, since
        // a listener alone would leave the controls as laid out until the first change.
        BooleanProperty isPeriodicalMaterial = materialDetailsPresenter.isPeriodicalProperty();
        isPeriodicalMaterial.addListener(
                (observable, oldValue, newValue) -> setPeriodicalControlsVisibility(newValue));
        setPeriodicalControlsVisibility(isPeriodicalMaterial.get());

        markedForDiscardingCheckbox.selectedProperty().bindBidirectional(
                materialDetailsPresenter.markedForDiscardingProperty());
    }

    private void initializePlacementBindings() {
        // Presenter item lists follow each placement combo box's items, while selections are bound
        // both ways so values set by either side appear on the other.
        materialDetailsPresenter.branchesProperty().bind(
                placementHierarchicalControl.getControl().getBranchComboBox().itemsProperty());
        materialDetailsPresenter.departmentsProperty().bind(
                placementHierarchicalControl.getControl().getDepartmentComboBox().itemsProperty());
        materialDetailsPresenter.sectionsProperty().bind(
                placementHierarchicalControl.getControl().getSectionComboBox().itemsProperty());
        materialDetailsPresenter.locationsProperty().bind(
                placementHierarchicalControl.getControl().getLocationComboBox().itemsProperty());
        materialDetailsPresenter.sublocationsProperty().bind(
                placementHierarchicalControl.getControl().getSublocationComboBox().itemsProperty());

        materialDetailsPresenter.selectedBranchProperty().bindBidirectional(
                placementHierarchicalControl.getControl().getBranchComboBox().selectedItemProperty());
        materialDetailsPresenter.selectedDepartmentProperty().bindBidirectional(
                placementHierarchicalControl.getControl().getDepartmentComboBox().selectedItemProperty());
        materialDetailsPresenter.selectedSectionProperty().bindBidirectional(
                placementHierarchicalControl.getControl().getSectionComboBox().selectedItemProperty());
        materialDetailsPresenter.selectedLocationProperty().bindBidirectional(
                placementHierarchicalControl.getControl().getLocationComboBox().selectedItemProperty());
        materialDetailsPresenter.selectedSublocationProperty().bindBidirectional(
                placementHierarchicalControl.getControl().getSublocationComboBox().selectedItemProperty());

        // The tooltip mirrors the label text, and the label is shown only when the presenter is
        // not in create-material mode.
        lastScannedBranchLabel.textProperty().bind(materialDetailsPresenter.getLastScannedBranchProperty());
        lastScannedBranchLabel.controlTooltipTextProperty().bind(lastScannedBranchLabel.textProperty());

        lastScannedBranchLabel.managedProperty().bind(lastScannedBranchLabel.visibleProperty());
        lastScannedBranchLabel.visibleProperty().bind(materialDetailsPresenter.createMaterialModeProperty().not());
    }

    private void setPeriodicalControlsVisibility(boolean visible) {
        // hideControl takes a hide flag, hence the negation: visible true hides none of the four
        // controls.
        Stream.of(periodicaHeadline, numberTextField, volumeTextField, yearTextField)
                .forEach(control -> root.hideControl(control, !visible));
    }

    private void initializeValidator() {
        // Each bind pairs a control's error handler with a Material getter, so validation problems
        // for that member are marked on that control.
        ValidationBinder<Material> materialValidator = materialDetailsPresenter.getValidator();
        materialValidator.bind(defaultErrorHandler(labelControlMaterialNumberTextField.getMaterialNumberTextField()),
                Material::getItemNumber);
        materialValidator.bind(defaultErrorHandler(enclosedItemsCountTextField.getControl()),
                Material::getEnclosedItemsCount);
        materialValidator.bind(materialGroupComboBox.getErrorHandler(), Material::getDefaultMaterialGroupId);
        // Rules with no single Material member use bindCustomValidation with a predicate on this
        // controller, a translated tooltip and the properties the rule reads. Both custom rules
        // list the create-more checkbox, because ticking or unticking it changes their outcome.
        materialValidator.bindCustomValidation(
                defaultErrorHandler(amountOfMaterialsTextField.getControl()),
                this::isCreateMoreInfoValid,
                translate("desk.detailedmaterialviewmaterial.tooltip.validAmountOfMaterials"),
                Arrays.asList(amountOfMaterialsTextField.getControl().numberProperty(), createMoreCheckBox.getControl().selectedProperty()));
        materialValidator.bindCustomValidation(
                this.numberGenerationAlgorithmComboBox.getErrorHandler(),
                this::isNumberGenerationAlgorithmValid,
                translate("desk.detailedmaterialviewmaterial.tooltip.selectAnAlgorithm"),
                Arrays.asList(numberGenerationAlgorithmComboBox.selectedItemProperty(), createMoreCheckBox.getControl().selectedProperty())
        );
        initializeValidatorForPeriodical();

    }

    /**
     * Always valid while create more is unticked; otherwise the amount must be present and between
     * 1 and 999 inclusive. Example: null, 0 and 1000 fail, while 1 and 999 pass.
     */
    private boolean isCreateMoreInfoValid() {
        return !createMoreCheckBox.isCheckBoxChecked()
                || (amountOfMaterialsTextField.getNumber() != null
                && amountOfMaterialsTextField.getNumber().intValue() >= 1
                && amountOfMaterialsTextField.getNumber().intValue() <= 999);
    }

    /**
     * Passes while create more is unticked; once it is ticked an algorithm has to be selected.
     */
    private boolean isNumberGenerationAlgorithmValid() {
        return !createMoreCheckBox.isCheckBoxChecked()
                || (createMoreCheckBox.isCheckBoxChecked()
                && this.numberGenerationAlgorithmComboBox.getSelectedItem() != null);
    }

    /**
     * Also called from getMaterialDetailsPresenter(boolean) after the periodical flag is set. Each
     * consumer calls the periodical getter for its field together with hasPeriodicalData, and
     * problems are shown on that field's text control.
     */
    private void initializeValidatorForPeriodical() {
        ValidationBinder<Material> materialValidator = materialDetailsPresenter.getValidator();
        materialValidator.bind(defaultErrorHandler(numberTextField.getControl()), o -> {
            o.getPeriodicalNumber();
            o.hasPeriodicalData();
        });
        materialValidator.bind(defaultErrorHandler(volumeTextField.getControl()), o -> {
            o.getPeriodicalVolume();
            o.hasPeriodicalData();
        });
        materialValidator.bind(defaultErrorHandler(yearTextField.getControl()), o -> {
            o.getPeriodicalYear();
            o.hasPeriodicalData();
        });
    }

    private void initializeComponents() {
        initializeWriteRFIDTagButton();
        // A scanned barcode acts as a submit: in create mode it fires create, in update mode save,
        // and in either case only when that button is enabled, otherwise the scan triggers nothing
        // here.
        labelControlMaterialNumberTextField.getMaterialNumberTextField().setOnBarcodeScanned(barcode -> {
            if (createButton.isVisible()) {
                if (!createButton.isDisabled()) {
                    createButton.fire();
                }
            } else if (!saveChangesButton.isDisabled()) {
                saveChangesButton.fire();
            }
        });
    }

    /**
     * multipleMaterials chooses between the plural and the singular message.
     */
    private void showMaterialSuccessfullyCreatedNotification(boolean multipleMaterials) {
        final String message = multipleMaterials ?
                translate("desk.detailedmaterialview.material.notification.message.materialsCreatedSuccessfully")
                : translate("desk.detailedmaterialview.material.notification.message.materialCreatedSuccessfully");

        messageService.showInformalNotification(message);
    }

    private void showMaterialSuccessfullyUpdatedNotification() {
        final String message = translate("desk.detailedmaterialview.material.notification.message.materialUpdatedSuccessfully");
        messageService.showInformalNotification(message);
    }

    private void initializeWriteRFIDTagButton() {
        // Writing a tag requires a valid material, the same condition that enables the create
        // button.
        writeToRFIDButton.disableProperty().bind(
                Bindings.not(materialDetailsPresenter.getValidator().isValidProperty()));

        // The listener keeps rfIdEnabled current when the scanner configuration changes; the
        // direct call sets the starting value from whatever scanner is present now.
        rfidScannerRepository.addScannerChangedListener(this::onRFIDScannerConfigurationChanged);
        onRFIDScannerConfigurationChanged(rfidScannerRepository.getCurrentScanner());

    }

    @FXML
    private void onRFIDAction() {
        // Does nothing when no scanner is configured. Inside the scan operation the success
        // notification is attached before the task runs, so it is in place when the write
        // completes.
        if (rfidScannerRepository.getCurrentScanner().isPresent()) {
            rfidHelper.performScanOperation(scanner -> {
                writeToRFIDTask.onSucceeded(foo -> showNotification("rfid.write.success"));
                writeToRFIDTask.runWith(createWriteToRFIDTagArgs());
            });
        }
    }

    private void showNotification(String resourceKey) {
        final String message = translate(resourceKey);
        messageService.showInformalNotification(message);
    }

    private WriteToRFIDTagArgs createWriteToRFIDTagArgs() {
        // Tag arguments: the item number, one more than the enclosed item count (2 enclosed items
        // gives 3), and the action getRFIDAction derives from the material state.
        return new WriteToRFIDTagArgs(materialDetailsPresenter.itemNumberProperty().getValue(),
                materialDetailsPresenter.enclosedItemsCountProperty().getValue() + 1, getRFIDAction());
    }

    private void onRFIDScannerConfigurationChanged(Optional<RFIDScanner> scanner) {
        // An empty Optional turns rfIdEnabled off, which hides both RFID controls through their
        // visibility bindings.
        rfIdEnabled.setValue(scanner.isPresent());
    }

    @Override
    public void allowPrintLabel(boolean available) {
        // The print menu button and the print checkbox are never shown together: true shows the
        // menu button, false shows the checkbox that handleMaterialsSuccessfullyCreated reads.
        printLabelMenuButton.setVisible(available);
        printLabelMenuButton.setManaged(available);

        printLabelControl.setVisible(!available);
        printLabelControl.setManaged(!available);
    }

    @Override
    public void createTaskSucceeded(MaterialUpdate materialUpdate) {
        // A successful single create goes through the same path as bulk creation, with a
        // one-element list and the singular message; any other state leads to an error dialog.
        MaterialValidationState state = materialUpdate.getState();
        if (state == MaterialValidationState.SUCCESS) {
            handleMaterialsSuccessfullyCreated(false, Collections.singletonList(materialUpdate.getMaterial()));
        } else {
            handleStateDifferentThanSuccess(state);
        }
    }

    @Override
    public void handleMaterialsSuccessfullyCreated(boolean multipleMaterials, List<Material> updatedMaterials) {
        // The cached number is cleared because it has now been used; then listeners receive the
        // new materials, the user is notified, the view resets and a dialog closes after its save
        // callback. Labels are printed last, from the list passed in rather than from presenter
        // state.
        generatedMaterialNumber = "";
        saveChangesButton.fireEvent(new MaterialDetailsEvent(MaterialDetailsEvent.NEW_MATERIAL_CREATED, updatedMaterials));
        showMaterialSuccessfullyCreatedNotification(multipleMaterials);
        materialDetailsPresenter.resetView();
        closeInDialogMode(true);
        // Printing is asynchronous: bibliographic record data is fetched first, and the labels are
        // queued from the task's success callback.
        if (isPrintLabelsChecked()) {
            retrieveAndConsumeBRData(updatedMaterials, this::buildTemplateModel, this::handleBRDataForPrintLabel);
        }
    }

    private RFIDScanAction getRFIDAction() {
        // No material gives no action. Available, lost and lent-out-with-compensation materials
        // get their tag activated, discarded ones get it deactivated, and every other state leaves
        // the tag untouched.
        Material material = getMaterialDetailsPresenter().getMaterial();

        if (material == null) {
            return RFIDScanAction.NOTHING;
        }

        switch (material.getState()) {
            case AVAILABLE:
            case LOST:
            case LENDOUT_WITH_COMPENSATION:
                return RFIDScanAction.ACTIVATE;
            case DISCARDED:
                return RFIDScanAction.DEACTIVATE;
            default:
                return RFIDScanAction.NOTHING;
        }
    }

    @Override
    public void updateTaskSucceeded(MaterialUpdate materialUpdate) {
        // Follows the create path, but it fires MaterialUpdatedEvent with the whole update result
        // and neither resets the view nor prints labels.
        if (materialUpdate.getState() == MaterialValidationState.SUCCESS) {
            generatedMaterialNumber = "";
            saveChangesButton.fireEvent(new MaterialUpdatedEvent(materialUpdate));
            showMaterialSuccessfullyUpdatedNotification();
            closeInDialogMode(true);
        } else {
            handleStateDifferentThanSuccess(materialUpdate.getState());
        }
    }

    @Override
    public void materialNumberGenerateSucceeded(GeneratedMaterialNumber result) {
        // Shows the new number in the field. With 150 numbers remaining the formatted low-supply
        // warning appears, with 5000 it does not. The number is cached afterwards so a repeated
        // generate click reuses it.
        labelControlMaterialNumberTextField.getMaterialNumberTextField().
                setMaterialNumber(String.valueOf(result.getMaterialNumber()));

        if (result.getRemainingMaterialNumbers() < NOTIFICATION_NOTIFICATION_TRESHHOLD) {
            messageService.showInformalNotification(String.format(
                    translate("desk.detailedmaterialviewmaterial.error.message.runningOutOfNumbers"),
                    result.getRemainingMaterialNumbers()));
        }

        generatedMaterialNumber = String.valueOf(result.getMaterialNumber());
    }

    /**
     * Only ITEM_NUMBER_ALREADY_IN_USE gets field-level feedback: the cached number is dropped so
     * the next generate fetches a new one, and the field gets the error style and tooltip along
     * with a dialog. Every other state gets a generic validation dialog.
     */
    private void handleStateDifferentThanSuccess(MaterialValidationState state) {
        if (state == MaterialValidationState.ITEM_NUMBER_ALREADY_IN_USE) {
            generatedMaterialNumber = "";
            TextField itemNumberTextField = labelControlMaterialNumberTextField.getMaterialNumberTextField();
            itemNumberTextField.getStyleClass().add(ERROR_STYLE_CLASS);
            itemNumberTextField.setTooltip(new CustomTooltip(MATERIAL_NUMBER_IS_IN_USE_TEXT));
            messageService.showErrorMessage(translate(VALIDATION_ERROR_CAPTION), MATERIAL_NUMBER_IS_IN_USE_TEXT);
        } else {
            messageService.showErrorMessage(translate(VALIDATION_ERROR_CAPTION),
                    translate("desk.detailedmaterialviewmaterial.error.message.materialValidationState"));
        }
    }

    @Override
    public void taskFailed(Throwable exception, IBusyTask busyTask) {
        // Each listed LibraryException error type shows its own dialog and returns. Other error
        // types fall out of the switch and non-library exceptions skip it, and both end in the
        // busy task's unexpected-server-error display.
        if (exception instanceof LibraryException libraryException) {
            switch (libraryException.getErrorType()) {
                case MATERIAL_LOGISTICS_BIBLIOGRAPHIC_INFO_EXTRACTION_FAILURE:
                    messageService.showErrorMessage(translate("dialog.error.title"),
                            translate("general.ims.material.extractBibliographicInformationFailure"));
                    return;
                case INVALID_AGENCY_ID:
                    messageService.showErrorMessage(translate(VALIDATION_ERROR_CAPTION),
                            translate("desk.detailedmaterialviewmaterial.message.differentlibrary"));
                    return;
                case NO_MORE_MATERIAL_NUMBERS_IN_SEQUENCE:
                    messageService.showErrorMessage(translate(
                                    "desk.detailedmaterialviewmaterial.title.noMoreMaterialNumbersInSequence")
                            , translate("desk.detailedmaterialviewmaterial.message.noMoreMaterialNumbersInSequence"));
                    return;
                case MULTIPLE_USED_MATERIAL_NUMBERS_IN_SEQUENCE:
                    messageService.showErrorMessage(translate(VALIDATION_ERROR_CAPTION),
                            translate("desk.detailedmaterialviewmaterial.message.multipleUsedMaterialNumbersInSequence"));
                    return;
                case NOT_A_LORROVIK_NUMBER:
                    messageService.showErrorMessage(translate(VALIDATION_ERROR_CAPTION),
                            translate("desk.detailedmaterialviewmaterial.message.notLorrovikNumber"));
                    return;
                case NOT_ALL_MATERIAL_NUMBERS_IN_RANGE_ARE_VALID:
                    messageService.showErrorMessage(translate(
                                    "desk.detailedmaterialviewmaterial.title.notAllMaterialNumbersInRangeAreValid")
                            , translate("desk.detailedmaterialviewmaterial.message.notAllMaterialNumbersInRangeAreValid"));
                    return;
                default:
                    //falls through
            }
        }

        busyTask.showUnexpectedServerError(exception);
    }

    @Override
    public ObservableList<MaterialTagEntity> selectedMaterialTags() {
        // Hands the presenter the check model's list of ticked tags.
        return materialTagComboBox.getCheckModel().getCheckedItems();
    }

    @FXML
    private void onPrintLabel() {
        // Prints the material the presenter currently holds, as a one-element list.
        retrieveAndConsumeBRData(singletonList(materialDetailsPresenter.getMaterial()),
                this::buildTemplateModel,
                this::handleBRDataForPrintLabel);
    }

    @FXML
    private void onPrintLabelPreview() {
        // Fetches the same data as printing, but the result goes to the preview instead of the
        // print queue.
        retrieveAndConsumeBRData(singletonList(materialDetailsPresenter.getMaterial()),
                this::buildTemplateModel,
                this::handleBRDataForPrintLabelPreview);
    }

    @FXML
    private void onDiscardChanges() {
        // Listeners are told to cancel first, then a dialog closes without running the save
        // callback.
        discardChangesButton.fireEvent(new MaterialDetailsEvent(MaterialDetailsEvent.CANCEL_MATERIAL_DETAILS));
        closeInDialogMode(false);
    }

    @FXML
    private void onSaveChanges() {
        // The RFID scanner is stopped before the presenter saves; the create handler below does
        // the same.
        rfidHelper.stopScanner();

        materialDetailsPresenter.saveChanges();
    }

    @FXML
    private void onCreateButtonClicked() {
        rfidHelper.stopScanner();

        materialDetailsPresenter.onCreateButtonClicked();
    }

    @FXML
    private void onGenerateMaterialNumber() {
        // With an empty cache the presenter fetches a number, and the result comes back through
        // materialNumberGenerateSucceeded; otherwise the cached number is put back into the field
        // without another fetch.
        if (generatedMaterialNumber.isEmpty()) {
            materialDetailsPresenter.executeFetchMaterialNumberCommand();
        } else {
            labelControlMaterialNumberTextField.getMaterialNumberTextField()
                    .setMaterialNumber(String.valueOf(generatedMaterialNumber));
        }
    }

    @FXML
    private void onRecalculateMaterialPlacement() {
        materialDetailsPresenter.executeFetchMaterialPlacementFromRulesTask();
    }

    /**
     * Uses the shared label-print task: the success handler is set before the run starts, then the
     * task loads record data for the given materials. Only the first returned record is applied to
     * all materials, and an empty result falls back to a default RecordDataForLabelPrint so models
     * are still built.
     */
    private void retrieveAndConsumeBRData(List<Material> materials,
                                          BiFunction<RecordDataForLabelPrint, List<Material>, List<ExtendedMaterialModel>> transformer,
                                          Consumer<List<ExtendedMaterialModel>> consumer) {

        getRecordsForLabelPrintTask.onSucceeded(recordDataList -> {
            List<ExtendedMaterialModel> extendedMaterialModels =
                    transformer.apply(recordDataList.isEmpty() ? new RecordDataForLabelPrint() : recordDataList.get(0), materials);
            consumer.accept(extendedMaterialModels);
        });

        getRecordsForLabelPrintTask.runWith(materials);
    }

    /**
     * Builds one label model per material, all sharing the same record data. Each model adds the
     * branch looked up from the material's last-scanned branch ISIL, the name of its active
     * material group, the default locale and the configured shelfmark classifications; the
     * remaining arguments are fixed at null, null, an empty string and false.
     */
    private List<ExtendedMaterialModel> buildTemplateModel(RecordDataForLabelPrint recordData, Collection<Material> updatedMaterials) {
        return updatedMaterials.stream()
                .map(material -> MaterialLabelFactory.createExtendedMaterialModel(material,
                        recordData.getBibliographicInformationForMaterialLabelPrint(),
                        new BranchModel(branchProvider.findBranchEntity(material.getLastScannedBranchISIL())),
                        recordData.getPeriodicalName(),
                        materialDetailsPresenter.getMaterialGroup(material.getActiveMaterialGroupId()).getName(),
                        null,
                        null,
                        Locale.getDefault(),
                        configurationFacade.getValue(ConfigurationConstants.shelfmarkClassifications), "", false))
                .collect(Collectors.toList());
    }

    private void handleBRDataForPrintLabel(List<ExtendedMaterialModel> items) {
        // The print configuration is built from every model and queued for printing.
        transformAndPrintService.transformAndAddToPrintQueue(labelPrintWrapper.getConfiguration(items));
    }

    private void handleBRDataForPrintLabelPreview(List<ExtendedMaterialModel> items) {
        // Previews only the first model; onPrintLabelPreview passes a single material, so the list
        // holds one.
        materialLabelPrintController.getPresenter().showPrintLabelPreview(items.get(0));
    }

    public MaterialDetailsPresenter getMaterialDetailsPresenter() {
        return materialDetailsPresenter;
    }

    /**
     * Sets the periodical flag on the presenter and binds the periodical validators again before
     * returning the presenter.
     */
    public MaterialDetailsPresenter getMaterialDetailsPresenter(boolean isPeriodicalMode) {
        materialDetailsPresenter.setPeriodicalRecord(isPeriodicalMode);
        initializeValidatorForPeriodical();
        return materialDetailsPresenter;
    }

    public ReadOnlyBooleanProperty unsavedChangesProperty() {
        return materialDetailsPresenter.isMaterialEditedProperty();
    }

    /**
     * Called when the form is hosted in a dialog; saveAction has to be non-null if a successful
     * create or update can follow, because closeInDialogMode runs it.
     */
    public void setStage(Stage stage, Runnable saveAction) {
        this.stage = stage;
        this.saveAction = saveAction;
    }

    /**
     * Does nothing outside dialog mode. With saveChanges true the save callback runs before the
     * stage closes; a cancel closes the stage without it.
     */
    private void closeInDialogMode(boolean saveChanges) {
        if (stage != null) {
            if (saveChanges) {
                saveAction.run();
            }
            stage.close();
        }
    }

    private boolean isPrintLabelsChecked() {
        // Reads the print checkbox, which allowPrintLabel shows only while the print menu button
        // is hidden.
        return printLabelControl.isSelected();
    }

    @Override
    public BooleanProperty createButtonVisibleProperty() {
        return createButton.visibleProperty();
    }

    @Override
    public ObjectProperty<ThemeEntity> selectedThemeProperty() {
        return themeComboBox.selectedItemProperty();
    }

    @Override
    public ObjectProperty<BranchEntity> selectedBranchProperty() {
        return placementHierarchicalControl.getControl().getBranchComboBox().selectedItemProperty();
    }

    @Override
    public ObjectProperty<FloatGroupEntity> selectedFloatGroupProperty() {
        return floatGroupComboBox.valueProperty();
    }

    @Override
    public BooleanProperty writeToRFIDCheckBoxSelectedProperty() {
        return writeToRFIDCheckBox.selectedProperty();
    }

    @Override
    public List<FloatGroupEntity> getFloatGroups() {
        return floatGroupComboBox.getItems();
    }

    @Override
    public List<Category> getImsCategories() {
        return imsCategoryCombobox.getItems();
    }

    @Override
    public void applyFocusToItemNumberField() {
        labelControlMaterialNumberTextField.getMaterialNumberTextField().requestFocus();
    }

    /**
     * Wraps the school chosen on the number field's barcode button, which may be null, in an
     * Optional.
     */
    @Override
    public Optional<BranchEntity> getSelectedSchoolFromBarcodeButton() {
        return Optional.ofNullable(labelControlMaterialNumberTextField.getMaterialNumberTextField().getSelectedSchool());
    }

    @Override
    public BooleanProperty createMoreCheckboxSelected() {
        return createMoreCheckBox.selectedProperty();
    }

    @Override
    public ObjectProperty<Integer> amountOfMaterialsToCreate() {
        return amountOfMaterialsTextField.numberProperty();
    }

    /**
     * Exposes valueProperty, while this view's own listener and validation read
     * selectedItemProperty of the same combo box.
     */
    @Override
    public ObjectProperty<BarcodeRollAlgorithm> numberGenerationAlgorithmComboBox() {
        return numberGenerationAlgorithmComboBox.valueProperty();
    }

    /**
     * Enables or disables only the control part of the IMS category combo box and sets matching
     * tooltips on both label and control for the chosen state.
     */
    public void setIMSEditable(Boolean editable) {
        imsCategoryCombobox.disableControl(!editable);

        if (editable) {
            imsCategoryCombobox.setLabelTooltip(translate("desk.material.tooltip.imscategory.enabled"));
            imsCategoryCombobox.setControlTooltip(translate("desk.material.tooltip.imscategory.enabled"));
        } else {
            imsCategoryCombobox.setLabelTooltip(translate("desk.material.tooltip.imscategory.disabled"));
            imsCategoryCombobox.setControlTooltip(translate("desk.material.tooltip.imscategory.disabled"));
        }

    }

    /**
     * For creation the IMS category combo box is shown only when IMS is enabled, and the status
     * code and placement text labels are always hidden.
     */
    public void setIMSVisibilityForMaterialCreation() {
        boolean isImsEnabled = imsVisibilityManager.isIMSEnabled();

        Stream.of(imsCategoryCombobox)
                .forEach(control -> root.hideControl(control, !isImsEnabled));
        Stream.of(imsPlacementTextLabel, imsStatusCodeLabel)
                .forEach(control -> root.hideControl(control, true));
    }

    /**
     * For updates it is the reverse of creation: the category combo box is always hidden, and the
     * status code and placement labels follow the IMS flag.
     */
    public void setIMSVisibilityForMaterialUpdate() {
        boolean isImsEnabled = imsVisibilityManager.isIMSEnabled();

        Stream.of(imsCategoryCombobox)
                .forEach(control -> root.hideControl(control, true));
        Stream.of(imsPlacementTextLabel, imsStatusCodeLabel)
                .forEach(control -> root.hideControl(control, !isImsEnabled));
    }

    @Override
    public void showWriteToRFIDDialog(MaterialHandlerInfo materialHandlerInfo) {
        // RFID dialog display is passed on to the material handler dialog controller, and
        // closeWriteToRFIDDialog closes it the same way.
        materialHandlerDialogController.showDialog(materialHandlerInfo);
    }

    @Override
    public void closeWriteToRFIDDialog() {
        materialHandlerDialogController.closeDialog();
    }

}
