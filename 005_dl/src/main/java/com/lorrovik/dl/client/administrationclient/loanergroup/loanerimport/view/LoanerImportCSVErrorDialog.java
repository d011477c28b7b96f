/*
 * Reusable modal dialog that reports loaner CSV import problems in one of two modes: failed-row
 * mode, which lets the user save the returned CSV lines to a file, and header-problem mode, which
 * only lists header issues. initialize builds one Stage around the FXML root, and each show method
 * resets the height, button visibility and texts before blocking in showAndWait. The failed-row
 * mode stores the lines and file name in fields so the download handler can write them while the
 * dialog is open; both buttons end by closing the stage.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.view;

import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

@LoadFxml(value = "/fxml/loanergroup/import/LoanerImportCSVErrorDialog.fxml")
public class LoanerImportCSVErrorDialog implements Initializable, FbsComponent<VBox> {

    /**
     * Root container from the FXML; it is wrapped in the stage and also returned by getRoot.
     */
    @FXML
    private VBox root;

    @FXML
    private Label headerText;

    @FXML
    private Label bodyText;

    @FXML
    private Button downloadCSVFile;

    private Stage stage;

    /**
     * Set on each failed-row show and read by onDownloadCSVFile.
     */
    private List<String> csvOutputLines;

    private String suggestedFileName;


    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        stage = new DialogBuilder()
                .component(root)
                .build();
        stage.setResizable(false);
        // Moving focus to the container on show keeps any control from starting with focus.
        stage.setOnShown((WindowEvent e) -> root.requestFocus());

        // Binding managed to visible makes the hidden download button take no layout space in
        // header mode.
        downloadCSVFile.managedProperty().bind(downloadCSVFile.visibleProperty());
    }

    public void showLoanerImportCSVErrorDialog(List<String> csvOutputLines, String suggestedFileName) {
        // Height and button visibility are set on every call because the same stage is reused by
        // both modes and would otherwise keep the other mode's layout.
        root.setPrefHeight(250);
        downloadCSVFile.setVisible(true);
        stage.setTitle(Translations.translate("administration.loanerGroup.import.csvErrorDiolog.title"));
        headerText.setText(Translations.translate("administration.loanerGroup.import.csvErrorDiolog.header"));
        bodyText.setText(Translations.translate("administration.loanerGroup.import.csvErrorDiolog.text"));

        // Stored before showAndWait, which blocks until the dialog closes, so the download handler
        // sees these values.
        this.csvOutputLines = csvOutputLines;
        this.suggestedFileName = suggestedFileName;

        stage.showAndWait();
    }

    public void showCSVHeaderErrorDialog(String missingHeaders, String unknownHeaders, String duplicatedHeaders, String requiredColumnHeaders) {
        // Taller than the failed-row mode, since the body lists four groups of header names.
        root.setPrefHeight(650);
        downloadCSVFile.setVisible(false);
        stage.setTitle(Translations.translate("administration.loanerGroup.import.csv.error.header"));
        headerText.setText(Translations.translate("administration.loanerGroup.import.csv.error.headerProblems.header"));

        bodyText.setText(Translations.translate("administration.loanerGroup.import.csv.error.headerProblems.text",
                missingHeaders, unknownHeaders, duplicatedHeaders, requiredColumnHeaders));

        stage.showAndWait();
    }

    @FXML
    public void onCancel() {
        stage.close();
    }

    @FXML
    public void onDownloadCSVFile() {
        // Call File Chooser here
        final FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("Gem csv fil med fejlede l\u00e5nere i l\u00e5ner importen");

        final FileChooser.ExtensionFilter typeFilter = createExtension(TransformationType.CSV_TRANSFORMATION);
        fileChooser.getExtensionFilters().add(typeFilter);
        // Take input file name, if given
        fileChooser.setInitialFileName(suggestedFileName);

        // A null owner gives the save dialog no parent window; it returns null when the user
        // cancels.
        final File saveFile = fileChooser.showSaveDialog(null);

        // On cancel nothing is written, but the error dialog still closes below.
        if (saveFile != null) {
            // Save all CsvOutputLines to file
            try {
                StringBuilder sb = new StringBuilder();

                // Each line is followed by '\n', so two lines give "a\nb\n"; an empty list writes
                // an empty file.
                for (String csvOutputLine : csvOutputLines) {
                    sb.append(csvOutputLine).append('\n');
                }

                Files.write(saveFile.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));

            } catch (IOException e) {
                // A failed write is only printed to standard error and the dialog still closes.
                e.printStackTrace();
            }
        }
        stage.close();
    }

    private FileChooser.ExtensionFilter createExtension(TransformationType transformationType) {
        return new FileChooser.ExtensionFilter(transformationType.getFileDescription(), transformationType.getFileExtension());
    }

    @Override
    public VBox getRoot() {
        return root;
    }
}
