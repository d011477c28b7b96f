/*
 * Shows the client's modal alerts, yes/no questions, notifications and exception dialogs through
 * JavaFX. The alert methods each build a fresh Alert, make it application-modal and pass its text
 * through wrapText so header lines break near 50 columns. They then block in showAndWait until the
 * user closes the dialog. The question methods turn the chosen button into a boolean by comparing
 * it with the button created for that call. Notifications are attached to the last Stage that
 * Window.getWindows lists, and their display time comes from the persistent client state.
 */
package com.lorrovik.dl.client.javafx.messageservice;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import org.controlsfx.control.Notifications;
import com.lorrovik.dl.client.javafx.dialog.UnexpectedServerExceptionDialog;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.stream.Collectors;

import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.WordUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApplicationScoped
public class MessageServiceImpl implements MessageService {

    @Inject
    private Scene scene;

    private static final Logger LOG = LoggerFactory.getLogger(MessageServiceImpl.class);
    /**
     * Column width passed to WordUtils.wrap for every line of a dialog header.
     */
    public static final int HEADER_TEXT_LINE_WRAP_LENGTH = 50;

    @Inject
    KeyboardManager keyboardManager;

    @Inject
    PersistentClientState persistentClientState;


    @Override
    public void showErrorMessage(String caption, String message) {

        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.initStyle(StageStyle.UTILITY);
        // A null or empty caption falls back to the translated default error title.
        alert.setTitle(StringUtils.isEmpty(caption) ? Translations.translate("dlg.error.title") : caption);
        alert.setHeaderText(wrapText(message));

        DialogPane dialogPane = alert.getDialogPane();
        // As an event filter, the keyboard manager sees key presses before the dialog's own
        // controls and handlers do.
        dialogPane.addEventFilter(KeyEvent.KEY_PRESSED, keyboardManager::handleKeyEvent);

        alert.showAndWait();
    }


    @Override
    public void showWarning(String caption, String message) {

        Alert alert = new Alert(Alert.AlertType.WARNING);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.initStyle(StageStyle.UTILITY);
        alert.setTitle(StringUtils.isEmpty(caption) ? Translations.translate("dlg.warning.title") : caption);
        alert.setHeaderText(wrapText(message));

        DialogPane dialogPane = alert.getDialogPane();
        dialogPane.addEventFilter(KeyEvent.KEY_PRESSED, keyboardManager::handleKeyEvent);

        alert.showAndWait();
    }


    @Override
    public boolean askWithWarningSign(String caption, String question) {
        return ask(caption, question, Alert.AlertType.WARNING);
    }


    @Override
    public boolean ask(String caption, String question) {
        return ask(caption, question, Alert.AlertType.CONFIRMATION);
    }


    /**
     * Shared body of both question methods; unlike the error and warning dialogs, the caption is
     * used as given, with no translated fallback.
     */
    private boolean ask(String caption, String question, Alert.AlertType alertType) {

        Alert alert = new Alert(alertType);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.initStyle(StageStyle.UTILITY);
        alert.setTitle(caption);
        alert.setHeaderText(wrapText(question));
        // Escape stores CANCEL as the result, which matches neither custom button, so the question
        // counts as answered with no.
        alert.getDialogPane().onKeyPressedProperty().setValue(event -> {
            KeyEvent keyEvent = event;

            if (keyEvent.getCode() == KeyCode.ESCAPE) {
                alert.setResult(ButtonType.CANCEL);
            }
        });

        // Button placement on screen follows the ButtonData values and the platform's button bar
        // layout, not the order given here.
        ButtonType buttonTypeNo  = new ButtonType(Translations.translate("dlg.no.button"), ButtonBar.ButtonData.RIGHT);
        ButtonType buttonTypeYes = new ButtonType(Translations.translate("dlg.yes.button"), ButtonBar.ButtonData.OK_DONE);
        alert.getButtonTypes().setAll(buttonTypeNo, buttonTypeYes);

        // Closing the dialog any other way yields an empty Optional or a different ButtonType;
        // only an identity match with buttonTypeYes returns true.
        return alert.showAndWait().filter(bt -> bt == buttonTypeYes).isPresent();
    }


    @Override
    public boolean showInformationWithNextStep(String nextLabelButton, String caption, String question) {

        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.initStyle(StageStyle.DECORATED);
        alert.setTitle(caption);
        alert.setHeaderText(wrapText(question));
        alert.getDialogPane().onKeyPressedProperty().setValue(event -> {
            KeyEvent keyEvent = event;

            if (keyEvent.getCode() == KeyCode.ESCAPE) {
                alert.setResult(ButtonType.CANCEL);
            }
        });

        // The caller supplies the label; the method returns true only when this button, not OK,
        // was pressed.
        ButtonType nextTypeButton = new ButtonType(nextLabelButton, ButtonBar.ButtonData.NEXT_FORWARD);

        alert.getButtonTypes().setAll(nextTypeButton, ButtonType.OK);

        return alert.showAndWait().filter(bt -> bt == nextTypeButton).isPresent();
    }


    @Override
    public void showInformalNotification(String message) {
        // The display time is read on each call, so a changed setting applies to the next
        // notification; a stored value of 4000 hides it after four seconds.
        Notifications nb = Notifications.create()
                                        .darkStyle()
                                        .title(null)
                                        .text(message)
                                        .position(Pos.TOP_RIGHT)
                                        .hideAfter(Duration.millis(persistentClientState.getNotificationDurationMillis().intValue()));
        nb = nb.owner(getNewestStage());
        nb.showInformation();
    }


    @Override
    public void showUnexpectedException(String message, String title, Throwable exception, String correlationID) {
        // The exception is logged with its stack trace before the dialog blocks the caller until
        // it is closed.
        LOG.info("Unexpected/unhandled exception", exception);
        UnexpectedServerExceptionDialog exceptionDialog = new UnexpectedServerExceptionDialog(exception, message, title, correlationID);
        exceptionDialog.showAndWait();
    }


    @Override
    public void showUnexpectedExceptionNoServerCorrelationID(String message, String title, Throwable exception) {
        // Delegates with a null correlation ID, so this path is logged too.
        showUnexpectedException(message, title, exception, null);
    }


    @Override
    public void showExceptionMessageWithoutStacktrace(String message, String title, Throwable exception) {

        // Unlike showUnexpectedException, this path does not log the exception before showing it.
        UnexpectedServerExceptionDialog exceptionDialog = new UnexpectedServerExceptionDialog(exception, message, title, null);
        exceptionDialog.setIncludeStacktrace(false);
        exceptionDialog.showAndWait();
    }


    /**
     * Returns Object because the result is only passed to Notifications.owner; at least one
     * showing Stage must exist, or get(-1) throws IndexOutOfBoundsException.
     */
    private Object getNewestStage() {
        // Simply collecting instances of Stage and returning the last one
        // cannot be a stable solution. Though it works so far...

        var stages = Window.getWindows()
                           .stream()
                           .filter(Stage.class::isInstance)
                           .map(w -> (Stage) w)
                           .collect(Collectors.toList());

        return stages.get(stages.size() - 1);
    }


    public String wrapText(String s) {

        // Null and empty input are returned unchanged.
        if (StringUtils.isEmpty(s)) return s;

        // Each existing line is wrapped on its own, so wrapping never merges lines. For
        // "first\nsecond", "first" is wrapped and gets '\n' because 2 > 1; "second" is then
        // wrapped with no trailing newline, since 2 > 2 fails.
        if (s.indexOf('\n') != -1) {
            var strings = s.split("\n");
            StringBuilder sb = new StringBuilder();
            var i = 1;
            for (var str : strings) {
                sb.append(WordUtils.wrap(str, HEADER_TEXT_LINE_WRAP_LENGTH));

                if (strings.length > i) {
                    sb.append('\n');
                }
                i++;
            }
            return sb.toString();
        } else {
            // WordUtils.wrap inserts the system line separator at word boundaries near column 50.
            return WordUtils.wrap(s, HEADER_TEXT_LINE_WRAP_LENGTH);
        }
    }

}
