/*
 * Binds one record element whose five children are read and written in propOrder: schema and
 * packing as strings, the record content as mixed content, an optional position and optional
 * extension data. The position travels as text and becomes an Integer through Adapter2. Accessors
 * are plain get/set pairs with no checks. toString goes through append and appendFields, which
 * hand each field to the JAXB ToString strategy with a flag telling whether it is set.
 */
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
 * One record of a search result: its schema, packing, the data itself and its position in the
 * result set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recordType", propOrder = {
    "recordSchema",
    "recordPacking",
    "recordData",
    "recordPosition",
    "extraRecordData"
})
@SuppressWarnings("all") public class RecordType implements Serializable, ToString
{

    private final static long serialVersionUID = 1L;
    // required marks the element as mandatory in the schema; the setter still accepts null.
    @XmlElement(required = true)
    protected String recordSchema;
    @XmlElement(required = true)
    protected String recordPacking;
    @XmlElement(required = true)
    protected StringOrXmlFragment recordData;
    // Mapped as a String in XML so the text passes through Adapter2; the positiveInteger schema
    // type is only declared, and this class does no range check, so a zero or negative value set
    // here is written as given.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "positiveInteger")
    protected Integer recordPosition;
    // Has no required flag, so a null value leaves the element out of the output.
    protected ExtraDataType extraRecordData;

    public String getRecordSchema() {
        return recordSchema;
    }

    public void setRecordSchema(String value) {
        this.recordSchema = value;
    }

    public String getRecordPacking() {
        return recordPacking;
    }

    public void setRecordPacking(String value) {
        this.recordPacking = value;
    }

    public StringOrXmlFragment getRecordData() {
        return recordData;
    }

    public void setRecordData(StringOrXmlFragment value) {
        this.recordData = value;
    }

    public Integer getRecordPosition() {
        return recordPosition;
    }

    public void setRecordPosition(Integer value) {
        this.recordPosition = value;
    }

    public ExtraDataType getExtraRecordData() {
        return extraRecordData;
    }

    public void setExtraRecordData(ExtraDataType value) {
        this.extraRecordData = value;
    }

    // Uses a new buffer and no locator, so the output starts at this object as the root.
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.getInstance();
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Fields are reported in propOrder; each presence flag reads the field itself, so a null field
    // is still passed, with false, rather than skipped.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theName;
            theName = this.getRecordSchema();
            strategy.appendField(locator, this, "recordSchema", buffer, theName, (this.recordSchema!= null));
        }
        {
            String theName;
            theName = this.getRecordPacking();
            strategy.appendField(locator, this, "recordPacking", buffer, theName, (this.recordPacking!= null));
        }
        {
            StringOrXmlFragment theName;
            theName = this.getRecordData();
            strategy.appendField(locator, this, "recordData", buffer, theName, (this.recordData!= null));
        }
        {
            Integer theName;
            theName = this.getRecordPosition();
            strategy.appendField(locator, this, "recordPosition", buffer, theName, (this.recordPosition!= null));
        }
        {
            ExtraDataType theName;
            theName = this.getExtraRecordData();
            strategy.appendField(locator, this, "extraRecordData", buffer, theName, (this.extraRecordData!= null));
        }
        return buffer;
    }

}
