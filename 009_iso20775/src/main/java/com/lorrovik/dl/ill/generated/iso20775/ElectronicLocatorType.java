package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>Java-Klasse für electronicLocatorType complex type</p>.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>
 * &lt;complexType name="electronicLocatorType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="pointer" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element ref="{http://www.loc.gov/ISO/iso20775/}text" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="accessRestrictions" type="{}accessRestrictionsType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "electronicLocatorType", propOrder = {"pointer", "text"})
public class ElectronicLocatorType
    implements Serializable
{

    // Unlike TypeOrSource.pointer, pointer here is required by the schema, though the field has no
    // required flag.
    private final static long serialVersionUID = 1L;
    // The anyURI type is recorded for the schema; the field is plain String and no URI syntax is
    // enforced.
    @XmlSchemaType(name = "anyURI")
    protected String pointer;
    protected Object text;
    // Kept as raw String; the schema restricts it to accessRestrictionsType, but no such check
    // happens when setting it.
    @XmlAttribute(name = "accessRestrictions")
    protected String accessRestrictions;

    /**
     * Ruft den Wert der pointer-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPointer() {
        return pointer;
    }

    /**
     * Legt den Wert der pointer-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPointer(String value) {
        this.pointer = value;
    }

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
     * Ruft den Wert der accessRestrictions-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccessRestrictions() {
        return accessRestrictions;
    }

    /**
     * Legt den Wert der accessRestrictions-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccessRestrictions(String value) {
        this.accessRestrictions = value;
    }

}
