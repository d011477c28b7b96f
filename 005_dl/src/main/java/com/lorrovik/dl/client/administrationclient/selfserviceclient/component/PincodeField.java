/*
 * Masked pin display. The box shows a prompt label while the code is empty, and otherwise one
 * styled dot pane per character, never the digits themselves. The code lives in a string property.
 * A change listener adds or removes dots at the end of the children to match the change in length.
 * It also dims the whole box while the code is empty.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

public class PincodeField extends HBox {

    private StringProperty promptText = new SimpleStringProperty();
    /**
     * Starts as an empty string rather than null, so there are no dots at first and the listener
     * can read both lengths.
     */
    private StringProperty pincodeProperty = new SimpleStringProperty("");

    protected static final double OPACITY_WHEN_EMPTY = 0.6;
    protected static final double OPACITY_WHEN_NOT_EMPTY = 1;

    public PincodeField() {
        getStyleClass().add("ssc-pincode-box");
        setAlignment(Pos.CENTER);

        setSpacing(10);
        initializePromptText();

        // Only the length difference matters here; changing a code to another of equal length
        // leaves the dots untouched.
        pincodeProperty.addListener((observable, oldValue, newValue) -> handlePincodeChanged(oldValue, newValue));

        // The listener runs only on changes, so the initial empty look has to be set here.
        setOpacity(OPACITY_WHEN_EMPTY);
    }

    private void initializePromptText() {
        Label promptTextLabel = new Label();
        promptTextLabel.textProperty().bindBidirectional(promptText);
        // Bound to emptiness, so after the first character the prompt is both hidden and left out
        // of layout, taking no space between the dots.
        promptTextLabel.visibleProperty().bind(Bindings.isEmpty(pincodeProperty));
        promptTextLabel.managedProperty().bind(Bindings.isEmpty(pincodeProperty));

        getChildren().add(promptTextLabel);
    }

    private void handlePincodeChanged(String oldValue, String newValue) {
        // For example, "12" to "123" gives +1 and adds one dot, and "123" to "" gives -3 and
        // removes three.
        int numberOfCharactersDifference = newValue.length() - oldValue.length();

        if (numberOfCharactersDifference > 0) {
            for (int i = 0; i < numberOfCharactersDifference; ++i) {
                getChildren().add(buildBlueDot());
            }
        } else if (numberOfCharactersDifference < 0) {
            for (int i = 0; i < Math.abs(numberOfCharactersDifference); ++i) {
                // Removal works from the end, because the dots always follow the prompt label at
                // index 0. The child count stays at one more than the code length.
                getChildren().remove(getChildren().size() - 1);
            }
        }

        if (newValue.isEmpty()) {
            setOpacity(OPACITY_WHEN_EMPTY);
        } else {
            setOpacity(OPACITY_WHEN_NOT_EMPTY);
        }
    }

    private Pane buildBlueDot() {
        Pane blueCircle = new Pane();
        blueCircle.getStyleClass().add("pincode-circle");

        return blueCircle;
    }

    public String getPincode() {
        return pincodeProperty.get();
    }

    public StringProperty pincodeProperty() {
        return pincodeProperty;
    }

    /**
     * Must not be null, since the change listener calls length() on the new value.
     */
    public void setPincode(String pincode) {
        pincodeProperty.set(pincode);
    }

    public String getPromptText() {
        return promptText.get();
    }

    public StringProperty promptTextProperty() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText.set(promptText);
    }
}
