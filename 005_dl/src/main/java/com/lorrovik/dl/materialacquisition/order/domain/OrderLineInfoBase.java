/*
 * Read access to an order line's record data, entity, placement and received count; OrderLineInfo
 * implements it and the OrderBLService update methods accept it.
 */
package com.lorrovik.dl.materialacquisition.order.domain;

import com.lorrovik.dl.order.domain.OrderLineEntity;
import com.lorrovik.dl.order.domain.OrderLineRecordData;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

public interface OrderLineInfoBase
{
	OrderLineRecordData getOrderLineRecordData();

	OrderLineEntity getOrderLine();

	PlacementEntity getPlacement();

	Long getNumberOfReceivedMaterials();
}
