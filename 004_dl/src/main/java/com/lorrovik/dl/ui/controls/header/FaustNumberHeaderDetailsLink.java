/*
 * Header detail shown as a link, labelled with a translated faust-number leading text. On
 * construction it registers itself with ReceiveTransferValuesState as a source of FaustNumberInfo.
 * Activating the link asks FlyInEvents to show the bibliographic record for the current text.
 * getValueToTransfer derives the transferred value from the displayed text. It returns null when
 * transfer is disabled and lets an optional handler substitute the value.
 */
package com.lorrovik.dl.ui.controls.header;

import com.lorrovik.dl.administrationclient.slidingpane.events.FlyInEvents;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;
import com.lorrovik.dl.util.CDI;

import javafx.event.EventHandler;
import javafx.scene.Node;

/**
 * Hyperlink for showing a faustNumber in the central fly in header. Caution: activating this hyperlink shows the
 * bibliographic record in the flyin
 */
public class FaustNumberHeaderDetailsLink extends HeaderDetailsLink implements TransferValueControl<FaustNumberInfo> {

    private boolean disableTransferValue;
    private EventHandler<FaustNumberInfoEvent> onOverrideValueToTransfer;

    /**
     * A field initializer, so the bean is looked up before the constructor body registers the link
     * action that uses it.
     */
    private final FlyInEvents flyinEvents = CDI.getBean(FlyInEvents.class);

    public FaustNumberHeaderDetailsLink() {
        super();
        setLeadingText(Translations.translate("bibliographicview.header.label.faustNumber"));
        ReceiveTransferValuesState.addFaustNumberInfoTransferValueControl(this);
        // getText is read when the link is activated, not here, so the record shown matches
        // whatever text is current at click time.
        setOnLinkActivated(event -> flyinEvents.fireShowBibliographicRecordFlyinEvent(getText()));
        setLinkTooltip(Translations.translate("headerdetailslink.bibliographicRecordId.link.tooltip"));
    }

    public boolean isDisableTransferValue() {
        return disableTransferValue;
    }

    public void setDisableTransferValue(final boolean disableTransferValue) {
        this.disableTransferValue = disableTransferValue;
    }

    public EventHandler<FaustNumberInfoEvent> getOnOverrideValueToTransfer() {
        return onOverrideValueToTransfer;
    }

    public void setOnOverrideValueToTransfer(EventHandler<FaustNumberInfoEvent> onOverrideValueToTransfer) {
        this.onOverrideValueToTransfer = onOverrideValueToTransfer;
    }

    @Override
    public Node getTransferOrReceiveNode() {
        return this;
    }

    @Override
    public FaustNumberInfo getValueToTransfer() {
        // Resolution order: disabled gives null; with no handler the text is wrapped as is, e.g.
        // "123" becomes new FaustNumberInfo("123"); otherwise the handler receives the text in an
        // event and must set the result on it.
        if(disableTransferValue) {
            return null;
        }

        final String faustNumber = getText();
        if(onOverrideValueToTransfer == null) {
            return new FaustNumberInfo(faustNumber);
        }

        FaustNumberInfoEvent faustNumberInfoEvent= new FaustNumberInfoEvent(faustNumber);
        onOverrideValueToTransfer.handle(faustNumberInfoEvent);
        // If the handler sets nothing on the event, null is returned.
        return faustNumberInfoEvent.getFaustNumberInfo();
    }

}
