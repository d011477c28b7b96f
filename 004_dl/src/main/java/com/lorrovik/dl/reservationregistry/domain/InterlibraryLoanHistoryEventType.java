/*
 * Lists the kinds of event a loan history row can record. The entity stores the constant's name,
 * so renaming a constant stops it matching rows already saved.
 */
package com.lorrovik.dl.reservationregistry.domain;

public enum InterlibraryLoanHistoryEventType {
    STATUS_CHANGE, REQUEST_RESPONSE, SUPPLYING_AGENCY_STATUS_CHANGE, RENEW_RESPONSE, CANCEL_RESPONSE,
    STATUS_REQUEST_RESPONSE, RENEW_REQUEST, CANCEL_REQUEST, SHIPPED_RETURN, SHIPPED_FORWARD, STATUS_REQUEST,
    ITEM_RECEIVED_ON_REQUESTING_AGENCY, ITEM_RENEWED_BY_SUPPLYING_AGENCY, ITEM_REQUEST_UPDATED, NOTIFICATION;

    private InterlibraryLoanHistoryEventType() {
    }
}
