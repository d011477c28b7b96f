/*
 * Holds what a check-in or check-out status cell shows: the workflow results of the operation plus
 * whether the RFID set was complete. The Set constructor copies the results into a new ArrayList,
 * while the Collection constructor and setResults keep the caller's collection as given. Results
 * stay null after the no-argument constructor until set.
 */
package com.lorrovik.dl.client.administrationclient.common;

import com.lorrovik.dl.workflow.WorkflowResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class CheckinCheckOutStatus {
    private Collection<WorkflowResult<?>> results;
    private boolean rfidSetComplete;

    public CheckinCheckOutStatus() {
    }

    public CheckinCheckOutStatus(Collection<WorkflowResult<?>> results, boolean rfidSetComplete) {
        this.results = results;
        this.rfidSetComplete = rfidSetComplete;
    }

    public CheckinCheckOutStatus(Set<WorkflowResult<?>> results, boolean rfidSetComplete) {
        this.results = new ArrayList<>(results);
        this.rfidSetComplete = rfidSetComplete;
    }

    public Collection<WorkflowResult<?>> getResults() {
        return results;
    }

    public void setResults(Collection<WorkflowResult<?>> results) {
        this.results = results;
    }

    public boolean isRfidSetComplete() {
        return rfidSetComplete;
    }

    public void setRfidSetComplete(boolean rfidSetComplete) {
        this.rfidSetComplete = rfidSetComplete;
    }
}
