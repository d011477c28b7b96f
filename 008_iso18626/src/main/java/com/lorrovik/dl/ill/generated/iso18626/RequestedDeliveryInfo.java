package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sortOrder",
    "address"
})
@XmlRootElement(name = "requestedDeliveryInfo")
public class RequestedDeliveryInfo implements Serializable {

    private final static long serialVersionUID = 1L;
    // Written as a string element through Adapter2 while the schema type is integer; a null
    // sortOrder is left out of the output.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    @XmlSchemaType(name = "integer")
    protected Integer sortOrder;
    // Delivery entries are repeated in Request, and sortOrder is what ranks them, not list
    // position alone.
    protected Address address;

    public RequestedDeliveryInfo() {
    }

    /**
     * Gets the value of the sortOrder property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setSortOrder(Integer value) {
        this.sortOrder = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return possible object is {@link Address }
     *
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is {@link Address }
     *
     */
    public void setAddress(Address value) {
        this.address = value;
    }

}
