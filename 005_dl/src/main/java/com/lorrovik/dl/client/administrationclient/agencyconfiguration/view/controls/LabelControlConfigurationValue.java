/*
 * A label-and-control row whose control area is an HBox that holds one configuration editor at a
 * time, swapped in through replaceConfigurationValueControl.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import java.util.Optional;

import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class LabelControlConfigurationValue extends LabelControl<HBox> {

    private ConfigurationValueControl currentEditor;
    private static final String readOnlyStyleClass = "text-area-no-border-with-indentation";
    private static final int CUSTOM_WIDTH = 250;


    public LabelControlConfigurationValue() {
        super(new HBox());

        // The label is top-aligned, and inside a VBox the control box takes any extra vertical
        // space.
        setLabelValignment(VPos.TOP);
        VBox.setVgrow(getControl(), Priority.ALWAYS);

    }

    @Override
    protected Optional<Insets> getLabelInsets() {
        // A top inset of 6 lowers the label next to the top-aligned control.
        return Optional.of(new Insets(6,0,0,0));
    }

    /**
     * Removes the previous editor's content, sizes the new editor to the control width, and then
     * adds its content; the argument must not be null.
     */
    public void replaceConfigurationValueControl(ConfigurationValueControl configurationValueControl) {
        if (currentEditor != null) {
            getControl().getChildren().remove(currentEditor.getContentToDisplayInControl());
        }
        currentEditor = configurationValueControl;
        currentEditor.configureCustomSize(getControlWidth());
        getControl().getChildren().add(configurationValueControl.getContentToDisplayInControl());
    }

    public ConfigurationValueControl getEditor() {
        return currentEditor;
    }


}
