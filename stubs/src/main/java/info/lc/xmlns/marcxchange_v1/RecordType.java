// Stand-in for the MarcXchange v1 schema class (no registry serves it), written from this project's callers.
package info.lc.xmlns.marcxchange_v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/** &lt;record&gt;: leader, control fields, then data fields. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recordType", propOrder = {"leader", "controlfield", "datafield"})
public class RecordType {

    // Unlike the generated class, only getDatafield is exposed; the other fields have no accessors
    // here.
    @XmlElement(name = "leader")
    private LeaderFieldType leader;
    @XmlElement(name = "controlfield")
    private List<ControlFieldType> controlfield = new ArrayList<>();
    @XmlElement(name = "datafield")
    private List<DataFieldType> datafield = new ArrayList<>();
    @XmlAttribute(name = "id")
    private String id;
    @XmlAttribute(name = "format")
    private String format;
    @XmlAttribute(name = "type")
    private String type;

    /** The live list of data fields. */
    public List<DataFieldType> getDatafield() {
        return datafield;
    }
}
