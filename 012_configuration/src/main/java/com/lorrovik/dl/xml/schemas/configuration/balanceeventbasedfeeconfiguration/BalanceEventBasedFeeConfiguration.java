package com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * All five children are optional and the getters return null when they are absent. The propOrder
 * must stay in step with the schema sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "feeType",
    "personLoaner",
    "bibliographicRecordsExemptFromFee",
    "companyLoaner",
    "libraryLoaner"
})
@XmlRootElement(name = "BalanceEventBasedFeeConfiguration")
public class BalanceEventBasedFeeConfiguration {

    // Bound by enum constant name. A value not listed in OverdueLoanFeeType is rejected by the
    // JAXB enum adapter instead of being kept as a string.
    @XmlElement(name = "FeeType")
    @XmlSchemaType(name = "string")
    protected OverdueLoanFeeType feeType;
    @XmlElement(name = "PersonLoaner")
    protected PersonLoaner personLoaner;
    @XmlElement(name = "BibliographicRecordsExemptFromFee")
    protected BibliographicRecordsExemptFromFee bibliographicRecordsExemptFromFee;
    @XmlElement(name = "CompanyLoaner")
    protected CompanyLoaner companyLoaner;
    @XmlElement(name = "LibraryLoaner")
    protected LibraryLoaner libraryLoaner;

    /**
     * 
     * @return
     *     possible object is
     *     {@link OverdueLoanFeeType }
     *     
     */
    public OverdueLoanFeeType getFeeType() {
        return feeType;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link OverdueLoanFeeType }
     *     
     */
    public void setFeeType(OverdueLoanFeeType value) {
        this.feeType = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link PersonLoaner }
     *     
     */
    public PersonLoaner getPersonLoaner() {
        return personLoaner;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link PersonLoaner }
     *     
     */
    public void setPersonLoaner(PersonLoaner value) {
        this.personLoaner = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link BibliographicRecordsExemptFromFee }
     *     
     */
    public BibliographicRecordsExemptFromFee getBibliographicRecordsExemptFromFee() {
        return bibliographicRecordsExemptFromFee;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link BibliographicRecordsExemptFromFee }
     *     
     */
    public void setBibliographicRecordsExemptFromFee(BibliographicRecordsExemptFromFee value) {
        this.bibliographicRecordsExemptFromFee = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link CompanyLoaner }
     *     
     */
    public CompanyLoaner getCompanyLoaner() {
        return companyLoaner;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link CompanyLoaner }
     *     
     */
    public void setCompanyLoaner(CompanyLoaner value) {
        this.companyLoaner = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link LibraryLoaner }
     *     
     */
    public LibraryLoaner getLibraryLoaner() {
        return libraryLoaner;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link LibraryLoaner }
     *     
     */
    public void setLibraryLoaner(LibraryLoaner value) {
        this.libraryLoaner = value;
    }

}
