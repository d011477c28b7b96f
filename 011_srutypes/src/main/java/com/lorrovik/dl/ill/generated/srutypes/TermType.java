package com.lorrovik.dl.ill.generated.srutypes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

import org.jvnet.jaxb.lang.JAXBToStringStrategy;
import org.jvnet.jaxb.lang.ToString;
import org.jvnet.jaxb.lang.ToStringStrategy;
import org.jvnet.jaxb.locator.ObjectLocator;

/**
 * <p>Java class for termType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="termType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="numberOfRecords" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" minOccurs="0"/&gt;
 *         &lt;element name="displayTerm" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="whereInList" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="extraTermData" type="{http://www.loc.gov/zing/srw/}extraDataType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "termType", propOrder = {
    "value",
    "numberOfRecords",
    "displayTerm",
    "whereInList",
    "extraTermData"
})
@SuppressWarnings("all") public class TermType implements Serializable, ToString
{

    private final static long serialVersionUID = 1L;
    // Required by the schema but not enforced by this class. Value stays null until it is set or
    // unmarshalled.
    @XmlElement(required = true)
    protected String value;
    // Held as an Integer in Java but written as a string through Adapter2, with the schema type
    // nonNegativeInteger. Negative values are not rejected here, and the Integer range is narrower
    // than the unbounded schema type.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer numberOfRecords;
    protected String displayTerm;
    protected String whereInList;
    // Nested complex element. Null means absent, and its text form is produced by the strategy
    // when the fields are appended.
    protected ExtraDataType extraTermData;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the numberOfRecords property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumberOfRecords() {
        // Returns null when the optional element was absent. Callers must check before unboxing,
        // or they will get a NullPointerException.
        return numberOfRecords;
    }

    /**
     * Sets the value of the numberOfRecords property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumberOfRecords(Integer value) {
        this.numberOfRecords = value;
    }

    /**
     * Gets the value of the displayTerm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayTerm() {
        return displayTerm;
    }

    /**
     * Sets the value of the displayTerm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayTerm(String value) {
        this.displayTerm = value;
    }

    /**
     * Gets the value of the whereInList property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWhereInList() {
        return whereInList;
    }

    /**
     * Sets the value of the whereInList property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWhereInList(String value) {
        this.whereInList = value;
    }

    /**
     * Gets the value of the extraTermData property.
     * 
     * @return
     *     possible object is
     *     {@link ExtraDataType }
     *     
     */
    public ExtraDataType getExtraTermData() {
        return extraTermData;
    }

    /**
     * Sets the value of the extraTermData property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExtraDataType }
     *     
     */
    public void setExtraTermData(ExtraDataType value) {
        this.extraTermData = value;
    }

    // Builds the text form through the shared JAXB strategy with no locator, using the same layout
    // as the other generated types.
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.getInstance();
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // The order start, fields, end lets the strategy wrap the field list in its opening and
    // closing markers.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends fields in schema sequence order. Each set flag is read from the field directly, so
    // null optional elements are reported as unset.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theName;
            theName = this.getValue();
            strategy.appendField(locator, this, "value", buffer, theName, (this.value!= null));
        }
        {
            Integer theName;
            theName = this.getNumberOfRecords();
            // A null count stays distinct from zero in the text output, because the set flag marks
            // it as absent.
            strategy.appendField(locator, this, "numberOfRecords", buffer, theName, (this.numberOfRecords!= null));
        }
        {
            String theName;
            theName = this.getDisplayTerm();
            strategy.appendField(locator, this, "displayTerm", buffer, theName, (this.displayTerm!= null));
        }
        {
            String theName;
            theName = this.getWhereInList();
            strategy.appendField(locator, this, "whereInList", buffer, theName, (this.whereInList!= null));
        }
        {
            ExtraDataType theName;
            theName = this.getExtraTermData();
            // The nested ExtraDataType is passed to the strategy as an object, so its own text
            // form appears inside this one.
            strategy.appendField(locator, this, "extraTermData", buffer, theName, (this.extraTermData!= null));
        }
        return buffer;
    }

}
