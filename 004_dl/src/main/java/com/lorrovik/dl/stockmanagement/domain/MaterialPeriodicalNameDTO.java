/*
 * Mutable pairing of a periodical name with either a material id or an item number, with getters
 * and setters for all three.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;

public class MaterialPeriodicalNameDTO extends POJO {

	private long materialId;
	
	private String periodicalName;
	
	private String itemNumber;

	public MaterialPeriodicalNameDTO() {
		super();
	}
	
	/**
	 * Used when the material id is known; itemNumber stays null.
	 */
	public MaterialPeriodicalNameDTO(long materialId, String periodicalName) {
		super();
		this.materialId = materialId;
		this.periodicalName = periodicalName;
	}
	
	/**
	 * Used when only the item number is known; materialId stays at the primitive default 0 rather
	 * than null.
	 */
	public MaterialPeriodicalNameDTO(String periodicalName, String itemNumber) {
		this.periodicalName = periodicalName;
		this.itemNumber = itemNumber;
	}
	
	public long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(long materialId) {
		this.materialId = materialId;
	}

	public String getPeriodicalName() {
		return periodicalName;
	}

	public void setPeriodicalName(String periodicalName) {
		this.periodicalName = periodicalName;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}
}
