/*
 * Carries one invoice line's figures: the identifying numbers, the title, the expected and actual
 * prices, the VAT breakdown, the preparation cost and four material counts. Jackson builds it
 * through the annotated constructor. There are no setters, so every value stays as passed in.
 * Nothing is checked or derived, so the price fields do not have to agree with each other.
 */
package com.lorrovik.dl.materialacquisition.order.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.math.BigDecimal;

public class InvoiceDetailDTO extends POJO
{
	private String orderNumber;
	private String orderLineNumber;
	private Title title;
	private String faustNumber;
	private Money expectedPrice;
	private Money actualPrice;
	/**
	 * These counts are primitives, so with Jackson's default settings a missing JSON property
	 * arrives as 0, not null. No relation between the invoiced, ordered, received and
	 * received-paid counts is enforced.
	 */
	private int numberOfInvoicedMaterials;
	private int numberOfOrderedMaterials;
	private int numberOfReceivedMaterialsPaid;
	private int numberOfReceivedMaterials;

	/**
	 * These are stored apart from actualPrice. The net price and VAT amount are not computed from
	 * the rate, so callers must supply values that agree, and any of them may be null.
	 */
	private Money actualPriceNoVat;
	private Money vatAmount;
	private BigDecimal vatRate;
	private Money preparationCostAmount;

	/**
	 * Each parameter is bound by its JSON property name. Renaming a property string breaks reading
	 * of existing payloads, even if the Java parameter keeps its name.
	 */
	@JsonCreator
	public InvoiceDetailDTO(
		@JsonProperty("orderNumber") String orderNumber,
		@JsonProperty("orderLineNumber") String orderLineNumber,
		@JsonProperty("title") Title title,
		@JsonProperty("faustNumber") String faustNumber,
		@JsonProperty("expectedPrice") Money expectedPrice,
		@JsonProperty("actualPrice") Money actualPrice,
		@JsonProperty("numberOfInvoicedMaterials") int numberOfInvoicedMaterials,
		@JsonProperty("numberOfOrderedMaterials") int numberOfOrderedMaterials,
		@JsonProperty("numberOfReceivedMaterialsPaid") int numberOfReceivedMaterialsPaid,
		@JsonProperty("numberOfReceivedMaterials") int numberOfReceivedMaterials,
		@JsonProperty("actualPriceNoVat") Money actualPriceNoVat,
		@JsonProperty("vatAmount") Money vatAmount,
		@JsonProperty("vatRate") BigDecimal vatRate,
		@JsonProperty("preparationCostAmount") Money preparationCostAmount
	)
	{
		this.orderNumber = orderNumber;
		this.orderLineNumber = orderLineNumber;
		this.title = title;
		this.faustNumber = faustNumber;
		this.expectedPrice = expectedPrice;
		this.actualPrice = actualPrice;
		this.numberOfInvoicedMaterials = numberOfInvoicedMaterials;
		this.numberOfOrderedMaterials = numberOfOrderedMaterials;
		this.numberOfReceivedMaterialsPaid = numberOfReceivedMaterialsPaid;
		this.numberOfReceivedMaterials = numberOfReceivedMaterials;
		this.actualPriceNoVat = actualPriceNoVat;
		this.vatAmount = vatAmount;
		this.vatRate = vatRate;
		this.preparationCostAmount = preparationCostAmount;
	}
	public String getOrderNumber()
	{
		return orderNumber;
	}
	public String getOrderLineNumber()
	{
		return orderLineNumber;
	}

	public Title getTitle()
	{
		return title;
	}

	public String getFaustNumber()
	{
		return faustNumber;
	}

	public Money getExpectedPrice()
	{
		return expectedPrice;
	}

	public Money getActualPrice()
	{
		return actualPrice;
	}

	public int getNumberOfOrderedMaterials()
	{
		return numberOfOrderedMaterials;
	}

	public int getNumberOfReceivedMaterials()
	{
		return numberOfReceivedMaterials;
	}

	public int getNumberOfReceivedMaterialsPaid()
	{
		return numberOfReceivedMaterialsPaid;
	}

	public int getNumberOfInvoicedMaterials()
	{
		return numberOfInvoicedMaterials;
	}

	public Money getActualPriceNoVat()
	{
		return actualPriceNoVat;
	}

	public Money getVatAmount()
	{
		return vatAmount;
	}

	public BigDecimal getVatRate()
	{
		return vatRate;
	}

	public Money getPreparationCostAmount()
	{
		return preparationCostAmount;
	}
}
