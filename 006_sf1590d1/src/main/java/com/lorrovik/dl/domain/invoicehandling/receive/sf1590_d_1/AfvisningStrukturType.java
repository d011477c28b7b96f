package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Administrativ struktur for besked om afvisning
 * Komplekse datatyper
 *
 *
 * <p>Java class for AfvisningStrukturType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AfvisningStrukturType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FejlÅrsagListe" type="{http://rep.oio.dk/oio.xml.schemas/sp/envelope-1.0.xsd.elements/}AfvisningStrukturType.FejlÅrsagListe"/>
 *         &lt;element name="AdvarselÅrsagListe" type="{http://rep.oio.dk/oio.xml.schemas/sp/envelope-1.0.xsd.elements/}AfvisningStrukturType.AdvarselÅrsagListe"/>
 *         &lt;element name="InformationÅrsagListe" type="{http://rep.oio.dk/oio.xml.schemas/sp/envelope-1.0.xsd.elements/}AfvisningStrukturType.InformationÅrsagListe"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AfvisningStrukturType", propOrder = {
    "fejlÅrsagListe",
    "advarselÅrsagListe",
    "informationÅrsagListe"
})
public class AfvisningStrukturType implements Serializable
{
    // Serializable classes in this file pin the version id, so any field change leaves old
    // serialized forms readable only if the layout stays compatible.
    private static final long serialVersionUID = 1L;

    // All three lists are required by the schema, yet the fields start null and stay null until
    // set or unmarshalled, so callers must check before use.
    @XmlElement(name = "FejlÅrsagListe", required = true)
    protected Fejluc5rsagListe fejlÅrsagListe;
    @XmlElement(name = "AdvarselÅrsagListe", required = true)
    protected Advarseluc5rsagListe advarselÅrsagListe;
    @XmlElement(name = "InformationÅrsagListe", required = true)
    protected Informationuc5rsagListe informationÅrsagListe;

    /**
     * Gets the value of the fejlÅrsagListe property.
     *
     * @return
     *     possible object is
     *     {@link AfvisningStrukturType.Fejluc5rsagListe }
     *
     */
    public Fejluc5rsagListe getFejlÅrsagListe() {
        return fejlÅrsagListe;
    }

    /**
     * Sets the value of the fejlÅrsagListe property.
     *
     * @param value
     *     allowed object is
     *     {@link AfvisningStrukturType.Fejluc5rsagListe }
     *
     */
    public void setFejlÅrsagListe(Fejluc5rsagListe value) {
        this.fejlÅrsagListe = value;
    }

    /**
     * Gets the value of the advarselÅrsagListe property.
     *
     * @return
     *     possible object is
     *     {@link AfvisningStrukturType.Advarseluc5rsagListe }
     *
     */
    public Advarseluc5rsagListe getAdvarselÅrsagListe() {
        return advarselÅrsagListe;
    }

    /**
     * Sets the value of the advarselÅrsagListe property.
     *
     * @param value
     *     allowed object is
     *     {@link AfvisningStrukturType.Advarseluc5rsagListe }
     *
     */
    public void setAdvarselÅrsagListe(Advarseluc5rsagListe value) {
        this.advarselÅrsagListe = value;
    }

    /**
     * Gets the value of the informationÅrsagListe property.
     *
     * @return
     *     possible object is
     *     {@link AfvisningStrukturType.Informationuc5rsagListe }
     *
     */
    public Informationuc5rsagListe getInformationÅrsagListe() {
        return informationÅrsagListe;
    }

    /**
     * Sets the value of the informationÅrsagListe property.
     *
     * @param value
     *     allowed object is
     *     {@link AfvisningStrukturType.Informationuc5rsagListe }
     *
     */
    public void setInformationÅrsagListe(Informationuc5rsagListe value) {
        this.informationÅrsagListe = value;
    }

    @Override
    public boolean equals(Object object) {
        // The class check comes before the identity check, so a subclass instance never equals
        // this one even if every field matches.
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final AfvisningStrukturType that = ((AfvisningStrukturType) object);
        // Each property compares null-safely: two nulls match, and a null on one side only makes
        // the objects unequal.
        if (this.fejlÅrsagListe != null) {
            if (that.fejlÅrsagListe == null) {
                return false;
            }
            if (!this.getFejlÅrsagListe().equals(that.getFejlÅrsagListe())) {
                return false;
            }
        } else if (that.fejlÅrsagListe != null) {
            return false;
        }
        if (this.advarselÅrsagListe != null) {
            if (that.advarselÅrsagListe == null) {
                return false;
            }
            if (!this.getAdvarselÅrsagListe().equals(that.getAdvarselÅrsagListe())) {
                return false;
            }
        } else if (that.advarselÅrsagListe != null) {
            return false;
        }
        if (this.informationÅrsagListe != null) {
            if (that.informationÅrsagListe == null) {
                return false;
            }
            if (!this.getInformationÅrsagListe().equals(that.getInformationÅrsagListe())) {
                return false;
            }
        } else if (that.informationÅrsagListe != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in the propOrder order with the factor 31, so reordering the
        // blocks changes every hash value but keeps equal objects hashing equal.
        int currentHashCode = 1;
        {
            int thefejlÅrsagListe;
            currentHashCode *= 31;
            // A null field adds 0, which matches equals treating two nulls as equal; for example,
            // with all three fields null the result is ((1*31+0)*31+0)*31+0 = 29791.
            thefejlÅrsagListe = (((this.fejlÅrsagListe!= null)?this.getFejlÅrsagListe().hashCode():0));
            currentHashCode += thefejlÅrsagListe;
        }
        {
            int theadvarselÅrsagListe;
            currentHashCode *= 31;
            theadvarselÅrsagListe = (((this.advarselÅrsagListe!= null)?this.getAdvarselÅrsagListe().hashCode():0));
            currentHashCode += theadvarselÅrsagListe;
        }
        {
            int theinformationÅrsagListe;
            currentHashCode *= 31;
            theinformationÅrsagListe = (((this.informationÅrsagListe!= null)?this.getInformationÅrsagListe().hashCode():0));
            currentHashCode += theinformationÅrsagListe;
        }
        return currentHashCode;
    }

    /**
     * Begrundelsesliste - advarsel
     *
     *
     * <p>Java class for  complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="AdvarselÅrsag" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="ResultatÅrsagStruktur" type="{http://rep.oio.dk/oio.xml.schemas/sp/envelope-1.0.xsd.elements/}ResultatÅrsagStrukturType"/>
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
    @XmlType(name = "", propOrder = {
        "advarselÅrsag"
    })
    public static class Advarseluc5rsagListe implements Serializable
    {
        private static final long serialVersionUID = 1L;

        // Unlike the error list, this element is not marked required, so an unmarshalled message
        // may carry no warnings at all and the field then stays null.
        @XmlElement(name = "AdvarselÅrsag")
        protected List<Advarseluc5rsag> advarselÅrsag;

        /**
         * Gets the value of the advarselÅrsag property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the advarselÅrsag property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getAdvarselÅrsag().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link Advarseluc5rsagListe.Advarseluc5rsag }
         *
         *
         */
        public List<Advarseluc5rsag> getAdvarselÅrsag() {
            // The list is created lazily on first read, so a getter call alone turns a null field
            // into an empty list; equals and hashCode therefore treat null and empty alike.
            if (advarselÅrsag == null) {
                advarselÅrsag = new ArrayList<Advarseluc5rsag>();
            }
            // This returns the live list, not a copy: adding or removing through it changes this
            // object and its hash code.
            return this.advarselÅrsag;
        }

        @Override
        public boolean equals(Object object) {
            if ((object == null) || (this.getClass() != object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final Advarseluc5rsagListe that = ((Advarseluc5rsagListe) object);
            // a null list and an empty list count as equal
            if ((this.advarselÅrsag!= null)&&(!this.advarselÅrsag.isEmpty())) {
                if ((that.advarselÅrsag == null)||(that.advarselÅrsag.isEmpty())) {
                    return false;
                }
                // List equality is order-sensitive, so the same reasons in a different order make
                // the objects unequal.
                if (!this.getAdvarselÅrsag().equals(that.getAdvarselÅrsag())) {
                    return false;
                }
            } else if ((that.advarselÅrsag!= null)&&(!that.advarselÅrsag.isEmpty())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int currentHashCode = 1;
            {
                int theadvarselÅrsag;
                currentHashCode *= 31;
                // Null and empty both contribute 0, so both give 1*31+0 = 31, keeping the hash
                // consistent with equals.
                theadvarselÅrsag = ((((this.advarselÅrsag!= null)&&(!this.advarselÅrsag.isEmpty()))?this.getAdvarselÅrsag().hashCode():0));
                currentHashCode += theadvarselÅrsag;
            }
            return currentHashCode;
        }


        /**
         * <p>Java class for  complex type.
         *
         * <p>The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="ResultatÅrsagStruktur" type="{http://rep.oio.dk/oio.xml.schemas/sp/envelope-1.0.xsd.elements/}ResultatÅrsagStrukturType"/>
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
            "resultatÅrsagStruktur"
        })
        public static class Advarseluc5rsag implements Serializable
        {
            private static final long serialVersionUID = 1L;

            // Required by the schema, but the field is null until set, and equals and hashCode
            // handle that case.
            @XmlElement(name = "ResultatÅrsagStruktur", required = true)
            protected Resultatuc5rsagStrukturType resultatÅrsagStruktur;

            /**
             * Gets the value of the resultatÅrsagStruktur property.
             *
             * @return
             *     possible object is
             *     {@link Resultatuc5rsagStrukturType }
             *
             */
            public Resultatuc5rsagStrukturType getResultatÅrsagStruktur() {
                return resultatÅrsagStruktur;
            }

            /**
             * Sets the value of the resultatÅrsagStruktur property.
             *
             * @param value
             *     allowed object is
             *     {@link Resultatuc5rsagStrukturType }
             *
             */
            public void setResultatÅrsagStruktur(Resultatuc5rsagStrukturType value) {
                this.resultatÅrsagStruktur = value;
            }

            @Override
            public boolean equals(Object object) {
                if ((object == null) || (this.getClass() != object.getClass())) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Advarseluc5rsag that = ((Advarseluc5rsag) object);
                // Equality delegates to the wrapped structure's own equals once both sides are
                // non-null.
                if (this.resultatÅrsagStruktur != null) {
                    if (that.resultatÅrsagStruktur == null) {
                        return false;
                    }
                    if (!this.getResultatÅrsagStruktur().equals(that.getResultatÅrsagStruktur())) {
                        return false;
                    }
                } else if (that.resultatÅrsagStruktur != null) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int currentHashCode = 1;
                {
                    int theresultatÅrsagStruktur;
                    currentHashCode *= 31;
                    // A null structure hashes as 0, so an empty instance hashes to 31.
                    theresultatÅrsagStruktur = (((this.resultatÅrsagStruktur!= null)?this.getResultatÅrsagStruktur().hashCode():0));
                    currentHashCode += theresultatÅrsagStruktur;
                }
                return currentHashCode;
            }

        }

    }


    /**
     * Begrundelsesliste
     *
     *
     * <p>Java class for  complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="FejlÅrsag" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="ResultatÅrsagStruktur" type="{http://rep.oio.dk/oio.xml.schemas/sp/envelope-1.0.xsd.elements/}ResultatÅrsagStrukturType"/>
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
    @XmlType(name = "", propOrder = {
        "fejlÅrsag"
    })
    public static class Fejluc5rsagListe implements Serializable
    {
        private static final long serialVersionUID = 1L;

        // This list is required by the schema, unlike the warning and information lists, but the
        // field may still be null before it is filled.
        @XmlElement(name = "FejlÅrsag", required = true)
        protected List<Fejluc5rsag> fejlÅrsag;

        /**
         * Gets the value of the fejlÅrsag property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the fejlÅrsag property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getFejlÅrsag().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link Fejluc5rsagListe.Fejluc5rsag }
         *
         *
         */
        public List<Fejluc5rsag> getFejlÅrsag() {
            // Lazy creation means the first read of an unset list yields an empty list that is
            // then stored in the field.
            if (fejlÅrsag == null) {
                fejlÅrsag = new ArrayList<Fejluc5rsag>();
            }
            return this.fejlÅrsag;
        }

        @Override
        public boolean equals(Object object) {
            if ((object == null) || (this.getClass() != object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final Fejluc5rsagListe that = ((Fejluc5rsagListe) object);
            // a null list and an empty list count as equal
            if ((this.fejlÅrsag!= null)&&(!this.fejlÅrsag.isEmpty())) {
                if ((that.fejlÅrsag == null)||(that.fejlÅrsag.isEmpty())) {
                    return false;
                }
                if (!this.getFejlÅrsag().equals(that.getFejlÅrsag())) {
                    return false;
                }
            } else if ((that.fejlÅrsag!= null)&&(!that.fejlÅrsag.isEmpty())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int currentHashCode = 1;
            {
                int thefejlÅrsag;
                currentHashCode *= 31;
                // Null and empty both add 0, matching equals, so an empty instance hashes to 31.
                thefejlÅrsag = ((((this.fejlÅrsag!= null)&&(!this.fejlÅrsag.isEmpty()))?this.getFejlÅrsag().hashCode():0));
                currentHashCode += thefejlÅrsag;
            }
            return currentHashCode;
        }


        /**
         * <p>Java class for  complex type.
         *
         * <p>The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="ResultatÅrsagStruktur" type="{http://rep.oio.dk/oio.xml.schemas/sp/envelope-1.0.xsd.elements/}ResultatÅrsagStrukturType"/>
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
            "resultatÅrsagStruktur"
        })
        public static class Fejluc5rsag implements Serializable
        {
            private static final long serialVersionUID = 1L;

            @XmlElement(name = "ResultatÅrsagStruktur", required = true)
            protected Resultatuc5rsagStrukturType resultatÅrsagStruktur;

            /**
             * Gets the value of the resultatÅrsagStruktur property.
             *
             * @return
             *     possible object is
             *     {@link Resultatuc5rsagStrukturType }
             *
             */
            public Resultatuc5rsagStrukturType getResultatÅrsagStruktur() {
                return resultatÅrsagStruktur;
            }

            /**
             * Sets the value of the resultatÅrsagStruktur property.
             *
             * @param value
             *     allowed object is
             *     {@link Resultatuc5rsagStrukturType }
             *
             */
            public void setResultatÅrsagStruktur(Resultatuc5rsagStrukturType value) {
                this.resultatÅrsagStruktur = value;
            }

            @Override
            public boolean equals(Object object) {
                if ((object == null) || (this.getClass() != object.getClass())) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Fejluc5rsag that = ((Fejluc5rsag) object);
                // Both sides null counts as equal; a null on one side only does not.
                if (this.resultatÅrsagStruktur != null) {
                    if (that.resultatÅrsagStruktur == null) {
                        return false;
                    }
                    if (!this.getResultatÅrsagStruktur().equals(that.getResultatÅrsagStruktur())) {
                        return false;
                    }
                } else if (that.resultatÅrsagStruktur != null) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int currentHashCode = 1;
                {
                    int theresultatÅrsagStruktur;
                    currentHashCode *= 31;
                    // The hash folds one field with the factor 31, giving 31 when the structure is
                    // null.
                    theresultatÅrsagStruktur = (((this.resultatÅrsagStruktur!= null)?this.getResultatÅrsagStruktur().hashCode():0));
                    currentHashCode += theresultatÅrsagStruktur;
                }
                return currentHashCode;
            }


        }

    }


    /**
     * Begrundelsesliste - information
     *
     *
     * <p>Java class for  complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="InformationÅrsag" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="ResultatÅrsagStruktur" type="{http://rep.oio.dk/oio.xml.schemas/sp/envelope-1.0.xsd.elements/}ResultatÅrsagStrukturType"/>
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
    @XmlType(name = "", propOrder = {
        "informationÅrsag"
    })
    public static class Informationuc5rsagListe implements Serializable
    {
        private static final long serialVersionUID = 1L;

        // Optional in the schema, so an unmarshalled message may leave this null until the getter
        // first creates an empty list.
        @XmlElement(name = "InformationÅrsag")
        protected List<Informationuc5rsag> informationÅrsag;

        /**
         * Gets the value of the informationÅrsag property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the informationÅrsag property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getInformationÅrsag().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link Informationuc5rsagListe.Informationuc5rsag }
         *
         *
         */
        public List<Informationuc5rsag> getInformationÅrsag() {
            // The getter stores the new empty list, so later reads return the same instance and
            // callers may add to it.
            if (informationÅrsag == null) {
                informationÅrsag = new ArrayList<Informationuc5rsag>();
            }
            return this.informationÅrsag;
        }

        @Override
        public boolean equals(Object object) {
            if ((object == null) || (this.getClass() != object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final Informationuc5rsagListe that = ((Informationuc5rsagListe) object);
            // a null list and an empty list count as equal
            if ((this.informationÅrsag!= null)&&(!this.informationÅrsag.isEmpty())) {
                if ((that.informationÅrsag == null)||(that.informationÅrsag.isEmpty())) {
                    return false;
                }
                if (!this.getInformationÅrsag().equals(that.getInformationÅrsag())) {
                    return false;
                }
            } else if ((that.informationÅrsag!= null)&&(!that.informationÅrsag.isEmpty())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int currentHashCode = 1;
            {
                int theinformationÅrsag;
                currentHashCode *= 31;
                // Hashing 0 for both null and empty keeps equal instances on equal hash codes.
                theinformationÅrsag = ((((this.informationÅrsag!= null)&&(!this.informationÅrsag.isEmpty()))?this.getInformationÅrsag().hashCode():0));
                currentHashCode += theinformationÅrsag;
            }
            return currentHashCode;
        }


        /**
         * <p>Java class for  complex type.
         *
         * <p>The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="ResultatÅrsagStruktur" type="{http://rep.oio.dk/oio.xml.schemas/sp/envelope-1.0.xsd.elements/}ResultatÅrsagStrukturType"/>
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
            "resultatÅrsagStruktur"
        })
        public static class Informationuc5rsag implements Serializable
        {
            private static final long serialVersionUID = 1L;

            @XmlElement(name = "ResultatÅrsagStruktur", required = true)
            protected Resultatuc5rsagStrukturType resultatÅrsagStruktur;

            /**
             * Gets the value of the resultatÅrsagStruktur property.
             *
             * @return
             *     possible object is
             *     {@link Resultatuc5rsagStrukturType }
             *
             */
            public Resultatuc5rsagStrukturType getResultatÅrsagStruktur() {
                return resultatÅrsagStruktur;
            }

            /**
             * Sets the value of the resultatÅrsagStruktur property.
             *
             * @param value
             *     allowed object is
             *     {@link Resultatuc5rsagStrukturType }
             *
             */
            public void setResultatÅrsagStruktur(Resultatuc5rsagStrukturType value) {
                this.resultatÅrsagStruktur = value;
            }

            @Override
            public boolean equals(Object object) {
                if ((object == null) || (this.getClass() != object.getClass())) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Informationuc5rsag that = ((Informationuc5rsag) object);
                // Equality compares only the wrapped structure, null-safely.
                if (this.resultatÅrsagStruktur != null) {
                    if (that.resultatÅrsagStruktur == null) {
                        return false;
                    }
                    if (!this.getResultatÅrsagStruktur().equals(that.getResultatÅrsagStruktur())) {
                        return false;
                    }
                } else if (that.resultatÅrsagStruktur != null) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int currentHashCode = 1;
                {
                    int theresultatÅrsagStruktur;
                    currentHashCode *= 31;
                    // A null structure contributes 0, so an empty instance hashes to 31.
                    theresultatÅrsagStruktur = (((this.resultatÅrsagStruktur!= null)?this.getResultatÅrsagStruktur().hashCode():0));
                    currentHashCode += theresultatÅrsagStruktur;
                }
                return currentHashCode;
            }

        }

    }

}
