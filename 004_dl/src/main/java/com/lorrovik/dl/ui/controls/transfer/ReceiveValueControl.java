/*
 * Receives a transferred value; the returned flag permits a following Enter press.
 */
package com.lorrovik.dl.ui.controls.transfer;

import javafx.scene.Node;

public interface ReceiveValueControl<T> {

    Node getTransferOrReceiveNode();

    boolean setReceivedValue(ReceiveValueType receiveValueType, T value);
}
