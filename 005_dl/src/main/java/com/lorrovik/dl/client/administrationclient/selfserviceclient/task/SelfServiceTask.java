package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.client.loginmanager.TimeoutManager;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;
import jakarta.ws.rs.NotAuthorizedException;

import java.util.Optional;

/**
 * Collects all 'Relog' behaviour in one class.
 *
 * I.e. if a webservice call fails because the user is
 * not authenticated anymore, the {@link #onLoginExpired} hook is run, or else the user
 * is notified and logged out.
 * @param <RESULT> The result of the task
 * @param <ARGUMENT> arguments for the task
 */
@Typed(SelfServiceTask.class)
public class SelfServiceTask<RESULT, ARGUMENT> extends BusyTask<RESULT, ARGUMENT> {

    @Inject
    private LoginManager loginManager;

    @Inject
    private TimeoutManager timeoutManager;

    private Optional<Runnable> onLoginExpired = Optional.empty();

    /*
     * Will be executed before a task is run. It makes sure the Task will be executed again if the user was
     * not logged-in but manages to login again.
     */
    @Override
    public boolean onBeforeExecute() {
        // Registers a re-run of this task as the action after a successful relogin; each execution
        // replaces the previously registered action.
        loginManager.setUserRelogTaskOnSucceeded(this::run);
        return super.onBeforeExecute();
    }

    @Override
    public boolean onBeforeExecuteWith(ARGUMENT argument) {
        // Captures the argument so a relogin repeats the call with the same input.
        loginManager.setUserRelogTaskOnSucceeded(()->this.runWith(argument));
        return super.onBeforeExecuteWith(argument);
    }

    /**
     * Tries to call a {@link #onLoginExpired} hook if present. If none present log user out and notify user.
     * Other failures are passed on.
     * @param exception the failure of the task
     */
    @Override
    public void raiseOnFailed(Throwable exception) {
        // Only an authorization failure is diverted; all other failures reach the normal failure
        // handling.
        if (exception instanceof NotAuthorizedException) {
            // A hook set through setOnLoginExpired replaces the default message and logout
            // entirely.
            onLoginExpired.orElse(() -> {
                showUnauthorizedMessage();
                loginManager.doLogout();
            }).run();
        } else
            super.raiseOnFailed(exception);
    }

    public void setOnLoginExpired(Runnable r) {
        onLoginExpired = Optional.of(r);
    }

}
