/*
 * Labels a Label whose text value is its own text, plus a CustomTooltip whose text follows
 * controlTooltipTextProperty. The tooltip is installed on the label only while that text is
 * non-empty, and removed when it becomes null or empty. setBindTooltipToText ties the tooltip text
 * to the label text.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.Tooltip;

public class LabelControlLabel extends LabelControl<Label> {

	private final StringProperty controlTooltipTextProperty = new SimpleStringProperty();

	private final Tooltip controlTooltip = new CustomTooltip();

	public LabelControlLabel() {
		super(new Label(), Labeled::getText);
		initializeAndBindTooltip();
	}

	private void initializeAndBindTooltip() {
		// The binding supplies the tooltip text; the listener added below decides whether the
		// tooltip is attached.
		controlTooltip.textProperty().bind(controlTooltipTextProperty);
		controlTooltip.setWrapText(true);
		// Long tooltip text wraps at 600 pixels instead of forming one wide line.
		controlTooltip.setMaxWidth(600);

		// The listener fires only on changes, so with the initial null text the tooltip stays
		// uninstalled until text is set.
		controlTooltipTextProperty.addListener((observable, oldValue, newValue) -> applyControlTooltip());
	}

	private void applyControlTooltip() {
		final String tooltipText = controlTooltipTextProperty.get();
		// For example, null or "" uninstalls the tooltip and "abc" installs it.
		if (tooltipText != null && !tooltipText.isEmpty()) {
			Tooltip.install(getControl(), controlTooltip);
		} else {
			Tooltip.uninstall(getControl(), controlTooltip);
		}
	}

	public StringProperty controlTooltipTextProperty() {
		return controlTooltipTextProperty;
	}

	public String getText() {
		return getControl().getText();
	}

	public void setText(final String text) {
		getControl().setText(text);
	}

	public StringProperty textProperty() {
		return getControl().textProperty();
	}

	private boolean bindTooltipToText;

	public boolean isBindTooltipToText() {
		return bindTooltipToText;
	}

	public void setBindTooltipToText(final boolean bindTooltipToText) {
		this.bindTooltipToText = bindTooltipToText;
		if (bindTooltipToText) {
			// While bound, setting controlTooltipTextProperty directly throws, as with any bound
			// JavaFX property; unbind keeps the last text instead of clearing it.
			controlTooltipTextProperty.bind(textProperty());
		} else {
			controlTooltipTextProperty.unbind();
		}
	}

	public boolean isWrapText() {
		return getControl().isWrapText();
	}

	public void setWrapText(final boolean wrapText) {
		// Only the label's own wrapping changes; the tooltip's wrapping was set separately at
		// construction.
		getControl().setWrapText(wrapText);
	}
}
