/*
 * Holds the body of an invoice-information reply as four child elements, which JAXB reads and
 * writes directly through the fields in the order fixed by propOrder. The subclass
 * AfsendFakturaInformationSvarO adds the root element name and a revision attribute to this
 * content. The processing outcome sits in the nested BehandlingResultatValg, which carries an
 * accept structure and a rejection structure side by side. equals and hashCode walk the same
 * fields in the same order and treat null as a value of its own, so equal objects always hash
 * alike.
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
 * <p>
 * Java class for AfsendFakturaInformationSvar_OType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AfsendFakturaInformationSvar_OType", propOrder = {
    "hovedOplysningerSvar",
    "fakturaInformationSvarUnikIdentifikation",
    "behandlingDatoTid",
    "behandlingResultatValg"
})
@XmlSeeAlso({
    // Registering the subclass lets a JAXB context built from this type also know the root element
    // class.
    AfsendFakturaInformationSvarO.class
})
public class AfsendFakturaInformationSvarOType implements Serializable {

    private static final long serialVersionUID = 1L;

    // Bound in a different namespace from the other children and marked required for the schema,
    // but the setter still accepts null.
    @XmlElement(name = "HovedOplysningerSvar", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", required = true)
    protected HovedOplysningerSvarType hovedOplysningerSvar;
    // The XML carries this identifier as text, and UUIDAdapter converts between that text and a
    // UUID when reading and writing.
    @XmlElement(name = "FakturaInformationSvarUnikIdentifikation", type = String.class)
    @XmlJavaTypeAdapter(UUIDAdapter.class)
    protected UUID fakturaInformationSvarUnikIdentifikation;
    // Typed as an XML dateTime held as text and converted through LocalDateTimeConverter; the Java
    // value carries no zone or offset.
    @XmlElement(name = "BehandlingDatoTid", type = String.class)
    @XmlJavaTypeAdapter(LocalDateTimeConverter.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime behandlingDatoTid;
    // Holder for the processing outcome; it stays null when the element is absent from the XML.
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
        this.hovedOplysningerSvar = value;
    }

    /**
     * Gets the value of the fakturaInformationSvarUnikIdentifikation property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getFakturaInformationSvarUnikIdentifikation() {
        return fakturaInformationSvarUnikIdentifikation;
    }

    /**
     * Sets the value of the fakturaInformationSvarUnikIdentifikation property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setFakturaInformationSvarUnikIdentifikation(UUID value) {
        this.fakturaInformationSvarUnikIdentifikation = value;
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
     *     {@link AfsendFakturaInformationSvarOType.BehandlingResultatValg }
     *     
     */
    public BehandlingResultatValg getBehandlingResultatValg() {
        return behandlingResultatValg;
    }

    /**
     * Sets the value of the behandlingResultatValg property.
     * 
     * @param value
     *     allowed object is
     *     {@link AfsendFakturaInformationSvarOType.BehandlingResultatValg }
     *     
     */
    public void setBehandlingResultatValg(BehandlingResultatValg value) {
        this.behandlingResultatValg = value;
    }

    @Override
    public boolean equals(Object object) {
        // The exact class check means a SvarOType never equals a SvarO instance, even when all
        // four fields match.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final AfsendFakturaInformationSvarOType that = ((AfsendFakturaInformationSvarOType) object);
        {
            // Each block compares one field in the same way: both null is a match, exactly one
            // null is a mismatch, and otherwise the field's own equals decides; the first mismatch
            // returns false at once.
            HovedOplysningerSvarType lhsHovedOplysningerSvar;
            lhsHovedOplysningerSvar = this.getHovedOplysningerSvar();
            HovedOplysningerSvarType rhsHovedOplysningerSvar;
            rhsHovedOplysningerSvar = that.getHovedOplysningerSvar();
            if (this.hovedOplysningerSvar!= null) {
                if (that.hovedOplysningerSvar!= null) {
                    if (!lhsHovedOplysningerSvar.equals(rhsHovedOplysningerSvar)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.hovedOplysningerSvar!= null) {
                    return false;
                }
            }
        }
        {
            // UUID equality compares both 64-bit halves, so two identifiers parsed from the same
            // text are equal.
            UUID lhsFakturaInformationSvarUnikIdentifikation;
            lhsFakturaInformationSvarUnikIdentifikation = this.getFakturaInformationSvarUnikIdentifikation();
            UUID rhsFakturaInformationSvarUnikIdentifikation;
            rhsFakturaInformationSvarUnikIdentifikation = that.getFakturaInformationSvarUnikIdentifikation();
            if (this.fakturaInformationSvarUnikIdentifikation!= null) {
                if (that.fakturaInformationSvarUnikIdentifikation!= null) {
                    if (!lhsFakturaInformationSvarUnikIdentifikation.equals(rhsFakturaInformationSvarUnikIdentifikation)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.fakturaInformationSvarUnikIdentifikation!= null) {
                    return false;
                }
            }
        }
        {
            // LocalDateTime equality compares date and time down to the nanosecond, so values that
            // differ only in fractional seconds are unequal.
            LocalDateTime lhsBehandlingDatoTid;
            lhsBehandlingDatoTid = this.getBehandlingDatoTid();
            LocalDateTime rhsBehandlingDatoTid;
            rhsBehandlingDatoTid = that.getBehandlingDatoTid();
            if (this.behandlingDatoTid!= null) {
                if (that.behandlingDatoTid!= null) {
                    if (!lhsBehandlingDatoTid.equals(rhsBehandlingDatoTid)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.behandlingDatoTid!= null) {
                    return false;
                }
            }
        }
        {
            // Delegates to BehandlingResultatValg.equals below, which compares its two structures
            // in the same way.
            BehandlingResultatValg lhsBehandlingResultatValg;
            lhsBehandlingResultatValg = this.getBehandlingResultatValg();
            BehandlingResultatValg rhsBehandlingResultatValg;
            rhsBehandlingResultatValg = that.getBehandlingResultatValg();
            if (this.behandlingResultatValg!= null) {
                if (that.behandlingResultatValg!= null) {
                    if (!lhsBehandlingResultatValg.equals(rhsBehandlingResultatValg)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.behandlingResultatValg!= null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplying by 31 before every field, the first included, gives each position its own
        // weight, so the same value in a different field gives a different hash; a null field adds
        // nothing.
        int currentHashCode = 1;
        currentHashCode *= 31;
        HovedOplysningerSvarType theHovedOplysningerSvar;
        theHovedOplysningerSvar = this.getHovedOplysningerSvar();
        if (this.hovedOplysningerSvar!= null) {
            currentHashCode += theHovedOplysningerSvar.hashCode();
        }
        currentHashCode *= 31;
        UUID theFakturaInformationSvarUnikIdentifikation;
        theFakturaInformationSvarUnikIdentifikation = this.getFakturaInformationSvarUnikIdentifikation();
        if (this.fakturaInformationSvarUnikIdentifikation!= null) {
            currentHashCode += theFakturaInformationSvarUnikIdentifikation.hashCode();
        }
        currentHashCode *= 31;
        LocalDateTime theBehandlingDatoTid;
        theBehandlingDatoTid = this.getBehandlingDatoTid();
        if (this.behandlingDatoTid!= null) {
            currentHashCode += theBehandlingDatoTid.hashCode();
        }
        // With all four fields null the result is 31 to the fourth power, 923521; large field
        // hashes make the int wrap silently, which still gives a stable result.
        currentHashCode *= 31;
        BehandlingResultatValg theBehandlingResultatValg;
        theBehandlingResultatValg = this.getBehandlingResultatValg();
        if (this.behandlingResultatValg!= null) {
            currentHashCode += theBehandlingResultatValg.hashCode();
        }
        return currentHashCode;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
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

        // Fixed serialization version id for the nested outcome type.
        private final static long serialVersionUID = 1L;
        // Accept and rejection are separate optional elements, and neither setter clears the
        // other, so this class itself lets either one, both or neither be set.
        @XmlElement(name = "AcceptStruktur")
        protected AcceptStrukturType acceptStruktur;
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

        @Override
        public boolean equals(Object object) {
            // As in the outer class, only an exact BehandlingResultatValg instance can be equal.
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final BehandlingResultatValg that = ((BehandlingResultatValg) object);
            {
                // Null accept structures on both sides match, while null on one side only fails.
                AcceptStrukturType lhsAcceptStruktur;
                lhsAcceptStruktur = this.getAcceptStruktur();
                AcceptStrukturType rhsAcceptStruktur;
                rhsAcceptStruktur = that.getAcceptStruktur();
                if (this.acceptStruktur!= null) {
                    if (that.acceptStruktur!= null) {
                        if (!lhsAcceptStruktur.equals(rhsAcceptStruktur)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    if (that.acceptStruktur!= null) {
                        return false;
                    }
                }
            }
            {
                // The rejection structure is compared only after the accept structures have
                // matched.
                AfvisningStrukturType lhsAfvisningStruktur;
                lhsAfvisningStruktur = this.getAfvisningStruktur();
                AfvisningStrukturType rhsAfvisningStruktur;
                rhsAfvisningStruktur = that.getAfvisningStruktur();
                if (this.afvisningStruktur!= null) {
                    if (that.afvisningStruktur!= null) {
                        if (!lhsAfvisningStruktur.equals(rhsAfvisningStruktur)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    if (that.afvisningStruktur!= null) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same scheme as the outer hashCode: with both structures null the result is 31 times
            // 31, which is 961. The accept hash is added before the final multiply, so it weighs
            // 31 times as much as the rejection hash.
            int currentHashCode = 1;
            currentHashCode *= 31;
            AcceptStrukturType theAcceptStruktur;
            theAcceptStruktur = this.getAcceptStruktur();
            if (this.acceptStruktur!= null) {
                currentHashCode += theAcceptStruktur.hashCode();
            }
            currentHashCode *= 31;
            AfvisningStrukturType theAfvisningStruktur;
            theAfvisningStruktur = this.getAfvisningStruktur();
            if (this.afvisningStruktur!= null) {
                currentHashCode += theAfvisningStruktur.hashCode();
            }
            return currentHashCode;
        }

    }

}
