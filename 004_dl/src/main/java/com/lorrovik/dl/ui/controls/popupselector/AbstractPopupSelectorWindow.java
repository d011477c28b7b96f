package com.lorrovik.dl.ui.controls.popupselector;

import com.lorrovik.dl.application.lifecycle.ActiveViewColor;
import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.ui.utils.PopupAlignment;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Side;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Region;
import javafx.stage.Popup;

/**
 * Abstract popup selector, meant to be actual floating windows that contain a list of items.
 * <p>
 * The content is loaded from an fxml with a {@link GridPane} root and a title label with id 'title'.
 * Unless another resource is given, the fxml is expected at /fxml/ with the same filename as the window class.
 */
public abstract class AbstractPopupSelectorWindow extends Popup implements Initializable {
    @FXML
    private Label title;

    private final GridPane content;


    /**
     * Delegates with null, so the fxml is looked up by the simple name of the concrete subclass.
     */
    public AbstractPopupSelectorWindow() {
        this(null);
    }


    public AbstractPopupSelectorWindow(String contentFxmlLocation) {
        final String derivedResource = "/fxml/" + getClass().getSimpleName() + ".fxml";
        // The controller is set to this instance, so after loading the @FXML fields such as title
        // are injected and initialize has run.
        content = loadContentNode(contentFxmlLocation == null ? derivedResource : contentFxmlLocation);
        getContent().add(content);
        setAutoHide(true);
        // The popup closes itself when focus moves elsewhere; subclasses that open dialogs must
        // switch auto-hide off around them.
        requestFocus();
    }


    public final StringProperty titleProperty() {
        return title.textProperty();
    }


    public final void setTitle(final String value) {
        titleProperty().set(value);
    }


    public final String getText() {
        return titleProperty().getValue();
    }


    public final void show(Region anchor) {
        // Colors are applied on every show, so a change of active view between two openings is
        // picked up.
        ActiveViewColor.updateToActiveViewColor(content);
        // Opens below the anchor, aligned to its trailing edge, shifted by the fixed offsets 1 and
        // -2.
        FxUtils.showPopup(this, anchor, Side.BOTTOM, PopupAlignment.TRAILING, 1, -2);
    }


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        setHideOnEscape(true);
    }


    /**
     * Fails with an unchecked exception when the resource is missing or unreadable, so a bad fxml
     * name surfaces at construction.
     */
    private <T extends Parent> T loadContentNode(String resource) {
        final URL location = getClass().getResource(resource);
        if (location == null) {
            throw new RuntimeException("Cannot find resource " + resource);
        }
        final FXMLLoader fxmlLd = new CiceroFXMLLoader();
        fxmlLd.setLocation(location);
        fxmlLd.setController(this);
        try {
            return fxmlLd.load();
        }
        catch (IOException ex) {
            throw new RuntimeException("Cannot load resource " + resource, ex);
        }
    }
}
