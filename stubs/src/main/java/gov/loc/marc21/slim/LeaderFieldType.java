// Stand-in for the MARC21 slim schema class (no registry serves it), written from this project's callers.
package gov.loc.marc21.slim;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/** &lt;leader&gt;: the record leader text. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "leaderFieldType", propOrder = {"value"})
public class LeaderFieldType {

    @XmlValue
    private String value;
    @XmlAttribute(name = "id")
    private String id;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
