// Stand-in for the MarcXchange v1 schema class (no registry serves it). No caller reads it;
// it is mapped so a record keeps it when converted back to XML.
package info.lc.xmlns.marcxchange_v1;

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
}
