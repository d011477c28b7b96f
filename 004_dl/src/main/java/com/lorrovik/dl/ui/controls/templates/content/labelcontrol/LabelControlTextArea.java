package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.textfields.CiceroTextArea;

import java.util.Optional;

import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.control.TextArea;

/**
 * LabelControl for a TextArea.
 * 
 *
 */
public class LabelControlTextArea extends LabelControl<TextArea> {

	private static final int defaultRowSpan = 4;
	private static final String readOnlyStyleClass = "text-area-no-border-with-indentation";

	public LabelControlTextArea() {
		super(new CiceroTextArea());
		// A zero preferred height lets the four-row span set the height instead of the text area's
		// own default row count.
		getControl().setPrefHeight(0);
		setRowSpan(defaultRowSpan);
		setLabelValignment(VPos.TOP);

		setupReadonlyBehavior();
	}
	
	/**
	 * Left empty on purpose so the base class styling does not clash with the style-class toggle
	 * set up below.
	 */
	@Override
	protected void setReadonlyStyle(boolean readonlyStyle) {
	    // Intentionally empty: the readonly styling is applied by the listener in setupReadonlyBehavior()
	}
	
	/**
     * Registers the read-only property listener, which applies the correct style classes
     * depending on whether or not the read-only property is set.
     */
    private void setupReadonlyBehavior() {
        readonlyProperty().addListener((ov, oldValue, newValue) -> {
            // Removing before adding keeps the style class listed at most once, however often the
            // flag is toggled.
            getControl().getStyleClass().remove(readOnlyStyleClass);
            if (newValue) {
                getControl().getStyleClass().add(readOnlyStyleClass);
            }
        });
    }

	public StringProperty textProperty() {
		return getControl().textProperty();
	}

	public String getText() {
		return getControl().getText();
	}

	public void setText(String value) {
		getControl().setText(value);
	}

	@Override
	protected Optional<Insets> getLabelInsets() {
		return Optional.of(new Insets(6d, 0, 0, 0));
	}
}
