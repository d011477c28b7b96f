/*
 * Runs a modal dialog that reports how many materials a batch update changed and how many failed,
 * and lets the user save the failed material numbers as a CSV file. The stage is built once in
 * initialize. showDialog stores the result, fills in the body text and blocks until the stage
 * closes. The download handler writes a one-column file and closes the dialog whether the user
 * picks a file, cancels the chooser or hits a write error.
 */
package com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller;

import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagementbll.domain.BatchUpdateMaterialsResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.templates.content.RightButtons;
import com.opencsv.CSVWriterBuilder;
import com.opencsv.ICSVWriter;

import jakarta.inject.Inject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

@LoadFxml("/fxml/batchupdatematerials/BatchUpdateMaterialsErrorDialog.fxml")
public class BatchUpdateMaterialsErrorDialogController implements Initializable, FbsComponent<VBox> {

    @FXML
    private VBox root;

    @FXML
    private Label headerText;

    @FXML
    private Label bodyText;

    @FXML
    private RightButtons rightButtons;

    @FXML
    private CancelButton cancelButton;

    @FXML
    private Button downloadCSVFile;

    @Inject
    private MessageService messageService;

    private Stage stage;

    /**
     * Set on each showDialog call and read by initializeText and onDownloadCSVFile, so showDialog
     * must run before either of them.
     */
    private BatchUpdateMaterialsResult updateResult;

    @Override
    public VBox getRoot() {
        return root;
    }

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        initializeStage();
    }

    public void showDialog(BatchUpdateMaterialsResult result) {
        updateResult = result;
        initializeText();

        stage.showAndWait();
    }

    private void initializeStage() {
        stage = new DialogBuilder().component(root).build();
        stage.setTitle(Translations.translate("desk.batchUpdateMaterials.error.dialog.title"));
        stage.setResizable(false);

        // Gives keyboard focus to the root container each time the window appears.
        stage.setOnShown(windowEvent -> root.requestFocus());
    }

    /**
     * The translation gets the updated count first and then the failed count; for example, 8
     * updated and 2 failed fill the two placeholders in that order.
     */
    private void initializeText() {
        bodyText.setText(
                Translations.translate(
                        "desk.batchUpdateMaterials.error.dialog.description",
                        updateResult.getSuccessfullyUpdatedMaterials().size(),
                        updateResult.getFailedMaterialNumbers().size()));
    }

    @FXML
    private void onCancel() {
        stage.close();
    }

    @FXML
    private void onDownloadCSVFile() {
        //Create FileChooser dialog
        FileChooser fileChooser = new FileChooser();
        // The description and extension of the chooser's filter come from the CSV transformation
        // type.
        FileChooser.ExtensionFilter csv = createExtension(TransformationType.CSV_TRANSFORMATION);
        fileChooser.getExtensionFilters().add(csv);
        fileChooser.setInitialFileName(Translations.translate("desk.batchUpdateMaterials.error.dialog.defaultCsvFileName") + ".csv");

        //Show file Chooser dialog
        File saveFile = fileChooser.showSaveDialog(null);

        // showSaveDialog returns null when the user cancels; then nothing is written, but the
        // dialog still closes below.
        if (null != saveFile) {
            // Each failed material number becomes its own one-column row; for example, two numbers
            // give two rows.
            List<String[]> csvOutputLines = updateResult.getFailedMaterialNumbers()
                    .stream()
                    .map(itemNumber -> new String[] {itemNumber})
                    .collect(Collectors.toList());

            // Because the FileWriter is opened in the resource header, an IOException from opening
            // the file reaches the same catch. The writer is closed on both paths, and true asks
            // opencsv to quote every value.
            try (ICSVWriter csvWriter = new CSVWriterBuilder(new FileWriter(saveFile)).build()) {
                csvWriter.writeAll(csvOutputLines, true);
            } catch (IOException e) {
                messageService.showUnexpectedExceptionNoServerCorrelationID(
                        Translations.translate("dialog.error.title"),
                        Translations.translate("task.onfailed.error.message"),
                        e);
            }
        }

        // Reached after a write, a write error or a cancelled chooser, so the dialog always closes
        // after a download attempt.
        stage.close();
    }

    private FileChooser.ExtensionFilter createExtension(final TransformationType transformationType) {
        return new FileChooser.ExtensionFilter(transformationType.getFileDescription(), transformationType.getFileExtension());
    }
}
