/*
 * Wraps the list of records of one search-result page. getRecord creates the list on first use and
 * returns the object's own list, so records are added to it rather than set. toString goes through
 * append and appendFields to the JAXB ToString strategy, where an empty list is reported like a
 * missing one.
 */
package com.lorrovik.dl.ill.generated.srutypes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jvnet.jaxb.lang.JAXBToStringStrategy;
import org.jvnet.jaxb.lang.ToString;
import org.jvnet.jaxb.lang.ToStringStrategy;
import org.jvnet.jaxb.locator.ObjectLocator;

/**
 * The records of one page of a search result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recordsType", propOrder = {
    "record"
})
@SuppressWarnings("all") public class RecordsType implements Serializable, ToString
{

    private final static long serialVersionUID = 1L;
    @XmlElement(required = true)
    protected List<RecordType> record;

    // Never returns null; the returned list is the stored one, so changes to it change this
    // object.
    public List<RecordType> getRecord() {
        if (record == null) {
            record = new ArrayList<RecordType>();
        }
        return this.record;
    }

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

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            List<RecordType> theName;
            // Uses the field rather than the getter so printing does not create the list; an empty
            // list is passed as null with a false flag.
            theName = (((this.record!= null)&&(!this.record.isEmpty()))?this.getRecord():null);
            strategy.appendField(locator, this, "record", buffer, theName, ((this.record!= null)&&(!this.record.isEmpty())));
        }
        return buffer;
    }

}
