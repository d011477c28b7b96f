/*
 * A labelled control that pairs a numeric text field with a combo box of branches from
 * BranchProvider. It exposes the number and the chosen branch as properties and passes the
 * empty-entry option through to the combo box. It also splits its width between the two parts and
 * can switch the combo box to a service-point filter.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate;

import com.lorrovik.dl.administrationclient.textfields.NumericTextField;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.ui.controls.customcontrols.TextFieldWithComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import javafx.beans.property.ObjectProperty;

public class LabelControlNumericTextFieldWithBranchComboBox extends LabelControl<TextFieldWithComboBox<NumericTextField, BranchEntity>> {

    /**
     * The fixed width of the numeric field. setControlWidth gives whatever width is left to the
     * branch combo box.
     */
    private static double DEFAULT_NUMERIC_TEXT_FIELD_WIDTH = 100;

    /**
     * Records the last value passed to setFilterServicePoints and starts as false. The combo box's
     * data source changes only when the setter is called.
     */
    private boolean filterServicePoints;

    public LabelControlNumericTextFieldWithBranchComboBox() {
        super(new TextFieldWithComboBox<>(new NumericTextField(), BranchProvider.class));
    }

    public ObjectProperty<Integer> numberProperty() {
        return getControl().getTextField().numberProperty();
    }

    public ObjectProperty<BranchEntity> selectedItemProperty() {
        return getControl().getComboBox().selectedItemProperty();
    }

    public boolean isAddEmptyValueToComboBox() {
        return getControl().getComboBox().isAddEmptyValue();
    }

    public void setAddEmptyValueToComboBox(boolean addEmptyValue) {
        getControl().getComboBox().setAddEmptyValue(addEmptyValue);
    }

    @Override
    public void setControlWidth(double controlWidth) {
        super.setControlWidth(controlWidth);
        // Example: controlWidth 400 and spacing 10 give a combo box width of 400 − 10 − 100 = 290,
        // and the text field gets 100. A controlWidth below spacing + 100 yields a negative combo
        // box width.
        final double branchComboBoxWidth = controlWidth - getControl().getSpacing() - DEFAULT_NUMERIC_TEXT_FIELD_WIDTH;
        getControl().setComboBoxWidth(branchComboBoxWidth);
        getControl().setTextFieldWidth(DEFAULT_NUMERIC_TEXT_FIELD_WIDTH);
    }

    public void setFilterServicePoints(boolean filterServicePoints) {
        this.filterServicePoints = filterServicePoints;

        // True swaps the data source for BranchProvider with servicePointFilter applied. False
        // restores the unfiltered BranchProvider source.
        if(filterServicePoints) {
            getControl().getComboBox().setDataSource(BranchProvider.class, BranchProvider.servicePointFilter);
        } else {
            getControl().getComboBox().setDataSource(BranchProvider.class);
        }
    }

    public boolean isFilterServicePoints() {
        return filterServicePoints;
    }
}
