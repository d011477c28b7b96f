/*
 * Holds the two outcomes of a checkin followed by reservation processing: the checkin output and
 * the reservation-processing result. Each is set on its own through its setter and stays null
 * until set, and nothing links or checks the two.
 */
package com.lorrovik.dl.materialloanbll.domain;

/**
 * Result of operation combining checkin and processing reservations of a material.
 */
public class CheckinAndProcessResult {

    private CheckinOutput checkinWorkflowOutput;

    private ProcessReservationResult processReservationResult;

    public CheckinOutput getCheckinWorkflowOutput() {
        return checkinWorkflowOutput;
    }

    public void setCheckinWorkflowOutput(CheckinOutput checkinWorkflowOutput) {
        this.checkinWorkflowOutput = checkinWorkflowOutput;
    }

    public ProcessReservationResult getProcessReservationResult() {
        return processReservationResult;
    }

    public void setProcessReservationResult(ProcessReservationResult processReservationResult) {
        this.processReservationResult = processReservationResult;
    }
}
