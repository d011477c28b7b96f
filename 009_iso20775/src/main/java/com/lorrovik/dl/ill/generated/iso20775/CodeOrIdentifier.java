package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>Java-Klasse für codeOrIdentifier complex type</p>.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>
 * &lt;complexType name="codeOrIdentifier">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.loc.gov/ISO/iso20775/}value"/>
 *         &lt;element name="typeOrSource">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="pointer" type="{http://www.w3.org/2001/XMLSchema}anyURI" minOccurs="0"/>
 *                   &lt;element ref="{http://www.loc.gov/ISO/iso20775/}text" minOccurs="0"/>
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
@XmlType(name = "codeOrIdentifier", propOrder = {"value", "typeOrSource"})
public class CodeOrIdentifier
    implements Serializable
{

    // Both children are required by the schema, in the order value then typeOrSource, as fixed by
    // propOrder.
    private final static long serialVersionUID = 1L;
    // Bound as Object because value is a ref to a global element; the runtime type depends on what
    // the context knows about that element.
    @XmlElement(required = true)
    protected Object value;
    // required = true documents the schema rule only; nothing here stops typeOrSource from being
    // null at marshal time.
    @XmlElement(required = true)
    protected CodeOrIdentifier.TypeOrSource typeOrSource;

    /**
     * Ruft den Wert der value-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getValue() {
        return value;
    }

    /**
     * Legt den Wert der value-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Ruft den Wert der typeOrSource-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link CodeOrIdentifier.TypeOrSource }
     *     
     */
    public CodeOrIdentifier.TypeOrSource getTypeOrSource() {
        return typeOrSource;
    }

    /**
     * Legt den Wert der typeOrSource-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link CodeOrIdentifier.TypeOrSource }
     *     
     */
    public void setTypeOrSource(CodeOrIdentifier.TypeOrSource value) {
        this.typeOrSource = value;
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
     *         &lt;element name="pointer" type="{http://www.w3.org/2001/XMLSchema}anyURI" minOccurs="0"/>
     *         &lt;element ref="{http://www.loc.gov/ISO/iso20775/}text" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"pointer", "text"})
    public static class TypeOrSource
        implements Serializable
    {

        // Both children are optional, so a TypeOrSource with null pointer and null text marshals
        // as an empty element.
        private final static long serialVersionUID = 1L;
        // Marked anyURI for the schema only; the String is not checked as a URI on set or on read.
        @XmlSchemaType(name = "anyURI")
        protected String pointer;
        // Bound as Object because text is a ref to a global element.
        protected Object text;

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

    }

}
