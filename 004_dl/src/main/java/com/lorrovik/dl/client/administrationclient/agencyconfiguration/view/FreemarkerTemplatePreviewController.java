/*
 * Lets a user preview a Freemarker template rendered against an editable data model in a separate
 * non-modal window. show records the key and a live template property, then asks the presenter to
 * run. The presenter reads the template and the model back through the View methods and calls
 * renderWebView or renderTextView with the processed output. Update, reset and the two print
 * actions only forward to the presenter, and the COMPLETE keyboard intent also triggers an update
 * once the view is visible.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view;

import static com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager.setOnViewVisible;
import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter.FreemarkerTemplatePreviewPresenter;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.TextArea;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.web.WebView;
import javafx.stage.Modality;
import javafx.stage.Stage;

import jakarta.inject.Inject;

@LoadFxml("/fxml/configuration/FreemarkerTemplatePreviewView.fxml")
public class FreemarkerTemplatePreviewController implements Initializable, FreemarkerTemplatePreviewPresenter.View, FbsComponent<GridPane> {

    @Inject
    private FreemarkerTemplatePreviewPresenter presenter;
    @Inject
    private KeyboardManager keyboardManager;

    @FXML
    private GridPane root;
    @FXML
    private TextArea previewTextArea;
    @FXML
    private WebView previewWebView;
    @FXML
    private TextArea modelTextArea;
    @FXML
    private HBox previewArea;

    private Stage stage;
    /**
     * Exposed read-only to the presenter through displayedKeyProperty; only show writes to it.
     */
    private ObjectProperty<ConfigurationKey> displayedKeyProperty;
    /**
     * Held rather than read once, so getFreemarkerTemplate returns the template's value at call
     * time. It stays null until show is first called, so show must run before the template is
     * read.
     */
    private ReadOnlyStringProperty freemarkerTemplateProperty;

    @FXML
    public void updatePreview(ActionEvent event) {
        presenter.updatePreviewText();
    }

    @FXML
    public void resetModel(ActionEvent actionEvent) {
        presenter.resetModelToOriginal();
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.displayedKeyProperty = new SimpleObjectProperty<>();
        root.setPadding(new Insets(10));
        // The stage is built once per controller and reused for every preview. Modality.NONE
        // leaves other windows usable while the preview is open.
        stage = new DialogBuilder().component(root).modality(Modality.NONE).build();
        stage.setTitle(translate("administration.printPreview.title"));
        presenter.initialize(this);
        // Registered through setOnViewVisible with the root, so the shortcut is tied to the
        // preview being visible.
        setOnViewVisible(root, () -> keyboardManager.registerGlobalShortcut((keyEvent, intent) -> presenter.updatePreviewText(), KeyboardIntent.COMPLETE));
    }

    public void show(ConfigurationKey key, ReadOnlyStringProperty freemarkerTemplateProperty) {
        // Key and template are set before presenter.show, so the presenter sees the new values
        // when it reads them back.
        displayedKeyProperty.setValue(key);
        this.freemarkerTemplateProperty = freemarkerTemplateProperty;
        presenter.show();
    }

    @Override
    public void close() {
        if (this.stage.isShowing()) {
            this.stage.close();
        }
    }

    @Override
    public StringProperty dataModelProperty() {
        return modelTextArea.textProperty();
    }

    @Override
    public ReadOnlyObjectProperty<ConfigurationKey> displayedKeyProperty() {
        return displayedKeyProperty;
    }

    @Override
    public String getFreemarkerTemplate() {
        return freemarkerTemplateProperty.get();
    }

    @Override
    public void showStage() {
        // showAndWait blocks the caller until the window closes. The guard avoids calling it on a
        // stage that is already showing.
        if (!this.stage.isShowing()) {
            this.stage.showAndWait();
        }
    }

    @Override
    public void renderWebView(String processedTemplate) {
        // Both nodes are removed before one is added back, so the area holds exactly one of them
        // and the same node is never added twice, which JavaFX rejects.
        previewArea.getChildren().removeAll(previewWebView, previewTextArea);
        previewArea.getChildren().add(previewWebView);
        previewWebView.getEngine().loadContent(processedTemplate);
    }

    @Override
    public void renderTextView(String processedTemplate) {
        previewArea.getChildren().removeAll(previewWebView, previewTextArea);
        previewArea.getChildren().add(previewTextArea);
        previewTextArea.setText(processedTemplate);
    }

    @FXML
    public void onStandardPrint() {
        presenter.standardPrint();
    }

    @FXML
    public void onReceiptPrint() {
        presenter.receiptPrint();
    }

    @Override
    public GridPane getRoot() {
        return root;
    }
}
