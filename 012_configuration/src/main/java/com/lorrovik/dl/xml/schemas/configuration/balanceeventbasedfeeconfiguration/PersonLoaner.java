package com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of age bands. No ordering or overlap rule is enforced here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonLoaner", propOrder = {
        "age"
})
public class PersonLoaner {

    @XmlElement(name = "Age")
    protected List<AgeValue> age;

    /**
     * Gets the value of the age property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the age property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAge().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AgeValue }
     * 
     * 
     */
    public List<AgeValue> getAge() {
        // Created lazily on first access, so getAge never returns null and an absent list reads
        // the same as an empty one.
        if (age == null) {
            age = new ArrayList<>();
        }
        return this.age;
    }

}
