package com.lorrovik.dl.ill.generated.srutypes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

import org.jvnet.jaxb.lang.JAXBToStringStrategy;
import org.jvnet.jaxb.lang.ToString;
import org.jvnet.jaxb.lang.ToStringStrategy;
import org.jvnet.jaxb.locator.ObjectLocator;

/**
 * <p>Java class for sortKeyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="sortKeyType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="path" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="schema" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ascending" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="caseSensitive" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="missingValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sortKeyType", propOrder = {
    "path",
    "schema",
    "ascending",
    "caseSensitive",
    "missingValue"
})
@SuppressWarnings("all") public class SortKeyType implements Serializable, ToString
{

    private final static long serialVersionUID = 1L;
    // Marked required to match the schema, but nothing here checks it, so path can still be null
    // until a value is set or unmarshalled.
    @XmlElement(required = true)
    protected String path;
    protected String schema;
    // Boxed so that an omitted optional element stays null. A primitive boolean would quietly turn
    // an absent ascending into false.
    protected Boolean ascending;
    // Boxed for the same reason as ascending: null stands for an omitted caseSensitive element,
    // not for false.
    protected Boolean caseSensitive;
    // Optional string kept exactly as received. Null means the element was absent, while an empty
    // string means it was present but empty.
    protected String missingValue;

    /**
     * Gets the value of the path property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the value of the path property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Gets the value of the schema property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSchema() {
        return schema;
    }

    /**
     * Sets the value of the schema property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSchema(String value) {
        this.schema = value;
    }

    /**
     * Gets the value of the ascending property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAscending() {
        return ascending;
    }

    /**
     * Sets the value of the ascending property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAscending(Boolean value) {
        this.ascending = value;
    }

    /**
     * Gets the value of the caseSensitive property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCaseSensitive() {
        return caseSensitive;
    }

    /**
     * Sets the value of the caseSensitive property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCaseSensitive(Boolean value) {
        this.caseSensitive = value;
    }

    /**
     * Gets the value of the missingValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMissingValue() {
        return missingValue;
    }

    /**
     * Sets the value of the missingValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMissingValue(String value) {
        this.missingValue = value;
    }

    // Builds the text form through the shared JAXB strategy with no locator, so the output has the
    // same layout as that of any other generated type in this package.
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.getInstance();
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Start, fields and end must run in this order, because the strategy writes the opening and
    // closing wrappers around whatever appendFields adds to the buffer.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Fields go out in schema sequence order: path, schema, ascending, caseSensitive,
    // missingValue. Each one is passed with a flag telling the strategy whether it was set.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theName;
            theName = this.getPath();
            // The set flag comes from the field itself and not from the getter, so a null path is
            // reported as unset even though the schema requires it.
            strategy.appendField(locator, this, "path", buffer, theName, (this.path!= null));
        }
        {
            String theName;
            theName = this.getSchema();
            strategy.appendField(locator, this, "schema", buffer, theName, (this.schema!= null));
        }
        {
            Boolean theName;
            theName = this.isAscending();
            // A null Boolean means the element was absent from the XML, which is not the same as
            // false. The flag keeps that difference visible in the output.
            strategy.appendField(locator, this, "ascending", buffer, theName, (this.ascending!= null));
        }
        {
            Boolean theName;
            theName = this.isCaseSensitive();
            strategy.appendField(locator, this, "caseSensitive", buffer, theName, (this.caseSensitive!= null));
        }
        {
            String theName;
            theName = this.getMissingValue();
            strategy.appendField(locator, this, "missingValue", buffer, theName, (this.missingValue!= null));
        }
        return buffer;
    }

}
