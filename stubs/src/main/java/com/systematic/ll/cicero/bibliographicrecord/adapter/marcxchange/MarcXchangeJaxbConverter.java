// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.marcxchange;

import info.lc.xmlns.marcxchange_v1.CollectionType;
import info.lc.xmlns.marcxchange_v1.RecordType;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Converts between MarcXchange XML text (namespace info:lc/xmlns/marcxchange-v1) and record
 * objects. Reading binds the root element to the asked type whatever its name, so a bare
 * &lt;record&gt; read as a collection gives an empty collection. Any read or write failure is a
 * MarcXchangeConversionException.
 */
@ApplicationScoped
public class MarcXchangeJaxbConverter {

    private static final String NAMESPACE = "info:lc/xmlns/marcxchange-v1";
    private static final JAXBContext CONTEXT = createContext();

    public CollectionType convertToCollectionType(String marcXchange) {
        return read(marcXchange, CollectionType.class);
    }

    public RecordType convertToRecordType(String marcXchange) {
        return read(marcXchange, RecordType.class);
    }

    /** The record as a &lt;record&gt; element, without an XML declaration. */
    public String convertToRecordXML(RecordType record) {
        try {
            Marshaller marshaller = CONTEXT.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            marshaller.setProperty(Marshaller.JAXB_ENCODING, StandardCharsets.UTF_8.name());
            StringWriter writer = new StringWriter();
            marshaller.marshal(new JAXBElement<>(new QName(NAMESPACE, "record"), RecordType.class, record), writer);
            return writer.toString();
        } catch (JAXBException e) {
            throw new MarcXchangeConversionException("Could not write MarcXchange record", e);
        }
    }

    private static <T> T read(String marcXchange, Class<T> type) {
        if (marcXchange == null) {
            throw new MarcXchangeConversionException("No MarcXchange to read", null);
        }
        try {
            XMLInputFactory factory = XMLInputFactory.newFactory();
            // No DTDs or outside entities: the text may come from outside services.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            factory.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            XMLStreamReader reader = factory.createXMLStreamReader(new StringReader(marcXchange));
            try {
                return CONTEXT.createUnmarshaller().unmarshal(reader, type).getValue();
            } finally {
                reader.close();
            }
        } catch (JAXBException | XMLStreamException e) {
            throw new MarcXchangeConversionException("Could not read MarcXchange as " + type.getSimpleName(), e);
        }
    }

    private static JAXBContext createContext() {
        try {
            return JAXBContext.newInstance(CollectionType.class, RecordType.class);
        } catch (JAXBException e) {
            throw new IllegalStateException("MarcXchange classes cannot be bound", e);
        }
    }
}
