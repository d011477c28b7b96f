/*
 * Abstract row that shows a leading label followed by one subclass-created Labeled control per
 * non-blank text. Both setText and setTexts end in textsProperty, whose listener rebuilds all
 * children from scratch. Subclasses decide how a control is created and how text is applied to it.
 * The row is visible and managed only when at least one control follows the leading label.
 */
package com.lorrovik.dl.ui.controls.header;

import java.util.Collections;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.layout.HBox;

import org.apache.commons.lang3.StringUtils;

public abstract class HeaderDetails<T extends Labeled> extends HBox {

    protected static final int TOTAL_MAX_WIDTH = 900;
    protected static final int DETAIL_SPACING = 5;

    private final ObjectProperty<List<String>> textsProperty = new SimpleObjectProperty<>();
    private final StringProperty textProperty = new SimpleStringProperty();

    private final Label leadingTextLabel = new Label();

    public HeaderDetails() {
        setSpacing(DETAIL_SPACING);
        // The threshold is 1 because the leading label is the first child after any rebuild. For
        // example, texts ["", " "] leave only the label, so the row hides; before any text is set
        // there are no children at all.
        visibleProperty().bind(Bindings.greaterThan(Bindings.size(getChildren()), 1));
        managedProperty().bind(visibleProperty());

        textsProperty.addListener((observable, oldValue, newValue)  -> {

            getChildren().clear();
            getChildren().add(leadingTextLabel);

            // The list must be non-null; a null list reaching this loop throws a
            // NullPointerException. Blank entries are skipped, not rendered.
            for (final String text : newValue) {
                if (StringUtils.isBlank(text)) {
                    continue;
                }
                final T labeledControl = addLabeledControl();
                setText(labeledControl, text);
            }
        });

        // Single text is funnelled into the list path as a singleton. setTexts does not update
        // textProperty, so getText does not reflect a list set that way, and setting the same text
        // twice causes no rebuild.
        textProperty.addListener((observable, oldValue, newValue) -> textsProperty.setValue(Collections.singletonList(newValue)));
        leadingTextLabel.getStyleClass().add("label-headline");
    }

    private T addLabeledControl() {
        final T labeledControl = createLabeledControl();
        getChildren().add(labeledControl);
        return labeledControl;
    }

    protected abstract T createLabeledControl();

    protected abstract void setText(T labeledControl, String text);

    public void setTexts(final List<String> texts) {
        textsProperty.setValue(texts);
    }

    public void setText(final String text) {
        textProperty.setValue(text);
    }

    public String getText() {
        return textProperty.getValue();
    }

    public StringProperty textProperty() {
        return textProperty;
    }

    public ObjectProperty<List<String>> textsProperty() {
        return textsProperty;
    }

    public String getLeadingText() {
        return leadingTextLabel.getText();
    }

    public void setLeadingText(final String leadingText) {
        leadingTextLabel.setText(leadingText);
    }
}
