/*
 * Plain-text faust-number header detail with the same transfer behaviour as the link variant but
 * no activation action. The constructor registers it with ReceiveTransferValuesState.
 * getValueToTransfer returns null when disabled, wraps getText() when no override handler is set,
 * and otherwise returns whatever FaustNumberInfo the handler stores on a FaustNumberInfoEvent.
 */
package com.lorrovik.dl.ui.controls.header;

import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;

import javafx.event.EventHandler;
import javafx.scene.Node;

/**
 *
 *  HeaderDetailsText implementation that represents a faust Number header detail
 *
 */
public class FaustNumberHeaderDetailsText extends HeaderDetailsText implements TransferValueControl<FaustNumberInfo>  {

    private boolean disableTransferValue;
    private EventHandler<FaustNumberInfoEvent> onOverrideValueToTransfer;

    public FaustNumberHeaderDetailsText() {
        super();
        setLeadingText(Translations.translate("bibliographicview.header.label.faustNumber"));
        // Registration happens in the constructor, so every instance created becomes a transfer
        // source, whatever its later text.
        ReceiveTransferValuesState.addFaustNumberInfoTransferValueControl(this);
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
        if(disableTransferValue) {
            return null;
        }

        final String faustNumber = getText();
        if(onOverrideValueToTransfer == null) {
            return new FaustNumberInfo(faustNumber);
        }

        // The handler answers by writing into this event. The method returns that field, which is
        // null when the handler sets nothing.
        FaustNumberInfoEvent faustNumberInfoEvent = new FaustNumberInfoEvent(faustNumber);
        onOverrideValueToTransfer.handle(faustNumberInfoEvent);
        return faustNumberInfoEvent.getFaustNumberInfo();
    }
}
