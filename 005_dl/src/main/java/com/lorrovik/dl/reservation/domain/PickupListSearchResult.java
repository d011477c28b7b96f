/*
 * Describes one row of a pickup list search result: the reservation, placement, material number,
 * record info and counts, each set through setters. The JsonIgnore getters derive display text
 * from those fields, so they are left out of JSON and recomputed on each call. getTitle builds on
 * getFullTitle, and getFaustNumberAndMaterialNumber uses hasMaterial.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListResult;
import com.lorrovik.dl.stockmanagement.domain.MaterialCategory;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.utils.PeriodicalUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;

public class PickupListSearchResult {
	private ReservationPickupListResult reservationData;
	private PlacementEntity placement;
	private String materialNumber;
	private Integer licenseNumber;
	private PickupListBibliographicRecordInfo recordInfo;
	private boolean hasMultipleLocations;
	private MaterialCategory materialCategory;
	private String periodicalName;
	private LocalDate latestCheckinDate;
	/**
	 * A primitive int, so it reads 0 until set.
	 */
	private int numberOfMaterialsReadyForPickUpOnPlacements;

	public ReservationPickupListResult getReservationData() {
		return reservationData;
	}

	public void setReservationData(ReservationPickupListResult reservationData) {
		this.reservationData = reservationData;
	}

	@JsonIgnore
	public Title getTitle() {
		// With no record info the full title is null, and the method returns here before
		// reservationData is read.
		Title fullTitle = getFullTitle();
		if (fullTitle == null) {
			return null;
		}
		if (reservationData.getNotes() == null || reservationData.getNotes().isEmpty()) {
			return fullTitle;
		}
		// Appends the note to both title forms. For a full title of X and notes of fragile, the
		// value becomes X, then a line break, then Note: fragile.
		return new Title(fullTitle.getValue() + getNoteSignature(reservationData.getNotes()), fullTitle.getAlphabetizedValue() + getNoteSignature(reservationData.getNotes()));
	}

	@JsonIgnore
	public Title getFullTitle() {
		if (recordInfo == null) {
			return null;
		}
		// The display form and the alphabetized form go through the same periodical-name
		// enrichment, so the two stay in step.
		return new Title(PeriodicalUtil.enrichTitleWithPeriodicalName(recordInfo.getTitle().getValue(), periodicalName),
				PeriodicalUtil.enrichTitleWithPeriodicalName(recordInfo.getTitle().getAlphabetizedValue(), periodicalName));
	}

	private String getNoteSignature(String notes) {
		return "\nNote: " + notes;
	}

	/**
	 * The argument is discarded; the title is always derived and never stored.
	 */
	public void setTitle(String title) {
	}

	public String getPeriodicalName() {
		return periodicalName;
	}

	public void setPeriodicalName(String periodicalName) {
		this.periodicalName = periodicalName;
	}

	public PlacementEntity getPlacement() {
		return placement;
	}

	public void setPlacement(PlacementEntity placement) {
		this.placement = placement;
	}

	public String getMaterialNumber() {
		return materialNumber;
	}

	public void setMaterialNumber(String materialNumber) {
		this.materialNumber = materialNumber;
	}

	public Integer getLicenseNumber() {
		return licenseNumber;
	}

	public void setLicenseNumber(Integer licenseNumber) {
		this.licenseNumber = licenseNumber;
	}

	public boolean isHasMultipleLocations() {
		return hasMultipleLocations;
	}

	public void setHasMultipleLocations(boolean hasMultipleLocations) {
		this.hasMultipleLocations = hasMultipleLocations;
	}

	public PickupListBibliographicRecordInfo getRecordInfo() {
		return recordInfo;
	}

	public void setRecordInfo(PickupListBibliographicRecordInfo recordInfo) {
		this.recordInfo = recordInfo;
	}

	public void setMaterialCategory(MaterialCategory materialCategory) {
		this.materialCategory = materialCategory;
	}

	public MaterialCategory getMaterialCategory() {
		return materialCategory;
	}

	@JsonIgnore
	public String getFaustNumberAndMaterialNumber() {
		// Returns empty text when there is no reservation data; otherwise recordInfo is read and
		// must be set.
		if (reservationData == null) {
			return "";
		}

		String result = recordInfo.getFaust();
		// Adds the material number only when one is present: 123 and M9 give 123 / M9, while 123
		// with no material gives just 123.
		if (hasMaterial()) {
			result += " / " + getMaterialNumber();
		}
		return result;
	}

	public LocalDate getLatestCheckinDate() {
		return latestCheckinDate;
	}

	public void setLatestCheckinDate(LocalDate latestCheckinDate) {
		this.latestCheckinDate = latestCheckinDate;
	}

	public int getNumberOfMaterialsReadyForPickUpOnPlacements() {
		return numberOfMaterialsReadyForPickUpOnPlacements;
	}

	public void setNumberOfMaterialsReadyForPickUpOnPlacements(int numberOfMaterialsReadyForPickUpOnPlacements) {
		this.numberOfMaterialsReadyForPickUpOnPlacements = numberOfMaterialsReadyForPickUpOnPlacements;
	}

	@JsonIgnore
	public String getPlacing() {
		String placing = "";
		if (placement == null) {
			return placing;
		}

		// The location name is followed by a slash and a space even when no sublocation follows.
		// Location A with sublocation B gives A/ B, location A alone gives A/ , and sublocation B
		// alone gives B.
		if (placement.getLocation() != null) {
			placing = placement.getLocation().getName() + "/ ";
		}
		if (placement.getSublocation() != null) {
			placing += placement.getSublocation().getName();
		}

		return placing;
	}

	@JsonIgnore
	public String getStringRepresentationOfNumberOfMaterialsToPickupOnPlacement() {
		// A count of 3 with multiple locations reads 3 *; without them it reads 3.
		return Integer.toString(numberOfMaterialsReadyForPickUpOnPlacements) + (hasMultipleLocations ? " *" : "");
	}

	/**
	 * Only a null material number means there is no material.
	 */
	public boolean hasMaterial() {
		return getMaterialNumber() != null;
	}

}
