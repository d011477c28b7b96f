/*
 * Implements the user-facing messages with JavaFX alerts: errors, warnings, yes/no questions, a
 * choice between a custom next-step button and OK, corner notifications and an exception dialog.
 * Alerts are application-modal and shown with showAndWait, so those calls return only after the
 * user closes them. The question methods turn the chosen button into a boolean. Header texts pass
 * through wrapText so long messages break at a fixed width. Notifications take their duration from
 * persisted client state and attach to the newest open stage.
 */
package com.lorrovik.dl.client.javafx.messageservice;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.dialog.Notifications;
import com.lorrovik.dl.client.javafx.dialog.UnexpectedServerExceptionDialog;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.translation.client.Translations;

import java.util.List;
import java.util.stream.Collectors;

import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.util.Duration;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.WordUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApplicationScoped
public class MessageServiceImpl implements MessageService {

    @Inject private Scene scene;

    private static final Logger LOG = LoggerFactory.getLogger(MessageServiceImpl.class);

    /**
     * Column width passed to WordUtils.wrap for every header text.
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
        // A filter rather than a handler, so the keyboard manager sees key presses before the
        // dialog's own controls do.
        alert.getDialogPane().addEventFilter(KeyEvent.KEY_PRESSED, keyboardManager::handleKeyEvent);
        alert.showAndWait();
    }

    @Override
    public void showWarning(String caption, String message) {
        Alert alert = new Alert(Alert.AlertType.WARNING);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.initStyle(StageStyle.UTILITY);
        alert.setTitle(StringUtils.isEmpty(caption) ? Translations.translate("dlg.warning.title") : caption);
        alert.setHeaderText(wrapText(message));
        alert.getDialogPane().addEventFilter(KeyEvent.KEY_PRESSED, keyboardManager::handleKeyEvent);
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
     * Shared by both question variants; only the alert type, and with it the icon, differs.
     */
    private boolean ask(String caption, String question, Alert.AlertType alertType) {
        Alert alert = new Alert(alertType);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.initStyle(StageStyle.UTILITY);
        alert.setTitle(caption);
        alert.setHeaderText(wrapText(question));
        // Escape records CANCEL, which is not the Yes button, so the check below reports it as
        // false.
        alert.getDialogPane().onKeyPressedProperty().setValue(event -> {
            if (((KeyEvent)event).getCode() == KeyCode.ESCAPE) {
                alert.setResult(ButtonType.CANCEL);
            }
        });
        ButtonType buttonTypeNo = new ButtonType(Translations.translate("dlg.no.button"), ButtonBar.ButtonData.RIGHT);
        // OK_DONE marks Yes as the button bar's default action.
        ButtonType buttonTypeYes = new ButtonType(Translations.translate("dlg.yes.button"), ButtonBar.ButtonData.OK_DONE);
        alert.getButtonTypes().setAll(buttonTypeNo, buttonTypeYes);
        // Buttons are compared by identity, so only this Yes instance returns true; No or Escape
        // gives false.
        return alert.showAndWait().filter(bt -> bt == buttonTypeYes).isPresent();
    }

    @Override
    public boolean showInformationWithNextStep(String nextLabelButton, String caption, String question) {
        // Uses the error icon but a decorated window rather than the utility style used elsewhere.
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.initStyle(StageStyle.DECORATED);
        alert.setTitle(caption);
        alert.setHeaderText(wrapText(question));

        alert.getDialogPane().onKeyPressedProperty().setValue(event -> {
            if (((KeyEvent)event).getCode() == KeyCode.ESCAPE) {
                alert.setResult(ButtonType.CANCEL);
            }
        });
        // The label comes from the caller; the check below returns true only for this button, and
        // false for OK or Escape.
        ButtonType nextTypeButton = new ButtonType(nextLabelButton, ButtonBar.ButtonData.NEXT_FORWARD);
        alert.getButtonTypes().setAll(nextTypeButton,ButtonType.OK);
        return alert.showAndWait().filter(bt -> bt == nextTypeButton).isPresent();

    }

    @Override
    public void showInformalNotification(String message) {
            Notifications notificationBuilder = Notifications.create().darkStyle().title(null).text(message).position(Pos.TOP_RIGHT)
                    .hideAfter(Duration.millis(persistentClientState.getNotificationDurationMillis().intValue()));
            // The owner is the last Stage found in Window.getWindows().
            notificationBuilder = notificationBuilder.owner(getNewestStage());
            notificationBuilder.showInformation();
    }

    @Override
    public void showUnexpectedException(String message, String title, Throwable exception, String correlationID) {
        // Logs at info level before blocking on the dialog.
        LOG.info("Unexpected/unhandled exception", exception);
        UnexpectedServerExceptionDialog exceptionDialog = new UnexpectedServerExceptionDialog(exception, message, title, correlationID);
        exceptionDialog.showAndWait();
    }

    @Override
    public void showUnexpectedExceptionNoServerCorrelationID(String message, String title, Throwable exception) {
        showUnexpectedException(message, title, exception, null);
    }

    @Override
    public void showExceptionMessageWithoutStacktrace(String message, String title, Throwable exception){
        // Unlike showUnexpectedException, this does not log, and it turns the stack trace off
        // before showing so that only the exception message appears.
        UnexpectedServerExceptionDialog exceptionDialog = new UnexpectedServerExceptionDialog(exception, message, title, null);
        exceptionDialog.setIncludeStacktrace(false);
        exceptionDialog.showAndWait();
    }

    /**
     * Requires at least one open stage, because it reads the last element of the filtered list.
     */
    private Object getNewestStage() {
        List<Stage> stages = Window.getWindows().stream().filter(Stage.class::isInstance).map(w -> (Stage) w).collect(Collectors.toList());
        return stages.get(stages.size()-1);
    }

    /**
     * Existing line breaks are kept, and each line is wrapped on its own. Example: "a\nb" splits
     * into [a, b], each part is wrapped, and the parts are rejoined with one newline between them.
     * String.split drops trailing empty pieces, so "a\n" comes back as "a".
     */
    public String wrapText(String s) {
        if (StringUtils.isEmpty(s)) {
            return s;
        }
        if (s.indexOf('\n') != -1) {
            String[] strings = s.split("\n");
            StringBuilder sb = new StringBuilder();
            int i = 1;
            for (String str : strings) {
                sb.append(WordUtils.wrap(str, HEADER_TEXT_LINE_WRAP_LENGTH));
                // A newline is added after every piece except the last.
                if (strings.length > i) {
                    sb.append('\n');
                }
                i++;
            }
            return sb.toString();
        } else {
            // A single long line is broken at spaces into lines of about 50 characters; words
            // longer than that are not split.
            return WordUtils.wrap(s, HEADER_TEXT_LINE_WRAP_LENGTH);
        }
    }
}
