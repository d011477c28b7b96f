/*
 * Builds and runs the JavaFX password prompt that a PasswordInputPresenter controls. The presenter
 * attaches itself through setPresenter, fills the title and warning properties, and calls
 * showErrorMessage, showAndWait and close. The Stage is created lazily by stage() and reused for
 * later prompts until setOwner drops one that is not showing. Enter in the field or OK sends the
 * field text to the presenter's onSubmit, and Cancel or Escape goes to onCancel. When the modal
 * wait returns, the view asks the presenter whether the password was accepted and runs the
 * cancellation action if it was not.
 */
package com.lorrovik.dl.client.security.controller;

import com.lorrovik.dl.client.security.presenter.PasswordInputPresenter;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Singleton;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * The password prompt window, shared by the offline sign-in and the self-service client exit.
 * The window is built on first use, on the FX thread.
 */
@Singleton
public class PasswordInputViewController implements PasswordInputPresenter.View {

	/**
	 * These live outside the Stage so the presenter can set them before the window exists;
	 * buildStage binds the window title and the warning label to them.
	 */
	private final StringProperty title = new SimpleStringProperty();
	private final StringProperty warning = new SimpleStringProperty();

	private PasswordInputPresenter presenter;
	/**
	 * Starts as a no-op so showAndWait can run it without a null check; the setter below also
	 * swaps null for a no-op.
	 */
	private Runnable onResetFocusAfterLoginCancellation = () -> { };
	private Window owner;

	private Stage stage;
	private PasswordField passwordField;
	private Label errorLabel;

	@Override
	public StringProperty titleProperty() {
		return title;
	}

	@Override
	public StringProperty warningProperty() {
		return warning;
	}

	@Override
	public void setPresenter(PasswordInputPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showErrorMessage(String message) {
		// Builds the Stage first so errorLabel exists even when an error arrives before the first
		// show, as with showView's call with null.
		stage();
		errorLabel.setText(message);
		// Null or empty hides the label, and managed follows visible so a hidden label takes no
		// room in the VBox; showView's null clears the previous error this way.
		errorLabel.setVisible(message != null && !message.isEmpty());
		errorLabel.setManaged(errorLabel.isVisible());
	}

	/**
	 * A prompt closed without an accepted password runs the cancellation action.
	 */
	@Override
	public void showAndWait() {
		Stage dialog = stage();
		// The Stage and field are reused, so the previous prompt's input must be cleared here.
		passwordField.clear();
		dialog.showAndWait();
		// With no presenter, the prompt counts as not accepted.
		if (presenter == null || !presenter.isPasswordAccepted()) {
			onResetFocusAfterLoginCancellation.run();
		}
	}

	@Override
	public void close() {
		if (stage != null) {
			stage.close();
		}
	}

	public void onResetFocusAfterLoginCancellation(Runnable action) {
		this.onResetFocusAfterLoginCancellation = action == null ? () -> { } : action;
	}

	public Window getOwner() {
		return owner;
	}

	/**
	 * The owner can only be given before the window is first shown; later the window is built
	 * again for the new owner.
	 */
	public void setOwner(Scene scene) {
		this.owner = scene == null ? null : scene.getWindow();
		if (stage != null && !stage.isShowing()) {
			stage = null;
		}
	}

	private Stage stage() {
		if (stage == null) {
			stage = buildStage();
		}
		return stage;
	}

	private Stage buildStage() {
		Stage dialog = new Stage();
		// Application modality blocks input to every other window of the application while
		// showAndWait waits.
		dialog.initModality(Modality.APPLICATION_MODAL);
		if (owner != null) {
			dialog.initOwner(owner);
		}
		dialog.titleProperty().bind(title);
		dialog.setResizable(false);

		Label warningLabel = new Label();
		warningLabel.textProperty().bind(warning);
		warningLabel.setWrapText(true);

		passwordField = new PasswordField();
		passwordField.setId("passwordInputField");
		passwordField.setOnAction(event -> submit());

		errorLabel = new Label();
		errorLabel.getStyleClass().add("error-label");
		errorLabel.setVisible(false);
		errorLabel.setManaged(false);

		Button okButton = new Button(Translations.translate("passwordinput.button.ok"));
		okButton.setDefaultButton(true);
		okButton.setOnAction(event -> submit());
		Button cancelButton = new Button(Translations.translate("passwordinput.button.cancel"));
		cancelButton.setCancelButton(true);
		cancelButton.setOnAction(event -> {
			if (presenter != null) {
				presenter.onCancel();
			} else {
				close();
			}
		});
		HBox buttons = new HBox(8, okButton, cancelButton);
		buttons.setAlignment(Pos.CENTER_RIGHT);

		VBox root = new VBox(8, warningLabel, new Label(Translations.translate("passwordinput.label.password")),
				passwordField, errorLabel, buttons);
		root.setPadding(new Insets(16));
		root.setPrefWidth(360);
		dialog.setScene(new Scene(root));
		dialog.setOnShown(event -> passwordField.requestFocus());
		return dialog;
	}

	private void submit() {
		if (presenter != null) {
			presenter.onSubmit(passwordField.getText());
		}
	}
}
