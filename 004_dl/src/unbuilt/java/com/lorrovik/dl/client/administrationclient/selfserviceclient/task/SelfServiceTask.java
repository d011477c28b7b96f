/*
 * Base for backend tasks that must survive an expired login. Before each run it registers a
 * callback with the login manager that reruns this task after a relogin. A NotAuthorizedException
 * goes to a caller-supplied handler or, by default, to an unauthorized message followed by logout.
 * Every other failure takes the normal path.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.client.loginmanager.TimeoutManager;

import java.util.Optional;

import javax.enterprise.inject.Typed;
import javax.inject.Inject;
import javax.ws.rs.NotAuthorizedException;

@Typed(SelfServiceTask.class)
public class SelfServiceTask<RESULT, ARGUMENT> extends BusyTask<RESULT, ARGUMENT> {

  @Inject
  private LoginManager loginManager;
  @Inject
  private TimeoutManager timeoutManager;
  /**
   * Empty until setOnLoginExpired is called, and empty selects the default message-and-logout
   * handling.
   */
  private Optional<Runnable> onLoginExpired = Optional.empty();

  @Override
  public boolean onBeforeExecute() {
    loginManager.setUserRelogTaskOnSucceeded(() -> run());
    return super.onBeforeExecute();
  }

  @Override
  public boolean onBeforeExecuteWith(ARGUMENT argument) {
    // The argument is captured, so the rerun after relogin repeats the same call.
    loginManager.setUserRelogTaskOnSucceeded(() -> runWith(argument));
    return super.onBeforeExecuteWith(argument);
  }

  @Override
  public void raiseOnFailed(Throwable exception) {
    if (exception instanceof NotAuthorizedException) {
      onLoginExpired.orElse(() -> {
        showUnauthorizedMessage();
        loginManager.doLogout();
      }).run();
    } else {
      super.raiseOnFailed(exception);
    }
  }

  public void setOnLoginExpired(Runnable onLoginExpired) {
    this.onLoginExpired = Optional.of(onLoginExpired);
  }
}
