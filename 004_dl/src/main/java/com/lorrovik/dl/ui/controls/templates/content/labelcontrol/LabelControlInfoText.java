package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import javafx.scene.layout.GridPane;

/**
 * This control label can be used for information text on a window.
 *
 */
public class LabelControlInfoText extends LabelControl {

	/**
	 * Spans three columns so the information text uses the full row.
	 */
	public LabelControlInfoText() {
		label.getStyleClass().add("label-info");
		GridPane.setColumnSpan(label, 3);
	}

	@Override
	public void setLabelWidth(final double labelWidth) {
		// the label spans all columns, so a label width is ignored
	}
}
