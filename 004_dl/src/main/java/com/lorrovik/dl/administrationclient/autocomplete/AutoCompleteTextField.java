/*
 * Implements an autocomplete input control that keeps its state in JavaFX properties, while
 * AutoCompleteTextFieldSkin builds the actual TextField and suggestion popup. Once the timeout
 * passes, typed text goes to the onActivated callback, but only while the control is active and
 * the field is focused, and the list that callback returns becomes the suggestions. itemConverter
 * renders each suggestion in the popup, and textConverter produces the text written into the field
 * when one is chosen. onSelectedAutocompletion is notified after a pick. selectedValue can be
 * written only by the skin, and the text field accessors work only once that skin is installed.
 */
package com.lorrovik.dl.administrationclient.autocomplete;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Control;
import javafx.scene.control.IndexRange;
import javafx.scene.control.Skin;
import javafx.scene.control.TextField;
import javafx.util.Callback;

public class AutoCompleteTextField<T> extends Control {

    private final StringProperty  text             = new SimpleStringProperty(this, "text");
    private final BooleanProperty hasFocus         = new SimpleBooleanProperty(this, "hasFocus");
    private final StringProperty  promptText       = new SimpleStringProperty(this, "promptText");
    private final ObjectProperty<Pos> alignment = new SimpleObjectProperty<>(this, "alignment", Pos.CENTER_LEFT);
    /**
     * Optional span of the current text that a chosen suggestion replaces; when it is null the
     * whole text is replaced. With text "foo ba" and range [4,6), choosing "bar" yields "foo bar".
     */
    private final ObjectProperty<IndexRange> textRange = new SimpleObjectProperty<>(this, "textRange");
    private final StringProperty title = new SimpleStringProperty(this, "title");
    /**
     * The skin binds this to its text change timeout, so it governs how long after a text change
     * the onActivated query runs.
     */
    private final LongProperty   timeout          = new SimpleLongProperty(this, "timeout", 0x2BC);
    /**
     * Caps the rows used for the popup list's preferred height; with 3 suggestions and a visible
     * title the list is sized for min(10, 4) = 4 rows.
     */
    private final IntegerProperty visibleItems     = new SimpleIntegerProperty(this, "visibleItems", 10);

    /**
     * Same list object the skin's ListView displays; each onActivated result replaces its
     * contents, and a change while the field is focused and the list is non-empty opens the popup.
     */
    private final ObservableList<T> items          = FXCollections.observableArrayList();
    /**
     * When true, the first suggestion is selected each time the list changes; otherwise the
     * selection is cleared.
     */
    private final BooleanProperty   selectFirst    = new SimpleBooleanProperty(this, "selectFirst", true);
    /**
     * When true, the inserted suggestion text is left selected after a pick; when false, the caret
     * moves to the end of the field.
     */
    private final BooleanProperty   selectExtraText = new SimpleBooleanProperty(this, "selectExtra", true);

    /**
     * Receives the current field text and returns suggestions; a null or empty result clears the
     * list. The default returns nothing, so no popup appears until a callback is set.
     */
    private final ObjectProperty<Callback<String, List<T>>> onActivated = new SimpleObjectProperty<>(
            this, "onActivated",
            (s) -> Collections.emptyList());

    /**
     * Combined with the field's focus, enables the text change timeout that triggers onActivated.
     */
    private final BooleanProperty active             = new SimpleBooleanProperty(this, "autoSelectEnabled", true);
    /**
     * Values below 1 are a fraction of the control width and others are pixels: 0.5 on a 300 px
     * control gives a 150 px list.
     */
    private final DoubleProperty windowWidth         = new SimpleDoubleProperty(this, "windowWidth", 0.5);
    /**
     * Converts a chosen item into the text written into the field.
     */
    private final ObjectProperty<Callback<T, String>> textConverter = new SimpleObjectProperty<>(this,"itemConverter", String::valueOf);
    /**
     * Converts an item into the text shown in its popup cell and tooltip.
     */
    private final ObjectProperty<Callback<T, String>> itemConverter = new SimpleObjectProperty<>(this,"itemConverter", String::valueOf);
    /**
     * The skin binds this to the list selection only while the popup is showing, then unbinds it
     * and resets it to null after hiding, so it is null the rest of the time.
     */
    private final ReadOnlyObjectWrapper<T> selectedValue = new ReadOnlyObjectWrapper<>(this, "selectedValue");
    /**
     * Extra style class added to the popup pane each time it is shown.
     */
    private final StringProperty areaStyleClassProperty = new SimpleStringProperty(this, null);
    /**
     * Runs after the popup closes with a pick, before the control text is rebound to the field; it
     * can receive null when Enter is pressed with nothing selected.
     */
    private Consumer<T>   onSelectedAutocompletion  = x -> { };

    @Override
    protected Skin<?> createDefaultSkin() {
        return new AutoCompleteTextFieldSkin<>(this);
    }

    public final BooleanProperty hasFocusProperty() {
        return hasFocus;
    }

    public final StringProperty textProperty() {
        return text;
    }

    public final String getText() {
        return textProperty().get();
    }

    public final void setText(String text) {
        textProperty().set(text);
    }

    public final StringProperty promptTextProperty() {
        return promptText;
    }

    public final String getPromptText() {
        return promptTextProperty().get();
    }

    public final void setPromptText(String promptText) {
        promptTextProperty().set(promptText);
    }

    public void clear() {
        setText("");
    }

    public final ObjectProperty<Pos> alignmentProperty() {
        return this.alignment;
    }

    public final Pos getAlignment() {
        return this.alignmentProperty().get();
    }

    public final void setAlignment(Pos alignment) {
        this.alignmentProperty().set(alignment);
    }

    public final ObjectProperty<Callback<T, String>> itemConverterProperty() {
        return itemConverter;
    }

    public final Callback<T, String> getItemConverter() {
        return itemConverterProperty().getValue();
    }

    public final void setItemConverter(Callback<T, String> converter) {
        itemConverterProperty().setValue(converter);
    }

    public final ObjectProperty<Callback<T, String>> textConverterProperty() {
        return textConverter;
    }

    public final Callback<T, String> getTextConverter() {
        return textConverterProperty().getValue();
    }

    public final void setTextConverter(Callback<T, String> converter) {
        textConverterProperty().setValue(converter);
    }

    public final ObjectProperty<Callback<String, List<T>>> onActivatedProperty() {
        return onActivated;
    }

    public final void setOnActivated(Callback<String, List<T>> autoComplete) {
        onActivatedProperty().setValue(autoComplete);
    }

    public final Callback<String, List<T>> getOnActivated() {
        return onActivatedProperty().getValue();
    }

    public final LongProperty timeoutProperty() {
        return timeout;
    }

    public final long getTimeout() {
        return timeoutProperty().get();
    }

    public final void setTimeout(long timeout) {
        timeoutProperty().set(timeout);
    }

    public final IntegerProperty visibleItemsProperty() {
        return visibleItems;
    }

    public final int getVisibleItems() {
        return visibleItemsProperty().get();
    }

    public final void setVisibleItems(int visibleItems) {
        visibleItemsProperty().set(visibleItems);
    }

    /**
     * Read-only view; only the skin writes the value, through selectedValue().
     */
    public final ReadOnlyObjectProperty<T> selectedValueProperty() {
        return selectedValue.getReadOnlyProperty();
    }

    public final T getSelectedValue() {
        return selectedValueProperty().getValue();
    }

    public final BooleanProperty selectFirstProperty() {
        return this.selectFirst;
    }

    public final boolean isSelectFirst() {
        return selectFirstProperty().get();
    }

    public final void setSelectFirst(boolean selectFirst) {
        selectFirstProperty().set(selectFirst);
    }

    public final BooleanProperty selectExtraTextProperty() {
        return this.selectExtraText;
    }

    public final boolean getSelectExtraText() {
        return selectExtraTextProperty().get();
    }

    public final void setSelectExtraText(boolean selectExtraText) {
        selectExtraTextProperty().set(selectExtraText);
    }

    public final StringProperty titleProperty() {
        return this.title;
    }

    public final String getTitle() {
        return this.titleProperty().get();
    }

    public final void setTitle(String title) {
        this.titleProperty().set(title);
    }

    public final BooleanProperty activeProperty() {
        return active;
    }

    public final boolean isActive() {
        return activeProperty().get();
    }

    public final void setActive(boolean active) {
        activeProperty().set(active);
    }

    public final DoubleProperty windowWidthProperty() {
        return this.windowWidth;
    }

    public final double getWindowWidth() {
        return windowWidthProperty().get();
    }

    public final void setWindowWidth(double windowWidth) {
        windowWidthProperty().set(windowWidth);
    }

    @SuppressWarnings("javadoc")
    public ObservableList<T> getItems() {
        // Returns the live list, so callers can fill suggestions directly and the popup reacts
        // exactly as it does to onActivated results.
        return items;
    }

    /**
     * Package-private writable access, used by the skin to bind the value and reset it.
     */
    ObjectProperty<T> selectedValue() {
        return selectedValue;
    }

    public final StringProperty areaStyleClassProperty() {
        return this.areaStyleClassProperty;
    }

    public final void setAreaStyleClass(String areaStyleClass) {
        areaStyleClassProperty().set(areaStyleClass);
    }

    public final String getAreaStyleClass() {
        return areaStyleClassProperty().get();
    }

    public final ObjectProperty<IndexRange> textRangeProperty() {
        return textRange;
    }

    public final IndexRange getTextRange() {
        return textRangeProperty().get();
    }

    public final void setTextRange(IndexRange textRange) {
        textRangeProperty().set(textRange);
    }

    public Consumer<T> getOnSelectedAutocompletion() {
        return onSelectedAutocompletion;
    }

    public void setOnSelectedAutocompletion(Consumer<T> onSelectedAutocompletion) {
        this.onSelectedAutocompletion = onSelectedAutocompletion;
    }

    /**
     * Casts the installed skin, so it requires an AutoCompleteTextFieldSkin to be created already.
     */
    public TextField getTextField() {
        AutoCompleteTextFieldSkin<T> autoCompleteTextFieldSkin = (AutoCompleteTextFieldSkin) getSkin();
        return autoCompleteTextFieldSkin.getTextField();
    }

    /**
     * Forwards focus to the inner field, because the skin makes the control itself non-traversable
     * and binds hasFocus to the field.
     */
    @Override
    public void requestFocus() {
        getTextField().requestFocus();
    }
}
