package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.stage.Stage;

import jakarta.enterprise.context.ApplicationScoped;

/**
 * Handles 'CopyRecordView.fxml'.
 * 
 */
@ApplicationScoped
@LoadFxml("/fxml/cataloging/dbc/CopyRecordView.fxml")
public class CopyRecordDialogController implements Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlCiceroComboBox<String> templatesComboBox;
    @FXML
    private SaveButton saveButton;

    /**
     * Set to true only by onCopy while the dialog is open. It stays false when the dialog is
     * closed through onCancel or the window's own close, so the caller can tell a chosen template
     * from a cancelled dialog.
     */
    private boolean selectedTemplate;

    // The stage is set at runtime by this controller using the DialogBuilder.
    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The stage is built once per controller instance and reused for every call to
        // selectTemplate, because the bean is application scoped.
        stage = new DialogBuilder().component(root).build();
        stage.setTitle(Translations.translate("materialacquisition.cataloging.dialog.title"));
        // Save stays disabled until a template is chosen, so onCopy can only run with a non-null
        // selection.
        saveButton.disableProperty().bind(templatesComboBox.selectedItemProperty().isNull());
    }

    /**
     * Shows the template dialog and returns true if a template has been selected - false otherwise.
     * 
     * @return True if user has selected a template - false otherwise.
     */
    @SuppressFBWarnings(value = "FCBL_FIELD_COULD_BE_LOCAL", justification = "False positive since onCopy() can be executed between stage.showAndWait() and the return of this method")
    public boolean selectTemplate() {
        // Clears the previous selection and result so that a reused dialog never reports an
        // earlier choice.
        templatesComboBox.clearSelection();
        selectedTemplate = false;
        // Blocks until the stage closes. onCopy may set the flag during this call, which is why
        // the flag is a field and not a local.
        stage.showAndWait();
        return selectedTemplate;
    }

    /**
     * Gets the template that was selected by the user.
     * 
     * @return The template that was selected
     */
    public String getSelectedTemplate() {
        return templatesComboBox.getSelectedItem();
    }

    @FXML
    private void onCancel() {
        stage.close();
    }

    @FXML
    private void onCopy() {
        selectedTemplate = true;
        stage.close();
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }
}
