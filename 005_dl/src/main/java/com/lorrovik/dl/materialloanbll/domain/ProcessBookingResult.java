package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.POJO;

/**
 * What happened to one booking when a scanned or received material was processed for it: the
 * material is either checked out on the booking or left as it was.
 */
public class ProcessBookingResult extends POJO {

    private Long bookingId;
    private String materialNumber;
    /**
     * false means the material was left as it was. The empty constructor also gives false, with
     * null booking id and material number.
     */
    private boolean checkedOut;

    public ProcessBookingResult() {
    }

    public ProcessBookingResult(Long bookingId, String materialNumber, boolean checkedOut) {
        this.bookingId = bookingId;
        this.materialNumber = materialNumber;
        this.checkedOut = checkedOut;
    }

    public Long getBookingId() {
        return bookingId;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public boolean isCheckedOut() {
        return checkedOut;
    }
}
