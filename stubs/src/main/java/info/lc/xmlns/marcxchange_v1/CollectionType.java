// Stand-in for the MarcXchange v1 schema class (no registry serves it), written from this project's callers.
package info.lc.xmlns.marcxchange_v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/** &lt;collection&gt;: a list of records. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "collectionType", propOrder = {"record"})
public class CollectionType {

    @XmlElement(name = "record")
    private List<RecordType> record = new ArrayList<>();
    @XmlAttribute(name = "id")
    private String id;

    /** The live list of records. */
    public List<RecordType> getRecord() {
        return record;
    }
}
