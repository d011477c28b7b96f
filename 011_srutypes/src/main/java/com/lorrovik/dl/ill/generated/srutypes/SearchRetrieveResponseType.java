/*
 * Binds the body of an SRU searchRetrieve response: protocol version, total hit count, result set
 * id and idle time, the records of the current page, the position where the next page starts, and
 * extension data. The three integer fields travel as text and go through Adapter2. Every field is
 * a plain get/set pair with no checks; nothing here fills one value from another. toString goes
 * through append and appendFields, which report all seven fields in propOrder to the JAXB ToString
 * strategy, each with a flag telling whether it is set.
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
 * Answer to an SRU searchRetrieve request: the hit count, the records of this page and where the
 * next page starts. Diagnostics and the echoed request are not bound and are skipped when reading.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchRetrieveResponseType", propOrder = {
    "version",
    "numberOfRecords",
    "resultSetId",
    "resultSetIdleTime",
    "records",
    "nextRecordPosition",
    "extraResponseData"
})
@SuppressWarnings("all") public class SearchRetrieveResponseType implements Serializable, ToString
{

    private final static long serialVersionUID = 1L;
    // One of the two elements marked required; the setter does not enforce it.
    @XmlElement(required = true)
    protected String version;
    // The total hit count for the query, not the size of this page; nonNegativeInteger means 0 is
    // a valid count, unlike the positiveInteger fields below.
    @XmlElement(type = String.class, required = true)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer numberOfRecords;
    // Optional and a plain string; null leaves the element out.
    protected String resultSetId;
    // Converted by Adapter2 like the other integers; positiveInteger is only declared, and no
    // range check is done here.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "positiveInteger")
    protected Integer resultSetIdleTime;
    // May be null as well as holding an empty list; code reading it has to handle both.
    protected RecordsType records;
    // Null when the element is absent, so a caller paging through results has to check for null
    // before using it as a start position.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "positiveInteger")
    protected Integer nextRecordPosition;
    // Optional extension data, left out of the output when null.
    protected ExtraDataType extraResponseData;

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public Integer getNumberOfRecords() {
        return numberOfRecords;
    }

    public void setNumberOfRecords(Integer value) {
        this.numberOfRecords = value;
    }

    public String getResultSetId() {
        return resultSetId;
    }

    public void setResultSetId(String value) {
        this.resultSetId = value;
    }

    public Integer getResultSetIdleTime() {
        return resultSetIdleTime;
    }

    public void setResultSetIdleTime(Integer value) {
        this.resultSetIdleTime = value;
    }

    public RecordsType getRecords() {
        return records;
    }

    public void setRecords(RecordsType value) {
        this.records = value;
    }

    public Integer getNextRecordPosition() {
        return nextRecordPosition;
    }

    public void setNextRecordPosition(Integer value) {
        this.nextRecordPosition = value;
    }

    public ExtraDataType getExtraResponseData() {
        return extraResponseData;
    }

    public void setExtraResponseData(ExtraDataType value) {
        this.extraResponseData = value;
    }

    // Uses a new buffer and no locator, so this response is printed as the root object.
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

    // The seven blocks follow propOrder; each presence flag is computed from the field, so null
    // values are passed with false rather than skipped.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theName;
            theName = this.getVersion();
            strategy.appendField(locator, this, "version", buffer, theName, (this.version!= null));
        }
        {
            Integer theName;
            theName = this.getNumberOfRecords();
            strategy.appendField(locator, this, "numberOfRecords", buffer, theName, (this.numberOfRecords!= null));
        }
        {
            String theName;
            theName = this.getResultSetId();
            strategy.appendField(locator, this, "resultSetId", buffer, theName, (this.resultSetId!= null));
        }
        {
            Integer theName;
            theName = this.getResultSetIdleTime();
            strategy.appendField(locator, this, "resultSetIdleTime", buffer, theName, (this.resultSetIdleTime!= null));
        }
        {
            RecordsType theName;
            theName = this.getRecords();
            strategy.appendField(locator, this, "records", buffer, theName, (this.records!= null));
        }
        {
            Integer theName;
            theName = this.getNextRecordPosition();
            strategy.appendField(locator, this, "nextRecordPosition", buffer, theName, (this.nextRecordPosition!= null));
        }
        {
            ExtraDataType theName;
            theName = this.getExtraResponseData();
            strategy.appendField(locator, this, "extraResponseData", buffer, theName, (this.extraResponseData!= null));
        }
        return buffer;
    }

}
