/*
 * Ship notice outcome. ShipNoticeEntity stores the constant's name, so a renamed constant no
 * longer matches values already stored.
 */
package com.lorrovik.dl.shipnotice.domain;

public enum ShipNoticeStatus {
    OK,
    PARTIALLY_OK,
    NOT_OK;
}
