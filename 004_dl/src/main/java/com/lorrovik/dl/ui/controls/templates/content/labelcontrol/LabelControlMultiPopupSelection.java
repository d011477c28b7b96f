/*
 * A labelled multi-selection popup control set up to span several grid rows, with its label
 * aligned to the top. The add action and the tooltip text are passed straight through to the
 * wrapped selection control.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.api.UIElement;
import com.lorrovik.dl.ui.controls.popupselection.MultiPopupSelection;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.VPos;

public class LabelControlMultiPopupSelection<T extends UIElement> extends LabelControl<MultiPopupSelection<T>> {
    
    /**
     * The number of rows the control spans by default; callers can change it afterwards through
     * setRowSpan.
     */
    private static final int defaultRowSpan = 4;
    
    EventHandler<ActionEvent> onAddAction;
    
    public LabelControlMultiPopupSelection() {
        super(new MultiPopupSelection<>());
        // A preferred height of zero keeps the control's own content from asking for height, so
        // the spanned rows set how tall it is.
        getControl().setPrefHeight(0);
        setRowSpan(defaultRowSpan);
        // The label aligns to the top because the control is several rows tall and a centred label
        // would sit away from its first row.
        setLabelValignment(VPos.TOP);
    }
    
    public EventHandler<ActionEvent> getOnAddAction() {
        return getControl().getOnAddAction();
    }
    
    public void setOnAddAction(EventHandler<ActionEvent> value) {
        getControl().setOnAddAction(value);
    }
    
    public void setTooltip(String message) {
        getControl().setToolTip(message);
    }
}
