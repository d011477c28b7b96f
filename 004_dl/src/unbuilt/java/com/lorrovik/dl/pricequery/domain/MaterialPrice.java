package com.lorrovik.dl.pricequery.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.money.Money;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
 * Embedded in the owning entity's table, so these columns live on that row and the no-argument
 * constructor must stay for JPA.
 */
@Embeddable
public class MaterialPrice extends POJO {

    /**
     * Price is the actual price for one copy, VAT included
     */
    @Column(name = "PriceVatIncl", columnDefinition = "decimal", precision = 19, scale = 2)
    private Money priceVatIncl;

    /**
     * Valid to Date is the date up to which the price is valid (e.g. fixed price until)
     */
    @Column(name = "ValidToDate")
    private LocalDateTime validToDate;

    /**
     * This represents the moment the price was queried or last edited
     */
    @Column(name = "QueryDate")
    private LocalDateTime queryDate;

    /**
     * Stored by enum name, so renaming a constant breaks existing rows while reordering constants
     * is harmless.
     */
    @Column(name = "PriceQuality")
    @Enumerated(EnumType.STRING)
    private PriceQualityEnum priceQuality;

    /**
     * Every value is stored as passed; null for any field is accepted.
     */
    public MaterialPrice(Money priceVatIncl, LocalDateTime validToDate, LocalDateTime queryDate, PriceQualityEnum priceQuality) {
        this.priceVatIncl = priceVatIncl;
        this.validToDate = validToDate;
        this.queryDate = queryDate;
        this.priceQuality = priceQuality;
    }

    /**
     * Needed by JPA to instantiate the embeddable.
     */
    public MaterialPrice() {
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
