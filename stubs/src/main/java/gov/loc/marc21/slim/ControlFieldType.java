// Stand-in for the MARC21 slim schema class (no registry serves it), written from this project's callers.
package gov.loc.marc21.slim;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/** &lt;controlfield tag="001"&gt;value&lt;/controlfield&gt;. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "controlFieldType", propOrder = {"value"})
public class ControlFieldType {

    @XmlValue
    private String value;
    // id is bound but lacks getId and setId here; the generated schema class has both.
    @XmlAttribute(name = "id")
    private String id;
    @XmlAttribute(name = "tag", required = true)
    private String tag;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
