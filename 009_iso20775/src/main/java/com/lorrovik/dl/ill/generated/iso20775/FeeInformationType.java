package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für feeInformationType complex type</p>.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>
 * &lt;complexType name="feeInformationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.loc.gov/ISO/iso20775/}feeText" minOccurs="0"/>
 *         &lt;element name="feeStructured" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="feeReason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="feeUnit" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="feeAmount">
 *                     &lt;complexType>
 *                       &lt;simpleContent>
 *                         &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>decimal">
 *                           &lt;attribute name="currencyCode" type="{}currencyCodeISO-4217" />
 *                         &lt;/extension>
 *                       &lt;/simpleContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feeInformationType", propOrder = {"feeText", "feeStructured"})
public class FeeInformationType
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // Optional free-text fee description, bound as Object because it is a ref to a global element.
    protected Object feeText;
    // The list holds any number of structured fee entries, each of which must carry a FeeAmount
    // under the schema.
    protected List<FeeStructured> feeStructured;

    /**
     * Ruft den Wert der feeText-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getFeeText() {
        return feeText;
    }

    /**
     * Legt den Wert der feeText-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setFeeText(Object value) {
        this.feeText = value;
    }

    /**
     * Gets the value of the feeStructured property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the feeStructured property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeeStructured().add(newItem);
     * </pre>
     *
     * Objects of the following type(s) are allowed in the list
     * {@link FeeInformationType.FeeStructured }
     *
     */
    public List<FeeStructured> getFeeStructured() {
        // Lazily creates the list, so callers always get a mutable, non-null list; this is the
        // only way to add fee entries.
        if (feeStructured == null) {
            feeStructured = new ArrayList<FeeInformationType.FeeStructured>();
        }
        return this.feeStructured;
    }


    /**
     * <p>Java-Klasse für anonymous complex type</p>.
     * <p>
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="feeReason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="feeUnit" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="feeAmount">
     *           &lt;complexType>
     *             &lt;simpleContent>
     *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>decimal">
     *                 &lt;attribute name="currencyCode" type="{}currencyCodeISO-4217" />
     *               &lt;/extension>
     *             &lt;/simpleContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"feeReason", "feeUnit", "feeAmount"})
    public static class FeeStructured
        implements Serializable
    {

        private final static long serialVersionUID = 1L;
        protected String feeReason;
        protected String feeUnit;
        // feeAmount is required by the schema, but the field can stay null until it is set.
        @XmlElement(required = true)
        protected FeeStructured.FeeAmount feeAmount;

        /**
         * Ruft den Wert der feeReason-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFeeReason() {
            return feeReason;
        }

        /**
         * Legt den Wert der feeReason-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFeeReason(String value) {
            this.feeReason = value;
        }

        /**
         * Ruft den Wert der feeUnit-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFeeUnit() {
            return feeUnit;
        }

        /**
         * Legt den Wert der feeUnit-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFeeUnit(String value) {
            this.feeUnit = value;
        }

        /**
         * Ruft den Wert der feeAmount-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link FeeStructured.FeeAmount }
         *     
         */
        public FeeStructured.FeeAmount getFeeAmount() {
            return feeAmount;
        }

        /**
         * Legt den Wert der feeAmount-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link FeeStructured.FeeAmount }
         *     
         */
        public void setFeeAmount(FeeStructured.FeeAmount value) {
            this.feeAmount = value;
        }


        /**
         * <p>Java-Klasse für anonymous complex type</p>.
         * <p>
         * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
         * <p>
         * <pre>
         * &lt;complexType>
         *   &lt;simpleContent>
         *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>decimal">
         *       &lt;attribute name="currencyCode" type="{}currencyCodeISO-4217" />
         *     &lt;/extension>
         *   &lt;/simpleContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = "value")
        public static class FeeAmount
            implements Serializable
        {

            private final static long serialVersionUID = 1L;
            @XmlValue
            protected BigDecimal value;
            /**
             * The schema types this as an ISO 4217 code, but it is plain String here and its
             * format is not checked.
             */
            @XmlAttribute(name = "currencyCode")
            protected String currencyCode;

            /**
             * Ruft den Wert der value-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *     
             */
            public BigDecimal getValue() {
                return value;
            }

            /**
             * Legt den Wert der value-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal }
             *     
             */
            public void setValue(BigDecimal value) {
                this.value = value;
            }

            /**
             * Ruft den Wert der currencyCode-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCurrencyCode() {
                return currencyCode;
            }

            /**
             * Legt den Wert der currencyCode-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCurrencyCode(String value) {
                this.currencyCode = value;
            }

        }

    }

}
