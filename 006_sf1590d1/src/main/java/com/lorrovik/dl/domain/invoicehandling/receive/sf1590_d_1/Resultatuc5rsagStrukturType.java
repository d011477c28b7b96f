/*
 * Holds a JAXB-bound result-cause structure, made of a UUID identifier, a list of name/value
 * result elements and a list of local causes, each with a text and an optional code. Field access
 * means JAXB reads and writes the fields directly, and propOrder fixes the order of child elements
 * when marshalling. The two list wrappers create their lists lazily, so callers fill them through
 * the getters rather than through setters. Equality and hash codes are computed field by field at
 * each level of nesting. At the list level, a null list and an empty list count as the same value.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import com.lorrovik.dl.auto.xml.adapter.UUIDAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Struktur af en entitet, der indeholder information om en klassifikation
 *             af entitetens resultat, samt detaljer om hvordan resultatet er opnået.
 * 
 * <p>Java class for ResultatÅrsagStrukturType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultatÅrsagStrukturType", propOrder = {
    "årsagIdentifikation",
    "resultatÅrsagElementListe",
    "lokalÅrsagListe"
})
public class Resultatuc5rsagStrukturType
    implements Serializable
{

	// Fixed stream version for Java serialization of this class. A serialized form is accepted on
	// read only if its value matches this one, so any change here breaks reading streams written
	// with 1L.
	private static final long serialVersionUID = 1L;
	
	// In XML the element carries a string, and UUIDAdapter converts between that string and the
	// UUID held in the field. The required flag is only mapping metadata: the field can still be
	// null after construction or a setter call, and equals and hashCode handle that case.
	@XmlElement(name = "ÅrsagIdentifikation", required = true, type = String.class)
    @XmlJavaTypeAdapter(UUIDAdapter.class)
    protected UUID årsagIdentifikation;
    // Wrapper object around the result element list rather than a bare list, so the XML keeps a
    // container element around the repeated entries.
    @XmlElement(name = "ResultatÅrsagElementListe", required = true)
    protected Resultatuc5rsagElementListe resultatÅrsagElementListe;
    // Wrapper around the local cause list. It is compared through the wrapper's own equals, which
    // treats a missing list and an empty list alike.
    @XmlElement(name = "LokalÅrsagListe", required = true)
    protected Lokaluc5rsagListe lokalÅrsagListe;

    /**
     * Gets the value of the årsagIdentifikation property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getÅrsagIdentifikation() {
        return årsagIdentifikation;
    }

    /**
     * Sets the value of the årsagIdentifikation property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setÅrsagIdentifikation(UUID value) {
        // Stores the reference as given without copying or checking it. Null is accepted and later
        // counts as an absent value in equals and hashCode.
        this.årsagIdentifikation = value;
    }

    /**
     * Gets the value of the resultatÅrsagElementListe property.
     * 
     * @return
     *     possible object is
     *     {@link Resultatuc5rsagElementListe }
     *     
     */
    public Resultatuc5rsagElementListe getResultatÅrsagElementListe() {
        return resultatÅrsagElementListe;
    }

    /**
     * Sets the value of the resultatÅrsagElementListe property.
     * 
     * @param value
     *     allowed object is
     *     {@link Resultatuc5rsagElementListe }
     *     
     */
    public void setResultatÅrsagElementListe(Resultatuc5rsagElementListe value) {
        // Keeps the caller's wrapper instance, so later changes made through that wrapper's live
        // list also show up in this object.
        this.resultatÅrsagElementListe = value;
    }

    /**
     * Gets the value of the lokalÅrsagListe property.
     * 
     * @return
     *     possible object is
     *     {@link Lokaluc5rsagListe }
     *     
     */
    public Lokaluc5rsagListe getLokalÅrsagListe() {
        return lokalÅrsagListe;
    }

    /**
     * Sets the value of the lokalÅrsagListe property.
     * 
     * @param value
     *     allowed object is
     *     {@link Lokaluc5rsagListe }
     *     
     */
    public void setLokalÅrsagListe(Lokaluc5rsagListe value) {
        // Stores the wrapper as given. A null here and a wrapper with an empty list are not equal
        // at this level, because this class compares the wrapper references themselves for null.
        this.lokalÅrsagListe = value;
    }

    @Override
    public boolean equals(Object object) {
        // The exact class check, not instanceof, keeps equals symmetric: an instance of a subclass
        // never equals a base instance. Testing for null first keeps getClass from being called on
        // a null argument.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // The identity shortcut comes after the type test, so it only saves the field comparisons
        // and never changes the result.
        if (this == object) {
            return true;
        }
        final Resultatuc5rsagStrukturType that = ((Resultatuc5rsagStrukturType) object);
        {
            UUID lhsÅrsagIdentifikation;
            lhsÅrsagIdentifikation = this.getÅrsagIdentifikation();
            UUID rhsÅrsagIdentifikation;
            rhsÅrsagIdentifikation = that.getÅrsagIdentifikation();
            // Null-safe comparison pattern. Two nulls match; one null against a value returns
            // false; otherwise UUID.equals decides. The getter returns the field unchanged, so the
            // local variables and the field hold the same value.
            if (this.årsagIdentifikation!= null) {
                if (that.årsagIdentifikation == null) {
                    return false;
                }
                if (!lhsÅrsagIdentifikation.equals(rhsÅrsagIdentifikation)) {
                    return false;
                }
            } else {
                if (that.årsagIdentifikation!= null) {
                    return false;
                }
            }
        }
        {
            Resultatuc5rsagElementListe lhsResultatÅrsagElementListe;
            lhsResultatÅrsagElementListe = this.getResultatÅrsagElementListe();
            Resultatuc5rsagElementListe rhsResultatÅrsagElementListe;
            rhsResultatÅrsagElementListe = that.getResultatÅrsagElementListe();
            if (this.resultatÅrsagElementListe!= null) {
                if (that.resultatÅrsagElementListe == null) {
                    return false;
                }
                // Delegates to the wrapper's equals. The wrapper compares its list in order,
                // element by element, so the same entries in a different order make the objects
                // unequal.
                if (!lhsResultatÅrsagElementListe.equals(rhsResultatÅrsagElementListe)) {
                    return false;
                }
            } else {
                if (that.resultatÅrsagElementListe!= null) {
                    return false;
                }
            }
        }
        {
            Lokaluc5rsagListe lhsLokalÅrsagListe;
            lhsLokalÅrsagListe = this.getLokalÅrsagListe();
            Lokaluc5rsagListe rhsLokalÅrsagListe;
            rhsLokalÅrsagListe = that.getLokalÅrsagListe();
            if (this.lokalÅrsagListe!= null) {
                if (that.lokalÅrsagListe == null) {
                    return false;
                }
                if (!lhsLokalÅrsagListe.equals(rhsLokalÅrsagListe)) {
                    return false;
                }
            } else {
                if (that.lokalÅrsagListe!= null) {
                    return false;
                }
            }
        }
        // Reached only when all three fields matched under the null rules above.
        return true;
    }

    @Override
    public int hashCode() {
        // Builds the hash in the 31-multiplier style: each field first multiplies the running
        // value by 31 and then adds its own hash, with null adding 0. With all three fields null
        // the result is ((1·31)·31)·31 = 29791. Overflow wraps silently in int arithmetic, which
        // is harmless for hashing.
        int currentHashCode = 1;
        {
            currentHashCode *= 31;
            UUID theÅrsagIdentifikation;
            theÅrsagIdentifikation = this.getÅrsagIdentifikation();
            if (this.årsagIdentifikation!= null) {
                // Only the values that equals compares go into the hash. Objects that are equal
                // therefore get the same hash code.
                currentHashCode += theÅrsagIdentifikation.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            Resultatuc5rsagElementListe theResultatÅrsagElementListe;
            theResultatÅrsagElementListe = this.getResultatÅrsagElementListe();
            if (this.resultatÅrsagElementListe!= null) {
                currentHashCode += theResultatÅrsagElementListe.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            Lokaluc5rsagListe theLokalÅrsagListe;
            theLokalÅrsagListe = this.getLokalÅrsagListe();
            if (this.lokalÅrsagListe!= null) {
                currentHashCode += theLokalÅrsagListe.hashCode();
            }
        }
        return currentHashCode;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "lokalÅrsag"
    })
    public static class Lokaluc5rsagListe
        implements Serializable
    {

    	// Same role as the outer class's serialVersionUID, for this nested list wrapper.
    	private static final long serialVersionUID = 1L;
    	
    	// Can stay null until getLokalÅrsag is first called. Unmarshalling and the getter both
    	// fill it.
    	@XmlElement(name = "LokalÅrsag")
        protected List<Lokaluc5rsag> lokalÅrsag;

        /**
         * Gets the value of the lokalÅrsag property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the lokalÅrsag property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getLokalÅrsag().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Lokaluc5rsagListe.Lokaluc5rsag }
         * 
         * 
         * @return
         *     The value of the lokalÅrsag property.
         */
        public List<Lokaluc5rsag> getLokalÅrsag() {
            // Lazy creation: the first call replaces null with an empty ArrayList, so even a
            // read-only call changes the field. Equality does not change, because equals and
            // hashCode treat null and empty as the same value.
            if (lokalÅrsag == null) {
                lokalÅrsag = new ArrayList<Lokaluc5rsag>();      
            }
            return this.lokalÅrsag;
        }

        @Override
        public boolean equals(Object object) {
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final Lokaluc5rsagListe that = ((Lokaluc5rsagListe) object);
            {
                List<Lokaluc5rsag> lhsLokalÅrsag;
                // The getter is called only when the list is already non-empty, so comparing two
                // objects never creates lists as a side effect. An empty list becomes null here,
                // making empty and absent compare alike.
                lhsLokalÅrsag = (((this.lokalÅrsag!= null)&&(!this.lokalÅrsag.isEmpty()))?this.getLokalÅrsag(): null);
                List<Lokaluc5rsag> rhsLokalÅrsag;
                rhsLokalÅrsag = (((that.lokalÅrsag!= null)&&(!that.lokalÅrsag.isEmpty()))?that.getLokalÅrsag(): null);
                if ((this.lokalÅrsag!= null)&&(!this.lokalÅrsag.isEmpty())) {
                    if ((that.lokalÅrsag == null)||(that.lokalÅrsag.isEmpty())) {
                        return false;
                    }
                    // List.equals compares size and then elements pairwise in order, using
                    // Lokaluc5rsag.equals on each pair.
                    if (!lhsLokalÅrsag.equals(rhsLokalÅrsag)) {
                        return false;
                    }
                } else {
                    if ((that.lokalÅrsag!= null)&&(!that.lokalÅrsag.isEmpty())) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null list and an empty list both give 31, since neither adds anything after the
            // multiply. A list holding one entry with hash e gives 31 + (31 + e) = 62 + e,
            // following List.hashCode.
            int currentHashCode = 1;
            {
                currentHashCode *= 31;
                List<Lokaluc5rsag> theLokalÅrsag;
                theLokalÅrsag = (((this.lokalÅrsag!= null)&&(!this.lokalÅrsag.isEmpty()))?this.getLokalÅrsag(): null);
                if ((this.lokalÅrsag!= null)&&(!this.lokalÅrsag.isEmpty())) {
                    currentHashCode += theLokalÅrsag.hashCode();
                }
            }
            return currentHashCode;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "lokalÅrsagTekst",
            "lokalÅrsagKode"
        })
        public static class Lokaluc5rsag
            implements Serializable
        {

        	private static final long serialVersionUID = 1L;
        	
        	// Marked required in the mapping, but a null value is still accepted by the setter and
        	// handled by equals and hashCode.
        	@XmlElement(name = "LokalÅrsagTekst", required = true)
            protected String lokalÅrsagTekst;
            // Optional element. When null it is omitted from the XML and contributes 0 to the
            // hash.
            @XmlElement(name = "LokalÅrsagKode")
            protected String lokalÅrsagKode;

            /**
             * Gets the value of the lokalÅrsagTekst property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getLokalÅrsagTekst() {
                return lokalÅrsagTekst;
            }

            /**
             * Sets the value of the lokalÅrsagTekst property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setLokalÅrsagTekst(String value) {
                this.lokalÅrsagTekst = value;
            }

            /**
             * Gets the value of the lokalÅrsagKode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getLokalÅrsagKode() {
                return lokalÅrsagKode;
            }

            /**
             * Sets the value of the lokalÅrsagKode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setLokalÅrsagKode(String value) {
                this.lokalÅrsagKode = value;
            }

            @Override
            public boolean equals(Object object) {
                // Same exact-class and null-first checks as the outer equals, applied to the text
                // and code fields in that order.
                if ((object == null)||(this.getClass()!= object.getClass())) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Lokaluc5rsag that = ((Lokaluc5rsag) object);
                {
                    String lhsLokalÅrsagTekst;
                    lhsLokalÅrsagTekst = this.getLokalÅrsagTekst();
                    String rhsLokalÅrsagTekst;
                    rhsLokalÅrsagTekst = that.getLokalÅrsagTekst();
                    // Text comparison is case-sensitive String.equals. Two null texts count as
                    // equal.
                    if (this.lokalÅrsagTekst!= null) {
                        if (that.lokalÅrsagTekst == null) {
                            return false;
                        }
                        if (!lhsLokalÅrsagTekst.equals(rhsLokalÅrsagTekst)) {
                            return false;
                        }
                    } else {
                        if (that.lokalÅrsagTekst!= null) {
                            return false;
                        }
                    }
                }
                {
                    String lhsLokalÅrsagKode;
                    lhsLokalÅrsagKode = this.getLokalÅrsagKode();
                    String rhsLokalÅrsagKode;
                    rhsLokalÅrsagKode = that.getLokalÅrsagKode();
                    // The code is compared only after the texts matched. Any difference in either
                    // field makes the entries unequal.
                    if (this.lokalÅrsagKode!= null) {
                        if (that.lokalÅrsagKode == null) {
                            return false;
                        }
                        if (!lhsLokalÅrsagKode.equals(rhsLokalÅrsagKode)) {
                            return false;
                        }
                    } else {
                        if (that.lokalÅrsagKode!= null) {
                            return false;
                        }
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Both fields null gives (1·31)·31 = 961. With a text of hash t and a null code,
                // the result is (31 + t)·31.
                int currentHashCode = 1;
                {
                    currentHashCode *= 31;
                    String theLokalÅrsagTekst;
                    theLokalÅrsagTekst = this.getLokalÅrsagTekst();
                    if (this.lokalÅrsagTekst!= null) {
                        currentHashCode += theLokalÅrsagTekst.hashCode();
                    }
                }
                {
                    currentHashCode *= 31;
                    String theLokalÅrsagKode;
                    theLokalÅrsagKode = this.getLokalÅrsagKode();
                    if (this.lokalÅrsagKode!= null) {
                        currentHashCode += theLokalÅrsagKode.hashCode();
                    }
                }
                return currentHashCode;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "resultatÅrsagElement"
    })
    public static class Resultatuc5rsagElementListe
        implements Serializable
    {

    	// Serialization version for the result element list wrapper.
    	private static final long serialVersionUID = 1L;
        // Holds the repeated ResultatÅrsagElement entries in document order. It stays null until
        // the getter or unmarshalling fills it.
        @XmlElement(name = "ResultatÅrsagElement")
        protected List<Resultatuc5rsagElement> resultatÅrsagElement;

        /**
         * Gets the value of the resultatÅrsagElement property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the resultatÅrsagElement property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getResultatÅrsagElement().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Resultatuc5rsagElementListe.Resultatuc5rsagElement }
         * 
         * 
         * @return
         *     The value of the resultatÅrsagElement property.
         */
        public List<Resultatuc5rsagElement> getResultatÅrsagElement() {
            // The first call installs an empty ArrayList and returns it. Adding to the returned
            // list is the only way to add entries, since no setter exists.
            if (resultatÅrsagElement == null) {
                resultatÅrsagElement = new ArrayList<Resultatuc5rsagElement>();
            }
            return this.resultatÅrsagElement;
        }

        @Override
        public boolean equals(Object object) {
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final Resultatuc5rsagElementListe that = ((Resultatuc5rsagElementListe) object);
            {
                List<Resultatuc5rsagElement> lhsResultatÅrsagElement;
                // Non-empty lists are fetched through the getter, and an empty or null list
                // becomes null. The branches below then compare only real contents, and neither
                // side gets a list created by the comparison.
                lhsResultatÅrsagElement = (((this.resultatÅrsagElement!= null)&&(!this.resultatÅrsagElement.isEmpty()))?this.getResultatÅrsagElement(): null);
                List<Resultatuc5rsagElement> rhsResultatÅrsagElement;
                rhsResultatÅrsagElement = (((that.resultatÅrsagElement!= null)&&(!that.resultatÅrsagElement.isEmpty()))?that.getResultatÅrsagElement(): null);
                if ((this.resultatÅrsagElement!= null)&&(!this.resultatÅrsagElement.isEmpty())) {
                    if ((that.resultatÅrsagElement == null)||(that.resultatÅrsagElement.isEmpty())) {
                        return false;
                    }
                    // Order-sensitive comparison: the lists must have the same size and pairwise
                    // equal elements under Resultatuc5rsagElement.equals.
                    if (!lhsResultatÅrsagElement.equals(rhsResultatÅrsagElement)) {
                        return false;
                    }
                } else {
                    if ((that.resultatÅrsagElement!= null)&&(!that.resultatÅrsagElement.isEmpty())) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Empty and null lists both hash to 31, matching equals, which treats them as equal.
            int currentHashCode = 1;
            {
                currentHashCode *= 31;
                List<Resultatuc5rsagElement> theResultatÅrsagElement;
                theResultatÅrsagElement = (((this.resultatÅrsagElement!= null)&&(!this.resultatÅrsagElement.isEmpty()))?this.getResultatÅrsagElement(): null);
                if ((this.resultatÅrsagElement!= null)&&(!this.resultatÅrsagElement.isEmpty())) {
                    currentHashCode += theResultatÅrsagElement.hashCode();
                }
            }
            return currentHashCode;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "elementNavn",
            "elementVærdi"
        })
        public static class Resultatuc5rsagElement
            implements Serializable
        {

        	// Serialization version for a single name/value result element.
        	private static final long serialVersionUID = 1L;
        	
        	// The element's name. It is marked required but can be null in memory.
        	@XmlElement(name = "ElementNavn", required = true)
            protected String elementNavn;
            // The element's value, held as plain text with no conversion.
            @XmlElement(name = "ElementVærdi", required = true)
            protected String elementVærdi;

            /**
             * Gets the value of the elementNavn property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElementNavn() {
                return elementNavn;
            }

            /**
             * Sets the value of the elementNavn property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElementNavn(String value) {
                this.elementNavn = value;
            }

            /**
             * Gets the value of the elementVærdi property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElementVærdi() {
                return elementVærdi;
            }

            /**
             * Sets the value of the elementVærdi property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElementVærdi(String value) {
                this.elementVærdi = value;
            }

            @Override
            public boolean equals(Object object) {
                // Class check first, then identity, then name and value compared in that order
                // with the same null rules as the other types.
                if ((object == null)||(this.getClass()!= object.getClass())) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Resultatuc5rsagElement that = ((Resultatuc5rsagElement) object);
                {
                    String lhsElementNavn;
                    lhsElementNavn = this.getElementNavn();
                    String rhsElementNavn;
                    rhsElementNavn = that.getElementNavn();
                    // Both names null counts as a match. A null name on only one side returns
                    // false before the value is looked at.
                    if (this.elementNavn!= null) {
                        if (that.elementNavn == null) {
                            return false;
                        }
                        if (!lhsElementNavn.equals(rhsElementNavn)) {
                            return false;
                        }
                    } else {
                        if (that.elementNavn!= null) {
                            return false;
                        }
                    }
                }
                {
                    String lhsElementVærdi;
                    lhsElementVærdi = this.getElementVærdi();
                    String rhsElementVærdi;
                    rhsElementVærdi = that.getElementVærdi();
                    // The value is compared exactly like the name. An empty string and null are
                    // different values here.
                    if (this.elementVærdi!= null) {
                        if (that.elementVærdi == null) {
                            return false;
                        }
                        if (!lhsElementVærdi.equals(rhsElementVærdi)) {
                            return false;
                        }
                    } else {
                        if (that.elementVærdi!= null) {
                            return false;
                        }
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Both fields null gives 961. With name hash n and value hash v, the result is (31
                // + n)·31 + v, so swapping name and value usually changes the hash.
                int currentHashCode = 1;
                {
                    currentHashCode *= 31;
                    String theElementNavn;
                    theElementNavn = this.getElementNavn();
                    if (this.elementNavn!= null) {
                        currentHashCode += theElementNavn.hashCode();
                    }
                }
                {
                    currentHashCode *= 31;
                    String theElementVærdi;
                    theElementVærdi = this.getElementVærdi();
                    if (this.elementVærdi!= null) {
                        currentHashCode += theElementVærdi.hashCode();
                    }
                }
                return currentHashCode;
            }

        }

    }

}
