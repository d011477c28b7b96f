/*
 * Pairs a material scan result with a flag for whether the RFID set was complete. Both are set in
 * the constructor and there are no setters, but the fields have package access.
 */
package com.lorrovik.dl.client.administrationclient.checkin.model;

import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;

public class CheckinOutputInformation {

	MaterialScanOutput checkinAndProcessResult;
	boolean rfidSetComplete;
	
	public CheckinOutputInformation(MaterialScanOutput checkinAndProcessResult, boolean setComplete) {
		this.checkinAndProcessResult = checkinAndProcessResult;
		// The constructor's setComplete parameter is stored under the name rfidSetComplete.
		this.rfidSetComplete = setComplete;
	}
	
	public MaterialScanOutput getCheckinAndProcessResult() {
		return checkinAndProcessResult;
	}
	
	public boolean isRfidSetComplete() {
		return rfidSetComplete;
	}
	
}
