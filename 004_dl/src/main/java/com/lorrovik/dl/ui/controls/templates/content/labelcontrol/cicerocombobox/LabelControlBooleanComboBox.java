/*
 * A combo box offering TRUE and then FALSE, shown through BooleanConverter. selectFirst is called
 * right after the list is set, so the first entry, TRUE, becomes the initial choice.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.ui.controls.converter.BooleanConverter;

import javafx.collections.FXCollections;

public class LabelControlBooleanComboBox extends LabelControlCiceroComboBox<Boolean> {

    public LabelControlBooleanComboBox() {
        setConverter(new BooleanConverter());
        setItems(FXCollections.observableArrayList(Boolean.TRUE, Boolean.FALSE));
        selectFirst();

    }

}
