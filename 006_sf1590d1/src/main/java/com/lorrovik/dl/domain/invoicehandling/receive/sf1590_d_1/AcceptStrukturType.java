/*
 * Maps one XML structure onto nested Jakarta XML Binding classes. The outer type holds one
 * AcceptValg, which carries an optional Boolean and an optional ResultatUddybningListe. That list
 * holds ResultatUddybning entries, each with an optional Advarsel and an optional Information, and
 * both of those wrap one Resultatuc5rsagStrukturType. Data comes in through unmarshalling or the
 * setters, which store references as given, and goes out through the getters. Each level overrides
 * equals and hashCode by checking its own fields and handing each non-null child to that child's
 * equals and hashCode, so two trees compare equal only when every level matches.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Field access makes the binding read and write the protected fields directly, so the setters are
 * not called during unmarshalling, and any logic added to them would be skipped on that path.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AcceptStrukturType", propOrder = {"acceptValg"})
public class AcceptStrukturType implements Serializable {

    // The version is fixed rather than derived from the class shape, so Java serialization will
    // not report a version mismatch when fields are added or removed.
    private final static long serialVersionUID = 1L;
    // required = true marks the element as mandatory in the XML mapping only. The Java field can
    // still be null, for example after construction or after setAcceptValg(null), and equals and
    // hashCode treat null as a value of its own.
    @XmlElement(name = "AcceptValg", required = true)
    protected AcceptValg acceptValg;

    /**
     * Gets the value of the acceptValg property.
     *
     * @return possible object is
     * {@link AcceptStrukturType.AcceptValg }
     */
    public AcceptValg getAcceptValg() {
        return acceptValg;
    }

    /**
     * Sets the value of the acceptValg property.
     *
     * @param value allowed object is
     *              {@link AcceptStrukturType.AcceptValg }
     */
    public void setAcceptValg(AcceptValg value) {
        // Stores the reference as given, with no copy and no check, so later changes to the passed
        // object show up in this instance and in its equals and hashCode results.
        this.acceptValg = value;
    }

    @Override
    public boolean equals(Object object) {
        // The exact-class test rejects null, subclasses and other types before the cast below,
        // which keeps equals symmetric if this class is ever extended. The identity shortcut comes
        // after it and only saves the field walk.
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final AcceptStrukturType that = ((AcceptStrukturType) object);
        AcceptValg lhsAcceptValg;
        lhsAcceptValg = this.getAcceptValg();
        AcceptValg rhsAcceptValg;
        rhsAcceptValg = that.getAcceptValg();
        // Null-safe rule used at every level: two null fields are equal, a null field and a
        // non-null field are unequal, and otherwise the result comes from AcceptValg.equals.
        if (this.acceptValg != null) {
            if (that.acceptValg == null || !(lhsAcceptValg.equals(rhsAcceptValg))) {
                return false;
            }
        } else if (that.acceptValg != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 1 and multiplies by 31 before adding the field's hash, so a null field adds
        // 0. An instance without acceptValg hashes to 31, and one whose acceptValg hashes to h
        // gives 31 + h, which agrees with equals treating two nulls as equal.
        int currentHashCode = 1;
        currentHashCode *= 31;
        AcceptValg theAcceptValg;
        theAcceptValg = this.getAcceptValg();
        if (acceptValg != null) {
            currentHashCode += theAcceptValg.hashCode();
        }
        return currentHashCode;
    }

    /**
     * <p>Java class for anonymous complex type.</p>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"accepteretUdenBemærkninger", "resultatUddybningListe"})
    public static class AcceptValg implements Serializable {

        private final static long serialVersionUID = 1L;
        // A boxed Boolean, so the element can be absent (null) as well as true or false. The
        // getter uses the is prefix but returns this nullable box, so a caller that unboxes it
        // must check for null first.
        @XmlElement(name = "AccepteretUdenBemærkninger")
        protected Boolean accepteretUdenBemærkninger;
        // Null here means the element is absent, which is not the same as a wrapper that holds an
        // empty list: equals at this level treats those two cases as unequal.
        @XmlElement(name = "ResultatUddybningListe")
        protected ResultatUddybningListe resultatUddybningListe;

        /**
         * Gets the value of the accepteretUdenBemærkninger property.
         *
         * @return possible object is
         * {@link Boolean }
         */
        public Boolean isAccepteretUdenBemærkninger() {
            return accepteretUdenBemærkninger;
        }

        /**
         * Sets the value of the accepteretUdenBemærkninger property.
         *
         * @param value allowed object is
         *              {@link Boolean }
         */
        public void setAccepteretUdenBemærkninger(Boolean value) {
            this.accepteretUdenBemærkninger = value;
        }

        /**
         * Gets the value of the resultatUddybningListe property.
         *
         * @return possible object is
         * {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe }
         */
        public ResultatUddybningListe getResultatUddybningListe() {
            return resultatUddybningListe;
        }

        /**
         * Sets the value of the resultatUddybningListe property.
         *
         * @param value allowed object is
         *              {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe }
         */
        public void setResultatUddybningListe(ResultatUddybningListe value) {
            // Stores the reference as given. A null argument makes the element absent, and this is
            // checked against the other instance's field in equals.
            this.resultatUddybningListe = value;
        }

        @Override
        public boolean equals(Object object) {
            if ((object == null) || (getClass() != object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final AcceptValg that = ((AcceptValg) object);
            Boolean lhsAccepteretUdenBemærkninger;
            lhsAccepteretUdenBemærkninger = this.isAccepteretUdenBemærkninger();
            Boolean rhsAccepteretUdenBemærkninger;
            rhsAccepteretUdenBemærkninger = that.isAccepteretUdenBemærkninger();
            // The fields are compared in declaration order and the first mismatch returns false.
            // Both fields follow the same null rule as the outer class.
            if (this.accepteretUdenBemærkninger != null) {
                if (that.accepteretUdenBemærkninger == null || !(lhsAccepteretUdenBemærkninger.equals(rhsAccepteretUdenBemærkninger))) {
                    return false;
                }
            } else if (that.accepteretUdenBemærkninger != null) {
                return false;
            }
            ResultatUddybningListe lhsResultatUddybningListe;
            lhsResultatUddybningListe = this.getResultatUddybningListe();
            ResultatUddybningListe rhsResultatUddybningListe;
            rhsResultatUddybningListe = that.getResultatUddybningListe();
            if (this.resultatUddybningListe != null) {
                if (that.resultatUddybningListe == null || !(lhsResultatUddybningListe.equals(rhsResultatUddybningListe))) {
                    return false;
                }
            } else if (that.resultatUddybningListe != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds both fields into ((1 * 31 + flagHash) * 31) + listHash, with 0 for a null
            // field. For example, accepteretUdenBemærkninger set to Boolean.TRUE (hash 1231) with
            // no list gives (31 + 1231) * 31 = 39122, and both fields null gives 961.
            int currentHashCode = 1;
            currentHashCode *= 31;
            Boolean theAccepteretUdenBemærkninger;
            theAccepteretUdenBemærkninger = this.isAccepteretUdenBemærkninger();
            if (accepteretUdenBemærkninger != null) {
                currentHashCode += theAccepteretUdenBemærkninger.hashCode();
            }
            // Multiplying again before the second field ties each hash to its position, so
            // swapping values between the two fields usually changes the total.
            currentHashCode *= 31;
            ResultatUddybningListe theResultatUddybningListe;
            theResultatUddybningListe = this.getResultatUddybningListe();
            if (resultatUddybningListe != null) {
                currentHashCode += theResultatUddybningListe.hashCode();
            }
            return currentHashCode;
        }

        /**
         * <p>Java class for anonymous complex type.</p>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"resultatUddybning"})
        public static class ResultatUddybningListe implements Serializable {

            private final static long serialVersionUID = 1L;
            // The list stays null until the getter or unmarshalling creates it. Equals and
            // hashCode treat null and empty alike, so creating the list lazily changes neither
            // result.
            @XmlElement(name = "ResultatUddybning", required = true)
            protected List<ResultatUddybning> resultatUddybning;

            /**
             * Gets the value of the resultatUddybning property.
             * <p>This accessor method returns a reference to the live list, not a snapshot.
             * Therefore any modification you make to the returned list will be present inside the Jakarta XML Binding object.
             * This is why there is not a <CODE>set</CODE> method for the resultatUddybning property.</p>
             * <p>For example, to add a new item, do as follows:</p>
             * <pre>
             *    getResultatUddybning().add(newItem);
             * </pre>
             *
             * <p>Objects of the following type(s) are allowed in the list
             * {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning }
             */
            public List<ResultatUddybning> getResultatUddybning() {
                // Calling this getter changes the object by creating the list on first use. That
                // is why equals and hashCode read the field directly and call the getter only once
                // the list already has items.
                if (resultatUddybning == null) {
                    resultatUddybning = new ArrayList<ResultatUddybning>();
                }
                return this.resultatUddybning;
            }

            @Override
            public boolean equals(Object object) {
                if ((object == null) || (getClass() != object.getClass())) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final ResultatUddybningListe that = ((ResultatUddybningListe) object);
                List<ResultatUddybning> lhsResultatUddybning;
                // A null or empty list is turned into null here, so an instance never touched and
                // one whose getter created an empty list compare as equal.
                lhsResultatUddybning = ((this.resultatUddybning != null) && (!this.resultatUddybning.isEmpty())) ? this.getResultatUddybning() : null;
                List<ResultatUddybning> rhsResultatUddybning;
                rhsResultatUddybning = ((that.resultatUddybning != null) && (!that.resultatUddybning.isEmpty())) ? that.getResultatUddybning() : null;
                if ((this.resultatUddybning != null) && (!this.resultatUddybning.isEmpty())) {
                    // A non-empty list matches only a non-empty list with the same size and equal
                    // elements in the same order, because List.equals compares element by element
                    // using ResultatUddybning.equals.
                    if ((that.resultatUddybning == null) || (that.resultatUddybning.isEmpty()) || !(lhsResultatUddybning.equals(rhsResultatUddybning))) {
                        return false;
                    }
                } else if ((that.resultatUddybning != null) && (!that.resultatUddybning.isEmpty())) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Null and empty lists both hash to 31, matching equals. Otherwise the result is
                // 31 plus the list's hash, which depends on element order and on each element's
                // hashCode.
                int currentHashCode = 1;
                currentHashCode *= 31;
                List<ResultatUddybning> theResultatUddybning;
                theResultatUddybning = ((this.resultatUddybning != null) && (!this.resultatUddybning.isEmpty())) ? this.getResultatUddybning() : null;
                if ((resultatUddybning != null) && (!resultatUddybning.isEmpty())) {
                    currentHashCode += theResultatUddybning.hashCode();
                }
                return currentHashCode;
            }

            /**
             * <p>Java class for anonymous complex type.</p>
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"advarsel", "information"})
            public static class ResultatUddybning implements Serializable {

                private final static long serialVersionUID = 1L;
                // Both children are optional and independent: an entry may carry an Advarsel, an
                // Information, both or neither, and nothing here requires that at least one is
                // set.
                @XmlElement(name = "Advarsel")
                protected Advarsel advarsel;
                @XmlElement(name = "Information")
                protected Information information;

                /**
                 * Gets the value of the advarsel property.
                 *
                 * @return possible object is
                 * {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning.Advarsel }
                 */
                public Advarsel getAdvarsel() {
                    return advarsel;
                }

                /**
                 * Sets the value of the advarsel property.
                 *
                 * @param value allowed object is
                 *              {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning.Advarsel }
                 */
                public void setAdvarsel(Advarsel value) {
                    this.advarsel = value;
                }

                /**
                 * Gets the value of the information property.
                 *
                 * @return possible object is
                 * {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning.Information }
                 */
                public Information getInformation() {
                    return information;
                }

                /**
                 * Sets the value of the information property.
                 *
                 * @param value allowed object is
                 *              {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning.Information }
                 */
                public void setInformation(Information value) {
                    this.information = value;
                }

                @Override
                public boolean equals(Object object) {
                    if ((object == null) || (getClass() != object.getClass())) {
                        return false;
                    }
                    if (this == object) {
                        return true;
                    }
                    final ResultatUddybning that = ((ResultatUddybning) object);
                    Advarsel lhsAdvarsel;
                    lhsAdvarsel = this.getAdvarsel();
                    Advarsel rhsAdvarsel;
                    rhsAdvarsel = that.getAdvarsel();
                    // Advarsel is compared first, then information, with the same null rule. Two
                    // entries with both fields null are equal to each other.
                    if (this.advarsel != null) {
                        if (that.advarsel == null || !(lhsAdvarsel.equals(rhsAdvarsel))) {
                            return false;
                        }
                    } else if (that.advarsel != null) {
                        return false;
                    }
                    Information lhsInformation;
                    lhsInformation = this.getInformation();
                    Information rhsInformation;
                    rhsInformation = that.getInformation();
                    if (this.information != null) {
                        if (that.information == null || !(lhsInformation.equals(rhsInformation))) {
                            return false;
                        }
                    } else if (that.information != null) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    // Uses the same two-field fold as AcceptValg. An entry with neither child set
                    // hashes to 961, and one with only an information whose hash is h gives 961 +
                    // h.
                    int currentHashCode = 1;
                    currentHashCode *= 31;
                    Advarsel theAdvarsel;
                    theAdvarsel = this.getAdvarsel();
                    if (advarsel != null) {
                        currentHashCode += theAdvarsel.hashCode();
                    }
                    currentHashCode *= 31;
                    Information theInformation;
                    theInformation = this.getInformation();
                    if (information != null) {
                        currentHashCode += theInformation.hashCode();
                    }
                    return currentHashCode;
                }

                /**
                 * <p>Java class for anonymous complex type.</p>
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"resultatÅrsagStruktur"})
                public static class Advarsel implements Serializable {

                    private final static long serialVersionUID = 1L;
                    // required = true applies to the XML mapping only, and the field may be null.
                    // Equality and hashing of a non-null value are passed on to
                    // Resultatuc5rsagStrukturType.equals and hashCode.
                    @XmlElement(name = "ResultatÅrsagStruktur", required = true)
                    protected Resultatuc5rsagStrukturType resultatÅrsagStruktur;

                    /**
                     * Gets the value of the resultatÅrsagStruktur property.
                     *
                     * @return possible object is
                     * {@link Resultatuc5rsagStrukturType }
                     */
                    public Resultatuc5rsagStrukturType getResultatÅrsagStruktur() {
                        return resultatÅrsagStruktur;
                    }

                    /**
                     * Sets the value of the resultatÅrsagStruktur property.
                     *
                     * @param value allowed object is
                     *              {@link Resultatuc5rsagStrukturType }
                     */
                    public void setResultatÅrsagStruktur(Resultatuc5rsagStrukturType value) {
                        this.resultatÅrsagStruktur = value;
                    }

                    @Override
                    public boolean equals(Object object) {
                        // Because of the exact-class test, an Advarsel never equals an
                        // Information, even when both wrap equal Resultatuc5rsagStrukturType
                        // values.
                        if ((object == null) || (getClass() != object.getClass())) {
                            return false;
                        }
                        if (this == object) {
                            return true;
                        }
                        final Advarsel that = ((Advarsel) object);
                        Resultatuc5rsagStrukturType lhsResultatÅrsagStruktur;
                        lhsResultatÅrsagStruktur = this.getResultatÅrsagStruktur();
                        Resultatuc5rsagStrukturType rhsResultatÅrsagStruktur;
                        rhsResultatÅrsagStruktur = that.getResultatÅrsagStruktur();
                        if (this.resultatÅrsagStruktur != null) {
                            if (that.resultatÅrsagStruktur == null || !(lhsResultatÅrsagStruktur.equals(rhsResultatÅrsagStruktur))) {
                                return false;
                            }
                        } else if (that.resultatÅrsagStruktur != null) {
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public int hashCode() {
                        // Hashes to 31 when the wrapped value is null, and otherwise to 31 plus
                        // its hash.
                        int currentHashCode = 1;
                        currentHashCode *= 31;
                        Resultatuc5rsagStrukturType theResultatÅrsagStruktur;
                        theResultatÅrsagStruktur = this.getResultatÅrsagStruktur();
                        if (resultatÅrsagStruktur != null) {
                            currentHashCode += theResultatÅrsagStruktur.hashCode();
                        }
                        return currentHashCode;
                    }

                }

                /**
                 * <p>Java class for anonymous complex type.</p>
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"resultatÅrsagStruktur"})
                public static class Information implements Serializable {

                    private final static long serialVersionUID = 1L;
                    // Same shape and rules as the field in Advarsel. The two wrappers differ only
                    // by class and by the element name under which they sit in ResultatUddybning.
                    @XmlElement(name = "ResultatÅrsagStruktur", required = true)
                    protected Resultatuc5rsagStrukturType resultatÅrsagStruktur;

                    /**
                     * Gets the value of the resultatÅrsagStruktur property.
                     *
                     * @return possible object is
                     * {@link Resultatuc5rsagStrukturType }
                     */
                    public Resultatuc5rsagStrukturType getResultatÅrsagStruktur() {
                        return resultatÅrsagStruktur;
                    }

                    /**
                     * Sets the value of the resultatÅrsagStruktur property.
                     *
                     * @param value allowed object is
                     *              {@link Resultatuc5rsagStrukturType }
                     */
                    public void setResultatÅrsagStruktur(Resultatuc5rsagStrukturType value) {
                        this.resultatÅrsagStruktur = value;
                    }

                    @Override
                    public boolean equals(Object object) {
                        // The exact-class test is all that separates Information from Advarsel
                        // here, because both hold the same kind of single field.
                        if ((object == null) || (getClass() != object.getClass())) {
                            return false;
                        }
                        if (this == object) {
                            return true;
                        }
                        final Information that = ((Information) object);
                        Resultatuc5rsagStrukturType lhsResultatÅrsagStruktur;
                        lhsResultatÅrsagStruktur = this.getResultatÅrsagStruktur();
                        Resultatuc5rsagStrukturType rhsResultatÅrsagStruktur;
                        rhsResultatÅrsagStruktur = that.getResultatÅrsagStruktur();
                        if (this.resultatÅrsagStruktur != null) {
                            if (that.resultatÅrsagStruktur == null || !(lhsResultatÅrsagStruktur.equals(rhsResultatÅrsagStruktur))) {
                                return false;
                            }
                        } else if (that.resultatÅrsagStruktur != null) {
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public int hashCode() {
                        // Gives the same number as Advarsel.hashCode for the same wrapped value.
                        // An Advarsel and an Information with equal contents therefore share a
                        // hash, even though they are unequal.
                        int currentHashCode = 1;
                        currentHashCode *= 31;
                        Resultatuc5rsagStrukturType theResultatÅrsagStruktur;
                        theResultatÅrsagStruktur = this.getResultatÅrsagStruktur();
                        if (resultatÅrsagStruktur != null) {
                            currentHashCode += theResultatÅrsagStruktur.hashCode();
                        }
                        return currentHashCode;
                    }

                }

            }

        }

    }

}
