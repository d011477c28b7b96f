/*
 * Shows one dialog holding three statistics table pages for the same set of bibliographic records,
 * one per field: last year, last two years and all time. onShowDialog hands the record ids to each
 * page's controller, selects the first page and opens the stage, blocking the caller until it
 * closes. Every way of closing goes through onOkClicked. That method empties all three pages'
 * lists and cancels their fetches, so the next opening starts without old data.
 */
package com.lorrovik.dl.client.administrationclient.bibliographicrecord.materialstatistics;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentMultipleContentTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import jakarta.enterprise.context.ApplicationScoped;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.stage.Stage;

@LoadFxml(value = "/fxml/bibliographicrecord/materialstatistics/MaterialStatisticsDialog.fxml")
@ApplicationScoped
public class MaterialStatisticsDialogController implements Initializable, FbsComponent<ContentMultipleContentTemplate> {

    @FXML
    private ContentMultipleContentTemplate root;
    @FXML
    private RadioButtonPageContent lastYearPage;
    @FXML
    private MaterialStatisticsDialogTableController lastYearPageController;
    @FXML
    private MaterialStatisticsDialogTableController lastTwoYearsPageController;
    @FXML
    private MaterialStatisticsDialogTableController allTimePageController;
    
    private Stage stage;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        // The stage only exists after FXML loading has called initialize, so onShowDialog must not
        // be called before then.
        stage = new DialogBuilder().component(root).build();
        stage.setResizable(false);
        stage.setTitle(Translations.translate("bibliographicview.materialStatistics.tab.title"));
        root.setPadding(new Insets(10, 10, 0, 10));
        // this should happen when any way of closing the dialog is used
        stage.setOnCloseRequest(event -> onOkClicked());
    }

    @Override
    public ContentMultipleContentTemplate getRoot() {
        return root;
    }
    
    /**
     * The ids are set before the stage is shown so that each page's presenter already holds them
     * when the page becomes visible and starts loading.
     */
    public void onShowDialog(List<RecordId> bibliographicRecordIds) {
        setSubControllerSearchInfo(bibliographicRecordIds);
        // always start from first tab of dialog
        lastYearPage.selectRadioButton();
        // showAndWait does not return until the dialog is closed, so any code after onShowDialog
        // runs after the lists have been cleared.
        stage.showAndWait();
    }

    private void setSubControllerSearchInfo(List<RecordId> recordIds) {
        lastYearPageController.setBibliographicRecordIds(recordIds);
        lastTwoYearsPageController.setBibliographicRecordIds(recordIds);
        allTimePageController.setBibliographicRecordIds(recordIds);
    }

    @FXML
    public void onOkClicked() {
        // Emptying each list here matters: a presenter only fetches while its list is empty, so
        // without this a reopened dialog would keep showing the previous records' statistics.
        lastYearPageController.clearList();
        lastTwoYearsPageController.clearList();
        allTimePageController.clearList();
        
        stage.close();
    }

}
