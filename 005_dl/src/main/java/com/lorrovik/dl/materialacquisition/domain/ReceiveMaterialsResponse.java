/*
 * Carries the outcome of a material receive operation: the materials that were handled, plus the
 * reservation and booking results from the loan logic. All three lists start empty and are handed
 * out directly, so callers either add to them through the getters or replace them through the
 * setters.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialloanbll.domain.ProcessBookingResult;
import com.lorrovik.dl.materialloanbll.domain.ProcessReservationResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ReceiveMaterialsResponse extends POJO {

	private List<ReceiveResponseMaterialInfo> processedMaterials = new LinkedList<>();

	private List<ProcessReservationResult> processReservationResults = new ArrayList<>();
	private List<ProcessBookingResult> processBookingResults = new ArrayList<>();

	/**
	 * Returns the live list, so anything a caller adds shows up in this response and in toString.
	 */
	public List<ReceiveResponseMaterialInfo> getProcessedMaterials() {
		return processedMaterials;
	}

	/**
	 * The argument is stored as given, not copied.
	 */
	public void setProcessedMaterials(List<ReceiveResponseMaterialInfo> processedMaterials) {
		this.processedMaterials = processedMaterials;
	}

	public List<ProcessReservationResult> getProcessReservationResults() {
		return processReservationResults;
	}

	public void setProcessReservationResults(List<ProcessReservationResult> processReservationResults) {
		this.processReservationResults = processReservationResults;
	}

	public List<ProcessBookingResult> getProcessBookingResults() {
		return processBookingResults;
	}

	public void setProcessBookingResults(List<ProcessBookingResult> processBookingResults) {
		this.processBookingResults = processBookingResults;
	}

	@Override
	public String toString() {
		// Only the processed materials go into the text; the reservation and booking results are
		// left out.
		return String.format("ReceiveMaterialsResponse [processedMaterialIds=%s]", processedMaterials);
	}
}
