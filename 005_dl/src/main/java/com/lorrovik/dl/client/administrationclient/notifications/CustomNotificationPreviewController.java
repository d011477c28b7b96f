/*
 * Shows rendered notification preview text in a dialog with a close button. initialize pads the
 * FXML root and builds a non-modal stage once. show places the text in the text area and then
 * blocks until the stage closes. If setting the text throws, a translated error text replaces the
 * preview and an error message is shown.
 */
package com.lorrovik.dl.client.administrationclient.notifications;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.TextArea;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

@LoadFxml(value = "/fxml/notifications/CustomNotificationPreviewView.fxml")
public class CustomNotificationPreviewController implements Initializable, FbsComponent<GridPane> {

    @Inject private MessageService messageService;

    @FXML private VBox previewArea;
    @FXML private TextArea previewTextArea;
    @FXML private GridPane root;
    private Stage stage;

    @FXML
    private void onCloseButtonPressed() {
        stage.close();
    }

    @Override
    public GridPane getRoot() {
        return root;
    }

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        root.setPadding(new Insets(10));
        // Modality.NONE leaves other windows usable while the preview is open.
        stage = new DialogBuilder().component(root).modality(Modality.NONE).build();
        stage.setTitle(translate("desk.loaner.customNotification.previewDialog.title"));
    }

    public void show(String preview) {
        // A failure here is caught so the dialog still opens, showing the error text instead of
        // the preview.
        try {
            previewTextArea.setText(preview);
        }
        catch (Exception e) {
            handleError(e);
        }
        // showAndWait returns only after the close button or the window's close hides the stage.
        stage.showAndWait();
    }

    private void handleError(Throwable exception) {
        String template = translate("administration.printPreview.template");
        // The error text is built by translating the error key with the translated template label
        // as its argument.
        String error = translate("administration.printPreview.error", template);
        previewTextArea.setText(error);
        messageService.showExceptionMessageWithoutStacktrace(
                translate("administration.printPreview.errorTitle"),
                translate("administration.printPreview.errorMessage"),
                exception);
    }
}
