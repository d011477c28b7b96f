/*
 * Binds an AcknowledgedFeeAmount element to the same three parts as AccountBalance and Amount: a
 * currency code, an integer amount and an optional Ext, written in that order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * Money amount: a currency code scheme value and an integer value in minor units.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "currencyCode",
    "monetaryValue",
    "ext"
})
@XmlRootElement(name = "AcknowledgedFeeAmount")
public class AcknowledgedFeeAmount {

    // Required in a generated schema, yet left null in Java when a caller never sets it.
    @XmlElement(name = "CurrencyCode", required = true)
    protected SchemeValuePair currencyCode;
    // Whole number in the smallest unit of the currency, e.g. 250 for 2.50.
    @XmlElement(name = "MonetaryValue", required = true)
    @XmlSchemaType(name = "integer")
    protected BigInteger monetaryValue;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(final SchemeValuePair value) {
        this.currencyCode = value;
    }

    public BigInteger getMonetaryValue() {
        return monetaryValue;
    }

    // Stores the value as given, with no scaling: a fee of 12.75 in a two-decimal currency is
    // passed as 1275.
    public void setMonetaryValue(final BigInteger value) {
        this.monetaryValue = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
