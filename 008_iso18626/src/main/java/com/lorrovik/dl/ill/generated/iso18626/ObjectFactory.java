/*
 * Gives JAXB one place to build every ISO 18626 message class and to wrap values for six global
 * elements whose content types are not root elements of their own. Each plain create method
 * returns a fresh instance with all fields unset. Each JAXBElement method pairs the value with one
 * of the static QNames so the marshaller knows which element name to write. All six QNames and
 * @XmlElementDecl annotations use one namespace URI, and each annotation's name equals the local
 * part of the QName its method uses.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Calendar;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _SupplyingAgencyId_QNAME = new QName("http://illtransactions.org/2013/iso18626", "supplyingAgencyId");
    private static final QName _RequestingAgencyId_QNAME = new QName("http://illtransactions.org/2013/iso18626", "requestingAgencyId");
    private static final QName _Timestamp_QNAME = new QName("http://illtransactions.org/2013/iso18626", "timestamp");
    private static final QName _RequestingAgencyRequestId_QNAME = new QName("http://illtransactions.org/2013/iso18626", "requestingAgencyRequestId");
    private static final QName _SupplyingAgencyRequestId_QNAME = new QName("http://illtransactions.org/2013/iso18626", "supplyingAgencyRequestId");
    private static final QName _TimestampReceived_QNAME = new QName("http://illtransactions.org/2013/iso18626", "timestampReceived");

    /**
     * Public no-argument constructor so JAXB can instantiate the registry reflectively.
     */
    public ObjectFactory() {
    }

    /**
     * Nothing is shared between calls, so each returned object can be filled and marshalled
     * independently.
     */
    public ISO18626Message createISO18626Message() {
        return new ISO18626Message();
    }

    /**
     * No defaults or checks are applied: fields such as Request's required header stay null until
     * the caller sets them.
     */
    public Request createRequest() {
        return new Request();
    }

    public Header createHeader() {
        return new Header();
    }

    /**
     * TypeAgencyId is also the value type wrapped by createSupplyingAgencyId and
     * createRequestingAgencyId below.
     */
    public TypeAgencyId createTypeAgencyId() {
        return new TypeAgencyId();
    }

    public RequestingAgencyAuthentication createRequestingAgencyAuthentication() {
        return new RequestingAgencyAuthentication();
    }

    public BibliographicInfo createBibliographicInfo() {
        return new BibliographicInfo();
    }

    public BibliographicItemId createBibliographicItemId() {
        return new BibliographicItemId();
    }

    public TypeSchemeValuePair createTypeSchemeValuePair() {
        return new TypeSchemeValuePair();
    }

    public BibliographicRecordId createBibliographicRecordId() {
        return new BibliographicRecordId();
    }

    public PublicationInfo createPublicationInfo() {
        return new PublicationInfo();
    }

    public ServiceInfo createServiceInfo() {
        return new ServiceInfo();
    }

    public SupplierInfo createSupplierInfo() {
        return new SupplierInfo();
    }

    public RequestedDeliveryInfo createRequestedDeliveryInfo() {
        return new RequestedDeliveryInfo();
    }

    public Address createAddress() {
        return new Address();
    }

    public ElectronicAddress createElectronicAddress() {
        return new ElectronicAddress();
    }

    public PhysicalAddress createPhysicalAddress() {
        return new PhysicalAddress();
    }

    public RequestingAgencyInfo createRequestingAgencyInfo() {
        return new RequestingAgencyInfo();
    }

    public PatronInfo createPatronInfo() {
        return new PatronInfo();
    }

    public BillingInfo createBillingInfo() {
        return new BillingInfo();
    }

    public TypeCosts createTypeCosts() {
        return new TypeCosts();
    }

    public RequestConfirmation createRequestConfirmation() {
        return new RequestConfirmation();
    }

    public ConfirmationHeader createConfirmationHeader() {
        return new ConfirmationHeader();
    }

    public ErrorData createErrorData() {
        return new ErrorData();
    }

    public SupplyingAgencyMessage createSupplyingAgencyMessage() {
        return new SupplyingAgencyMessage();
    }

    public MessageInfo createMessageInfo() {
        return new MessageInfo();
    }

    public StatusInfo createStatusInfo() {
        return new StatusInfo();
    }

    public DeliveryInfo createDeliveryInfo() {
        return new DeliveryInfo();
    }

    public ReturnInfo createReturnInfo() {
        return new ReturnInfo();
    }

    public SupplyingAgencyMessageConfirmation createSupplyingAgencyMessageConfirmation() {
        return new SupplyingAgencyMessageConfirmation();
    }

    public RequestingAgencyMessage createRequestingAgencyMessage() {
        return new RequestingAgencyMessage();
    }

    public RequestingAgencyMessageConfirmation createRequestingAgencyMessageConfirmation() {
        return new RequestingAgencyMessageConfirmation();
    }

    @XmlElementDecl(namespace = "http://illtransactions.org/2013/iso18626", name = "supplyingAgencyId")
    public JAXBElement<TypeAgencyId> createSupplyingAgencyId(TypeAgencyId value) {
        // Null scope makes this a global element; the declared type TypeAgencyId.class tells the
        // marshaller how to write the wrapped value.
        return new JAXBElement<TypeAgencyId>(_SupplyingAgencyId_QNAME, TypeAgencyId.class, null, value);
    }

    @XmlElementDecl(namespace = "http://illtransactions.org/2013/iso18626", name = "requestingAgencyId")
    public JAXBElement<TypeAgencyId> createRequestingAgencyId(TypeAgencyId value) {
        // Identical to createSupplyingAgencyId except for the QName, so the same TypeAgencyId
        // value can be written under either element name.
        return new JAXBElement<TypeAgencyId>(_RequestingAgencyId_QNAME, TypeAgencyId.class, null, value);
    }

    /**
     * Calendar values for this element are converted through Adapter1, the same adapter
     * ServiceInfo applies to needBeforeDate.
     */
    @XmlElementDecl(namespace = "http://illtransactions.org/2013/iso18626", name = "timestamp")
    @XmlJavaTypeAdapter(Adapter1.class)
    public JAXBElement<Calendar> createTimestamp(Calendar value) {
        return new JAXBElement<Calendar>(_Timestamp_QNAME, Calendar.class, null, value);
    }

    /**
     * Request ids are wrapped as plain strings with no adapter, unlike the two timestamp elements.
     */
    @XmlElementDecl(namespace = "http://illtransactions.org/2013/iso18626", name = "requestingAgencyRequestId")
    public JAXBElement<String> createRequestingAgencyRequestId(String value) {
        return new JAXBElement<String>(_RequestingAgencyRequestId_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://illtransactions.org/2013/iso18626", name = "supplyingAgencyRequestId")
    public JAXBElement<String> createSupplyingAgencyRequestId(String value) {
        return new JAXBElement<String>(_SupplyingAgencyRequestId_QNAME, String.class, null, value);
    }

    /**
     * Same Calendar-with-Adapter1 pattern as timestamp; only the element name differs.
     */
    @XmlElementDecl(namespace = "http://illtransactions.org/2013/iso18626", name = "timestampReceived")
    @XmlJavaTypeAdapter(Adapter1.class)
    public JAXBElement<Calendar> createTimestampReceived(Calendar value) {
        return new JAXBElement<Calendar>(_TimestampReceived_QNAME, Calendar.class, null, value);
    }

}
