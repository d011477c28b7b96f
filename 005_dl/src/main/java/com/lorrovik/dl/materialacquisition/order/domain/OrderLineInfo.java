/*
 * Wraps an order line entity together with its record data, placement, received count and
 * reservation and booking flags, read through OrderLineInfoBase. Two display strings are derived.
 * The composite text is computed once, in the constructor, while the received/ordered ratio is
 * recomputed only by the constructor and by refresh. Equality and hash code follow the wrapped
 * order line.
 */
package com.lorrovik.dl.materialacquisition.order.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.order.domain.OrderLineEntity;
import com.lorrovik.dl.order.domain.OrderLineRecordData;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;
import java.util.StringJoiner;

import org.apache.commons.lang3.StringUtils;

public class OrderLineInfo extends POJO implements OrderLineInfoBase
{
	private OrderLineRecordData orderLineRecordData;
	private PlacementEntity placement;
	private Long numberOfReceivedMaterials;
	private OrderLineEntity orderLine;
	private boolean isReservationOnOrderItems;
	private boolean isBookingOnOrderItems;

	/**
	 * No setter recomputes these. After setOrderLineRecordData, setNumberOfReceivedMaterials or
	 * setOrderLine they are stale, and refresh rebuilds only the ratio.
	 */
	private String orderLineCompositeInformation;
	private String receivedAndOrderedMaterials;

	@JsonCreator
	public OrderLineInfo(@JsonProperty("orderLineRecordData") OrderLineRecordData orderLineRecordData,
		@JsonProperty("placement") PlacementEntity placement,
		@JsonProperty("numberOfReceivedMaterials") Long numberOfReceivedMaterials,
		@JsonProperty("orderLine") OrderLineEntity orderLine,
		@JsonProperty("isReservationOnOrderItems") boolean isReservationOnOrderItems,
		@JsonProperty("isBookingOnOrderItems") boolean isBookingOnOrderItems
	)
	{
		this.orderLineRecordData = orderLineRecordData;
		this.placement = placement;
		this.numberOfReceivedMaterials = numberOfReceivedMaterials;
		this.orderLine = orderLine;
		this.isReservationOnOrderItems = isReservationOnOrderItems;
		this.isBookingOnOrderItems = isBookingOnOrderItems;

		this.orderLineCompositeInformation = buildOrderLineCompositeInformation(orderLineRecordData);
		// orderLine must be non-null here, or a NullPointerException is thrown. A null received
		// count prints as "null". For example, 2 received of 5 copies gives "2/5".
		this.receivedAndOrderedMaterials = numberOfReceivedMaterials + "/" + orderLine.getNumberOfCopies();
	}

	/**
	 * Takes the argument's order line, flags, placement and received count, then rebuilds the
	 * ratio; the record data and composite text keep their old values. If the argument's order
	 * line is null, the fields have already been replaced when the ratio line throws.
	 */
	public void refresh(OrderLineInfo orderLineInfo)
	{
		setOrderLine(orderLineInfo.getOrderLine());
		setIsBookingOnOrderItems(orderLineInfo.isBookingOnOrderItems());
		setIsReservationOnOrderItems(orderLineInfo.isReservationOnOrderItems());
		setPlacement(orderLineInfo.getPlacement());
		setNumberOfReceivedMaterials(orderLineInfo.getNumberOfReceivedMaterials());
		this.receivedAndOrderedMaterials = numberOfReceivedMaterials + "/" + orderLine.getNumberOfCopies();
	}

	@Override
	public OrderLineRecordData getOrderLineRecordData()
	{
		return orderLineRecordData;
	}

	public void setOrderLineRecordData(OrderLineRecordData orderLineRecordData)
	{
		this.orderLineRecordData = orderLineRecordData;
	}

	public void setPlacement(PlacementEntity placement)
	{
		this.placement = placement;
	}

	@Override
	public PlacementEntity getPlacement()
	{
		return placement;
	}

	@Override
	public Long getNumberOfReceivedMaterials()
	{
		return numberOfReceivedMaterials;
	}

	public void setNumberOfReceivedMaterials(Long numberOfReceivedMaterials)
	{
		this.numberOfReceivedMaterials = numberOfReceivedMaterials;
	}

	@Override
	public OrderLineEntity getOrderLine()
	{
		return orderLine;
	}

	public void setOrderLine(OrderLineEntity orderLine)
	{
		this.orderLine = orderLine;
	}

	public boolean isReservationOnOrderItems()
	{
		return isReservationOnOrderItems;
	}

	public void setIsReservationOnOrderItems(boolean isReservationOnOrderItems)
	{
		this.isReservationOnOrderItems = isReservationOnOrderItems;
	}

	public boolean isBookingOnOrderItems()
	{
		return isBookingOnOrderItems;
	}

	public void setIsBookingOnOrderItems(boolean isBookingOnOrderItems)
	{
		this.isBookingOnOrderItems = isBookingOnOrderItems;
	}

	public String getOrderLineCompositeInformation()
	{
		return orderLineCompositeInformation;
	}

	public String getReceivedAndOrderedMaterials()
	{
		return receivedAndOrderedMaterials;
	}

	/**
	 * Joins the non-blank title, edition, publisher and author, in that order, with ", ". For
	 * example, title "X", a blank edition, publisher "P" and author "A" give "X, P, A". Null
	 * record data or all-blank parts give "". getValue is called on the title and author, so those
	 * objects must be non-null.
	 */
	private String buildOrderLineCompositeInformation(OrderLineRecordData orderLineRecordData)
	{
		StringJoiner stringJoiner = new StringJoiner(", ");
		stringJoiner.setEmptyValue("");
		if (orderLineRecordData == null)
		{
			return stringJoiner.toString();
		}
		if (!StringUtils.isBlank(orderLineRecordData.getTitle().getValue()))
		{
			stringJoiner.add(orderLineRecordData.getTitle().getValue());
		}
		if (!StringUtils.isBlank(orderLineRecordData.getEdition()))
		{
			stringJoiner.add(orderLineRecordData.getEdition());
		}
		if (!StringUtils.isBlank(orderLineRecordData.getPublisher()))
		{
			stringJoiner.add(orderLineRecordData.getPublisher());
		}
		if (!StringUtils.isBlank(orderLineRecordData.getAuthor().getValue()))
		{
			stringJoiner.add(orderLineRecordData.getAuthor().getValue());
		}
		return stringJoiner.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}

		OrderLineInfo that = (OrderLineInfo) obj;
		// Two instances without an order line fall back to the superclass comparison. When only
		// one of them has an order line, they are unequal.
		if (getOrderLine() == null && that.getOrderLine() == null) {
			return super.equals(that);
		}

		return Objects.equals(getOrderLine(), that.getOrderLine());
	}

	/**
	 * Matches equals by hashing the order line when it is present. setOrderLine and refresh can
	 * replace the order line, so the hash can change after the instance is stored in a hash-based
	 * collection.
	 */
	@Override
	public int hashCode()
	{
		return getOrderLine() != null ? Objects.hash(getOrderLine()) : super.hashCode();
	}
}
