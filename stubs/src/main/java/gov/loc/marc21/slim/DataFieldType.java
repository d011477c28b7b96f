// Stand-in for the MARC21 slim schema class (no registry serves it), written from this project's callers.
package gov.loc.marc21.slim;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/** &lt;datafield tag="245" ind1="0" ind2="0"&gt; with its subfields. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataFieldType", propOrder = {"subfield"})
public class DataFieldType {

    @XmlElement(name = "subfield")
    private List<SubfieldatafieldType> subfield = new ArrayList<>();
    @XmlAttribute(name = "id")
    private String id;
    @XmlAttribute(name = "tag", required = true)
    private String tag;
    @XmlAttribute(name = "ind1", required = true)
    private String ind1;
    @XmlAttribute(name = "ind2", required = true)
    private String ind2;

    /** The live list of subfields. */
    public List<SubfieldatafieldType> getSubfield() {
        return subfield;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getInd1() {
        return ind1;
    }

    public void setInd1(String ind1) {
        this.ind1 = ind1;
    }

    public String getInd2() {
        return ind2;
    }

    public void setInd2(String ind2) {
        this.ind2 = ind2;
    }
}
