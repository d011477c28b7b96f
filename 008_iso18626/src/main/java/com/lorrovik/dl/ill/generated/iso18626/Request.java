package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * propOrder fixes the child order on output; reordering it changes the XML produced and can break
 * validation against the schema sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "bibliographicInfo",
    "publicationInfo",
    "serviceInfo",
    "supplierInfo",
    "requestedDeliveryInfo",
    "requestingAgencyInfo",
    "patronInfo",
    "billingInfo"
})
@XmlRootElement(name = "request")
public class Request implements Serializable {

    private final static long serialVersionUID = 1L;
    // required marks the element as mandatory in the schema, but nothing here stops a null header
    // from being set or marshalled.
    @XmlElement(required = true)
    protected Header header;
    @XmlElement(required = true)
    protected BibliographicInfo bibliographicInfo;
    protected PublicationInfo publicationInfo;
    protected ServiceInfo serviceInfo;
    // Repeating elements map to lists with no setter; callers change them only through the live
    // list from the getter.
    protected List<SupplierInfo> supplierInfo;
    protected List<RequestedDeliveryInfo> requestedDeliveryInfo;
    protected RequestingAgencyInfo requestingAgencyInfo;
    protected PatronInfo patronInfo;
    protected BillingInfo billingInfo;

    // Leaves both lists null; they are created lazily by their getters.
    public Request() {
    }

    /**
     * Gets the value of the header property.
     *
     * @return possible object is {@link Header }
     *
     */
    public Header getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value allowed object is {@link Header }
     *
     */
    public void setHeader(Header value) {
        this.header = value;
    }

    /**
     * Gets the value of the bibliographicInfo property.
     *
     * @return possible object is {@link BibliographicInfo }
     *
     */
    public BibliographicInfo getBibliographicInfo() {
        return bibliographicInfo;
    }

    /**
     * Sets the value of the bibliographicInfo property.
     *
     * @param value allowed object is {@link BibliographicInfo }
     *
     */
    public void setBibliographicInfo(BibliographicInfo value) {
        this.bibliographicInfo = value;
    }

    /**
     * Gets the value of the publicationInfo property.
     *
     * @return possible object is {@link PublicationInfo }
     *
     */
    public PublicationInfo getPublicationInfo() {
        return publicationInfo;
    }

    /**
     * Sets the value of the publicationInfo property.
     *
     * @param value allowed object is {@link PublicationInfo }
     *
     */
    public void setPublicationInfo(PublicationInfo value) {
        this.publicationInfo = value;
    }

    /**
     * Gets the value of the serviceInfo property.
     *
     * @return possible object is {@link ServiceInfo }
     *
     */
    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    /**
     * Sets the value of the serviceInfo property.
     *
     * @param value allowed object is {@link ServiceInfo }
     *
     */
    public void setServiceInfo(ServiceInfo value) {
        this.serviceInfo = value;
    }

    /**
     * Gets the value of the supplierInfo property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the supplierInfo property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSupplierInfo().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link SupplierInfo }
     *
     *
     */
    public List<SupplierInfo> getSupplierInfo() {
        // Lazy creation means a Request never read stays with a null list, while any call to the
        // getter allocates an empty one; an empty list writes no elements.
        if (supplierInfo == null) {
            supplierInfo = new ArrayList<SupplierInfo>();
        }
        return this.supplierInfo;
    }

    /**
     * Gets the value of the requestedDeliveryInfo property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the requestedDeliveryInfo property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRequestedDeliveryInfo().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link RequestedDeliveryInfo }
     *
     *
     */
    public List<RequestedDeliveryInfo> getRequestedDeliveryInfo() {
        // Same lazy rule as supplierInfo: the first read allocates, and later reads return the
        // same list instance.
        if (requestedDeliveryInfo == null) {
            requestedDeliveryInfo = new ArrayList<RequestedDeliveryInfo>();
        }
        return this.requestedDeliveryInfo;
    }

    /**
     * Gets the value of the requestingAgencyInfo property.
     *
     * @return possible object is {@link RequestingAgencyInfo }
     *
     */
    public RequestingAgencyInfo getRequestingAgencyInfo() {
        return requestingAgencyInfo;
    }

    /**
     * Sets the value of the requestingAgencyInfo property.
     *
     * @param value allowed object is {@link RequestingAgencyInfo }
     *
     */
    public void setRequestingAgencyInfo(RequestingAgencyInfo value) {
        this.requestingAgencyInfo = value;
    }

    /**
     * Gets the value of the patronInfo property.
     *
     * @return possible object is {@link PatronInfo }
     *
     */
    public PatronInfo getPatronInfo() {
        return patronInfo;
    }

    /**
     * Sets the value of the patronInfo property.
     *
     * @param value allowed object is {@link PatronInfo }
     *
     */
    public void setPatronInfo(PatronInfo value) {
        this.patronInfo = value;
    }

    /**
     * Gets the value of the billingInfo property.
     *
     * @return possible object is {@link BillingInfo }
     *
     */
    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    /**
     * Sets the value of the billingInfo property.
     *
     * @param value allowed object is {@link BillingInfo }
     *
     */
    public void setBillingInfo(BillingInfo value) {
        this.billingInfo = value;
    }

}
