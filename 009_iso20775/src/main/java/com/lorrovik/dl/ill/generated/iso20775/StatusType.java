package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>Java class for statusType complex type.
 *
 * <p>Holds an optional available count (non-negative integer), an optional
 * availableFor string and an optional earliest dispatch date (dateTime).
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "statusType", propOrder = {
        "availableCount",
        "availableFor",
        "earliestDispatchDate"
})
public class StatusType implements Serializable {

    // The class implements Serializable, so this version number must change if the field layout
    // changes incompatibly.
    private static final long serialVersionUID = 1L;

    // type = String.class tells JAXB the XML side is text, which Adapter2 turns into an Integer.
    // The nonNegativeInteger schema type is declared but not enforced by this field.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer availableCount;
    // This has no annotation, so field access maps it to an element named availableFor, second in
    // propOrder.
    protected String availableFor;
    // Adapter1 converts between the XML dateTime text and LocalDateTime. LocalDateTime holds no
    // offset, so any zone in the input depends on how the adapter handles it.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime earliestDispatchDate;

    /**
     * Gets the value of the availableCount property.
     */
    public Integer getAvailableCount() {
        return availableCount;
    }

    /**
     * Sets the value of the availableCount property.
     * @param value value of property:  availableCount
     */
    public void setAvailableCount(Integer value) {
        // This stores the value as given; negative numbers and null are not rejected here.
        this.availableCount = value;
    }

    /**
     * Gets the value of the availableFor property.
     * @return a string
     */
    public String getAvailableFor() {
        return availableFor;
    }

    /**
     * Sets the value of the availableFor property.
     * @param value value of property:  availableFor
     */
    public void setAvailableFor(String value) {
        this.availableFor = value;
    }

    /**
     * Gets the value of the earliestDispatchDate property.
     * @return a LocalDateTime
     */
    public LocalDateTime getEarliestDispatchDate() {
        return earliestDispatchDate;
    }

    /**
     * Sets the value of the earliestDispatchDate property.
     * @param value value of property:  earliestDispatchDate
     */
    public void setEarliestDispatchDate(LocalDateTime value) {
        // A null value leaves the element out when marshalling.
        this.earliestDispatchDate = value;
    }

}
