/*
 * Shows two radio buttons in one ToggleGroup above two content rows, and only the row that belongs
 * to the selected button is visible and takes up layout space. Listeners on both selected
 * properties swap the rows, and the constructor selects the first button so the first row shows
 * from the start. Callers fill the rows through setOptions.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import java.util.Collection;

import javafx.beans.property.BooleanProperty;
import javafx.scene.Node;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class LabelControlRadioButtonTwoOptionsWithContent extends LabelControl<VBox> {

    public static final int SPACING = 20;
    private HBox radioButtonContainer = new HBox();
    private HBox firstOptionValue = new HBox();
    private HBox secondOptionValue = new HBox();

    private final RadioButton firstRadioButton = new RadioButton();
    private final RadioButton secondRadioButton = new RadioButton();
    private final ToggleGroup radioToggleGroup = new ToggleGroup();

    public LabelControlRadioButtonTwoOptionsWithContent() {
        super(new VBox());
        setRowSpan(2);
        // togglesetup must run before setupContainer, because the listeners need to exist when
        // setupContainer selects the first button; otherwise both content rows would stay visible
        // until a button changed.
        togglesetup();
        setupContainer();
    }

    private void setupContainer() {
        VBox content = getControl();
        content.setSpacing(5);
        radioButtonContainer.setSpacing(SPACING);
        firstOptionValue.setSpacing(SPACING);
        secondOptionValue.setSpacing(SPACING);

        radioButtonContainer.getChildren().addAll(firstRadioButton, secondRadioButton);

        content.getChildren().addAll(radioButtonContainer, firstOptionValue, secondOptionValue);

        // Fires the first button's listener, which hides and unmanages the second row.
        firstRadioButton.setSelected(true);
    }

    private void togglesetup() {
        firstRadioButton.setToggleGroup(radioToggleGroup);
        secondRadioButton.setToggleGroup(radioToggleGroup);

        // Only the change to true is handled. The ToggleGroup deselects the other button, and that
        // false change is ignored because the listener of the newly selected button already sets
        // both rows. Setting managed to false as well as visible removes the hidden row from
        // layout so it leaves no gap.
        firstRadioButton.selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                firstOptionValue.visibleProperty().setValue(Boolean.TRUE);
                firstOptionValue.managedProperty().setValue(Boolean.TRUE);

                secondOptionValue.visibleProperty().setValue(Boolean.FALSE);
                secondOptionValue.managedProperty().setValue(Boolean.FALSE);
            }
        });

        secondRadioButton.selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                firstOptionValue.visibleProperty().setValue(Boolean.FALSE);
                firstOptionValue.managedProperty().setValue(Boolean.FALSE);

                secondOptionValue.visibleProperty().setValue(Boolean.TRUE);
                secondOptionValue.managedProperty().setValue(Boolean.TRUE);
            }
        });
    }

    public BooleanProperty isFirstOptionSelected() {
        return firstRadioButton.selectedProperty();
    }

    public BooleanProperty isSecondOptionSelected() {
        return secondRadioButton.selectedProperty();
    }

    /**
     * Appends to both rows without clearing them, so calling it twice shows both sets of nodes.
     */
    public void setOptions(Collection<Node> firstOption, Collection<Node> secondOption) {
        firstOptionValue.getChildren().addAll(firstOption);
        secondOptionValue.getChildren().addAll(secondOption);
    }

    public void setOptionText(String firstOptionText, String secondOptionText) {
        firstRadioButton.setText(firstOptionText);
        secondRadioButton.setText(secondOptionText);
    }

    public ToggleGroup getRadioToggleGroup() {
        return radioToggleGroup;
    }
}
