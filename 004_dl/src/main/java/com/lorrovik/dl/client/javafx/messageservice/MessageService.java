package com.lorrovik.dl.client.javafx.messageservice;

/**
 * The blocking methods return only after the user closes the dialog.
 */
public interface MessageService {

    /**
     * Shows (blocking) a dialog with the specified message and type ERROR.
     * @param caption of the dialog
     * @param message the message which should be displayed
     */
    void showErrorMessage(String caption, String message);

    /**
     * Shows (blocking) a dialog with the specified message and type WARNING.
     */
    void showWarning(String caption, String message);

    /**
     * Asks a question in a dialog and returns the answer.
     * @param caption of the dialog
     * @param question the question to ask
     * @return true if the question was answered with Yes. False if the question was answered with No by the user.
     */
    boolean ask(String caption, String question);

    /**
     * Asks a question in a dialog that is marked with a warning sign and returns the answer.
     * @param caption of the dialog
     * @param question the question to ask
     * @return true if the question was answered with Yes. False if the question was answered with No by the user.
     */
    boolean askWithWarningSign(String caption, String question);

    /**
     * shows a dialog with the 'next' button and ok button.
     * @param caption of the dialog
     * @param question the question to ask
     * @return true if the question was answered with the next step button by the user. False if the question was answered with Ok by the user.
     */
    boolean showInformationWithNextStep(String returnButtonLabel, String caption, String question);

    /**
     * Shows a non-blocking informal notification.
     */
    void showInformalNotification(String message);

    /**
     * Shows (blocking) a dialog with the specified message and details.
     * @param exception the exception that should be shown when the user displays the details
     * @param title of the dialog
     * @param message that describes the problem to the user
     */
    void showUnexpectedException(String message, String title, Throwable exception, String serverCorrelationID);

    /**
     * Shows (blocking) a dialog with the specified message and details.
     * This method does not fill the server correlation ID field.
     * @param exception the exception that should be shown when the user displays the details
     * @param title of the dialog
     * @param message that describes the problem to the user
     */
    void showUnexpectedExceptionNoServerCorrelationID(String message, String title, Throwable exception);
    /**
     * Shows (blocking) a dialog with the specified message and details without stacktrace.
     * This method does not fill the server correlation ID field.
     * @param exception the exception that should be shown when the user displays the details
     * @param title of the dialog
     * @param message that describes the problem to the user
     */
    void showExceptionMessageWithoutStacktrace(String message, String title, Throwable exception);

}
