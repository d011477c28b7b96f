package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialacquisition.order.domain.OrderLineInfo;
import com.lorrovik.dl.materialacquisition.order.domain.OrderLineInfoBase;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderLineStatus;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.Collection;
import java.util.List;

/**
 * Business operations on orders and order lines. Every call is scoped to one agency, which is
 * passed as the first argument.
 */
public interface OrderBLService
{
	/**
	 * Updating the order.
	 *
	 * @param agencyId
	 * @param order to be updated
	 * @param accountId the id of the account performing the update
	 * @return updated order
	 */
	OrderEntity updateOrder(AgencyId agencyId, OrderEntity order, String accountId);

	/**
	 * Updating the order line.
	 *
	 * @param agencyId
	 * @param orderLine
	 * @return updated order line
	 */
	OrderLineInfo updateOrderLine(AgencyId agencyId, OrderLineInfoBase orderLine);

	/**
	 * Updates the order line status and the account performing the update.
	 *
	 * @param agencyId
	 * @param orderLine to be updated
	 * @param status the new status
	 * @param accountId the id of the account performing the update
	 * @return updated orderline
	 */
	OrderLineInfo updateOrderLineWithNewStatusAndAccount(AgencyId agencyId, OrderLineInfoBase orderLine, OrderLineStatus status, String accountId);

	/**
	 * Gets orderlineinfo for the order.
	 *
	 * @param agencyId
	 * @param orderId
	 * @return orderlineinfo for order
	 */
	List<OrderLineInfo> getOrderLineInfos(AgencyId agencyId, Long orderId);

	/**
	 * Find orders.
	 *
	 * @param agencyId
	 * @param searchParameters
	 * @return found orders
	 */
	List<OrderEntity> findOrders(AgencyId agencyId, BLLOrderSearchParamtersDTO searchParameters);

	/**
	 * Updates the status of order lines when materials are received.
	 *
	 * @param receiveMaterialInfos to be used in the update
	 */
	void updateOrderLineStatusWhenReceivingMaterials(AgencyId agencyId, List<ReceiveMaterialInfo> receiveMaterialInfos);

	/**
	 * Discards picked records corresponding to received materials.
	 *
	 * @param agencyId
	 * @param receivedMaterials
	 */
	void discardPickedRecordsForReceivedMaterials(AgencyId agencyId, Collection<Material> receivedMaterials);

	/**
	 * Sends an order reminder.
	 *
	 * @param agencyId
	 * @param orderId
	 */
	void sendOrderReminder(AgencyId agencyId, Long orderId);

	/**
	 * Finds order ids by their status ORDERED or PARTIALLY_RECEIVED.
	 *
	 * @param agencyId
	 * @return list of order ids
	 */
	List<Long> fetchOrderIdsByStatusOrderedOrPartiallyReceived(AgencyId agencyId);

	/**
	 * Finds and handles orders that are late.
	 *
	 * @param agencyId
	 */
	void findAndHandleLateOrders(AgencyId agencyId);
}
