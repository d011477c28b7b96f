package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * The schema's named type for coded values: the element text is the value, and the optional
 * Scheme attribute names the list the value comes from. Used by every element typed
 * SchemeValuePair (AgencyId, RequestType, CirculationStatus ...), so it has no root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchemeValuePair", propOrder = {
    "value"
})
public class SchemeValuePair {

    // @XmlValue makes this field the element's text content. A class with it can have no child
    // elements, only attributes such as Scheme.
    @XmlValue
    protected String value;
    // Qualified like every NCIP attribute (attributeFormDefault is qualified in the schema).
    @XmlAttribute(name = "Scheme", namespace = "http://www.niso.org/2008/ncip")
    @XmlSchemaType(name = "anyURI")
    protected String scheme;

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    // Null when the element carries no Scheme attribute.
    public String getScheme() {
        return scheme;
    }

    public void setScheme(final String value) {
        this.scheme = value;
    }

}
