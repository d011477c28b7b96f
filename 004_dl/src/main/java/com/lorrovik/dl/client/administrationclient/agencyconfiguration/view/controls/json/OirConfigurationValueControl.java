/*
 * Edits the OIR integration settings stored as one JSON configuration value, and requires a live
 * integration test whenever the integration fields change. editConfiguration parses the stored
 * string into an OirConfiguration, records its three integration fields as the last tested values,
 * and builds Mappers that copy each field edit into that entity. Edits to those three fields
 * recompute requiresTest, and valid is true only while bean validation passes and no test is
 * pending. The test button sends the current entity and a CPR through a BusyTask to the server; a
 * valid response stores the fields as tested. getValue and onTestIntegration read the mapper, so
 * editConfiguration must run before either of them.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.oir.configuration.Cpr;
import com.lorrovik.dl.oir.configuration.OIRConfigurationResource;
import com.lorrovik.dl.oir.configuration.OIRErrorReason;
import com.lorrovik.dl.oir.configuration.OirConfiguration;
import com.lorrovik.dl.oir.configuration.OirConfigurationKeys;
import com.lorrovik.dl.oir.configuration.TestOIRIntegrationDTO;
import com.lorrovik.dl.oir.configuration.TestOIRIntegrationResponse;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import static com.lorrovik.dl.translation.client.Translations.translate;

@ApplicationScoped
@EditorForJsonType(OirConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/OirConfigurationValueControl.fxml")
public class OirConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ScrollPane> {

    @FXML
    private ScrollPane root;
    @FXML
    private LabelControlTextField debitorkontoOrganisatoriskReference;
    @FXML
    private LabelControlTextField afsenderItSystemInstans;
    @FXML
    private LabelControlTextField organisationCvr;
    @FXML
    private LabelControlDatePicker sendFromDate;
    @FXML
    private LabelControlTextField backupAddressStreet;
    @FXML
    private LabelControlTextField backupAddressZipCode;
    @FXML
    private LabelControlTextField backupAddressCity;
    @FXML
    private LabelControlBooleanComboBox deleteBalancesByMessageDistributorEnabled;
    @FXML
    private LabelControlBooleanComboBox sendForReplacementCprNumbers;
    @FXML
    private LabelControlTextField libraryLoanerDefaultContactPerson;
    @FXML
    private LabelControlTextField cpr;
    @FXML
    private Button testButton;

    @Inject
    private MessageService messageService;
    @Inject
    private OIRConfigurationResource oirConfigurationResource;
    @Inject
    private User user;

    @Inject
    private BusyTask<TestOIRIntegrationResponse, TestOIRIntegrationDTO> testOIRIntegrationTask;

    /**
     * Rebound to the current mapper's change flag each time initializeMapper runs, so it always
     * reflects the entity being edited.
     */
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();

    /**
     * True while any of the three integration fields differs from its last tested value, or while
     * any tested value is blank; it is part of valid and drives the CPR field's warning.
     */
    private final SimpleBooleanProperty requiresTest = new SimpleBooleanProperty();

    private final ValidationBinder<OirConfiguration> validator = new BeanValidator<>(OirConfiguration.class);

    private final ValidationBinder<CprValue> cprValueValidator = new BeanValidator<>(CprValue.class);

    private Mapper<OirConfiguration> mapper;

    private Mapper<CprValue> cprValueMapper;

    /**
     * Snapshot of the integration fields at the last load or successful test;
     * requiresTestOfIntegration compares the live entity against these.
     */
    private String debitorkontoOrganisatoriskReferenceTestedValue;
    private String afsenderItSystemInstansTestedValue;
    private String organisationCvrTestedValue;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        setupValidatorBinding();
        initializeTasks();

        // Shows the exclamation mark on the CPR field for as long as a test is pending, and the
        // listener below adds or clears the matching tooltip.
        cpr.showExclamationProperty().bind(requiresTest);
        requiresTest.addListener((observable, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue)) {
                cpr.setLabelTooltipText(translate("oir.configuration.integrationTest.cpr.tooltip"));
            } else {
                cpr.setLabelTooltipText(null);
            }
        });

        // Example: every field passes validation but the user edits organisationCvr, so
        // requiresTest becomes true and valid turns false until a test succeeds. CPR errors are
        // not included here, because the CPR uses its own validator.
        valid.bind(validator.isValidProperty().and(requiresTest.not()));
    }

    /**
     * Connects the task's work and result callbacks to the three handlers below; onTestIntegration
     * starts it.
     */
    protected void initializeTasks() {
        testOIRIntegrationTask.onExecuteWith(this::onExecuteTestOIRIntegrationTask);
        testOIRIntegrationTask.onSucceeded(this::onSucceededTestOIRIntegration);
        testOIRIntegrationTask.onFailed(this::onTestOIRIntegrationFailed);
    }

    /**
     * Called with the server's answer; the integration itself may still be reported as not valid,
     * which is handled here rather than in the failure handler.
     */
    protected void onSucceededTestOIRIntegration(TestOIRIntegrationResponse testOIRIntegrationResponse) {
        if (testOIRIntegrationResponse.isValid()) {
            messageService.showInformalNotification(translate("oir.integration.test.success"));
            OirConfiguration oirConfiguration = mapper.getEntity();
            updateTestedWithValues(oirConfiguration);
            // Recomputed instead of set to false, because a blank integration field keeps
            // isAnyBlank true; if organisationCvr is blank, a successful test still leaves
            // requiresTest true.
            requiresTest.set(requiresTestOfIntegration(oirConfiguration));
        } else {
            // Builds one message from the failure headline plus one translated line per error
            // reason, giving its identification and title; an empty reason list yields only the
            // headline.
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(translate("oir.integration.test.failed.message"));
            for (OIRErrorReason errorReason : testOIRIntegrationResponse.getErrorReasons()) {
                stringBuilder.append(translate("oir.integration.test.failed.errorReason", errorReason.getErrorReasonIdentification(), errorReason.getErrorReasonTitle()));
            }

            messageService.showErrorMessage(translate("task.onfailed.error.caption"), stringBuilder.toString());
        }
    }

    /**
     * Sends the DTO together with the current user's agency id, so each test runs against that
     * agency.
     */
    protected TestOIRIntegrationResponse onExecuteTestOIRIntegrationTask(TestOIRIntegrationDTO testOIRIntegrationDTO) {
        return oirConfigurationResource.testIntegration(user.getAgencyId(), testOIRIntegrationDTO);
    }

    /**
     * Handles an exception from the task, as opposed to a response that reports the integration as
     * not valid.
     */
    protected void onTestOIRIntegrationFailed(Throwable error) {
        testOIRIntegrationTask.showUnexpectedServerError(error,
                translate("task.onfailed.error.caption"),
                translate("task.onfailed.error.message"));
    }

    /**
     * Binds each field's error display to the getter that validation checks on it. The two boolean
     * combo boxes supply their own handlers. The CPR is bound to a separate validator, so its
     * errors affect only the test button, not valid.
     */
    private void setupValidatorBinding() {
        validator.bind(Handlers.defaultErrorHandler(debitorkontoOrganisatoriskReference.getControl()), OirConfiguration::getDebitorkontoOrganisatoriskReference);
        validator.bind(Handlers.defaultErrorHandler(afsenderItSystemInstans.getControl()), OirConfiguration::getAfsenderItSystemInstans);
        validator.bind(Handlers.defaultErrorHandler(organisationCvr.getControl()), OirConfiguration::getOrganisationCvr);
        validator.bind(Handlers.defaultErrorHandler(sendFromDate.getControl()), OirConfiguration::getSendFromDate);
        validator.bind(Handlers.defaultErrorHandler(backupAddressStreet.getControl()), OirConfiguration::getBackupAddressStreet);
        validator.bind(Handlers.defaultErrorHandler(backupAddressZipCode.getControl()), OirConfiguration::getBackupAddressZipCode);
        validator.bind(Handlers.defaultErrorHandler(backupAddressCity.getControl()), OirConfiguration::getBackupAddressCity);
        validator.bind(deleteBalancesByMessageDistributorEnabled.getErrorHandler(), OirConfiguration::getDeleteBalancesByMessageDistributorEnabled);
        validator.bind(sendForReplacementCprNumbers.getErrorHandler(), OirConfiguration::getSendForReplacementCprNumbers);
        validator.bind(Handlers.defaultErrorHandler(libraryLoanerDefaultContactPerson.getControl()), OirConfiguration::getLibraryLoanerDefaultContactPerson);
        cprValueValidator.bind(Handlers.defaultErrorHandler(cpr.getControl()), CprValue::getTestCpr);
    }

    /**
     * Detaching the old mappers' listeners stops edits from also being written into the previously
     * loaded entity.
     */
    private void initializeMapper(OirConfiguration oirConfiguration) {
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }

        if (cprValueMapper != null) {
            cprValueMapper.detachAllChangeListeners();
        }

        mapper = new Mapper<>(oirConfiguration);
        // Only the three integration fields recompute requiresTest on change; the other fields
        // below are simply copied into the entity.
        mapper.change(debitorkontoOrganisatoriskReference.textProperty(), s -> {
            oirConfiguration.setDebitorkontoOrganisatoriskReference(s);
            requiresTest.set(requiresTestOfIntegration(oirConfiguration));
        }, oirConfiguration::getDebitorkontoOrganisatoriskReference);
        mapper.change(afsenderItSystemInstans.textProperty(), s -> {
            oirConfiguration.setAfsenderItSystemInstans(s);
            requiresTest.set(requiresTestOfIntegration(oirConfiguration));
        }, oirConfiguration::getAfsenderItSystemInstans);
        mapper.change(organisationCvr.textProperty(), s -> {
            oirConfiguration.setOrganisationCvr(s);
            requiresTest.set(requiresTestOfIntegration(oirConfiguration));
        }, oirConfiguration::getOrganisationCvr);
        mapper.change(sendFromDate.getControl().valueProperty(), oirConfiguration::setSendFromDate, oirConfiguration::getSendFromDate);
        mapper.change(backupAddressStreet.textProperty(), oirConfiguration::setBackupAddressStreet, oirConfiguration::getBackupAddressStreet);
        mapper.change(backupAddressZipCode.textProperty(), oirConfiguration::setBackupAddressZipCode, oirConfiguration::getBackupAddressZipCode);
        mapper.change(backupAddressCity.textProperty(), oirConfiguration::setBackupAddressCity, oirConfiguration::getBackupAddressCity);
        mapper.change(deleteBalancesByMessageDistributorEnabled.valueProperty(), oirConfiguration::setDeleteBalancesByMessageDistributorEnabled, oirConfiguration::getDeleteBalancesByMessageDistributorEnabled);
        mapper.change(sendForReplacementCprNumbers.valueProperty(), oirConfiguration::setSendForReplacementCprNumbers, oirConfiguration::getSendForReplacementCprNumbers);
        mapper.change(libraryLoanerDefaultContactPerson.textProperty(), oirConfiguration::setLibraryLoanerDefaultContactPerson, oirConfiguration::getLibraryLoanerDefaultContactPerson);

        // A fresh holder for each loaded configuration; the test CPR is never part of the stored
        // value.
        CprValue cprValue = new CprValue();
        cprValueMapper = new Mapper<>(cprValue);
        cprValueMapper.change(cpr.textProperty(), cprValue::setTestCpr, cprValue::getTestCpr);

        mapper.setValidator(validator);
        cprValueMapper.setValidator(cprValueValidator);

        // The test button is enabled only when the configuration and the CPR both validate and the
        // CPR text is not blank.
        testButton.disableProperty().bind(validator.isValidProperty().not().or(cprValueValidator
                .isValidProperty().not()).or(CiceroBindings.isBlank(cpr.textProperty())));
        hasChanged.bind(mapper.hasChangedProperty());
    }

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        final OirConfiguration oirConfiguration;

        // StringUtils.isEmpty is true for null or "", which gives an empty configuration; any
        // other string goes to the converter.
        if (StringUtils.isEmpty(value)) {
            oirConfiguration = new OirConfiguration();
        } else {
            oirConfiguration = OirConfigurationKeys.integrationConfiguration.getTypeHandler().convertToType(value);
        }

        // Loaded values count as already tested. A new configuration has null fields, so
        // isAnyBlank makes requiresTest true, while a stored configuration with all three fields
        // filled starts out not needing a test.
        updateTestedWithValues(oirConfiguration);

        // Must come after the snapshot above, otherwise the comparison would use the previous
        // configuration's tested values.
        requiresTest.set(requiresTestOfIntegration(oirConfiguration));

        initializeMapper(oirConfiguration);
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return valid;
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    @Override
    public String getValue() {
        // Serializes the mapper's entity, which holds every edit copied in by the change handlers.
        return OirConfigurationKeys.integrationConfiguration.getTypeHandler().convertToString(mapper.getEntity());
    }

    @Override
    public ScrollPane getRoot() {
        return root;
    }

    @FXML
    private void onTestIntegration() {
        OirConfiguration entity = mapper.getEntity();
        // Uses the raw CPR text; CprValue only serves validation and the button's enabled state.
        TestOIRIntegrationDTO testOIRIntegrationDTO = new TestOIRIntegrationDTO(entity, cpr.getTextFieldText());

        testOIRIntegrationTask.runWith(testOIRIntegrationDTO);
    }

    private void updateTestedWithValues(OirConfiguration oirConfiguration) {
        this.debitorkontoOrganisatoriskReferenceTestedValue = oirConfiguration.getDebitorkontoOrganisatoriskReference();
        this.afsenderItSystemInstansTestedValue = oirConfiguration.getAfsenderItSystemInstans();
        this.organisationCvrTestedValue = oirConfiguration.getOrganisationCvr();
    }

    /*
     * Only debitorkontoOrganisatoriskReference, afsenderItSystemInstans and organisationCvr attributes are relevant.
     * The test of the integration is only carried out if one of these has changed since the last test.
     */
    public boolean requiresTestOfIntegration(OirConfiguration oirConfiguration) {
        // Example: tested values "A", "B", "C"; changing afsenderItSystemInstans to "B2" returns
        // true, and changing it back to "B" returns false again. A null and a blank tested value
        // count the same.
        return StringUtils.isAnyBlank(debitorkontoOrganisatoriskReferenceTestedValue, afsenderItSystemInstansTestedValue, organisationCvrTestedValue) || !Objects.equals(oirConfiguration.getDebitorkontoOrganisatoriskReference(), debitorkontoOrganisatoriskReferenceTestedValue) ||
                !Objects.equals(oirConfiguration.getAfsenderItSystemInstans(), afsenderItSystemInstansTestedValue) ||
                !Objects.equals(oirConfiguration.getOrganisationCvr(), organisationCvrTestedValue);
    }

    /**
     * Holder object that ensures validation of the CPR to be used for testing the integration.
     */
    static class CprValue extends POJO {

        /**
         * Checked by cprValueValidator, whose validity gates the test button.
         */
        @Cpr
        private String testCpr;

        public String getTestCpr() {
            return testCpr;
        }

        public void setTestCpr(String testCpr) {
            this.testCpr = testCpr;
        }
    }
}
