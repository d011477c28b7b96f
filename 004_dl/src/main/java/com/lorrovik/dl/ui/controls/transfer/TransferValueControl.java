/*
 * Offers a value for transfer from the node it belongs to.
 */
package com.lorrovik.dl.ui.controls.transfer;

import javafx.scene.Node;

public interface TransferValueControl<T> {

    Node getTransferOrReceiveNode();

    T getValueToTransfer();
}
