package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import javafx.scene.layout.GridPane;

/**
 * Headline label spanning three grid columns, with no control next to it.
 */
public class LabelControlHeadline extends LabelControl {
	
	private boolean removeAreaColor;

	public LabelControlHeadline() {
		GridPane.setColumnSpan(label, 3);

		setRemoveAreaColor(false);
		label.setWrapText(true);
	}

	/**
	 * Passing true clears every style class on the label, not only "label-headline"; passing false
	 * adds the class again, possibly more than once.
	 */
	public void setRemoveAreaColor(final boolean removeAreaColor) {
		if (removeAreaColor) {
			label.getStyleClass().clear();
		}
		else {
			label.getStyleClass().add("label-headline");
		}
	}

	/**
	 * Derived from the style classes; the removeAreaColor field is never read or written.
	 */
	public boolean getRemoveAreaColor() {
		return (!label.getStyleClass().contains("label-headline"));
	}
	
	@Override
	public void setLabelWidth(final double labelWidth) {
		// this label currently does not use the label width and the required spacing
		// anyway, so we can simply ignore it
	}
}
