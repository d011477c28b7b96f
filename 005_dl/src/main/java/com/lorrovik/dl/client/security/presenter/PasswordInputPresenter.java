package com.lorrovik.dl.client.security.presenter;

import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.property.StringProperty;

/**
 * A modal prompt for a password. Subclasses check the password and report the outcome through
 * {@link #onPasswordValidated(Boolean)}; a valid password closes the prompt.
 */
public abstract class PasswordInputPresenter {

	public static final String INVALID_PASSWORD_MESSAGE = "passwordinput.submit.error.message";

	/**
	 * The prompt window.
	 */
	public interface View {

		StringProperty titleProperty();

		StringProperty warningProperty();

		void showErrorMessage(String message);

		void setPresenter(PasswordInputPresenter presenter);

		/** Shows the prompt and returns once it is closed. */
		void showAndWait();

		void close();
	}

	protected View view;

	private boolean passwordAccepted;

	public void initialize(View view) {
		// The view gets this presenter so that its buttons and Enter reach onSubmit and onCancel.
		this.view = view;
		view.setPresenter(this);
	}

	/**
	 * @return true when the prompt closed after a valid password, false when it was cancelled
	 */
	public boolean showView() {
		// Reset on each show, so an earlier acceptance does not make a cancelled prompt count as
		// accepted.
		passwordAccepted = false;
		// Clears the message left by the previous prompt.
		view.showErrorMessage(null);
		view.showAndWait();
		return passwordAccepted;
	}

	public void onSubmit(String password) {
		validatePassword(password);
	}

	public void onCancel() {
		view.close();
	}

	public boolean isPasswordAccepted() {
		return passwordAccepted;
	}

	protected abstract void validatePassword(String password);

	protected void onPasswordValidated(Boolean valid) {
		// Null counts as invalid.
		if (Boolean.TRUE.equals(valid)) {
			// Set before closing, because showView and the view's cancellation check read it as
			// soon as the window closes.
			passwordAccepted = true;
			view.close();
		} else {
			// The prompt stays open for another try.
			view.showErrorMessage(l10n(INVALID_PASSWORD_MESSAGE));
		}
	}

	protected String l10n(String key) {
		return Translations.translate(key);
	}
}
