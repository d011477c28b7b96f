package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * With FIELD access JAXB reads and writes the fields directly, not the getters. A lazily created
 * empty list, or a default returned by a getter, therefore never reaches the XML. An empty list
 * writes zero elements, the same as a null list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "holding",
    "resource"
})
@XmlRootElement(name = "holdings")
public class Holdings
    implements Serializable
{

    // This serialVersionUID is fixed at 1 for every class in this file. Changing the fields
    // without bumping it lets Java serialization read old byte streams into the new shape with
    // missing or dropped values.
    private final static long serialVersionUID = 1L;
    // The required flag is schema metadata for the schema and validation only. Nothing here stops
    // a Holdings from being built or marshalled with no holding entries.
    @XmlElement(required = true)
    protected List<Holding> holding;
    protected List<Resource> resource;

    /**
     * Gets the value of the holding property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the holding property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHolding().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Holdings.Holding }
     * 
     * 
     */
    public List<Holding> getHolding() {
        // Each call with a null field creates and stores a new list, so even a read-only call
        // changes the object from null to empty. The XML output is unchanged by this, because an
        // empty list writes nothing.
        if (holding == null) {
            holding = new ArrayList<>();
        }
        return this.holding;
    }

    /**
     * Gets the value of the resource property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resource property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResource().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Holdings.Resource }
     * 
     * 
     */
    public List<Resource> getResource() {
        // A null resource list is replaced by an empty list the first time this getter is called.
        // From then on callers always share that same list instance.
        if (resource == null) {
            resource = new ArrayList<>();
        }
        return this.resource;
    }


    // A holding can carry a simple form, a structured form, or both. Each one is a separate field
    // and neither is cleared when the other is set.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "institutionIdentifier",
        "physicalLocation",
        "physicalAddress",
        "electronicAddress",
        "holdingSimple",
        "holdingStructured",
        "summaryPolicy",
        "summaryHistory"
    })
    public static class Holding
        implements Serializable
    {

        private final static long serialVersionUID = 1L;
        // The institutionIdentifier is marked required, but setInstitutionIdentifier accepts null.
        // A null value is simply left out of the output.
        @XmlElement(required = true)
        protected CodeOrIdentifier institutionIdentifier;
        // The physicalLocation list holds plain Object values, so its element type is not checked
        // at compile time. Callers must add only values that JAXB can marshal, or marshalling
        // fails at run time.
        protected List<Object> physicalLocation;
        protected List<PhysicalAddress> physicalAddress;
        protected List<ElectronicAddress> electronicAddress;
        protected HoldingSimple holdingSimple;
        protected HoldingStructured holdingStructured;
        protected List<SummaryPolicy> summaryPolicy;
        protected SummaryHistory summaryHistory;

        /**
         * Le identificador de institucion para la biblioteca.
         * 
         * @return
         *     possible object is
         *     {@link CodeOrIdentifier }
         *     
         */
        public CodeOrIdentifier getInstitutionIdentifier() {
            return institutionIdentifier;
        }

        /**
         * Sets the value of the institutionIdentifier property.
         * 
         * @param value
         *     allowed object is
         *     {@link CodeOrIdentifier }
         *     
         */
        public void setInstitutionIdentifier(CodeOrIdentifier value) {
            this.institutionIdentifier = value;
        }

        /**
         * Gets the value of the physicalLocation property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the physicalLocation property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPhysicalLocation().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Object }
         * 
         * 
         */
        public List<Object> getPhysicalLocation() {
            if (physicalLocation == null) {
                physicalLocation = new ArrayList<Object>();
            }
            return this.physicalLocation;
        }

        /**
         * Gets the value of the physicalAddress property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the physicalAddress property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPhysicalAddress().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Holdings.Holding.PhysicalAddress }
         * 
         * 
         */
        public List<PhysicalAddress> getPhysicalAddress() {
            if (physicalAddress == null) {
                physicalAddress = new ArrayList<>();
            }
            return this.physicalAddress;
        }

        /**
         * Gets the value of the electronicAddress property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the electronicAddress property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getElectronicAddress().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Holdings.Holding.ElectronicAddress }
         * 
         * 
         */
        public List<ElectronicAddress> getElectronicAddress() {
            if (electronicAddress == null) {
                electronicAddress = new ArrayList<ElectronicAddress>();
            }
            return this.electronicAddress;
        }

        /**
         * Para recursos simples donde no hay porciones estructurales que deban ser identificadas.
         * 
         * @return
         *     possible object is
         *     {@link HoldingSimple }
         *     
         */
        public HoldingSimple getHoldingSimple() {
            return holdingSimple;
        }

        /**
         * Sets the value of the holdingSimple property.
         * 
         * @param value
         *     allowed object is
         *     {@link HoldingSimple }
         *     
         */
        public void setHoldingSimple(HoldingSimple value) {
            this.holdingSimple = value;
        }

        /**
         * Para conjuntos donde hay individualmente identificables set or components de la pieza que necesitan ser identificados.
         * 
         * @return
         *     possible object is
         *     {@link HoldingStructured }
         *     
         */
        public HoldingStructured getHoldingStructured() {
            return holdingStructured;
        }

        /**
         * Sets the value of the holdingStructured property.
         * 
         * @param value
         *     allowed object is
         *     {@link HoldingStructured }
         *     
         */
        public void setHoldingStructured(HoldingStructured value) {
            this.holdingStructured = value;
        }

        /**
         * Gets the value of the summaryPolicy property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the summaryPolicy property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSummaryPolicy().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Holdings.Holding.SummaryPolicy }
         * 
         * 
         */
        public List<SummaryPolicy> getSummaryPolicy() {
            if (summaryPolicy == null) {
                summaryPolicy = new ArrayList<>();
            }
            return this.summaryPolicy;
        }

        /**
         * Historial resumido de actividad de la pieza.
         * 
         * @return
         *     possible object is
         *     {@link SummaryHistory }
         *     
         */
        public SummaryHistory getSummaryHistory() {
            return summaryHistory;
        }

        /**
         * Sets the value of the summaryHistory property.
         * 
         * @param value
         *     allowed object is
         *     {@link SummaryHistory }
         *     
         */
        public void setSummaryHistory(SummaryHistory value) {
            this.summaryHistory = value;
        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "text",
            "any"
        })
        public static class ElectronicAddress
            implements Serializable
        {

            private final static long serialVersionUID = 1L;
            protected List<String> text;
            // With lax mode, an unknown element stays as a DOM node, while an element whose type
            // is known to the JAXBContext is unmarshalled into that type. Code reading getAny must
            // therefore handle both kinds of object.
            @XmlAnyElement(lax = true)
            protected Object any;

            /**
             * Gets the value of the text property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the text property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getText().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getText() {
                if (text == null) {
                    text = new ArrayList<String>();
                }
                return this.text;
            }

            /**
             * Estructura piezas-electronicas extensible.
             * 
             * @return
             *     possible object is
             *     {@link Object }
             *     
             */
            public Object getAny() {
                return any;
            }

            /**
             * Sets the value of the any property.
             * 
             * @param value
             *     allowed object is
             *     {@link Object }
             *     
             */
            public void setAny(Object value) {
                this.any = value;
            }

        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "copiesSummary",
            "copyInformation"
        })
        public static class HoldingSimple
            implements Serializable
        {

            private final static long serialVersionUID = 1L;
            // The required flag on copiesSummary is not enforced in Java; a HoldingSimple with no
            // summary still marshals.
            @XmlElement(required = true)
            protected CopiesSummary copiesSummary;
            protected List<CopyInformation> copyInformation;

            /**
             * Summary of the copies held for a simple item.
             * 
             * @return
             *     possible object is
             *     {@link HoldingSimple.CopiesSummary }
             *     
             */
            public CopiesSummary getCopiesSummary() {
                return copiesSummary;
            }

            /**
             * Sets the value of the copiesSummary property.
             * 
             * @param value
             *     allowed object is
             *     {@link HoldingSimple.CopiesSummary }
             *     
             */
            public void setCopiesSummary(CopiesSummary value) {
                this.copiesSummary = value;
            }

            /**
             * Información acerca de la circulación del ítem.
             * 
             * Gets the value of the copyInformation property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the copyInformation property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getCopyInformation().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link HoldingSimple.CopyInformation }
             * 
             * 
             */
            public List<CopyInformation> getCopyInformation() {
                if (copyInformation == null) {
                    copyInformation = new ArrayList<>();
                }
                return this.copyInformation;
            }


            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "copiesCount",
                "status",
                "reservationQueueLength",
                "onOrderCount"
            })
            public static class CopiesSummary
                implements Serializable
            {

                private final static long serialVersionUID = 1L;
                // The defaultValue "1" is schema metadata for an element that is present but
                // empty. It does not initialise this field, so getCopiesCount returns null until a
                // value is set or read in. Both the defaultValue and the required flag are not
                // checked by the setter below.
                @XmlElement(required = true, type = String.class, defaultValue = "1")
                @XmlJavaTypeAdapter(Adapter2 .class)
                @XmlSchemaType(name = "positiveInteger")
                protected Integer copiesCount;
                // Several status values may be listed, and they are written in the order of the
                // list.
                protected List<StatusType> status;
                @XmlElement(type = String.class)
                @XmlJavaTypeAdapter(Adapter2 .class)
                @XmlSchemaType(name = "nonNegativeInteger")
                protected Integer reservationQueueLength;
                @XmlElement(type = String.class)
                @XmlJavaTypeAdapter(Adapter2 .class)
                @XmlSchemaType(name = "nonNegativeInteger")
                protected Integer onOrderCount;

                /**
                 * Provides an indication of the copy count for an item.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Integer }
                 *     
                 */
                public Integer getCopiesCount() {
                    return copiesCount;
                }

                /**
                 * Sets the value of the copiesCount property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Integer }
                 *     
                 */
                public void setCopiesCount(Integer value) {
                    this.copiesCount = value;
                }

                /**
                 * Gets the value of the status property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the status property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getStatus().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link StatusType }
                 * 
                 * 
                 */
                public List<StatusType> getStatus() {
                    if (status == null) {
                        status = new ArrayList<>();
                    }
                    return this.status;
                }

                /**
                 * Number of holds/recalls/reservations active against this item generally.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Integer }
                 *     
                 */
                public Integer getReservationQueueLength() {
                    return reservationQueueLength;
                }

                /**
                 * Sets the value of the reservationQueueLength property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Integer }
                 *     
                 */
                public void setReservationQueueLength(Integer value) {
                    this.reservationQueueLength = value;
                }

                /**
                 * On order count provides an indication of the quantity that are on order within this institution.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Integer }
                 *     
                 */
                public Integer getOnOrderCount() {
                    return onOrderCount;
                }

                /**
                 * Sets the value of the onOrderCount property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Integer }
                 *     
                 */
                public void setOnOrderCount(Integer value) {
                    this.onOrderCount = value;
                }

            }


            /**
             * Información acerca de la circulación del ítem.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "pieceIdentifier",
                "resourceIdentifier",
                "form",
                "monetaryValuation",
                "sublocation",
                "shelfLocator",
                "electronicLocator",
                "note",
                "enumerationAndChronology",
                "availabilityInformation"
            })
            public static class CopyInformation
                implements Serializable
            {

                private final static long serialVersionUID = 1L;
                // The pieceIdentifier list is required by the schema, but an empty list writes no
                // element at all. A CopyInformation with no piece identifier therefore marshals
                // without error.
                @XmlElement(required = true)
                protected List<CodeOrIdentifier> pieceIdentifier;
                protected CodeOrIdentifier resourceIdentifier;
                protected CodeOrIdentifier form;
                protected MonetaryValuationType monetaryValuation;
                // The sublocation field is a list here, while the structured Set further down
                // keeps sublocation as a single String. Code that copies values between the two
                // has to convert between them.
                protected List<String> sublocation;
                protected List<String> shelfLocator;
                protected List<ElectronicLocatorType> electronicLocator;
                protected List<String> note;
                // This list uses the shared EnumChron type. The Set class further down uses its
                // own nested EnumerationAndChronology type instead, and values of one cannot be
                // added to the other.
                protected List<EnumChron> enumerationAndChronology;
                protected AvailabilityInformationType availabilityInformation;

                /**
                 * Gets the value of the pieceIdentifier property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the pieceIdentifier property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getPieceIdentifier().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link CodeOrIdentifier }
                 * 
                 * 
                 */
                public List<CodeOrIdentifier> getPieceIdentifier() {
                    if (pieceIdentifier == null) {
                        pieceIdentifier = new ArrayList<>();
                    }
                    return this.pieceIdentifier;
                }

                /**
                 * Identifica el item al razonable nivel de piezas. Eso es, series, titulos, volumen o issue, para un item simple. If individual components/secciones/articulos dentro de una pieza necesita que se identifiquen use la estructura de set.
                 * 
                 * @return
                 *     possible object is
                 *     {@link CodeOrIdentifier }
                 *     
                 */
                public CodeOrIdentifier getResourceIdentifier() {
                    return resourceIdentifier;
                }

                /**
                 * Sets the value of the resourceIdentifier property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link CodeOrIdentifier }
                 *     
                 */
                public void setResourceIdentifier(CodeOrIdentifier value) {
                    this.resourceIdentifier = value;
                }

                /**
                 * Identifica el formato de la pieza.
                 * 
                 * @return
                 *     possible object is
                 *     {@link CodeOrIdentifier }
                 *     
                 */
                public CodeOrIdentifier getForm() {
                    return form;
                }

                /**
                 * Sets the value of the form property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link CodeOrIdentifier }
                 *     
                 */
                public void setForm(CodeOrIdentifier value) {
                    this.form = value;
                }

                /**
                 * Informacion con respecto al valor monetario de la pieza.
                 * 
                 * @return
                 *     possible object is
                 *     {@link MonetaryValuationType }
                 *     
                 */
                public MonetaryValuationType getMonetaryValuation() {
                    return monetaryValuation;
                }

                /**
                 * Sets the value of the monetaryValuation property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link MonetaryValuationType }
                 *     
                 */
                public void setMonetaryValuation(MonetaryValuationType value) {
                    this.monetaryValuation = value;
                }

                /**
                 * Gets the value of the sublocation property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the sublocation property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getSublocation().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 * 
                 * 
                 */
                public List<String> getSublocation() {
                    if (sublocation == null) {
                        sublocation = new ArrayList<>();
                    }
                    return this.sublocation;
                }

                /**
                 * Gets the value of the shelfLocator property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the shelfLocator property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getShelfLocator().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 * 
                 * 
                 */
                public List<String> getShelfLocator() {
                    if (shelfLocator == null) {
                        shelfLocator = new ArrayList<>();
                    }
                    return this.shelfLocator;
                }

                /**
                 * Gets the value of the electronicLocator property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the electronicLocator property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getElectronicLocator().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link ElectronicLocatorType }
                 * 
                 * 
                 */
                public List<ElectronicLocatorType> getElectronicLocator() {
                    if (electronicLocator == null) {
                        electronicLocator = new ArrayList<>();
                    }
                    return this.electronicLocator;
                }

                /**
                 * Gets the value of the note property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the note property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getNote().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 * 
                 * 
                 */
                public List<String> getNote() {
                    if (note == null) {
                        note = new ArrayList<>();
                    }
                    return this.note;
                }

                /**
                 * Gets the value of the enumerationAndChronology property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the enumerationAndChronology property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getEnumerationAndChronology().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link EnumChron }
                 * 
                 * 
                 */
                public List<EnumChron> getEnumerationAndChronology() {
                    if (enumerationAndChronology == null) {
                        enumerationAndChronology = new ArrayList<>();
                    }
                    return this.enumerationAndChronology;
                }

                /**
                 * Informacion de accesibilidad de la pieza.
                 * 
                 * @return
                 *     possible object is
                 *     {@link AvailabilityInformationType }
                 *     
                 */
                public AvailabilityInformationType getAvailabilityInformation() {
                    return availabilityInformation;
                }

                /**
                 * Sets the value of the availabilityInformation property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link AvailabilityInformationType }
                 *     
                 */
                public void setAvailabilityInformation(AvailabilityInformationType value) {
                    this.availabilityInformation = value;
                }

            }

        }


        /**
         * Para conjuntos donde hay individualmente identificables set or components de la pieza que necesitan ser identificados.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "set"
        })
        public static class HoldingStructured
            implements Serializable
        {

            private final static long serialVersionUID = 1L;
            // The set list is required by the schema, but it is still created empty on demand. A
            // structured holding with no sets writes no set element.
            @XmlElement(required = true)
            protected List<Set> set;

            /**
             * Gets the value of the set property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the set property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getSet().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link HoldingStructured.Set }
             * 
             * 
             */
            public List<Set> getSet() {
                if (set == null) {
                    set = new ArrayList<>();
                }
                return this.set;
            }


            /**
             * This set element describes the set or section of the complete requested item. This may identify a series or a collection of items, or a subsection of those items (like a run of issues or volumes, or maybe a set of articles within a particular volume).
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "label",
                "form",
                "sublocation",
                "shelfLocator",
                "electronicLocator",
                "completeness",
                "enumerationAndChronology",
                "retention",
                "resourceIdentifier",
                "component"
            })
            public static class Set
                implements Serializable
            {

                private final static long serialVersionUID = 1L;
                // The label field is a single optional string. A null label leaves the element out
                // of the output.
                protected String label;
                protected CodeOrIdentifier form;
                // The sublocation field is a single String in this class, whereas CopyInformation
                // and Component keep a List of strings.
                protected String sublocation;
                protected List<String> shelfLocator;
                protected List<ElectronicLocatorType> electronicLocator;
                protected String completeness;
                // This list holds the nested EnumerationAndChronology type, which has a start, an
                // optional end and attributes. It is not the EnumChron type used by Component.
                protected List<EnumerationAndChronology> enumerationAndChronology;
                protected String retention;
                protected CodeOrIdentifier resourceIdentifier;
                protected List<Component> component;

                /**
                 * Un identificador que va a describir el set en términos de titulo o identificador de set. Describiendo a la pieza.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getLabel() {
                    return label;
                }

                /**
                 * Sets the value of the label property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setLabel(String value) {
                    this.label = value;
                }

                /**
                 * Identifica el formato de la pieza.
                 * 
                 * @return
                 *     possible object is
                 *     {@link CodeOrIdentifier }
                 *     
                 */
                public CodeOrIdentifier getForm() {
                    return form;
                }

                /**
                 * Sets the value of the form property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link CodeOrIdentifier }
                 *     
                 */
                public void setForm(CodeOrIdentifier value) {
                    this.form = value;
                }

                /**
                 * Un texto describiendo la porción de la colección donde esta reside (ejem., DOY-Periodicos-Revistas).
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getSublocation() {
                    return sublocation;
                }

                /**
                 * Sets the value of the sublocation property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setSublocation(String value) {
                    this.sublocation = value;
                }

                /**
                 * Una nota el describir mas factiblemente en el nivel de la pieza, el orden de sever detalle actual detras de un llamado de librería.
                 * 
                 * Gets the value of the shelfLocator property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the shelfLocator property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getShelfLocator().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 * 
                 * 
                 */
                public List<String> getShelfLocator() {
                    if (shelfLocator == null) {
                        shelfLocator = new ArrayList<>();
                    }
                    return this.shelfLocator;
                }

                /**
                 * La ubicación electronica del item para descargar directamente.
                 * 
                 * Gets the value of the electronicLocator property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the electronicLocator property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getElectronicLocator().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link ElectronicLocatorType }
                 * 
                 * 
                 */
                public List<ElectronicLocatorType> getElectronicLocator() {
                    if (electronicLocator == null) {
                        electronicLocator = new ArrayList<>();
                    }
                    return this.electronicLocator;
                }

                /**
                 * Una descripción (o designación) de lo que se contiene dentro de la pieza en terminos de la información si eso es todo el artículo o numeros especificos de issues.
                 * 
                 * Gets the value of the completeness property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getCompleteness() {
                    return completeness;
                }

                /**
                 * Sets the value of the completeness property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setCompleteness(String value) {
                    this.completeness = value;
                }

                /**
                 * La información de los datos y listas que se contienen dentro de un numero o la secuencia de numero que esta reside con la serie.
                 * 
                 * Gets the value of the enumerationAndChronology property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the enumerationAndChronology property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getEnumerationAndChronology().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link HoldingStructured.Set.EnumerationAndChronology }
                 * 
                 * 
                 */
                public List<EnumerationAndChronology> getEnumerationAndChronology() {
                    if (enumerationAndChronology == null) {
                        enumerationAndChronology = new ArrayList<>();
                    }
                    return this.enumerationAndChronology;
                }

                /**
                 * Texto describiendo el tiempo en el cual el set será desfasado (ejem., NO DESFASADO).
                 * 
                 * Gets the value of the retention property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getRetention() {
                    return retention;
                }

                /**
                 * Sets the value of the retention property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setRetention(String value) {
                    this.retention = value;
                }

                /**
                 * Identificador de los recursos que contienen las piezas referenciadas en el set.
                 * 
                 * @return
                 *     possible object is
                 *     {@link CodeOrIdentifier }
                 *     
                 */
                public CodeOrIdentifier getResourceIdentifier() {
                    return resourceIdentifier;
                }

                /**
                 * Sets the value of the resourceIdentifier property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link CodeOrIdentifier }
                 *     
                 */
                public void setResourceIdentifier(CodeOrIdentifier value) {
                    this.resourceIdentifier = value;
                }

                /**
                 * Gets the value of the component property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the component property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getComponent().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link HoldingStructured.Set.Component }
                 * 
                 * 
                 */
                public List<Component> getComponent() {
                    if (component == null) {
                        component = new ArrayList<>();
                    }
                    return this.component;
                }


                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "pieceIdentifier",
                    "form",
                    "monetaryValuation",
                    "sublocation",
                    "shelfLocator",
                    "electronicLocator",
                    "note",
                    "enumerationAndChronology",
                    "availabilityInformation"
                })
                public static class Component
                    implements Serializable
                {

                    private final static long serialVersionUID = 1L;
                    // The pieceIdentifier list is required by the schema but is not enforced here.
                    @XmlElement(required = true)
                    protected List<CodeOrIdentifier> pieceIdentifier;
                    protected CodeOrIdentifier form;
                    protected MonetaryValuationType monetaryValuation;
                    protected List<String> sublocation;
                    protected List<String> shelfLocator;
                    protected List<ElectronicLocatorType> electronicLocator;
                    protected List<String> note;
                    // This list is also required by the schema but starts null. Getting it yields
                    // an empty list, and an empty list marshals with no enumerationAndChronology
                    // element at all.
                    @XmlElement(required = true)
                    protected List<EnumChron> enumerationAndChronology;
                    protected AvailabilityInformationType availabilityInformation;

                    /**
                     * Gets the value of the pieceIdentifier property.
                     * 
                     * <p>
                     * This accessor method returns a reference to the live list,
                     * not a snapshot. Therefore any modification you make to the
                     * returned list will be present inside the JAXB object.
                     * This is why there is not a <CODE>set</CODE> method for the pieceIdentifier property.
                     * 
                     * <p>
                     * For example, to add a new item, do as follows:
                     * <pre>
                     *    getPieceIdentifier().add(newItem);
                     * </pre>
                     * 
                     * 
                     * <p>
                     * Objects of the following type(s) are allowed in the list
                     * {@link CodeOrIdentifier }
                     * 
                     * 
                     */
                    public List<CodeOrIdentifier> getPieceIdentifier() {
                        if (pieceIdentifier == null) {
                            pieceIdentifier = new ArrayList<>();
                        }
                        return this.pieceIdentifier;
                    }

                    /**
                     * Identifica el formato de la pieza.
                     * 
                     * @return
                     *     possible object is
                     *     {@link CodeOrIdentifier }
                     *     
                     */
                    public CodeOrIdentifier getForm() {
                        return form;
                    }

                    /**
                     * Sets the value of the form property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link CodeOrIdentifier }
                     *     
                     */
                    public void setForm(CodeOrIdentifier value) {
                        this.form = value;
                    }

                    /**
                     * Informacion con respecto al valor monetario de la pieza.
                     * 
                     * @return
                     *     possible object is
                     *     {@link MonetaryValuationType }
                     *     
                     */
                    public MonetaryValuationType getMonetaryValuation() {
                        return monetaryValuation;
                    }

                    /**
                     * Sets the value of the monetaryValuation property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link MonetaryValuationType }
                     *     
                     */
                    public void setMonetaryValuation(MonetaryValuationType value) {
                        this.monetaryValuation = value;
                    }

                    /**
                     * Gets the value of the sublocation property.
                     * 
                     * <p>
                     * This accessor method returns a reference to the live list,
                     * not a snapshot. Therefore any modification you make to the
                     * returned list will be present inside the JAXB object.
                     * This is why there is not a <CODE>set</CODE> method for the sublocation property.
                     * 
                     * <p>
                     * For example, to add a new item, do as follows:
                     * <pre>
                     *    getSublocation().add(newItem);
                     * </pre>
                     * 
                     * 
                     * <p>
                     * Objects of the following type(s) are allowed in the list
                     * {@link String }
                     * 
                     * 
                     */
                    public List<String> getSublocation() {
                        if (sublocation == null) {
                            sublocation = new ArrayList<>();
                        }
                        return this.sublocation;
                    }

                    /**
                     * Gets the value of the shelfLocator property.
                     * 
                     * <p>
                     * This accessor method returns a reference to the live list,
                     * not a snapshot. Therefore any modification you make to the
                     * returned list will be present inside the JAXB object.
                     * This is why there is not a <CODE>set</CODE> method for the shelfLocator property.
                     * 
                     * <p>
                     * For example, to add a new item, do as follows:
                     * <pre>
                     *    getShelfLocator().add(newItem);
                     * </pre>
                     * 
                     * 
                     * <p>
                     * Objects of the following type(s) are allowed in the list
                     * {@link String }
                     * 
                     * 
                     */
                    public List<String> getShelfLocator() {
                        if (shelfLocator == null) {
                            shelfLocator = new ArrayList<>();
                        }
                        return this.shelfLocator;
                    }

                    /**
                     * Gets the value of the electronicLocator property.
                     * 
                     * <p>
                     * This accessor method returns a reference to the live list,
                     * not a snapshot. Therefore any modification you make to the
                     * returned list will be present inside the JAXB object.
                     * This is why there is not a <CODE>set</CODE> method for the electronicLocator property.
                     * 
                     * <p>
                     * For example, to add a new item, do as follows:
                     * <pre>
                     *    getElectronicLocator().add(newItem);
                     * </pre>
                     * 
                     * 
                     * <p>
                     * Objects of the following type(s) are allowed in the list
                     * {@link ElectronicLocatorType }
                     * 
                     * 
                     */
                    public List<ElectronicLocatorType> getElectronicLocator() {
                        if (electronicLocator == null) {
                            electronicLocator = new ArrayList<>();
                        }
                        return this.electronicLocator;
                    }

                    /**
                     * Gets the value of the note property.
                     * 
                     * <p>
                     * This accessor method returns a reference to the live list,
                     * not a snapshot. Therefore any modification you make to the
                     * returned list will be present inside the JAXB object.
                     * This is why there is not a <CODE>set</CODE> method for the note property.
                     * 
                     * <p>
                     * For example, to add a new item, do as follows:
                     * <pre>
                     *    getNote().add(newItem);
                     * </pre>
                     * 
                     * 
                     * <p>
                     * Objects of the following type(s) are allowed in the list
                     * {@link String }
                     * 
                     * 
                     */
                    public List<String> getNote() {
                        if (note == null) {
                            note = new ArrayList<>();
                        }
                        return this.note;
                    }

                    /**
                     * Gets the value of the enumerationAndChronology property.
                     * 
                     * <p>
                     * This accessor method returns a reference to the live list,
                     * not a snapshot. Therefore any modification you make to the
                     * returned list will be present inside the JAXB object.
                     * This is why there is not a <CODE>set</CODE> method for the enumerationAndChronology property.
                     * 
                     * <p>
                     * For example, to add a new item, do as follows:
                     * <pre>
                     *    getEnumerationAndChronology().add(newItem);
                     * </pre>
                     * 
                     * 
                     * <p>
                     * Objects of the following type(s) are allowed in the list
                     * {@link EnumChron }
                     * 
                     * 
                     */
                    public List<EnumChron> getEnumerationAndChronology() {
                        if (enumerationAndChronology == null) {
                            enumerationAndChronology = new ArrayList<>();
                        }
                        return this.enumerationAndChronology;
                    }

                    /**
                     * Informacion de accesibilidad de la pieza.
                     * 
                     * @return
                     *     possible object is
                     *     {@link AvailabilityInformationType }
                     *     
                     */
                    public AvailabilityInformationType getAvailabilityInformation() {
                        return availabilityInformation;
                    }

                    /**
                     * Sets the value of the availabilityInformation property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link AvailabilityInformationType }
                     *     
                     */
                    public void setAvailabilityInformation(AvailabilityInformationType value) {
                        this.availabilityInformation = value;
                    }

                }


                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "startingEnumAndChronology",
                    "endingEnumAndChronology"
                })
                public static class EnumerationAndChronology
                    implements Serializable
                {

                    private final static long serialVersionUID = 1L;
                    // The start is required by the schema, while the end is optional. A null end
                    // stands for a range with only a start.
                    @XmlElement(required = true)
                    protected StartingEnumAndChronology startingEnumAndChronology;
                    protected EndingEnumAndChronology endingEnumAndChronology;
                    // The unitType attribute is kept as a raw String, so null can be told apart
                    // from an explicit "1" here; getUnitType hides that difference.
                    @XmlAttribute(name = "unitType")
                    protected String unitType;
                    // The altNumbering attribute is kept as a Boolean, so "absent" can be told
                    // apart from "false" at the field level.
                    @XmlAttribute(name = "altNumbering")
                    protected Boolean altNumbering;
                    @XmlAttribute(name = "note")
                    protected String note;

                    /**
                     * Gets the value of the startingEnumAndChronology property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link HoldingStructured.Set.EnumerationAndChronology.StartingEnumAndChronology }
                     *     
                     */
                    public StartingEnumAndChronology getStartingEnumAndChronology() {
                        return startingEnumAndChronology;
                    }

                    /**
                     * Sets the value of the startingEnumAndChronology property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link HoldingStructured.Set.EnumerationAndChronology.StartingEnumAndChronology }
                     *     
                     */
                    public void setStartingEnumAndChronology(StartingEnumAndChronology value) {
                        this.startingEnumAndChronology = value;
                    }

                    /**
                     * Gets the value of the endingEnumAndChronology property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link HoldingStructured.Set.EnumerationAndChronology.EndingEnumAndChronology }
                     *     
                     */
                    public EndingEnumAndChronology getEndingEnumAndChronology() {
                        return endingEnumAndChronology;
                    }

                    /**
                     * Sets the value of the endingEnumAndChronology property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link HoldingStructured.Set.EnumerationAndChronology.EndingEnumAndChronology }
                     *     
                     */
                    public void setEndingEnumAndChronology(EndingEnumAndChronology value) {
                        this.endingEnumAndChronology = value;
                    }

                    /**
                     * Gets the value of the unitType property, "1" when not set.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getUnitType() {
                        // The null check supplies the value "1" when the attribute was never set,
                        // so callers never see null. Passing null to setUnitType brings the "1"
                        // back. The field itself stays null, and with field access JAXB writes no
                        // unitType attribute in that case.
                        if (unitType == null) {
                            return "1";
                        }
                        return unitType;
                    }

                    /**
                     * Sets the value of the unitType property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setUnitType(String value) {
                        this.unitType = value;
                    }

                    /**
                     * Gets the value of the altNumbering property, false when not set.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Boolean }
                     *     
                     */
                    public boolean isAltNumbering() {
                        // The null check maps an unset attribute to false, so this getter never
                        // returns null even though the field is a Boolean. With field access, a
                        // null field writes no altNumbering attribute, while an explicit false
                        // does write one.
                        if (altNumbering == null) {
                            return false;
                        }
                        return altNumbering;
                    }

                    /**
                     * Sets the value of the altNumbering property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Boolean }
                     *     
                     */
                    public void setAltNumbering(Boolean value) {
                        this.altNumbering = value;
                    }

                    /**
                     * Gets the value of the note property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getNote() {
                        return note;
                    }

                    /**
                     * Sets the value of the note property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setNote(String value) {
                        this.note = value;
                    }


                    // This class and StartingEnumAndChronology have the same shape but are
                    // distinct classes. Their nested Structured classes are distinct too and
                    // cannot be swapped between start and end.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "text",
                        "structured"
                    })
                    public static class EndingEnumAndChronology
                        implements Serializable
                    {

                        private final static long serialVersionUID = 1L;
                        // The text field is typed as Object, so no string type is checked. The
                        // value has to be something JAXB can marshal.
                        protected Object text;
                        // The text and structured fields are independent, and either one, both or
                        // neither may be set.
                        protected Structured structured;

                        /**
                         * Gets the value of the text property.
                         * 
                         * @return
                         *     possible object is
                         *     {@link Object }
                         *     
                         */
                        public Object getText() {
                            return text;
                        }

                        /**
                         * Sets the value of the text property.
                         * 
                         * @param value
                         *     allowed object is
                         *     {@link Object }
                         *     
                         */
                        public void setText(Object value) {
                            this.text = value;
                        }

                        /**
                         * Gets the value of the structured property.
                         * 
                         * @return
                         *     possible object is
                         *     {@link HoldingStructured.Set.EnumerationAndChronology.EndingEnumAndChronology.Structured }
                         *     
                         */
                        public Structured getStructured() {
                            return structured;
                        }

                        /**
                         * Sets the value of the structured property.
                         * 
                         * @param value
                         *     allowed object is
                         *     {@link HoldingStructured.Set.EnumerationAndChronology.EndingEnumAndChronology.Structured }
                         *     
                         */
                        public void setStructured(Structured value) {
                            this.structured = value;
                        }


                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "", propOrder = {
                            "enumeration",
                            "chronology"
                        })
                        public static class Structured
                            implements Serializable
                        {

                            private final static long serialVersionUID = 1L;
                            // The enumeration and chronology lists are written in propOrder, so
                            // all enumeration elements come before any chronology element,
                            // whatever order they were added in.
                            protected List<EnumerationType> enumeration;
                            protected List<ChronologyType> chronology;

                            /**
                             * Gets the value of the enumeration property.
                             * 
                             * <p>
                             * This accessor method returns a reference to the live list,
                             * not a snapshot. Therefore any modification you make to the
                             * returned list will be present inside the JAXB object.
                             * This is why there is not a <CODE>set</CODE> method for the enumeration property.
                             * 
                             * <p>
                             * Objects of the following type(s) are allowed in the list
                             * {@link EnumerationType }
                             * 
                             * 
                             */
                            public List<EnumerationType> getEnumeration() {
                                if (enumeration == null) {
                                    enumeration = new ArrayList<>();
                                }
                                return this.enumeration;
                            }

                            /**
                             * Gets the value of the chronology property.
                             * 
                             * <p>
                             * This accessor method returns a reference to the live list,
                             * not a snapshot. Therefore any modification you make to the
                             * returned list will be present inside the JAXB object.
                             * This is why there is not a <CODE>set</CODE> method for the chronology property.
                             * 
                             * <p>
                             * Objects of the following type(s) are allowed in the list
                             * {@link ChronologyType }
                             * 
                             * 
                             */
                            public List<ChronologyType> getChronology() {
                                if (chronology == null) {
                                    chronology = new ArrayList<>();
                                }
                                return this.chronology;
                            }

                        }

                    }


                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "text",
                        "structured"
                    })
                    public static class StartingEnumAndChronology
                        implements Serializable
                    {

                        private final static long serialVersionUID = 1L;
                        // The text field is typed as Object, so no string type is checked.
                        protected Object text;
                        protected Structured structured;

                        /**
                         * Gets the value of the text property.
                         * 
                         * @return
                         *     possible object is
                         *     {@link Object }
                         *     
                         */
                        public Object getText() {
                            return text;
                        }

                        /**
                         * Sets the value of the text property.
                         * 
                         * @param value
                         *     allowed object is
                         *     {@link Object }
                         *     
                         */
                        public void setText(Object value) {
                            this.text = value;
                        }

                        /**
                         * Gets the value of the structured property.
                         * 
                         * @return
                         *     possible object is
                         *     {@link HoldingStructured.Set.EnumerationAndChronology.StartingEnumAndChronology.Structured }
                         *     
                         */
                        public Structured getStructured() {
                            return structured;
                        }

                        /**
                         * Sets the value of the structured property.
                         * 
                         * @param value
                         *     allowed object is
                         *     {@link HoldingStructured.Set.EnumerationAndChronology.StartingEnumAndChronology.Structured }
                         *     
                         */
                        public void setStructured(Structured value) {
                            this.structured = value;
                        }


                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "", propOrder = {
                            "enumeration",
                            "chronology"
                        })
                        public static class Structured
                            implements Serializable
                        {

                            private final static long serialVersionUID = 1L;
                            // All enumeration elements are written before any chronology element,
                            // following propOrder.
                            protected List<EnumerationType> enumeration;
                            protected List<ChronologyType> chronology;

                            /**
                             * Gets the value of the enumeration property.
                             * 
                             * <p>
                             * This accessor method returns a reference to the live list,
                             * not a snapshot. Therefore any modification you make to the
                             * returned list will be present inside the JAXB object.
                             * This is why there is not a <CODE>set</CODE> method for the enumeration property.
                             * 
                             * <p>
                             * Objects of the following type(s) are allowed in the list
                             * {@link EnumerationType }
                             * 
                             * 
                             */
                            public List<EnumerationType> getEnumeration() {
                                if (enumeration == null) {
                                    enumeration = new ArrayList<>();
                                }
                                return this.enumeration;
                            }

                            /**
                             * Gets the value of the chronology property.
                             * 
                             * <p>
                             * This accessor method returns a reference to the live list,
                             * not a snapshot. Therefore any modification you make to the
                             * returned list will be present inside the JAXB object.
                             * This is why there is not a <CODE>set</CODE> method for the chronology property.
                             * 
                             * <p>
                             * Objects of the following type(s) are allowed in the list
                             * {@link ChronologyType }
                             * 
                             * 
                             */
                            public List<ChronologyType> getChronology() {
                                if (chronology == null) {
                                    chronology = new ArrayList<>();
                                }
                                return this.chronology;
                            }

                        }

                    }

                }

            }

        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "text",
            "any"
        })
        public static class PhysicalAddress
            implements Serializable
        {

            private final static long serialVersionUID = 1L;
            protected List<String> text;
            // With lax mode, a known element is bound to its Java type and an unknown one stays as
            // a DOM node. Only one wildcard element is kept in this field.
            @XmlAnyElement(lax = true)
            protected Object any;

            /**
             * Gets the value of the text property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the text property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getText().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getText() {
                if (text == null) {
                    text = new ArrayList<>();
                }
                return this.text;
            }

            /**
             * Estructura piezas-fisicas extensible.
             * 
             * @return
             *     possible object is
             *     {@link Object }
             *     
             */
            public Object getAny() {
                return any;
            }

            /**
             * Sets the value of the any property.
             * 
             * @param value
             *     allowed object is
             *     {@link Object }
             *     
             */
            public void setAny(Object value) {
                this.any = value;
            }

        }


        /**
         * Cualquier data de la historia de las piezas accesibles que pueda ser representada en esta manera.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "countPeriod",
            "lastActivityInfo"
        })
        public static class SummaryHistory
            implements Serializable
        {

            private final static long serialVersionUID = 1L;
            protected List<CountPeriod> countPeriod;
            protected List<LastActivityInfo> lastActivityInfo;

            /**
             * Gets the value of the countPeriod property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the countPeriod property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getCountPeriod().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link SummaryHistory.CountPeriod }
             * 
             * 
             */
            public List<CountPeriod> getCountPeriod() {
                if (countPeriod == null) {
                    countPeriod = new ArrayList<>();
                }
                return this.countPeriod;
            }

            /**
             * Gets the value of the lastActivityInfo property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the lastActivityInfo property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getLastActivityInfo().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link SummaryHistory.LastActivityInfo }
             * 
             * 
             */
            public List<LastActivityInfo> getLastActivityInfo() {
                if (lastActivityInfo == null) {
                    lastActivityInfo = new ArrayList<>();
                }
                return this.lastActivityInfo;
            }


            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "countPeriodStart",
                "countPeriodEnd",
                "totalCirculation",
                "totalReservationsCount",
                "totalAccessCount",
                "copiesCount"
            })
            public static class CountPeriod
                implements Serializable
            {

                private final static long serialVersionUID = 1L;
                // The LocalDateTime value is exchanged as a String through Adapter1. LocalDateTime
                // carries no zone or offset, so any offset in the input is not kept in this field.
                @XmlElement(required = true, type = String.class)
                @XmlJavaTypeAdapter(Adapter1 .class)
                @XmlSchemaType(name = "dateTime")
                protected LocalDateTime countPeriodStart;
                // Nothing checks that the end of the period is after its start; the two are set
                // independently.
                @XmlElement(required = true, type = String.class)
                @XmlJavaTypeAdapter(Adapter1 .class)
                @XmlSchemaType(name = "dateTime")
                protected LocalDateTime countPeriodEnd;
                protected TotalCirculation totalCirculation;
                // The totalReservationsCount is converted through Adapter2 and its range is not
                // checked in Java.
                @XmlElement(type = String.class)
                @XmlJavaTypeAdapter(Adapter2 .class)
                @XmlSchemaType(name = "nonNegativeInteger")
                protected Integer totalReservationsCount;
                // The totalAccessCount is converted through Adapter2 and its range is not checked
                // in Java.
                @XmlElement(type = String.class)
                @XmlJavaTypeAdapter(Adapter2 .class)
                @XmlSchemaType(name = "nonNegativeInteger")
                protected Integer totalAccessCount;
                // The copiesCount field is a nested object here, not an Integer as in
                // CopiesSummary.
                @XmlElement(required = true)
                protected CopiesCount copiesCount;

                /**
                 * Provides the date and time for the start of the period over which values are being reported.
                 * 
                 * @return
                 *     possible object is
                 *     {@link LocalDateTime }
                 *     
                 */
                public LocalDateTime getCountPeriodStart() {
                    return countPeriodStart;
                }

                /**
                 * Sets the value of the countPeriodStart property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link LocalDateTime }
                 *     
                 */
                public void setCountPeriodStart(LocalDateTime value) {
                    this.countPeriodStart = value;
                }

                /**
                 * Provides the date and time for the end of the period over which values are being reported.
                 * 
                 * @return
                 *     possible object is
                 *     {@link LocalDateTime }
                 *     
                 */
                public LocalDateTime getCountPeriodEnd() {
                    return countPeriodEnd;
                }

                /**
                 * Sets the value of the countPeriodEnd property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link LocalDateTime }
                 *     
                 */
                public void setCountPeriodEnd(LocalDateTime value) {
                    this.countPeriodEnd = value;
                }

                /**
                 * Gets the value of the totalCirculation property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link SummaryHistory.CountPeriod.TotalCirculation }
                 *     
                 */
                public TotalCirculation getTotalCirculation() {
                    return totalCirculation;
                }

                /**
                 * Sets the value of the totalCirculation property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link SummaryHistory.CountPeriod.TotalCirculation }
                 *     
                 */
                public void setTotalCirculation(TotalCirculation value) {
                    this.totalCirculation = value;
                }

                /**
                 * Count of the total number of times the request for a resource was placed on hold/recall/reservation.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Integer }
                 *     
                 */
                public Integer getTotalReservationsCount() {
                    return totalReservationsCount;
                }

                /**
                 * Sets the value of the totalReservationsCount property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Integer }
                 *     
                 */
                public void setTotalReservationsCount(Integer value) {
                    this.totalReservationsCount = value;
                }

                /**
                 * Count of the total number of times the resource was accessed.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Integer }
                 *     
                 */
                public Integer getTotalAccessCount() {
                    return totalAccessCount;
                }

                /**
                 * Sets the value of the totalAccessCount property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Integer }
                 *     
                 */
                public void setTotalAccessCount(Integer value) {
                    this.totalAccessCount = value;
                }

                /**
                 * Gets the value of the copiesCount property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link SummaryHistory.CountPeriod.CopiesCount }
                 *     
                 */
                public CopiesCount getCopiesCount() {
                    return copiesCount;
                }

                /**
                 * Sets the value of the copiesCount property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link SummaryHistory.CountPeriod.CopiesCount }
                 *     
                 */
                public void setCopiesCount(CopiesCount value) {
                    this.copiesCount = value;
                }


                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "totalCopiesHeld",
                    "totalAcquired",
                    "totalDiscardedCount"
                })
                public static class CopiesCount
                    implements Serializable
                {

                    private final static long serialVersionUID = 1L;
                    // The positiveInteger range is not checked here, so 0 would be accepted and
                    // written.
                    @XmlElement(type = String.class)
                    @XmlJavaTypeAdapter(Adapter2 .class)
                    @XmlSchemaType(name = "positiveInteger")
                    protected Integer totalCopiesHeld;
                    protected TotalAcquired totalAcquired;
                    @XmlElement(type = String.class)
                    @XmlJavaTypeAdapter(Adapter2 .class)
                    @XmlSchemaType(name = "nonNegativeInteger")
                    protected Integer totalDiscardedCount;

                    /**
                     * Count of copies that are currently in stock, regardless of their loan availability.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Integer }
                     *     
                     */
                    public Integer getTotalCopiesHeld() {
                        return totalCopiesHeld;
                    }

                    /**
                     * Sets the value of the totalCopiesHeld property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Integer }
                     *     
                     */
                    public void setTotalCopiesHeld(Integer value) {
                        this.totalCopiesHeld = value;
                    }

                    /**
                     * Gets the value of the totalAcquired property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link SummaryHistory.CountPeriod.CopiesCount.TotalAcquired }
                     *     
                     */
                    public TotalAcquired getTotalAcquired() {
                        return totalAcquired;
                    }

                    /**
                     * Sets the value of the totalAcquired property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link SummaryHistory.CountPeriod.CopiesCount.TotalAcquired }
                     *     
                     */
                    public void setTotalAcquired(TotalAcquired value) {
                        this.totalAcquired = value;
                    }

                    /**
                     * Count of copies discarded during the period.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Integer }
                     *     
                     */
                    public Integer getTotalDiscardedCount() {
                        return totalDiscardedCount;
                    }

                    /**
                     * Sets the value of the totalDiscardedCount property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Integer }
                     *     
                     */
                    public void setTotalDiscardedCount(Integer value) {
                        this.totalDiscardedCount = value;
                    }


                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "totalAcquiredCount",
                        "collection"
                    })
                    public static class TotalAcquired
                        implements Serializable
                    {

                        private final static long serialVersionUID = 1L;
                        // This count is required by the schema, but the setter accepts null. It is
                        // not derived from the collection list below; for example, collections of
                        // 2 and 3 do not set this to 5.
                        @XmlElement(required = true, type = String.class)
                        @XmlJavaTypeAdapter(Adapter2 .class)
                        @XmlSchemaType(name = "nonNegativeInteger")
                        protected Integer totalAcquiredCount;
                        protected List<Collection> collection;

                        /**
                         * Count of copies that have been acquired during this period regardless of their ultimate loan availability or not.
                         * 
                         * @return
                         *     possible object is
                         *     {@link Integer }
                         *     
                         */
                        public Integer getTotalAcquiredCount() {
                            return totalAcquiredCount;
                        }

                        /**
                         * Sets the value of the totalAcquiredCount property.
                         * 
                         * @param value
                         *     allowed object is
                         *     {@link Integer }
                         *     
                         */
                        public void setTotalAcquiredCount(Integer value) {
                            this.totalAcquiredCount = value;
                        }

                        /**
                         * Gets the value of the collection property.
                         * 
                         * <p>
                         * This accessor method returns a reference to the live list,
                         * not a snapshot. Therefore any modification you make to the
                         * returned list will be present inside the JAXB object.
                         * This is why there is not a <CODE>set</CODE> method for the collection property.
                         * 
                         * <p>
                         * For example, to add a new item, do as follows:
                         * <pre>
                         *    getCollection().add(newItem);
                         * </pre>
                         * 
                         * 
                         * <p>
                         * Objects of the following type(s) are allowed in the list
                         * {@link SummaryHistory.CountPeriod.CopiesCount.TotalAcquired.Collection }
                         * 
                         * 
                         */
                        public List<Collection> getCollection() {
                            if (collection == null) {
                                collection = new ArrayList<>();
                            }
                            return this.collection;
                        }


                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "", propOrder = {
                            "totalCollectionCount",
                            "collectionProfile"
                        })
                        public static class Collection
                            implements Serializable
                        {

                            private final static long serialVersionUID = 1L;
                            // The positiveInteger range is not checked in Java.
                            @XmlElement(required = true, type = String.class)
                            @XmlJavaTypeAdapter(Adapter2 .class)
                            @XmlSchemaType(name = "positiveInteger")
                            protected Integer totalCollectionCount;
                            protected List<CollectionProfile> collectionProfile;

                            /**
                             * Count of specific copy counts by physical collection.
                             * 
                             * @return
                             *     possible object is
                             *     {@link Integer }
                             *     
                             */
                            public Integer getTotalCollectionCount() {
                                return totalCollectionCount;
                            }

                            /**
                             * Sets the value of the totalCollectionCount property.
                             * 
                             * @param value
                             *     allowed object is
                             *     {@link Integer }
                             *     
                             */
                            public void setTotalCollectionCount(Integer value) {
                                this.totalCollectionCount = value;
                            }

                            /**
                             * Gets the value of the collectionProfile property.
                             * 
                             * <p>
                             * This accessor method returns a reference to the live list,
                             * not a snapshot. Therefore any modification you make to the
                             * returned list will be present inside the JAXB object.
                             * This is why there is not a <CODE>set</CODE> method for the collectionProfile property.
                             * 
                             * <p>
                             * For example, to add a new item, do as follows:
                             * <pre>
                             *    getCollectionProfile().add(newItem);
                             * </pre>
                             * 
                             * 
                             * <p>
                             * Objects of the following type(s) are allowed in the list
                             * {@link SummaryHistory.CountPeriod.CopiesCount.TotalAcquired.Collection.CollectionProfile }
                             * 
                             * 
                             */
                            public List<CollectionProfile> getCollectionProfile() {
                                if (collectionProfile == null) {
                                    collectionProfile = new ArrayList<>();
                                }
                                return this.collectionProfile;
                            }


                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(name = "", propOrder = {
                                "collectionCode",
                                "collectionDescription"
                            })
                            public static class CollectionProfile
                                implements Serializable
                            {

                                private final static long serialVersionUID = 1L;
                                // Both collection fields are typed as Object and required by the
                                // schema, but neither is enforced.
                                @XmlElement(required = true)
                                protected Object collectionCode;
                                @XmlElement(required = true)
                                protected Object collectionDescription;

                                /**
                                 * A string signifying the collection into which the copy is grouped.
                                 * 
                                 * @return
                                 *     possible object is
                                 *     {@link Object }
                                 *     
                                 */
                                public Object getCollectionCode() {
                                    return collectionCode;
                                }

                                /**
                                 * Sets the value of the collectionCode property.
                                 * 
                                 * @param value
                                 *     allowed object is
                                 *     {@link Object }
                                 *     
                                 */
                                public void setCollectionCode(Object value) {
                                    this.collectionCode = value;
                                }

                                /**
                                 * A textual description of the specific collection type.
                                 * 
                                 * @return
                                 *     possible object is
                                 *     {@link Object }
                                 *     
                                 */
                                public Object getCollectionDescription() {
                                    return collectionDescription;
                                }

                                /**
                                 * Sets the value of the collectionDescription property.
                                 * 
                                 * @param value
                                 *     allowed object is
                                 *     {@link Object }
                                 *     
                                 */
                                public void setCollectionDescription(Object value) {
                                    this.collectionDescription = value;
                                }

                            }

                        }

                    }

                }


                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "totalCirculationCount",
                    "totalLoansCount",
                    "totalDCBCount",
                    "totalILL"
                })
                public static class TotalCirculation
                    implements Serializable
                {

                    private final static long serialVersionUID = 1L;
                    // The total is stored as its own value, not computed from the loan, DCB and
                    // ILL counts.
                    @XmlElement(required = true, type = String.class)
                    @XmlJavaTypeAdapter(Adapter2 .class)
                    @XmlSchemaType(name = "nonNegativeInteger")
                    protected Integer totalCirculationCount;
                    @XmlElement(type = String.class)
                    @XmlJavaTypeAdapter(Adapter2 .class)
                    @XmlSchemaType(name = "nonNegativeInteger")
                    protected Integer totalLoansCount;
                    @XmlElement(type = String.class)
                    @XmlJavaTypeAdapter(Adapter2 .class)
                    @XmlSchemaType(name = "nonNegativeInteger")
                    protected Integer totalDCBCount;
                    protected TotalILL totalILL;

                    /**
                     * This is a composite count of all local circulated material (to both local and non-local users) and potentially all of the material lent via ILL to external libraries.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Integer }
                     *     
                     */
                    public Integer getTotalCirculationCount() {
                        return totalCirculationCount;
                    }

                    /**
                     * Sets the value of the totalCirculationCount property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Integer }
                     *     
                     */
                    public void setTotalCirculationCount(Integer value) {
                        this.totalCirculationCount = value;
                    }

                    /**
                     * Count of the local resources granted loan status to local patrons.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Integer }
                     *     
                     */
                    public Integer getTotalLoansCount() {
                        return totalLoansCount;
                    }

                    /**
                     * Sets the value of the totalLoansCount property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Integer }
                     *     
                     */
                    public void setTotalLoansCount(Integer value) {
                        this.totalLoansCount = value;
                    }

                    /**
                     * Count of resources loaned through DCB.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Integer }
                     *     
                     */
                    public Integer getTotalDCBCount() {
                        return totalDCBCount;
                    }

                    /**
                     * Sets the value of the totalDCBCount property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Integer }
                     *     
                     */
                    public void setTotalDCBCount(Integer value) {
                        this.totalDCBCount = value;
                    }

                    /**
                     * Gets the value of the totalILL property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link SummaryHistory.CountPeriod.TotalCirculation.TotalILL }
                     *     
                     */
                    public TotalILL getTotalILL() {
                        return totalILL;
                    }

                    /**
                     * Sets the value of the totalILL property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link SummaryHistory.CountPeriod.TotalCirculation.TotalILL }
                     *     
                     */
                    public void setTotalILL(TotalILL value) {
                        this.totalILL = value;
                    }


                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "totalILLCount",
                        "totalILLLent",
                        "totalILLBorrowed"
                    })
                    public static class TotalILL
                        implements Serializable
                    {

                        private final static long serialVersionUID = 1L;
                        // The totalILLCount is not computed from lent and borrowed. With 3 lent
                        // and 2 borrowed, it holds whatever was set, not necessarily 5.
                        @XmlElement(required = true, type = String.class)
                        @XmlJavaTypeAdapter(Adapter2 .class)
                        @XmlSchemaType(name = "nonNegativeInteger")
                        protected Integer totalILLCount;
                        @XmlElement(type = String.class)
                        @XmlJavaTypeAdapter(Adapter2 .class)
                        @XmlSchemaType(name = "nonNegativeInteger")
                        protected Integer totalILLLent;
                        @XmlElement(type = String.class)
                        @XmlJavaTypeAdapter(Adapter2 .class)
                        @XmlSchemaType(name = "nonNegativeInteger")
                        protected Integer totalILLBorrowed;

                        /**
                         * Count of both borrow and lend ILL transactions.
                         * 
                         * @return
                         *     possible object is
                         *     {@link Integer }
                         *     
                         */
                        public Integer getTotalILLCount() {
                            return totalILLCount;
                        }

                        /**
                         * Sets the value of the totalILLCount property.
                         * 
                         * @param value
                         *     allowed object is
                         *     {@link Integer }
                         *     
                         */
                        public void setTotalILLCount(Integer value) {
                            this.totalILLCount = value;
                        }

                        /**
                         * The total count of lent materials for this period.
                         * 
                         * @return
                         *     possible object is
                         *     {@link Integer }
                         *     
                         */
                        public Integer getTotalILLLent() {
                            return totalILLLent;
                        }

                        /**
                         * Sets the value of the totalILLLent property.
                         * 
                         * @param value
                         *     allowed object is
                         *     {@link Integer }
                         *     
                         */
                        public void setTotalILLLent(Integer value) {
                            this.totalILLLent = value;
                        }

                        /**
                         * The total count of borrowed materials for this period.
                         * 
                         * @return
                         *     possible object is
                         *     {@link Integer }
                         *     
                         */
                        public Integer getTotalILLBorrowed() {
                            return totalILLBorrowed;
                        }

                        /**
                         * Sets the value of the totalILLBorrowed property.
                         * 
                         * @param value
                         *     allowed object is
                         *     {@link Integer }
                         *     
                         */
                        public void setTotalILLBorrowed(Integer value) {
                            this.totalILLBorrowed = value;
                        }

                    }

                }

            }


            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "lastActivityDate",
                "lastActivityType"
            })
            public static class LastActivityInfo
                implements Serializable
            {

                private final static long serialVersionUID = 1L;
                // This is a LocalDateTime converted through Adapter1, with no zone kept. It is
                // required by the schema but not checked by the setter.
                @XmlElement(required = true, type = String.class)
                @XmlJavaTypeAdapter(Adapter1 .class)
                @XmlSchemaType(name = "dateTime")
                protected LocalDateTime lastActivityDate;
                protected CodeOrIdentifier lastActivityType;

                /**
                 * Última fecha en que la pieza fue activa in terminos de loan/reservation.
                 * 
                 * @return
                 *     possible object is
                 *     {@link LocalDateTime }
                 *     
                 */
                public LocalDateTime getLastActivityDate() {
                    return lastActivityDate;
                }

                /**
                 * Sets the value of the lastActivityDate property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link LocalDateTime }
                 *     
                 */
                public void setLastActivityDate(LocalDateTime value) {
                    this.lastActivityDate = value;
                }

                /**
                 * Identificador para el tipo de actividad (prestamo por ejemplo) que tuvo lugar la ultima vez.
                 * 
                 * @return
                 *     possible object is
                 *     {@link CodeOrIdentifier }
                 *     
                 */
                public CodeOrIdentifier getLastActivityType() {
                    return lastActivityType;
                }

                /**
                 * Sets the value of the lastActivityType property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link CodeOrIdentifier }
                 *     
                 */
                public void setLastActivityType(CodeOrIdentifier value) {
                    this.lastActivityType = value;
                }

            }

        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "form",
            "availability",
            "reservationPolicy",
            "feeInformation"
        })
        public static class SummaryPolicy
            implements Serializable
        {

            private final static long serialVersionUID = 1L;
            // The form and availability fields are required by the schema, but neither one is
            // enforced in Java.
            @XmlElement(required = true)
            protected CodeOrIdentifier form;
            @XmlElement(required = true)
            protected List<Availability> availability;
            protected String reservationPolicy;
            protected FeeInformationType feeInformation;

            /**
             * Identifica el formato de la pieza.
             * 
             * @return
             *     possible object is
             *     {@link CodeOrIdentifier }
             *     
             */
            public CodeOrIdentifier getForm() {
                return form;
            }

            /**
             * Sets the value of the form property.
             * 
             * @param value
             *     allowed object is
             *     {@link CodeOrIdentifier }
             *     
             */
            public void setForm(CodeOrIdentifier value) {
                this.form = value;
            }

            /**
             * Gets the value of the availability property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the availability property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getAvailability().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link SummaryPolicy.Availability }
             * 
             * 
             */
            public List<Availability> getAvailability() {
                if (availability == null) {
                    availability = new ArrayList<>();
                }
                return this.availability;
            }

            /**
             * Gets the value of the reservationPolicy property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getReservationPolicy() {
                return reservationPolicy;
            }

            /**
             * Sets the value of the reservationPolicy property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setReservationPolicy(String value) {
                this.reservationPolicy = value;
            }

            /**
             * Gets the value of the feeInformation property.
             * 
             * @return
             *     possible object is
             *     {@link FeeInformationType }
             *     
             */
            public FeeInformationType getFeeInformation() {
                return feeInformation;
            }

            /**
             * Sets the value of the feeInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link FeeInformationType }
             *     
             */
            public void setFeeInformation(FeeInformationType value) {
                this.feeInformation = value;
            }


            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "availableFor",
                "text",
                "any"
            })
            public static class Availability
                implements Serializable
            {

                private final static long serialVersionUID = 1L;
                // The availableFor value is required by the schema, but null is accepted.
                @XmlElement(required = true)
                protected String availableFor;
                protected List<String> text;
                // A lax wildcard keeps known types bound and unknown elements as DOM nodes, with
                // at most one element stored here.
                @XmlAnyElement(lax = true)
                protected Object any;

                /**
                 * Identifica a quien esta disponible el item.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getAvailableFor() {
                    return availableFor;
                }

                /**
                 * Sets the value of the availableFor property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setAvailableFor(String value) {
                    this.availableFor = value;
                }

                /**
                 * Gets the value of the text property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the text property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getText().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 * 
                 * 
                 */
                public List<String> getText() {
                    if (text == null) {
                        text = new ArrayList<>();
                    }
                    return this.text;
                }

                /**
                 * Estructura extensible para describir disponibilidad o simple data text codificado.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Object }
                 *     
                 */
                public Object getAny() {
                    return any;
                }

                /**
                 * Sets the value of the any property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Object }
                 *     
                 */
                public void setAny(Object value) {
                    this.any = value;
                }

            }

        }

    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "resourceIdentifier",
        "form",
        "partDetail"
    })
    public static class Resource
        implements Serializable
    {

        private final static long serialVersionUID = 1L;
        // The resourceIdentifier list is created empty on demand; the shared instance is returned
        // and mutations go straight into the object.
        protected List<CodeOrIdentifier> resourceIdentifier;
        protected CodeOrIdentifier form;
        // The partDetail field is an untyped Object, so its value must be something JAXB can
        // marshal.
        protected Object partDetail;

        /**
         * Gets the value of the resourceIdentifier property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the resourceIdentifier property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getResourceIdentifier().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link CodeOrIdentifier }
         * 
         * 
         */
        public List<CodeOrIdentifier> getResourceIdentifier() {
            if (resourceIdentifier == null) {
                resourceIdentifier = new ArrayList<>();
            }
            return this.resourceIdentifier;
        }

        /**
         * Identifica el formato de la pieza.
         * 
         * @return
         *     possible object is
         *     {@link CodeOrIdentifier }
         *     
         */
        public CodeOrIdentifier getForm() {
            return form;
        }

        /**
         * Sets the value of the form property.
         * 
         * @param value
         *     allowed object is
         *     {@link CodeOrIdentifier }
         *     
         */
        public void setForm(CodeOrIdentifier value) {
            this.form = value;
        }

        /**
         * Additional part details of the resource.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getPartDetail() {
            return partDetail;
        }

        /**
         * Sets the value of the partDetail property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setPartDetail(Object value) {
            this.partDetail = value;
        }

    }

}
