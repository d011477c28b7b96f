package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A decimal amount with an optional ISO 4217 currency code attribute, as used for the monetary
 * valuation of a copy. Same shape as the nested FeeInformationType.FeeStructured.FeeAmount.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "monetaryValuationType", propOrder = "value")
public class MonetaryValuationType
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    /**
     * BigDecimal keeps the scale of the text. For example, "12.50" reads with scale 2 and is not
     * equals to "12.5", so compare amounts with compareTo.
     */
    @XmlValue
    protected BigDecimal value;
    // Plain String; the ISO 4217 format is not checked.
    @XmlAttribute(name = "currencyCode")
    protected String currencyCode;

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String value) {
        this.currencyCode = value;
    }

}
