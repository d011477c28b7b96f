// Stand-in for the MARC21 slim schema class (no registry serves it), written from this project's callers.
package gov.loc.marc21.slim;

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

    @XmlElement(name = "leader")
    private LeaderFieldType leader;
    @XmlElement(name = "controlfield")
    private List<ControlFieldType> controlfield = new ArrayList<>();
    @XmlElement(name = "datafield")
    private List<DataFieldType> datafield = new ArrayList<>();
    @XmlAttribute(name = "type")
    private String type;
    @XmlAttribute(name = "id")
    private String id;

    // No setter here, unlike the generated class; only unmarshalling fills the leader.
    public LeaderFieldType getLeader() {
        return leader;
    }

    /** The live list of control fields. */
    public List<ControlFieldType> getControlfield() {
        return controlfield;
    }

    /** The live list of data fields. */
    public List<DataFieldType> getDatafield() {
        return datafield;
    }
}
