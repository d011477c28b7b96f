/*
 * Holds a list of arbitrary child elements for extension data and renders it as text through the
 * JAXB ToString strategy. The list is created lazily by getAny, which returns the object's own
 * list, so callers add to it instead of setting a new one. toString fills a fresh buffer through
 * append, which wraps appendFields between the strategy's start and end markers.
 */
package com.lorrovik.dl.ill.generated.srutypes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jvnet.jaxb.lang.JAXBToStringStrategy;
import org.jvnet.jaxb.lang.ToString;
import org.jvnet.jaxb.lang.ToStringStrategy;
import org.jvnet.jaxb.locator.ObjectLocator;

/**
 * Open container for extension data: any elements from other namespaces. Elements whose type JAXB
 * knows are bound, the rest stay DOM elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extraDataType", propOrder = {
    "any"
})
@SuppressWarnings("all") public class ExtraDataType implements Serializable, ToString
{

    private final static long serialVersionUID = 1L;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    // The first call creates and stores an empty list, so the result is never null, and later
    // calls return that same list.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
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
            // An empty list is passed as null with a false presence flag, so it prints the same as
            // a list never created. Reading the field directly keeps printing from creating the
            // list as a side effect.
            theName = (((this.any!= null)&&(!this.any.isEmpty()))?this.getAny():null);
            strategy.appendField(locator, this, "any", buffer, theName, ((this.any!= null)&&(!this.any.isEmpty())));
        }
        return buffer;
    }

}
