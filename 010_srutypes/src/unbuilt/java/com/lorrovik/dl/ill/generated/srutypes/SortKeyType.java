package com.lorrovik.dl.ill.generated.srutypes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * Describes a sort key.
 *
 * <p>Java class for sortKeyType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="sortKeyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="path" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="schema" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ascending" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="caseSensitive" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="missingValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sortKeyType", propOrder = {"path", "schema", "ascending", "caseSensitive", "missingValue"})
public class SortKeyType implements Serializable, ToString2 {

	// The serial form stays compatible only while the field set keeps its shape; changing fields
	// without changing this number breaks deserialization of older streams.
	private final static long serialVersionUID = 1L;
	// Required by the schema; JAXB does not enforce this on marshalling, so a null path is written
	// without the element and yields invalid output.
	@XmlElement(required = true)
	protected String path;
	protected String schema;
	// Boxed rather than primitive so an absent optional element stays null instead of defaulting
	// to false.
	protected Boolean ascending;
	protected Boolean caseSensitive;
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

	// Builds the text through the JAXB strategy with a null locator, so the output starts at this
	// object as the root.
	@Override
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.getInstance();
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Wraps the field list in the strategy's start and end markers; callers nesting this object
	// pass their own locator and buffer and get the same buffer back.
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Fields are appended in schema order; the last argument tells the strategy whether the value
	// is set, so unset optional elements can be shown differently from present ones.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			String theathPath;
			theathPath = this.getPath();
			// The set flag reads the field directly rather than the getter, so overriding a getter
			// changes the printed value but not whether it counts as set.
			strategy.appendField(locator, this, "path", buffer, theathPath, (this.path!= null));
		}
		{
			String theSchema;
			theSchema = this.getSchema();
			strategy.appendField(locator, this, "schema", buffer, theSchema, (this.schema!= null));
		}
		{
			Boolean theAscending;
			theAscending = this.isAscending();
			strategy.appendField(locator, this, "ascending", buffer, theAscending, (this.ascending!= null));
		}
		{
			Boolean theCaseSensitive;
			theCaseSensitive = this.isCaseSensitive();
			strategy.appendField(locator, this, "caseSensitive", buffer, theCaseSensitive, (this.caseSensitive!= null));
		}
		{
			String theMissingValue;
			theMissingValue = this.getMissingValue();
			strategy.appendField(locator, this, "missingValue", buffer, theMissingValue, (this.missingValue!= null));
		}
		return buffer;
	}

}
