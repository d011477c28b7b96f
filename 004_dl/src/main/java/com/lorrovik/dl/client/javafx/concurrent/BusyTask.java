/*
 * Adds UI feedback to BaseTask. It fires a UIBusy event when a run starts and when it succeeds,
 * fails or is canceled, and it refuses run and runWith while a run is active. Known failures
 * become translated error dialogs through MessageService. Other failures reach onFailed, which by
 * default shows an unexpected-error dialog with the correlation ids that BaseTask exposes while
 * the failure is being handled. busyEvent and messageService come from CDI injection.
 */
package com.lorrovik.dl.client.javafx.concurrent;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.UIBusy;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.translation.client.Translations;

import java.net.ConnectException;

import javafx.concurrent.Service;

import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;
import jakarta.ws.rs.ClientErrorException;
import jakarta.ws.rs.NotAuthorizedException;
import jakarta.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusyTask<RESULT, ARGUMENT>
        extends BaseTask<RESULT, ARGUMENT>
        implements IBusyTask<RESULT> {

  private final Logger logger = LoggerFactory.getLogger(getClass());

  @Inject
  private Event<UIBusy> busyEvent;

  @Inject
  protected MessageService messageService;

  private void setBusy(boolean busy) {
    this.busyEvent.fire(new UIBusy(busy));
  }

  @Override
  public boolean onBeforeExecute() {
    // Any active run blocks a new one, whatever its argument.
    return !isActive();
  }

  @Override
  public boolean onBeforeExecuteWith(ARGUMENT argument) {
    return !isActive();
  }

  /**
   * Goes through runWithSupportRetry, which skips the active check, so several arguments can run
   * at once.
   */
  public void runWithInParallel(ARGUMENT argument) {
    runWithSupportRetry(argument);
  }

  @Override
  public void raiseOnFailed(Throwable exception) {
    // Checks run in order and the first match wins: connection failure, unauthorized (with
    // login-specific text for an invalid-credentials LibraryException), forbidden, then optimistic
    // lock. Anything else reaches the onFailed hook.
    if (exception instanceof ConnectException) {
      logger.error("Unable to connect to server", exception);
      messageService.showErrorMessage(Translations.translate("unableToConnectToServerFailedHeader"),
              Translations.translate("unableToConnectToServerFailedMessage"));
    } else if (exception instanceof NotAuthorizedException) {
      logger.error("Unauthorized", exception);
      if (isInvalidUsernameOrPassword(exception)) {
        messageService.showErrorMessage(Translations.translate("front.failed.header"),
                Translations.translate("front.failed.login"));
      } else {
        showUnauthorizedMessage();
      }
    } else if (isForbidden(exception)) {
      logger.info("Forbidden", exception);
      messageService.showErrorMessage(Translations.translate("ForbiddenHeader"),
              Translations.translate("ForbiddenMessage"));
    } else if (isOptimisticLockException(exception)) {
      messageService.showErrorMessage(Translations.translate("optimisticLockViolation.Title"),
              Translations.translate("optimisticLockViolation.Message"));
    } else {
      super.raiseOnFailed(exception);
    }
  }

  private boolean isInvalidUsernameOrPassword(Throwable exception) {
    return exception instanceof LibraryException
            && ((LibraryException) exception).getErrorType() == ErrorType.USERNAME_OR_PASSWORD_IS_INVALID;
  }

  public void showUnauthorizedMessage() {
    messageService.showErrorMessage(Translations.translate("UnauthorizedHeader"),
            Translations.translate("UnauthorizedMessage"));
  }

  /**
   * True for a 403 status in a JAX-RS client error response, or for a LibraryException typed
   * FORBIDDEN; a client error without a response is not treated as forbidden.
   */
  public static boolean isForbidden(Throwable exception) {
    if (exception instanceof ClientErrorException) {
      ClientErrorException clientErrorException = (ClientErrorException) exception;
      return clientErrorException.getResponse() != null
              && clientErrorException.getResponse().getStatus()
              == Response.Status.FORBIDDEN.getStatusCode();
    }

    return exception instanceof LibraryException
            && ((LibraryException) exception).getErrorType() == ErrorType.FORBIDDEN;
  }

  @Override
  protected void onFailed(Throwable throwable) {
    // Default failure hook; a caller replaces it by setting onFailed.
    showUnexpectedServerError(throwable);
  }

  @Override
  public void showUnexpectedServerError(Throwable error) {
    showUnexpectedServerError(
            error,
            Translations.translate("dialog.error.title"),
            Translations.translate("task.onfailed.error.message")
    );
  }

  @Override
  public void showUnexpectedServerError(Throwable error, String title, String message) {
    // getCorrelationIDs returns ids only while fireFailed is handling this error; called at any
    // other time it gives null.
    messageService.showUnexpectedException(message, title, error, getCorrelationIDs(error));
  }

  @Override
  public void start(Service<RESULT> service) {
    // Busy is raised before the service starts; a retry in fireFailed clears busy and then raises
    // it again through this method.
    setBusy(true);
    super.start(service);
  }

  @Override
  void fireSucceeded(RESULT result, ARGUMENT argument) {
    // Busy is cleared before the hooks run.
    setBusy(false);
    super.fireSucceeded(result, argument);
  }

  @Override
  void fireFailed(Throwable exception, ARGUMENT argument) {
    setBusy(false);
    super.fireFailed(exception, argument);
  }

  @Override
  void fireCanceled(ARGUMENT argument) {
    setBusy(false);
    super.fireCanceled(argument);
  }

  protected void showErrorMessage(String title, String text) {
    messageService.showErrorMessage(title, text);
  }
}
