/*
 * Contract for creating an inter-library loan reservation from a receipt request and returning its
 * receipt result.
 */
package com.lorrovik.dl.ill.receipt;

import dk.dbc.oss.ns.orderreceipt.ReceiptRequest;
import dk.dbc.oss.ns.orderreceipt.ReceiptResult;

public interface OrderReceiptService {
    ReceiptResult createInterLibraryLoanReservation(ReceiptRequest request);
}
