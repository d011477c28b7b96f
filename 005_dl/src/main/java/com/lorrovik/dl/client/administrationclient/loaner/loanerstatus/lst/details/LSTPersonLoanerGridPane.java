/*
 * Builds the person-specific part of the loaner detail form on top of LSTBaseLoanerGridPane,
 * adding name, identifier with registry lookup, interests, birth date, gender, guardian and
 * consent controls to the inherited grids. initialize places the controls and wires listeners.
 * createValidator and doCreateMapper then tie those controls to a PersonLoanerEntity, for
 * validation and for two-way value transfer. A successful identifier lookup fills the address
 * fields, block state and loaner groups, and writes name-and-address protection straight onto the
 * presenter's loaner. Configuration read when a view becomes visible decides whether the guardian
 * visibility checkbox and the consent control show; updateOffsets moves the inherited bottom-grid
 * rows down one when the checkbox takes row 4.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.administrationclient.checkcombobox.CheckComboBox;
import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.LoanerInterest;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.loaner.domain.PersonLoanerInformationDTO;
import com.lorrovik.dl.loaner.domain.PersonLoanerStatusCode;
import com.lorrovik.dl.loanerregistry.api.LoanerConfigurationKeys;
import com.lorrovik.dl.loanerregistry.domain.CiceroBlockReasonEnum;
import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.LoanerConsentType;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerInterestsEntity;
import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonLoanerIdentifierType;
import com.lorrovik.dl.organisation.MunicipalityEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;
import com.lorrovik.dl.ui.controls.converter.InterestConverter;
import com.lorrovik.dl.ui.controls.customcontrols.FetchCprInformationControl;
import com.lorrovik.dl.ui.controls.customcontrols.LabelControlFetchCprInformation;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.RowConstraints;
import javafx.scene.text.TextAlignment;

import org.apache.commons.lang3.StringUtils;

public class LSTPersonLoanerGridPane extends LSTBaseLoanerGridPane<PersonLoanerEntity> {

    /**
     * Dereferenced during initialize (identifier type) and in the view-visible callbacks, so
     * injection must be complete before initialize runs.
     */
    @Inject
    private ConfigurationFacade configurationFacade;
    private LabelControlFetchCprInformation identifierTextField;
    private TextField nameTextField;
    private Button guardianButton;
    private CheckBox guardianVisibilityCheckBox;
    private CustomDatePicker birthdayDatePicker;
    private CiceroComboBox<Gender> gender;
    /**
     * Stays false until the bottom grid's view-visible callback reads the configuration;
     * doCreateMapper only maps the guardian visibility checkbox while this is true, so a mapper
     * built before that callback leaves the checkbox out.
     */
    private boolean guardianVisibilityEnabled;
    /**
     * Starts false; this class only hands it out through getGuardianDirtyProperty.
     */
    private final BooleanProperty guardianDirtyProperty = new SimpleBooleanProperty(false);
    @Inject
    private DataProviderManager dataProviderManager;
    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;
    @Inject
    private MessageService messageService;
    private CheckComboBox<LoanerInterest> interestsCheckComboBox;
    private Label interestsLabel;
    private LabelControlCheckBox nationalPatronRegistryConsent;

    @Override
    public void initialize(URL location, ResourceBundle resourceBundle) {
        // The base class runs first because the add* helpers below place controls into inherited
        // grids and advance its tab-order counter.
        super.initialize(location, resourceBundle);

        // Must precede addNationalPatronRegistryConsentControl, which binds the consent control's
        // disable state to this field's text.
        initializeIdentifierLabelControlTextField();

        // Name sits in row 0 of the left column.
        nameTextField = addField(new TextField(), "Name", LSTBaseLoanerGridPane.Column.LEFT, 0);
        addInterestsControls(LSTBaseLoanerGridPane.Column.RIGHT);


        addBirthDateControls(LSTBaseLoanerGridPane.Column.LEFT);
        addGenderControls(LSTBaseLoanerGridPane.Column.LEFT);
        addGuardianButton(LSTBaseLoanerGridPane.Column.LEFT);
        addGuardianVisibilityCheckBoxControls(LSTBaseLoanerGridPane.Column.LEFT);
        addNationalPatronRegistryConsentControl();

        // On every text change the underlying text field is handed to the barcode helper, which
        // may replace the typed text with the scanned value.
        identifierTextField.getControl().textFieldTextProperty().addListener((observable, oldValue, newValue) ->
                barcodeScannerForTextFields.replaceTextIfBarcode(identifierTextField.getControl().getTextField())
        );
        registerInterestHandler();
    }

    /**
     * Sets the display converter, then registers a handler that reloads the allowed interests
     * whenever ConfigurationProvider delivers data. A list listener keeps the label and combo
     * visibility in step with whether any items exist.
     */
    private void registerInterestHandler() {
        interestsCheckComboBox.setConverter(new InterestConverter());
        dataProviderManager.registerHandler(ConfigurationProvider.class, data -> {
            List<LoanerInterest> interests = getInterests(data.get(ConfigurationConstants.loanerAllowedInterests).getConfigurationValue());
            // Checks are cleared before the items are replaced, so no checked entry survives for
            // an interest that is no longer offered.
            interestsCheckComboBox.getCheckModel().clearChecks();
            interestsCheckComboBox.getItems().setAll(interests);
        });
        interestsCheckComboBox.getItems().addListener((ListChangeListener<LoanerInterest>) change -> setInterestsVisibility());
        // Called once directly because the list listener only reacts to later changes; this brings
        // the controls into the state that matches the current item list.
        setInterestsVisibility();
    }

    /**
     * Because managed is bound to visible in addInterestsControls, hiding the label and combo also
     * removes them from layout, leaving no empty gap.
     */
    private void setInterestsVisibility() {
        if (interestsCheckComboBox.getItems().isEmpty()) {
            interestsCheckComboBox.setVisible(false);
            interestsLabel.setVisible(false);
        } else {
            interestsCheckComboBox.setVisible(true);
            interestsLabel.setVisible(true);
        }
    }

    /**
     * Parses the configured string with the configuration key's own type handler and copies each
     * parsed entry's name and display name into a LoanerInterest, keeping the parsed order.
     */
    private List<LoanerInterest> getInterests(String interestsAsString) {
        return ConfigurationConstants.loanerAllowedInterests.getTypeHandler().
                convertToType(interestsAsString)
                .stream().
                map(interest -> new LoanerInterest(interest.getName(), interest.getDisplayName()))
                .collect(Collectors.toList());
    }

    @Override
    protected ValidationBinder<PersonLoanerEntity> createValidator() {
        ValidationBinder<PersonLoanerEntity> validator = new BeanValidator<>(PersonLoanerEntity.class);

        validator.bind(Handlers.defaultErrorHandler(nameTextField), LoanerEntity::getName);
        validator.bind(Handlers.defaultErrorHandler(identifierTextField.getControl().getTextField()), PersonLoanerEntity::getPersonIdentifier);
        validator.bind(Handlers.defaultErrorHandler(birthdayDatePicker), PersonLoanerEntity::getDateOfBirth);

        // You cannot select a birthday in the future
        birthdayDatePicker.setMaxSelectableDate(CiceroDateTime.today());

        return validator;
    }

    @Override
    protected Mapper<PersonLoanerEntity> doCreateMapper(PersonLoanerEntity loaner) {
        Mapper<PersonLoanerEntity> mapper = new Mapper<>(loaner);

        mapper.change(nameTextField.textProperty(), loaner::setName, loaner::getName);
        mapper.change(identifierTextField.getControl().getTextField().textProperty(), value ->
                setPersonId(loaner, value), loaner::getPersonId);
        mapper.change(birthdayDatePicker.valueProperty(), loaner::setDateOfBirth, loaner::getDateOfBirth);
        mapper.change(gender.selectedItemProperty(), loaner::setGender, loaner::getGender);
        mapper.change(nationalPatronRegistryConsent.selectedProperty(),
                consent -> loaner.setLoanerConsent(LoanerConsentType.SYNC_WITH_NATIONAL_REGISTRY, consent),
                () -> loaner.getLoanerConsent(LoanerConsentType.SYNC_WITH_NATIONAL_REGISTRY));

        // The guardian visibility checkbox is mapped only when the feature flag was already true
        // at the moment this mapper is created.
        Optional.of(guardianVisibilityEnabled)
                .filter(Boolean::booleanValue)
                .ifPresent(val ->
                        mapper.change(guardianVisibilityCheckBox.selectedProperty(), loaner::setGuardianVisibility, loaner::getGuardianVisibility)
                );
        // Checked items are written back as a list of interest names. The getter instead rebuilds
        // the checked items from the loaner's stored names, limited to the current items. For
        // example, stored ["a","b"] with items a and c checks only a, and "b" is not shown.
        mapper.change(interestsCheckComboBox.getCheckModel().getCheckedItems(),
                v -> loaner.setLoanerInterests(new ArrayList<>(v).stream().map(LoanerInterest::getName).collect(Collectors.toList())),
                () -> new ArrayList<>(getLoanerInterests(loaner, interestsCheckComboBox.getItems())));

        return mapper;
    }

    /**
     * A loaner without an identifier first gets one whose type has the same constant name as the
     * configured national identification number type; valueOf throws IllegalArgumentException when
     * no such name exists. Blank text, such as "   ", is stored as null.
     */
    private void setPersonId(PersonLoanerEntity loaner, String personId) {
        if (loaner.getPersonIdentifier() == null) {
            NationalIdentificationNumberType nationalIdentificationNumberType = configurationFacade.getValue(LoanerConfigurationKeys.nationalIdentificationNumberType);
            loaner.setPersonIdentifier(new PersonIdentifier(PersonLoanerIdentifierType.valueOf(nationalIdentificationNumberType.name()), null));
        }
        loaner.setPersonId(StringUtils.isBlank(personId) ? null : personId);
    }

    /**
     * Shows or hides the guardian checkbox and shifts every inherited bottom-grid row from 4
     * upward down by one when it is shown, because the checkbox occupies row 4. For example, with
     * true, radioGroupContainer moves to row 5 and telephoneNumbersVbox to row 12.
     */
    public void updateOffsets(boolean guardianVisibilityCheckBoxVisible) {
        guardianVisibilityCheckBox.setVisible(guardianVisibilityCheckBoxVisible);

        int offset = 0;
        if (guardianVisibilityCheckBoxVisible) {
            offset += 1;
        }

        GridPane.setRowIndex(radioGroupContainer, 4 + offset);
        GridPane.setRowIndex(loanerIdentifiersContainerVbox, 5 + offset);
        GridPane.setRowIndex(addressCountryLabel, 5 + offset);
        GridPane.setRowIndex(addressCountry, 5 + offset);
        GridPane.setRowIndex(secondaryAddressCountryLabel, 5 + offset);
        GridPane.setRowIndex(secondaryAddressCountry, 5 + offset);

        GridPane.setRowIndex(coNameLabel, 6 + offset);
        GridPane.setRowIndex(coNameTextField, 6 + offset);
        GridPane.setRowIndex(secondaryCoNameLabel, 6 + offset);
        GridPane.setRowIndex(secondaryCoNameTextField, 6 + offset);

        GridPane.setRowIndex(addressStreetLabel, 7 + offset);
        GridPane.setRowIndex(addressStreetTextField, 7 + offset);
        GridPane.setRowIndex(secondaryAddressStreetTextField, 7 + offset);
        GridPane.setRowIndex(secondaryAddressStreetLabel, 7 + offset);

        GridPane.setRowIndex(zipCodeAndCitylabel, 8 + offset);
        GridPane.setRowIndex(zipCodeAndCity, 8 + offset);
        GridPane.setRowIndex(secondaryZipCodeAndCityLabel, 8 + offset);
        GridPane.setRowIndex(secondaryZipCodeAndCity, 8 + offset);

        GridPane.setRowIndex(addressDistrictLabel, 9 + offset);
        GridPane.setRowIndex(addressDistrictTextField, 9 + offset);
        GridPane.setRowIndex(secondaryAddressDistrictTextField, 9 + offset);
        GridPane.setRowIndex(addressSubDistrictLabel, 10 + offset);
        GridPane.setRowIndex(addressSubDistrictTextField, 10 + offset);
        GridPane.setRowIndex(secondaryAddressSubDistrictTextField, 10 + offset);

        GridPane.setRowIndex(telephoneNumbersVbox, 11 + offset);
        // The loaner group selector spans rows starting from its own position, so its span grows
        // by the same offset to still reach the shifted rows.
        GridPane.setRowSpan(selectLoanerGroup, 4 + offset);

        GridPane.setRowIndex(branchComboBox, 4 + offset);
        GridPane.setRowIndex(municipalityNoComboBox, 5 + offset);
        GridPane.setRowIndex(preferredLanguageComboBox, 6 + offset);
        // loanerIdentifiersContainerVbox was already positioned above; this later call sets its
        // final row.
        GridPane.setRowIndex(loanerIdentifiersContainerVbox, 11 + offset);
    }

    /**
     * Collects the loaner's stored interest strings into a set and keeps only the offered
     * interests whose name is in it. The result follows the order of the offered list, and
     * duplicate stored names collapse.
     */
    private List<LoanerInterest> getLoanerInterests(PersonLoanerEntity loanerEntity, List<LoanerInterest> interests) {
        Set<String> loanerInterests = loanerEntity.getLoanerInterests().stream().map(LoanerInterestsEntity::getInterest).collect(Collectors.toSet());
        return interests.stream().filter(interest -> loanerInterests.contains(interest.getName())).collect(Collectors.toList());
    }

    @Override
    protected String getLoanerTypeLabelText() {
        // The loaner-type label text comes from this translation key for the person variant.
        return Translations.translate("desk.loanerview.label.loanerType.PERSON");
    }

    /**
     * Exposed so code outside this pane can read or bind the guardian dirty flag.
     */
    public BooleanProperty getGuardianDirtyProperty() {
        return guardianDirtyProperty;
    }

    /**
     * The guardian button gets no text here; callers set it through this property.
     */
    public StringProperty getGuardianButtonTextProperty() {
        return guardianButton.textProperty();
    }

    /**
     * Reflects the configuration value read at the last bottom-grid visibility callback, or false
     * before one has run.
     */
    public boolean isGuardianVisibilityEnabled() {
        return guardianVisibilityEnabled;
    }

    /**
     * Reads the identifier type once and captures it in the lookup callback, so later
     * configuration changes are not seen there. A new loaner of the Norwegian type whose lookup
     * returns INVALID or INACTIVE_DEAD gets an error message and no fields filled. Every other
     * result overwrites the form fields, block state and groups.
     */
    private void initializeIdentifierLabelControlTextField() {
        NationalIdentificationNumberType nationalIdentificationNumberType = configurationFacade.getValue(LoanerConfigurationKeys.nationalIdentificationNumberType);

        identifierTextField = addLabelControlIdentifierField(new LabelControlFetchCprInformation());
        FetchCprInformationControl fetchCprInformationControl = identifierTextField.getControl();
        fetchCprInformationControl.setConsumerForCprInformationFetched(cprInformation -> {
            if (nationalIdentificationNumberType == NationalIdentificationNumberType.NORWEGIAN && isNewLoaner()
                    && (cprInformation.getStatusCode() == PersonLoanerStatusCode.INVALID
                    || cprInformation.getStatusCode() == PersonLoanerStatusCode.INACTIVE_DEAD)) {
                messageService.showErrorMessage(
                        Translations.translate("cpr.lookupfailed.title"),
                        Translations.translate("cpr.lookupfailed.invalid.status"));
                return;
            }

            nameTextField.setText(cprInformation.getName());
            addressStreetTextField.setText(cprInformation.getAddressStreet());
            zipCodeTextField.setText(cprInformation.getAddressZipcode());
            addressCountry.setSelectedItem(cprInformation.getAddressCountry());
            addressCityTextField.setText(cprInformation.getAddressCity());
            birthdayDatePicker.setValue(cprInformation.getBirthday());
            // Gender is only overwritten when the lookup supplies one, so an existing selection
            // survives a lookup without gender, whereas the other fields are set even to null.
            if (cprInformation.getGender() != null) {
                gender.setSelectedItem(cprInformation.getGender());
            }
            coNameTextField.setText(cprInformation.getCoName());
            // Selects the municipality item whose id equals the lookup's municipality id.
            municipalityNoComboBox.setValue(municipalityNoComboBox.findBy(cprInformation::getMunicipalityId, MunicipalityEntity::getId));
            addressDistrictTextField.setText(cprInformation.getAddressDistrict());
            addressSubDistrictTextField.setText(cprInformation.getAddressSubDistrict());

            setBlockedWithReason(cprInformation);
            setLoanerGroups(cprInformation);
            ((PersonLoanerEntity) presenter.getLoaner()).setNameAndAddressProtection(cprInformation.getNameAndAddressProtection());

        });

        // Keeps the inherited filled-and-valid flag in step with the lookup control's own validity
        // flag.
        filledAndValidIdentifierProperty.bind(fetchCprInformationControl.validCprNumberProperty());
    }

    /**
     * Edits the group list in place: groups equal to an entry in the lookup's removal list are
     * dropped, then the lookup's additions are appended at the end in the lookup's order.
     */
    private void setLoanerGroups(PersonLoanerInformationDTO cprInformation) {
        ObservableList<LoanerGroupEntity> existingGroups = selectLoanerGroupController.getListView().getItems();
        existingGroups.setAll(existingGroups.stream()
                .filter(group -> !cprInformation.getPatronGroupsToRemove().contains(group)).collect(Collectors.toList()));
        existingGroups.addAll(cprInformation.getPatronGroupsToAdd());
    }

    /**
     * The three checks run in order and later ones overwrite earlier ones. INACTIVE_DEAD blocks as
     * deceased from today, but a true blocked-by-front flag then replaces the reason with extended
     * exclusion. INVALID or a true flag blocks with extended exclusion. A false flag clears the
     * date and reason only when the loaner's stored reason is one of those two; a null flag
     * triggers neither of the flag-based branches.
     */
    private void setBlockedWithReason(PersonLoanerInformationDTO cprInformation) {
        if (cprInformation.getStatusCode() == PersonLoanerStatusCode.INACTIVE_DEAD) {
            blockDateDatePicker.setValue(CiceroDateTime.today());
            blockReasonComboBox.valueProperty().setValue(blockReasonComboBox
                    .findBy(CiceroBlockReasonEnum.DECEASED::value, LocalizedData::getKey));
        }
        if (cprInformation.getStatusCode() == PersonLoanerStatusCode.INVALID || Boolean.TRUE.equals(cprInformation.isBlockedByFront())) {
            blockDateDatePicker.setValue(CiceroDateTime.today());
            blockReasonComboBox.valueProperty().setValue(blockReasonComboBox
                    .findBy(CiceroBlockReasonEnum.EXTENDED_EXCLUSION::value, LocalizedData::getKey));
        }
        if (Boolean.FALSE.equals(cprInformation.isBlockedByFront())
                && (CiceroBlockReasonEnum.EXTENDED_EXCLUSION.value().equals(presenter.getLoaner().getBlockedReason())
                || CiceroBlockReasonEnum.DECEASED.value().equals(presenter.getLoaner().getBlockedReason()))) {
            blockDateDatePicker.setValue(null);
            blockReasonComboBox.valueProperty().setValue(null);
        }
    }

    private boolean isNewLoaner() {
        // Decides whether the Norwegian status check in the lookup callback applies.
        return presenter.getLoaner().isNew();
    }

    /**
     * The combo is fixed at 260 pixels wide, and both it and its label take part in layout only
     * while visible. The label is translated here and passed in as a custom label instead of using
     * the base class's default.
     */
    private void addInterestsControls(Column column) {
        BorderPane pane = new BorderPane();
        interestsCheckComboBox = new CheckComboBox<>();
        interestsCheckComboBox.setMinWidth(260);
        interestsCheckComboBox.setMaxWidth(260);
        interestsCheckComboBox.managedProperty().bind(interestsCheckComboBox.visibleProperty());
        interestsLabel = new Label(Translations.translate("desk.loanerview.label.Interests"));
        interestsLabel.managedProperty().bind(interestsLabel.visibleProperty());
        pane.setRight(interestsCheckComboBox);
        addFieldWithCustomLabel(pane, interestsLabel, "Interests", column, 7, 1);
    }

    /**
     * The date picker is wrapped in a pane to hold it at the left edge of the field cell in row 1.
     */
    private void addBirthDateControls(Column column) {
        BorderPane pane = new BorderPane();
        birthdayDatePicker = new CustomDatePicker();
        pane.setLeft(birthdayDatePicker);
        addField(pane, "DateOfBirth", column, 1);
    }

    /**
     * Offers every Gender constant with no empty entry and starts with nothing selected. The
     * converter builds translation keys from the enum class and the given key prefix.
     */
    private void addGenderControls(Column column) {
        BorderPane pane = new BorderPane();
        gender = new CiceroComboBox<>();
        gender.setConverter(new EnumConverter<>(Gender.class, new SimpleStringProperty("com.lorrovik.dl.loanerregistry.domain.Gender.")));
        gender.setItems(FXCollections.observableArrayList(Gender.class.getEnumConstants()));
        gender.setSelectedItem(null);
        gender.setAddEmptyValue(false);

        gender.setMinWidth(115);
        pane.setLeft(gender);
        addField(pane, "Gender", column, 2);
    }

    /**
     * Clicks are forwarded to the presenter. The button itself, not the pane, is added under the
     * "Empty" label key in row 3, and its text is set from outside through
     * getGuardianButtonTextProperty.
     */
    private void addGuardianButton(Column column) {
        BorderPane pane = new BorderPane();
        guardianButton = new Button();
        guardianButton.setOnAction((actionEvent) -> onModifyGuardian());
        guardianButton.setAlignment(Pos.CENTER_RIGHT);
        pane.setLeft(guardianButton);
        addField(guardianButton, "Empty", column, 3);
    }

    /**
     * Puts the checkbox in row 4, one column to the right of the given column's index. It is
     * inserted into bottomGrid's children just after the current tab-order position, and the
     * counter is advanced by 2 to keep focus order consistent. Row constraint 4 is replaced by one
     * with a 40 pixel minimum height; remove(4) requires at least five existing constraints.
     */
    private void addGuardianVisibilityCheckBoxControls(Column column) {
        BorderPane pane = new BorderPane();
        guardianVisibilityCheckBox = new CheckBox();

        guardianVisibilityCheckBox.setText(Translations.translate("desk.loanerview.label.GuardianVisibility"));
        guardianVisibilityCheckBox.setWrapText(true);
        guardianVisibilityCheckBox.setAlignment(Pos.TOP_CENTER);
        guardianVisibilityCheckBox.setTextAlignment(TextAlignment.LEFT);
        guardianVisibilityCheckBox.setId("guardianVisibilityCheckBox");

        GridPane.setColumnIndex(guardianVisibilityCheckBox, column.getGridPaneColumnIndex() + 1);
        GridPane.setColumnSpan(guardianVisibilityCheckBox, 1);
        GridPane.setRowIndex(guardianVisibilityCheckBox, 4);
        GridPane.setRowSpan(guardianVisibilityCheckBox, 1);

        pane.setLeft(guardianVisibilityCheckBox);
        bottomGrid.getChildren().add(getTabOrderCounter() + 1, guardianVisibilityCheckBox);
        setTabOrderCounter(getTabOrderCounter() + 2);

        bottomGrid.getRowConstraints().remove(4);
        RowConstraints rowConstraints = new RowConstraints();
        rowConstraints.setMinHeight(40);
        bottomGrid.getRowConstraints().add(4, rowConstraints);

        // The feature flag is read only when the bottom grid's view becomes visible; it then
        // drives the checkbox visibility and the row offsets for the whole grid.
        ApplicationLifeCycleManager.setOnViewVisible(bottomGrid, () -> {
            configurationFacade.getValue(ConfigurationConstants.nationalPatronRegistryIntegrationEnabled);
            guardianVisibilityEnabled = configurationFacade.getValue(ConfigurationConstants.loanerGuardianVisibility);
            guardianVisibilityCheckBox.setVisible(guardianVisibilityEnabled);
            updateOffsets(guardianVisibilityEnabled);
        });
    }

    /**
     * Only delegates; the presenter owns the guardian editing flow.
     */
    private void onModifyGuardian() {
        presenter.onModifyGuardian();
    }

    /**
     * Places the consent control in bottom-grid row 14, spanning three columns from column 0, with
     * the same tab-order insertion as the guardian checkbox. The identifier field must already
     * exist for the disable binding.
     */
    private void addNationalPatronRegistryConsentControl() {
        nationalPatronRegistryConsent = new LabelControlCheckBox();
        nationalPatronRegistryConsent.setLabelText(Translations.translate("desk.loanerview.label.NationalPatronRegistry.consent"));
        nationalPatronRegistryConsent.managedProperty().bind(nationalPatronRegistryConsent.visibleProperty());
        setupConsentCheckBoxVisibility();
        setupConsentCheckBoxDisableProperty();

        GridPane.setColumnIndex(nationalPatronRegistryConsent, 0);
        GridPane.setRowIndex(nationalPatronRegistryConsent, 14);
        GridPane.setColumnSpan(nationalPatronRegistryConsent, 3);
        GridPane.setRowSpan(nationalPatronRegistryConsent, 1);
        bottomGrid.getChildren().add(getTabOrderCounter() + 1, nationalPatronRegistryConsent);
        setTabOrderCounter(getTabOrderCounter() + 2);
    }

    /**
     * Visibility follows the national registry integration flag, read when the top grid's view
     * becomes visible; the managed binding means a hidden control takes no space.
     */
    private void setupConsentCheckBoxVisibility() {
        ApplicationLifeCycleManager.setOnViewVisible(topGrid, () -> {
            nationalPatronRegistryConsent.setVisible(configurationFacade.getValue(ConfigurationConstants.nationalPatronRegistryIntegrationEnabled));
        });
    }

    /**
     * Consent can only be given while an identifier is entered: the control is disabled while the
     * text is empty or null, and the listener unchecks it as soon as the text becomes empty.
     */
    private void setupConsentCheckBoxDisableProperty() {
        nationalPatronRegistryConsent.disableProperty()
                .bind(Bindings.isEmpty(identifierTextField.getControl().textFieldTextProperty()));

        identifierTextField.getControl().textFieldTextProperty().addListener((observable, oldValue, newValue) -> {
            if (StringUtils.isEmpty(newValue)) {
                nationalPatronRegistryConsent.setCheckBoxChecked(false);
            }
        });
    }

    /**
     * Lets outside code fill the birth date; the mapper then carries it to the entity like a typed
     * value.
     */
    public void updateLoanerBirthDate(LocalDate birthDate) {
        birthdayDatePicker.setValue(birthDate);
    }


}
