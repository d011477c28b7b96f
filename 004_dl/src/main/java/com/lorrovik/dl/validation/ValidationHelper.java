/*
 * Attaches password checks for any UserPasswordDTO subtype to a ValidationBinder, routing password
 * rule errors to the password control and confirmation errors to the check control.
 */
package com.lorrovik.dl.validation;

import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.UserPasswordDTO;

import javafx.scene.control.Control;

public final class ValidationHelper {
	public static <T extends UserPasswordDTO> void addPasswordValidation(ValidationBinder<T> passwordDTOValidationBinder, Control passwordField,
																		 Control passwordCheckField) {
		// Each binding reads the properties whose validation errors are shown on its control
		passwordDTOValidationBinder.bind(Handlers.defaultErrorHandler(passwordField), psw -> {
			// Results are discarded; only which properties get read matters to the binding.
			psw.getPassword();
			psw.isPasswordFilled();
			psw.isPasswordValidLength();
			psw.isPasswordCompliantWithLessThanThreeIdenticalCharactersInARow();
			psw.isPasswordCompliantWithAtleastThreeOutOfFourComplexityRules();
		});

		// A mismatch between the two entries is reported on the check field, not on the main
		// password field.
		passwordDTOValidationBinder.bind(Handlers.defaultErrorHandler(passwordCheckField), psw -> {
			psw.getPasswordCheck();
			psw.isPasswordsMatch();
		});
	}
}
