package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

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
 *         <element ref="{http://www.niso.org/2008/ncip}InitiationHeader" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}ItemId"/>
 *         <element ref="{http://www.niso.org/2008/ncip}RequestId" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}BibliographicDescription"/>
 *         <element ref="{http://www.niso.org/2008/ncip}ItemUseRestrictionType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}CirculationStatus" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}ItemDescription" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}Location" maxOccurs="unbounded" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}PhysicalCondition" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}SecurityMarker" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}SensitizationFlag" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}Ext" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "initiationHeader",
        "itemId",
        "requestId",
        "bibliographicDescription",
        "itemUseRestrictionTypes",
        "circulationStatus",
        "itemDescription",
        "locations",
        "physicalCondition",
        "securityMarker",
        "sensitizationFlag",
        "ext"
})
@XmlRootElement(name = "ItemCreated")
public class ItemCreated {

    // Field access binds these fields directly, and propOrder fixes the order in which the twelve
    // elements are written.
    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    // With required set to true, the generated schema marks ItemId as mandatory, but a null value
    // is not rejected by the setter; the marshaller simply omits it.
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    @XmlElement(name = "RequestId")
    protected RequestId requestId;
    // BibliographicDescription is also required by the schema, and it is the only other mandatory
    // element besides ItemId.
    @XmlElement(name = "BibliographicDescription", required = true)
    protected BibliographicDescription bibliographicDescription;
    // Each list entry becomes one repeated ItemUseRestrictionType element. The list holds
    // SchemeValuePair values, so the element name and the Java type differ.
    @XmlElement(name = "ItemUseRestrictionType")
    protected List<SchemeValuePair> itemUseRestrictionTypes;
    // CirculationStatus and SecurityMarker share the SchemeValuePair type, so only the element
    // name tells them apart on the wire.
    @XmlElement(name = "CirculationStatus")
    protected SchemeValuePair circulationStatus;
    @XmlElement(name = "ItemDescription")
    protected ItemDescription itemDescription;
    // This is a repeating element; each Location in the list is written as its own Location
    // element, in list order.
    @XmlElement(name = "Location")
    protected List<Location> locations;
    @XmlElement(name = "PhysicalCondition")
    protected PhysicalCondition physicalCondition;
    @XmlElement(name = "SecurityMarker")
    protected SchemeValuePair securityMarker;
    @XmlElement(name = "SensitizationFlag")
    protected SensitizationFlag sensitizationFlag;
    // Ext stays last in propOrder, matching its place in the schema sequence.
    @XmlElement(name = "Ext")
    protected Ext ext;

    /**
     * Obtém o valor da propriedade initiationHeader.
     *
     * @return possible object is
     * {@link InitiationHeader }
     */
    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    /**
     * Define o valor da propriedade initiationHeader.
     *
     * @param value allowed object is
     *              {@link InitiationHeader }
     */
    public void setInitiationHeader(InitiationHeader value) {
        this.initiationHeader = value;
    }

    /**
     * Obtém o valor da propriedade itemId.
     *
     * @return possible object is
     * {@link ItemId }
     */
    public ItemId getItemId() {
        return itemId;
    }

    /**
     * Define o valor da propriedade itemId.
     *
     * @param value allowed object is
     *              {@link ItemId }
     */
    public void setItemId(ItemId value) {
        this.itemId = value;
    }

    /**
     * Obtém o valor da propriedade requestId.
     *
     * @return possible object is
     * {@link RequestId }
     */
    public RequestId getRequestId() {
        return requestId;
    }

    /**
     * Define o valor da propriedade requestId.
     *
     * @param value allowed object is
     *              {@link RequestId }
     */
    public void setRequestId(RequestId value) {
        this.requestId = value;
    }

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
        // This getter never returns null; it creates and stores an empty list on first access.
        if (itemUseRestrictionTypes == null) {
            // The list is live, so callers mutate it in place. There is no setter for it.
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
        // Lazy creation means that calling this getter by itself leaves an empty list in the
        // field, which still marshals to no Location elements.
        if (locations == null) {
            // The returned reference is the field itself, so changes to it show up in the
            // marshalled output.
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
