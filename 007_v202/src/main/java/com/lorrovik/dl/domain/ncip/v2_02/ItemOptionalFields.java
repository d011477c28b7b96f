package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <p>
 * Classe Java de anonymous complex type.
 * <p>
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 * <p>
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{http://www.niso.org/2008/ncip}BibliographicDescription" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}ItemUseRestrictionType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}CirculationStatus" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}HoldQueueLength" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}ItemDescription" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}Location" maxOccurs="unbounded" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}PhysicalCondition" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}ElectronicResource" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}SecurityMarker" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}SensitizationFlag" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}DateDue" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}Ext" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "bibliographicDescription",
        "itemUseRestrictionTypes",
        "circulationStatus",
        "holdQueueLength",
        "itemDescription",
        "locations",
        "physicalCondition",
        "electronicResource",
        "securityMarker",
        "sensitizationFlag",
        "dateDue",
        "ext"
})
@XmlRootElement(name = "ItemOptionalFields")
public class ItemOptionalFields {

        // Field access binds these fields directly. Every element in this class is optional.
        @XmlElement(name = "BibliographicDescription")
        protected BibliographicDescription bibliographicDescription;
        // Entries are SchemeValuePair values written as repeated ItemUseRestrictionType elements.
        @XmlElement(name = "ItemUseRestrictionType")
        protected List<SchemeValuePair> itemUseRestrictionTypes;
        @XmlElement(name = "CirculationStatus")
        protected SchemeValuePair circulationStatus;
        // The schema type is nonNegativeInteger, but BigInteger and its setter both accept
        // negative values; this class does not enforce that range.
        @XmlElement(name = "HoldQueueLength")
        @XmlSchemaType(name = "nonNegativeInteger")
        protected BigInteger holdQueueLength;
        @XmlElement(name = "ItemDescription")
        protected ItemDescription itemDescription;
        // Each Location entry becomes its own repeated element, in list order.
        @XmlElement(name = "Location")
        protected List<Location> locations;
        @XmlElement(name = "PhysicalCondition")
        protected PhysicalCondition physicalCondition;
        // ElectronicResource appears only in this class, between PhysicalCondition and
        // SecurityMarker in propOrder.
        @XmlElement(name = "ElectronicResource")
        protected ElectronicResource electronicResource;
        // SecurityMarker and CirculationStatus share the SchemeValuePair type, so only the element
        // name distinguishes them.
        @XmlElement(name = "SecurityMarker")
        protected SchemeValuePair securityMarker;
        @XmlElement(name = "SensitizationFlag")
        protected SensitizationFlag sensitizationFlag;
        // Adapter1 converts between LocalDateTime and the String form. The value carries no zone
        // or offset.
        @XmlElement(name = "DateDue", type = String.class)
        @XmlJavaTypeAdapter(Adapter1.class)
        @XmlSchemaType(name = "dateTime")
        protected LocalDateTime dateDue;
        // Ext is last in propOrder, after DateDue.
        @XmlElement(name = "Ext")
        protected Ext ext;

        /**
         * Obtém o valor da propriedade bibliographicDescription.
         *
         * @return possible object is
         * {@link BibliographicDescription }
         */
        public BibliographicDescription getBibliographicDescription() {
                return bibliographicDescription;
        }

        /**
         * Define o valor da propriedade bibliographicDescription.
         *
         * @param value allowed object is
         *              {@link BibliographicDescription }
         */
        public void setBibliographicDescription(BibliographicDescription value) {
                this.bibliographicDescription = value;
        }

        /**
         * Gets the value of the itemUseRestrictionTypes property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a {@code set} method for the itemUseRestrictionTypes property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getItemUseRestrictionTypes().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SchemeValuePair }
         */
        public List<SchemeValuePair> getItemUseRestrictionTypes() {
                // This getter never returns null, because it creates the list on first access.
                if (itemUseRestrictionTypes == null) {
                        // The list is live and there is no setter, so callers add to it in place.
                        itemUseRestrictionTypes = new ArrayList<SchemeValuePair>();
                }
                return this.itemUseRestrictionTypes;
        }

        /**
         * Obtém o valor da propriedade circulationStatus.
         *
         * @return possible object is
         * {@link SchemeValuePair }
         */
        public SchemeValuePair getCirculationStatus() {
                return circulationStatus;
        }

        /**
         * Define o valor da propriedade circulationStatus.
         *
         * @param value allowed object is
         *              {@link SchemeValuePair }
         */
        public void setCirculationStatus(SchemeValuePair value) {
                this.circulationStatus = value;
        }

        /**
         * Obtém o valor da propriedade holdQueueLength.
         *
         * @return possible object is
         * {@link BigInteger }
         */
        public BigInteger getHoldQueueLength() {
                // The getter may return null when the element was absent. A null value is
                // different from zero.
                return holdQueueLength;
        }

        /**
         * Define o valor da propriedade holdQueueLength.
         *
         * @param value allowed object is
         *              {@link BigInteger }
         */
        public void setHoldQueueLength(BigInteger value) {
                // No range check happens here, so a negative value would be marshalled even though
                // the schema type is nonNegativeInteger.
                this.holdQueueLength = value;
        }

        /**
         * Obtém o valor da propriedade itemDescription.
         *
         * @return possible object is
         * {@link ItemDescription }
         */
        public ItemDescription getItemDescription() {
                return itemDescription;
        }

        /**
         * Define o valor da propriedade itemDescription.
         *
         * @param value allowed object is
         *              {@link ItemDescription }
         */
        public void setItemDescription(ItemDescription value) {
                this.itemDescription = value;
        }

        /**
         * Gets the value of the locations property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a {@code set} method for the locations property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getLocations().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Location }
         */
        public List<Location> getLocations() {
                // Lazy creation: this getter never returns null, and calling it stores an empty
                // list.
                if (locations == null) {
                        // The list is live, so changes to it appear in the marshalled output.
                        locations = new ArrayList<Location>();
                }
                return this.locations;
        }

        /**
         * Obtém o valor da propriedade physicalCondition.
         *
         * @return possible object is
         * {@link PhysicalCondition }
         */
        public PhysicalCondition getPhysicalCondition() {
                return physicalCondition;
        }

        /**
         * Define o valor da propriedade physicalCondition.
         *
         * @param value allowed object is
         *              {@link PhysicalCondition }
         */
        public void setPhysicalCondition(PhysicalCondition value) {
                this.physicalCondition = value;
        }

        /**
         * Obtém o valor da propriedade electronicResource.
         *
         * @return possible object is
         * {@link ElectronicResource }
         */
        public ElectronicResource getElectronicResource() {
                return electronicResource;
        }

        /**
         * Define o valor da propriedade electronicResource.
         *
         * @param value allowed object is
         *              {@link ElectronicResource }
         */
        public void setElectronicResource(ElectronicResource value) {
                this.electronicResource = value;
        }

        /**
         * Obtém o valor da propriedade securityMarker.
         *
         * @return possible object is
         * {@link SchemeValuePair }
         */
        public SchemeValuePair getSecurityMarker() {
                return securityMarker;
        }

        /**
         * Define o valor da propriedade securityMarker.
         *
         * @param value allowed object is
         *              {@link SchemeValuePair }
         */
        public void setSecurityMarker(SchemeValuePair value) {
                this.securityMarker = value;
        }

        /**
         * Obtém o valor da propriedade sensitizationFlag.
         *
         * @return possible object is
         * {@link SensitizationFlag }
         */
        public SensitizationFlag getSensitizationFlag() {
                return sensitizationFlag;
        }

        /**
         * Define o valor da propriedade sensitizationFlag.
         *
         * @param value allowed object is
         *              {@link SensitizationFlag }
         */
        public void setSensitizationFlag(SensitizationFlag value) {
                this.sensitizationFlag = value;
        }

        /**
         * Obtém o valor da propriedade dateDue.
         *
         * @return possible object is
         * {@link LocalDateTime }
         */
        public LocalDateTime getDateDue() {
                return dateDue;
        }

        /**
         * Define o valor da propriedade dateDue.
         *
         * @param value allowed object is
         *              {@link LocalDateTime }
         */
        public void setDateDue(LocalDateTime value) {
                this.dateDue = value;
        }

        /**
         * Obtém o valor da propriedade ext.
         *
         * @return possible object is
         * {@link Ext }
         */
        public Ext getExt() {
                return ext;
        }

        /**
         * Define o valor da propriedade ext.
         *
         * @param value allowed object is
         *              {@link Ext }
         */
        public void setExt(Ext value) {
                this.ext = value;
        }

}
