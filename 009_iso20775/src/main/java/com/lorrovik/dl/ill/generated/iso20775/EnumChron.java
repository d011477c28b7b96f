package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für EnumChron complex type</p>.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>
 * &lt;complexType name="EnumChron">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.loc.gov/ISO/iso20775/}text" minOccurs="0"/>
 *         &lt;element name="structured" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{http://www.loc.gov/ISO/iso20775/}enumeration" maxOccurs="unbounded"/>
 *                   &lt;element ref="{http://www.loc.gov/ISO/iso20775/}chronology" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="unitType" type="{http://www.w3.org/2001/XMLSchema}string" default="1" />
 *       &lt;attribute name="altNumbering" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="note" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnumChron", propOrder = {"text", "structured"})
public class EnumChron
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // Optional free-text form; it can sit alongside the structured form, since both are optional
    // in the sequence.
    protected Object text;
    // When structured is present, the schema requires at least one enumeration, but Structured
    // does not enforce that.
    protected EnumChron.Structured structured;
    // Null means the attribute is absent; getUnitType() then reports the schema default "1"
    // without storing it, so marshalling still omits the attribute.
    @XmlAttribute(name = "unitType")
    protected String unitType;
    @XmlAttribute(name = "altNumbering")
    protected Boolean altNumbering;
    @XmlAttribute(name = "note")
    protected String note;

    /**
     * Ruft den Wert der text-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getText() {
        return text;
    }

    /**
     * Legt den Wert der text-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setText(Object value) {
        this.text = value;
    }

    /**
     * Ruft den Wert der structured-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link EnumChron.Structured }
     *     
     */
    public EnumChron.Structured getStructured() {
        return structured;
    }

    /**
     * Legt den Wert der structured-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumChron.Structured }
     *     
     */
    public void setStructured(EnumChron.Structured value) {
        this.structured = value;
    }

    /**
     * Ruft den Wert der unitType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnitType() {
        // Falls back to the schema default, so callers never see null, even though the field can
        // be null.
        if (unitType == null) {
            return "1";
        } else {
            return unitType;
        }
    }

    /**
     * Legt den Wert der unitType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnitType(String value) {
        this.unitType = value;
    }

    /**
     * Ruft den Wert der altNumbering-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAltNumbering() {
        // Unboxes with the schema default false when the attribute is absent, so no
        // NullPointerException can occur here.
        if (altNumbering == null) {
            return false;
        } else {
            return altNumbering;
        }
    }

    /**
     * Legt den Wert der altNumbering-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAltNumbering(Boolean value) {
        // The setter takes a Boolean, so passing null clears the attribute, and the getter then
        // reports false.
        this.altNumbering = value;
    }

    /**
     * Ruft den Wert der note-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNote() {
        return note;
    }

    /**
     * Legt den Wert der note-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNote(String value) {
        this.note = value;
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
     *         &lt;element ref="{http://www.loc.gov/ISO/iso20775/}enumeration" maxOccurs="unbounded"/>
     *         &lt;element ref="{http://www.loc.gov/ISO/iso20775/}chronology" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"enumeration", "chronology"})
    public static class Structured
        implements Serializable
    {

        private final static long serialVersionUID = 1L;
        // Both lists are lazily created by their getters and have no setters; they follow the
        // propOrder, with all enumerations before any chronology.
        protected List<EnumerationType> enumeration;
        protected List<ChronologyType> chronology;

        /**
         * Gets the value of the enumeration property.
         *
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the enumeration property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getEnumeration().add(newItem);
         * </pre>
         *
         * Objects of the following type(s) are allowed in the list
         * {@link EnumerationType }
         *
         */
        public List<EnumerationType> getEnumeration() {
            // Lazily creates the list, so callers always get a mutable, non-null list; the schema
            // needs at least one entry, but an empty list is not rejected here.
            if (enumeration == null) {
                enumeration = new ArrayList<EnumerationType>();
            }
            return this.enumeration;
        }

        /**
         * Gets the value of the chronology property.
         *
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the chronology property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getChronology().add(newItem);
         * </pre>
         *
         * Objects of the following type(s) are allowed in the list
         * {@link ChronologyType }
         *
         */
        public List<ChronologyType> getChronology() {
            // Lazily creates the list; chronology may be empty, because the schema allows zero
            // entries.
            if (chronology == null) {
                chronology = new ArrayList<ChronologyType>();
            }
            return this.chronology;
        }

    }

}
