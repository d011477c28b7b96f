/*
 * Binds one XML complex type to Java fields through JAXB field access: a header element in its own
 * namespace, two UUID values carried as text, a file element wrapping a Base64 container, and an
 * element holding two optional boolean flags. JAXB fills and reads the protected fields directly
 * and writes them in propOrder sequence, while the getters and setters only read or replace those
 * fields without any check. The two nested static classes model the anonymous file and flag
 * elements. Every class defines equals and hashCode field by field, treating null as a value of
 * its own, and both methods walk the fields in the same order so equal objects hash alike.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import com.lorrovik.dl.auto.xml.adapter.UUIDAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.util.UUID;

/**
 * <p>Java class for AfsendFakturaInformation_IType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AfsendFakturaInformation_IType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="HovedOplysninger" type="{http://kombit.dk/xml/schemas/kontekst/2017/01/01/}HovedOplysningerType"/>
 *         &lt;element name="FakturaInformationUnikIdentifikation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FakturaInformationFølsomhed" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FakturaInformationFil">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Base64Container" type="{urn:kombit:oir:1.0}Base64ContainerType"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="FakturaSvarValg">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="FakturaSvarKanIkkeModtagesMarkering" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *                   &lt;element name="FakturaSvarPåkrævetMarkering" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AfsendFakturaInformation_IType", propOrder = {
    "hovedOplysninger",
    "fakturaInformationUnikIdentifikation",
    "fakturaInformationFølsomhed",
    "fakturaInformationFil",
    "fakturaSvarValg"
})
@XmlSeeAlso({
    // Listing the subclass here makes JAXB bind AfsendFakturaInformationI whenever this type is
    // bound, so a context created from this class alone can also read and write instances of the
    // subclass.
    AfsendFakturaInformationI.class
})
public class AfsendFakturaInformationIType implements Serializable
{

    // Fixed serial version: changing it makes Java deserialization reject instances written under
    // the old value, and every nested field type must itself be Serializable for writing an
    // instance to succeed.
    private final static long serialVersionUID = 1L;
    // Header element bound in a namespace of its own rather than its siblings'; although it is
    // marked required, the field can still be null, for example after setHovedOplysninger(null),
    // and equals and hashCode accept that.
    @XmlElement(name = "HovedOplysninger", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", required = true)
    protected HovedOplysningerType hovedOplysninger;
    // Declared to JAXB as type String, so the XML carries plain text and UUIDAdapter converts
    // between that text and the UUID kept here; what happens to text that is not a valid UUID is
    // decided by the adapter.
    @XmlElement(name = "FakturaInformationUnikIdentifikation", required = true, type = String.class)
    @XmlJavaTypeAdapter(UUIDAdapter.class)
    protected UUID fakturaInformationUnikIdentifikation;
    // Not required, so it stays null when the element is absent; it goes through the same
    // UUIDAdapter as the identifier above and is therefore held as a UUID rather than as raw text.
    @XmlElement(name = "FakturaInformationFølsomhed", type = String.class)
    @XmlJavaTypeAdapter(UUIDAdapter.class)
    protected UUID fakturaInformationFølsomhed;
    // Required element whose only content is the Base64 container, kept in the nested
    // FakturaInformationFil.
    @XmlElement(name = "FakturaInformationFil", required = true)
    protected FakturaInformationFil fakturaInformationFil;
    // Required element whose two children are both optional, so it can be present while both of
    // its flags are null.
    @XmlElement(name = "FakturaSvarValg", required = true)
    protected FakturaSvarValg fakturaSvarValg;

    /**
     * Gets the value of the hovedOplysninger property.
     * 
     * @return
     *     possible object is
     *     {@link HovedOplysningerType }
     *     
     */
    public HovedOplysningerType getHovedOplysninger() {
        return hovedOplysninger;
    }

    /**
     * Sets the value of the hovedOplysninger property.
     * 
     * @param value
     *     allowed object is
     *     {@link HovedOplysningerType }
     *     
     */
    public void setHovedOplysninger(HovedOplysningerType value) {
        this.hovedOplysninger = value;
    }

    /**
     * Gets the value of the fakturaInformationUnikIdentifikation property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getFakturaInformationUnikIdentifikation() {
        return fakturaInformationUnikIdentifikation;
    }

    /**
     * Sets the value of the fakturaInformationUnikIdentifikation property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setFakturaInformationUnikIdentifikation(UUID value) {
        // Accepts null, in which case JAXB leaves the element out when marshalling, even though
        // the element is marked required.
        this.fakturaInformationUnikIdentifikation = value;
    }

    /**
     * Gets the value of the fakturaInformationFølsomhed property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getFakturaInformationFølsomhed() {
        return fakturaInformationFølsomhed;
    }

    /**
     * Sets the value of the fakturaInformationFølsomhed property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setFakturaInformationFølsomhed(UUID value) {
        this.fakturaInformationFølsomhed = value;
    }

    /**
     * Gets the value of the fakturaInformationFil property.
     * 
     * @return
     *     possible object is
     *     {@link AfsendFakturaInformationIType.FakturaInformationFil }
     *     
     */
    public FakturaInformationFil getFakturaInformationFil() {
        // Returns the live nested object rather than a copy, so changes made through it also
        // change what this instance's equals and hashCode see.
        return fakturaInformationFil;
    }

    /**
     * Sets the value of the fakturaInformationFil property.
     * 
     * @param value
     *     allowed object is
     *     {@link AfsendFakturaInformationIType.FakturaInformationFil }
     *     
     */
    public void setFakturaInformationFil(FakturaInformationFil  value) {
        // Stores the reference as given; null is accepted here and later treated as its own value
        // by equals and hashCode.
        this.fakturaInformationFil = value;
    }

    /**
     * Gets the value of the fakturaSvarValg property.
     * 
     * @return
     *     possible object is
     *     {@link AfsendFakturaInformationIType.FakturaSvarValg }
     *     
     */
    public FakturaSvarValg getFakturaSvarValg() {
        return fakturaSvarValg;
    }

    /**
     * Sets the value of the fakturaSvarValg property.
     * 
     * @param value
     *     allowed object is
     *     {@link AfsendFakturaInformationIType.FakturaSvarValg }
     *     
     */
    public void setFakturaSvarValg(FakturaSvarValg value) {
        this.fakturaSvarValg = value;
    }

    // Two instances are equal only when all five fields match, where both null counts as a match
    // and exactly one null as a mismatch; non-null fields are compared with their own equals
    // methods.
    @Override
    public boolean equals(Object object) {
        // Comparing getClass rather than using instanceof means an AfsendFakturaInformationI never
        // equals a plain AfsendFakturaInformationIType even with identical fields, which keeps the
        // result the same whichever side is asked.
        if ((object == null)||(this .getClass()!= object .getClass())) {
            return false;
        }
        // Identity shortcut after the class check; an object always equals itself.
        if (this == object) {
            return true;
        }
        // The cast cannot fail because the class check above has already passed.
        final AfsendFakturaInformationIType that = ((AfsendFakturaInformationIType) object);
        {
            HovedOplysningerType lhsHovedOplysninger;
            lhsHovedOplysninger = this.getHovedOplysninger();
            HovedOplysningerType rhsHovedOplysninger;
            rhsHovedOplysninger = that.getHovedOplysninger();
            // The null test reads the field while the comparison uses the getter value; the getter
            // returns that same field, so both see one value.
            if (this .hovedOplysninger!= null) {
                if (that.hovedOplysninger == null) {
                    return false;
                }
                // Equality of the header is decided by HovedOplysningerType's own equals, so a
                // change there changes the result here.
                if (!lhsHovedOplysninger.equals(rhsHovedOplysninger)) {
                    return false;
                }
            } else {
                if (that.hovedOplysninger!= null) {
                    return false;
                }
            }
        }
        {
            UUID lhsFakturaInformationUnikIdentifikation;
            lhsFakturaInformationUnikIdentifikation = this.getFakturaInformationUnikIdentifikation();
            UUID rhsFakturaInformationUnikIdentifikation;
            rhsFakturaInformationUnikIdentifikation = that.getFakturaInformationUnikIdentifikation();
            if (this .fakturaInformationUnikIdentifikation!= null) {
                if (that.fakturaInformationUnikIdentifikation == null) {
                    return false;
                }
                // UUID equality compares the full 128-bit value.
                if (!lhsFakturaInformationUnikIdentifikation.equals(rhsFakturaInformationUnikIdentifikation)) {
                    return false;
                }
            } else {
                if (that.fakturaInformationUnikIdentifikation!= null) {
                    return false;
                }
            }
        }
        {
            UUID lhsFakturaInformationFølsomhed;
            lhsFakturaInformationFølsomhed = this.getFakturaInformationFølsomhed();
            UUID rhsFakturaInformationFølsomhed;
            rhsFakturaInformationFølsomhed = that.getFakturaInformationFølsomhed();
            if (this .fakturaInformationFølsomhed!= null) {
                if (that.fakturaInformationFølsomhed == null) {
                    return false;
                }
                // The optional value matches only when it is absent on both sides or equal on
                // both.
                if (!lhsFakturaInformationFølsomhed.equals(rhsFakturaInformationFølsomhed)) {
                    return false;
                }
            } else {
                if (that.fakturaInformationFølsomhed!= null) {
                    return false;
                }
            }
        }
        {
            FakturaInformationFil lhsFakturaInformationFil;
            lhsFakturaInformationFil = this.getFakturaInformationFil();
            FakturaInformationFil rhsFakturaInformationFil;
            rhsFakturaInformationFil = that.getFakturaInformationFil();
            if (this .fakturaInformationFil!= null) {
                if (that.fakturaInformationFil == null) {
                    return false;
                }
                // Delegates to FakturaInformationFil.equals, which in turn compares the Base64
                // container.
                if (!lhsFakturaInformationFil.equals(rhsFakturaInformationFil)) {
                    return false;
                }
            } else {
                if (that.fakturaInformationFil!= null) {
                    return false;
                }
            }
        }
        {
            FakturaSvarValg lhsFakturaSvarValg;
            lhsFakturaSvarValg = this.getFakturaSvarValg();
            FakturaSvarValg rhsFakturaSvarValg;
            rhsFakturaSvarValg = that.getFakturaSvarValg();
            if (this .fakturaSvarValg!= null) {
                if (that.fakturaSvarValg == null) {
                    return false;
                }
                // Delegates to FakturaSvarValg.equals, so a difference in either flag makes the
                // outer objects unequal.
                if (!lhsFakturaSvarValg.equals(rhsFakturaSvarValg)) {
                    return false;
                }
            } else {
                if (that.fakturaSvarValg!= null) {
                    return false;
                }
            }
        }
        // Reached only after all five fields passed their checks.
        return true;
    }

    // Mixes in the same five fields, in the same order, that equals compares, so equal instances
    // get equal hashes as long as the nested types keep the same rule.
    @Override
    public int hashCode() {
        // Starting at 1 and multiplying by 31 before each field gives 31^5 + 31^4·h1 + 31^3·h2 +
        // 31^2·h3 + 31·h4 + h5 in wrapping int arithmetic, where a null field adds 0; with all
        // five fields null the result is 28629151.
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            HovedOplysningerType theHovedOplysninger;
            theHovedOplysninger = this.getHovedOplysninger();
            if (this.hovedOplysninger!= null) {
                // Sums may exceed the int range; they wrap silently, which still yields a defined,
                // repeatable hash.
                currentHashCode += theHovedOplysninger.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            UUID theFakturaInformationUnikIdentifikation;
            theFakturaInformationUnikIdentifikation = this.getFakturaInformationUnikIdentifikation();
            if (this.fakturaInformationUnikIdentifikation!= null) {
                currentHashCode += theFakturaInformationUnikIdentifikation.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            UUID theFakturaInformationFølsomhed;
            theFakturaInformationFølsomhed = this.getFakturaInformationFølsomhed();
            if (this.fakturaInformationFølsomhed!= null) {
                currentHashCode += theFakturaInformationFølsomhed.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            FakturaInformationFil theFakturaInformationFil;
            theFakturaInformationFil = this.getFakturaInformationFil();
            if (this.fakturaInformationFil!= null) {
                currentHashCode += theFakturaInformationFil.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            FakturaSvarValg theFakturaSvarValg;
            theFakturaSvarValg = this.getFakturaSvarValg();
            if (this.fakturaSvarValg!= null) {
                currentHashCode += theFakturaSvarValg.hashCode();
            }
        }
        return currentHashCode;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Base64Container" type="{urn:kombit:oir:1.0}Base64ContainerType"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "base64Container"
    })
    public static class FakturaInformationFil implements Serializable
    {

        // Models the anonymous file element, which holds one Base64 container; with an empty type
        // name it has no schema type of its own and appears only nested in the outer class. Its
        // serial version is fixed at 1 for the same reason as the outer class's.
        private final static long serialVersionUID = 1L;
        // Child bound in its own namespace; marked required, yet the field may still be null,
        // which equals and hashCode both accept.
        @XmlElement(name = "Base64Container", namespace = "urn:kombit:oir:1.0", required = true)
        protected Base64Container base64Container;

        /**
         * Gets the value of the base64Container property.
         * 
         * @return
         *     possible object is
         *     {@link Base64Container }
         *     
         */
        public Base64Container getBase64Container() {
            // Returns the container reference itself, so edits through it are visible to this
            // object's equals and hashCode.
            return base64Container;
        }

        /**
         * Sets the value of the base64Container property.
         * 
         * @param value
         *     allowed object is
         *     {@link Base64Container }
         *     
         */
        public void setBase64Container(Base64Container  value) {
            this.base64Container = value;
        }

        // Equal only when the classes match exactly and the one container is null on both sides or
        // equal by its own equals.
        @Override
        public boolean equals(Object object) {
            if ((object == null)||(this .getClass()!= object .getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final FakturaInformationFil that = ((FakturaInformationFil) object);
            {
                Base64Container lhsBase64Container;
                lhsBase64Container = this.getBase64Container();
                Base64Container rhsBase64Container;
                rhsBase64Container = that.getBase64Container();
                if (this.base64Container != null) {
                    if (that.base64Container == null) {
                        return false;
                    }
                    if (!lhsBase64Container.equals(rhsBase64Container)) {
                        return false;
                    }
                } else {
                    if (that.base64Container != null) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Yields 1·31 + h: 31 when the container is null, otherwise 31 plus the container's
            // hash.
            int currentHashCode = 1;
            currentHashCode *= 31;
            {
                Base64Container theBase64Container;
                theBase64Container = this.getBase64Container();
                if (base64Container != null) {
                    currentHashCode += theBase64Container.hashCode();
                }
            }
            return currentHashCode;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="FakturaSvarKanIkkeModtagesMarkering" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
     *         &lt;element name="FakturaSvarPåkrævetMarkering" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "fakturaSvarKanIkkeModtagesMarkering",
        "fakturaSvarPåkrævetMarkering"
    })
    public static class FakturaSvarValg implements Serializable
    {

        // Models the anonymous flag element; each flag is a Boolean object, so null stands for an
        // absent element and is distinct from false.
        private final static long serialVersionUID = 1L;
        // Optional flag; when the element is missing JAXB leaves the field null.
        @XmlElement(name = "FakturaSvarKanIkkeModtagesMarkering")
        protected Boolean fakturaSvarKanIkkeModtagesMarkering;
        // Second optional flag, handled the same way as the first.
        @XmlElement(name = "FakturaSvarPåkrævetMarkering")
        protected Boolean fakturaSvarPåkrævetMarkering;

        /**
         * Gets the value of the fakturaSvarKanIkkeModtagesMarkering property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isFakturaSvarKanIkkeModtagesMarkering() {
            // May return null, so unboxing the result straight into a boolean throws
            // NullPointerException when the element was absent.
            return fakturaSvarKanIkkeModtagesMarkering;
        }

        /**
         * Sets the value of the fakturaSvarKanIkkeModtagesMarkering property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setFakturaSvarKanIkkeModtagesMarkering(Boolean value) {
            // Accepts null, which makes JAXB leave this element out when the object is marshalled.
            this.fakturaSvarKanIkkeModtagesMarkering = value;
        }

        /**
         * Gets the value of the fakturaSvarPåkrævetMarkering property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isFakturaSvarPåkrævetMarkering() {
            return fakturaSvarPåkrævetMarkering;
        }

        /**
         * Sets the value of the fakturaSvarPåkrævetMarkering property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setFakturaSvarPåkrævetMarkering(Boolean value) {
            this.fakturaSvarPåkrævetMarkering = value;
        }

        // Each flag matches only when both sides are null or both hold the same Boolean, so null,
        // false and true are three separate states.
        @Override
        public boolean equals(Object object) {
            if ((object == null)||(this .getClass()!= object .getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final FakturaSvarValg that = ((FakturaSvarValg) object);
            {
                Boolean lhsFakturaSvarKanIkkeModtagesMarkering;
                lhsFakturaSvarKanIkkeModtagesMarkering = this.isFakturaSvarKanIkkeModtagesMarkering();
                Boolean rhsFakturaSvarKanIkkeModtagesMarkering;
                rhsFakturaSvarKanIkkeModtagesMarkering = that.isFakturaSvarKanIkkeModtagesMarkering();
                if (this .fakturaSvarKanIkkeModtagesMarkering!= null) {
                    if (that.fakturaSvarKanIkkeModtagesMarkering == null) {
                        return false;
                    }
                    // Boolean.equals compares the wrapped values, so two separate Boolean objects
                    // both holding true match.
                    if (!lhsFakturaSvarKanIkkeModtagesMarkering.equals(rhsFakturaSvarKanIkkeModtagesMarkering)) {
                        return false;
                    }
                } else {
                    if (that.fakturaSvarKanIkkeModtagesMarkering!= null) {
                        return false;
                    }
                }
            }
            {
                Boolean lhsFakturaSvarPåkrævetMarkering;
                lhsFakturaSvarPåkrævetMarkering = this.isFakturaSvarPåkrævetMarkering();
                Boolean rhsFakturaSvarPåkrævetMarkering;
                rhsFakturaSvarPåkrævetMarkering = that.isFakturaSvarPåkrævetMarkering();
                if (this.fakturaSvarPåkrævetMarkering!= null) {
                    if (that.fakturaSvarPåkrævetMarkering == null) {
                        return false;
                    }
                    if (!lhsFakturaSvarPåkrævetMarkering.equals(rhsFakturaSvarPåkrævetMarkering)) {
                        return false;
                    }
                } else {
                    if (that.fakturaSvarPåkrævetMarkering!= null) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Result is 961 + 31·h1 + h2 with a null flag adding 0; since Boolean.hashCode gives
            // 1231 for true and 1237 for false, both flags true gives 961 + 38161 + 1231 = 40353,
            // and both null gives 961.
            int currentHashCode = 1;
            currentHashCode *= 31;
            {
                Boolean theFakturaSvarKanIkkeModtagesMarkering;
                theFakturaSvarKanIkkeModtagesMarkering = this.isFakturaSvarKanIkkeModtagesMarkering();
                if (this.fakturaSvarKanIkkeModtagesMarkering!= null) {
                    currentHashCode += theFakturaSvarKanIkkeModtagesMarkering.hashCode();
                }
            }
            currentHashCode *= 31;
            {
                Boolean theFakturaSvarPåkrævetMarkering;
                theFakturaSvarPåkrævetMarkering = this.isFakturaSvarPåkrævetMarkering();
                if (this.fakturaSvarPåkrævetMarkering!= null) {
                    currentHashCode += theFakturaSvarPåkrævetMarkering.hashCode();
                }
            }
            return currentHashCode;
        }

    }

}
