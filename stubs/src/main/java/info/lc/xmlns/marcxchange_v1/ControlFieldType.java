// Stand-in for the MarcXchange v1 schema class (no registry serves it). No caller reads it;
// it is mapped so a record keeps it when converted back to XML.
package info.lc.xmlns.marcxchange_v1;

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
    @XmlAttribute(name = "id")
    private String id;
    @XmlAttribute(name = "tag", required = true)
    private String tag;
}
