/*
 * Binds an AccountDetails XML element to a mutable bean whose fields JAXB reads and writes
 * directly. Children are emitted in this order: the accrual date, the fiscal transaction
 * information, then the optional Ext. The accrual date passes through Adapter1, which turns the
 * XML text into a LocalDateTime.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accrualDate",
    "fiscalTransactionInformation",
    "ext"
})
@XmlRootElement(name = "AccountDetails")
public class AccountDetails {

    // Marked required for the schema only, since the setter accepts null and nothing in this class
    // checks it. The type attribute tells JAXB that the XML side is a String, which Adapter1
    // converts to and from this LocalDateTime.
    @XmlElement(name = "AccrualDate", required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime accrualDate;
    @XmlElement(name = "FiscalTransactionInformation", required = true)
    protected FiscalTransactionInformation fiscalTransactionInformation;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public LocalDateTime getAccrualDate() {
        return accrualDate;
    }

    public void setAccrualDate(final LocalDateTime value) {
        this.accrualDate = value;
    }

    public FiscalTransactionInformation getFiscalTransactionInformation() {
        return fiscalTransactionInformation;
    }

    public void setFiscalTransactionInformation(final FiscalTransactionInformation value) {
        this.fiscalTransactionInformation = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
