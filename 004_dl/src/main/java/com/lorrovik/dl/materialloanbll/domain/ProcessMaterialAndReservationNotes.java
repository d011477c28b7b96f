/*
 * Note kinds that ProcessReservationResult collects in its notesToPrint list.
 */
package com.lorrovik.dl.materialloanbll.domain;

public enum ProcessMaterialAndReservationNotes {

    RESERVATION_TRANSIT_NOTE,
    PICKUP_NOTE,
    AUTO_LOAN_RECEIPT,
    ROUTE_PLAN;

}
