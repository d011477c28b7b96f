/*
 * Wraps a CiceroComboBox, together with an optional button, inside a LabelControl. Nearly every
 * method passes straight through to the inner combo box, which holds the items, selection, data
 * source, converter and tooltip. The label value is the converter text of the selected item, or
 * null when nothing is selected. Subclasses set the label text, converter and data source in their
 * constructors.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.customcontrols.NodeWithButton;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javafx.beans.property.ObjectProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.util.StringConverter;

/**
 * LabelControl for a CiceroComboBox.
 * 
 *
 * @param <T> data item type
 */
public class LabelControlCiceroComboBox<T> extends LabelControl<NodeWithButton<CiceroComboBox<T>>> {

    private String promptText;
    private boolean disableSorting;
    private Class<DataProvider<List<T>>> dataSource;
    private StringConverter<T> converter;
    private String controlTooltip;

    /**
     * With no button given, the button is hidden.
     */
    public LabelControlCiceroComboBox() {
        this(null);
    }

    public LabelControlCiceroComboBox(Button button) {
        // Returns null when nothing is selected; otherwise it uses the combo box converter. The
        // converter is read on each call, so a converter set later is picked up.
        super(new NodeWithButton<>(new CiceroComboBox<T>(), button), control -> {
            CiceroComboBox<T> comboBox = control.getNode();
            T selection = comboBox.getSelectedItem();
            if (selection != null) {
                return comboBox.getConverter().toString(selection);
            }
            return null;
        });
        getControl().getNode().setAlignment(Pos.CENTER);
        // The button is visible only when one was passed to the constructor.
        getControl().setButtonVisible(button != null);
    }

    /**
     * <div lang="de">
     * sucht ab einer auslösenden ID nach einer dazu passenden ID eines Objektes in
     * einer Liste von Objekten
     * </div>
     * 
     * <br>
     * <br>
     * 
     * @return T
     * 
     * @param <O>             data item type
     * @param originalValue   supplier of the element whose identifier should be
     *                        compared
     * @param compareToValue  function which returns the identifier for the
     *                        combo-box items
     * 
     */
    public <O> T findBy(Supplier<O> originalValue, Function<T, O> compareToValue) {
        // The lookup itself is done by the inner combo box.
        return getControl().getNode().findBy(originalValue, compareToValue);
    }

    /**
     * Every delegating method below reaches the combo box through this accessor.
     */
    private CiceroComboBox<T> getCiceroComboBox() {
        return getControl().getNode();
    }

    public String getPromptText() {
        return getCiceroComboBox().getPromptText();
    }

    public void setPromptText(String promptText) {
        getCiceroComboBox().setPromptText(promptText);
    }

    public boolean isDisableSorting() {
        return getCiceroComboBox().isDisableSorting();
    }

    public void setDisableSorting(boolean disableSorting) {
        getCiceroComboBox().setDisableSorting(disableSorting);
    }

    public Class<? extends DataProvider<List<T>>> getDataSource() {
        return getCiceroComboBox().getDataSource();
    }

    /**
     * @param dataSource: the data provider class, data need to be loaded from
     * @param listFilter: the filter which should be applied on the data list
     * 
     */
    public void setDataSource(Class<? extends DataProvider<List<T>>> dataSource, Predicate<T> listFilter) {
        // With this overload the listFilter is applied to the loaded list. The branch combo box
        // uses it to switch between filtered and unfiltered branches.
        getCiceroComboBox().setDataSource(dataSource, listFilter);
    }

    public void setDataSource(Class<? extends DataProvider<List<T>>> dataSource) {
        getCiceroComboBox().setDataSource(dataSource);
    }

    /**
     * 
     * For filtering use setDataSource(dataSource, listFilter) instead
     * 
     * @param dataSourceListModifier
     */
    public void setDataSourceListModifier(Consumer<List<T>> dataSourceListModifier) {
        getCiceroComboBox().setDataSourceListModifier(dataSourceListModifier);
    }

    /**
     * Declared final, so the subclass constructors that call it always reach this delegation and
     * never an override.
     */
    final public void setConverter(StringConverter<T> value) {
        getCiceroComboBox().setConverter(value);
    }

    public final StringConverter<T> getConverter() {
        return getCiceroComboBox().getConverter();
    }

    public void setItems(ObservableList<T> value) {
        getCiceroComboBox().setItems(value);
    }

    public ObservableList<T> getItems() {
        return getCiceroComboBox().getItems();
    }

    public void setItemsAndRestoreSelection(List<T> values) {
        getCiceroComboBox().setItemsAndRestoreSelection(values);
    }

    public void clearSelection() {
        getCiceroComboBox().clearSelection();
    }

    /**
     * Goes through the combo box's own method. setValue, by contrast, writes the selected-item
     * property directly.
     */
    public void setSelectedItem(T item) {
        getCiceroComboBox().setSelectedItem(item);
    }

    public T getSelectedItem() {
        return getCiceroComboBox().getSelectedItem();
    }

    public ObjectProperty<T> selectedItemProperty() {
        return getCiceroComboBox().selectedItemProperty();
    }

    public Consumer<List<String>> getErrorHandler() {
        return getCiceroComboBox().getErrorHandler();
    }

    public ObjectProperty<ObservableList<T>> itemsProperty() {
        return getCiceroComboBox().itemsProperty();
    }

    public boolean isAddEmptyValue() {
        return getCiceroComboBox().isAddEmptyValue();
    }

    public void setAddEmptyValue(boolean addEmptyValue) {
        getCiceroComboBox().setAddEmptyValue(addEmptyValue);
    }

    /**
     * Called by the boolean combo box and by the branch default logic when no empty item exists.
     */
    public void selectFirst() {
        getCiceroComboBox().selectFirst();
    }

    public void setOnAction(EventHandler<ActionEvent> value) {
        getCiceroComboBox().setOnAction(value);
    }

    /**
     * Targets the separate button; setOnAction above targets the combo box.
     */
    public void setOnButtonAction(EventHandler<ActionEvent> value) {
        getControl().getButton().setOnAction(value);
    }

    public String getControlTooltip() {
        return getCiceroComboBox().getControlTooltip();
    }

    public void setControlTooltip(String tooltip) {
        getCiceroComboBox().setControlTooltip(tooltip);
    }

    /**
     * Maps onto the combo box's setDisableCombobox.
     */
    public void disableControl(boolean disabled) {
        getCiceroComboBox().setDisableCombobox(disabled);
    }

    /**
     * Lets the branch combo box choose null instead of the first entry when an empty option is
     * present.
     */
    public boolean hasEmptyItem() {
        return getCiceroComboBox().hasEmptyItem();
    }

    /**
     * Returns the same property as selectedItemProperty, so setValue and getValue read and write
     * the current selection.
     */
    public ObjectProperty<T> valueProperty() {
        return getCiceroComboBox().selectedItemProperty();
    }

    public final void setValue(T value) {
        valueProperty().set(value);
    }

    public final T getValue() {
        return valueProperty().get();
    }

}
