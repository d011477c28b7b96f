/*
 * Declares the outgoing notifications for an inter-library loan's lifecycle: unfilled, loaned,
 * shipped forward and back, received, renewed, completed, and status requests. Some methods take
 * only a request id and an external reservation id. Others take the whole loan entity or a value
 * object.
 */
package com.lorrovik.dl.ill.messagequeue;

import com.lorrovik.dl.reservationregistry.domain.IllStatusRequestMessageValues;
import com.lorrovik.dl.reservationregistry.domain.InterLibraryLoanEntity;
import com.lorrovik.dl.reservationregistry.domain.UnfilledReason;

public interface InterLibraryLoanMessageService {
    void sendUnfilledMessage(String requestId, UnfilledReason reason);
    void sendLoanedMessage(String requestId, String externalReservationId);
    void sendItemReceivedOnRequestingAgency(InterLibraryLoanEntity loan);
    /**
     * The renew, cancel and status-request senders return a boolean to the caller, while the other
     * senders return nothing.
     */
    boolean sendRenewRequest(InterLibraryLoanEntity loan);
    boolean sendCancelRequest(InterLibraryLoanEntity loan);
    void sendShippedReturnMessage(InterLibraryLoanEntity loan);
    void sendShippedForwardMessage(InterLibraryLoanEntity loan);
    void sendLoanCompletedMessage(String requestId, String externalReservationId);
    void sendCompletedWithoutReturnMessage(String requestId, String externalReservationId);
    void sendCopyCompletedMessage(String requestId, String externalReservationId);
    boolean sendStatusRequest(IllStatusRequestMessageValues messageValues);
    void sendItemRenewedOnSuppplyingAgency(String requestId, String externalReservationId);
}
