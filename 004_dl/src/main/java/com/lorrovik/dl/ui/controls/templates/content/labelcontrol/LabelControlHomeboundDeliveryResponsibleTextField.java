/*
 * A text field labelled with the translated homebound delivery responsible key, with auto-trim
 * switched on for its input.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.translation.client.Translations;

public class LabelControlHomeboundDeliveryResponsibleTextField extends LabelControlTextField {

	public LabelControlHomeboundDeliveryResponsibleTextField() {
		setLabelText(Translations.translate("administration.routes.homebound.loanerresponsible"));
		setAutoTrim(true);
	}
}
