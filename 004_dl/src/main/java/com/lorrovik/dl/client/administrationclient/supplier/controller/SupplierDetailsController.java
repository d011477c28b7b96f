/*
 * Drives a supplier detail form shown in a sliding pane, where a user creates, views, updates and
 * deletes a supplier and the supplier's agreements. On initialize the controls are tied to two
 * shared models: SupplierModel for the supplier tab and SupplierAgreementModel for the agreement
 * editor. The wiring covers bidirectional bindings, one-way combo box listeners, validation
 * bindings, tab navigation hooks and handlers for the two delete tasks. The public create and view
 * methods load model state and open the pane. Button handlers run injected busy tasks whose
 * success callbacks update the list model, refresh data providers and show notifications, while
 * failures are turned into translated error dialogs. initialize must run before create or view,
 * because it sets nationalIdentificationNumberType and all the bindings those methods depend on.
 */
package com.lorrovik.dl.client.administrationclient.supplier.controller;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.textfields.NumericTextField;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SupplierAgreementProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SupplierInfoProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SupplierInfoWithAgreementProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SupplierProvider;
import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierAgreementModel;
import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierListModel;
import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierModel;
import com.lorrovik.dl.client.administrationclient.supplier.service.LocalizedDataService;
import com.lorrovik.dl.client.administrationclient.supplier.task.FetchAgreementsTask;
import com.lorrovik.dl.client.administrationclient.supplier.task.GetSupplierAgreementTask;
import com.lorrovik.dl.client.administrationclient.supplier.task.SaveAgreementTask;
import com.lorrovik.dl.client.administrationclient.supplier.task.SaveTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loanerregistry.api.LoanerConfigurationKeys;
import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.constraints.CompanyIdentifierValidator;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.rest.RestFBSValidationException;
import com.lorrovik.dl.supplier.domain.DeleteSupplierResultDTO;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierAgreementInfo;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.converter.EconomyAccountEntityConverter;
import com.lorrovik.dl.ui.controls.converter.LocalizedDataConverter;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;
import com.lorrovik.dl.ui.controls.tabpane.CustomTabPane;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

@LoadFxml("/fxml/supplier/SupplierDetailsView.fxml")
public class SupplierDetailsController implements Initializable, FbsComponent<GridPane> {

    /**
     * Translation key for the caption of every validation-style error dialog: client-side form
     * validation, duplicate CVR or EAN numbers reported by the server, and rejected agreement
     * saves.
     */
    public static final String VALIDATION_ERROR_CAPTION_KEY = "validationErrorCaption";
    /**
     * Translation key for the caption of agreement-deletion and entity-lookup errors raised
     * through onTaskFailed.
     */
    public static final String DELETE_ERROR_MESSAGE_KEY = "administration.supplierAgreement.delete.title";

    @FXML
    private GridPane root;

    @FXML
    private Label title;

    @FXML
    private CustomTabPane tabPane;

    @FXML
    private CustomTab supplierTab;

    /**
     * Disabled while a new supplier is being created and enabled again by view, so agreements can
     * only be managed for a supplier that has already been loaded or saved.
     */
    @FXML
    private CustomTab agreementsTab;

    @FXML
    private FilterComboBox<LocalizedData> supplierTypeComboBox;

    /**
     * Its prompt text and validation both depend on the configured national identification number
     * type, which is read in initCVRValidationProperties.
     */
    @FXML
    private TextField cvrTextField;

    @FXML
    private TextField foreignSupplierIdTextField;

    @FXML
    private TextField eanTextField;

    @FXML
    private TextField supplierNameTextField;

    @FXML
    private TextField supplierCodeTextField;

    @FXML
    private TextField streetTextField;

    @FXML
    private TextField zipTextField;

    @FXML
    private TextField cityTextField;

    @FXML
    private TextField countryTextField;

    @FXML
    private TextField languageTextField;

    @FXML
    private TextField websiteTextField;

    @FXML
    private TextField emailTextField;

    /**
     * Validated together with editXWebServiceTextField through the entity's hasAtMostOneOrder
     * rule, besides its own order e-mail constraints.
     */
    @FXML
    private TextField editXEmailTextField;

    @FXML
    private CheckBox sendOrder;

    @FXML
    private TextField editXWebServiceTextField;

    @FXML
    private TextField priceWebServiceTextField;

    @FXML
    private TextField phoneNumberTextField;

    @FXML
    private TextField faxNumberTextField;

    /**
     * Read-only unless the agreement form is valid and has a contact e-mail; a listener in
     * initDatabindings unticks it whenever it becomes read-only.
     */
    @FXML
    private LabelControlCheckBox notifyContactPerson;

    @FXML
    private Label revisionLabel;

    @FXML
    private Label creationTimeLabel;

    @FXML
    private Label creationTimeValueLabel;

    @FXML
    private Label modifiedTimeLabel;

    @FXML
    private Label modifiedTimeValueLabel;

    @FXML
    private Button cancelCreationButton;

    @FXML
    private Button createButton;

    @FXML
    private Button cancelUpdateButton;

    @FXML
    private Button updateButton;

    @FXML
    private Button editButton;

    @FXML
    private HBox createButtonsPane;

    @FXML
    private HBox editButtonsPane;

    @FXML
    private HBox viewButtonsPane;

    /**
     * Rows come from supplierModel's agreement collection, and its selected row is pushed into
     * supplierModel's selected-agreement property.
     */
    @FXML
    private CustomTableView<SupplierAgreementInfo> tblSupplierAgreements;

    /**
     * Its visibility is bound both ways to supplierAgreementModel's editing flag, so showing or
     * hiding the pane and toggling the flag stay in step.
     */
    @FXML
    private GridPane editAgreementGridPane;

    @FXML
    private Button createAgreementButton;

    @FXML
    private Button deleteAgreementButton;

    @FXML
    private Button saveAgreementButton;

    @FXML
    private HBox cancelOrSaveAgreementButtonsPane;

    @FXML
    private TextField customerNumberTextField;

    @FXML
    private TextField descriptionTextField;

    /**
     * Its items property is the source of supplierAgreementModel's default account list, and its
     * selection is copied one way into the model's default account.
     */
    @FXML
    private CiceroComboBox<EconomyAccountEntity> defaultAccountComboBox;

    @FXML
    private NumericTextField discountPercentTextField;

    @FXML
    private NumericTextField reminderPeriodeTextField;

    @FXML
    private NumericTextField agreedDeliveryTimeTextField;

    @FXML
    private FilterComboBox<LocalizedData> materialTypeComboBox;

    @FXML
    private NumericTextField daysToFirstReminderTextField;

    @FXML
    private NumericTextField maxNumberOfRemindersTextField;

    @FXML
    private TextField billingStreetTextField;

    @FXML
    private TextField billingZipTextField;

    @FXML
    private TextField billingCityTextField;

    @FXML
    private TextField billingCountryTextField;

    @FXML
    private TextField contactNameTextField;

    @FXML
    private TextField contactEmailTextField;

    @FXML
    private TextField contactPhoneNumberTextField;

    @FXML
    private TextField contactFaxNumberTextField;

    @FXML
    private TextArea notesTextArea;

    @FXML
    private TextArea supplierNotesTextArea;

    @FXML
    private TextField deliveryStreetTextField;

    @FXML
    private TextField deliveryZipTextField;

    @FXML
    private TextField deliveryCityTextField;

    @FXML
    private TextField deliveryCountryTextField;

    @FXML
    private Label agreementRevisionLabel;

    @FXML
    private Label agreementCreationTimeLabel;

    @FXML
    private Label agreementCreationTimeValueLabel;

    @FXML
    private Label agreementModifiedTimeLabel;

    @FXML
    private Label agreementModifiedTimeValueLabel;

    @Inject
    private User user;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private MessageService messageService;

    @Inject
    private SupplierModel supplierModel;

    @Inject
    private SupplierAgreementModel supplierAgreementModel;

    @Inject
    private SupplierListModel supplierListModel;

    @Inject
    private LocalizedDataService localizedDataService;

    @Inject
    private SaveTask saveTask;

    /**
     * Generic task whose execute, success and failure handlers are only attached in
     * initDeleteAgreementTask; until initialize has run it has nothing to do.
     */
    @Inject
    private IBusyTask<Void> deleteAgreementTask;

    /**
     * Wired in initDeleteSupplierTask; its result DTO tells which deletion outcome the server
     * reached.
     */
    @Inject
    private IBusyTask<DeleteSupplierResultDTO> deleteSuppliertTask;

    @Inject
    private SupplierResource supplierResource;

    /**
     * Run at the end of each view call to load the shown supplier's agreements.
     */
    @Inject
    private FetchAgreementsTask fetchAgreementsTask;

    @Inject
    private GetSupplierAgreementTask getSupplierAgreementTask;

    @Inject
    private SaveAgreementTask saveAgreementTask;

    @Inject
    private DataProviderManager dataProviderManager;

    @Inject
    private ConfigurationFacade configurationFacade;

    /**
     * Null until initCVRValidationProperties reads it from configuration; every CVR check passes
     * it to CompanyIdentifierValidator.
     */
    private NationalIdentificationNumberType nationalIdentificationNumberType;

    /**
     * The order matters: combo box items are set before the selection listeners that copy into the
     * models, and the CVR configuration is read before initValidators.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initSupplierType();

        initButtonVisibility();
        initDatabindings();

        initDefaultAccountList();
        initSupplierAgreementBindings();
        initMaterialType();
        initEditSupplierAgreementBindings();
        initTabSelectionHandling();

        // Must run before initValidators, because initValidators calls getErrorMessageForCVRField
        // right away, and that method passes nationalIdentificationNumberType to the validator.
        initCVRValidationProperties();

        initValidators();
        initDeleteAgreementTask();
        initDeleteSupplierTask();
    }

    private void initCVRValidationProperties() {
        // The prompt key is built from the required identifier length; for example, a required
        // length of 8 yields the key "promptext.8.ciffers".
        nationalIdentificationNumberType = configurationFacade.getValue(LoanerConfigurationKeys.nationalIdentificationNumberType);
        cvrTextField.setPromptText(Translations.translate("promptext." + CompanyIdentifierValidator.requiredLength(nationalIdentificationNumberType) + ".ciffers"));
    }

    @Override
    public GridPane getRoot() {
        return root;
    }

    /**
     * Binds the model's default account list one way to the combo box's items property, so the
     * model always sees whatever list the combo box currently holds. view calls this again, and
     * binding an already bound JavaFX property replaces the earlier binding.
     */
    private void initDefaultAccountList() {
        defaultAccountComboBox.setConverter(new EconomyAccountEntityConverter());
        supplierAgreementModel.defaultAccountListProperty().bind(defaultAccountComboBox.itemsProperty());
    }

    private void initValidators() {
        // SUPPLIER VALIDATION BINDINGS
        ValidationBinder<SupplierEntity> supplierEntityValidator = supplierModel.getValidator();
        // Each bind pairs a control's default error handler with an entity getter, so constraint
        // violations reported for that member are shown on that control.
        supplierEntityValidator.bind(Handlers.defaultErrorHandler(supplierNameTextField), SupplierEntity::getName)
                .bind(Handlers.defaultErrorHandler(supplierTypeComboBox), SupplierEntity::getSupplierType)
                .bind(Handlers.defaultErrorHandler(foreignSupplierIdTextField), SupplierEntity::getForeignSupplierId)
                .bind(Handlers.defaultErrorHandler(eanTextField), SupplierEntity::getEan)
                .bind(Handlers.defaultErrorHandler(streetTextField), SupplierEntity::getAddressStreet)
                .bind(Handlers.defaultErrorHandler(zipTextField), SupplierEntity::getAddressZip)
                .bind(Handlers.defaultErrorHandler(cityTextField), SupplierEntity::getAddressCity)
                .bind(Handlers.defaultErrorHandler(countryTextField), SupplierEntity::getAddressCountry)
                .bind(Handlers.defaultErrorHandler(languageTextField), SupplierEntity::getLanguage)
                .bind(Handlers.defaultErrorHandler(websiteTextField), SupplierEntity::getWebPage)
                .bind(Handlers.defaultErrorHandler(emailTextField), SupplierEntity::getContactEmail)
                .bind(Handlers.defaultErrorHandler(phoneNumberTextField), SupplierEntity::getContactPhoneNumber)
                .bind(Handlers.defaultErrorHandler(faxNumberTextField), SupplierEntity::getContactFaxNumber)
                .bind(Handlers.defaultErrorHandler(sendOrder), SupplierEntity::isSendOrder)
                .bind(Handlers.defaultErrorHandler(editXEmailTextField), entity -> {
                    // This lambda calls two getters and discards their results, in contrast to the
                    // single method references above. It points the edit-X e-mail field at both
                    // the order e-mail member and the hasAtMostOneOrder rule.
                    entity.getOrderEmail();
                    entity.hasAtMostOneOrder();
                })
                .bind(Handlers.defaultErrorHandler(editXWebServiceTextField), entity -> {
                    // The same hasAtMostOneOrder rule is also tied to the web-service field, so
                    // the shared one-order check can be reported on both order fields.
                    entity.getOrderWebservice();
                    entity.hasAtMostOneOrder();
                })
                .bind(Handlers.defaultErrorHandler(priceWebServiceTextField), SupplierEntity::getPriceWebService);

        // The predicate is re-evaluated whenever either ID field's text changes. The message
        // argument is a String computed once, here, at bind time, so it does not follow later
        // edits by itself.
        supplierEntityValidator.bindCustomValidation(Handlers.defaultErrorHandler(cvrTextField), this::isCVRFieldValid,
                getErrorMessageForCVRField(),
                Arrays.asList(cvrTextField.textProperty(), foreignSupplierIdTextField.textProperty()));

        // Because the bound message is a snapshot, each CVR edit recomputes the text and pushes it
        // straight to the CVR field's handler. When nothing is wrong the list holds one empty
        // string.
        cvrTextField.textProperty().addListener((observable, oldValue, newValue)
                -> Handlers.defaultErrorHandler(cvrTextField).accept(Collections.singletonList(getErrorMessageForCVRField())));

        // A foreign ID edit can change the CVR message too, because the at-least-one-ID rule spans
        // both fields; for example, filling the foreign ID while the CVR is blank clears that part
        // of the message.
        foreignSupplierIdTextField.textProperty().addListener((observable, oldValue, newValue)
                -> Handlers.defaultErrorHandler(cvrTextField).accept(Collections.singletonList(getErrorMessageForCVRField())));

        // The foreign ID field counts as valid whenever either ID field is non-blank; its own
        // format is checked only by the entity binding above.
        supplierEntityValidator.bindCustomValidation(Handlers.defaultErrorHandler(foreignSupplierIdTextField),
                this::hasAtLeastOneCompanyId, getForeignSupplierIdFieldErrorMessage(),
                Arrays.asList(cvrTextField.textProperty(), foreignSupplierIdTextField.textProperty()));

        // Same snapshot problem as for the CVR field: both text listeners recompute the foreign ID
        // message so it follows the current pair of values.
        cvrTextField.textProperty().addListener((observable, oldValue, newValue)
                -> Handlers.defaultErrorHandler(foreignSupplierIdTextField).accept(Collections.singletonList(getForeignSupplierIdFieldErrorMessage())));

        foreignSupplierIdTextField.textProperty().addListener((observable, oldValue, newValue)
                -> Handlers.defaultErrorHandler(foreignSupplierIdTextField).accept(Collections.singletonList(getForeignSupplierIdFieldErrorMessage())));

        // SUPPLIER AGREEMENT VALIDATION BINDINGS
        ValidationBinder<SupplierAgreementEntity> supplierAgreementEntityValidationBinder = supplierAgreementModel.getValidator();
        // The supplier code field sits in the supplier form's control set but is validated here
        // against the agreement entity's code, matching its binding to supplierAgreementModel.
        supplierAgreementEntityValidationBinder.bind(Handlers.defaultErrorHandler(customerNumberTextField), SupplierAgreementEntity::getCustomerNumber)
                .bind(Handlers.defaultErrorHandler(descriptionTextField), SupplierAgreementEntity::getDescription)
                .bind(Handlers.defaultErrorHandler(discountPercentTextField), SupplierAgreementEntity::getDiscountPercentage)
                .bind(Handlers.defaultErrorHandler(reminderPeriodeTextField), SupplierAgreementEntity::getReminderPeriodeInDays)
                .bind(Handlers.defaultErrorHandler(agreedDeliveryTimeTextField), SupplierAgreementEntity::getAgreedDeliveryTimeInDays)
                .bind(Handlers.defaultErrorHandler(daysToFirstReminderTextField), SupplierAgreementEntity::getDaysToFirstReminder)
                .bind(Handlers.defaultErrorHandler(maxNumberOfRemindersTextField), SupplierAgreementEntity::getMaxNumberOfReminders)
                .bind(Handlers.defaultErrorHandler(supplierCodeTextField), SupplierAgreementEntity::getSupplierAgreementCode)
                .bind(Handlers.defaultErrorHandler(billingStreetTextField), SupplierAgreementEntity::getBillingAddressStreet)
                .bind(Handlers.defaultErrorHandler(billingZipTextField), SupplierAgreementEntity::getBillingAddressZip)
                .bind(Handlers.defaultErrorHandler(billingCityTextField), SupplierAgreementEntity::getBillingAddressCity)
                .bind(Handlers.defaultErrorHandler(billingCountryTextField), SupplierAgreementEntity::getBillingAddressCountry)
                .bind(Handlers.defaultErrorHandler(contactNameTextField), SupplierAgreementEntity::getContactPersonName)
                .bind(Handlers.defaultErrorHandler(contactEmailTextField), SupplierAgreementEntity::getContactPersonEmail)
                .bind(Handlers.defaultErrorHandler(contactPhoneNumberTextField), SupplierAgreementEntity::getContactPersonPhoneNumber)
                .bind(Handlers.defaultErrorHandler(contactFaxNumberTextField), SupplierAgreementEntity::getContactFaxNumber)
                .bind(Handlers.defaultErrorHandler(deliveryStreetTextField), SupplierAgreementEntity::getDeliveryAddressStreet)
                .bind(Handlers.defaultErrorHandler(deliveryZipTextField), SupplierAgreementEntity::getDeliveryAddressZip)
                .bind(Handlers.defaultErrorHandler(deliveryCityTextField), SupplierAgreementEntity::getDeliveryAddressCity)
                .bind(Handlers.defaultErrorHandler(deliveryCountryTextField), SupplierAgreementEntity::getDeliveryAddressCountry);
    }

    /**
     * Joins with newlines the at-least-one-ID message, when it applies, and every message
     * CompanyIdentifierValidator returns for the current CVR. With no messages the result is "".
     */
    private String getErrorMessageForCVRField() {
        String currentCVR = supplierModel.cvrProperty().get();
        Collection<String> errorMessages = new ArrayList<>();

        if (!hasAtLeastOneCompanyId()) {
            errorMessages.add(Translations.translate("administration.supplier.CVRnumber.atLeastOneCompanyIdValidationMessage"));
        }

        errorMessages.addAll(CompanyIdentifierValidator.validate(currentCVR, nationalIdentificationNumberType));

        return String.join("\n", errorMessages);
    }

    /**
     * Returns the at-least-one-ID text only when both ID fields are blank, and "" otherwise; for
     * example, a CVR with a foreign ID of "   " gives "".
     */
    private String getForeignSupplierIdFieldErrorMessage() {
        if (!hasAtLeastOneCompanyId()) {
            return Translations.translate("administration.supplier.CVRnumber.atLeastOneCompanyIdValidationMessage");
        }
        return "";
    }

    /**
     * Reads the model properties, which are bound to the text fields, so the check sees current
     * input. Blank means null, empty or whitespace only: a CVR of "  " and an empty foreign ID
     * give false.
     */
    private boolean hasAtLeastOneCompanyId() {
        String currentCVR = supplierModel.cvrProperty().get();
        String currentForeignId = supplierModel.foreignSupplierIdProperty().get();
        return StringUtils.isNotBlank(currentCVR) || StringUtils.isNotBlank(currentForeignId);
    }

    /**
     * A blank CVR is accepted only if a foreign ID is present. For example, CVR "" with foreign ID
     * "A1" is valid, both blank is invalid, and any non-blank CVR is judged solely by
     * CompanyIdentifierValidator, whatever the foreign ID holds.
     */
    private Boolean isCVRFieldValid() {
        String currentCVR = supplierModel.cvrProperty().get();

        if (StringUtils.isBlank(currentCVR)) {
            return hasAtLeastOneCompanyId();
        }

        return CompanyIdentifierValidator.isValid(currentCVR, nationalIdentificationNumberType);
    }

    /**
     * Bidirectional, so code that shows or hides the agreement editor pane also writes the model's
     * editing flag, and the model can open or close the editor by setting the flag.
     */
    private void initEditSupplierAgreementBindings() {
        editAgreementGridPane.visibleProperty().bindBidirectional(supplierAgreementModel.isEditingProperty());
    }

    /**
     * The create and edit button groups follow the model's mode flags in both directions;
     * viewButtonsPane and editButton are not bound here.
     */
    private void initButtonVisibility() {
        createButtonsPane.visibleProperty().bindBidirectional(supplierModel.inCreateModeProperty());
        createButton.visibleProperty().bindBidirectional(supplierModel.inCreateModeProperty());
        cancelCreationButton.visibleProperty().bindBidirectional(supplierModel.inCreateModeProperty());
        editButtonsPane.visibleProperty().bindBidirectional(supplierModel.inEditModeProperty());
        updateButton.visibleProperty().bindBidirectional(supplierModel.inEditModeProperty());
        cancelUpdateButton.visibleProperty().bindBidirectional(supplierModel.inEditModeProperty());
    }

    private void initDatabindings() {
        // The supplier type flows only from combo box to model through this listener; create and
        // view push the model value back into the combo box by hand.
        supplierTypeComboBox.getSelectionModel().selectedItemProperty()
                .addListener((observable, oldValue, newValue) -> supplierModel.supplierTypeProperty().setValue(newValue));
        cvrTextField.textProperty().bindBidirectional(supplierModel.cvrProperty());
        foreignSupplierIdTextField.textProperty().bindBidirectional(supplierModel.foreignSupplierIdProperty());
        eanTextField.textProperty().bindBidirectional(supplierModel.eanProperty());
        supplierNameTextField.textProperty().bindBidirectional(supplierModel.supplierNameProperty());
        streetTextField.textProperty().bindBidirectional(supplierModel.streetProperty());
        zipTextField.textProperty().bindBidirectional(supplierModel.zipProperty());
        cityTextField.textProperty().bindBidirectional(supplierModel.cityProperty());
        countryTextField.textProperty().bindBidirectional(supplierModel.countryProperty());
        languageTextField.textProperty().bindBidirectional(supplierModel.languageProperty());
        websiteTextField.textProperty().bindBidirectional(supplierModel.websiteProperty());
        emailTextField.textProperty().bindBidirectional(supplierModel.emailProperty());
        editXEmailTextField.textProperty().bindBidirectional(supplierModel.orderEmailProperty());
        editXWebServiceTextField.textProperty().bindBidirectional(supplierModel.orderWebServiceProperty());
        priceWebServiceTextField.textProperty().bindBidirectional(supplierModel.priceWebServiceProperty());
        phoneNumberTextField.textProperty().bindBidirectional(supplierModel.phoneNumberPropertyProperty());
        faxNumberTextField.textProperty().bindBidirectional(supplierModel.faxNumberPropertyProperty());
        // The creation and modification timestamps are shown as model strings bound to the value
        // labels.
        creationTimeValueLabel.textProperty().bindBidirectional(supplierModel.creationTimeProperty());
        modifiedTimeValueLabel.textProperty().bindBidirectional(supplierModel.modificationTimeProperty());

        // The revision and timestamp labels are visible only when the model is not in create mode.
        revisionLabel.visibleProperty().bind(supplierModel.inCreateModeProperty().not());

        creationTimeLabel.visibleProperty().bind(supplierModel.inCreateModeProperty().not());
        creationTimeValueLabel.visibleProperty().bind(supplierModel.inCreateModeProperty().not());

        modifiedTimeLabel.visibleProperty().bind(supplierModel.inCreateModeProperty().not());
        modifiedTimeValueLabel.visibleProperty().bind(supplierModel.inCreateModeProperty().not());

        supplierNotesTextArea.textProperty().bindBidirectional(supplierModel.notesProperty());

        // Visible only while supplierAgreementModel is not in edit mode.
        notifyContactPerson.visibleProperty().bind(supplierAgreementModel.inEditModeProperty().not());
        sendOrder.setTooltip(new CustomTooltip(Translations.translate("administration.supplier.SendOrder")));
        sendOrder.selectedProperty().bindBidirectional(supplierModel.isSendOrderProperty());

        // The disabled-state tooltip is set up front because the readonly listener below reacts
        // only to changes and does not run for the initial value.
        Tooltip notifyCheckboxDisabledTooltip = new CustomTooltip(Translations.translate("administration.supplier.NotifyContactPerson.tooltip.disabled"));
        notifyContactPerson.setTooltip(notifyCheckboxDisabledTooltip);

        // True only when the agreement validator reports valid and the contact e-mail property is
        // non-empty; an empty e-mail therefore makes the checkbox read-only even on an otherwise
        // valid form.
        BooleanBinding valid = supplierAgreementModel.getValidator().isValidProperty()
                .and(supplierAgreementModel.contactPersonEmailProperty().isNotEmpty());
        notifyContactPerson.readonlyProperty().bind(valid.not());
        // On becoming read-only the checkbox is dimmed to 0.7, gets the explanatory tooltip and is
        // unchecked. The uncheck writes through the checkbox's bidirectional binding to the
        // model's notify flag. On becoming editable, opacity and tooltip are reset.
        notifyContactPerson.readonlyProperty().addListener((observable, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue)) {
                double opacity = 0.7;
                notifyContactPerson.setOpacity(opacity);
                notifyContactPerson.setTooltip(notifyCheckboxDisabledTooltip);
                notifyContactPerson.setCheckBoxChecked(false);
            } else {
                notifyContactPerson.setOpacity(1.0);
                notifyContactPerson.setTooltip(null);
            }
        });

        // Update is enabled only after a supplier edit and while the supplier validator reports
        // valid.
        updateButton.disableProperty().bind(supplierModel.hasBeenEditedProperty().not()
                .or(supplierModel.getValidator().isValidProperty().not()));

    }

    /**
     * Loads the supplier types once per initialize from the service and hands the same observable
     * list to the combo box and to the model.
     */
    private void initSupplierType() {
        supplierTypeComboBox.setConverter(new LocalizedDataConverter());
        Collection<LocalizedData> supplierTypeList = localizedDataService.getSupplierTypes();
        ObservableList<LocalizedData> supplierTypes = FXCollections.observableArrayList(supplierTypeList);
        supplierTypeComboBox.setItems(supplierTypes);
        supplierModel.addSupplierTypes(supplierTypes);
    }

    /**
     * Same pattern as initSupplierType, for the agreement's material types.
     */
    private void initMaterialType() {
        materialTypeComboBox.setConverter(new LocalizedDataConverter());
        Collection<LocalizedData> materialTypeList = localizedDataService.getMaterialTypes();
        ObservableList<LocalizedData> materialTypes = FXCollections.observableArrayList(materialTypeList);
        materialTypeComboBox.setItems(materialTypes);
        supplierAgreementModel.addMaterialTypes(materialTypes);
    }

    // Event Handling
    @FXML
    public void onSupplierAgreementInfoRowActivated(TableViewItemChangedEvent<SupplierAgreementInfo> event) {
        if (slidingPane.isVisible()) {
            onEditAgreement();
        }
    }

    @FXML
    public void onSupplierAgreementInfoRowSelected(TableViewItemChangedEvent<SupplierAgreementInfo> event) {
        if (slidingPane.isVisible()) {
            onEditAgreement();
        }
    }

    private void initSupplierAgreementBindings() {
        // The selected-agreement property is bound one way from the table, so clearing the table
        // selection also clears the model's selected agreement and, through it, the delete
        // button's enabled state.
        tblSupplierAgreements.showItems(supplierModel.getAgreementCollection());
        supplierModel.selectedSupplierAgreementProperty().bind(tblSupplierAgreements.getSelectionModel().selectedItemProperty());

        // Like the supplier type, material type and default account flow only from control to
        // model; onCreateAgreement and onEditAgreement push model values back into these combo
        // boxes.
        materialTypeComboBox.getSelectionModel().selectedItemProperty()
                .addListener((observable, oldValue, newValue) -> supplierAgreementModel.materialTypeProperty().setValue(newValue));

        defaultAccountComboBox.selectedItemProperty()
                .addListener((observable, oldValue, newValue) -> supplierAgreementModel.defaultAccountProperty().setValue(newValue));

        customerNumberTextField.textProperty().bindBidirectional(supplierAgreementModel.customerNumberProperty());
        descriptionTextField.textProperty().bindBidirectional(supplierAgreementModel.descriptionProperty());
        // The numeric fields bind their number property instead of their text, so the model
        // receives parsed numbers.
        discountPercentTextField.numberProperty().bindBidirectional(supplierAgreementModel.discountPercentageProperty());
        reminderPeriodeTextField.numberProperty().bindBidirectional(supplierAgreementModel.reminderPeriodeInDaysProperty());
        agreedDeliveryTimeTextField.numberProperty().bindBidirectional(supplierAgreementModel.agreedDeliveryTimeInDaysProperty());
        daysToFirstReminderTextField.numberProperty().bindBidirectional(supplierAgreementModel.daysToFirstReminderProperty());
        maxNumberOfRemindersTextField.numberProperty().bindBidirectional(supplierAgreementModel.maxNumberOfRemindersProperty());
        billingStreetTextField.textProperty().bindBidirectional(supplierAgreementModel.billingAddressStreetProperty());
        billingZipTextField.textProperty().bindBidirectional(supplierAgreementModel.billingAddressZipProperty());
        billingCityTextField.textProperty().bindBidirectional(supplierAgreementModel.billingAddressCityProperty());
        billingCountryTextField.textProperty().bindBidirectional(supplierAgreementModel.billingAddressCountryProperty());
        contactNameTextField.textProperty().bindBidirectional(supplierAgreementModel.contactPersonNameProperty());
        contactEmailTextField.textProperty().bindBidirectional(supplierAgreementModel.contactPersonEmailProperty());
        contactPhoneNumberTextField.textProperty().bindBidirectional(supplierAgreementModel.contactPersonPhoneNrProperty());
        contactFaxNumberTextField.textProperty().bindBidirectional(supplierAgreementModel.contactPersonFaxNrProperty());
        notesTextArea.textProperty().bindBidirectional(supplierAgreementModel.notesProperty());
        deliveryStreetTextField.textProperty().bindBidirectional(supplierAgreementModel.deliveryAddressStreetProperty());
        deliveryZipTextField.textProperty().bindBidirectional(supplierAgreementModel.deliveryAddressZipProperty());
        deliveryCityTextField.textProperty().bindBidirectional(supplierAgreementModel.deliveryAddressCityProperty());
        deliveryCountryTextField.textProperty().bindBidirectional(supplierAgreementModel.deliveryAddressCountryProperty());
        agreementCreationTimeValueLabel.textProperty().bindBidirectional(supplierAgreementModel.creationTimeProperty());
        agreementModifiedTimeValueLabel.textProperty().bindBidirectional(supplierAgreementModel.modificationTimeProperty());
        supplierCodeTextField.textProperty().bindBidirectional(supplierAgreementModel.supplierCodeProperty());
        notifyContactPerson.selectedProperty().bindBidirectional(supplierAgreementModel.notifyContactPersonProperty());

        // Revision and timestamp labels for an agreement are visible only while the agreement
        // model is in edit mode.
        agreementRevisionLabel.visibleProperty().bind(supplierAgreementModel.inEditModeProperty());

        agreementCreationTimeLabel.visibleProperty().bind(supplierAgreementModel.inEditModeProperty());
        agreementCreationTimeValueLabel.visibleProperty().bind(supplierAgreementModel.inEditModeProperty());

        agreementModifiedTimeLabel.visibleProperty().bind(supplierAgreementModel.inEditModeProperty());
        agreementModifiedTimeValueLabel.visibleProperty().bind(supplierAgreementModel.inEditModeProperty());

        // Saving an agreement requires both an edit and a valid agreement form.
        saveAgreementButton.disableProperty().bind(supplierAgreementModel.hasBeenEditedProperty().not()
                .or(supplierAgreementModel.getValidator().isValidProperty().not()));

        // Delete is enabled only while supplierModel reports a selected agreement, which comes
        // from the table selection.
        deleteAgreementButton.disableProperty().bind(supplierModel.isSupplierAgreementSelectedProperty().not());
    }

    /**
     * The tab pane calls these hooks when the user moves onto or away from a tab.
     */
    private void initTabSelectionHandling() {
        supplierTab.setOnNavigateToTab(this::onNavigateToSupplierTab);
        agreementsTab.setOnNavigateToTab(this::onNavigateToAgreementsTab);
        supplierTab.setOnNavigateFromTab(this::onNavigateFromSupplierTab);
        agreementsTab.setOnNavigateFromTab(this::onNavigateFromAgreementsTab);
    }

    /**
     * Entering the supplier tab only moves focus into the form.
     */
    private void onNavigateToSupplierTab() {
        applyFocus();
    }

    /**
     * Clearing the selection on entry means no agreement starts out selected or loaded into the
     * editor.
     */
    private void onNavigateToAgreementsTab() {
        tblSupplierAgreements.getSelectionModel().clearSelection();
    }

    /**
     * Leaving a tab discards that tab's unsaved changes through the owning model's cancel method.
     */
    private void onNavigateFromSupplierTab() {
        supplierModel.cancelSupplierChanges();
    }

    private void onNavigateFromAgreementsTab() {
        supplierAgreementModel.cancel();
    }

    //Button event handling methods
    @FXML
    private void onCreate() {
        onSave();
    }

    @FXML
    private void onUpdate() {
        onSave();
    }

    @FXML
    private void onDeleteSupplier() {
        // Deletion starts only after the user confirms; the task's handlers were attached in
        // initDeleteSupplierTask.
        if (messageService.ask(Translations.translate("administration.supplier.delete.confirmation.header"), Translations.translate("administration.supplier.delete.confirmation.content"))) {
            deleteSuppliertTask.run();
        }
    }

    @FXML
    private void onCancel() {
        slidingPane.tryHide();
    }

    @FXML
    private void onCreateAgreement() {
        // Returns without changes when the sliding pane does not allow the current edit to be
        // disregarded.
        if (!slidingPane.allowDisregardEdit()) {
            return;
        }
        // After the model is reset, its material type and default account are copied into the
        // combo boxes by hand, because those bindings run only from control to model. The table
        // selection is cleared so no existing agreement stays selected.
        supplierAgreementModel.createSupplierAgreement();
        materialTypeComboBox.getSelectionModel().select(supplierAgreementModel.materialTypeProperty().getValue());
        defaultAccountComboBox.setSelectedItem(supplierAgreementModel.defaultAccountProperty().getValue());
        tblSupplierAgreements.setFocusAndSelectItem(null);
        FxUtils.showNode(editAgreementGridPane);
    }

    @FXML
    private void onDeleteAgreement() {
        // Runs the delete task only after confirmation; its executor reads the agreement id from
        // supplierAgreementModel.
        if (messageService.ask(Translations.translate("administration.supplierAgreement.delete.confirmation.title"),
                Translations.translate("administration.supplierAgreement.delete.confirmation.text"))) {
            deleteAgreementTask.run();
        }
    }

    @FXML
    private void onSaveAgreement() {
        // On success the agreement's changed flag is cleared and the saved agreement is merged
        // into supplierModel. Providers that list agreements are refreshed. The last entry of the
        // agreement collection is then focused and selected; for example, with three entries,
        // index 2.
        saveAgreementTask.onSucceeded(agreement -> {
            supplierAgreementModel.clearHasChangedProperty();
            supplierModel.updateWith(agreement, localizedDataService.getMaterialTypes());
            messageService.showInformalNotification(Translations.translate("administration.supplierAgreement.supplierAgreementSavedMessage"));
            dataProviderManager.refreshData(SupplierAgreementProvider.class);
            dataProviderManager.refreshData(SupplierInfoWithAgreementProvider.class);
            tblSupplierAgreements.setFocusAndSelectItem(supplierModel.getAgreementCollection().get(supplierModel.getAgreementCollection().size() - 1));
        });

        // Failures go to saveSupplierAgreementFailed, which for notification-related errors can
        // offer to save again without notifying.
        saveAgreementTask.onFailed(exception -> saveSupplierAgreementFailed(exception, saveTask));
        saveAgreementTask.run();
    }

    private void onSave() {
        // Checks the supplier validator before any request and shows the generic validation dialog
        // instead of running the task.
        if (!supplierModel.getValidator().isValidProperty().getValue()) {
            messageService.showErrorMessage(Translations.translate(VALIDATION_ERROR_CAPTION_KEY), Translations.translate("validationErrorMessage"));
            return;
        }

        // After a save the list model gets the returned supplier. The private view reloads the
        // form without reopening the pane, which also enables the agreements tab and fetches
        // agreements. The three supplier providers are then refreshed.
        saveTask.onSucceeded((supplier) -> {
            supplierModel.hasBeenEditedProperty().setValue(Boolean.FALSE);
            supplierListModel.updateWith(supplier);
            view(supplier, false);
            messageService.showInformalNotification(Translations.translate("administration.supplier.supplierSavedMessage"));
            dataProviderManager.refreshData(SupplierInfoWithAgreementProvider.class);
            dataProviderManager.refreshData(SupplierInfoProvider.class);
            dataProviderManager.refreshData(SupplierProvider.class);
        });

        saveTask.onFailed(exception -> onTaskFailed(exception, saveTask));
        saveTask.run();
    }

    /**
     * Attaches the deletion call, the success handling and the shared failure mapping to the
     * generic agreement delete task.
     */
    private void initDeleteAgreementTask() {
        deleteAgreementTask.onExecute(this::onDeleteAgreementExecute);
        deleteAgreementTask.onSucceeded(this::onDeleteAgreementSuccess);
        deleteAgreementTask.onFailed(exception -> onTaskFailed(exception, deleteAgreementTask));
    }

    private Void onDeleteAgreementExecute() {
        // The id comes from the agreement currently loaded into supplierAgreementModel, not from
        // the table row directly. The method returns null because the task's type is Void.
        long agreementId = supplierAgreementModel.getSupplierAgreementId();

        supplierResource.deleteAgreement(user.getAgencyId(), agreementId);

        return null;
    }

    private void onDeleteAgreementSuccess(Void aVoid) {
        // The deleted entry is removed from the supplier's agreement collection by the model's
        // selected agreement. The agreement editor is then cancelled, and the agreement providers
        // are refreshed.
        supplierModel.hasBeenEditedProperty().setValue(Boolean.FALSE);
        supplierModel.getAgreementCollection().remove(supplierModel.getSelectedSupplierAgreement());
        supplierAgreementModel.cancel();
        messageService.showInformalNotification(Translations.translate("administration.supplierAgreement.delete.success.notification"));
        dataProviderManager.refreshData(SupplierAgreementProvider.class);
        dataProviderManager.refreshData(SupplierInfoWithAgreementProvider.class);
    }

    /**
     * The supplier delete task gets its executor, success handling and failure handling here.
     */
    private void initDeleteSupplierTask() {
        deleteSuppliertTask.onExecute(this::onDeleteSupplierExecute);
        deleteSuppliertTask.onSucceeded(this::onDeleteSupplierSuccess);
        deleteSuppliertTask.onFailed(exception -> onTaskFailed(exception, deleteAgreementTask));
    }

    private DeleteSupplierResultDTO onDeleteSupplierExecute() {

        // Sends the agency id of the current user with the supplier id; the server's outcome is
        // carried in the returned DTO rather than as an exception.
        return supplierResource.deleteSupplier(user.getAgencyId(), supplierModel.getSupplierId());
    }

    private void onDeleteSupplierSuccess(DeleteSupplierResultDTO deleteSupplierResultDTO) {
        // SUCCESS removes the supplier from the list, hides the pane and refreshes providers.
        // Not-found shows its own dialog. The agreement and subscription failures share a header
        // with specific content. Any other result value is ignored.
        switch (deleteSupplierResultDTO.getResult()) {
            case SUCCESS:
                supplierListModel.removeSupplier(supplierModel.getSupplierId());
                slidingPane.tryHide();
                messageService.showInformalNotification(Translations.translate("administration.supplier.delete.success"));
                dataProviderManager.refreshData(SupplierInfoWithAgreementProvider.class);
                dataProviderManager.refreshData(SupplierInfoProvider.class);
                dataProviderManager.refreshData(SupplierProvider.class);
                break;
            case FAIL_SUPPLIER_NOT_FOUND:
                messageService.showErrorMessage(Translations.translate("administration.supplier.delete.FAIL_SUPPLIER_NOT_FOUND.header"),
                        Translations.translate("administration.supplier.delete.FAIL_SUPPLIER_NOT_FOUND.content"));
                break;
            case FAIL_HAS_AGREEMENTS:
            case FAIL_HAS_SUBSCRIPTIONS:
                messageService.showErrorMessage(Translations.translate("administration.supplier.delete.FAIL.header"),
                        buildErrorMessageWithAgencyList(deleteSupplierResultDTO));
                break;
            default:
                break;
        }

    }

    /**
     * Produces the dialog content for the two blocked-deletion results. onDeleteSupplierSuccess
     * calls it only for FAIL_HAS_AGREEMENTS and FAIL_HAS_SUBSCRIPTIONS, so the throwing default is
     * not reached from there.
     */
    private String buildErrorMessageWithAgencyList(DeleteSupplierResultDTO deleteSupplierResultDTO) {
        StringBuilder result = new StringBuilder();
        switch (deleteSupplierResultDTO.getResult()) {
            case FAIL_HAS_AGREEMENTS:
                result.append(Translations.translate("administration.supplier.delete.FAIL_HAS_AGREEMENTS.content"));
                break;
            case FAIL_HAS_SUBSCRIPTIONS:
                result.append(Translations.translate("administration.supplier.delete.FAIL_HAS_SUBSCRIPTIONS.content"));
                break;
            default:
                throw new IllegalArgumentException("Invalid DTO State");
        }

        return result.toString();
    }

    // Display methods
    public void create() {
        // Returns without changes when the sliding pane does not allow the current edit to be
        // disregarded.
        if (!slidingPane.allowDisregardEdit()) {
            return;
        }

        // After createSupplier resets the model, its supplier type is pushed into the combo box.
        // The supplier tab is selected, and the agreements tab is disabled until a supplier
        // exists.
        supplierModel.createSupplier();

        supplierTypeComboBox.getSelectionModel().select(supplierModel.supplierTypeProperty().getValue());
        title.setText(Translations.translate("administration.supplierView.CreateNewSupplier"));
        tabPane.getSelectionModel().select(supplierTab);
        agreementsTab.disableProperty().setValue(Boolean.TRUE);

        showSlidingPane();
        applyFocus();
    }

    public void view(SupplierEntity supplierEntity) {
        view(supplierEntity, true);
    }

    /**
     * The edited flag is cleared before loading and again in showSlidingPane. Without this,
     * bindings firing during viewSupplier could leave the supplier marked dirty.
     */
    private void view(SupplierEntity supplierEntity, boolean showSlidingPane) {
        supplierModel.hasBeenEditedProperty().setValue(Boolean.FALSE);
        supplierModel.viewSupplier(supplierEntity);

        supplierTypeComboBox.getSelectionModel().select(supplierModel.supplierTypeProperty().getValue());
        // Rebinds the model's default account list to the combo box items each time a supplier is
        // shown.
        initDefaultAccountList();
        title.setText(supplierEntity.getName());
        tabPane.getSelectionModel().select(supplierTab);
        agreementsTab.disableProperty().setValue(Boolean.FALSE);

        if (showSlidingPane) {
            showSlidingPane();
        }

        applyFocus();
        // Agreements are fetched on every view, including the reload that follows a successful
        // save.
        fetchAgreementsTask.run();
    }

    private void showSlidingPane() {
        supplierModel.hasBeenEditedProperty().setValue(Boolean.FALSE);
        // The pane receives a binding that is true when either the supplier or the agreement model
        // has unsaved edits, covering both tabs with one dirty check.
        slidingPane.show(this, supplierModel.hasBeenEditedProperty().or(supplierAgreementModel.hasBeenEditedProperty()));
        supplierNameTextField.requestFocus();
    }

    private void enableEditableComponents() {
        FxUtils.toggleEditableComponentsReadOnly(supplierTypeComboBox.getParent(), false);
    }

    private void onTaskFailed(Throwable exception, IBusyTask task) {
        // LibraryException error types are mapped to specific translated dialogs, and any type not
        // listed falls back to the unexpected-exception dialog with the error type name. Every
        // other exception is shown through the failed task's own unexpected-server-error display.
        if (exception instanceof LibraryException) {
            LibraryException libraryException = (LibraryException) exception;
            switch (libraryException.getErrorType()) {
                case CVR_NUMBER_EXISTS:
                    messageService.showErrorMessage(Translations.translate(VALIDATION_ERROR_CAPTION_KEY),
                            Translations.translate("administration.supplier.message.CvrNumberAlreadyUsed"));
                    break;
                case EAN_NUMBER_EXISTS:
                    messageService.showErrorMessage(Translations.translate(VALIDATION_ERROR_CAPTION_KEY),
                            Translations.translate("administration.supplier.message.EanNumberAlreadyUsed"));
                    break;
                case AGREEMENT_DELETE_ACTIVE_ORDERS_EXIST:
                    messageService.showErrorMessage(Translations.translate(DELETE_ERROR_MESSAGE_KEY),
                            Translations.translate("administration.supplierAgreement.delete.unfinishedOrders.Message"));
                    break;
                case ENTITY_NOT_FOUND:
                    messageService.showErrorMessage(Translations.translate(DELETE_ERROR_MESSAGE_KEY),
                            Translations.translate("Aftalen blev ikke fundet."));
                    break;
                case CANNOT_CREATE_EMAIL:
                    messageService.showErrorMessage(Translations.translate("desk.loaner.messages.failCause.email.CANNOT_SET_EMAIL_BODY"),
                            Translations.translate("default.error"));
                    break;
                case AGREEMENT_DELETE_ACTIVE_SUBSCRIPTIONS_EXIST:
                    messageService.showErrorMessage(Translations.translate(DELETE_ERROR_MESSAGE_KEY),
                            Translations.translate("administration.supplierAgreement.delete.activesubscriptions.message"));
                    break;
                default:
                    messageService.showUnexpectedExceptionNoServerCorrelationID(exception.getMessage(), ((LibraryException) exception).getErrorType().name(), exception);
                    break;
            }
        } else {
            task.showUnexpectedServerError(exception);
        }
    }

    private void onEditAgreement() {
        // A null agreement from the task is ignored. Otherwise the agreement is loaded into the
        // model, its material type and default account are pushed into the one-way combo boxes,
        // and the editor pane is shown.
        getSupplierAgreementTask.onSucceeded(supplierAgreement -> {
            if (supplierAgreement == null)
                return;

            supplierAgreementModel.editSupplierAgreement(supplierAgreement);
            materialTypeComboBox.getSelectionModel().select(supplierAgreementModel.materialTypeProperty().getValue());
            defaultAccountComboBox.setSelectedItem(supplierAgreementModel.defaultAccountProperty().getValue());
            FxUtils.showNode(editAgreementGridPane);
        });

        getSupplierAgreementTask.run();
    }

    private void saveSupplierAgreementFailed(Throwable exception, IBusyTask task) {
        // A server-side validation rejection gets the generic validation dialog. Three
        // LibraryException types (e-mail creation, contacting a service, missing configuration)
        // lead to an offer to save without notifying. Other LibraryExceptions show a violation
        // message, and anything else goes to the task's unexpected-error display.
        if (exception instanceof RestFBSValidationException) {
            messageService.showErrorMessage(Translations.translate(VALIDATION_ERROR_CAPTION_KEY), Translations.translate("validationErrorMessage"));
        } else if (exception instanceof LibraryException){
            ErrorType errorType = ((LibraryException) exception).getErrorType();
            if (errorType == ErrorType.CANNOT_CREATE_EMAIL || errorType == ErrorType.FAILED_CONTACTING_SERVICE ||
                errorType == ErrorType.CONFIGURATION_VALUE_MISSING) {
                // The question is asked in a later run on the JavaFX thread. If the user agrees,
                // the notify flag is cleared through the checkbox binding and the whole save runs
                // again, re-registering its callbacks.
                FxUtils.runLater(() -> {
                    if (messageService.ask(Translations.translate("administration.supplierAgreement.notify.error.caption"),
                            Translations.translate("administration.supplierAgreement.notify.error.message"))) {
                        notifyContactPerson.selectedProperty().setValue(Boolean.FALSE);
                        onSaveAgreement();
                    }
                });
            } else {
                messageService.showErrorMessage(Translations.translate("dialog.error.title"), Translations.translate("administration.supplierAgreement.violation.error.message"));
            }
        } else {
            task.showUnexpectedServerError(exception);
        }
    }

    /**
     * Delegates to FxUtils with the form's root node; called after showing the pane and when
     * entering the supplier tab.
     */
    private void applyFocus() {
        FxUtils.applyFocus(root);
    }
}
