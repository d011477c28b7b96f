/*
 * Binds a fee element: a required Amount object, an optional payment-method code and an extension.
 * JAXB reads and writes the fields directly under FIELD access, in propOrder order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fee attached to a user privilege.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "amount",
    "paymentMethodType",
    "ext"
})
@XmlRootElement(name = "UserPrivilegeFee")
public class UserPrivilegeFee {

    // The setter does not check for null even though the schema requires a value. A null amount is
    // omitted when marshalling.
    @XmlElement(name = "Amount", required = true)
    protected Amount amount;
    @XmlElement(name = "PaymentMethodType")
    protected SchemeValuePair paymentMethodType;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(final Amount value) {
        this.amount = value;
    }

    // Returns null when no payment method was read or set.
    public SchemeValuePair getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(final SchemeValuePair value) {
        this.paymentMethodType = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
