package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import com.lorrovik.dl.auto.xml.adapter.LocalDateTimeConverter;
import com.lorrovik.dl.auto.xml.adapter.UUIDAdapter;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _FakturaInformationUnikIdentifikation_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "FakturaInformationUnikIdentifikation");
	/**
	 * Local names with letters such as ø, å and æ are kept as literal characters. The source must
	 * be compiled with an encoding that preserves them, or the names no longer match the incoming
	 * XML.
	 */
	private final static QName _FakturaInformationFølsomhed_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "FakturaInformationFølsomhed");
	private final static QName _FakturaInformationFil_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "FakturaInformationFil");
	private final static QName _BehandlingDatoTid_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "BehandlingDatoTid");
	private final static QName _AccepteretUdenBemærkninger_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "AccepteretUdenBemærkninger");
	private final static QName _ÅrsagIdentifikation_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "ÅrsagIdentifikation");
	private final static QName _ElementNavn_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "ElementNavn");
	private final static QName _ElementVærdi_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "ElementVærdi");
	private final static QName _LokalÅrsagTekst_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "LokalÅrsagTekst");
	private final static QName _LokalÅrsagKode_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "LokalÅrsagKode");
	private final static QName _ResultatÅrsagStruktur_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "ResultatÅrsagStruktur");
	private final static QName _AcceptStruktur_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "AcceptStruktur");
	private final static QName _AfvisningStruktur_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "AfvisningStruktur");
	/**
	 * This element sits in the second namespace, not the one used by the invoice elements above.
	 * QName equality compares both namespace and local name, so moving an element to the other
	 * namespace makes it a different element.
	 */
	private final static QName _HovedOplysningerSvar_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "HovedOplysningerSvar");
	private final static QName _FakturaSvarKanIkkeModtagesMarkering_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "FakturaSvarKanIkkeModtagesMarkering");
	private final static QName _FakturaSvarPåkrævetMarkering_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "FakturaSvarPåkrævetMarkering");
	private final static QName _HovedOplysninger_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "HovedOplysninger");
	private final static QName _FakturaInformationAfsendInterface_QNAME = new QName("http://www.kombit.dk/2017/01/01/", "FakturaInformationAfsendInterface");
	private final static QName _TransaktionsId_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "TransaktionsId");
	private final static QName _TransaktionsTid_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "TransaktionsTid");
	private final static QName _Processing_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "Processing");
	private final static QName _OnBehalfOfUser_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "OnBehalfOfUser");
	private final static QName _CallersServiceCallIdentifier_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "CallersServiceCallIdentifier");
	private final static QName _AccountingInfo_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "AccountingInfo");
	private final static QName _AuthorityContext_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "AuthorityContext");
	private final static QName _Rute_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "Rute");
	private final static QName _KildeId_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "KildeId");
	private final static QName _Fejl_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "Fejl");
	private final static QName _FejlId_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "FejlId");
	private final static QName _FejlTekst_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "FejlTekst");
	private final static QName _Advis_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "Advis");
	private final static QName _AdvisId_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "AdvisId");
	private final static QName _AdvisTekst_QNAME = new QName("http://kombit.dk/xml/schemas/kontekst/2017/01/01/", "AdvisTekst");
	/**
	 * LimitedXPath is the only element in a third namespace. Its QName and its declaration on
	 * createLimitedXPath must be changed together.
	 */
	private final static QName _LimitedXPath_QNAME = new QName("http://kombit.dk/xml/schemas/limitedxpath/2017/01/01/", "LimitedXPath");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for this package.
	 * 
	 */
	public ObjectFactory() {

	}

	/**
	 * Create an instance of {@link AfsendFakturaInformationOType }
	 * 
	 */
	public AfsendFakturaInformationOType createAfsendFakturaInformationOType() {
		// Each plain create method returns an empty instance with every field unset. Callers fill
		// in required content before marshalling, because nothing here checks it.
		return new AfsendFakturaInformationOType();
	}

	/**
	 * Create an instance of {@link AfsendFakturaInformationIType }
	 * 
	 */
	public AfsendFakturaInformationIType createAfsendFakturaInformationIType() {
		return new AfsendFakturaInformationIType();
	}

	/**
	 * Create an instance of {@link AfvisningStrukturType }
	 * 
	 */
	public AfvisningStrukturType createAfvisningStrukturType() {
		return new AfvisningStrukturType();
	}

	/**
	 * Create an instance of {@link AfvisningStrukturType.Informationuc5rsagListe
	 * }
	 * 
	 */
	public AfvisningStrukturType.Informationuc5rsagListe createAfvisningStrukturTypeInformationÅrsagListe() {
		// The nested reason-list classes are built through this factory under names that differ
		// from their method names. Renaming either side alone breaks callers that look them up by
		// method name.
		return new AfvisningStrukturType.Informationuc5rsagListe();
	}

	/**
	 * Create an instance of {@link AfvisningStrukturType.Advarseluc5rsagListe }
	 * 
	 */
	public AfvisningStrukturType.Advarseluc5rsagListe createAfvisningStrukturTypeAdvarselÅrsagListe() {
		return new AfvisningStrukturType.Advarseluc5rsagListe();
	}

	/**
	 * Create an instance of {@link AfvisningStrukturType.Fejluc5rsagListe }
	 * 
	 */
	public AfvisningStrukturType.Fejluc5rsagListe createAfvisningStrukturTypeFejlÅrsagListe() {
		return new AfvisningStrukturType.Fejluc5rsagListe();
	}

	/**
	 * Create an instance of {@link AcceptStrukturType }
	 * 
	 */
	public AcceptStrukturType createAcceptStrukturType() {
		return new AcceptStrukturType();
	}

	/**
	 * Create an instance of {@link AcceptStrukturType.AcceptValg }
	 * 
	 */
	public AcceptStrukturType.AcceptValg createAcceptStrukturTypeAcceptValg() {
		return new AcceptStrukturType.AcceptValg();
	}

	/**
	 * Create an instance of
	 * {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe }
	 * 
	 */
	public AcceptStrukturType.AcceptValg.ResultatUddybningListe createAcceptStrukturTypeAcceptValgResultatUddybningListe() {
		// Nested types are created independently of their enclosing objects. A new
		// ResultatUddybningListe is not attached to any AcceptValg until a caller sets it.
		return new AcceptStrukturType.AcceptValg.ResultatUddybningListe();
	}

	/**
	 * Create an instance of
	 * {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning
	 * }
	 * 
	 */
	public AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning createAcceptStrukturTypeAcceptValgResultatUddybningListeResultatUddybning() {
		return new AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning();
	}

	/**
	 * Create an instance of {@link Resultatuc5rsagStrukturType }
	 * 
	 */
	public Resultatuc5rsagStrukturType createResultatÅrsagStrukturType() {
		return new Resultatuc5rsagStrukturType();
	}

	/**
	 * Create an instance of {@link Resultatuc5rsagStrukturType.Lokaluc5rsagListe
	 * }
	 * 
	 */
	public Resultatuc5rsagStrukturType.Lokaluc5rsagListe createResultatÅrsagStrukturTypeLokalÅrsagListe() {
		return new Resultatuc5rsagStrukturType.Lokaluc5rsagListe();
	}

	/**
	 * Create an instance of
	 * {@link Resultatuc5rsagStrukturType.Resultatuc5rsagElementListe }
	 * 
	 */
	public Resultatuc5rsagStrukturType.Resultatuc5rsagElementListe createResultatÅrsagStrukturTypeResultatÅrsagElementListe() {
		return new Resultatuc5rsagStrukturType.Resultatuc5rsagElementListe();
	}

	/**
	 * Create an instance of {@link AfsendFakturaInformationO }
	 * 
	 */
	public AfsendFakturaInformationO createAfsendFakturaInformationO() {
		return new AfsendFakturaInformationO();
	}

	/**
	 * Create an instance of {@link HovedOplysningerSvarType }
	 * 
	 */
	public HovedOplysningerSvarType createHovedOplysningerSvarType() {
		return new HovedOplysningerSvarType();
	}

	/**
	 * Create an instance of
	 * {@link AfsendFakturaInformationOType.BehandlingResultatValg }
	 * 
	 */
	public AfsendFakturaInformationOType.BehandlingResultatValg createAfsendFakturaInformationOTypeBehandlingResultatValg() {
		return new AfsendFakturaInformationOType.BehandlingResultatValg();
	}

	/**
	 * Create an instance of {@link AfsendFakturaInformationI }
	 * 
	 */
	public AfsendFakturaInformationI createAfsendFakturaInformationI() {
		return new AfsendFakturaInformationI();
	}

	/**
	 * Create an instance of {@link HovedOplysningerType }
	 * 
	 */
	public HovedOplysningerType createHovedOplysningerType() {
		return new HovedOplysningerType();
	}

	/**
	 * Create an instance of
	 * {@link AfsendFakturaInformationIType.FakturaInformationFil }
	 * 
	 */
	public AfsendFakturaInformationIType.FakturaInformationFil createAfsendFakturaInformationITypeFakturaInformationFil() {
		return new AfsendFakturaInformationIType.FakturaInformationFil();
	}

	/**
	 * Create an instance of
	 * {@link AfsendFakturaInformationIType.FakturaSvarValg }
	 * 
	 */
	public AfsendFakturaInformationIType.FakturaSvarValg createAfsendFakturaInformationITypeFakturaSvarValg() {
		return new AfsendFakturaInformationIType.FakturaSvarValg();
	}

	/**
	 * Create an instance of {@link PingO }
	 * 
	 */
	public PingO createPingO() {
		return new PingO();
	}

	/**
	 * Create an instance of {@link PingOType }
	 * 
	 */
	public PingOType createPingOType() {
		return new PingOType();
	}

	/**
	 * Create an instance of {@link PingI }
	 * 
	 */
	public PingI createPingI() {
		return new PingI();
	}

	/**
	 * Create an instance of {@link PingIType }
	 * 
	 */
	public PingIType createPingIType() {
		return new PingIType();
	}

	/**
	 * Create an instance of {@link FakturaInformationAfsendInterfaceType }
	 * 
	 */
	public FakturaInformationAfsendInterfaceType createFakturaInformationAfsendInterfaceType() {
		return new FakturaInformationAfsendInterfaceType();
	}

	/**
	 * Create an instance of {@link ProcessingType }
	 * 
	 */
	public ProcessingType createProcessingType() {
		return new ProcessingType();
	}

	/**
	 * Create an instance of {@link AuthorityContextType }
	 * 
	 */
	public AuthorityContextType createAuthorityContextType() {
		return new AuthorityContextType();
	}

	/**
	 * Create an instance of {@link RuteType }
	 * 
	 */
	public RuteType createRuteType() {
		return new RuteType();
	}

	/**
	 * Create an instance of {@link FejlType }
	 * 
	 */
	public FejlType createFejlType() {
		return new FejlType();
	}

	/**
	 * Create an instance of {@link AdvisType }
	 * 
	 */
	public AdvisType createAdvisType() {
		return new AdvisType();
	}

	/**
	 * Create an instance of {@link Identifikation }
	 * 
	 */
	public Identifikation createIdentifikation() {
		return new Identifikation();
	}

	/**
	 * Create an instance of {@link SvarReaktionType }
	 * 
	 */
	public SvarReaktionType createSvarReaktionType() {
		return new SvarReaktionType();
	}

	/**
	 * Create an instance of {@link Base64Container }
	 * 
	 */
	public Base64Container createBase64Container() {
		return new Base64Container();
	}

	/**
	 * Create an instance of
	 * {@link AfvisningStrukturType.Informationuc5rsagListe.Informationuc5rsag }
	 * 
	 */
	public AfvisningStrukturType.Informationuc5rsagListe.Informationuc5rsag createAfvisningStrukturTypeInformationÅrsagListeInformationÅrsag() {
		return new AfvisningStrukturType.Informationuc5rsagListe.Informationuc5rsag();
	}

	/**
	 * Create an instance of
	 * {@link AfvisningStrukturType.Advarseluc5rsagListe.Advarseluc5rsag }
	 * 
	 */
	public AfvisningStrukturType.Advarseluc5rsagListe.Advarseluc5rsag createAfvisningStrukturTypeAdvarselÅrsagListeAdvarselÅrsag() {
		return new AfvisningStrukturType.Advarseluc5rsagListe.Advarseluc5rsag();
	}

	/**
	 * Create an instance of {@link AfvisningStrukturType.Fejluc5rsagListe.Fejluc5rsag
	 * }
	 * 
	 */
	public AfvisningStrukturType.Fejluc5rsagListe.Fejluc5rsag createAfvisningStrukturTypeFejlÅrsagListeFejlÅrsag() {
		return new AfvisningStrukturType.Fejluc5rsagListe.Fejluc5rsag();
	}

	/**
	 * Create an instance of
	 * {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning.Advarsel
	 * }
	 * 
	 */
	public AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning.Advarsel createAcceptStrukturTypeAcceptValgResultatUddybningListeResultatUddybningAdvarsel() {
		return new AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning.Advarsel();
	}

	/**
	 * Create an instance of
	 * {@link AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning.Information
	 * }
	 * 
	 */
	public AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning.Information createAcceptStrukturTypeAcceptValgResultatUddybningListeResultatUddybningInformation() {
		return new AcceptStrukturType.AcceptValg.ResultatUddybningListe.ResultatUddybning.Information();
	}

	/**
	 * Create an instance of
	 * {@link Resultatuc5rsagStrukturType.Lokaluc5rsagListe.Lokaluc5rsag }
	 * 
	 */
	public Resultatuc5rsagStrukturType.Lokaluc5rsagListe.Lokaluc5rsag createResultatÅrsagStrukturTypeLokalÅrsagListeLokalÅrsag() {
		return new Resultatuc5rsagStrukturType.Lokaluc5rsagListe.Lokaluc5rsag();
	}

	/**
	 * Create an instance of
	 * {@link Resultatuc5rsagStrukturType.Resultatuc5rsagElementListe.Resultatuc5rsagElement
	 * }
	 * 
	 */
	public Resultatuc5rsagStrukturType.Resultatuc5rsagElementListe.Resultatuc5rsagElement createResultatÅrsagStrukturTypeResultatÅrsagElementListeResultatÅrsagElement() {
		return new Resultatuc5rsagStrukturType.Resultatuc5rsagElementListe.Resultatuc5rsagElement();
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link UUID }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "FakturaInformationUnikIdentifikation")
	@XmlJavaTypeAdapter(UUIDAdapter.class)
	public JAXBElement<UUID> createFakturaInformationUnikIdentifikation(UUID value) {
		// The scope argument is null, which declares a global element. The element can therefore
		// appear as a document root or wherever the schema refers to it, not only inside one
		// parent type. The UUIDAdapter annotation on the method governs how the UUID value is
		// converted to and from element text.
		return new JAXBElement<UUID>(_FakturaInformationUnikIdentifikation_QNAME, UUID.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link UUID }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "FakturaInformationFølsomhed")
	@XmlJavaTypeAdapter(UUIDAdapter.class)
	public JAXBElement<UUID> createFakturaInformationFølsomhed(UUID value) {
		// This element holds a UUID and uses the same adapter as
		// FakturaInformationUnikIdentifikation. The binding converts the value through UUIDAdapter
		// in both directions.
		return new JAXBElement<UUID>(_FakturaInformationFølsomhed_QNAME, UUID.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link byte[] }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "FakturaInformationFil")
	public JAXBElement<byte[]> createFakturaInformationFil(byte[] value) {
		// No adapter is declared, so the byte array uses the default JAXB mapping for binary
		// content. The caller passes raw bytes, not already-encoded text, or the content ends up
		// encoded twice.
		return new JAXBElement<byte[]>(_FakturaInformationFil_QNAME, byte[].class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link LocalDateTime }{@code >}}
	 * 
	 */
    @XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "BehandlingDatoTid")
    @XmlJavaTypeAdapter(LocalDateTimeConverter.class)
    public JAXBElement<LocalDateTime> createBehandlingDatoTid(LocalDateTime value) {
        // The value is converted through LocalDateTimeConverter. LocalDateTime carries no zone or
        // offset, so any offset handling depends on that converter and not on this element.
        return new JAXBElement<LocalDateTime>(_BehandlingDatoTid_QNAME, LocalDateTime.class, null, value);
    }

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link Boolean }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "AccepteretUdenBemærkninger")
	public JAXBElement<Boolean> createAccepteretUdenBemærkninger(Boolean value) {
		// A Boolean wrapper is used, so the value may be null. A JAXBElement whose value is null
		// reports itself as nil and is written as a nil element, not omitted.
		return new JAXBElement<Boolean>(_AccepteretUdenBemærkninger_QNAME, Boolean.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link UUID }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "ÅrsagIdentifikation")
	@XmlJavaTypeAdapter(UUIDAdapter.class)
	public JAXBElement<UUID> createÅrsagIdentifikation(UUID value) {
		// The reason identifier is bound as a UUID through UUIDAdapter, like the other identifier
		// elements in this namespace.
		return new JAXBElement<UUID>(_ÅrsagIdentifikation_QNAME, UUID.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "ElementNavn")
	public JAXBElement<String> createElementNavn(String value) {
		// String elements are wrapped without any conversion. The text is passed through as given,
		// including empty strings.
		return new JAXBElement<String>(_ElementNavn_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "ElementVærdi")
	public JAXBElement<String> createElementVærdi(String value) {
		return new JAXBElement<String>(_ElementVærdi_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "LokalÅrsagTekst")
	public JAXBElement<String> createLokalÅrsagTekst(String value) {
		return new JAXBElement<String>(_LokalÅrsagTekst_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "LokalÅrsagKode")
	public JAXBElement<String> createLokalÅrsagKode(String value) {
		return new JAXBElement<String>(_LokalÅrsagKode_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link Resultatuc5rsagStrukturType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "ResultatÅrsagStruktur")
	public JAXBElement<Resultatuc5rsagStrukturType> createResultatÅrsagStruktur(Resultatuc5rsagStrukturType value) {
		// The value type here is the structure class itself. The JAXBElement only adds the element
		// name, so one structure instance can be wrapped under this name wherever the schema
		// allows it.
		return new JAXBElement<Resultatuc5rsagStrukturType>(_ResultatÅrsagStruktur_QNAME, Resultatuc5rsagStrukturType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link AcceptStrukturType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "AcceptStruktur")
	public JAXBElement<AcceptStrukturType> createAcceptStruktur(AcceptStrukturType value) {
		// Wrapping an AcceptStrukturType here gives it the AcceptStruktur element name. The same
		// object marshalled without this wrapper would have no element name of its own unless its
		// class declares one.
		return new JAXBElement<AcceptStrukturType>(_AcceptStruktur_QNAME, AcceptStrukturType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link AfvisningStrukturType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "AfvisningStruktur")
	public JAXBElement<AfvisningStrukturType> createAfvisningStruktur(AfvisningStrukturType value) {
		// The rejection structure is wrapped under AfvisningStruktur. Both this element and
		// AcceptStruktur are global, so either can be placed where the schema refers to them.
		return new JAXBElement<AfvisningStrukturType>(_AfvisningStruktur_QNAME, AfvisningStrukturType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link HovedOplysningerSvarType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "HovedOplysningerSvar")
	public JAXBElement<HovedOplysningerSvarType> createHovedOplysningerSvar(HovedOplysningerSvarType value) {
		// This element and HovedOplysninger belong to the context namespace. They are created
		// through this registry even though they are shared with messages outside the invoice
		// namespace.
		return new JAXBElement<HovedOplysningerSvarType>(_HovedOplysningerSvar_QNAME, HovedOplysningerSvarType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link Boolean }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "FakturaSvarKanIkkeModtagesMarkering")
	public JAXBElement<Boolean> createFakturaSvarKanIkkeModtagesMarkering(Boolean value) {
		// A nullable Boolean, like the other marker elements. A null value produces a nil element.
		return new JAXBElement<Boolean>(_FakturaSvarKanIkkeModtagesMarkering_QNAME, Boolean.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link Boolean }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "FakturaSvarPåkrævetMarkering")
	public JAXBElement<Boolean> createFakturaSvarPåkrævetMarkering(Boolean value) {
		// A nullable Boolean. A null value produces a nil element, which is different from leaving
		// the marker out.
		return new JAXBElement<Boolean>(_FakturaSvarPåkrævetMarkering_QNAME, Boolean.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link HovedOplysningerType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "HovedOplysninger")
	public JAXBElement<HovedOplysningerType> createHovedOplysninger(HovedOplysningerType value) {
		return new JAXBElement<HovedOplysningerType>(_HovedOplysninger_QNAME, HovedOplysningerType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link FakturaInformationAfsendInterfaceType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.kombit.dk/2017/01/01/", name = "FakturaInformationAfsendInterface")
	public JAXBElement<FakturaInformationAfsendInterfaceType> createFakturaInformationAfsendInterface(FakturaInformationAfsendInterfaceType value) {
		return new JAXBElement<FakturaInformationAfsendInterfaceType>(_FakturaInformationAfsendInterface_QNAME, FakturaInformationAfsendInterfaceType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "TransaktionsId")
	public JAXBElement<String> createTransaktionsId(String value) {
		// Transaction identifiers are plain strings with no format check applied here.
		return new JAXBElement<String>(_TransaktionsId_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link LocalDateTime }{@code >}}
	 * 
	 */
    @XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "TransaktionsTid")
    @XmlJavaTypeAdapter(LocalDateTimeConverter.class)
    public JAXBElement<LocalDateTime> createTransaktionsTid(LocalDateTime value) {
        // Uses the same LocalDateTimeConverter as BehandlingDatoTid. Both time elements therefore
        // serialize in whatever single format that converter produces.
        return new JAXBElement<LocalDateTime>(_TransaktionsTid_QNAME, LocalDateTime.class, null, value);
    }

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link ProcessingType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "Processing")
	public JAXBElement<ProcessingType> createProcessing(ProcessingType value) {
		return new JAXBElement<ProcessingType>(_Processing_QNAME, ProcessingType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "OnBehalfOfUser")
	public JAXBElement<String> createOnBehalfOfUser(String value) {
		// The user value is passed through unchanged as element text.
		return new JAXBElement<String>(_OnBehalfOfUser_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "CallersServiceCallIdentifier")
	public JAXBElement<String> createCallersServiceCallIdentifier(String value) {
		return new JAXBElement<String>(_CallersServiceCallIdentifier_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "AccountingInfo")
	public JAXBElement<String> createAccountingInfo(String value) {
		return new JAXBElement<String>(_AccountingInfo_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link AuthorityContextType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "AuthorityContext")
	public JAXBElement<AuthorityContextType> createAuthorityContext(AuthorityContextType value) {
		return new JAXBElement<AuthorityContextType>(_AuthorityContext_QNAME, AuthorityContextType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link RuteType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "Rute")
	public JAXBElement<RuteType> createRute(RuteType value) {
		return new JAXBElement<RuteType>(_Rute_QNAME, RuteType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "KildeId")
	public JAXBElement<String> createKildeId(String value) {
		return new JAXBElement<String>(_KildeId_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link FejlType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "Fejl")
	public JAXBElement<FejlType> createFejl(FejlType value) {
		// The error structure is wrapped under the Fejl name in the context namespace. FejlId and
		// FejlTekst are declared as separate global string elements.
		return new JAXBElement<FejlType>(_Fejl_QNAME, FejlType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "FejlId")
	public JAXBElement<String> createFejlId(String value) {
		return new JAXBElement<String>(_FejlId_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "FejlTekst")
	public JAXBElement<String> createFejlTekst(String value) {
		return new JAXBElement<String>(_FejlTekst_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link AdvisType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "Advis")
	public JAXBElement<AdvisType> createAdvis(AdvisType value) {
		// The notice structure is wrapped under the Advis name. AdvisId and AdvisTekst are
		// declared as separate global string elements, in the same way as the error elements.
		return new JAXBElement<AdvisType>(_Advis_QNAME, AdvisType.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "AdvisId")
	public JAXBElement<String> createAdvisId(String value) {
		return new JAXBElement<String>(_AdvisId_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", name = "AdvisTekst")
	public JAXBElement<String> createAdvisTekst(String value) {
		return new JAXBElement<String>(_AdvisTekst_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link jakarta.xml.bind.JAXBElement
	 * }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://kombit.dk/xml/schemas/limitedxpath/2017/01/01/", name = "LimitedXPath")
	public JAXBElement<String> createLimitedXPath(String value) {
		// The value is stored as an ordinary string. No expression syntax is checked when the
		// element is created.
		return new JAXBElement<String>(_LimitedXPath_QNAME, String.class, null, value);
	}

}
