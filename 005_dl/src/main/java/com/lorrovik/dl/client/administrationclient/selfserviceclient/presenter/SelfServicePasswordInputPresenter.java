/*
 * Asks for a password in the self-service client before exit, with its own title and warning text.
 * initialize binds a task that validates the password, offline through OfflineLoginService or
 * online against the current user's agency and username; the Boolean result goes to the inherited
 * onPasswordValidated and any failure to onUserBlocked. initialize must run before
 * validatePassword, since the task has no work until then. Only a LibraryException of type
 * USER_LOGIN_BLOCKED produces a visible message on failure.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SelfServiceTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.client.loginmanager.OfflineLoginService;
import com.lorrovik.dl.client.security.presenter.PasswordInputPresenter;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.security.api.LoginDTO;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

public class SelfServicePasswordInputPresenter extends PasswordInputPresenter {

    /**
     * Translation key looked up when a blocked login is reported.
     */
    public static final String USER_BLOCKED_MESSAGE = "passwordinput.submit.error.message.userBlocked";
    @Inject
    private LoginManager loginManager;

    @Inject
    private OfflineLoginService offlineLoginService;

    @Inject
    private SelfServiceClientExternalFacade selfServiceClientExternalFacade;

    @Inject
    private SelfServiceTask<Boolean, String> validatePasswordTask;

    @Override
    public void initialize(PasswordInputPresenter.View view) {
        super.initialize(view);
        view.titleProperty().setValue(l10n("selfserviceclient.login.dialog.title"));
        view.warningProperty().setValue(l10n("selfserviceclient.login.label.warning.userNavigation"));

        // An expired login is not a validated password: the task shows its message and signs out.
        validatePasswordTask.onExecuteWith(input -> isPasswordValid(input));
        validatePasswordTask.onSucceeded(this::onPasswordValidated);
        validatePasswordTask.onFailed(this::onUserBlocked);
    }

    protected void validatePassword(String password) {
        // Runs the check through the task rather than inline, so the outcome arrives through the
        // succeeded or failed callbacks.
        validatePasswordTask.runWith(password);
    }

    private Boolean isPasswordValid(String password) {
        // An offline login never contacts the external facade; the local offline service decides.
        if (loginManager.isOfflineLoggedIn()) {
            return offlineLoginService.isPasswordValid(password);
        }
        return selfServiceClientExternalFacade.isIdentityValid(loginManager.getCurrentUser().getAgencyId(),
                new LoginDTO(loginManager.getCurrentUser().getUsername(), password));
    }

    /**
     * Any other exception type or error type is ignored here and leaves the view unchanged.
     */
    public final void onUserBlocked(Throwable result) {
        if (result instanceof LibraryException) {
            LibraryException libraryException = (LibraryException) result;
            if (libraryException.getErrorType() == ErrorType.USER_LOGIN_BLOCKED) {
                view.showErrorMessage(Translations.translate(SelfServicePasswordInputPresenter.USER_BLOCKED_MESSAGE));
            }
        }
    }
}
