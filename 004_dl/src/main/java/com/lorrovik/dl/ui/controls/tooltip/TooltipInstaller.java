package com.lorrovik.dl.ui.controls.tooltip;

import javafx.scene.Node;
import javafx.scene.control.Tooltip;

/**
 * Installs a tooltip to any node, only the method {@link #setTooltip(Node, Tooltip)} is supported.
 */
public class TooltipInstaller {

    private TooltipInstaller() {
    }

    public static void setTooltip(Node node, Tooltip tooltip) {
        Tooltip.install(node, tooltip);
    }

    /**
     * Always throws; it exists so FXML can treat the setter as a property, and must not be called
     * from code.
     */
    public static Tooltip getTooltip(Node node) {
        throw new UnsupportedOperationException("This is a tooltip installer for FXML, getter is not supported");
    }
}
