/*
 * Binds the output complex type through JAXB field access: a required reply header in its own
 * namespace, an optional UUID carried as text, an optional processing timestamp converted to
 * LocalDateTime, and an optional element holding two optional structures. JAXB reads and writes
 * the protected fields in propOrder sequence, and the getters and setters only pass those fields
 * through. The nested BehandlingResultatValg models the anonymous element with the two structures.
 * Both classes compare and hash field by field, treating null as a value of its own, and
 * AfsendFakturaInformationO extends this type as its root-element form.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import com.lorrovik.dl.auto.xml.adapter.LocalDateTimeConverter;
import com.lorrovik.dl.auto.xml.adapter.UUIDAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.UUID;

/**
 * <p>Java class for AfsendFakturaInformation_OType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AfsendFakturaInformation_OType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="HovedOplysningerSvar" type="{http://kombit.dk/xml/schemas/kontekst/2017/01/01/}HovedOplysningerSvarType"/>
 *         &lt;element name="FakturaInformationUnikIdentifikation" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BehandlingDatoTid" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="BehandlingResultatValg" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="AcceptStruktur" type="{http://kombit.dk/xml/schemas/kontekst/2017/01/01/}AcceptStrukturType" minOccurs="0"/>
 *                   &lt;element name="AfvisningStruktur" type="{http://kombit.dk/xml/schemas/kontekst/2017/01/01/}AfvisningStrukturType" minOccurs="0"/>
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
@XmlType(name = "AfsendFakturaInformation_OType", propOrder = {
    "hovedOplysningerSvar",
    "fakturaInformationUnikIdentifikation",
    "behandlingDatoTid",
    "behandlingResultatValg"
})
@XmlSeeAlso({
    // Listing the root-element subclass here makes JAXB bind AfsendFakturaInformationO whenever
    // this type is bound.
    AfsendFakturaInformationO.class
})
public class AfsendFakturaInformationOType implements Serializable
{

    // Fixed serial version; changing it makes deserialization reject instances written under the
    // old value.
    private final static long serialVersionUID = 1L;
    // Required reply header in a namespace of its own; the field can still be null, for example
    // after setHovedOplysningerSvar(null), and equals and hashCode accept that.
    @XmlElement(name = "HovedOplysningerSvar", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", required = true)
    protected HovedOplysningerSvarType hovedOplysningerSvar;
    // Optional identifier: declared to JAXB as String, converted to and from UUID by UUIDAdapter,
    // and null when the element is absent.
    @XmlElement(name = "FakturaInformationUnikIdentifikation", type = String.class)
    @XmlJavaTypeAdapter(UUIDAdapter.class)
    protected UUID fakturaInformationUnikIdentifikation;
    // The XML holds the timestamp as text typed as schema dateTime; LocalDateTimeConverter maps it
    // to a LocalDateTime, which has no zone or offset, so any offset in the text is handled by
    // that converter alone.
    @XmlElement(name = "BehandlingDatoTid", type = String.class)
    @XmlJavaTypeAdapter(LocalDateTimeConverter.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime behandlingDatoTid;
    // Optional element; null when absent, otherwise a nested object holding up to two structures.
    @XmlElement(name = "BehandlingResultatValg")
    protected BehandlingResultatValg behandlingResultatValg;

    /**
     * Gets the value of the hovedOplysningerSvar property.
     * 
     * @return
     *     possible object is
     *     {@link HovedOplysningerSvarType }
     *     
     */
    public HovedOplysningerSvarType getHovedOplysningerSvar() {
        return hovedOplysningerSvar;
    }

    /**
     * Sets the value of the hovedOplysningerSvar property.
     * 
     * @param value
     *     allowed object is
     *     {@link HovedOplysningerSvarType }
     *     
     */
    public void setHovedOplysningerSvar(HovedOplysningerSvarType value) {
        // Stores the reference as given; null is accepted and then counts as its own value in
        // equals and hashCode.
        this.hovedOplysningerSvar = value;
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
        // Accepts null, in which case the optional element is left out when the object is
        // marshalled.
        this.fakturaInformationUnikIdentifikation = value;
    }

    /**
     * Gets the value of the behandlingDatoTid property.
     * 
     * @return
     *     possible object is
     *     {@link LocalDateTime }
     *     
     */
    public LocalDateTime getBehandlingDatoTid() {
        // Returns the stored LocalDateTime; being immutable, it cannot be changed through the
        // returned reference.
        return behandlingDatoTid;
    }

    /**
     * Sets the value of the behandlingDatoTid property.
     * 
     * @param value
     *     allowed object is
     *     {@link LocalDateTime }
     *     
     */
    public void setBehandlingDatoTid(LocalDateTime value) {
        this.behandlingDatoTid = value;
    }

    /**
     * Gets the value of the behandlingResultatValg property.
     * 
     * @return
     *     possible object is
     *     {@link AfsendFakturaInformationOType.BehandlingResultatValg }
     *     
     */
    public BehandlingResultatValg getBehandlingResultatValg() {
        // Returns the live nested object, so changes made through it show up in this instance's
        // equals and hashCode.
        return behandlingResultatValg;
    }

    /**
     * Sets the value of the behandlingResultatValg property.
     * 
     * @param value
     *     allowed object is
     *     {@link AfsendFakturaInformationOType.BehandlingResultatValg }
     *     
     */
    public void setBehandlingResultatValg(BehandlingResultatValg value) {
        this.behandlingResultatValg = value;
    }

    // Equal only when all four fields match, both null counting as a match and exactly one null as
    // a mismatch; non-null fields are compared by their own equals.
    @Override
    public boolean equals(Object object) {
        // getClass equality keeps an AfsendFakturaInformationO from ever equalling a plain
        // AfsendFakturaInformationOType, so the subclass's revision attribute is never ignored by
        // comparing from the base side.
        if ((object == null)||(this .getClass()!= object .getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The cast cannot fail because the class check above has passed.
        final AfsendFakturaInformationOType that = ((AfsendFakturaInformationOType) object);
        {
            HovedOplysningerSvarType lhsHovedOplysningerSvar;
            lhsHovedOplysningerSvar = this.getHovedOplysningerSvar();
            HovedOplysningerSvarType rhsHovedOplysningerSvar;
            rhsHovedOplysningerSvar = that.getHovedOplysningerSvar();
            // The null test reads the field and the comparison uses the getter; the getter returns
            // that same field.
            if (this .hovedOplysningerSvar!= null) {
                if (that.hovedOplysningerSvar == null) {
                    return false;
                }
                // Header equality is decided by HovedOplysningerSvarType's own equals.
                if (!lhsHovedOplysningerSvar.equals(rhsHovedOplysningerSvar)) {
                    return false;
                }
            } else {
                if (that.hovedOplysningerSvar!= null) {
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
            LocalDateTime lhsBehandlingDatoTid;
            lhsBehandlingDatoTid = this.getBehandlingDatoTid();
            LocalDateTime rhsBehandlingDatoTid;
            rhsBehandlingDatoTid = that.getBehandlingDatoTid();
            if (this .behandlingDatoTid!= null) {
                if (that.behandlingDatoTid == null) {
                    return false;
                }
                // LocalDateTime.equals compares every date and time field down to the nanosecond,
                // so values that differ only in fractions of a second are unequal.
                if (!lhsBehandlingDatoTid.equals(rhsBehandlingDatoTid)) {
                    return false;
                }
            } else {
                if (that.behandlingDatoTid!= null) {
                    return false;
                }
            }
        }
        {
            BehandlingResultatValg lhsBehandlingResultatValg;
            lhsBehandlingResultatValg = this.getBehandlingResultatValg();
            BehandlingResultatValg rhsBehandlingResultatValg;
            rhsBehandlingResultatValg = that.getBehandlingResultatValg();
            if (this .behandlingResultatValg!= null) {
                if (that.behandlingResultatValg == null) {
                    return false;
                }
                // Delegates to BehandlingResultatValg.equals, which compares both nested
                // structures.
                if (!lhsBehandlingResultatValg.equals(rhsBehandlingResultatValg)) {
                    return false;
                }
            } else {
                if (that.behandlingResultatValg!= null) {
                    return false;
                }
            }
        }
        // Reached only when all four fields passed.
        return true;
    }

    // Mixes in the same four fields in the same order that equals compares, so equal instances
    // hash alike as long as the nested types follow the same rule.
    @Override
    public int hashCode() {
        // Starting at 1 and multiplying by 31 before each field gives 31^4 + 31^3·h1 + 31^2·h2 +
        // 31·h3 + h4 in wrapping int arithmetic, a null field adding 0; with all four fields null
        // the result is 923521.
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            HovedOplysningerSvarType theHovedOplysningerSvar;
            theHovedOplysningerSvar = this.getHovedOplysningerSvar();
            if (this.hovedOplysningerSvar!= null) {
                currentHashCode += theHovedOplysningerSvar.hashCode();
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
            LocalDateTime theBehandlingDatoTid;
            theBehandlingDatoTid = this.getBehandlingDatoTid();
            if (this.behandlingDatoTid!= null) {
                // LocalDateTime.hashCode depends on the date and time values, so two equal
                // timestamps add the same amount.
                currentHashCode += theBehandlingDatoTid.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            BehandlingResultatValg theBehandlingResultatValg;
            theBehandlingResultatValg = this.getBehandlingResultatValg();
            if (this.behandlingResultatValg!= null) {
                // Adds the nested object's hash, which itself covers both structures.
                currentHashCode += theBehandlingResultatValg.hashCode();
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
     *         &lt;element name="AcceptStruktur" type="{http://kombit.dk/xml/schemas/kontekst/2017/01/01/}AcceptStrukturType" minOccurs="0"/>
     *         &lt;element name="AfvisningStruktur" type="{http://kombit.dk/xml/schemas/kontekst/2017/01/01/}AfvisningStrukturType" minOccurs="0"/>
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
        "acceptStruktur",
        "afvisningStruktur"
    })
    public static class BehandlingResultatValg implements Serializable
    {

        // Models the anonymous element holding AcceptStruktur and AfvisningStruktur, both
        // optional; the class sets no rule on how many are present, so either, both or neither may
        // be non-null. Its serial version is fixed as in the outer class.
        private final static long serialVersionUID = 1L;
        // Optional structure, null when its element is absent.
        @XmlElement(name = "AcceptStruktur")
        protected AcceptStrukturType acceptStruktur;
        // Second optional structure, handled the same way.
        @XmlElement(name = "AfvisningStruktur")
        protected AfvisningStrukturType afvisningStruktur;

        /**
         * Gets the value of the acceptStruktur property.
         * 
         * @return
         *     possible object is
         *     {@link AcceptStrukturType }
         *     
         */
        public AcceptStrukturType getAcceptStruktur() {
            // Returns the live structure, so edits through it affect this object's equals and
            // hashCode.
            return acceptStruktur;
        }

        /**
         * Sets the value of the acceptStruktur property.
         * 
         * @param value
         *     allowed object is
         *     {@link AcceptStrukturType }
         *     
         */
        public void setAcceptStruktur(AcceptStrukturType value) {
            // Stores the reference as given; setting one structure leaves the other unchanged.
            this.acceptStruktur = value;
        }

        /**
         * Gets the value of the afvisningStruktur property.
         * 
         * @return
         *     possible object is
         *     {@link AfvisningStrukturType }
         *     
         */
        public AfvisningStrukturType getAfvisningStruktur() {
            return afvisningStruktur;
        }

        /**
         * Sets the value of the afvisningStruktur property.
         * 
         * @param value
         *     allowed object is
         *     {@link AfvisningStrukturType }
         *     
         */
        public void setAfvisningStruktur(AfvisningStrukturType value) {
            this.afvisningStruktur = value;
        }

        // Equal only when the classes match exactly and each structure is null on both sides or
        // equal by its own equals.
        @Override
        public boolean equals(Object object) {
            if ((object == null)||(this .getClass()!= object .getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final BehandlingResultatValg that = ((BehandlingResultatValg) object);
            {
                AcceptStrukturType lhsAcceptStruktur;
                lhsAcceptStruktur = this.getAcceptStruktur();
                AcceptStrukturType rhsAcceptStruktur;
                rhsAcceptStruktur = that.getAcceptStruktur();
                if (this .acceptStruktur!= null) {
                    if (that.acceptStruktur == null) {
                        return false;
                    }
                    if (!lhsAcceptStruktur.equals(rhsAcceptStruktur)) {
                        return false;
                    }
                } else {
                    if (that.acceptStruktur!= null) {
                        return false;
                    }
                }
            }
            {
                AfvisningStrukturType lhsAfvisningStruktur;
                lhsAfvisningStruktur = this.getAfvisningStruktur();
                AfvisningStrukturType rhsAfvisningStruktur;
                rhsAfvisningStruktur = that.getAfvisningStruktur();
                if (this .afvisningStruktur!= null) {
                    if (that.afvisningStruktur == null) {
                        return false;
                    }
                    if (!lhsAfvisningStruktur.equals(rhsAfvisningStruktur)) {
                        return false;
                    }
                } else {
                    if (that.afvisningStruktur!= null) {
                        return false;
                    }
                }
            }
            // Reached only when both structures matched.
            return true;
        }

        @Override
        public int hashCode() {
            // Result is 961 + 31·a + b, where a and b are the structures' hashes or 0 when null;
            // with neither set it is 961.
            int currentHashCode = 1;
            currentHashCode *= 31;
            {
                AcceptStrukturType theAcceptStruktur;
                theAcceptStruktur = this.getAcceptStruktur();
                if (this.acceptStruktur!= null) {
                    // Sums may exceed the int range and wrap, which still gives a repeatable hash.
                    currentHashCode += theAcceptStruktur.hashCode();
                }
            }
            currentHashCode *= 31;
            {
                AfvisningStrukturType theAfvisningStruktur;
                theAfvisningStruktur = this.getAfvisningStruktur();
                if (this.afvisningStruktur!= null) {
                    currentHashCode += theAfvisningStruktur.hashCode();
                }
            }
            return currentHashCode;
        }

    }

}
