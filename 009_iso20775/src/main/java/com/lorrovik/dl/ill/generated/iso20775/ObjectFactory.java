package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.lorrovik.dl.ill.generated.iso20775 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All element names use the empty namespace, so these elements are unqualified in the XML; a
     * reader expecting a namespaced element will not match them. Each QName is shared by every
     * JAXBElement its factory method builds, which is fine because QName is immutable.
     */
    private final static QName _PieceIdentifier_QNAME = new QName("", "pieceIdentifier");
    private final static QName _ResourceIdentifier_QNAME = new QName("", "resourceIdentifier");
    private final static QName _Form_QNAME = new QName("", "form");
    private final static QName _ShelfLocator_QNAME = new QName("", "shelfLocator");
    private final static QName _Sublocation_QNAME = new QName("", "sublocation");
    private final static QName _AvailableFor_QNAME = new QName("", "availableFor");
    private final static QName _ReservationPolicy_QNAME = new QName("", "reservationPolicy");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lorrovik.dl.ill.generated.iso20775
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Holdings }
     * 
     */
    public Holdings createHoldings() {
        // Holdings is the root of the holdings tree; the nested classes below it are built by
        // their own factory methods, and JAXB calls these no-argument creators while
        // unmarshalling.
        return new Holdings();
    }

    /**
     * Create an instance of {@link FeeInformationType }
     * 
     */
    public FeeInformationType createFeeInformationType() {
        return new FeeInformationType();
    }

    /**
     * Create an instance of {@link FeeInformationType.FeeStructured }
     * 
     */
    public FeeInformationType.FeeStructured createFeeInformationTypeFeeStructured() {
        // Nested classes get factory names that join the outer class path, so renaming an outer
        // class changes every method name beneath it.
        return new FeeInformationType.FeeStructured();
    }

    /**
     * Create an instance of {@link AvailabilityInformationType }
     * 
     */
    public AvailabilityInformationType createAvailabilityInformationType() {
        return new AvailabilityInformationType();
    }

    /**
     * Create an instance of {@link EnumChron }
     * 
     */
    public EnumChron createEnumChron() {
        return new EnumChron();
    }

    /**
     * Create an instance of {@link CodeOrIdentifier }
     * 
     */
    public CodeOrIdentifier createCodeOrIdentifier() {
        return new CodeOrIdentifier();
    }

    /**
     * Create an instance of {@link Holdings.Holding }
     * 
     */
    public Holdings.Holding createHoldingsHolding() {
        return new Holdings.Holding();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryHistory }
     * 
     */
    public Holdings.Holding.SummaryHistory createHoldingsHoldingSummaryHistory() {
        return new Holdings.Holding.SummaryHistory();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryHistory.CountPeriod }
     * 
     */
    public Holdings.Holding.SummaryHistory.CountPeriod createHoldingsHoldingSummaryHistoryCountPeriod() {
        // The CountPeriod branch nests up to six levels deep; each level has its own creator so
        // that JAXB can build every intermediate object while reading.
        return new Holdings.Holding.SummaryHistory.CountPeriod();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount }
     * 
     */
    public Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount createHoldingsHoldingSummaryHistoryCountPeriodCopiesCount() {
        return new Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount.TotalAcquired }
     * 
     */
    public Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount.TotalAcquired createHoldingsHoldingSummaryHistoryCountPeriodCopiesCountTotalAcquired() {
        return new Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount.TotalAcquired();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount.TotalAcquired.Collection }
     * 
     */
    public Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount.TotalAcquired.Collection createHoldingsHoldingSummaryHistoryCountPeriodCopiesCountTotalAcquiredCollection() {
        return new Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount.TotalAcquired.Collection();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryHistory.CountPeriod.TotalCirculation }
     * 
     */
    public Holdings.Holding.SummaryHistory.CountPeriod.TotalCirculation createHoldingsHoldingSummaryHistoryCountPeriodTotalCirculation() {
        return new Holdings.Holding.SummaryHistory.CountPeriod.TotalCirculation();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryPolicy }
     * 
     */
    public Holdings.Holding.SummaryPolicy createHoldingsHoldingSummaryPolicy() {
        return new Holdings.Holding.SummaryPolicy();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingStructured }
     * 
     */
    public Holdings.Holding.HoldingStructured createHoldingsHoldingHoldingStructured() {
        return new Holdings.Holding.HoldingStructured();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingStructured.Set }
     * 
     */
    public Holdings.Holding.HoldingStructured.Set createHoldingsHoldingHoldingStructuredSet() {
        return new Holdings.Holding.HoldingStructured.Set();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology }
     * 
     */
    public Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology createHoldingsHoldingHoldingStructuredSetEnumerationAndChronology() {
        return new Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.EndingEnumAndChronology }
     * 
     */
    public Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.EndingEnumAndChronology createHoldingsHoldingHoldingStructuredSetEnumerationAndChronologyEndingEnumAndChronology() {
        return new Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.EndingEnumAndChronology();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.StartingEnumAndChronology }
     * 
     */
    public Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.StartingEnumAndChronology createHoldingsHoldingHoldingStructuredSetEnumerationAndChronologyStartingEnumAndChronology() {
        return new Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.StartingEnumAndChronology();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingSimple }
     * 
     */
    public Holdings.Holding.HoldingSimple createHoldingsHoldingHoldingSimple() {
        return new Holdings.Holding.HoldingSimple();
    }

    /**
     * Create an instance of {@link Holdings.Resource }
     * 
     */
    public Holdings.Resource createHoldingsResource() {
        return new Holdings.Resource();
    }

    /**
     * Create an instance of {@link StatusType }
     * 
     */
    public StatusType createStatusType() {
        return new StatusType();
    }

    /**
     * Create an instance of {@link ElectronicLocatorType }
     * 
     */
    public ElectronicLocatorType createElectronicLocatorType() {
        return new ElectronicLocatorType();
    }

    /**
     * Create an instance of {@link MonetaryValuationType }
     * 
     */
    public MonetaryValuationType createMonetaryValuationType() {
        return new MonetaryValuationType();
    }

    /**
     * Create an instance of {@link EnumerationType }
     * 
     */
    public EnumerationType createEnumerationType() {
        return new EnumerationType();
    }

    /**
     * Create an instance of {@link ChronologyType }
     * 
     */
    public ChronologyType createChronologyType() {
        return new ChronologyType();
    }

    /**
     * Create an instance of {@link FeeInformationType.FeeStructured.FeeAmount }
     * 
     */
    public FeeInformationType.FeeStructured.FeeAmount createFeeInformationTypeFeeStructuredFeeAmount() {
        return new FeeInformationType.FeeStructured.FeeAmount();
    }

    /**
     * Create an instance of {@link AvailabilityInformationType.Status }
     * 
     */
    public AvailabilityInformationType.Status createAvailabilityInformationTypeStatus() {
        return new AvailabilityInformationType.Status();
    }

    /**
     * Create an instance of {@link AvailabilityInformationType.Policy }
     * 
     */
    public AvailabilityInformationType.Policy createAvailabilityInformationTypePolicy() {
        return new AvailabilityInformationType.Policy();
    }

    /**
     * Create an instance of {@link EnumChron.Structured }
     * 
     */
    public EnumChron.Structured createEnumChronStructured() {
        return new EnumChron.Structured();
    }

    /**
     * Create an instance of {@link CodeOrIdentifier.TypeOrSource }
     * 
     */
    public CodeOrIdentifier.TypeOrSource createCodeOrIdentifierTypeOrSource() {
        return new CodeOrIdentifier.TypeOrSource();
    }

    /**
     * Create an instance of {@link Holdings.Holding.PhysicalAddress }
     * 
     */
    public Holdings.Holding.PhysicalAddress createHoldingsHoldingPhysicalAddress() {
        return new Holdings.Holding.PhysicalAddress();
    }

    /**
     * Create an instance of {@link Holdings.Holding.ElectronicAddress }
     * 
     */
    public Holdings.Holding.ElectronicAddress createHoldingsHoldingElectronicAddress() {
        return new Holdings.Holding.ElectronicAddress();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryHistory.LastActivityInfo }
     * 
     */
    public Holdings.Holding.SummaryHistory.LastActivityInfo createHoldingsHoldingSummaryHistoryLastActivityInfo() {
        return new Holdings.Holding.SummaryHistory.LastActivityInfo();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount.TotalAcquired.Collection.CollectionProfile }
     * 
     */
    public Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount.TotalAcquired.Collection.CollectionProfile createHoldingsHoldingSummaryHistoryCountPeriodCopiesCountTotalAcquiredCollectionCollectionProfile() {
        // This is the deepest class in the tree. Its method name joins the whole path of enclosing
        // classes, which is why it is so long.
        return new Holdings.Holding.SummaryHistory.CountPeriod.CopiesCount.TotalAcquired.Collection.CollectionProfile();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryHistory.CountPeriod.TotalCirculation.TotalILL }
     * 
     */
    public Holdings.Holding.SummaryHistory.CountPeriod.TotalCirculation.TotalILL createHoldingsHoldingSummaryHistoryCountPeriodTotalCirculationTotalILL() {
        return new Holdings.Holding.SummaryHistory.CountPeriod.TotalCirculation.TotalILL();
    }

    /**
     * Create an instance of {@link Holdings.Holding.SummaryPolicy.Availability }
     * 
     */
    public Holdings.Holding.SummaryPolicy.Availability createHoldingsHoldingSummaryPolicyAvailability() {
        return new Holdings.Holding.SummaryPolicy.Availability();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingStructured.Set.Component }
     * 
     */
    public Holdings.Holding.HoldingStructured.Set.Component createHoldingsHoldingHoldingStructuredSetComponent() {
        return new Holdings.Holding.HoldingStructured.Set.Component();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.EndingEnumAndChronology.Structured }
     * 
     */
    public Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.EndingEnumAndChronology.Structured createHoldingsHoldingHoldingStructuredSetEnumerationAndChronologyEndingEnumAndChronologyStructured() {
        return new Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.EndingEnumAndChronology.Structured();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.StartingEnumAndChronology.Structured }
     * 
     */
    public Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.StartingEnumAndChronology.Structured createHoldingsHoldingHoldingStructuredSetEnumerationAndChronologyStartingEnumAndChronologyStructured() {
        return new Holdings.Holding.HoldingStructured.Set.EnumerationAndChronology.StartingEnumAndChronology.Structured();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingSimple.CopiesSummary }
     * 
     */
    public Holdings.Holding.HoldingSimple.CopiesSummary createHoldingsHoldingHoldingSimpleCopiesSummary() {
        return new Holdings.Holding.HoldingSimple.CopiesSummary();
    }

    /**
     * Create an instance of {@link Holdings.Holding.HoldingSimple.CopyInformation }
     * 
     */
    public Holdings.Holding.HoldingSimple.CopyInformation createHoldingsHoldingHoldingSimpleCopyInformation() {
        return new Holdings.Holding.HoldingSimple.CopyInformation();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CodeOrIdentifier }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "pieceIdentifier")
    public JAXBElement<CodeOrIdentifier> createPieceIdentifier(CodeOrIdentifier value) {
        // The scope is null, so this element is declared globally rather than local to a
        // containing class. The value may be null, which yields an element with no content object.
        return new JAXBElement<CodeOrIdentifier>(_PieceIdentifier_QNAME, CodeOrIdentifier.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CodeOrIdentifier }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "resourceIdentifier")
    public JAXBElement<CodeOrIdentifier> createResourceIdentifier(CodeOrIdentifier value) {
        // This shares CodeOrIdentifier with pieceIdentifier and form; only the QName tells the
        // three apart when marshalling.
        return new JAXBElement<CodeOrIdentifier>(_ResourceIdentifier_QNAME, CodeOrIdentifier.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CodeOrIdentifier }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "form")
    public JAXBElement<CodeOrIdentifier> createForm(CodeOrIdentifier value) {
        // The element name alone decides how the XML tag appears; the declared type here is the
        // same as for the two identifier elements above.
        return new JAXBElement<CodeOrIdentifier>(_Form_QNAME, CodeOrIdentifier.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "shelfLocator")
    public JAXBElement<String> createShelfLocator(String value) {
        // String-valued global elements carry the raw text with no adapter, unlike the adapted
        // fields in StatusType.
        return new JAXBElement<String>(_ShelfLocator_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "sublocation")
    public JAXBElement<String> createSublocation(String value) {
        // Like shelfLocator, this takes a plain string in the empty namespace with global scope.
        return new JAXBElement<String>(_Sublocation_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "availableFor")
    public JAXBElement<String> createAvailableFor(String value) {
        // This global element has the same local name as the availableFor field in StatusType.
        // Inside statusType that field is mapped by the field itself, not by this declaration.
        return new JAXBElement<String>(_AvailableFor_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "reservationPolicy")
    public JAXBElement<String> createReservationPolicy(String value) {
        // The reservationPolicy value is a plain string; no enumeration or format check happens
        // here.
        return new JAXBElement<String>(_ReservationPolicy_QNAME, String.class, null, value);
    }

}
