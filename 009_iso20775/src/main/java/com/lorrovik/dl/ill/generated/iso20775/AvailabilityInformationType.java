package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für availabilityInformationType complex type</p>.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>
 * &lt;complexType name="availabilityInformationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="availabilityStatus" type="{http://www.niso.org/ncip/v1_0/imp1/dtd/ncip_v1_0-control.dtd}schemeValuePairType" default="0"/>
 *                   &lt;element name="availableFor" type="{} schemeValuePairType" minOccurs="0"/>
 *                   &lt;element name="dateTimeAvailable" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="policy">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax'/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="feeInformation" type="{http://www.niso.org/ncip/v1_0/schemas/ncipcoretypes.xsd}feeInformationType" minOccurs="0"/>
 *         &lt;element name="reservationPolicy" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="reservationQueue" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "availabilityInformationType", propOrder = {"status", "policy", "feeInformation", "reservationPolicy", "reservationQueue"})
public class AvailabilityInformationType
    implements Serializable {

    // Kept fixed so that serialized instances stay readable when fields are added; bump it only
    // for incompatible field changes.
    private final static long serialVersionUID = 1L;
    // Left null until getStatus() is first called, so a document with no status elements can leave
    // this field null.
    protected List<AvailabilityInformationType.Status> status;
    protected AvailabilityInformationType.Policy policy;
    protected FeeInformationType feeInformation;
    protected String reservationPolicy;
    // The element is read and written as text through Adapter2, which is why the declared XML type
    // is String while the field is Integer.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer reservationQueue;

    /**
     * Gets the value of the status property.
     * <p>
     * <p>
     * Dieses Accessor-Verfahren gibt eine Live-Ansicht der <CODE>JAXB</CODE>-Eigenschaft zurück.
     * Dies bedeutet, dass jede Änderung an der zurückgegebenen Liste direkt in die <CODE>JAXB</CODE>-Eigenschaft vorgenommen wird.
     * Um beispielsweise ein neues Element hinzuzufügen, gehen Sie wie folgt vor:
     * <p>
     * <pre>
     * getStatus().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link AvailabilityInformationType.Status }.
     *
     */
    public List<AvailabilityInformationType.Status> getStatus() {
        // Lazily creates the list, so callers always get a non-null list they can add to; there is
        // no setter, and this list is the only way to change the entries.
        if (status == null) {
            status = new ArrayList<AvailabilityInformationType.Status>();
        }
        // Returns the live list rather than a copy, so edits made by callers change what gets
        // marshalled.
        return this.status;
    }

    /**
     * Ruft den Wert der policy-Eigenschaft ab.
     *
     * @return possible object is
     * {@link AvailabilityInformationType.Policy }
     */
    public AvailabilityInformationType.Policy getPolicy() {
        // The schema gives policy no minOccurs, so it is required, but it is not flagged required
        // here and null passes through unchecked.
        return policy;
    }

    /**
     * Legt den Wert der policy-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link AvailabilityInformationType.Policy }
     */
    public void setPolicy(AvailabilityInformationType.Policy value) {
        this.policy = value;
    }

    /**
     * Ruft den Wert der feeInformation-Eigenschaft ab.
     *
     * @return possible object is
     * {@link FeeInformationType }
     */
    public FeeInformationType getFeeInformation() {
        return feeInformation;
    }

    /**
     * Legt den Wert der feeInformation-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link FeeInformationType }
     */
    public void setFeeInformation(FeeInformationType value) {
        this.feeInformation = value;
    }

    /**
     * Ruft den Wert der reservationPolicy-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getReservationPolicy() {
        return reservationPolicy;
    }

    /**
     * Legt den Wert der reservationPolicy-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setReservationPolicy(String value) {
        this.reservationPolicy = value;
    }

    /**
     * Ruft den Wert der reservationQueue-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getReservationQueue() {
        return reservationQueue;
    }

    /**
     * Legt den Wert der reservationQueue-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setReservationQueue(Integer value) {
        this.reservationQueue = value;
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
     *         &lt;any processContents='lax'/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"any"})
    public static class Policy
        implements Serializable {

        private final static long serialVersionUID = 1L;
        // lax = true lets a known element in policy bind to its class while an unknown one is kept
        // as a DOM element, which is why the field is typed Object.
        @XmlAnyElement(lax = true)
        protected Object any;

        /**
         * Ruft den Wert der any-Eigenschaft ab.
         *
         * @return possible object is
         * {@link Object }
         */
        public Object getAny() {
            return any;
        }

        /**
         * Legt den Wert der any-Eigenschaft fest.
         *
         * @param value allowed object is
         *              {@link Object }
         */
        public void setAny(Object value) {
            this.any = value;
        }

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
     *         &lt;element name="availabilityStatus" type="{http://www.niso.org/ncip/v1_0/imp1/dtd/ncip_v1_0-control.dtd}schemeValuePairType" default="0"/>
     *         &lt;element name="availableFor" type="{} schemeValuePairType" minOccurs="0"/>
     *         &lt;element name="dateTimeAvailable" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"availabilityStatus", "availableFor", "dateTimeAvailable"})
    public static class Status
        implements Serializable {

        private final static long serialVersionUID = 1L;
        // The default "0" applies only when the element is present but empty; when the element is
        // absent, this field stays null.
        @XmlElement(defaultValue = "0")
        protected String availabilityStatus;
        // The schema gives availableFor its own value type, yet the field binds as plain String
        // text.
        protected String availableFor;
        // The text passes through Adapter1 on both read and write; a LocalDateTime carries no
        // offset, so any zone in the XML depends on how the converter handles it.
        @XmlElement(type = String.class)
        @XmlJavaTypeAdapter(Adapter1 .class)
        @XmlSchemaType(name = "dateTime")
        protected LocalDateTime dateTimeAvailable;

        /**
         * Ruft den Wert der availabilityStatus-Eigenschaft ab.
         *
         * @return possible object is
         * {@link String }
         */
        public String getAvailabilityStatus() {
            return availabilityStatus;
        }

        /**
         * Legt den Wert der availabilityStatus-Eigenschaft fest.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setAvailabilityStatus(String value) {
            this.availabilityStatus = value;
        }

        /**
         * Ruft den Wert der availableFor-Eigenschaft ab.
         *
         * @return possible object is
         * {@link String }
         */
        public String getAvailableFor() {
            return availableFor;
        }

        /**
         * Legt den Wert der availableFor-Eigenschaft fest.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setAvailableFor(String value) {
            this.availableFor = value;
        }

        /**
         * Ruft den Wert der dateTimeAvailable-Eigenschaft ab.
         *
         * @return possible object is
         * {@link LocalDateTime }
         */
        public LocalDateTime getDateTimeAvailable() {
            return dateTimeAvailable;
        }

        /**
         * Legt den Wert der dateTimeAvailable-Eigenschaft fest.
         *
         * @param value allowed object is
         *              {@link LocalDateTime }
         */
        public void setDateTimeAvailable(LocalDateTime value) {
            this.dateTimeAvailable = value;
        }

    }

}
