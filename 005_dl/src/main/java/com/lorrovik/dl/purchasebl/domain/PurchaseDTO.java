/*
 * Wraps a Purchase with the float group name and placement that go with it, for transfer to and
 * from clients. Jackson builds instances through the annotated three-argument constructor, and the
 * setters allow each part to be replaced later.
 */
package com.lorrovik.dl.purchasebl.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.purchase.domain.Purchase;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PurchaseDTO extends POJO {

	private Purchase purchase;
	private String floatGroupName;
	private PlacementEntity placementEntity;

	/**
	 * Leaves floatGroupName and placementEntity null until the setters are called.
	 */
	public PurchaseDTO(final Purchase purchase) {
		this.purchase = purchase;
	}

	/**
	 * Jackson maps the JSON properties "purchase", "floatGroupName" and "placementEntity" to these
	 * arguments; any missing property arrives as null.
	 */
	@JsonCreator
	public PurchaseDTO(@JsonProperty("purchase") final Purchase purchase,
			@JsonProperty("floatGroupName") final String floatGroupName,
			@JsonProperty("placementEntity") final PlacementEntity placementEntity) {
		this.purchase = purchase;
		this.floatGroupName = floatGroupName;
		this.placementEntity = placementEntity;
	}

	public Purchase getPurchase() {
		return purchase;
	}

	public void setPurchase(Purchase purchase) {
		this.purchase = purchase;
	}

	public String getFloatGroupName() {
		return floatGroupName;
	}

	public void setFloatGroupName(String floatGroupName) {
		this.floatGroupName = floatGroupName;
	}

	public PlacementEntity getPlacementEntity() {
		return placementEntity;
	}

	public void setPlacementEntity(PlacementEntity placementEntity) {
		this.placementEntity = placementEntity;
	}

}
