/*
 * Holds a VAT-inclusive price together with the end of its validity, the time it was queried and a
 * quality rating. As a JPA embeddable, its four fields are stored as columns of whichever entity
 * embeds it, such as Purchase. The same type is the value type of price query results.
 */
package com.lorrovik.dl.pricequery.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.money.Money;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;

import java.time.LocalDateTime;

/**
 * Price of material on a {@link com.lorrovik.dl.purchase.domain.Purchase} <br/>
 * This DTO contains the price for a bought material. <br/>
 */
@Embeddable
public class MaterialPrice extends POJO
{
	/**
	 * Persisted as decimal(19,2), so the stored amount keeps two fractional digits.
	 */
	@Column(name = "PriceVatIncl", columnDefinition = "decimal", precision = 19, scale = 2)
	private Money priceVatIncl;
	
	@Column(name = "ValidToDate")
	private LocalDateTime validToDate;
	
	@Column(name = "QueryDate")
	private LocalDateTime queryDate;
	
	/**
	 * Stored by constant name rather than ordinal, so reordering the enum constants leaves
	 * existing rows readable, but renaming a constant does not.
	 */
	@Column(name = "PriceQuality")
	@Enumerated(EnumType.STRING)
	private PriceQualityEnum priceQuality;
	
	public MaterialPrice(final Money priceVatIncl, final LocalDateTime validToDate, final LocalDateTime queryDate,
				final PriceQualityEnum priceQuality)
	{
		super();
		this.priceVatIncl = priceVatIncl;
		this.validToDate = validToDate;
		this.queryDate = queryDate;
		this.priceQuality = priceQuality;
	}
	
	/**
	 * JPA needs this no-argument constructor for embeddables. All fields start null, which
	 * Purchase.getPriceSum treats as no price.
	 */
	public MaterialPrice()
	{
		super();
	}

	public Money getPriceVatIncl() {
		return priceVatIncl;
	}

	public void setPriceVatIncl(Money priceVatIncl) {
		this.priceVatIncl = priceVatIncl;
	}

	public LocalDateTime getValidToDate() {
		return validToDate;
	}

	public void setValidToDate(LocalDateTime validToDate) {
		this.validToDate = validToDate;
	}

	public LocalDateTime getQueryDate() {
		return queryDate;
	}

	public void setQueryDate(LocalDateTime queryDate) {
		this.queryDate = queryDate;
	}

	public PriceQualityEnum getPriceQuality() {
		return priceQuality;
	}

	public void setPriceQuality(PriceQualityEnum priceQuality) {
		this.priceQuality = priceQuality;
	}

}
