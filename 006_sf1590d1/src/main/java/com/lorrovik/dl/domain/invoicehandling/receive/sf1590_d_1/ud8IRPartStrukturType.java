package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import com.lorrovik.dl.auto.xml.adapter.UUIDAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.util.UUID;

/**
 * <p>
 * Java class for ØIRPartStrukturType complex type, holding the required ØIRPartId and ØIRPartIdType elements.
 */
@SuppressWarnings("PMD")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ØIRPartStrukturType", propOrder = {
    "øirPartId",
    "øirPartIdType"
})
public class ud8IRPartStrukturType
implements Serializable {

    // Serialization covers a String and a UUID, both Serializable, so this class serializes
    // without custom handling.
    private static final long serialVersionUID = 1L;

    @XmlElement(name = "ØIRPartId", required = true)
    protected String øirPartId;

    // In XML the value travels as a string and is converted through UUIDAdapter; type =
    // String.class tells the binding to treat the element as text rather than as a complex UUID
    // structure.
    @XmlElement(name = "ØIRPartIdType", required = true, type = String.class)
    @XmlJavaTypeAdapter(UUIDAdapter.class)
    protected UUID øirPartIdType;

    /**
     * Gets the value of the øirPartId property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getØIRPartId() {
        return øirPartId;
    }

    /**
     * Sets the value of the øirPartId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setØIRPartId(String value) {
        øirPartId = value;
    }

    /**
     * Gets the value of the øirPartIdType property.
     *
     * @return possible object is
     *         {@link UUID }
     */
    public UUID getØIRPartIdType() {
        return øirPartIdType;
    }

    /**
     * Sets the value of the øirPartIdType property.
     *
     * @param value allowed object is
     *              {@link UUID }
     */
    public void setØIRPartIdType(UUID value) {
        øirPartIdType = value;
    }

    @SuppressWarnings("checkstyle:needbraces")
    public boolean equals(final Object object) {
        // Null or a different runtime class gives false, so instances of subclasses never compare
        // equal to this class.
        if (object == null || getClass() != object.getClass()) return false;
        if (this == object) return true;
        final ud8IRPartStrukturType that = (ud8IRPartStrukturType) object;
        {
            String lhsØIRPartId;
            lhsØIRPartId = this.getØIRPartId();
            String rhsØIRPartId;
            rhsØIRPartId = that.getØIRPartId();
            // Both fields are compared with null-safe logic: two nulls match, exactly one null
            // does not, otherwise String.equals or UUID.equals decides.
            if (this.øirPartId != null) {
                if (that.øirPartId == null) return false;
                if (!lhsØIRPartId.equals(rhsØIRPartId)) return false;
            } else if (that.øirPartId != null) return false;
        }
        {
            UUID lhsØIRPartIdType;
            lhsØIRPartIdType = this.getØIRPartIdType();
            UUID rhsØIRPartIdType;
            rhsØIRPartIdType = that.getØIRPartIdType();
            if (this.øirPartIdType != null) {
                if (that.øirPartIdType == null) return false;
                if (!lhsØIRPartIdType.equals(rhsØIRPartIdType)) return false;
            } else if (that.øirPartIdType != null) return false;
        }
        return true;
    }

    // Follows the same scheme as the enclosing structure: start at 1, multiply by 31 before each
    // field, add the field hash when set. Both null gives 961.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            String theØIRPartId;
            theØIRPartId = this.getØIRPartId();
            if (this.øirPartId != null) {
                currentHashCode += theØIRPartId.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            UUID theØIRPartIdType;
            theØIRPartIdType = this.getØIRPartIdType();
            if (this.øirPartIdType != null) {
                currentHashCode += theØIRPartIdType.hashCode();
            }
        }
        return currentHashCode;
    }

}
