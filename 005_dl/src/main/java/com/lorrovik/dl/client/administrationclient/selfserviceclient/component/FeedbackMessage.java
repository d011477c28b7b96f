/*
 * A JavaFX grid pane that loads its own layout from FXML and shows a feedback text with an icon,
 * along with a material's title and author. Each public show method passes through
 * setMessageStyling, which sets the text and image and swaps the pane's style class, so only one
 * of the three feedback styles applies at a time. resetMessage clears the texts but leaves the
 * image and style class as they were.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;

import java.io.IOException;

import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;

public class FeedbackMessage extends GridPane {

    @FXML
    private Label materialTitle;
    @FXML
    private Label materialAuthor;
    @FXML
    private ImageView feedbackImage;

    @FXML
    private Label feedbackText;

    public static final String ERROR_STYLE = "feedback-message-error";
    public static final String OK_STYLE = "feedback-message-ok";
    public static final String INFO_STYLE = "feedback-message-info";
    /**
     * Both images are loaded from the classpath once per instance and shared by the show methods;
     * the info message reuses the OK image.
     */
    private Image messageOKImage = new Image(this.getClass().getResourceAsStream("/stylesheets/images/ok.png"));
    private Image messageErrorImage = new Image(this.getClass().getResourceAsStream("/stylesheets/images/alert.png"));

    public FeedbackMessage() {
        // With this pane set as both root and controller, the @FXML fields are injected during
        // load and stay null until it returns; an IOException is rethrown unchecked.
        final FXMLLoader fxmlLoader = new CiceroFXMLLoader();
        fxmlLoader.setLocation(
            this.getClass().getResource("/fxml/selfserviceclient/component/FeedbackMessage.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
        } catch (final IOException exception) {
            throw new RuntimeException(exception);
        }
    }

    public StringProperty materialTitleProperty() {
        return materialTitle.textProperty();
    }

    public StringProperty materialAuthorProperty() {
        return materialAuthor.textProperty();
    }

    /**
     * Only the three texts are cleared; the icon and the current style class remain until the next
     * show call.
     */
    public void resetMessage() {
        materialAuthorProperty().set("");
        materialTitleProperty().set("");
        feedbackText.setText("");
    }

    private void setBibliographicRecordData(final CirculationBibliographicRecordData brData) {
        // A null record leaves both labels unchanged; otherwise the title and author values are
        // copied into them.
        if (brData != null) {
            materialTitleProperty().setValue(brData.getTitle().getValue());
            materialAuthorProperty().setValue(brData.getAuthor().getValue());
        }
    }

    /*
     * Styling methods
     */

    private void setMessageStyling(final String text, final Image image, final String styleClass) {
        feedbackText.setText(text);
        feedbackImage.setImage(image);
        // Removing all three classes before adding one keeps them from piling up: an error shown
        // after an OK message leaves only ERROR_STYLE on the pane.
        removeMainStyling();
        getStyleClass().add(styleClass);
    }

    private void removeMainStyling() {
        getStyleClass().remove(OK_STYLE);
        getStyleClass().remove(ERROR_STYLE);
        getStyleClass().remove(INFO_STYLE);
    }

    /*
     * Getters
     */

    public ImageView getFeedbackImage() {
        return feedbackImage;
    }

    public Label getFeedbackText() {
        return feedbackText;
    }

    /*
     * Feedback message methods
     */

    public void showOkPrintMessage(final String text) {
        setMessageStyling(text, messageOKImage, OK_STYLE);
    }

    public void showErrorMessage(final String text) {
        setMessageStyling(text, messageErrorImage, ERROR_STYLE);
    }

    public void showInfoMessage(final String text) {
        // This differs from showOkPrintMessage only in the style class, since both use the OK
        // image.
        setMessageStyling(text, messageOKImage, INFO_STYLE);
    }
}
