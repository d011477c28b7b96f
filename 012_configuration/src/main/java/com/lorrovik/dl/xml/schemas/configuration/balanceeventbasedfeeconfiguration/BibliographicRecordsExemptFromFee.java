package com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * The element has no explicit name, so it binds to the XML name marc21 in lowercase. Renaming the
 * field changes the expected element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BibliographicRecordsExemptFromFee", propOrder = {
        "marc21"
})
public class BibliographicRecordsExemptFromFee {

    @XmlElement(required = true)
    protected Marc21 marc21;

    /**
     * 
     * @return
     *     possible object is
     *     {@link Marc21 }
     *     
     */
    public Marc21 getMarc21() {
        return marc21;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Marc21 }
     *     
     */
    public void setMarc21(Marc21 value) {
        this.marc21 = value;
    }


    // Text content together with required field and subfield attributes. The value holds the
    // element text exactly as it appears, without trimming.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "value"
    })
    public static class Marc21 {

        // Because of @XmlValue, the class cannot also hold child elements.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "field", required = true)
        protected String field;
        @XmlAttribute(name = "subfield", required = true)
        protected String subfield;

        /**
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            return value;
        }

        /**
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the field property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getField() {
            return field;
        }

        /**
         * Sets the value of the field property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setField(String value) {
            this.field = value;
        }

        /**
         * Gets the value of the subfield property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSubfield() {
            return subfield;
        }

        /**
         * Sets the value of the subfield property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSubfield(String value) {
            this.subfield = value;
        }

    }

}
