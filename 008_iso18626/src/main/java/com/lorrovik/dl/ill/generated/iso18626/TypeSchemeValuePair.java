package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.io.Serializable;

/**
 * A coded value: the element text is the value and the optional scheme attribute names the code
 * list it is taken from. Named schema type, so it has no root element of its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_schemeValuePair", propOrder = {
    "value"
})
public class TypeSchemeValuePair
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // This is the element text. Because of @XmlValue, the class may hold no other element
    // properties, only attributes.
    @XmlValue
    protected String value;
    // Qualified, as all attributes of this schema are.
    @XmlAttribute(name = "scheme", namespace = "http://illtransactions.org/2013/iso18626")
    @XmlSchemaType(name = "anyURI")
    protected String scheme;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getScheme() {
        return scheme;
    }

    // Stored as given. The schema declares anyURI, but any string is accepted here. A null scheme
    // omits the attribute.
    public void setScheme(String value) {
        this.scheme = value;
    }

}
