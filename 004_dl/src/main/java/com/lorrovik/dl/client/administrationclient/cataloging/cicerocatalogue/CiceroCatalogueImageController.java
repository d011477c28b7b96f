/*
 * Runs the cover-image panel of the cataloging view: the user can upload, delete or download a
 * cover image, or fetch one by a Discogs id. User actions go to an injected presenter. The
 * presenter calls back the package-private setters to show image bytes, metadata text and button
 * states. Text changes in the id field are run through a barcode scanner helper, which can start
 * the Discogs fetch. All file dialogs open over the root's window.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.TabOrder;
import com.lorrovik.dl.ui.controls.templates.content.ContentMultipleContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.stage.FileChooser;

import jakarta.inject.Inject;

@SuppressFBWarnings(value = "FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY", justification =
        "The presenter is only present so that logic " +
        "that would otherwise be in the controller can be unit tested." +
        "These two classes are inherently highly coupled")
public class CiceroCatalogueImageController implements Initializable {

    @FXML
    private ContentMultipleContentTemplate root;

    @FXML
    private HBox deleteWrap;

    @FXML
    private ImageView coverImage;

    @FXML
    private Button addButton;

    @FXML
    private Button deleteButton;

    @FXML
    private Button downloadButton;

    @FXML
    private Button addDiscogsButton;

    @FXML
    private TextField discogsId;

    @FXML
    private LabelControlLabel metadataLabel;

    @Inject
    private CiceroCatalogueImagePresenter ciceroCatalogueImagePresenter;

    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    /**
     * Created in initialize and shown only while setTooltip(true) is in force.
     */
    private CustomTooltip tooltip;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        ciceroCatalogueImagePresenter.initialize(this);
        tooltip = new CustomTooltip(Translations.translate("materialacquisition.cataloging.cicero.catalogue.deletebutton.disabled.tooltip"));
        // Sets tab navigation from the delete button to the add button.
        TabOrder.setTabTo(deleteButton, addButton);

        // Runs on every text change in the field. The scanner helper decides whether the text came
        // from a barcode and may replace it and call getDiscogsImage.
        discogsId.textProperty().addListener((observable, oldValue, newValue) -> {
            barcodeScannerForTextFields.replaceTextIfBarcode(discogsId, this::getDiscogsImage);
        });
    }

    /**
     * Called with the record whose image should be shown. The presenter loads the data and answers
     * through the setters below.
     */
    void initializeImageInformation(RecordId recordId) {
        ciceroCatalogueImagePresenter.initializeImageInformation(recordId);
    }

    void setCoverImage(byte[] rawImage) {
        // The whole byte array is read into a new Image, replacing any image shown before.
        coverImage.setImage(new Image(new ByteArrayInputStream(rawImage)));
    }

    void setMetadataLabel(String text) {
        metadataLabel.setText(text);
    }

    void setDeleteButtonDisabled(boolean disabled) {
        deleteButton.setDisable(disabled);
    }

    void setDownloadButtonDisabled(boolean disabled) {
        downloadButton.setDisable(disabled);
    }

    /**
     * Installed on the wrapping box rather than the button, since a disabled node does not receive
     * the mouse events that show a tooltip.
     */
    void setTooltip(boolean available) {
        if (available) {
            Tooltip.install(deleteWrap, tooltip);
        } else {
            Tooltip.uninstall(deleteWrap, tooltip);
        }
    }

    @FXML
    private void uploadImage() {
        // A null result means the dialog was cancelled. Otherwise the whole file is read into
        // memory before it is handed to the presenter.
        File file = openSelectFileForImportWindow();
        if (file != null) {
            try {
                ciceroCatalogueImagePresenter.uploadCoverImage(Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                // an unreadable file is silently ignored
            }
        }
    }

    @FXML
    private void getDiscogsImage() {
        // Sends whatever text is in the field, unchecked.
        ciceroCatalogueImagePresenter.getDiscogsRelease(discogsId.getText());
    }

    @FXML
    private void deleteImage() {
        ciceroCatalogueImagePresenter.deleteCoverImage();
    }

    @FXML
    private void downloadImage() {
        // The dialog result goes to the presenter as is, including null when the user cancels.
        ciceroCatalogueImagePresenter.downloadImage(selectDirectory());
    }

    private File openSelectFileForImportWindow() {
        FileChooser.ExtensionFilter all = new FileChooser.ExtensionFilter(TransformationType.ALL_TRANSFORMATION.getFileDescription(),
                TransformationType.ALL_TRANSFORMATION.getFileExtension());
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(Translations.translate("materialacquisition.cataloging.cicero.catalogue.image.uploadwindow.title"));
        fileChooser.getExtensionFilters().add(all);
        fileChooser.setSelectedExtensionFilter(all);

        return fileChooser.showOpenDialog(root.getScene().getWindow());
    }

    /**
     * Despite its name, this shows a save dialog for a single file with only the JPEG filter, and
     * returns null on cancel.
     */
    private File selectDirectory() {
        FileChooser.ExtensionFilter jpg = new FileChooser.ExtensionFilter("JPEG (*.jpg)", "*.jpg");
        FileChooser chooser = new FileChooser();
        chooser.setTitle(Translations.translate("materialacquisition.cataloging.cicero.catalogue.image.download.window.title"));
        chooser.getExtensionFilters().add(jpg);

        chooser.setSelectedExtensionFilter(jpg);

        return chooser.showSaveDialog(root.getScene().getWindow());
    }

}
