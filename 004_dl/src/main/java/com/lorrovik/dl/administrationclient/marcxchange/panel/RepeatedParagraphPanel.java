/*
 * Abstract vertical panel that subclasses fill with paragraph nodes. It offers clearing, showing
 * and hiding, and passes on a settable hyperlink handler. Setting onLinkActivated registers that
 * handler on the panel itself for HyperlinkEvent.HYPERLINK_EVENT, through the property listener.
 * The nested Paragraph stacks its children with fixed spacing. Whenever its own max width changes,
 * it passes that width down to its children.
 */
package com.lorrovik.dl.administrationclient.marcxchange.panel;

import com.lorrovik.dl.administrationclient.hyperlink.HyperlinkEvent;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public abstract class RepeatedParagraphPanel extends VBox {

    public static final String TITLE_STYLE_CLASS = "label-headline";
    private final ObjectProperty<EventHandler<HyperlinkEvent>> onLinkActivatedProperty = new SimpleObjectProperty<>();

    public RepeatedParagraphPanel() {
        // Going through a listener means a handler set with the setter or through a binding both
        // reach the panel. A null new value is passed on too, which unregisters the previous
        // handler.
        onLinkActivatedProperty.addListener((observable, oldValue, newValue) -> setEventHandler(HyperlinkEvent.HYPERLINK_EVENT, newValue));
    }

    public void clear() {
        getChildren().clear();
    }

    public void show() {
        setVisibleAndManaged(true);
    }

    public void hide() {
        setVisibleAndManaged(false);
    }

    /**
     * Managed and visible are switched together, so a hidden panel also takes no space in its
     * parent's layout.
     */
    private void setVisibleAndManaged(boolean value) {
        setManaged(value);
        setVisible(value);
    }

    public ObjectProperty<EventHandler<HyperlinkEvent>> onLinkActivatedProperty() {
        return onLinkActivatedProperty;
    }

    public void setOnLinkActivated(EventHandler<HyperlinkEvent> action) {
        onLinkActivatedProperty.set(action);
    }

    public EventHandler<HyperlinkEvent> getOnLinkActivated() {
        return onLinkActivatedProperty.get();
    }


    static class Paragraph extends VBox {

        public static final double PARAGRAPH_SPACING = 2.5;

        public Paragraph() {
            // Only changes are propagated. Children added after the last change keep their own
            // width until the width changes again.
            maxWidthProperty().addListener((observable, oldValue, newValue) -> updateMaxWidth(newValue.doubleValue()));
            setSpacing(PARAGRAPH_SPACING);
        }

        public void addChild(Node child) {
            // Null children are skipped, so builders can pass optional nodes, such as an unset
            // title, straight in.
            if (child != null) {
                getChildren().add(child);
            }
        }

        private void updateMaxWidth(double maxWidth) {
            // Text nodes wrap at the width and Region children take it as their max width. Any
            // other node type is left alone.
            getChildren().forEach(node -> {
                if (node instanceof Text) {
                    ((Text) node).setWrappingWidth(maxWidth);
                } else if (node instanceof Region) {
                    ((Region) node).setMaxWidth(maxWidth);
                }
            });
        }
    }
}
