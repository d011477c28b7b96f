/*
 * Shows a header detail value as a clickable hyperlink instead of plain text. Each text set on it
 * goes both into the link's label and into its reference, with the reference wrapped in double
 * quotes. The handler held in the on-link-activated property is registered on this node for
 * hyperlink events. The optional tooltip is read only when the hyperlink control is created.
 */
package com.lorrovik.dl.ui.controls.header;

import com.lorrovik.dl.administrationclient.hyperlink.HyperlinkEvent;
import com.lorrovik.dl.administrationclient.hyperlink.LabeledHyperlink;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.EventHandler;

public class HeaderDetailsLink extends HeaderDetails<LabeledHyperlink> {

    /**
     * Holds the handler for link activation; the constructor's listener applies every change to
     * it.
     */
    private final ObjectProperty<EventHandler<HyperlinkEvent>> onLinkActivatedProperty = new SimpleObjectProperty<>();
    private String linkTooltip;

    public HeaderDetailsLink() {
        // Re-registers this node's handler for HyperlinkEvent.HYPERLINK_EVENT with each new value,
        // so set the handler through the property or its setter and not directly.
        this.onLinkActivatedProperty.addListener( (observable, oldValue, newValue) -> this.setEventHandler( HyperlinkEvent.HYPERLINK_EVENT, newValue ) );
    }

    @Override
    public LabeledHyperlink createLabeledControl() {
        LabeledHyperlink labeledHyperlink = new LabeledHyperlink();
        // The tooltip is read only here, so setLinkTooltip must run before the control is created
        // to take effect.
        if ( this.linkTooltip != null ) {
            labeledHyperlink.setTooltip( new CustomTooltip( this.linkTooltip ) );
        }
        return labeledHyperlink;
    }

    @Override
    protected void setText( LabeledHyperlink labeledControl, String text ) {
        labeledControl.setText( text );
        // The reference gets the text in double quotes, so text Foo gives the reference "Foo" with
        // the quotes included.
        labeledControl.setReference( "\"" + text + "\"" );
    }

    public ObjectProperty<EventHandler<HyperlinkEvent>> onLinkActivatedProperty() {
        return onLinkActivatedProperty;
    }

    public void setOnLinkActivated( EventHandler<HyperlinkEvent> eventHandler ) {
        onLinkActivatedProperty.set( eventHandler );
    }

    public EventHandler<HyperlinkEvent> getOnLinkActivated() {
        return onLinkActivatedProperty.get();
    }

    public String getLinkTooltip() {
        return linkTooltip;
    }

    public void setLinkTooltip( String linkTooltip ) {
        this.linkTooltip = linkTooltip;
    }
}
