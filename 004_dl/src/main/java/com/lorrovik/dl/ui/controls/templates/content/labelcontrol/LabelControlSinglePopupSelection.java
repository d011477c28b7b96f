package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.ui.controls.popupselection.SinglePopupSelection;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

/**
 * Popup selection with an editable text field; the label control's value is the text field's text.
 */
public class LabelControlSinglePopupSelection extends LabelControl<SinglePopupSelection> {

    EventHandler<ActionEvent> onAddAction;

    public LabelControlSinglePopupSelection() {
        super(new SinglePopupSelection(), popupSelection -> popupSelection.getTextField().getText());
        getControl().getTextField().setEditable(true);
    }

    public EventHandler<ActionEvent> getOnAddAction() {
        return onAddAction;
    }

    /**
     * Kept in a field as well so the getter returns the handler last set here.
     */
    public void setOnAddAction(EventHandler<ActionEvent> value) {
        onAddAction = value;
        getControl().setOnAddAction(value);
    }

    /**
     * Register a tooltip to display on this control.
     */
    public void setTooltip(String message) {
        getControl().setToolTip(message);
    }

    public String getTextFieldText() {
        return getControl().getText();
    }

    public void setTextFieldText(String textFieldText) {
        getControl().setText(textFieldText);
    }

    public StringProperty textFieldTextProperty() {
        return getControl().textProperty();
    }

    public Button getControlAddButton() {
        return getControl().getAddButton();
    }

    /**
     * If Editing feature of this control should be enabled or not.
     *
     * @return isEditBoxEditable value.
     */
    public boolean isEditBoxEditable() {
        return isEditBoxEditableProperty().get();
    }

    /**
     * Should return observable isEditBoxEditable value.
     *
     * @return isEditBoxEditable observable value.
     */
    public BooleanProperty isEditBoxEditableProperty() {
        // The edit box is the popup's text field, so this is the text field's own editable
        // property, which starts as true.
        return getControl().getTextField().editableProperty();
    }

    /**
     * Sets if Editing feature of this control should be enabled or not.
     *
     */
    public void setEditBoxEditable(boolean isEditBoxEditable) {
        getControl().getTextField().setEditable(isEditBoxEditable);
    }
}
