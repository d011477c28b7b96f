// Stand-in for the MARC21 slim schema class (no registry serves it), written from this project's callers.
package gov.loc.marc21.slim;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/** &lt;subfield code="a"&gt;value&lt;/subfield&gt;. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subfieldatafieldType", propOrder = {"value"})
public class SubfieldatafieldType {

    @XmlValue
    private String value;
    // id is bound but lacks getId and setId here; the generated schema class has both.
    @XmlAttribute(name = "id")
    private String id;
    @XmlAttribute(name = "code", required = true)
    private String code;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
