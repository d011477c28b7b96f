/*
 * Modal dialog that lets the user look up a bibliographic record by id and, for periodicals, enter
 * a number, volume and year. show() blocks in showAndWait until the dialog closes and then returns
 * the loaded record with the three field texts, or empty. The search button runs the fetch task,
 * which loads the record for the user's agency and either fills the read-only labels or clears
 * them and shows an error. Bindings set from the loaded label text and the periodical flag decide
 * when the periodical fields and the OK button are enabled. Cancel and window close requests clear
 * the loaded data, so only OK yields a result.
 */
package com.lorrovik.dl.client.administrationclient.reservationdetails;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.bibliographicrecordbll.api.PojoTypeWrapper;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.reservation.domain.ChangeRecordBibliographicRecordData;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanExpression;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.stage.Stage;

@ApplicationScoped
@LoadFxml("/fxml/reservationdetails/SelectBibliographicRecordDialog.fxml")
public class SelectBibliographicRecordDialog implements Initializable, FbsComponent<ContentColumnTemplate> {
    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlTextField toBibliographicRecordIdTextField;
    @FXML
    private LabelControlTextField periodicalNumberTextField;
    @FXML
    private LabelControlTextField periodicalVolumeTextField;
    @FXML
    private LabelControlTextField periodicalYearTextField;
    @FXML
    private LabelControlLabel bibliographicRecordIdLabel;
    @FXML
    private LabelControlLabel titleLabel;
    @FXML
    private LabelControlLabel authorLabel;
    @FXML
    private LabelControlLabel typeLabel;
    @FXML
    private LabelControlLabel postTypeLabel;
    @FXML
    private Button okButton;
    
    @Inject
    private IBusyTask<ChangeRecordBibliographicRecordData> fetchBibliographicRecordTask;
    @Inject
    private BibliographicRecordBllResource bibliographicRecordBllResource;
    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    private MessageService messageService;
    @Inject
    private User user;

    /**
     * Built once in initialize and reused by every show call.
     */
    private Stage stage;
    /**
     * The record that show returns; non-null only after a successful search that the user has not
     * cancelled.
     */
    private ChangeRecordBibliographicRecordData bibliographicRecordData;
    /**
     * Id passed to show, compared against the loaded record so that choosing the same record again
     * keeps OK disabled.
     */
    private StringProperty existingBibliographicRecordId = new SimpleStringProperty();
    /**
     * Set from the loaded record and reset to false on clear; it drives both the enabling of the
     * periodical fields and the check for missing periodical info.
     */
    private BooleanProperty periodical = new SimpleBooleanProperty(false);
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        stage = new DialogBuilder()
                .component(root)
                .build();
        stage.setTitle(Translations.translate("reservation.selectBibliographicRecordDialog.title"));
        // Each opening starts from an empty form, because the dialog is application scoped and
        // keeps its state from the previous use.
        stage.setOnShown(event -> {
            clearData();
            toBibliographicRecordIdTextField.setTextFieldText(null);
            FxUtils.applyFocus(root);
        });
        // A window close request clears the data, so show returns empty just as it does after
        // Cancel.
        stage.setOnCloseRequest(event -> {
            clearData();
        });
        
        // The periodical fields stay disabled until a record has been loaded and that record is a
        // periodical.
        BooleanExpression disablePeriodicalFields = bibliographicRecordIdLabel.textProperty().isEmpty()
                .or(periodical.not());
        periodicalNumberTextField.disableProperty().bind(disablePeriodicalFields);
        periodicalVolumeTextField.disableProperty().bind(disablePeriodicalFields);
        periodicalYearTextField.disableProperty().bind(disablePeriodicalFields);
        
        // Searching is only possible once the id field holds non-blank text.
        toBibliographicRecordIdTextField.getButton().disableProperty().bind(CiceroBindings.isBlank(toBibliographicRecordIdTextField.textProperty()));
        initializeOkButtonDisableBinding();
        initializeFetchBibliographicRecordTask();
    }
    
    private void initializeOkButtonDisableBinding() {
        /*
         * Making sure that the 'ok' button will be disabled if no bibliographic record is selected, if it is the
         * existing one, or if it is a periodical and all the periodical fields are blank.
         */
        BooleanExpression isPeriodicalInfoMissing = CiceroBindings.andAll(periodical,
                CiceroBindings.isBlank(periodicalNumberTextField.textProperty()),
                CiceroBindings.isBlank(periodicalVolumeTextField.textProperty()),
                CiceroBindings.isBlank(periodicalYearTextField.textProperty()));
        // Because clearData sets this label to null, it being empty means no record is currently
        // loaded.
        StringProperty bibliographicRecordIdTextProperty = bibliographicRecordIdLabel.textProperty();
        okButton.disableProperty().bind(CiceroBindings.orAll(
                bibliographicRecordIdTextProperty.isEmpty(),
                existingBibliographicRecordId.isEqualTo(bibliographicRecordIdTextProperty),
                isPeriodicalInfoMissing));
    }

    private void initializeFetchBibliographicRecordTask() {
        fetchBibliographicRecordTask.onExecute(this::onFetchBibliographicRecordExecute);
        fetchBibliographicRecordTask.onSucceeded(this::onFetchBibliographicRecordSucceeded);
        fetchBibliographicRecordTask.onFailed(this::fetchBibliographicRecordFailed);
    }

    /**
     * The record id comes straight from the search field text at execute time.
     */
    private ChangeRecordBibliographicRecordData onFetchBibliographicRecordExecute() {
        return bibliographicRecordBllResource.fetchBibliographicInformationPOJO(user.getAgencyId(), PojoTypeWrapper.of(ChangeRecordBibliographicRecordData.class), new RecordId(toBibliographicRecordIdTextField.getTextFieldText()));
    }
    
    /**
     * A null result means the record was not found and is treated differently from a failed call.
     */
    private void onFetchBibliographicRecordSucceeded(ChangeRecordBibliographicRecordData bibliographicRecordData) {
        if (bibliographicRecordData != null) {
            this.bibliographicRecordData = bibliographicRecordData;
            // The search field is emptied after a hit, so its text never lingers next to the
            // loaded record.
            toBibliographicRecordIdTextField.setTextFieldText(null);
            updateView(bibliographicRecordData);
            okButton.requestFocus();
        } else {
            // clearData leaves the search field untouched, so the error message below can still
            // include the id that was searched for, along with the agency id and the configured
            // profile.
            clearData();
            String dbcBibliographicRecordProfile = configurationFacade.getValue(ConfigurationConstants.dbcProfileAllSources);
            messageService.showErrorMessage(Translations.translate("desk.search.error.record.not.found.header"),
                    Translations.translate("desk.search.error.record.not.found", user.getAgencyId(), dbcBibliographicRecordProfile, toBibliographicRecordIdTextField.getTextFieldText()));
        }
    }
    
    /**
     * Clears any previously loaded record, so a failed search can never leave stale data to be
     * returned by show.
     */
    private void fetchBibliographicRecordFailed(Throwable throwable) {
        clearData();
        fetchBibliographicRecordTask.showUnexpectedServerError(throwable, Translations.translate("task.onfailed.error.caption"), Translations.translate("task.onfailed.error.message"));
    }
    
    private void updateView(ChangeRecordBibliographicRecordData bibliographicRecordData) {
        bibliographicRecordIdLabel.setText(bibliographicRecordData.getBibliographicRecordId());
        titleLabel.setText(bibliographicRecordData.getTitle().getValue());
        authorLabel.setText(bibliographicRecordData.getAuthor().getValue());
        // Material type display values are joined with "; ", so two types A and B show as "A; B".
        typeLabel.setText(bibliographicRecordData.getMaterialTypes().stream()
                .map(materialType -> materialType.getDisplayValue(Locale.getDefault()))
                .collect(Collectors.joining("; ")));
        postTypeLabel.setText(Translations.translateEnumValue(bibliographicRecordData.getSearchCodeCategory()));
        // Setting this flag re-evaluates the bindings: the periodical fields are enabled, and OK
        // stays disabled until at least one of them is filled.
        periodical.setValue(bibliographicRecordData.isPeriodical());
    }

    /**
     * Resets the labels, the periodical flag and the periodical fields, but not the search field;
     * callers clear that field themselves where they need to.
     */
    private void clearData() {
        bibliographicRecordData = null;
        bibliographicRecordIdLabel.setText(null);
        titleLabel.setText(null);
        authorLabel.setText(null);
        typeLabel.setText(null);
        postTypeLabel.setText(null);
        periodical.setValue(Boolean.FALSE);
        periodicalNumberTextField.setTextFieldText(null);
        periodicalVolumeTextField.setTextFieldText(null);
        periodicalYearTextField.setTextFieldText(null);
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    /**
     * Opens the dialog with no existing record id, so no record is excluded as already chosen.
     */
    public Optional<ChangeRecordBibliographicRecordDataAndPeriodicalInfo> show() {
        return show(null);
    }
    
    public Optional<ChangeRecordBibliographicRecordDataAndPeriodicalInfo> show(String existingBibliographicRecordId) {
        this.existingBibliographicRecordId.setValue(existingBibliographicRecordId);
        // Blocks until the dialog closes; OK closes it through stage.close, which does not raise a
        // close request, so the loaded record is kept.
        stage.showAndWait();
        // Empty when nothing is loaded, for example after Cancel or a close request; otherwise the
        // result holds the periodical field texts as typed, which may be null.
        return Optional.ofNullable(bibliographicRecordData)
                .map(data -> new ChangeRecordBibliographicRecordDataAndPeriodicalInfo(data, periodicalNumberTextField.getTextFieldText(), periodicalVolumeTextField.getTextFieldText(), periodicalYearTextField.getTextFieldText()));
    }
    
    @FXML
    private void onSearch() {
        fetchBibliographicRecordTask.run();
    }
    
    /**
     * OK can only be clicked when its disable binding is false, so a record is always loaded at
     * this point.
     */
    @FXML
    private void onOk() {
        stage.close();
    }
    
    /**
     * Clearing before closing makes show return empty.
     */
    @FXML
    private void onCancel() {
        clearData();
        stage.close();
    }
    
    /**
     * Immutable holder for the chosen record and the raw periodical texts entered in the dialog.
     */
    public static class ChangeRecordBibliographicRecordDataAndPeriodicalInfo {
        private final ChangeRecordBibliographicRecordData bibliographicRecordData;
        private final String periodicalNumber;
        private final String periodicalvolume;
        private final String periodicalYear;
        
        public ChangeRecordBibliographicRecordDataAndPeriodicalInfo(ChangeRecordBibliographicRecordData bibliographicRecordData, String periodicalNumber, String periodicalvolume, String periodicalYear) {
            this.bibliographicRecordData = bibliographicRecordData;
            this.periodicalNumber = periodicalNumber;
            this.periodicalvolume = periodicalvolume;
            this.periodicalYear = periodicalYear;
        }
        
        public ChangeRecordBibliographicRecordData getBibliographicRecordData() {
            return bibliographicRecordData;
        }
        
        public String getPeriodicalNumber() {
            return periodicalNumber;
        }
        
        public String getPeriodicalVolume() {
            return periodicalvolume;
        }
        
        public String getPeriodicalYear() {
            return periodicalYear;
        }
    }

}
