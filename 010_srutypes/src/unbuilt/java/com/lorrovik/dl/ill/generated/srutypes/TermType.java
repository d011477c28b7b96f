package com.lorrovik.dl.ill.generated.srutypes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * Describes a term in the termlist.
 *
 * <p>Java class for termType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="termType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="numberOfRecords" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" minOccurs="0"/>
 *         &lt;element name="displayTerm" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="whereInList" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element ref="{http://www.loc.gov/zing/srw/}extraTermData" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "termType", propOrder = {"value", "numberOfRecords", "displayTerm", "whereInList", "extraTermData"})
public class TermType implements Serializable, ToString2 {

	// The serial form stays compatible only while the field set keeps its shape; changing fields
	// without changing this number breaks deserialization of older streams.
	private final static long serialVersionUID = 1L;
	// Required by the schema; a null value marshals without the element and the output no longer
	// validates.
	@XmlElement(required = true)
	protected String value;
	// Mapped as a string in XML and converted through Adapter2, so the Java side holds an Integer
	// while the schema type is nonNegativeInteger.
	@XmlJavaTypeAdapter(Adapter2 .class)
	@XmlElement(type = String.class)
	@XmlSchemaType(name = "nonNegativeInteger")
	protected Integer numberOfRecords;
	protected String displayTerm;
	protected String whereInList;
	// Refers to the global extraTermData element, so it marshals in the srw namespace like the
	// other elements.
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

	// Builds the text through the JAXB strategy with a null locator, so the output starts at this
	// object as the root.
	@Override
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.getInstance();
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Wraps the field list in the strategy's start and end markers and returns the same buffer
	// passed in, so nested objects share one builder.
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Fields are appended in schema order; the last argument tells the strategy whether each field
	// is set, letting absent optional elements be treated apart from present ones.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			String theValue;
			theValue = this.getValue();
			strategy.appendField(locator, this, "value", buffer, theValue, (this.value!= null));
		}
		{
			Integer theNumberOfRecords;
			theNumberOfRecords = this.getNumberOfRecords();
			strategy.appendField(locator, this, "numberOfRecords", buffer, theNumberOfRecords, (this.numberOfRecords!= null));
		}
		{
			String theDisplayTerm;
			theDisplayTerm = this.getDisplayTerm();
			strategy.appendField(locator, this, "displayTerm", buffer, theDisplayTerm, (this.displayTerm!= null));
		}
		{
			String theWhereInList;
			theWhereInList = this.getWhereInList();
			strategy.appendField(locator, this, "whereInList", buffer, theWhereInList, (this.whereInList!= null));
		}
		{
			ExtraDataType theExtraTermData;
			theExtraTermData = this.getExtraTermData();
			// The nested extra data is handed to the strategy, which formats it as a child object.
			strategy.appendField(locator, this, "extraTermData", buffer, theExtraTermData, (this.extraTermData!= null));
		}
		return buffer;
	}

}
