/*
 * Holds record content as one list mixing text and elements, and prints it through the JAXB
 * ToString strategy. getContent creates the list on first use and returns the object's own list,
 * so content is added to it rather than set. toString builds a buffer through append, which wraps
 * appendFields between the strategy's start and end markers.
 */
package com.lorrovik.dl.ill.generated.srutypes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlMixed;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jvnet.jaxb.lang.JAXBToStringStrategy;
import org.jvnet.jaxb.lang.ToString;
import org.jvnet.jaxb.lang.ToStringStrategy;
import org.jvnet.jaxb.locator.ObjectLocator;

/**
 * Record data as sent: mixed text and elements. With recordPacking "string" it holds escaped text;
 * with "xml" it holds the record elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringOrXmlFragment", propOrder = {
    "content"
})
@SuppressWarnings("all") public class StringOrXmlFragment implements Serializable, ToString
{

    private final static long serialVersionUID = 1L;
    // XmlMixed puts text runs into the list as Strings next to elements; lax makes elements of
    // known types bound objects and keeps the rest as DOM elements, so readers must check each
    // entry's type.
    @XmlMixed
    @XmlAnyElement(lax = true)
    protected List<Object> content;

    // Never returns null; the stored list is returned, so edits to it change this object.
    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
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
            List<Object> theName;
            // Reads the field directly so printing does not create the list; an empty list is
            // passed as null with a false flag.
            theName = (((this.content!= null)&&(!this.content.isEmpty()))?this.getContent():null);
            strategy.appendField(locator, this, "content", buffer, theName, ((this.content!= null)&&(!this.content.isEmpty())));
        }
        return buffer;
    }

}
