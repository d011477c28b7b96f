/*
 * Front-end controller for the loaner import screen that implements the presenter's View
 * interface, so the presenter drives it through notifications, dialogs and exposed properties.
 * initialize first hands itself to the presenter, then re-checks a configuration flag each time
 * the view becomes visible and sets up the full/partial radio texts. Button handlers open a file
 * chooser and forward the chosen file to the presenter, together with the checked branches and the
 * partial flag for loaner CSV imports. Dialog requests from the presenter are delegated to the
 * shared CSV error dialog.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.view;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.presenter.LoanerImportPresenter;
import com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.presenter.LoanerImportPresenterActions;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlBranchCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlRadioButtonTwoOptions;

import jakarta.inject.Inject;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.stage.FileChooser;

import org.apache.commons.lang3.StringUtils;

/**
 * The presenter only sees this controller through LoanerImportPresenter.View, so all its calls go
 * through the overrides below.
 */
public class LoanerImportController implements Initializable, LoanerImportPresenter.View {

    @FXML
    private ContentColumnTemplate contentColumnTemplate;

    @FXML
    private LabelControl importLabelControl;

    @FXML
    private LabelControlRadioButtonTwoOptions importFullOrPartialRadioButtonLabelControl;

    @FXML
    private LabelControlBranchCheckComboBox importBranchesLabelControl;

    @FXML
    private Button importLoanersFromCSVButton;

    @Inject
    private MessageService messageService;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private LoanerImportPresenterActions presenter;

    @Inject
    private LoanerImportCSVErrorDialog loanerImportCSVErrorDialog;


    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Runs first so the presenter can bind to the button and radio properties exposed below
        // before the view is used.
        presenter.initialize(this);

        ApplicationLifeCycleManager.setOnViewVisible(contentColumnTemplate, () ->
        {
            // Read again on every visibility change, so a configuration change shows or hides the
            // import control the next time the view appears.
            boolean isLoanerImportEnabled = configurationFacade.getValue(ConfigurationConstants.importLoanerSchedulerEnabled);
            importLabelControl.setVisible(isLoanerImportEnabled);
        });

        initializeRadioButtons();
    }

    private void initializeRadioButtons() {
        importFullOrPartialRadioButtonLabelControl.setOptionText(Translations.translate("administration.loanerGroup.import.fullImport"),
                Translations.translate("administration.loanerGroup.import.partialImport"));

        importFullOrPartialRadioButtonLabelControl.setTooltipTexts(Translations.translate("administration.loanerGroup.import.fullImport.tooltip"),
                Translations.translate("administration.loanerGroup.import.partialImport.tooltip"));
    }

    @Override
    public void showNotification(String resourceKey) {
        // Resource keys come from the presenter and are translated here, keeping the presenter
        // free of translated text.
        messageService.showInformalNotification(Translations.translate(resourceKey));
    }

    @Override
    public void showErrorNotification(String headerResourceKey, String messageResourceKey, Object... args) {
        // Only the message key is formatted with args; the header is translated without them.
        messageService.showErrorMessage(Translations.translate(headerResourceKey), Translations.translate(messageResourceKey, args));
    }

    @Override
    public void saveCSVFileContainingErrors(List<String> csvOutputLines, String suggestedFileName) {
        loanerImportCSVErrorDialog.showLoanerImportCSVErrorDialog(csvOutputLines, suggestedFileName);
    }

    @Override
    public void showCSVHeaderErrorDialog(String missingHeaders, String unknownHeaders, String duplicatedHeaders, String requiredColumnHeaders) {
        loanerImportCSVErrorDialog.showCSVHeaderErrorDialog(missingHeaders, unknownHeaders, duplicatedHeaders, requiredColumnHeaders);
    }

    @Override
    public BooleanProperty importLoanersFromCSVButtonDisableProperty() {
        // The presenter receives the button's own disable property, so it can bind or set it
        // directly.
        return importLoanersFromCSVButton.disableProperty();
    }

    @Override
    public BooleanBinding importFullOrPartialRadioButtonAnySelecedBooleanBinding() {
        // Supplies the radio control's isNoneSelected binding to the presenter.
        return importFullOrPartialRadioButtonLabelControl.isNoneSelected();
    }

    @Override
    public ObservableList<BranchEntity> selectedImportBranches() {
        // Returns the check model's checked items of the branch combo box.
        return importBranchesLabelControl.getDataCheckCombobox().getCheckModel().getCheckedItems();
    }

    @FXML
    private void onImport() {
        presenter.startImport();
    }

    @FXML
    private void onImportCSVUNILoginFormat() {
        File file = getShowFileDialogAndGetFile();

        // A null file means the user cancelled; the empty-name check also skips a file with no
        // name.
        if (file != null && StringUtils.isNotEmpty(file.getName()))
            presenter.startImportCsv(file);
    }

    @FXML
    private void onImportLoanersCSV() {
        // True only when the second (partial) option is selected, so with neither option selected
        // the import is sent as full.
        boolean partialImport = importFullOrPartialRadioButtonLabelControl.isSecondOptionSelected().get();

        File file = getShowFileDialogAndGetFile();

        if (file != null && StringUtils.isNotEmpty(file.getName())) {
            // The branch ids come from the combo box, separately from the entities that
            // selectedImportBranches exposes.
            presenter.startCSVImportOfLoaners(file, importBranchesLabelControl.getCheckedBranchIds(), partialImport);
        }
    }

    private File getShowFileDialogAndGetFile() {
        FileChooser.ExtensionFilter all = createExtension(TransformationType.ALL_TRANSFORMATION);
        FileChooser.ExtensionFilter csv = createExtension(TransformationType.CSV_TRANSFORMATION);

        final FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(Translations.translate("administration.loanerGroup.import.chooseFile"));
        fileChooser.getExtensionFilters().addAll(all, csv);
        // The CSV filter is preselected even though the all-files filter is listed first.
        fileChooser.setSelectedExtensionFilter(csv);

        // A null owner gives the dialog no parent window; it returns null on cancel, which the
        // callers check.
        return fileChooser.showOpenDialog(null);
    }

    /**
     * Builds a filter from the transformation type's description and extension.
     */
    private FileChooser.ExtensionFilter createExtension(TransformationType transformationType) {
        return new FileChooser.ExtensionFilter(transformationType.getFileDescription(), transformationType.getFileExtension());
    }
}
