/*
 * Lays out a text field and a combo box in a row, five units apart, and fills the combo box from
 * the given data provider class. The width setters only change preferred widths, while the width
 * getters return the current laid-out widths. A value read back can therefore differ from one that
 * was just set, and it is zero before the first layout pass.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;

import java.util.List;

import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

public class TextFieldWithComboBox<T extends TextField, U> extends HBox {
    private static final double DEFAULT_COLUMN_SEPERATOR_WIDTH = 5.0;

    private final T textField;
    private final CiceroComboBox<U> comboBox;

    public TextFieldWithComboBox(T textField, Class<? extends DataProvider<List<U>>> dataSource) {
        // The combo box is always created here; only the text field comes from the caller.
        this.comboBox = new CiceroComboBox<>();
        setSpacing(DEFAULT_COLUMN_SEPERATOR_WIDTH);
        this.textField = textField;
        getChildren().addAll(textField, this.comboBox);
        this.comboBox.setDataSource(dataSource);
    }

    public double getTextFieldWidth() {
        return textField.getWidth();
    }

    public void setTextFieldWidth(double textFieldWidth) {
        textField.setPrefWidth(textFieldWidth);
    }

    public double getComboBoxWidth() {
        return comboBox.getWidth();
    }

    public void setComboBoxWidth(double comboBoxWidth) {
        comboBox.setPrefWidth(comboBoxWidth);
    }

    public CiceroComboBox<U> getComboBox() {
        return comboBox;
    }

    public T getTextField() {
        return textField;
    }

}
