/*
 * Holds one XML message as a tree of mutable beans that Jakarta XML Binding reads and writes
 * through their fields, with the root type named AfsendFakturaInformationSvar_IType. The root
 * carries a header, a reply identifier, a FakturaInformationBehandling block (organisation,
 * contact person and Korrespondence entries) and a FakturaInformationBehandlingResultat block
 * whose GodkendAfvisValg holder has a Godkend branch with optional posting lines and an Afvis
 * branch. Every nested class has protected fields, plain getters and setters, and equals and
 * hashCode that walk its fields in declaration order, so comparing two roots compares the whole
 * tree. Repeated elements sit in lists that their getters create lazily and that have no setters;
 * equals and hashCode treat a null list and an empty list as the same. No code here checks the
 * required markers, so values are stored exactly as given.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import com.lorrovik.dl.auto.xml.adapter.LocalDateNoTimeZoneConverter;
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
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * With field access the binding runtime reads and writes the protected fields directly, so the
 * getters and setters below are not on the XML path, and logic added to them would not run while
 * unmarshalling. The propOrder array fixes the order of the four child elements on output. Each
 * entry must match a field name exactly: renaming a field without updating this list makes the
 * binding context fail when it is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AfsendFakturaInformationSvar_IType", propOrder = {
    "hovedOplysninger",
    "fakturaInformationSvarUnikIdentifikation",
    "fakturaInformationBehandling",
    "fakturaInformationBehandlingResultat"
})
@XmlSeeAlso({
    // Listing this class in XmlSeeAlso makes the binding context load it whenever it loads this
    // type, so a context created from this type alone can also handle
    // AfsendFakturaInformationSvarI.
    AfsendFakturaInformationSvarI.class
})
public class AfsendFakturaInformationSvarIType implements Serializable{

    // Version stamp for Java serialization, repeated in every nested class below. While it stays
    // at 1L, adding or removing fields still lets older serialized forms be read, and fields they
    // lack are left null. Each nested class implements Serializable on its own, because
    // serializing the root walks the whole tree.
    private static final long serialVersionUID = 1L;
    // Header element, marked required. It is the only child of this class that names its own
    // namespace, so it is read and written in that namespace, while its siblings carry no
    // namespace attribute here. equals and hashCode below rely on the equals and hashCode of
    // HovedOplysningerType.
    @XmlElement(name = "HovedOplysninger", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", required = true)
    protected HovedOplysningerType hovedOplysninger;
    // Reply identifier. The XML carries it as text (type = String.class) and UUIDAdapter converts
    // between that text and a UUID, so malformed text is dealt with inside the adapter during
    // unmarshalling, not in this class.
    @XmlElement(name = "FakturaInformationSvarUnikIdentifikation", required = true, type = String.class)
    @XmlJavaTypeAdapter(UUIDAdapter.class)
    protected UUID fakturaInformationSvarUnikIdentifikation;
    // Handling block. It is marked required, yet the setter accepts null, and equals treats null
    // on both sides as a match, so an incomplete object still compares cleanly.
    @XmlElement(name = "FakturaInformationBehandling", required = true)
    protected FakturaInformationBehandling fakturaInformationBehandling;
    // Result block that holds the optional comment and the GodkendAfvisValg holder.
    @XmlElement(name = "FakturaInformationBehandlingResultat", required = true)
    protected FakturaInformationBehandlingResultat fakturaInformationBehandlingResultat;

    // The accessors only read and write the field, with no copying. The caller and this object
    // therefore share the same nested object, and a change made through either is seen by both,
    // including by a later equals or hashCode.
    public HovedOplysningerType getHovedOplysninger() {
        return hovedOplysninger;
    }

    public void setHovedOplysninger(HovedOplysningerType value) {
        this.hovedOplysninger = value;
    }

    public UUID getFakturaInformationSvarUnikIdentifikation() {
        return fakturaInformationSvarUnikIdentifikation;
    }

    public void setFakturaInformationSvarUnikIdentifikation(UUID value) {
        this.fakturaInformationSvarUnikIdentifikation = value;
    }

    public AfsendFakturaInformationSvarIType.FakturaInformationBehandling getFakturaInformationBehandling() {
        return fakturaInformationBehandling;
    }

    public void setFakturaInformationBehandling(AfsendFakturaInformationSvarIType.FakturaInformationBehandling value) {
        this.fakturaInformationBehandling = value;
    }

    public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat getFakturaInformationBehandlingResultat() {
        return fakturaInformationBehandlingResultat;
    }

    public void setFakturaInformationBehandlingResultat(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat value) {
        this.fakturaInformationBehandlingResultat = value;
    }

    // Deep value equality. Two roots are equal only when they have the same runtime class and all
    // four children are pairwise both null or equal, and that recurses through every nested equals
    // down to the leaves. Any change to the field list has to be mirrored here and in hashCode, or
    // equal objects could hash differently.
    public boolean equals(Object object) {
        // Comparing getClass instead of using instanceof means an instance of any other class, a
        // subclass included, never equals this one even with identical fields. That keeps equals
        // symmetric between the two. A null argument falls through to the final else and gives
        // false.
        if (object != null && this.getClass() == object.getClass()) {
            // Shortcut for the same reference. The field walk below would also end in true, only
            // with more work.
            if (this == object) {
                return true;
            } else {
                AfsendFakturaInformationSvarIType that = (AfsendFakturaInformationSvarIType)object;
                HovedOplysningerType lhsHovedOplysninger = this.getHovedOplysninger();
                HovedOplysningerType rhsHovedOplysninger = that.getHovedOplysninger();
                // Null pattern used for every field in this file: both null passes, exactly one
                // null fails, and both non-null defers to the child's equals. The null check reads
                // the field while the compared value came from the getter; the two are the same
                // because the getter returns the field unchanged.
                if (this.hovedOplysninger != null) {
                    if (that.hovedOplysninger == null) {
                        return false;
                    }

                    // Recursion step: HovedOplysningerType decides equality of the header by its
                    // own rules. A difference there ends the comparison before the later fields
                    // are looked at.
                    if (!lhsHovedOplysninger.equals(rhsHovedOplysninger)) {
                        return false;
                    }
                } else if (that.hovedOplysninger != null) {
                    return false;
                }

                UUID lhsFakturaInformationSvarUnikIdentifikation = this.getFakturaInformationSvarUnikIdentifikation();
                UUID rhsFakturaInformationSvarUnikIdentifikation = that.getFakturaInformationSvarUnikIdentifikation();
                if (this.fakturaInformationSvarUnikIdentifikation != null) {
                    if (that.fakturaInformationSvarUnikIdentifikation == null) {
                        return false;
                    }

                    // UUID.equals compares the 128-bit value, so two identifiers parsed from text
                    // that differs only in letter case still match, since both parse to the same
                    // number.
                    if (!lhsFakturaInformationSvarUnikIdentifikation.equals(rhsFakturaInformationSvarUnikIdentifikation)) {
                        return false;
                    }
                } else if (that.fakturaInformationSvarUnikIdentifikation != null) {
                    return false;
                }

                AfsendFakturaInformationSvarIType.FakturaInformationBehandling lhsFakturaInformationBehandling = this.getFakturaInformationBehandling();
                AfsendFakturaInformationSvarIType.FakturaInformationBehandling rhsFakturaInformationBehandling = that.getFakturaInformationBehandling();
                if (this.fakturaInformationBehandling != null) {
                    if (that.fakturaInformationBehandling == null) {
                        return false;
                    }

                    if (!lhsFakturaInformationBehandling.equals(rhsFakturaInformationBehandling)) {
                        return false;
                    }
                } else if (that.fakturaInformationBehandling != null) {
                    return false;
                }

                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat lhsFakturaInformationBehandlingResultat = this.getFakturaInformationBehandlingResultat();
                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat rhsFakturaInformationBehandlingResultat = that.getFakturaInformationBehandlingResultat();
                if (this.fakturaInformationBehandlingResultat != null) {
                    if (that.fakturaInformationBehandlingResultat == null) {
                        return false;
                    }

                    if (!lhsFakturaInformationBehandlingResultat.equals(rhsFakturaInformationBehandlingResultat)) {
                        return false;
                    }
                } else if (that.fakturaInformationBehandlingResultat != null) {
                    return false;
                }

                // Reached only when none of the four fields differed.
                return true;
            }
        } else {
            return false;
        }
    }

    // Builds the hash the way List.hashCode does: start at 1, multiply by 31 before each field,
    // and add the field's hash when it is non-null, so a null adds nothing. With every field null
    // the result is 31 to the fourth, 923521. The position of a field matters, so moving a value
    // to another field generally changes the hash.
    public int hashCode() {
        int currentHashValue = 1;
        // Multiplying before the add, even for a null field, keeps every field on its own power of
        // 31. With only the last field set to hash h the result is 923521 + h.
        currentHashValue *= 31;
        HovedOplysningerType theHovedOplysninger = this.getHovedOplysninger();
        if (this.hovedOplysninger != null) {
            currentHashValue += theHovedOplysninger.hashCode();
        }

        currentHashValue *= 31;
        UUID theFakturaInformationSvarUnikIdentifikation = this.getFakturaInformationSvarUnikIdentifikation();
        if (this.fakturaInformationSvarUnikIdentifikation != null) {
            currentHashValue += theFakturaInformationSvarUnikIdentifikation.hashCode();
        }

        currentHashValue *= 31;
        AfsendFakturaInformationSvarIType.FakturaInformationBehandling theFakturaInformationBehandling = this.getFakturaInformationBehandling();
        if (this.fakturaInformationBehandling != null) {
            currentHashValue += theFakturaInformationBehandling.hashCode();
        }

        currentHashValue *= 31;
        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat theFakturaInformationBehandlingResultat = this.getFakturaInformationBehandlingResultat();
        if (this.fakturaInformationBehandlingResultat != null) {
            currentHashValue += theFakturaInformationBehandlingResultat.hashCode();
        }

        // Int overflow wraps around silently, as Java int arithmetic does. Any int is a valid
        // hash, and equal trees still get equal values because every step is deterministic.
        return currentHashValue;
    }

    // Anonymous nested type (empty XmlType name), so the schema defines it inline inside its
    // element instead of as a named global type. It groups an identifier, the organisation block
    // and the correspondence wrapper, all three marked required, and its equals and hashCode
    // follow the same per-field null pattern as the outer class.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "fakturaInformationUnikIdentifikation",
        "behandlendeOrganisation",
        "korrespondenceListe"
    })
    public static class FakturaInformationBehandling implements Serializable{

        private static final long serialVersionUID = 1L;
        // Identifier carried as text in XML and converted to a UUID by UUIDAdapter.
        @XmlElement(name = "FakturaInformationUnikIdentifikation", required = true, type = String.class)
        @XmlJavaTypeAdapter(UUIDAdapter.class)
        protected UUID fakturaInformationUnikIdentifikation;
        // Organisation block with a reference identifier, optional email and phone strings, and an
        // optional contact person.
        @XmlElement(name = "BehandlendeOrganisation", required = true)
        protected AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation behandlendeOrganisation;
        // Wrapper element around the repeated Korrespondence entries. At this level a null wrapper
        // and a wrapper with no entries are different states: equals returns false when one side
        // is null and the other holds an empty KorrespondenceListe.
        @XmlElement(name = "KorrespondenceListe", required = true)
        protected AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe korrespondenceListe;

        // Plain accessors with no validation. Setting null here is allowed, and the field is then
        // simply omitted when marshalled.
        public UUID getFakturaInformationUnikIdentifikation() {
            return fakturaInformationUnikIdentifikation;
        }

        public void setFakturaInformationUnikIdentifikation(UUID value) {
            this.fakturaInformationUnikIdentifikation = value;
        }

        public AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation getBehandlendeOrganisation() {
            return behandlendeOrganisation;
        }

        public void setBehandlendeOrganisation(AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation value) {
            this.behandlendeOrganisation = value;
        }

        public AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe getKorrespondenceListe() {
            return korrespondenceListe;
        }

        public void setKorrespondenceListe(AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe value) {
            this.korrespondenceListe = value;
        }

        // Compares the three children in declaration order. A difference in any single
        // Korrespondence entry, however deep, makes the whole block unequal, because
        // KorrespondenceListe.equals compares the lists element by element.
        public boolean equals(Object object) {
            if (object != null && this.getClass() == object.getClass()) {
                if (this == object) {
                    return true;
                } else {
                    // The cast cannot fail, because the getClass check above already proved that
                    // the argument has exactly this class.
                    AfsendFakturaInformationSvarIType.FakturaInformationBehandling that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandling)object;
                    UUID lhsFakturaInformationUnikIdentifikation = this.getFakturaInformationUnikIdentifikation();
                    UUID rhsFakturaInformationUnikIdentifikation = that.getFakturaInformationUnikIdentifikation();
                    if (this.fakturaInformationUnikIdentifikation != null) {
                        if (that.fakturaInformationUnikIdentifikation == null) {
                            return false;
                        }

                        if (!lhsFakturaInformationUnikIdentifikation.equals(rhsFakturaInformationUnikIdentifikation)) {
                            return false;
                        }
                    } else if (that.fakturaInformationUnikIdentifikation != null) {
                        return false;
                    }

                    AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation lhsBehandlendeOrganisation = this.getBehandlendeOrganisation();
                    AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation rhsBehandlendeOrganisation = that.getBehandlendeOrganisation();
                    if (this.behandlendeOrganisation != null) {
                        if (that.behandlendeOrganisation == null) {
                            return false;
                        }

                        if (!lhsBehandlendeOrganisation.equals(rhsBehandlendeOrganisation)) {
                            return false;
                        }
                    } else if (that.behandlendeOrganisation != null) {
                        return false;
                    }

                    // Delegates to KorrespondenceListe.equals, which treats an empty and a null
                    // entry list alike, so a wrapper that was only read through its getter still
                    // equals one that was never touched.
                    AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe lhsKorrespondenceListe = this.getKorrespondenceListe();
                    AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe rhsKorrespondenceListe = that.getKorrespondenceListe();
                    if (this.korrespondenceListe != null) {
                        if (that.korrespondenceListe == null) {
                            return false;
                        }

                        if (!lhsKorrespondenceListe.equals(rhsKorrespondenceListe)) {
                            return false;
                        }
                    } else if (that.korrespondenceListe != null) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        }

        // Three fields, so with all of them null the result is 31 cubed, 29791. With only the
        // identifier set, with hash h, the result is (31 + h) * 31 * 31, which is 29791 + 961h.
        public int hashCode() {
            int currentHashValue = 1;
            currentHashValue *= 31;
            UUID theFakturaInformationUnikIdentifikation = this.getFakturaInformationUnikIdentifikation();
            if (this.fakturaInformationUnikIdentifikation != null) {
                currentHashValue += theFakturaInformationUnikIdentifikation.hashCode();
            }

            currentHashValue *= 31;
            AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation theBehandlendeOrganisation = this.getBehandlendeOrganisation();
            if (this.behandlendeOrganisation != null) {
                currentHashValue += theBehandlendeOrganisation.hashCode();
            }

            currentHashValue *= 31;
            AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe theKorrespondenceListe = this.getKorrespondenceListe();
            if (this.korrespondenceListe != null) {
                currentHashValue += theKorrespondenceListe.hashCode();
            }

            return currentHashValue;
        }

        // Organisation block with one UUID reference marked required and three optional children.
        // A valid instance may therefore have its email, phone and contact person all null, and
        // each null is handled by the null pattern in equals and hashCode.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "fakturaInformationBehandlingOrganisatoriskReference",
            "emailadresseVærdi",
            "telefonnummerVærdi",
            "kontaktPerson"
        })
        public static class BehandlendeOrganisation implements Serializable{

            private static final long serialVersionUID = 1L;
            // Reference identifier carried as text and converted by UUIDAdapter. It is the only
            // required element of this block.
            @XmlElement(name = "FakturaInformationBehandlingOrganisatoriskReference", required = true, type = String.class)
            @XmlJavaTypeAdapter(UUIDAdapter.class)
            protected UUID fakturaInformationBehandlingOrganisatoriskReference;
            // Optional free text with no format check here, so any string is stored and compared
            // exactly as given.
            @XmlElement(name = "EmailadresseVærdi")
            protected String emailadresseVærdi;
            // Optional phone text compared character for character, so two values that differ only
            // in spacing or punctuation count as different.
            @XmlElement(name = "TelefonnummerVærdi")
            protected String telefonnummerVærdi;
            // Optional nested contact person. When it is null the element is left out on output,
            // and equals requires the other side to be null too.
            @XmlElement(name = "KontaktPerson")
            protected AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation.KontaktPerson kontaktPerson;

            // Accessors with no side effects. Note that the KontaktPerson getter returns the live
            // nested object, so mutating it changes this organisation's equality and hash.
            public UUID getFakturaInformationBehandlingOrganisatoriskReference() {
                return fakturaInformationBehandlingOrganisatoriskReference;
            }

            public void setFakturaInformationBehandlingOrganisatoriskReference(UUID value) {
                this.fakturaInformationBehandlingOrganisatoriskReference = value;
            }

            public String getEmailadresseVærdi() {
                return emailadresseVærdi;
            }

            public void setEmailadresseVærdi(String value) {
                this.emailadresseVærdi = value;
            }

            public String getTelefonnummerVærdi() {
                return telefonnummerVærdi;
            }

            public void setTelefonnummerVærdi(String value) {
                this.telefonnummerVærdi = value;
            }

            public AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation.KontaktPerson getKontaktPerson() {
                return kontaktPerson;
            }

            public void setKontaktPerson(AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation.KontaktPerson value) {
                this.kontaktPerson = value;
            }

            // Four-field comparison in declaration order. Strings compare with String.equals,
            // which is case-sensitive, so values that differ only in letter case make two
            // organisations unequal.
            public boolean equals(Object object) {
                if (object != null && this.getClass() == object.getClass()) {
                    if (this == object) {
                        return true;
                    } else {
                        AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation)object;
                        UUID lhsFakturaInformationBehandlingOrganisatoriskReference = this.getFakturaInformationBehandlingOrganisatoriskReference();
                        UUID rhsFakturaInformationBehandlingOrganisatoriskReference = that.getFakturaInformationBehandlingOrganisatoriskReference();
                        if (this.fakturaInformationBehandlingOrganisatoriskReference != null) {
                            if (that.fakturaInformationBehandlingOrganisatoriskReference == null) {
                                return false;
                            }

                            if (!lhsFakturaInformationBehandlingOrganisatoriskReference.equals(rhsFakturaInformationBehandlingOrganisatoriskReference)) {
                                return false;
                            }
                        } else if (that.fakturaInformationBehandlingOrganisatoriskReference != null) {
                            return false;
                        }

                        String lhsEmailadresseVærdi = this.getEmailadresseVærdi();
                        String rhsEmailadresseVærdi = that.getEmailadresseVærdi();
                        // The email string on this block is compared independently of the contact
                        // person's own email field, so the two may hold different values without
                        // affecting each other.
                        if (this.emailadresseVærdi != null) {
                            if (that.emailadresseVærdi == null) {
                                return false;
                            }

                            if (!lhsEmailadresseVærdi.equals(rhsEmailadresseVærdi)) {
                                return false;
                            }
                        } else if (that.emailadresseVærdi != null) {
                            return false;
                        }

                        String lhsTelefonnummerVærdi = this.getTelefonnummerVærdi();
                        String rhsTelefonnummerVærdi = that.getTelefonnummerVærdi();
                        if (this.telefonnummerVærdi != null) {
                            if (that.telefonnummerVærdi == null) {
                                return false;
                            }

                            if (!lhsTelefonnummerVærdi.equals(rhsTelefonnummerVærdi)) {
                                return false;
                            }
                        } else if (that.telefonnummerVærdi != null) {
                            return false;
                        }

                        AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation.KontaktPerson lhsKontaktPerson = this.getKontaktPerson();
                        AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation.KontaktPerson rhsKontaktPerson = that.getKontaktPerson();
                        // Recurses into KontaktPerson.equals, which compares its four strings with
                        // the same null pattern.
                        if (this.kontaktPerson != null) {
                            if (that.kontaktPerson == null) {
                                return false;
                            }

                            if (!lhsKontaktPerson.equals(rhsKontaktPerson)) {
                                return false;
                            }
                        } else if (that.kontaktPerson != null) {
                            return false;
                        }

                        return true;
                    }
                } else {
                    return false;
                }
            }

            // Four fields, so with all of them null the result is 923521, the same number an
            // all-null outer object produces. Equal hashes across classes are allowed, and equals
            // still separates them by class.
            public int hashCode() {
                int currentHashValue = 1;
                currentHashValue *= 31;
                UUID theFakturaInformationBehandlingOrganisatoriskReference = this.getFakturaInformationBehandlingOrganisatoriskReference();
                if (this.fakturaInformationBehandlingOrganisatoriskReference != null) {
                    currentHashValue += theFakturaInformationBehandlingOrganisatoriskReference.hashCode();
                }

                currentHashValue *= 31;
                String theEmailadresseVærdi = this.getEmailadresseVærdi();
                if (this.emailadresseVærdi != null) {
                    currentHashValue += theEmailadresseVærdi.hashCode();
                }

                currentHashValue *= 31;
                String theTelefonnummerVærdi = this.getTelefonnummerVærdi();
                if (this.telefonnummerVærdi != null) {
                    currentHashValue += theTelefonnummerVærdi.hashCode();
                }

                currentHashValue *= 31;
                AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation.KontaktPerson theKontaktPerson = this.getKontaktPerson();
                if (this.kontaktPerson != null) {
                    currentHashValue += theKontaktPerson.hashCode();
                }

                return currentHashValue;
            }

            // Contact person with one required name and three optional strings. It sits inside
            // BehandlendeOrganisation and compares all four strings exactly, with null matching
            // only null.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "medarbejderNavn",
                "medarbejderInitialer",
                "emailadresseVærdi",
                "telefonnummerVærdi"
            })
            public static class KontaktPerson implements Serializable{

                private static final long serialVersionUID = 1L;
                // Required name string. Nothing here checks that it is present or non-empty; a
                // missing element leaves the field null, as Java initialises it.
                @XmlElement(name = "MedarbejderNavn", required = true)
                protected String medarbejderNavn;
                // Optional initials. When the element is absent the field stays at its Java
                // default of null, so for equals an absent element and a null set explicitly are
                // the same.
                @XmlElement(name = "MedarbejderInitialer")
                protected String medarbejderInitialer;
                // Optional email text for the person. It shares a name with the organisation-level
                // field but is a separate field in a separate class.
                @XmlElement(name = "EmailadresseVærdi")
                protected String emailadresseVærdi;
                // Optional phone text, compared exactly like the other strings.
                @XmlElement(name = "TelefonnummerVærdi")
                protected String telefonnummerVærdi;

                // Plain accessors. With field access the binding runtime never calls these
                // setters, so no value conversion or trimming happens anywhere on the way in.
                public String getMedarbejderNavn() {
                    return medarbejderNavn;
                }

                public void setMedarbejderNavn(String value) {
                    this.medarbejderNavn = value;
                }

                public String getMedarbejderInitialer() {
                    return medarbejderInitialer;
                }

                public void setMedarbejderInitialer(String value) {
                    this.medarbejderInitialer = value;
                }

                public String getEmailadresseVærdi() {
                    return emailadresseVærdi;
                }

                public void setEmailadresseVærdi(String value) {
                    this.emailadresseVærdi = value;
                }

                public String getTelefonnummerVærdi() {
                    return telefonnummerVærdi;
                }

                public void setTelefonnummerVærdi(String value) {
                    this.telefonnummerVærdi = value;
                }

                // Exact comparison of the four strings in declaration order. The first difference
                // returns false without looking at the rest.
                public boolean equals(Object object) {
                    if (object != null && this.getClass() == object.getClass()) {
                        if (this == object) {
                            return true;
                        } else {
                            AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation.KontaktPerson that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandling.BehandlendeOrganisation.KontaktPerson)object;
                            String lhsMedarbejderNavn = this.getMedarbejderNavn();
                            String rhsMedarbejderNavn = that.getMedarbejderNavn();
                            if (this.medarbejderNavn != null) {
                                if (that.medarbejderNavn == null) {
                                    return false;
                                }

                                if (!lhsMedarbejderNavn.equals(rhsMedarbejderNavn)) {
                                    return false;
                                }
                            } else if (that.medarbejderNavn != null) {
                                return false;
                            }

                            String lhsMedarbejderInitialer = this.getMedarbejderInitialer();
                            String rhsMedarbejderInitialer = that.getMedarbejderInitialer();
                            if (this.medarbejderInitialer != null) {
                                if (that.medarbejderInitialer == null) {
                                    return false;
                                }

                                if (!lhsMedarbejderInitialer.equals(rhsMedarbejderInitialer)) {
                                    return false;
                                }
                            } else if (that.medarbejderInitialer != null) {
                                return false;
                            }

                            String lhsEmailadresseVærdi = this.getEmailadresseVærdi();
                            String rhsEmailadresseVærdi = that.getEmailadresseVærdi();
                            if (this.emailadresseVærdi != null) {
                                if (that.emailadresseVærdi == null) {
                                    return false;
                                }

                                if (!lhsEmailadresseVærdi.equals(rhsEmailadresseVærdi)) {
                                    return false;
                                }
                            } else if (that.emailadresseVærdi != null) {
                                return false;
                            }

                            String lhsTelefonnummerVærdi = this.getTelefonnummerVærdi();
                            String rhsTelefonnummerVærdi = that.getTelefonnummerVærdi();
                            if (this.telefonnummerVærdi != null) {
                                if (that.telefonnummerVærdi == null) {
                                    return false;
                                }

                                if (!lhsTelefonnummerVærdi.equals(rhsTelefonnummerVærdi)) {
                                    return false;
                                }
                            } else if (that.telefonnummerVærdi != null) {
                                return false;
                            }

                            return true;
                        }
                    } else {
                        return false;
                    }
                }

                // Worked example: with only the name set to "A" (String hash 65) the steps are 31,
                // then 96, then 2976, then 92256, then 2859936. With all four null the result is
                // 923521.
                public int hashCode() {
                    int currentHashValue = 1;
                    currentHashValue *= 31;
                    String theMedarbejderNavn = this.getMedarbejderNavn();
                    if (this.medarbejderNavn != null) {
                        currentHashValue += theMedarbejderNavn.hashCode();
                    }

                    currentHashValue *= 31;
                    String theMedarbejderInitialer = this.getMedarbejderInitialer();
                    if (this.medarbejderInitialer != null) {
                        currentHashValue += theMedarbejderInitialer.hashCode();
                    }

                    currentHashValue *= 31;
                    String theEmailadresseVærdi = this.getEmailadresseVærdi();
                    if (this.emailadresseVærdi != null) {
                        currentHashValue += theEmailadresseVærdi.hashCode();
                    }

                    currentHashValue *= 31;
                    String theTelefonnummerVærdi = this.getTelefonnummerVærdi();
                    if (this.telefonnummerVærdi != null) {
                        currentHashValue += theTelefonnummerVærdi.hashCode();
                    }

                    return currentHashValue;
                }
            }
        }

        // Wrapper whose only content is the repeated Korrespondence element. It has no setter for
        // its list, so entries are added through the list that getKorrespondence returns.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "korrespondence"
        })
        public static class KorrespondenceListe implements Serializable{

            private static final long serialVersionUID = 1L;
            // Starts null and stays null until getKorrespondence is called or the binding runtime
            // fills it while reading XML. Each list element becomes one Korrespondence element, in
            // list order.
            @XmlElement(name = "Korrespondence")
            protected List<KorrespondenceListe.Korrespondence> korrespondence;

            // Returns the live list, creating and storing an empty ArrayList on the first call.
            // Callers add, remove or clear through it and the changes stay in this object. Calling
            // it just to read turns a null field into an empty list, and equals and hashCode below
            // treat both the same, so such a read leaves equality unchanged.
            public List<Korrespondence> getKorrespondence() {
                // Lazy creation: a second call returns the same list object, so references held by
                // callers stay valid.
                if (korrespondence == null) {
                    korrespondence = new ArrayList<>();
                }
                return korrespondence;
            }

            // Treats a null list and an empty list as the same, then compares non-empty lists with
            // List.equals, which is order-sensitive. Entries [a, b] and [b, a] are therefore
            // unequal even though they hold the same elements.
            public boolean equals(Object object) {
                if (object != null && this.getClass() == object.getClass()) {
                    if (this == object) {
                        return true;
                    } else {
                        KorrespondenceListe that = (KorrespondenceListe)object;
                        // The getter is called only when the field is already non-empty, so
                        // computing these locals never creates a list as a side effect. Otherwise
                        // the local is null and the branch below never uses it.
                        List<Korrespondence> lhsKorrespondence = korrespondence != null && !korrespondence.isEmpty() ? this.getKorrespondence() : null;
                        List<Korrespondence> rhsKorrespondence = that.korrespondence != null && !that.korrespondence.isEmpty() ? that.getKorrespondence() : null;
                        // Four cases: both non-empty compares the lists; this non-empty and that
                        // empty or null fails; this empty or null and that non-empty fails; both
                        // empty or null passes.
                        if (this.korrespondence != null && !this.korrespondence.isEmpty()) {
                            if (that.korrespondence != null && !that.korrespondence.isEmpty()) {
                                // List.equals checks the sizes and then calls
                                // Korrespondence.equals on each pair of positions, so duplicates
                                // count. [a, a] does not equal [a].
                                if (!lhsKorrespondence.equals(rhsKorrespondence)) {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else if (that.korrespondence != null && !that.korrespondence.isEmpty()) {
                            return false;
                        }

                        return true;
                    }
                } else {
                    return false;
                }
            }

            // Mirrors equals: null and empty both leave the hash at 31, so the two cases hash
            // alike, as they must when equals treats them as equal.
            public int hashCode() {
                int currentHashValue = 1;
                currentHashValue *= 31;
                // As in equals, the getter only runs on a non-empty field, so hashing never
                // allocates a list.
                List<Korrespondence> theKorrespondence = korrespondence != null && !korrespondence.isEmpty() ? this.getKorrespondence() : null;
                if (this.korrespondence != null && !this.korrespondence.isEmpty()) {
                    // List.hashCode starts at 1 and multiplies by 31 before adding each element. A
                    // single element with hash e gives a list hash of 31 + e and a wrapper hash of
                    // 62 + e.
                    currentHashValue += theKorrespondence.hashCode();
                }

                return currentHashValue;
            }

            // One correspondence entry: identifier, date, required description, an optional
            // MyndighedAktuf8r party and a required Leveranduf8rAktuf8r party. The date has no
            // time part and passes through LocalDateNoTimeZoneConverter.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", 
                propOrder = {
                    "korrespondanceUnikIdentifikation",
                    "korrespondanceDato", 
                    "korrespondanceBeskrivelse", 
                    "myndighedAktør", 
                    "leverandørAktør"
                })
            public static class Korrespondence implements Serializable{

                private static final long serialVersionUID = 1L;
                // Entry identifier carried as text and converted by UUIDAdapter. Nothing here
                // checks that identifiers are unique across the list, and duplicates are kept.
                @XmlElement(name = "KorrespondanceUnikIdentifikation", required = true, type = String.class)
                @XmlJavaTypeAdapter(UUIDAdapter.class)
                protected UUID korrespondanceUnikIdentifikation;
                // Written as text. The adapter converts between that text and a LocalDate, and the
                // schema type is date. equals compares LocalDate values, so two entries whose date
                // texts the adapter parses to the same day match.
                @XmlElement(name = "KorrespondanceDato", required = true, type = String.class)
                @XmlJavaTypeAdapter(LocalDateNoTimeZoneConverter.class)
                @XmlSchemaType(name = "date")
                protected LocalDate korrespondanceDato;
                // Required free-text description, compared exactly.
                @XmlElement(name = "KorrespondanceBeskrivelse", required = true)
                protected String korrespondanceBeskrivelse;
                // Optional party block. When it is null the element is omitted, and equals
                // requires the other entry's party to be null too.
                @XmlElement(name = "MyndighedAktør")
                protected AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.MyndighedAktuf8r myndighedAktør;
                // Required party block. A null here is stored and compared like any other value;
                // nothing rejects it.
                @XmlElement(name = "LeverandørAktør", required = true)
                protected AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.Leveranduf8rAktuf8r leverandørAktør;

                // Accessors return the stored objects directly. LocalDate and UUID are immutable,
                // but the two party objects are mutable and shared with the caller.
                public UUID getKorrespondanceUnikIdentifikation() {
                    return korrespondanceUnikIdentifikation;
                }

                public void setKorrespondanceUnikIdentifikation(UUID value) {
                    this.korrespondanceUnikIdentifikation = value;
                }

                public LocalDate getKorrespondanceDato() {
                    return korrespondanceDato;
                }

                public void setKorrespondanceDato(LocalDate value) {
                    this.korrespondanceDato = value;
                }

                public String getKorrespondanceBeskrivelse() {
                    return korrespondanceBeskrivelse;
                }

                public void setKorrespondanceBeskrivelse(String value) {
                    this.korrespondanceBeskrivelse = value;
                }

                public AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.MyndighedAktuf8r getMyndighedAktør() {
                    return myndighedAktør;
                }

                public void setMyndighedAktør(AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.MyndighedAktuf8r value) {
                    this.myndighedAktør = value;
                }

                public AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.Leveranduf8rAktuf8r getLeverandørAktør() {
                    return leverandørAktør;
                }

                public void setLeverandørAktør(AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.Leveranduf8rAktuf8r value) {
                    this.leverandørAktør = value;
                }

                // Five-field comparison. The order of checks only affects which difference is
                // found first, never the outcome.
                public boolean equals(Object object) {
                    if (object != null && this.getClass() == object.getClass()) {
                        if (this == object) {
                            return true;
                        } else {
                            AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence)object;
                            UUID lhsKorrespondanceUnikIdentifikation = this.getKorrespondanceUnikIdentifikation();
                            UUID rhsKorrespondanceUnikIdentifikation = that.getKorrespondanceUnikIdentifikation();
                            if (this.korrespondanceUnikIdentifikation != null) {
                                if (that.korrespondanceUnikIdentifikation == null) {
                                    return false;
                                }

                                if (!lhsKorrespondanceUnikIdentifikation.equals(rhsKorrespondanceUnikIdentifikation)) {
                                    return false;
                                }
                            } else if (that.korrespondanceUnikIdentifikation != null) {
                                return false;
                            }

                            LocalDate lhsKorrespondanceDato = this.getKorrespondanceDato();
                            LocalDate rhsKorrespondanceDato = that.getKorrespondanceDato();
                            // LocalDate.equals compares year, month and day, so any difference of
                            // one day makes the entries unequal.
                            if (this.korrespondanceDato != null) {
                                if (that.korrespondanceDato == null) {
                                    return false;
                                }

                                if (!lhsKorrespondanceDato.equals(rhsKorrespondanceDato)) {
                                    return false;
                                }
                            } else if (that.korrespondanceDato != null) {
                                return false;
                            }

                            String lhsKorrespondanceBeskrivelse = this.getKorrespondanceBeskrivelse();
                            String rhsKorrespondanceBeskrivelse = that.getKorrespondanceBeskrivelse();
                            if (this.korrespondanceBeskrivelse != null) {
                                if (that.korrespondanceBeskrivelse == null) {
                                    return false;
                                }

                                if (!lhsKorrespondanceBeskrivelse.equals(rhsKorrespondanceBeskrivelse)) {
                                    return false;
                                }
                            } else if (that.korrespondanceBeskrivelse != null) {
                                return false;
                            }

                            // Recurses into MyndighedAktuf8r.equals, which also insists on an
                            // exact class match.
                            AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.MyndighedAktuf8r lhsMyndighedAktør = this.getMyndighedAktør();
                            AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.MyndighedAktuf8r rhsMyndighedAktør = that.getMyndighedAktør();
                            if (this.myndighedAktør != null) {
                                if (that.myndighedAktør == null) {
                                    return false;
                                }

                                if (!lhsMyndighedAktør.equals(rhsMyndighedAktør)) {
                                    return false;
                                }
                            } else if (that.myndighedAktør != null) {
                                return false;
                            }

                            AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.Leveranduf8rAktuf8r lhsLeverandørAktør = this.getLeverandørAktør();
                            AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.Leveranduf8rAktuf8r rhsLeverandørAktør = that.getLeverandørAktør();
                            if (this.leverandørAktør != null) {
                                if (that.leverandørAktør == null) {
                                    return false;
                                }

                                if (!lhsLeverandørAktør.equals(rhsLeverandørAktør)) {
                                    return false;
                                }
                            } else if (that.leverandørAktør != null) {
                                return false;
                            }

                            return true;
                        }
                    } else {
                        return false;
                    }
                }

                // Five fields, so an all-null entry hashes to 31 to the fifth, 28629151. Setting
                // only the description to "A" gives 31, 31, 961, 29791 + 65 = 29856, then 925536,
                // then 28691616.
                public int hashCode() {
                    int currentHashValue = 1;
                    currentHashValue *= 31;
                    UUID theKorrespondanceUnikIdentifikation = this.getKorrespondanceUnikIdentifikation();
                    if (this.korrespondanceUnikIdentifikation != null) {
                        currentHashValue += theKorrespondanceUnikIdentifikation.hashCode();
                    }

                    currentHashValue *= 31;
                    LocalDate theKorrespondanceDato = this.getKorrespondanceDato();
                    if (this.korrespondanceDato != null) {
                        currentHashValue += theKorrespondanceDato.hashCode();
                    }

                    currentHashValue *= 31;
                    String theKorrespondanceBeskrivelse = this.getKorrespondanceBeskrivelse();
                    if (this.korrespondanceBeskrivelse != null) {
                        currentHashValue += theKorrespondanceBeskrivelse.hashCode();
                    }

                    currentHashValue *= 31;
                    AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.MyndighedAktuf8r theMyndighedAktør = this.getMyndighedAktør();
                    if (this.myndighedAktør != null) {
                        currentHashValue += theMyndighedAktør.hashCode();
                    }

                    currentHashValue *= 31;
                    AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.Leveranduf8rAktuf8r theLeverandørAktør = this.getLeverandørAktør();
                    if (this.leverandørAktør != null) {
                        currentHashValue += theLeverandørAktør.hashCode();
                    }

                    return currentHashValue;
                }

                // Party block with two required strings (a name and an employee name) and two
                // optional contact strings. It is compared and hashed like KontaktPerson, but its
                // first field differs.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(
                    name = "",
                    propOrder = {
                        "leverandørAktørNavn",
                        "medarbejderNavn",
                        "emailadresseVærdi",
                        "telefonnummerVærdi"
                    })
                public static class Leveranduf8rAktuf8r implements Serializable{

                    private static final long serialVersionUID = 1L;
                    // Required name string. A null is kept as is and omitted on output.
                    @XmlElement(name = "LeverandørAktørNavn", required = true)
                    protected String leverandørAktørNavn;
                    // Required employee name string, the second term of the hash.
                    @XmlElement(name = "MedarbejderNavn", required = true)
                    protected String medarbejderNavn;
                    // Optional email text, compared exactly.
                    @XmlElement(name = "EmailadresseVærdi")
                    protected String emailadresseVærdi;
                    @XmlElement(name = "TelefonnummerVærdi")
                    protected String telefonnummerVærdi;

                    // Plain accessors with no trimming or case handling, so equals sees the stored
                    // strings exactly.
                    public String getLeverandørAktørNavn() {
                        return leverandørAktørNavn;
                    }

                    public void setLeverandørAktørNavn(String value) {
                        this.leverandørAktørNavn = value;
                    }

                    public String getMedarbejderNavn() {
                        return medarbejderNavn;
                    }

                    public void setMedarbejderNavn(String value) {
                        this.medarbejderNavn = value;
                    }

                    public String getEmailadresseVærdi() {
                        return emailadresseVærdi;
                    }

                    public void setEmailadresseVærdi(String value) {
                        this.emailadresseVærdi = value;
                    }

                    public String getTelefonnummerVærdi() {
                        return telefonnummerVærdi;
                    }

                    public void setTelefonnummerVærdi(String value) {
                        this.telefonnummerVærdi = value;
                    }

                    // Compares the four strings in declaration order, first difference wins. An
                    // instance never equals a KontaktPerson, even one with the same four strings,
                    // because the classes differ.
                    public boolean equals(Object object) {
                        if (object != null && this.getClass() == object.getClass()) {
                            if (this == object) {
                                return true;
                            } else {
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.Leveranduf8rAktuf8r that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.Leveranduf8rAktuf8r)object;
                                String lhsLeverandørAktørNavn = this.getLeverandørAktørNavn();
                                String rhsLeverandørAktørNavn = that.getLeverandørAktørNavn();
                                if (this.leverandørAktørNavn != null) {
                                    if (that.leverandørAktørNavn == null) {
                                        return false;
                                    }

                                    if (!lhsLeverandørAktørNavn.equals(rhsLeverandørAktørNavn)) {
                                        return false;
                                    }
                                } else if (that.leverandørAktørNavn != null) {
                                    return false;
                                }

                                String lhsMedarbejderNavn = this.getMedarbejderNavn();
                                String rhsMedarbejderNavn = that.getMedarbejderNavn();
                                if (this.medarbejderNavn != null) {
                                    if (that.medarbejderNavn == null) {
                                        return false;
                                    }

                                    if (!lhsMedarbejderNavn.equals(rhsMedarbejderNavn)) {
                                        return false;
                                    }
                                } else if (that.medarbejderNavn != null) {
                                    return false;
                                }

                                String lhsEmailadresseVærdi = this.getEmailadresseVærdi();
                                String rhsEmailadresseVærdi = that.getEmailadresseVærdi();
                                if (this.emailadresseVærdi != null) {
                                    if (that.emailadresseVærdi == null) {
                                        return false;
                                    }

                                    if (!lhsEmailadresseVærdi.equals(rhsEmailadresseVærdi)) {
                                        return false;
                                    }
                                } else if (that.emailadresseVærdi != null) {
                                    return false;
                                }

                                String lhsTelefonnummerVærdi = this.getTelefonnummerVærdi();
                                String rhsTelefonnummerVærdi = that.getTelefonnummerVærdi();
                                if (this.telefonnummerVærdi != null) {
                                    if (that.telefonnummerVærdi == null) {
                                        return false;
                                    }

                                    if (!lhsTelefonnummerVærdi.equals(rhsTelefonnummerVærdi)) {
                                        return false;
                                    }
                                } else if (that.telefonnummerVærdi != null) {
                                    return false;
                                }

                                return true;
                            }
                        } else {
                            return false;
                        }
                    }

                    // Worked example: with only the first field set to "A" the hash is 2859936,
                    // the same as a KontaktPerson with only its name set to "A". The collision is
                    // allowed, because equals still returns false across the two classes.
                    public int hashCode() {
                        int currentHashValue = 1;
                        currentHashValue *= 31;
                        String theLeverandørAktørNavn = this.getLeverandørAktørNavn();
                        if (this.leverandørAktørNavn != null) {
                            currentHashValue += theLeverandørAktørNavn.hashCode();
                        }

                        currentHashValue *= 31;
                        String theMedarbejderNavn = this.getMedarbejderNavn();
                        if (this.medarbejderNavn != null) {
                            currentHashValue += theMedarbejderNavn.hashCode();
                        }

                        currentHashValue *= 31;
                        String theEmailadresseVærdi = this.getEmailadresseVærdi();
                        if (this.emailadresseVærdi != null) {
                            currentHashValue += theEmailadresseVærdi.hashCode();
                        }

                        currentHashValue *= 31;
                        String theTelefonnummerVærdi = this.getTelefonnummerVærdi();
                        if (this.telefonnummerVærdi != null) {
                            currentHashValue += theTelefonnummerVærdi.hashCode();
                        }

                        return currentHashValue;
                    }
                }

                // Party block with one required name and two optional strings. It appears only as
                // the optional first party of a Korrespondence entry.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(
                    name = "",
                    propOrder = {
                        "myndighedAktørNavn",
                        "medarbejderNavn",
                        "medarbejderInitialer"
                    })
                public static class MyndighedAktuf8r implements Serializable{

                    private static final long serialVersionUID = 1L;
                    // Required name string and the first term of the hash.
                    @XmlElement(name = "MyndighedAktørNavn", required = true)
                    protected String myndighedAktørNavn;
                    // Optional employee name. A null contributes nothing to the hash, but its
                    // position still gets its multiplication by 31.
                    @XmlElement(name = "MedarbejderNavn")
                    protected String medarbejderNavn;
                    // Optional initials string.
                    @XmlElement(name = "MedarbejderInitialer")
                    protected String medarbejderInitialer;

                    // Plain accessors. Changing a field on an instance that is already stored in a
                    // hash-based collection changes its hash and can make it unreachable there.
                    public String getMyndighedAktørNavn() {
                        return myndighedAktørNavn;
                    }

                    public void setMyndighedAktørNavn(String value) {
                        this.myndighedAktørNavn = value;
                    }

                    public String getMedarbejderNavn() {
                        return medarbejderNavn;
                    }

                    public void setMedarbejderNavn(String value) {
                        this.medarbejderNavn = value;
                    }

                    public String getMedarbejderInitialer() {
                        return medarbejderInitialer;
                    }

                    public void setMedarbejderInitialer(String value) {
                        this.medarbejderInitialer = value;
                    }

                    // Three-string comparison using the shared null pattern.
                    public boolean equals(Object object) {
                        if (object != null && this.getClass() == object.getClass()) {
                            if (this == object) {
                                return true;
                            } else {
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.MyndighedAktuf8r that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandling.KorrespondenceListe.Korrespondence.MyndighedAktuf8r)object;
                                String lhsMyndighedAktørNavn = this.getMyndighedAktørNavn();
                                String rhsMyndighedAktørNavn = that.getMyndighedAktørNavn();
                                if (this.myndighedAktørNavn != null) {
                                    if (that.myndighedAktørNavn == null) {
                                        return false;
                                    }

                                    if (!lhsMyndighedAktørNavn.equals(rhsMyndighedAktørNavn)) {
                                        return false;
                                    }
                                } else if (that.myndighedAktørNavn != null) {
                                    return false;
                                }

                                String lhsMedarbejderNavn = this.getMedarbejderNavn();
                                String rhsMedarbejderNavn = that.getMedarbejderNavn();
                                if (this.medarbejderNavn != null) {
                                    if (that.medarbejderNavn == null) {
                                        return false;
                                    }

                                    if (!lhsMedarbejderNavn.equals(rhsMedarbejderNavn)) {
                                        return false;
                                    }
                                } else if (that.medarbejderNavn != null) {
                                    return false;
                                }

                                String lhsMedarbejderInitialer = this.getMedarbejderInitialer();
                                String rhsMedarbejderInitialer = that.getMedarbejderInitialer();
                                if (this.medarbejderInitialer != null) {
                                    if (that.medarbejderInitialer == null) {
                                        return false;
                                    }

                                    if (!lhsMedarbejderInitialer.equals(rhsMedarbejderInitialer)) {
                                        return false;
                                    }
                                } else if (that.medarbejderInitialer != null) {
                                    return false;
                                }

                                return true;
                            }
                        } else {
                            return false;
                        }
                    }

                    // Three fields, so all null gives 29791. With only the name set to "A": 31 +
                    // 65 = 96, then 2976, then 92256.
                    public int hashCode() {
                        int currentHashValue = 1;
                        currentHashValue *= 31;
                        String theMyndighedAktørNavn = this.getMyndighedAktørNavn();
                        if (this.myndighedAktørNavn != null) {
                            currentHashValue += theMyndighedAktørNavn.hashCode();
                        }

                        currentHashValue *= 31;
                        String theMedarbejderNavn = this.getMedarbejderNavn();
                        if (this.medarbejderNavn != null) {
                            currentHashValue += theMedarbejderNavn.hashCode();
                        }

                        currentHashValue *= 31;
                        String theMedarbejderInitialer = this.getMedarbejderInitialer();
                        if (this.medarbejderInitialer != null) {
                            currentHashValue += theMedarbejderInitialer.hashCode();
                        }

                        return currentHashValue;
                    }
                }
            }
        }
    }

    // Result block with an optional comment and the required GodkendAfvisValg holder. It is
    // compared by both fields.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(
        name = "",
        propOrder = {
            "fakturaInformationBehandlingKommentar",
            "godkendAfvisValg"
        })
    public static class FakturaInformationBehandlingResultat implements Serializable{

        private static final long serialVersionUID = 1L;
        // Optional comment text. When it is null the element is omitted.
        @XmlElement(name = "FakturaInformationBehandlingKommentar")
        protected String fakturaInformationBehandlingKommentar;
        // Required holder for the Godkend and Afvis branches; see GodkendAfvisValg for how the two
        // interact.
        @XmlElement(name = "GodkendAfvisValg", required = true)
        protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg godkendAfvisValg;

        // Plain accessors; the holder returned by getGodkendAfvisValg is the live object.
        public String getFakturaInformationBehandlingKommentar() {
            return fakturaInformationBehandlingKommentar;
        }

        public void setFakturaInformationBehandlingKommentar(String value) {
            this.fakturaInformationBehandlingKommentar = value;
        }

        public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg getGodkendAfvisValg() {
            return godkendAfvisValg;
        }

        public void setGodkendAfvisValg(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg value) {
            this.godkendAfvisValg = value;
        }

        // Compares the comment exactly, then recurses into GodkendAfvisValg.equals.
        public boolean equals(Object object) {
            if (object != null && this.getClass() == object.getClass()) {
                if (this == object) {
                    return true;
                } else {
                    AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat)object;
                    String lhsFakturaInformationBehandlingKommentar = this.getFakturaInformationBehandlingKommentar();
                    String rhsFakturaInformationBehandlingKommentar = that.getFakturaInformationBehandlingKommentar();
                    if (this.fakturaInformationBehandlingKommentar != null) {
                        if (that.fakturaInformationBehandlingKommentar == null) {
                            return false;
                        }

                        if (!lhsFakturaInformationBehandlingKommentar.equals(rhsFakturaInformationBehandlingKommentar)) {
                            return false;
                        }
                    } else if (that.fakturaInformationBehandlingKommentar != null) {
                        return false;
                    }

                    AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg lhsGodkendAfvisValg = this.getGodkendAfvisValg();
                    AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg rhsGodkendAfvisValg = that.getGodkendAfvisValg();
                    if (this.godkendAfvisValg != null) {
                        if (that.godkendAfvisValg == null) {
                            return false;
                        }

                        if (!lhsGodkendAfvisValg.equals(rhsGodkendAfvisValg)) {
                            return false;
                        }
                    } else if (that.godkendAfvisValg != null) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        }

        // Two fields. With the comment "A" and a null holder: 31 + 65 = 96, then times 31 gives
        // 2976. All null gives 961.
        public int hashCode() {
            int currentHashValue = 1;
            currentHashValue *= 31;
            String theFakturaInformationBehandlingKommentar = this.getFakturaInformationBehandlingKommentar();
            if (this.fakturaInformationBehandlingKommentar != null) {
                currentHashValue += theFakturaInformationBehandlingKommentar.hashCode();
            }

            currentHashValue *= 31;
            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg theGodkendAfvisValg = this.getGodkendAfvisValg();
            if (this.godkendAfvisValg != null) {
                currentHashValue += theGodkendAfvisValg.hashCode();
            }

            return currentHashValue;
        }

        // Holder with two optional branches, Godkend and Afvis. The setters do not clear each
        // other, so the object can hold both, one or neither. equals and hashCode treat the two
        // fields independently, and the output contains whichever are non-null, in propOrder.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(
            name = "",
            propOrder = {
                "godkend",
                "afvis"
            })
        public static class GodkendAfvisValg implements Serializable{

            private static final long serialVersionUID = 1L;
            // Godkend branch; omitted on output when null.
            @XmlElement(name = "Godkend")
            protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend godkend;
            // Afvis branch; omitted on output when null.
            @XmlElement(name = "Afvis")
            protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Afvis afvis;

            // Setting one branch leaves the other untouched. A caller switching from one to the
            // other has to set the old one to null itself for the output to carry only one.
            public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend getGodkend() {
                return godkend;
            }

            public void setGodkend(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend value) {
                this.godkend = value;
            }

            public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Afvis getAfvis() {
                return afvis;
            }

            public void setAfvis(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Afvis value) {
                this.afvis = value;
            }

            // Both branches are compared with the null pattern, so a holder with only Godkend
            // never equals one with only Afvis, even when the branch contents look alike.
            public boolean equals(Object object) {
                if (object != null && this.getClass() == object.getClass()) {
                    if (this == object) {
                        return true;
                    } else {
                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg)object;
                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend lhsGodkend = this.getGodkend();
                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend rhsGodkend = that.getGodkend();
                        if (this.godkend != null) {
                            if (that.godkend == null) {
                                return false;
                            }

                            if (!lhsGodkend.equals(rhsGodkend)) {
                                return false;
                            }
                        } else if (that.godkend != null) {
                            return false;
                        }

                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Afvis lhsAfvis = this.getAfvis();
                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Afvis rhsAfvis = that.getAfvis();
                        if (this.afvis != null) {
                            if (that.afvis == null) {
                                return false;
                            }

                            if (!lhsAfvis.equals(rhsAfvis)) {
                                return false;
                            }
                        } else if (that.afvis != null) {
                            return false;
                        }

                        return true;
                    }
                } else {
                    return false;
                }
            }

            // Both null gives 961. With only the Afvis branch set, with hash a, the result is 961
            // + a; with only Godkend, hash g, it is 961 + 31g. The branch's position therefore
            // changes the weight of its hash.
            public int hashCode() {
                int currentHashValue = 1;
                currentHashValue *= 31;
                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend theGodkend = this.getGodkend();
                if (this.godkend != null) {
                    currentHashValue += theGodkend.hashCode();
                }

                currentHashValue *= 31;
                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Afvis theAfvis = this.getAfvis();
                if (this.afvis != null) {
                    currentHashValue += theAfvis.hashCode();
                }

                return currentHashValue;
            }

            // Afvis branch: a single required AfvisningStrukturType. Its contents are compared
            // through that type's own equals.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(
                name = "",
                propOrder = {
                    "afvisningStruktur"
                })
            public static class Afvis implements Serializable{

                private static final long serialVersionUID = 1L;
                // Required structure. A null here still lets an empty Afvis element be written,
                // because the Afvis object itself is non-null.
                @XmlElement(name = "AfvisningStruktur", required = true)
                protected AfvisningStrukturType afvisningStruktur;

                // Plain accessors over the one field.
                public AfvisningStrukturType getAfvisningStruktur() {
                    return afvisningStruktur;
                }

                public void setAfvisningStruktur(AfvisningStrukturType value) {
                    this.afvisningStruktur = value;
                }

                // Single-field comparison: equal when both structures are null or when
                // AfvisningStrukturType.equals says so.
                public boolean equals(Object object) {
                    if (object != null && this.getClass() == object.getClass()) {
                        if (this == object) {
                            return true;
                        } else {
                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Afvis that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Afvis)object;
                            AfvisningStrukturType lhsAfvisningStruktur = this.getAfvisningStruktur();
                            AfvisningStrukturType rhsAfvisningStruktur = that.getAfvisningStruktur();
                            if (this.afvisningStruktur != null) {
                                if (that.afvisningStruktur == null) {
                                    return false;
                                }

                                if (!lhsAfvisningStruktur.equals(rhsAfvisningStruktur)) {
                                    return false;
                                }
                            } else if (that.afvisningStruktur != null) {
                                return false;
                            }

                            return true;
                        }
                    } else {
                        return false;
                    }
                }

                // One field: a null structure gives 31, otherwise 31 plus the structure's hash.
                public int hashCode() {
                    int currentHashValue = 1;
                    currentHashValue *= 31;
                    AfvisningStrukturType theAfvisningStruktur = this.getAfvisningStruktur();
                    if (this.afvisningStruktur != null) {
                        currentHashValue += theAfvisningStruktur.hashCode();
                    }

                    return currentHashValue;
                }
            }

            // Godkend branch: a required AcceptStrukturType plus optional posting information.
            // Equality covers both, so two approvals with the same AcceptStruktur differ if only
            // one carries posting lines.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(
                name = "",
                propOrder = {
                    "acceptStruktur",
                    "finansposteringsoplysninger"
                })
            public static class Godkend implements Serializable{

                private static final long serialVersionUID = 1L;
                // Required structure whose equality comes from AcceptStrukturType.
                @XmlElement(name = "AcceptStruktur", required = true)
                protected AcceptStrukturType acceptStruktur;
                // Optional posting block. When it is null the element is omitted and equals
                // requires null on the other side.
                @XmlElement(name = "Finansposteringsoplysninger")
                protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger finansposteringsoplysninger;

                // Plain accessors. The posting block returned is live, so edits through it change
                // this branch's hash.
                public AcceptStrukturType getAcceptStruktur() {
                    return acceptStruktur;
                }

                public void setAcceptStruktur(AcceptStrukturType value) {
                    this.acceptStruktur = value;
                }

                public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger getFinansposteringsoplysninger() {
                    return finansposteringsoplysninger;
                }

                public void setFinansposteringsoplysninger(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger value) {
                    this.finansposteringsoplysninger = value;
                }

                // Two-field comparison: the structure first, then the posting block.
                public boolean equals(Object object) {
                    if (object != null && this.getClass() == object.getClass()) {
                        if (this == object) {
                            return true;
                        } else {
                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend)object;
                            AcceptStrukturType lhsAcceptStruktur = this.getAcceptStruktur();
                            AcceptStrukturType rhsAcceptStruktur = that.getAcceptStruktur();
                            if (this.acceptStruktur != null) {
                                if (that.acceptStruktur == null) {
                                    return false;
                                }

                                if (!lhsAcceptStruktur.equals(rhsAcceptStruktur)) {
                                    return false;
                                }
                            } else if (that.acceptStruktur != null) {
                                return false;
                            }

                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger lhsFinansposteringsoplysninger = this.getFinansposteringsoplysninger();
                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger rhsFinansposteringsoplysninger = that.getFinansposteringsoplysninger();
                            if (this.finansposteringsoplysninger != null) {
                                if (that.finansposteringsoplysninger == null) {
                                    return false;
                                }

                                if (!lhsFinansposteringsoplysninger.equals(rhsFinansposteringsoplysninger)) {
                                    return false;
                                }
                            } else if (that.finansposteringsoplysninger != null) {
                                return false;
                            }

                            return true;
                        }
                    } else {
                        return false;
                    }
                }

                // All null gives 961. With only the posting block set, with hash p, the result is
                // 961 + p.
                public int hashCode() {
                    int currentHashValue = 1;
                    currentHashValue *= 31;
                    AcceptStrukturType theAcceptStruktur = this.getAcceptStruktur();
                    if (this.acceptStruktur != null) {
                        currentHashValue += theAcceptStruktur.hashCode();
                    }

                    currentHashValue *= 31;
                    AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger theFinansposteringsoplysninger = this.getFinansposteringsoplysninger();
                    if (this.finansposteringsoplysninger != null) {
                        currentHashValue += theFinansposteringsoplysninger.hashCode();
                    }

                    return currentHashValue;
                }

                // Posting information: a required Bilagsinformation header and a required
                // PosteringsdataListe wrapper holding the individual posting lines.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(
                    name = "",
                    propOrder = {
                        "bilagsinformation",
                        "posteringsdataListe"
                    })
                public static class Finansposteringsoplysninger implements Serializable{

                    private static final long serialVersionUID = 1L;
                    // Required header with dates, title, reference and a UUID field.
                    @XmlElement(name = "Bilagsinformation", required = true)
                    protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.Bilagsinformation bilagsinformation;
                    // Required wrapper. A null wrapper differs in equals from a wrapper whose list
                    // is empty.
                    @XmlElement(name = "PosteringsdataListe", required = true)
                    protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe posteringsdataListe;

                    // Plain accessors returning the live nested objects.
                    public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.Bilagsinformation getBilagsinformation() {
                        return bilagsinformation;
                    }

                    public void setBilagsinformation(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.Bilagsinformation value) {
                        this.bilagsinformation = value;
                    }

                    public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe getPosteringsdataListe() {
                        return posteringsdataListe;
                    }

                    public void setPosteringsdataListe(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe value) {
                        this.posteringsdataListe = value;
                    }

                    // Two-field deep comparison. Every posting line and all its sub-blocks take
                    // part, through PosteringsdataListe.equals.
                    public boolean equals(Object object) {
                        if (object != null && this.getClass() == object.getClass()) {
                            if (this == object) {
                                return true;
                            } else {
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger)object;
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.Bilagsinformation lhsBilagsinformation = this.getBilagsinformation();
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.Bilagsinformation rhsBilagsinformation = that.getBilagsinformation();
                                if (this.bilagsinformation != null) {
                                    if (that.bilagsinformation == null) {
                                        return false;
                                    }

                                    if (!lhsBilagsinformation.equals(rhsBilagsinformation)) {
                                        return false;
                                    }
                                } else if (that.bilagsinformation != null) {
                                    return false;
                                }

                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe lhsPosteringsdataListe = this.getPosteringsdataListe();
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe rhsPosteringsdataListe = that.getPosteringsdataListe();
                                if (this.posteringsdataListe != null) {
                                    if (that.posteringsdataListe == null) {
                                        return false;
                                    }

                                    if (!lhsPosteringsdataListe.equals(rhsPosteringsdataListe)) {
                                        return false;
                                    }
                                } else if (that.posteringsdataListe != null) {
                                    return false;
                                }

                                return true;
                            }
                        } else {
                            return false;
                        }
                    }

                    // All null gives 961. With header hash b and wrapper hash w the result is 961b
                    // + 31w, computed as ((31 + b) * 31 + w) minus the leading 961, since the
                    // starting 1 also gets multiplied.
                    public int hashCode() {
                        int currentHashValue = 1;
                        currentHashValue *= 31;
                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.Bilagsinformation theBilagsinformation = this.getBilagsinformation();
                        if (this.bilagsinformation != null) {
                            currentHashValue += theBilagsinformation.hashCode();
                        }

                        currentHashValue *= 31;
                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe thePosteringsdataListe = this.getPosteringsdataListe();
                        if (this.posteringsdataListe != null) {
                            currentHashValue += thePosteringsdataListe.hashCode();
                        }

                        return currentHashValue;
                    }

                    // Header of the posting information: two dates, an optional reference, a
                    // required title and a required UUID-valued field, all compared exactly.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(
                        name = "",
                        propOrder = {
                            "finansbilagBilagsdato",
                            "finansbilagBilagsreference",
                            "finansbilagBilagstitel",
                            "finansbilagBogføringsdato",
                            "finansbilagFølsomhed"
                        })
                    public static class Bilagsinformation implements Serializable{

                        private static final long serialVersionUID = 1L;
                        // Required date written as text through LocalDateNoTimeZoneConverter with
                        // schema type date, so no zone or time part is kept.
                        @XmlElement(name = "FinansbilagBilagsdato", required = true, type = String.class)
                        @XmlJavaTypeAdapter(LocalDateNoTimeZoneConverter.class)
                        @XmlSchemaType(name = "date")
                        protected LocalDate finansbilagBilagsdato;
                        // Optional reference text; the only optional field of this header.
                        @XmlElement(name = "FinansbilagBilagsreference")
                        protected String finansbilagBilagsreference;
                        // Required title text, compared exactly and case-sensitively.
                        @XmlElement(name = "FinansbilagBilagstitel", required = true)
                        protected String finansbilagBilagstitel;
                        // Required second date converted the same way as the first. Nothing here
                        // checks any ordering between the two dates.
                        @XmlElement(name = "FinansbilagBogføringsdato", required = true, type = String.class)
                        @XmlJavaTypeAdapter(LocalDateNoTimeZoneConverter.class)
                        @XmlSchemaType(name = "date")
                        protected LocalDate finansbilagBogføringsdato;
                        // Required field holding a UUID carried as text through UUIDAdapter. It is
                        // compared by UUID value.
                        @XmlElement(name = "FinansbilagFølsomhed", required = true, type = String.class)
                        @XmlJavaTypeAdapter(UUIDAdapter.class)
                        protected UUID finansbilagFølsomhed;

                        // Plain accessors. LocalDate and UUID are immutable, so the returned
                        // values cannot be changed through them.
                        public LocalDate getFinansbilagBilagsdato() {
                            return finansbilagBilagsdato;
                        }

                        public void setFinansbilagBilagsdato(LocalDate value) {
                            this.finansbilagBilagsdato = value;
                        }

                        public String getFinansbilagBilagsreference() {
                            return finansbilagBilagsreference;
                        }

                        public void setFinansbilagBilagsreference(String value) {
                            this.finansbilagBilagsreference = value;
                        }

                        public String getFinansbilagBilagstitel() {
                            return finansbilagBilagstitel;
                        }

                        public void setFinansbilagBilagstitel(String value) {
                            this.finansbilagBilagstitel = value;
                        }

                        public LocalDate getFinansbilagBogføringsdato() {
                            return finansbilagBogføringsdato;
                        }

                        public void setFinansbilagBogføringsdato(LocalDate value) {
                            this.finansbilagBogføringsdato = value;
                        }

                        public UUID getFinansbilagFølsomhed() {
                            return finansbilagFølsomhed;
                        }

                        public void setFinansbilagFølsomhed(UUID value) {
                            this.finansbilagFølsomhed = value;
                        }

                        // Five-field comparison in declaration order. The two LocalDate fields
                        // compare by calendar day.
                        public boolean equals(Object object) {
                            if (object != null && this.getClass() == object.getClass()) {
                                if (this == object) {
                                    return true;
                                } else {
                                    AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.Bilagsinformation that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.Bilagsinformation)object;
                                    LocalDate lhsFinansbilagBilagsdato = this.getFinansbilagBilagsdato();
                                    LocalDate rhsFinansbilagBilagsdato = that.getFinansbilagBilagsdato();
                                    if (this.finansbilagBilagsdato != null) {
                                        if (that.finansbilagBilagsdato == null) {
                                            return false;
                                        }

                                        if (!lhsFinansbilagBilagsdato.equals(rhsFinansbilagBilagsdato)) {
                                            return false;
                                        }
                                    } else if (that.finansbilagBilagsdato != null) {
                                        return false;
                                    }

                                    String lhsFinansbilagBilagsreference = this.getFinansbilagBilagsreference();
                                    String rhsFinansbilagBilagsreference = that.getFinansbilagBilagsreference();
                                    if (this.finansbilagBilagsreference != null) {
                                        if (that.finansbilagBilagsreference == null) {
                                            return false;
                                        }

                                        if (!lhsFinansbilagBilagsreference.equals(rhsFinansbilagBilagsreference)) {
                                            return false;
                                        }
                                    } else if (that.finansbilagBilagsreference != null) {
                                        return false;
                                    }

                                    String lhsFinansbilagBilagstitel = this.getFinansbilagBilagstitel();
                                    String rhsFinansbilagBilagstitel = that.getFinansbilagBilagstitel();
                                    if (this.finansbilagBilagstitel != null) {
                                        if (that.finansbilagBilagstitel == null) {
                                            return false;
                                        }

                                        if (!lhsFinansbilagBilagstitel.equals(rhsFinansbilagBilagstitel)) {
                                            return false;
                                        }
                                    } else if (that.finansbilagBilagstitel != null) {
                                        return false;
                                    }

                                    LocalDate lhsFinansbilagBogføringsdato = this.getFinansbilagBogføringsdato();
                                    LocalDate rhsFinansbilagBogføringsdato = that.getFinansbilagBogføringsdato();
                                    if (this.finansbilagBogføringsdato != null) {
                                        if (that.finansbilagBogføringsdato == null) {
                                            return false;
                                        }

                                        if (!lhsFinansbilagBogføringsdato.equals(rhsFinansbilagBogføringsdato)) {
                                            return false;
                                        }
                                    } else if (that.finansbilagBogføringsdato != null) {
                                        return false;
                                    }

                                    UUID lhsFinansbilagFølsomhed = this.getFinansbilagFølsomhed();
                                    UUID rhsFinansbilagFølsomhed = that.getFinansbilagFølsomhed();
                                    if (this.finansbilagFølsomhed != null) {
                                        if (that.finansbilagFølsomhed == null) {
                                            return false;
                                        }

                                        if (!lhsFinansbilagFølsomhed.equals(rhsFinansbilagFølsomhed)) {
                                            return false;
                                        }
                                    } else if (that.finansbilagFølsomhed != null) {
                                        return false;
                                    }

                                    return true;
                                }
                            } else {
                                return false;
                            }
                        }

                        // Five fields, so all null gives 28629151, the same as an all-null
                        // Korrespondence; equals keeps them apart by class.
                        public int hashCode() {
                            int currentHashValue = 1;
                            currentHashValue *= 31;
                            LocalDate theFinansbilagBilagsdato = this.getFinansbilagBilagsdato();
                            if (this.finansbilagBilagsdato != null) {
                                currentHashValue += theFinansbilagBilagsdato.hashCode();
                            }

                            currentHashValue *= 31;
                            String theFinansbilagBilagsreference = this.getFinansbilagBilagsreference();
                            if (this.finansbilagBilagsreference != null) {
                                currentHashValue += theFinansbilagBilagsreference.hashCode();
                            }

                            currentHashValue *= 31;
                            String theFinansbilagBilagstitel = this.getFinansbilagBilagstitel();
                            if (this.finansbilagBilagstitel != null) {
                                currentHashValue += theFinansbilagBilagstitel.hashCode();
                            }

                            currentHashValue *= 31;
                            LocalDate theFinansbilagBogføringsdato = this.getFinansbilagBogføringsdato();
                            if (this.finansbilagBogføringsdato != null) {
                                currentHashValue += theFinansbilagBogføringsdato.hashCode();
                            }

                            currentHashValue *= 31;
                            UUID theFinansbilagFølsomhed = this.getFinansbilagFølsomhed();
                            if (this.finansbilagFølsomhed != null) {
                                currentHashValue += theFinansbilagFølsomhed.hashCode();
                            }

                            return currentHashValue;
                        }
                    }

                    // Wrapper for the repeated Posteringsdata element. Like the other list
                    // wrappers it has no setter, and its getter lazily creates the list.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(
                        name = "",
                        propOrder = {
                            "posteringsdata"
                        })
                    public static class PosteringsdataListe implements Serializable{

                        private static final long serialVersionUID = 1L;
                        // Marked required, yet this class holds whatever the list contains,
                        // including no entries at all. Each element becomes one Posteringsdata
                        // element, in list order.
                        @XmlElement(name = "Posteringsdata", required = true)
                        protected List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata> posteringsdata;

                        // Returns the live list, creating and storing an empty ArrayList on the
                        // first call. Adding through it is the only way to fill the wrapper in
                        // code.
                        public List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata> getPosteringsdata() {
                            // Lazy creation means a wrapper that has only been read now holds an
                            // empty list instead of null. equals and hashCode make both states
                            // equivalent.
                            if (posteringsdata == null) {
                                posteringsdata = new ArrayList<>();
                            }

                            return posteringsdata;
                        }

                        // Null and empty lists count as equal, and non-empty lists compare element
                        // by element in order through Posteringsdata.equals. The same lines in a
                        // different order make two wrappers unequal.
                        public boolean equals(Object object) {
                            if (object != null && this.getClass() == object.getClass()) {
                                if (this == object) {
                                    return true;
                                } else {
                                    AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe)object;
                                    // As in the other wrappers, the getter only runs on a
                                    // non-empty field, so comparing never allocates a list.
                                    List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata> lhsPosteringsdata = posteringsdata != null && !posteringsdata.isEmpty() ? this.getPosteringsdata() : null;
                                    List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata> rhsPosteringsdata = that.posteringsdata != null && !that.posteringsdata.isEmpty() ? that.getPosteringsdata() : null;
                                    // Same four-case decision as KorrespondenceListe: both
                                    // non-empty compares, exactly one non-empty fails, both empty
                                    // or null passes.
                                    if (this.posteringsdata != null && !this.posteringsdata.isEmpty()) {
                                        if (that.posteringsdata != null && !that.posteringsdata.isEmpty()) {
                                            if (!lhsPosteringsdata.equals(rhsPosteringsdata)) {
                                                return false;
                                            }
                                        } else {
                                            return false;
                                        }
                                    } else if (that.posteringsdata != null && !that.posteringsdata.isEmpty()) {
                                        return false;
                                    }

                                    return true;
                                }
                            } else {
                                return false;
                            }
                        }

                        // Null or empty gives 31. With two lines hashing x and y the list hash is
                        // (31 + x) * 31 + y and the wrapper hash is 31 plus that.
                        public int hashCode() {
                            int currentHashValue = 1;
                            currentHashValue *= 31;
                            List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata> thePosteringsdata = posteringsdata != null && !posteringsdata.isEmpty() ? this.getPosteringsdata() : null;
                            if (this.posteringsdata != null && !this.posteringsdata.isEmpty()) {
                                currentHashValue += thePosteringsdata.hashCode();
                            }

                            return currentHashValue;
                        }

                        // One posting line with twelve fields: identifier, amount, indicator text,
                        // posting text, optional value date, optional Ydelsesperiode and Valuta,
                        // and five account-related blocks. It is compared and hashed field by
                        // field in this order.
                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(
                            name = "",
                            propOrder = {
                                "posteringsdataUnikIdentifikation",
                                "posteringsdataBeløb",
                                "posteringsdataDebetKreditIndikator",
                                "posteringsdataPosteringstekst",
                                "posteringsdataValørdato",
                                "ydelsesperiode",
                                "valuta",
                                "referencenøgleListe",
                                "registrantbogføring",
                                "primærKontering",
                                "optionelPrimærKontering",
                                "sekundærDimensionListe"
                            })
                        public static class Posteringsdata implements Serializable{

                            private static final long serialVersionUID = 1L;
                            // Line identifier carried as text through UUIDAdapter. Duplicate
                            // identifiers across lines are neither detected nor rejected here.
                            @XmlElement(name = "PosteringsdataUnikIdentifikation", required = true, type = String.class)
                            @XmlJavaTypeAdapter(UUIDAdapter.class)
                            protected UUID posteringsdataUnikIdentifikation;
                            // Required amount kept as a BigDecimal with whatever scale the XML or
                            // the caller supplied. Scale takes part in equals and hashCode below.
                            @XmlElement(name = "PosteringsdataBeløb", required = true)
                            protected BigDecimal posteringsdataBeløb;
                            // Required indicator text. No set of allowed values is checked here,
                            // so any string is stored and compared exactly.
                            @XmlElement(name = "PosteringsdataDebetKreditIndikator", required = true)
                            protected String posteringsdataDebetKreditIndikator;
                            // Required posting text, compared exactly.
                            @XmlElement(name = "PosteringsdataPosteringstekst", required = true)
                            protected String posteringsdataPosteringstekst;
                            // Optional date without time or zone, converted by
                            // LocalDateNoTimeZoneConverter. When it is null the element is
                            // omitted.
                            @XmlElement(name = "PosteringsdataValørdato", type = String.class)
                            @XmlJavaTypeAdapter(LocalDateNoTimeZoneConverter.class)
                            @XmlSchemaType(name = "date")
                            protected LocalDate posteringsdataValørdato;
                            // Optional period block with a start and an end date.
                            @XmlElement(name = "Ydelsesperiode")
                            protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Ydelsesperiode ydelsesperiode;
                            // Optional currency block with a code, a rate and a conversion
                            // timestamp.
                            @XmlElement(name = "Valuta")
                            protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Valuta valuta;
                            // Required wrapper of repeated ReferenceNuf8gle entries. An empty
                            // wrapper equals one whose list is null.
                            @XmlElement(name = "ReferencenøgleListe", required = true)
                            protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe referencenøgleListe;
                            // Optional block naming two parties, each through identification and
                            // address structures.
                            @XmlElement(name = "Registrantbogføring")
                            protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring registrantbogføring;
                            // Required block with a required and an optional UUID.
                            @XmlElement(name = "PrimærKontering", required = true)
                            protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Primue6rKontering primærKontering;
                            // Marked required, so the wrapper element is expected even though
                            // every field inside OptionelPrimue6rKontering is optional. An
                            // instance with all four fields null still writes an empty element.
                            @XmlElement(name = "OptionelPrimærKontering", required = true)
                            protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.OptionelPrimue6rKontering optionelPrimærKontering;
                            // Required wrapper of repeated Sekundue6rDimension entries.
                            @XmlElement(name = "SekundærDimensionListe", required = true)
                            protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe sekundærDimensionListe;

                            public UUID getPosteringsdataUnikIdentifikation() {
                                return posteringsdataUnikIdentifikation;
                            }

                            public void setPosteringsdataUnikIdentifikation(UUID value) {
                                this.posteringsdataUnikIdentifikation = value;
                            }

                            public BigDecimal getPosteringsdataBeløb() {
                                return posteringsdataBeløb;
                            }

                            // Stores the BigDecimal as given, scale included, so 100 and 100.00
                            // are kept as different values, and that difference shows up in equals
                            // and hashCode.
                            public void setPosteringsdataBeløb(BigDecimal value) {
                                this.posteringsdataBeløb = value;
                            }

                            public String getPosteringsdataDebetKreditIndikator() {
                                return posteringsdataDebetKreditIndikator;
                            }

                            public void setPosteringsdataDebetKreditIndikator(String value) {
                                this.posteringsdataDebetKreditIndikator = value;
                            }

                            public String getPosteringsdataPosteringstekst() {
                                return posteringsdataPosteringstekst;
                            }

                            public void setPosteringsdataPosteringstekst(String value) {
                                this.posteringsdataPosteringstekst = value;
                            }

                            public LocalDate getPosteringsdataValørdato() {
                                return posteringsdataValørdato;
                            }

                            public void setPosteringsdataValørdato(LocalDate value) {
                                this.posteringsdataValørdato = value;
                            }

                            public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Ydelsesperiode getYdelsesperiode() {
                                return ydelsesperiode;
                            }

                            public void setYdelsesperiode(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Ydelsesperiode value) {
                                this.ydelsesperiode = value;
                            }

                            public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Valuta getValuta() {
                                return valuta;
                            }

                            public void setValuta(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Valuta value) {
                                this.valuta = value;
                            }

                            public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe getReferencenøgleListe() {
                                return referencenøgleListe;
                            }

                            public void setReferencenøgleListe(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe value) {
                                this.referencenøgleListe = value;
                            }

                            public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring getRegistrantbogføring() {
                                return registrantbogføring;
                            }

                            public void setRegistrantbogføring(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring value) {
                                this.registrantbogføring = value;
                            }

                            public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Primue6rKontering getPrimærKontering() {
                                return primærKontering;
                            }

                            public void setPrimærKontering(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Primue6rKontering value) {
                                this.primærKontering = value;
                            }

                            public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.OptionelPrimue6rKontering getOptionelPrimærKontering() {
                                return optionelPrimærKontering;
                            }

                            public void setOptionelPrimærKontering(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.OptionelPrimue6rKontering value) {
                                this.optionelPrimærKontering = value;
                            }

                            public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe getSekundærDimensionListe() {
                                return sekundærDimensionListe;
                            }

                            public void setSekundærDimensionListe(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe value) {
                                this.sekundærDimensionListe = value;
                            }

                            // Twelve-field deep comparison. Posting lines are compared position by
                            // position within their list, so each field here decides whether two
                            // whole posting blocks match.
                            public boolean equals(Object object) {
                                if (object != null && this.getClass() == object.getClass()) {
                                    if (this == object) {
                                        return true;
                                    } else {
                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata)object;
                                        UUID lhsPosteringsdataUnikIdentifikation = this.getPosteringsdataUnikIdentifikation();
                                        UUID rhsPosteringsdataUnikIdentifikation = that.getPosteringsdataUnikIdentifikation();
                                        if (this.posteringsdataUnikIdentifikation != null) {
                                            if (that.posteringsdataUnikIdentifikation == null) {
                                                return false;
                                            }

                                            if (!lhsPosteringsdataUnikIdentifikation.equals(rhsPosteringsdataUnikIdentifikation)) {
                                                return false;
                                            }
                                        } else if (that.posteringsdataUnikIdentifikation != null) {
                                            return false;
                                        }

                                        BigDecimal lhsPosteringsdataBeløb = this.getPosteringsdataBeløb();
                                        BigDecimal rhsPosteringsdataBeløb = that.getPosteringsdataBeløb();
                                        if (this.posteringsdataBeløb != null) {
                                            if (that.posteringsdataBeløb == null) {
                                                return false;
                                            }

                                            // BigDecimal.equals compares value and scale, so an
                                            // amount of 1.0 and one of 1.00 make two lines unequal
                                            // even though compareTo would call them equal.
                                            // Normalise the scale first if numeric equality is
                                            // what is wanted.
                                            if (!lhsPosteringsdataBeløb.equals(rhsPosteringsdataBeløb)) {
                                                return false;
                                            }
                                        } else if (that.posteringsdataBeløb != null) {
                                            return false;
                                        }

                                        String lhsPosteringsdataDebetKreditIndikator = this.getPosteringsdataDebetKreditIndikator();
                                        String rhsPosteringsdataDebetKreditIndikator = that.getPosteringsdataDebetKreditIndikator();
                                        if (this.posteringsdataDebetKreditIndikator != null) {
                                            if (that.posteringsdataDebetKreditIndikator == null) {
                                                return false;
                                            }

                                            // Indicator strings compare case-sensitively, so two
                                            // values differing only in letter case make the lines
                                            // unequal.
                                            if (!lhsPosteringsdataDebetKreditIndikator.equals(rhsPosteringsdataDebetKreditIndikator)) {
                                                return false;
                                            }
                                        } else if (that.posteringsdataDebetKreditIndikator != null) {
                                            return false;
                                        }

                                        String lhsPosteringsdataPosteringstekst = this.getPosteringsdataPosteringstekst();
                                        String rhsPosteringsdataPosteringstekst = that.getPosteringsdataPosteringstekst();
                                        if (this.posteringsdataPosteringstekst != null) {
                                            if (that.posteringsdataPosteringstekst == null) {
                                                return false;
                                            }

                                            if (!lhsPosteringsdataPosteringstekst.equals(rhsPosteringsdataPosteringstekst)) {
                                                return false;
                                            }
                                        } else if (that.posteringsdataPosteringstekst != null) {
                                            return false;
                                        }

                                        LocalDate lhsPosteringsdataValørdato = this.getPosteringsdataValørdato();
                                        LocalDate rhsPosteringsdataValørdato = that.getPosteringsdataValørdato();
                                        if (this.posteringsdataValørdato != null) {
                                            if (that.posteringsdataValørdato == null) {
                                                return false;
                                            }

                                            // LocalDate comparison by calendar day. Null matches
                                            // only null, so a line without a value date never
                                            // equals one that has it.
                                            if (!lhsPosteringsdataValørdato.equals(rhsPosteringsdataValørdato)) {
                                                return false;
                                            }
                                        } else if (that.posteringsdataValørdato != null) {
                                            return false;
                                        }

                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Ydelsesperiode lhsYdelsesperiode = this.getYdelsesperiode();
                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Ydelsesperiode rhsYdelsesperiode = that.getYdelsesperiode();
                                        if (this.ydelsesperiode != null) {
                                            if (that.ydelsesperiode == null) {
                                                return false;
                                            }

                                            if (!lhsYdelsesperiode.equals(rhsYdelsesperiode)) {
                                                return false;
                                            }
                                        } else if (that.ydelsesperiode != null) {
                                            return false;
                                        }

                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Valuta lhsValuta = this.getValuta();
                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Valuta rhsValuta = that.getValuta();
                                        if (this.valuta != null) {
                                            if (that.valuta == null) {
                                                return false;
                                            }

                                            if (!lhsValuta.equals(rhsValuta)) {
                                                return false;
                                            }
                                        } else if (that.valuta != null) {
                                            return false;
                                        }

                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe lhsReferencenøgleListe = this.getReferencenøgleListe();
                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe rhsReferencenøgleListe = that.getReferencenøgleListe();
                                        if (this.referencenøgleListe != null) {
                                            if (that.referencenøgleListe == null) {
                                                return false;
                                            }

                                            // Recurses into Referencenuf8gleListe.equals, which
                                            // treats empty and null lists alike and compares
                                            // entries in order.
                                            if (!lhsReferencenøgleListe.equals(rhsReferencenøgleListe)) {
                                                return false;
                                            }
                                        } else if (that.referencenøgleListe != null) {
                                            return false;
                                        }

                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring lhsRegistrantbogføring = this.getRegistrantbogføring();
                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring rhsRegistrantbogføring = that.getRegistrantbogføring();
                                        if (this.registrantbogføring != null) {
                                            if (that.registrantbogføring == null) {
                                                return false;
                                            }

                                            if (!lhsRegistrantbogføring.equals(rhsRegistrantbogføring)) {
                                                return false;
                                            }
                                        } else if (that.registrantbogføring != null) {
                                            return false;
                                        }

                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Primue6rKontering lhsPrimærKontering = this.getPrimærKontering();
                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Primue6rKontering rhsPrimærKontering = that.getPrimærKontering();
                                        if (this.primærKontering != null) {
                                            if (that.primærKontering == null) {
                                                return false;
                                            }

                                            if (!lhsPrimærKontering.equals(rhsPrimærKontering)) {
                                                return false;
                                            }
                                        } else if (that.primærKontering != null) {
                                            return false;
                                        }

                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.OptionelPrimue6rKontering lhsOptionelPrimærKontering = this.getOptionelPrimærKontering();
                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.OptionelPrimue6rKontering rhsOptionelPrimærKontering = that.getOptionelPrimærKontering();
                                        if (this.optionelPrimærKontering != null) {
                                            if (that.optionelPrimærKontering == null) {
                                                return false;
                                            }

                                            if (!lhsOptionelPrimærKontering.equals(rhsOptionelPrimærKontering)) {
                                                return false;
                                            }
                                        } else if (that.optionelPrimærKontering != null) {
                                            return false;
                                        }

                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe lhsSekundærDimensionListe = this.getSekundærDimensionListe();
                                        AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe rhsSekundærDimensionListe = that.getSekundærDimensionListe();
                                        if (this.sekundærDimensionListe != null) {
                                            if (that.sekundærDimensionListe == null) {
                                                return false;
                                            }

                                            if (!lhsSekundærDimensionListe.equals(rhsSekundærDimensionListe)) {
                                                return false;
                                            }
                                        } else if (that.sekundærDimensionListe != null) {
                                            return false;
                                        }

                                        return true;
                                    }
                                } else {
                                    return false;
                                }
                            }

                            // Twelve fields, so the all-null hash is 31 to the twelfth, which
                            // overflows int. Already at 31 to the seventh it is 1742810335, and
                            // the next multiplication wraps past Integer.MAX_VALUE into a negative
                            // int. Wrapping is silent and any int is a valid hash.
                            public int hashCode() {
                                int currentHashValue = 1;
                                currentHashValue *= 31;
                                UUID thePosteringsdataUnikIdentifikation = this.getPosteringsdataUnikIdentifikation();
                                if (this.posteringsdataUnikIdentifikation != null) {
                                    currentHashValue += thePosteringsdataUnikIdentifikation.hashCode();
                                }

                                currentHashValue *= 31;
                                BigDecimal thePosteringsdataBeløb = this.getPosteringsdataBeløb();
                                if (this.posteringsdataBeløb != null) {
                                    // BigDecimal.hashCode also depends on scale, consistent with
                                    // its equals, so 1.0 and 1.00 usually hash differently here as
                                    // well.
                                    currentHashValue += thePosteringsdataBeløb.hashCode();
                                }

                                currentHashValue *= 31;
                                String thePosteringsdataDebetKreditIndikator = this.getPosteringsdataDebetKreditIndikator();
                                if (this.posteringsdataDebetKreditIndikator != null) {
                                    currentHashValue += thePosteringsdataDebetKreditIndikator.hashCode();
                                }

                                currentHashValue *= 31;
                                String thePosteringsdataPosteringstekst = this.getPosteringsdataPosteringstekst();
                                if (this.posteringsdataPosteringstekst != null) {
                                    currentHashValue += thePosteringsdataPosteringstekst.hashCode();
                                }

                                currentHashValue *= 31;
                                LocalDate thePosteringsdataValørdato = this.getPosteringsdataValørdato();
                                if (this.posteringsdataValørdato != null) {
                                    currentHashValue += thePosteringsdataValørdato.hashCode();
                                }

                                currentHashValue *= 31;
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Ydelsesperiode theYdelsesperiode = this.getYdelsesperiode();
                                if (this.ydelsesperiode != null) {
                                    currentHashValue += theYdelsesperiode.hashCode();
                                }

                                currentHashValue *= 31;
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Valuta theValuta = this.getValuta();
                                if (this.valuta != null) {
                                    currentHashValue += theValuta.hashCode();
                                }

                                currentHashValue *= 31;
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe theReferencenøgleListe = this.getReferencenøgleListe();
                                if (this.referencenøgleListe != null) {
                                    currentHashValue += theReferencenøgleListe.hashCode();
                                }

                                currentHashValue *= 31;
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring theRegistrantbogføring = this.getRegistrantbogføring();
                                if (this.registrantbogføring != null) {
                                    currentHashValue += theRegistrantbogføring.hashCode();
                                }

                                currentHashValue *= 31;
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Primue6rKontering thePrimærKontering = this.getPrimærKontering();
                                if (this.primærKontering != null) {
                                    currentHashValue += thePrimærKontering.hashCode();
                                }

                                currentHashValue *= 31;
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.OptionelPrimue6rKontering theOptionelPrimærKontering = this.getOptionelPrimærKontering();
                                if (this.optionelPrimærKontering != null) {
                                    currentHashValue += theOptionelPrimærKontering.hashCode();
                                }

                                currentHashValue *= 31;
                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe theSekundærDimensionListe = this.getSekundærDimensionListe();
                                if (this.sekundærDimensionListe != null) {
                                    currentHashValue += theSekundærDimensionListe.hashCode();
                                }

                                // The result may be negative because of the int wrap-around
                                // described above; callers must not assume a non-negative hash.
                                return currentHashValue;
                            }

                            // Four optional UUID references, each carried as text through
                            // UUIDAdapter. Compared and hashed by UUID value in declaration order.
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(
                                name = "",
                                propOrder = {
                                    "primæreDimensionerArt",
                                    "primæreDimensionerEjerforhold",
                                    "primæreDimensionerOmkostningssted",
                                    "primæreDimensionerOrganisatoriskReference"
                                })
                            public static class OptionelPrimue6rKontering implements Serializable{

                                private static final long serialVersionUID = 1L;
                                // First optional UUID. When it is null the element is omitted on
                                // output.
                                @XmlElement(name = "PrimæreDimensionerArt", type = String.class)
                                @XmlJavaTypeAdapter(UUIDAdapter.class)
                                protected UUID primæreDimensionerArt;
                                // Second optional UUID, converted the same way.
                                @XmlElement(name = "PrimæreDimensionerEjerforhold", type = String.class)
                                @XmlJavaTypeAdapter(UUIDAdapter.class)
                                protected UUID primæreDimensionerEjerforhold;
                                // Third optional UUID, converted the same way.
                                @XmlElement(name = "PrimæreDimensionerOmkostningssted", type = String.class)
                                @XmlJavaTypeAdapter(UUIDAdapter.class)
                                protected UUID primæreDimensionerOmkostningssted;
                                // Fourth optional UUID, converted the same way.
                                @XmlElement(name = "PrimæreDimensionerOrganisatoriskReference", type = String.class)
                                @XmlJavaTypeAdapter(UUIDAdapter.class)
                                protected UUID primæreDimensionerOrganisatoriskReference;

                                // Plain accessors. UUID is immutable, so values cannot change
                                // through the returned references.
                                public UUID getPrimæreDimensionerArt() {
                                    return primæreDimensionerArt;
                                }

                                public void setPrimæreDimensionerArt(UUID value) {
                                    this.primæreDimensionerArt = value;
                                }

                                public UUID getPrimæreDimensionerEjerforhold() {
                                    return primæreDimensionerEjerforhold;
                                }

                                public void setPrimæreDimensionerEjerforhold(UUID value) {
                                    this.primæreDimensionerEjerforhold = value;
                                }

                                public UUID getPrimæreDimensionerOmkostningssted() {
                                    return primæreDimensionerOmkostningssted;
                                }

                                public void setPrimæreDimensionerOmkostningssted(UUID value) {
                                    this.primæreDimensionerOmkostningssted = value;
                                }

                                public UUID getPrimæreDimensionerOrganisatoriskReference() {
                                    return primæreDimensionerOrganisatoriskReference;
                                }

                                public void setPrimæreDimensionerOrganisatoriskReference(UUID value) {
                                    this.primæreDimensionerOrganisatoriskReference = value;
                                }

                                // Four UUID comparisons with the shared null pattern. All four
                                // null on both sides counts as equal.
                                public boolean equals(Object object) {
                                    if (object != null && this.getClass() == object.getClass()) {
                                        if (this == object) {
                                            return true;
                                        } else {
                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.OptionelPrimue6rKontering that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.OptionelPrimue6rKontering)object;
                                            UUID lhsPrimæreDimensionerArt = this.getPrimæreDimensionerArt();
                                            UUID rhsPrimæreDimensionerArt = that.getPrimæreDimensionerArt();
                                            if (this.primæreDimensionerArt != null) {
                                                if (that.primæreDimensionerArt == null) {
                                                    return false;
                                                }

                                                if (!lhsPrimæreDimensionerArt.equals(rhsPrimæreDimensionerArt)) {
                                                    return false;
                                                }
                                            } else if (that.primæreDimensionerArt != null) {
                                                return false;
                                            }

                                            UUID lhsPrimæreDimensionerEjerforhold = this.getPrimæreDimensionerEjerforhold();
                                            UUID rhsPrimæreDimensionerEjerforhold = that.getPrimæreDimensionerEjerforhold();
                                            if (this.primæreDimensionerEjerforhold != null) {
                                                if (that.primæreDimensionerEjerforhold == null) {
                                                    return false;
                                                }

                                                if (!lhsPrimæreDimensionerEjerforhold.equals(rhsPrimæreDimensionerEjerforhold)) {
                                                    return false;
                                                }
                                            } else if (that.primæreDimensionerEjerforhold != null) {
                                                return false;
                                            }

                                            UUID lhsPrimæreDimensionerOmkostningssted = this.getPrimæreDimensionerOmkostningssted();
                                            UUID rhsPrimæreDimensionerOmkostningssted = that.getPrimæreDimensionerOmkostningssted();
                                            if (this.primæreDimensionerOmkostningssted != null) {
                                                if (that.primæreDimensionerOmkostningssted == null) {
                                                    return false;
                                                }

                                                if (!lhsPrimæreDimensionerOmkostningssted.equals(rhsPrimæreDimensionerOmkostningssted)) {
                                                    return false;
                                                }
                                            } else if (that.primæreDimensionerOmkostningssted != null) {
                                                return false;
                                            }

                                            UUID lhsPrimæreDimensionerOrganisatoriskReference = this.getPrimæreDimensionerOrganisatoriskReference();
                                            UUID rhsPrimæreDimensionerOrganisatoriskReference = that.getPrimæreDimensionerOrganisatoriskReference();
                                            if (this.primæreDimensionerOrganisatoriskReference != null) {
                                                if (that.primæreDimensionerOrganisatoriskReference == null) {
                                                    return false;
                                                }

                                                if (!lhsPrimæreDimensionerOrganisatoriskReference.equals(rhsPrimæreDimensionerOrganisatoriskReference)) {
                                                    return false;
                                                }
                                            } else if (that.primæreDimensionerOrganisatoriskReference != null) {
                                                return false;
                                            }

                                            return true;
                                        }
                                    } else {
                                        return false;
                                    }
                                }

                                // Four fields, so all null gives 923521. With only the first set,
                                // with hash u, the result is 923521 + 29791u.
                                public int hashCode() {
                                    int currentHashValue = 1;
                                    currentHashValue *= 31;
                                    UUID thePrimæreDimensionerArt = this.getPrimæreDimensionerArt();
                                    if (this.primæreDimensionerArt != null) {
                                        currentHashValue += thePrimæreDimensionerArt.hashCode();
                                    }

                                    currentHashValue *= 31;
                                    UUID thePrimæreDimensionerEjerforhold = this.getPrimæreDimensionerEjerforhold();
                                    if (this.primæreDimensionerEjerforhold != null) {
                                        currentHashValue += thePrimæreDimensionerEjerforhold.hashCode();
                                    }

                                    currentHashValue *= 31;
                                    UUID thePrimæreDimensionerOmkostningssted = this.getPrimæreDimensionerOmkostningssted();
                                    if (this.primæreDimensionerOmkostningssted != null) {
                                        currentHashValue += thePrimæreDimensionerOmkostningssted.hashCode();
                                    }

                                    currentHashValue *= 31;
                                    UUID thePrimæreDimensionerOrganisatoriskReference = this.getPrimæreDimensionerOrganisatoriskReference();
                                    if (this.primæreDimensionerOrganisatoriskReference != null) {
                                        currentHashValue += thePrimæreDimensionerOrganisatoriskReference.hashCode();
                                    }

                                    return currentHashValue;
                                }
                            }

                            // Account block: a required UUID plus an optional UUID detail, both
                            // carried as text through UUIDAdapter.
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(
                                name = "",
                                propOrder = {
                                    "primæreDimensionerKonto",
                                    "primæreDimensionerKontoDetaljering"
                                })
                            public static class Primue6rKontering implements Serializable{

                                private static final long serialVersionUID = 1L;
                                // Required UUID. A null is stored and compared like any value;
                                // nothing rejects it.
                                @XmlElement(name = "PrimæreDimensionerKonto", required = true, type = String.class)
                                @XmlJavaTypeAdapter(UUIDAdapter.class)
                                protected UUID primæreDimensionerKonto;
                                // Optional UUID detail. When it is null the element is omitted.
                                @XmlElement(name = "PrimæreDimensionerKontoDetaljering", type = String.class)
                                @XmlJavaTypeAdapter(UUIDAdapter.class)
                                protected UUID primæreDimensionerKontoDetaljering;

                                // Plain accessors over the two UUIDs.
                                public UUID getPrimæreDimensionerKonto() {
                                    return primæreDimensionerKonto;
                                }

                                public void setPrimæreDimensionerKonto(UUID value) {
                                    this.primæreDimensionerKonto = value;
                                }

                                public UUID getPrimæreDimensionerKontoDetaljering() {
                                    return primæreDimensionerKontoDetaljering;
                                }

                                public void setPrimæreDimensionerKontoDetaljering(UUID value) {
                                    this.primæreDimensionerKontoDetaljering = value;
                                }

                                // Two UUID comparisons with the shared null pattern.
                                public boolean equals(Object object) {
                                    if (object != null && this.getClass() == object.getClass()) {
                                        if (this == object) {
                                            return true;
                                        } else {
                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Primue6rKontering that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Primue6rKontering)object;
                                            UUID lhsPrimæreDimensionerKonto = this.getPrimæreDimensionerKonto();
                                            UUID rhsPrimæreDimensionerKonto = that.getPrimæreDimensionerKonto();
                                            if (this.primæreDimensionerKonto != null) {
                                                if (that.primæreDimensionerKonto == null) {
                                                    return false;
                                                }

                                                if (!lhsPrimæreDimensionerKonto.equals(rhsPrimæreDimensionerKonto)) {
                                                    return false;
                                                }
                                            } else if (that.primæreDimensionerKonto != null) {
                                                return false;
                                            }

                                            UUID lhsPrimæreDimensionerKontoDetaljering = this.getPrimæreDimensionerKontoDetaljering();
                                            UUID rhsPrimæreDimensionerKontoDetaljering = that.getPrimæreDimensionerKontoDetaljering();
                                            if (this.primæreDimensionerKontoDetaljering != null) {
                                                if (that.primæreDimensionerKontoDetaljering == null) {
                                                    return false;
                                                }

                                                if (!lhsPrimæreDimensionerKontoDetaljering.equals(rhsPrimæreDimensionerKontoDetaljering)) {
                                                    return false;
                                                }
                                            } else if (that.primæreDimensionerKontoDetaljering != null) {
                                                return false;
                                            }

                                            return true;
                                        }
                                    } else {
                                        return false;
                                    }
                                }

                                // Two fields: all null gives 961, and with only the required UUID
                                // set, with hash k, the result is 961 + 31k.
                                public int hashCode() {
                                    int currentHashValue = 1;
                                    currentHashValue *= 31;
                                    UUID thePrimæreDimensionerKonto = this.getPrimæreDimensionerKonto();
                                    if (this.primæreDimensionerKonto != null) {
                                        currentHashValue += thePrimæreDimensionerKonto.hashCode();
                                    }

                                    currentHashValue *= 31;
                                    UUID thePrimæreDimensionerKontoDetaljering = this.getPrimæreDimensionerKontoDetaljering();
                                    if (this.primæreDimensionerKontoDetaljering != null) {
                                        currentHashValue += thePrimæreDimensionerKontoDetaljering.hashCode();
                                    }

                                    return currentHashValue;
                                }
                            }

                            // Wrapper for repeated ReferenceNuf8gle entries. It has no setter, and
                            // its getter lazily creates the list.
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(
                                name = "",
                                propOrder = {
                                    "referenceNøgle"
                                })
                            public static class Referencenuf8gleListe implements Serializable{

                                private static final long serialVersionUID = 1L;
                                // Starts null until the getter or the binding runtime fills it.
                                // Each element becomes one ReferenceNøgle element, in order.
                                @XmlElement(name = "ReferenceNøgle")
                                protected List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe.ReferenceNuf8gle> referenceNøgle;

                                // Returns the live list, creating and storing an empty ArrayList
                                // on the first call. Entries are added through the returned list.
                                public List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe.ReferenceNuf8gle> getReferenceNøgle() {
                                    if (referenceNøgle == null) {
                                        referenceNøgle = new ArrayList<>();
                                    }

                                    return referenceNøgle;
                                }

                                // Null and empty lists count as equal, and non-empty lists compare
                                // in order through ReferenceNuf8gle.equals, so reordering the keys
                                // makes two wrappers unequal.
                                public boolean equals(Object object) {
                                    if (object != null && this.getClass() == object.getClass()) {
                                        if (this == object) {
                                            return true;
                                        } else {
                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe)object;
                                            // The getter is reached only for a non-empty field, so
                                            // this local never causes a lazily created list.
                                            List<ReferenceNuf8gle> lhsReferenceNøgle = referenceNøgle != null && !referenceNøgle.isEmpty() ? this.getReferenceNøgle() : null;
                                            List<ReferenceNuf8gle> rhsReferenceNøgle = that.referenceNøgle != null && !that.referenceNøgle.isEmpty() ? that.getReferenceNøgle() : null;
                                            if (this.referenceNøgle != null && !this.referenceNøgle.isEmpty()) {
                                                if (that.referenceNøgle != null && !that.referenceNøgle.isEmpty()) {
                                                    if (!lhsReferenceNøgle.equals(rhsReferenceNøgle)) {
                                                        return false;
                                                    }
                                                } else {
                                                    return false;
                                                }
                                            } else if (that.referenceNøgle != null && !that.referenceNøgle.isEmpty()) {
                                                return false;
                                            }

                                            return true;
                                        }
                                    } else {
                                        return false;
                                    }
                                }

                                // Null or empty gives 31. One entry with hash r gives 31 + (31 +
                                // r), which is 62 + r.
                                public int hashCode() {
                                    int currentHashValue = 1;
                                    currentHashValue *= 31;
                                    List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe.ReferenceNuf8gle> theReferenceNøgle = referenceNøgle != null && !referenceNøgle.isEmpty() ? this.getReferenceNøgle() : null;
                                    if (this.referenceNøgle != null && !this.referenceNøgle.isEmpty()) {
                                        currentHashValue += theReferenceNøgle.hashCode();
                                    }

                                    return currentHashValue;
                                }

                                // One key pair: a UUID type carried as text and a string value,
                                // both marked required.
                                @XmlAccessorType(XmlAccessType.FIELD)
                                @XmlType(
                                    name = "",
                                    propOrder = {
                                        "referencenøgleType",
                                        "referencenøgleVærdi"
                                    })
                                public static class ReferenceNuf8gle implements Serializable{

                                    private static final long serialVersionUID = 1L;
                                    // Required UUID converted by UUIDAdapter.
                                    @XmlElement(name = "ReferencenøgleType", required = true, type = String.class)
                                    @XmlJavaTypeAdapter(UUIDAdapter.class)
                                    protected UUID referencenøgleType;
                                    // Required value string, compared exactly and
                                    // case-sensitively.
                                    @XmlElement(name = "ReferencenøgleVærdi", required = true)
                                    protected String referencenøgleVærdi;

                                    // Plain accessors over the two fields.
                                    public UUID getReferencenøgleType() {
                                        return referencenøgleType;
                                    }

                                    public void setReferencenøgleType(UUID value) {
                                        this.referencenøgleType = value;
                                    }

                                    public String getReferencenøgleVærdi() {
                                        return referencenøgleVærdi;
                                    }

                                    public void setReferencenøgleVærdi(String value) {
                                        this.referencenøgleVærdi = value;
                                    }

                                    // Two-field comparison. Two entries are equal only when both
                                    // the UUID and the string match.
                                    public boolean equals(Object object) {
                                        if (object != null && this.getClass() == object.getClass()) {
                                            if (this == object) {
                                                return true;
                                            } else {
                                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe.ReferenceNuf8gle that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Referencenuf8gleListe.ReferenceNuf8gle)object;
                                                UUID lhsReferencenøgleType = this.getReferencenøgleType();
                                                UUID rhsReferencenøgleType = that.getReferencenøgleType();
                                                if (this.referencenøgleType != null) {
                                                    if (that.referencenøgleType == null) {
                                                        return false;
                                                    }

                                                    if (!lhsReferencenøgleType.equals(rhsReferencenøgleType)) {
                                                        return false;
                                                    }
                                                } else if (that.referencenøgleType != null) {
                                                    return false;
                                                }

                                                String lhsReferencenøgleVærdi = this.getReferencenøgleVærdi();
                                                String rhsReferencenøgleVærdi = that.getReferencenøgleVærdi();
                                                if (this.referencenøgleVærdi != null) {
                                                    if (that.referencenøgleVærdi == null) {
                                                        return false;
                                                    }

                                                    if (!lhsReferencenøgleVærdi.equals(rhsReferencenøgleVærdi)) {
                                                        return false;
                                                    }
                                                } else if (that.referencenøgleVærdi != null) {
                                                    return false;
                                                }

                                                return true;
                                            }
                                        } else {
                                            return false;
                                        }
                                    }

                                    // Worked example: type null and value "A" gives 31, then 961,
                                    // then 961 + 65 = 1026. Both null gives 961.
                                    public int hashCode() {
                                        int currentHashValue = 1;
                                        currentHashValue *= 31;
                                        UUID theReferencenøgleType = this.getReferencenøgleType();
                                        if (this.referencenøgleType != null) {
                                            currentHashValue += theReferencenøgleType.hashCode();
                                        }

                                        currentHashValue *= 31;
                                        String theReferencenøgleVærdi = this.getReferencenøgleVærdi();
                                        if (this.referencenøgleVærdi != null) {
                                            currentHashValue += theReferencenøgleVærdi.hashCode();
                                        }

                                        return currentHashValue;
                                    }
                                }
                            }

                            // Block with two required parties, YdelsesModtager and
                            // BetalingsModtager, each holding identification and address
                            // structures.
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(
                                name = "",
                                propOrder = {
                                    "ydelsesModtager",
                                    "betalingsModtager"
                                })
                            public static class Registrantbogfuf8ring implements Serializable{

                                private static final long serialVersionUID = 1L;
                                // Required first party. A null is kept and omitted on output.
                                @XmlElement(name = "YdelsesModtager", required = true)
                                protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.YdelsesModtager ydelsesModtager;
                                // Required second party, compared after the first.
                                @XmlElement(name = "BetalingsModtager", required = true)
                                protected AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.BetalingsModtager betalingsModtager;

                                // Plain accessors returning the live nested party objects.
                                public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.YdelsesModtager getYdelsesModtager() {
                                    return ydelsesModtager;
                                }

                                public void setYdelsesModtager(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.YdelsesModtager value) {
                                    this.ydelsesModtager = value;
                                }

                                public AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.BetalingsModtager getBetalingsModtager() {
                                    return betalingsModtager;
                                }

                                public void setBetalingsModtager(AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.BetalingsModtager value) {
                                    this.betalingsModtager = value;
                                }

                                // Compares the two parties in order, recursing into each party's
                                // equals.
                                public boolean equals(Object object) {
                                    if (object != null && this.getClass() == object.getClass()) {
                                        if (this == object) {
                                            return true;
                                        } else {
                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring)object;
                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.YdelsesModtager lhsYdelsesModtager = this.getYdelsesModtager();
                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.YdelsesModtager rhsYdelsesModtager = that.getYdelsesModtager();
                                            if (this.ydelsesModtager != null) {
                                                if (that.ydelsesModtager == null) {
                                                    return false;
                                                }

                                                if (!lhsYdelsesModtager.equals(rhsYdelsesModtager)) {
                                                    return false;
                                                }
                                            } else if (that.ydelsesModtager != null) {
                                                return false;
                                            }

                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.BetalingsModtager lhsBetalingsModtager = this.getBetalingsModtager();
                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.BetalingsModtager rhsBetalingsModtager = that.getBetalingsModtager();
                                            if (this.betalingsModtager != null) {
                                                if (that.betalingsModtager == null) {
                                                    return false;
                                                }

                                                if (!lhsBetalingsModtager.equals(rhsBetalingsModtager)) {
                                                    return false;
                                                }
                                            } else if (that.betalingsModtager != null) {
                                                return false;
                                            }

                                            return true;
                                        }
                                    } else {
                                        return false;
                                    }
                                }

                                // Two fields: all null gives 961, and with party hashes y and b
                                // the result is 961y + 31b when the leading 961 from the initial 1
                                // is left out, that is 961 + 961y + 31b in total.
                                public int hashCode() {
                                    int currentHashValue = 1;
                                    currentHashValue *= 31;
                                    AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.YdelsesModtager theYdelsesModtager = this.getYdelsesModtager();
                                    if (this.ydelsesModtager != null) {
                                        currentHashValue += theYdelsesModtager.hashCode();
                                    }

                                    currentHashValue *= 31;
                                    AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.BetalingsModtager theBetalingsModtager = this.getBetalingsModtager();
                                    if (this.betalingsModtager != null) {
                                        currentHashValue += theBetalingsModtager.hashCode();
                                    }

                                    return currentHashValue;
                                }

                                // Party with a required ud8IRPartIdentifikationStrukturType and an
                                // optional ud8IRPartAdresseStrukturType, compared through those
                                // types' own equals.
                                @XmlAccessorType(XmlAccessType.FIELD)
                                @XmlType(
                                    name = "",
                                    propOrder = {
                                        "øirPartIdentifikationStruktur",
                                        "øirPartAdresseStruktur"
                                    })
                                public static class BetalingsModtager implements Serializable{

                                    private static final long serialVersionUID = 1L;
                                    // Required identification structure; its element name and type
                                    // are the same as in YdelsesModtager.
                                    @XmlElement(name = "ØIRPartIdentifikationStruktur", required = true)
                                    protected ud8IRPartIdentifikationStrukturType øirPartIdentifikationStruktur;
                                    // Optional address structure. When it is null the element is
                                    // omitted.
                                    @XmlElement(name = "ØIRPartAdresseStruktur")
                                    protected ud8IRPartAdresseStrukturType øirPartAdresseStruktur;

                                    // Plain accessors returning the live nested structures.
                                    public ud8IRPartIdentifikationStrukturType getØIRPartIdentifikationStruktur() {
                                        return øirPartIdentifikationStruktur;
                                    }

                                    public void setØIRPartIdentifikationStruktur(ud8IRPartIdentifikationStrukturType value) {
                                        this.øirPartIdentifikationStruktur = value;
                                    }

                                    public ud8IRPartAdresseStrukturType getØIRPartAdresseStruktur() {
                                        return øirPartAdresseStruktur;
                                    }

                                    public void setØIRPartAdresseStruktur(ud8IRPartAdresseStrukturType value) {
                                        this.øirPartAdresseStruktur = value;
                                    }

                                    // Two-field comparison with the shared null pattern. Equality
                                    // of the structures is decided by their own classes.
                                    public boolean equals(Object object) {
                                        if (object != null && this.getClass() == object.getClass()) {
                                            if (this == object) {
                                                return true;
                                            } else {
                                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.BetalingsModtager that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.BetalingsModtager)object;
                                                ud8IRPartIdentifikationStrukturType lhsØIRPartIdentifikationStruktur = this.getØIRPartIdentifikationStruktur();
                                                ud8IRPartIdentifikationStrukturType rhsØIRPartIdentifikationStruktur = that.getØIRPartIdentifikationStruktur();
                                                if (this.øirPartIdentifikationStruktur != null) {
                                                    if (that.øirPartIdentifikationStruktur == null) {
                                                        return false;
                                                    }

                                                    if (!lhsØIRPartIdentifikationStruktur.equals(rhsØIRPartIdentifikationStruktur)) {
                                                        return false;
                                                    }
                                                } else if (that.øirPartIdentifikationStruktur != null) {
                                                    return false;
                                                }

                                                ud8IRPartAdresseStrukturType lhsØIRPartAdresseStruktur = this.getØIRPartAdresseStruktur();
                                                ud8IRPartAdresseStrukturType rhsØIRPartAdresseStruktur = that.getØIRPartAdresseStruktur();
                                                if (this.øirPartAdresseStruktur != null) {
                                                    if (that.øirPartAdresseStruktur == null) {
                                                        return false;
                                                    }

                                                    if (!lhsØIRPartAdresseStruktur.equals(rhsØIRPartAdresseStruktur)) {
                                                        return false;
                                                    }
                                                } else if (that.øirPartAdresseStruktur != null) {
                                                    return false;
                                                }

                                                return true;
                                            }
                                        } else {
                                            return false;
                                        }
                                    }

                                    // Two fields: all null gives 961, and with identification hash
                                    // i and no address the result is 961 + 31i.
                                    public int hashCode() {
                                        int currentHashValue = 1;
                                        currentHashValue *= 31;
                                        ud8IRPartIdentifikationStrukturType theØIRPartIdentifikationStruktur = this.getØIRPartIdentifikationStruktur();
                                        if (this.øirPartIdentifikationStruktur != null) {
                                            currentHashValue += theØIRPartIdentifikationStruktur.hashCode();
                                        }

                                        currentHashValue *= 31;
                                        ud8IRPartAdresseStrukturType theØIRPartAdresseStruktur = this.getØIRPartAdresseStruktur();
                                        if (this.øirPartAdresseStruktur != null) {
                                            currentHashValue += theØIRPartAdresseStruktur.hashCode();
                                        }

                                        return currentHashValue;
                                    }
                                }

                                // Same shape as BetalingsModtager, with the same element names and
                                // field types, but a separate class. A YdelsesModtager never
                                // equals a BetalingsModtager with identical contents, although
                                // their hash codes coincide.
                                @XmlAccessorType(XmlAccessType.FIELD)
                                @XmlType(
                                    name = "",
                                    propOrder = {
                                        "øirPartIdentifikationStruktur",
                                        "øirPartAdresseStruktur"
                                    })
                                public static class YdelsesModtager implements Serializable{

                                    private static final long serialVersionUID = 1L;
                                    // Required identification structure, compared through its own
                                    // equals.
                                    @XmlElement(name = "ØIRPartIdentifikationStruktur", required = true)
                                    protected ud8IRPartIdentifikationStrukturType øirPartIdentifikationStruktur;
                                    // Optional address structure. When it is null the element is
                                    // omitted.
                                    @XmlElement(name = "ØIRPartAdresseStruktur")
                                    protected ud8IRPartAdresseStrukturType øirPartAdresseStruktur;

                                    // Plain accessors returning the live nested structures.
                                    public ud8IRPartIdentifikationStrukturType getØIRPartIdentifikationStruktur() {
                                        return øirPartIdentifikationStruktur;
                                    }

                                    public void setØIRPartIdentifikationStruktur(ud8IRPartIdentifikationStrukturType value) {
                                        this.øirPartIdentifikationStruktur = value;
                                    }

                                    public ud8IRPartAdresseStrukturType getØIRPartAdresseStruktur() {
                                        return øirPartAdresseStruktur;
                                    }

                                    public void setØIRPartAdresseStruktur(ud8IRPartAdresseStrukturType value) {
                                        this.øirPartAdresseStruktur = value;
                                    }

                                    // Two-field comparison mirroring BetalingsModtager. The
                                    // getClass check is what keeps the two classes apart.
                                    public boolean equals(Object object) {
                                        if (object != null && this.getClass() == object.getClass()) {
                                            if (this == object) {
                                                return true;
                                            } else {
                                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.YdelsesModtager that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Registrantbogfuf8ring.YdelsesModtager)object;
                                                ud8IRPartIdentifikationStrukturType lhsØIRPartIdentifikationStruktur = this.getØIRPartIdentifikationStruktur();
                                                ud8IRPartIdentifikationStrukturType rhsØIRPartIdentifikationStruktur = that.getØIRPartIdentifikationStruktur();
                                                if (this.øirPartIdentifikationStruktur != null) {
                                                    if (that.øirPartIdentifikationStruktur == null) {
                                                        return false;
                                                    }

                                                    if (!lhsØIRPartIdentifikationStruktur.equals(rhsØIRPartIdentifikationStruktur)) {
                                                        return false;
                                                    }
                                                } else if (that.øirPartIdentifikationStruktur != null) {
                                                    return false;
                                                }

                                                ud8IRPartAdresseStrukturType lhsØIRPartAdresseStruktur = this.getØIRPartAdresseStruktur();
                                                ud8IRPartAdresseStrukturType rhsØIRPartAdresseStruktur = that.getØIRPartAdresseStruktur();
                                                if (this.øirPartAdresseStruktur != null) {
                                                    if (that.øirPartAdresseStruktur == null) {
                                                        return false;
                                                    }

                                                    if (!lhsØIRPartAdresseStruktur.equals(rhsØIRPartAdresseStruktur)) {
                                                        return false;
                                                    }
                                                } else if (that.øirPartAdresseStruktur != null) {
                                                    return false;
                                                }

                                                return true;
                                            }
                                        } else {
                                            return false;
                                        }
                                    }

                                    // The hash steps are the same as in BetalingsModtager, so
                                    // equal contents give equal numbers across the two classes.
                                    public int hashCode() {
                                        int currentHashValue = 1;
                                        currentHashValue *= 31;
                                        ud8IRPartIdentifikationStrukturType theØIRPartIdentifikationStruktur = this.getØIRPartIdentifikationStruktur();
                                        if (this.øirPartIdentifikationStruktur != null) {
                                            currentHashValue += theØIRPartIdentifikationStruktur.hashCode();
                                        }

                                        currentHashValue *= 31;
                                        ud8IRPartAdresseStrukturType theØIRPartAdresseStruktur = this.getØIRPartAdresseStruktur();
                                        if (this.øirPartAdresseStruktur != null) {
                                            currentHashValue += theØIRPartAdresseStruktur.hashCode();
                                        }

                                        return currentHashValue;
                                    }
                                }
                            }

                            // Wrapper for repeated Sekundue6rDimension entries. It has no setter,
                            // and its getter lazily creates the list.
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(
                                name = "",
                                propOrder = {
                                    "sekundærDimension"
                                })
                            public static class Sekundue6rDimensionListe implements Serializable{

                                private static final long serialVersionUID = 1L;
                                // Starts null until the getter or the binding runtime fills it.
                                // Each element becomes one SekundærDimension element, in order.
                                @XmlElement(name = "SekundærDimension")
                                protected List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe.Sekundue6rDimension> sekundærDimension;

                                // Returns the live list, creating and storing an empty ArrayList
                                // on the first call. Entries are added through it.
                                public List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe.Sekundue6rDimension> getSekundærDimension() {
                                    if (sekundærDimension == null) {
                                        sekundærDimension = new ArrayList<>();
                                    }

                                    return sekundærDimension;
                                }

                                // Null and empty lists count as equal, and non-empty lists compare
                                // position by position, so the same values in a different order
                                // make two wrappers unequal.
                                public boolean equals(Object object) {
                                    if (object != null && this.getClass() == object.getClass()) {
                                        if (this == object) {
                                            return true;
                                        } else {
                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe)object;
                                            // The getter only runs on a non-empty field, so this
                                            // never creates a list as a side effect.
                                            List<Sekundue6rDimension> lhsSekundærDimension = sekundærDimension != null && !sekundærDimension.isEmpty() ? this.getSekundærDimension() : null;
                                            List<Sekundue6rDimension> rhsSekundærDimension = that.sekundærDimension != null && !that.sekundærDimension.isEmpty() ? that.getSekundærDimension() : null;
                                            if (this.sekundærDimension != null && !this.sekundærDimension.isEmpty()) {
                                                if (that.sekundærDimension != null && !that.sekundærDimension.isEmpty()) {
                                                    if (!lhsSekundærDimension.equals(rhsSekundærDimension)) {
                                                        return false;
                                                    }
                                                } else {
                                                    return false;
                                                }
                                            } else if (that.sekundærDimension != null && !that.sekundærDimension.isEmpty()) {
                                                return false;
                                            }

                                            return true;
                                        }
                                    } else {
                                        return false;
                                    }
                                }

                                // Worked example: one entry whose UUID is null hashes to 31, its
                                // list to 31 + 31 = 62, and this wrapper to 31 + 62 = 93. An empty
                                // or null list gives 31.
                                public int hashCode() {
                                    int currentHashValue = 1;
                                    currentHashValue *= 31;
                                    List<AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe.Sekundue6rDimension> theSekundærDimension = sekundærDimension != null && !sekundærDimension.isEmpty() ? this.getSekundærDimension() : null;
                                    if (this.sekundærDimension != null && !this.sekundærDimension.isEmpty()) {
                                        currentHashValue += theSekundærDimension.hashCode();
                                    }

                                    return currentHashValue;
                                }

                                // Single required UUID value carried as text through UUIDAdapter.
                                @XmlAccessorType(XmlAccessType.FIELD)
                                @XmlType(
                                    name = "",
                                    propOrder = {
                                        "sekundærDimensionVærdi"
                                    })
                                public static class Sekundue6rDimension implements Serializable{

                                    private static final long serialVersionUID = 1L;
                                    // Required UUID. A null is stored and compared like any value.
                                    @XmlElement(name = "SekundærDimensionVærdi", required = true, type = String.class)
                                    @XmlJavaTypeAdapter(UUIDAdapter.class)
                                    protected UUID sekundærDimensionVærdi;

                                    // Plain accessors over the one UUID.
                                    public UUID getSekundærDimensionVærdi() {
                                        return sekundærDimensionVærdi;
                                    }

                                    public void setSekundærDimensionVærdi(UUID value) {
                                        this.sekundærDimensionVærdi = value;
                                    }

                                    // Equal when both UUIDs are null or when they hold the same
                                    // 128-bit value.
                                    public boolean equals(Object object) {
                                        if (object != null && this.getClass() == object.getClass()) {
                                            if (this == object) {
                                                return true;
                                            } else {
                                                AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe.Sekundue6rDimension that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Sekundue6rDimensionListe.Sekundue6rDimension)object;
                                                UUID lhsSekundærDimensionVærdi = this.getSekundærDimensionVærdi();
                                                UUID rhsSekundærDimensionVærdi = that.getSekundærDimensionVærdi();
                                                if (this.sekundærDimensionVærdi != null) {
                                                    if (that.sekundærDimensionVærdi == null) {
                                                        return false;
                                                    }

                                                    if (!lhsSekundærDimensionVærdi.equals(rhsSekundærDimensionVærdi)) {
                                                        return false;
                                                    }
                                                } else if (that.sekundærDimensionVærdi != null) {
                                                    return false;
                                                }

                                                return true;
                                            }
                                        } else {
                                            return false;
                                        }
                                    }

                                    // A null UUID gives 31, otherwise 31 plus UUID.hashCode.
                                    public int hashCode() {
                                        int currentHashValue = 1;
                                        currentHashValue *= 31;
                                        UUID theSekundærDimensionVærdi = this.getSekundærDimensionVærdi();
                                        if (this.sekundærDimensionVærdi != null) {
                                            currentHashValue += theSekundærDimensionVærdi.hashCode();
                                        }

                                        return currentHashValue;
                                    }
                                }
                            }

                            // Currency block: a required code string, a required BigDecimal rate
                            // and a required timestamp with no zone, converted by
                            // LocalDateTimeConverter.
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(
                                name = "",
                                propOrder = {
                                    "valutaValuta",
                                    "valutaKurs",
                                    "valutaOmregningDatoTid"
                                })
                            public static class Valuta implements Serializable{

                                private static final long serialVersionUID = 1L;
                                // Required code text, compared exactly and case-sensitively.
                                @XmlElement(name = "ValutaValuta", required = true)
                                protected String valutaValuta;
                                // Required rate kept with its scale. As with the line amount, 7.5
                                // and 7.50 are unequal for equals and usually hash differently.
                                @XmlElement(name = "ValutaKurs", required = true)
                                protected BigDecimal valutaKurs;
                                // Required timestamp written as text with schema type dateTime.
                                // The adapter converts it to a LocalDateTime, which holds no zone
                                // or offset.
                                @XmlElement(name = "ValutaOmregningDatoTid", required = true, type = String.class)
                                @XmlJavaTypeAdapter(LocalDateTimeConverter.class)
                                @XmlSchemaType(name = "dateTime")
                                protected LocalDateTime valutaOmregningDatoTid;

                                // Plain accessors. The BigDecimal and LocalDateTime values are
                                // immutable and returned as stored.
                                public String getValutaValuta() {
                                    return valutaValuta;
                                }

                                public void setValutaValuta(String value) {
                                    this.valutaValuta = value;
                                }

                                public BigDecimal getValutaKurs() {
                                    return valutaKurs;
                                }

                                public void setValutaKurs(BigDecimal value) {
                                    this.valutaKurs = value;
                                }

                                public LocalDateTime getValutaOmregningDatoTid() {
                                    return valutaOmregningDatoTid;
                                }

                                public void setValutaOmregningDatoTid(LocalDateTime value) {
                                    this.valutaOmregningDatoTid = value;
                                }

                                // Three-field comparison: code, then rate, then timestamp.
                                public boolean equals(Object object) {
                                    if (object != null && this.getClass() == object.getClass()) {
                                        if (this == object) {
                                            return true;
                                        } else {
                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Valuta that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Valuta)object;
                                            String lhsValutaValuta = this.getValutaValuta();
                                            String rhsValutaValuta = that.getValutaValuta();
                                            if (this.valutaValuta != null) {
                                                if (that.valutaValuta == null) {
                                                    return false;
                                                }

                                                if (!lhsValutaValuta.equals(rhsValutaValuta)) {
                                                    return false;
                                                }
                                            } else if (that.valutaValuta != null) {
                                                return false;
                                            }

                                            BigDecimal lhsValutaKurs = this.getValutaKurs();
                                            BigDecimal rhsValutaKurs = that.getValutaKurs();
                                            if (this.valutaKurs != null) {
                                                if (that.valutaKurs == null) {
                                                    return false;
                                                }

                                                // BigDecimal.equals includes scale, so rates that
                                                // are numerically equal but written with a different
                                                // number of decimals make the blocks unequal.
                                                if (!lhsValutaKurs.equals(rhsValutaKurs)) {
                                                    return false;
                                                }
                                            } else if (that.valutaKurs != null) {
                                                return false;
                                            }

                                            LocalDateTime lhsValutaOmregningDatoTid = this.getValutaOmregningDatoTid();
                                            LocalDateTime rhsValutaOmregningDatoTid = that.getValutaOmregningDatoTid();
                                            if (this.valutaOmregningDatoTid != null) {
                                                if (that.valutaOmregningDatoTid == null) {
                                                    return false;
                                                }

                                                // LocalDateTime.equals compares date and time down
                                                // to the nanosecond, so timestamps that differ only
                                                // in fractional seconds count as different.
                                                if (!lhsValutaOmregningDatoTid.equals(rhsValutaOmregningDatoTid)) {
                                                    return false;
                                                }
                                            } else if (that.valutaOmregningDatoTid != null) {
                                                return false;
                                            }

                                            return true;
                                        }
                                    } else {
                                        return false;
                                    }
                                }

                                // Worked example: code "A" with rate and timestamp null gives 31 +
                                // 65 = 96, then 2976, then 92256. All null gives 29791.
                                public int hashCode() {
                                    int currentHashValue = 1;
                                    currentHashValue *= 31;
                                    String theValutaValuta = this.getValutaValuta();
                                    if (this.valutaValuta != null) {
                                        currentHashValue += theValutaValuta.hashCode();
                                    }

                                    currentHashValue *= 31;
                                    BigDecimal theValutaKurs = this.getValutaKurs();
                                    if (this.valutaKurs != null) {
                                        currentHashValue += theValutaKurs.hashCode();
                                    }

                                    currentHashValue *= 31;
                                    LocalDateTime theValutaOmregningDatoTid = this.getValutaOmregningDatoTid();
                                    if (this.valutaOmregningDatoTid != null) {
                                        currentHashValue += theValutaOmregningDatoTid.hashCode();
                                    }

                                    return currentHashValue;
                                }
                            }

                            // Period block with two required dates, each converted by
                            // LocalDateNoTimeZoneConverter. No ordering between start and end is
                            // checked here.
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(
                                name = "",
                                propOrder = {
                                    "posteringsdataYdelsesperiodeStartDato",
                                    "posteringsdataYdelsesperiodeSlutDato"
                                })
                            public static class Ydelsesperiode implements Serializable{

                                private static final long serialVersionUID = 1L;
                                // Required start date; a null is stored and compared like any
                                // value.
                                @XmlElement(name = "PosteringsdataYdelsesperiodeStartDato", required = true, type = String.class)
                                @XmlJavaTypeAdapter(LocalDateNoTimeZoneConverter.class)
                                @XmlSchemaType(name = "date")
                                protected LocalDate posteringsdataYdelsesperiodeStartDato;
                                // Required end date. It may be stored earlier than the start,
                                // since nothing compares the two.
                                @XmlElement(name = "PosteringsdataYdelsesperiodeSlutDato", required = true, type = String.class)
                                @XmlJavaTypeAdapter(LocalDateNoTimeZoneConverter.class)
                                @XmlSchemaType(name = "date")
                                protected LocalDate posteringsdataYdelsesperiodeSlutDato;

                                // Plain accessors. LocalDate is immutable, so the returned values
                                // cannot be altered.
                                public LocalDate getPosteringsdataYdelsesperiodeStartDato() {
                                    return posteringsdataYdelsesperiodeStartDato;
                                }

                                public void setPosteringsdataYdelsesperiodeStartDato(LocalDate value) {
                                    this.posteringsdataYdelsesperiodeStartDato = value;
                                }

                                public LocalDate getPosteringsdataYdelsesperiodeSlutDato() {
                                    return posteringsdataYdelsesperiodeSlutDato;
                                }

                                public void setPosteringsdataYdelsesperiodeSlutDato(LocalDate value) {
                                    this.posteringsdataYdelsesperiodeSlutDato = value;
                                }

                                // Two LocalDate comparisons by calendar day with the shared null
                                // pattern.
                                public boolean equals(Object object) {
                                    if (object != null && this.getClass() == object.getClass()) {
                                        if (this == object) {
                                            return true;
                                        } else {
                                            AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Ydelsesperiode that = (AfsendFakturaInformationSvarIType.FakturaInformationBehandlingResultat.GodkendAfvisValg.Godkend.Finansposteringsoplysninger.PosteringsdataListe.Posteringsdata.Ydelsesperiode)object;
                                            LocalDate lhsPosteringsdataYdelsesperiodeStartDato = this.getPosteringsdataYdelsesperiodeStartDato();
                                            LocalDate rhsPosteringsdataYdelsesperiodeStartDato = that.getPosteringsdataYdelsesperiodeStartDato();
                                            if (this.posteringsdataYdelsesperiodeStartDato != null) {
                                                if (that.posteringsdataYdelsesperiodeStartDato == null) {
                                                    return false;
                                                }

                                                if (!lhsPosteringsdataYdelsesperiodeStartDato.equals(rhsPosteringsdataYdelsesperiodeStartDato)) {
                                                    return false;
                                                }
                                            } else if (that.posteringsdataYdelsesperiodeStartDato != null) {
                                                return false;
                                            }

                                            LocalDate lhsPosteringsdataYdelsesperiodeSlutDato = this.getPosteringsdataYdelsesperiodeSlutDato();
                                            LocalDate rhsPosteringsdataYdelsesperiodeSlutDato = that.getPosteringsdataYdelsesperiodeSlutDato();
                                            if (this.posteringsdataYdelsesperiodeSlutDato != null) {
                                                if (that.posteringsdataYdelsesperiodeSlutDato == null) {
                                                    return false;
                                                }

                                                if (!lhsPosteringsdataYdelsesperiodeSlutDato.equals(rhsPosteringsdataYdelsesperiodeSlutDato)) {
                                                    return false;
                                                }
                                            } else if (that.posteringsdataYdelsesperiodeSlutDato != null) {
                                                return false;
                                            }

                                            return true;
                                        }
                                    } else {
                                        return false;
                                    }
                                }

                                // Two fields: all null gives 961, and with only the start date
                                // set, with hash s, the result is 961 + 31s.
                                public int hashCode() {
                                    int currentHashValue = 1;
                                    currentHashValue *= 31;
                                    LocalDate thePosteringsdataYdelsesperiodeStartDato = this.getPosteringsdataYdelsesperiodeStartDato();
                                    if (this.posteringsdataYdelsesperiodeStartDato != null) {
                                        currentHashValue += thePosteringsdataYdelsesperiodeStartDato.hashCode();
                                    }

                                    currentHashValue *= 31;
                                    LocalDate thePosteringsdataYdelsesperiodeSlutDato = this.getPosteringsdataYdelsesperiodeSlutDato();
                                    if (this.posteringsdataYdelsesperiodeSlutDato != null) {
                                        currentHashValue += thePosteringsdataYdelsesperiodeSlutDato.hashCode();
                                    }

                                    return currentHashValue;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
