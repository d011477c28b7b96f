/*
 * Describes one received material for the receive response. It holds the material itself, its
 * bibliographic data and its periodical name. It also holds details worked out during receiving:
 * the placement the material should go to, a sorting message, a logistics-system flag and a booked
 * delivery branch. Instances built from a receive entry get the first three values, and the rest
 * are set afterwards through setters.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

public class ReceiveResponseMaterialInfo extends POJO {

	private Material material;

	/**
	 * Null unless set through its setter, because neither constructor fills it.
	 */
	private PlacementEntity placementWhereMaterialShouldBe;
	private CirculationBibliographicRecordData circulationBibliographicRecordData;

	private String periodicalName;
	private String sortingMessage;

	/**
	 * A primitive, so it reads false until a setter changes it.
	 */
	private boolean materialLogisticsSystemUnresponsiveIfEnabled;

	private BranchId bookedDeliverBranch;

	/**
	 * Copies the material, the bibliographic data and the periodical name by reference. The
	 * placement, sorting message and booked branch stay null, and the logistics flag stays false,
	 * until they are set.
	 */
	public ReceiveResponseMaterialInfo(ReceiveMaterialInfo receiveMaterialInfo) {
		material = receiveMaterialInfo.getMaterial();
		circulationBibliographicRecordData = receiveMaterialInfo.getCirculationBibliographicRecordData();
		periodicalName = receiveMaterialInfo.getPeriodicalName();
	}

	/**
	 * Leaves every field null or false, so all values come from setters.
	 */
	public ReceiveResponseMaterialInfo() {
	}

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public PlacementEntity getPlacementWhereMaterialShouldBe() {
		return placementWhereMaterialShouldBe;
	}

	public void setPlacementWhereMaterialShouldBe(PlacementEntity placementWhereMaterialShouldBe) {
		this.placementWhereMaterialShouldBe = placementWhereMaterialShouldBe;
	}

	public CirculationBibliographicRecordData getCirculationBibliographicRecordData() {
		return circulationBibliographicRecordData;
	}

	public void setCirculationBibliographicRecordData(
			CirculationBibliographicRecordData circulationBibliographicRecordData) {
		this.circulationBibliographicRecordData = circulationBibliographicRecordData;
	}

	public String getPeriodicalName() {
		return periodicalName;
	}

	public void setPeriodicalName(String periodicalName) {
		this.periodicalName = periodicalName;
	}

	public String getSortingMessage() {
		return sortingMessage;
	}

	public void setSortingMessage(String sortingMessage) {
		this.sortingMessage = sortingMessage;
	}

	public boolean isMaterialLogisticsSystemUnresponsiveIfEnabled() {
		return materialLogisticsSystemUnresponsiveIfEnabled;
	}

	public void setMaterialLogisticsSystemUnresponsiveIfEnabled(boolean materialLogisticsSystemUnresponsiveIfEnabled) {
		this.materialLogisticsSystemUnresponsiveIfEnabled = materialLogisticsSystemUnresponsiveIfEnabled;
	}

	public BranchId getBookedDeliverBranch() {
		return bookedDeliverBranch;
	}

	public void setBookedDeliverBranch(BranchId bookedDeliverBranch) {
		this.bookedDeliverBranch = bookedDeliverBranch;
	}

}
