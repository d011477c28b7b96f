/*
 * Records an order receipt request, which is started, optionally marked failed, and then saved.
 */
package com.lorrovik.dl.ill.messages;

import dk.dbc.oss.ns.orderreceipt.ReceiptRequest;

public interface OrderReceiptMessageService {
    void startCreateMessage(ReceiptRequest receiptRequest);
    void markAsFailed();
    void saveMessage();
}
