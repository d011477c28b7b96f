/*
 * Shows two radio buttons side by side in a VBox, joined by one ToggleGroup so that at most one is
 * selected at a time. Callers read the selection through the exposed selected properties or the
 * isNoneSelected binding, and set texts and tooltips after construction.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class LabelControlRadioButtonTwoOptions extends LabelControl<VBox> {

    /**
     * Horizontal gap between the two radio buttons; the VBox itself uses a spacing of 5.
     */
    public static final int SPACING = 20;
    private HBox radioButtonContainer = new HBox();

    private final RadioButton firstRadioButton = new RadioButton();
    private final RadioButton secondRadioButton = new RadioButton();
    private final ToggleGroup radioToggleGroup = new ToggleGroup();

    /**
     * Neither button is selected at first, so isNoneSelected starts out true.
     */
    public LabelControlRadioButtonTwoOptions() {
        super(new VBox());
        togglesetup();
        setupContainer();
    }

    private void setupContainer() {
        VBox content = getControl();
        content.setSpacing(5);
        radioButtonContainer.setSpacing(SPACING);

        radioButtonContainer.getChildren().addAll(firstRadioButton, secondRadioButton);

        content.getChildren().addAll(radioButtonContainer);
    }

    private void togglesetup() {
        firstRadioButton.setToggleGroup(radioToggleGroup);
        secondRadioButton.setToggleGroup(radioToggleGroup);
    }

    public BooleanProperty isFirstOptionSelected() {
        return firstRadioButton.selectedProperty();
    }

    public BooleanProperty isSecondOptionSelected() {
        return secondRadioButton.selectedProperty();
    }

    /**
     * True only while both selected properties are false; each call builds a new binding over the
     * same two properties.
     */
    public BooleanBinding isNoneSelected() {
        return firstRadioButton.selectedProperty().or(secondRadioButton.selectedProperty()).not();
    }

    public void setOptionText(String firstOptionText, String secondOptionText) {
        firstRadioButton.setText(firstOptionText);
        secondRadioButton.setText(secondOptionText);
    }

    /**
     * Each call creates new tooltips, replacing any set before.
     */
    public void setTooltipTexts(String firstOptionTooltipText, String secondOptionTooltipText) {
        firstRadioButton.setTooltip(new CustomTooltip(firstOptionTooltipText));
        secondRadioButton.setTooltip(new CustomTooltip(secondOptionTooltipText));
    }

    public ToggleGroup getRadioToggleGroup() {
        return radioToggleGroup;
    }
}
