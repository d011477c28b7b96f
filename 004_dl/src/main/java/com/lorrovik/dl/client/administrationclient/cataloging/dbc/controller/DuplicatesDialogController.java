/*
 * Shows a modal dialog that lists possible duplicate bibliographic records and reports whether the
 * user confirmed it. showDialog fills the table, selects the first row and blocks in showAndWait.
 * Each change of the selected row runs the busy task, which fetches that record's bibliographic
 * information for the user's agency. On success the result goes to the toggle controller, or a
 * not-found error is shown. The OK handler sets the shared flag and closes the stage, so the flag
 * read after showAndWait returns tells whether OK was pressed.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.BibliographicRecordInfoForDuplicates;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordToggleController;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentMultipleContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

/**
 * Class handling the duplicate dialog window
 * 
 */
@ApplicationScoped
@LoadFxml("/fxml/cataloging/dbc/DuplicatesDialogView.fxml")
public class DuplicatesDialogController implements Initializable, FbsComponent<ContentMultipleContentTemplate> {

    @FXML
    private BibliographicRecordToggleController bibliographicRecordToggleController;

    @FXML
    private ContentMultipleContentTemplate root;

    @FXML
    private ContentTableTemplate<BibliographicRecordInfoForDuplicates> duplicatesTableTemplate;

    @FXML
    private TableColumn<BibliographicRecordInfoForDuplicates, String> infoIconTableColumn;

    @FXML
    private ContentColumnTemplate rightButtonsTemplate;

    @Inject
    private BusyTask<BibliographicInformation, RecordId> fetchBibliographicInformationTask;

    @Inject
    private BibliographicRecordBllResource bibliographicRecordBllResource;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private MessageService messageService;

    @Inject
    private User user;

    /**
     * Set to false at the start of each showDialog call and to true only by onOk, so closing the
     * window any other way leaves it false.
     */
    private boolean duplicateRecordsSeen;

    // The stage is set at runtime by this controller using the DialogBuilder.
    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The task handlers are registered before the selection listener is added below, so the
        // first selection change already has its execute and success steps.
        initFetchBibliographicInformationTask();

        stage = new DialogBuilder().component(root).build();
        stage.setTitle(Translations.translate("duplicateresulttable.dialog.header"));

        // Every non-empty row in this column shows the same info icon, with the cell's text as its
        // tooltip.
        infoIconTableColumn.setCellFactory(column -> new InfoIconCell());
        root.setPadding(new Insets(10));
        duplicatesTableTemplate.setPadding(new Insets(0, 0, 10, 0));
        rightButtonsTemplate.setPadding(new Insets(10, 0, 0, 0));

        TableView.TableViewSelectionModel<BibliographicRecordInfoForDuplicates> selectionModel = duplicatesTableTemplate.getTableView().getSelectionModel();
        selectionModel.setSelectionMode(SelectionMode.SINGLE);
        // Called before the listener exists and possibly on an empty table, so it starts no fetch;
        // showDialog selects the first row again after filling the items.
        selectionModel.selectFirst();
        selectionModel.selectedItemProperty().addListener((obs, oldValue, newValue) -> {
            // A null selection, meaning no row is selected, fetches nothing and leaves the detail
            // view as it is.
            if (newValue != null) {
                fetchBibliographicInformationTask.runWith(newValue.getRecordId());
            }
        });
    }

    private void initFetchBibliographicInformationTask() {
        fetchBibliographicInformationTask.onExecuteWith(this::onFetchBibliographicInformationOnExecute);
        fetchBibliographicInformationTask.onSucceeded(this::onFetchBibliographicInformationOnSucceeded);
    }

    /**
     * Execute step of the busy task; the RecordId is the one passed to runWith by the selection
     * listener.
     */
    private BibliographicInformation onFetchBibliographicInformationOnExecute(RecordId recordId) {
        return bibliographicRecordBllResource.fetchBibliographicInformation(user.getAgencyId(), recordId);
    }

    private void onFetchBibliographicInformationOnSucceeded(BibliographicInformation bibliographicInformation) {
        // A null result is reported as a record that was not found. The error text combines the
        // agency's full id, the configured all-sources profile and the faust number of the
        // currently selected row.
        if (bibliographicInformation != null) {
            bibliographicRecordToggleController.updateBibliographicInformation(bibliographicInformation);
        } else {
            String faustNumber = duplicatesTableTemplate.getTableView().getSelectionModel().selectedItemProperty().getValue().getFaustNo();
            String dbcBibliographicRecordProfile = configurationFacade.getValue(ConfigurationConstants.dbcProfileAllSources);
            messageService.showErrorMessage(Translations.translate("desk.search.error.record.not.found.header"), Translations.translate("desk.search.error.record.not.found",
                    user.getAgencyId().getFullId(), dbcBibliographicRecordProfile, faustNumber));
        }
    }

    /**
     * Sets the result of the search that will be displayed in the dialog and shows the dialog
     */
    public Optional<Boolean> showDialog(List<BibliographicRecordInfoForDuplicates> results) {
        // Reset before showing, so an OK from an earlier call does not carry over.
        duplicateRecordsSeen = false;
        CheckBoxTableView<BibliographicRecordInfoForDuplicates> tableView = duplicatesTableTemplate.getTableView();
        tableView.getItems().setAll(results);
        // Selecting the first row after the items are replaced lets the listener load that
        // duplicate's information; an empty list leaves nothing selected.
        tableView.getSelectionModel().selectFirst();
        stage.showAndWait();
        // duplicateRecordsSeen is a primitive boolean, so the Optional is never empty: true after
        // OK, false otherwise.
        return Optional.ofNullable(duplicateRecordsSeen);
    }

    @FXML
    private void onOk() {
        duplicateRecordsSeen = true;
        stage.close();
    }

    @Override
    public ContentMultipleContentTemplate getRoot() {
        return root;
    }

    /**
     * The icon image is loaded once per cell and shared by its updates. Empty cells drop both
     * graphic and tooltip, so a reused cell does not keep a stale icon.
     */
    private static class InfoIconCell extends TableCell<BibliographicRecordInfoForDuplicates, String> {
        private final Image infoIcon = new Image("com/lorrovik/dl/client/administrationclient/stylesheets/images/information_21x21.png");

        @Override
        protected void updateItem(String item, boolean empty) {
            super.updateItem(item, empty);
            if (!empty) {
                setTooltip(new CustomTooltip(item));
                setGraphic(new ImageView(infoIcon));
                setStyle("-fx-alignment: CENTER;");
            } else {
                setGraphic(null);
                setTooltip(null);
            }
        }
    };
}
