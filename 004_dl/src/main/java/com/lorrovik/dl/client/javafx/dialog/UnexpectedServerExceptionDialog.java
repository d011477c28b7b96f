/*
 * Shows an error dialog whose controls come from an FXML view injected into this controller.
 * showAndWait first loads the view into this controller, and initialize, called as the view loads,
 * builds the stage, fills the message and details text and wires the expand toggle. A single
 * boolean property drives the details area's visibility and layout, the link text, the image and
 * the stage height, so both clickable controls only flip it. Settings such as the stack-trace flag
 * must be made before showAndWait, because the details text is built once during initialization.
 */
package com.lorrovik.dl.client.javafx.dialog;

import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.ViewLoader;
import com.lorrovik.dl.translation.client.Translations;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * Presents an unexpected server exception to the user, with an expandable details area showing the correlation ID
 * and the exception text.
 */
public class UnexpectedServerExceptionDialog implements Initializable {

    @FXML private VBox root;
    @FXML private TextArea errorDetailsTextArea;
    @FXML private Label messageLabel;
    @FXML private Hyperlink showHideDetailsButton;
    @FXML private Button okButton;
    @FXML private ImageView detailsImageButton;
    @FXML private ImageView errorImageView;

    /**
     * Created in initialize; null until the view has been loaded.
     */
    private Stage stage;

    private static final Image moreDetailsImage = new Image("com/lorrovik/dl/client/administrationclient/stylesheets/images/more-details.png");
    private static final Image lessDetailsImage = new Image("com/lorrovik/dl/client/administrationclient/stylesheets/images/fewer-details.png");
    private static final Image errorImage = new Image("com/lorrovik/dl/client/administrationclient/stylesheets/images/dialog-error.png");

    /**
     * Stage heights for the collapsed and expanded states; the stage is not resizable, so these
     * values fix the window size.
     */
    private static final int WITH_DETAILS_HEIGHT = 350;
    private static final int WITHOUT_DETAILS_HEIGHT = 150;

    /**
     * Shared flag for whether details are shown; the bindings and the listener on it keep the UI
     * in step.
     */
    private BooleanProperty isExpanded = new SimpleBooleanProperty(false);
    private Throwable exception;
    private String message;
    private String title;
    private String correlationID;
    /**
     * Read only in initializeErrorDetails, so changing it after the view has loaded does not
     * change the text.
     */
    private boolean includeStacktrace = true;

    /**
     * @param correlationID may be null.
     */
    public UnexpectedServerExceptionDialog(Throwable exception, String message, String title, String correlationID){
        this.exception = exception;
        this.correlationID = correlationID;
        this.message = message;
        this.title = title;
    }

    public void initialize(URL location, ResourceBundle resources) {
        // The stage is built around the injected root, with the dialog stylesheet applied through
        // createStyledScene.
        stage = new DialogBuilder().component(root).sceneBuilder(this::createStyledScene).build();
        stage.setResizable(false);
        // Starts collapsed to match the initial false value of isExpanded.
        stage.setHeight(WITHOUT_DETAILS_HEIGHT);
        stage.setTitle(title);
        messageLabel.setText(message);
        okButton.setOnAction(event -> stage.close());
        okButton.setDefaultButton(true);
        errorImageView.setImage(errorImage);

        initializeErrorDetails();
        initializeHyperlink();
    }

    private void initializeErrorDetails(){
        // Without the stack trace, only getMessage is shown, and Throwable allows that to be null.
        String exceptionText = includeStacktrace?getExceptionTextWithStacktrace():exception.getMessage();
        // A null correlation ID, as passed by callers without one, prints as "Correlation ID:
        // null".
        errorDetailsTextArea.setText("Correlation ID: "+correlationID+"\n"+exceptionText);
        errorDetailsTextArea.setMaxWidth(Double.MAX_VALUE);
        errorDetailsTextArea.setMaxHeight(Double.MAX_VALUE);
        // Binding managed as well as visible takes the area out of layout when collapsed, so the
        // short height reserves no space for it.
        errorDetailsTextArea.visibleProperty().bind(isExpanded);
        errorDetailsTextArea.managedProperty().bind(isExpanded);
    }

    private String getExceptionTextWithStacktrace() {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Writes the full trace, including causes, into the in-memory writer.
        exception.printStackTrace(pw);
        return sw.toString();
    }

    private void initializeHyperlink(){
        detailsImageButton.setImage(moreDetailsImage);
        String moreText = Translations.translate("dialog.show.details");
        String lessText = Translations.translate("dialog.hide.details");
        showHideDetailsButton.setText(moreText);
        // Invalidation listener that reads the current value, so the text, height and image are
        // updated together each time the flag changes.
        isExpanded.addListener(o ->{
            showHideDetailsButton.setText(isExpanded.get()?lessText:moreText);
            stage.setHeight(isExpanded.get()?WITH_DETAILS_HEIGHT:WITHOUT_DETAILS_HEIGHT);
            detailsImageButton.setImage(isExpanded.get()?lessDetailsImage:moreDetailsImage);
        });
        // The link and the image toggle the same property, so either one expands or collapses the
        // details.
        showHideDetailsButton.setOnAction(event->{
            isExpanded.set(!isExpanded.get());
        });
        detailsImageButton.setOnMouseClicked(event->{
            isExpanded.set(!isExpanded.get());
        });
    }

    private Scene createStyledScene(Parent root) {
        Scene scene = new Scene(root);
        scene.getStylesheets().add("com/lorrovik/dl/client/administrationclient/stylesheets/dialog.css");
        return scene;
    }

    public void showAndWait() {
        // Loading must come first because it runs initialize, which creates the stage used on the
        // next line.
        ViewLoader.loadViewIntoController(this, "/fxml/dialog/UnexpectedServerExceptionDialog.fxml");
        stage.showAndWait();
    }

    public boolean isIncludeStacktrace() {
        return includeStacktrace;
    }

    /**
     * If true, the stacktrace of the exception will be shown (default). If false, only the message of the exception will be shown.
     */
    public void setIncludeStacktrace(boolean includeStacktrace) {
        // Must be set before showAndWait for the change to take effect.
        this.includeStacktrace = includeStacktrace;
    }
}
