/*
 * Converts objects to XML text or streams and parses XML back into JAXBElement results, taking
 * every JAXBContext from the shared JAXBContextPool keyed by class. The schema-capable marshall
 * overloads go through createMarshaller, which sets UTF-8 encoding, formatting and an optional
 * schema, then write to a StringWriter or the caller's OutputStream. The namespace-and-root
 * variant instead wraps the object in a JAXBElement built on the spot. The unmarshall variants
 * turn their input into a Source and end in the Source overload, except unmarshallIgnoreDTD, which
 * reads through a StAX reader with DTDs and external entities turned off.
 */
package com.lorrovik.dl.jaxb;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.ValidationEventHandler;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;

/**
 * This is an implementation of the JAXB Helper interface.
 *
 */
@ApplicationScoped
public class JaxbHelperImpl implements JaxbHelper {

    @Override
    public <T> String marshall(T element, String nameSpace, String rootElement)
            throws JAXBException {
        // Defaults to formatted output.
        return marshall(element, nameSpace, rootElement, true);
    }

    @Override
    public <T> String marshall(T element, String nameSpace, String rootElement,
                               boolean formatXML) throws JAXBException {

        // The context is looked up by the element's runtime class, not by T, so a subclass
        // instance gets a context built for the subclass.
        JAXBContext context = JAXBContextPool.getJAXBContext(element.getClass());
        Marshaller marshaller = context.createMarshaller();

        final StringWriter stringwriter = new StringWriter();

        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatXML);
        // A fragment marshal omits the XML declaration, so the returned string starts directly
        // with the root element.
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
        marshaller.setProperty(Marshaller.JAXB_ENCODING,
                StandardCharsets.UTF_8.name());

        // The object needs no root-element mapping of its own because the JAXBElement supplies the
        // root name. For example, nameSpace "urn:x" and rootElement "order" wrap the content in an
        // order element in namespace urn:x. The cast is needed because getClass() is not typed as
        // Class<T>.
        JAXBElement<T> jaxbElement = new JAXBElement<T>(new QName(nameSpace,
                rootElement), (Class<T>) element.getClass(), element);

        marshaller.marshal(jaxbElement, stringwriter);

        return stringwriter.toString();
    }

    @Override
    public <T> String marshall(T object) throws JAXBException {
        return marshall(object, true);
    }

    @Override
    public <T> String marshall(T object, Schema schema) throws JAXBException {
        return marshall(object, true, schema);
    }

    @Override
    public <T> String marshall(T object, boolean formatXML) throws JAXBException {
        // A null schema reaches setSchema(null) in createMarshaller, which leaves validation off.
        return marshall(object, formatXML, null);
    }

    /**
     * No event handler is set here, so with a schema the default handler makes marshal throw a
     * JAXBException at the first validation error.
     */
    private <T> String marshall(T object, boolean formatXML, Schema schema) throws JAXBException {
        final Marshaller jaxbMarshaller = createMarshaller(object, formatXML, schema);
        /* Write to string */
        StringWriter sw = new StringWriter();
        jaxbMarshaller.marshal(object, sw);
        return sw.toString();
    }

    @Override
    public <T> void marshall(T object, OutputStream outputStream)
            throws JAXBException {
        marshall(object, outputStream, null);
    }

    @Override
    public <T> void marshall(T object, OutputStream outputStream, Schema schema)
            throws JAXBException {

        // Output to the stream is always formatted and UTF-8 encoded.
        final Marshaller jaxbMarshaller = createMarshaller(object, true, schema);
        /* Write to OutputStream */
        jaxbMarshaller.marshal(object, outputStream);
    }

    @Override
    public <T> String marshall(T object, Schema schema, Map<String, Object> properties) throws JAXBException {
        // The marshaller starts out formatted, and the entries in properties are applied
        // afterwards, so they can override formatting or encoding. For example, passing
        // JAXB_FORMATTED_OUTPUT as false yields compact output.
        final Marshaller jaxbMarshaller = createMarshaller(object, true, schema);
        ValidationErrorCollector errorCollector = new ValidationErrorCollector();
        // Replacing the default handler means validation errors no longer stop marshalling at the
        // first one; the collector records each error and lets the run continue.
        jaxbMarshaller.setEventHandler(errorCollector); // set the collector as the validation event handler

        // A null map adds nothing. A key the marshaller does not support makes setProperty throw
        // before any XML is written.
        if (null != properties) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                jaxbMarshaller.setProperty(entry.getKey(), entry.getValue());
            }
        }
        /* Write to String */
        StringWriter sw = new StringWriter();
        try {
            jaxbMarshaller.marshal(object, sw);
        } catch (JAXBException e) {
            // Catch JAXBException to include collected errors if present
            if (errorCollector.hasErrors()) {
                // When errors were collected before the failure, the new exception's message lists
                // them and keeps the original as its cause; otherwise the original is rethrown
                // unchanged.
                throw new JAXBException("Validation failed: " + errorCollector.getErrorSummary(), e);
            }
            throw e;
        }
        // After marshalling, check collected errors and throw if any
        if (errorCollector.hasErrors()) {
            // Because the collector lets marshalling finish, errors usually show up here rather
            // than as an exception. In that case the XML already built in sw is discarded.
            throw new JAXBException("Validation failed: " + errorCollector.getErrorSummary());
        }
        return sw.toString();
    }

    private <T> Marshaller createMarshaller(T object, boolean formatXML, Schema schema) throws JAXBException {
        JAXBContext jaxbContext;
        // A JAXBElement is not itself a bound class, so the context comes from the wrapped value's
        // class. The JAXBElement is still what gets marshalled, so its QName becomes the root.
        if (object instanceof JAXBElement) {
            jaxbContext = JAXBContextPool.getJAXBContext(((JAXBElement) object).getValue().getClass());
        } else {
            jaxbContext = JAXBContextPool.getJAXBContext(object.getClass());
        }
        Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
        // A null schema turns validation off.
        jaxbMarshaller.setSchema(schema);
        jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatXML);
        jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING,
                StandardCharsets.UTF_8.name());
        return jaxbMarshaller;
    }

    @Override
    public <T> JAXBElement<T> unmarshall(Class<T> classElement,
                                         String serializedElement) throws JAXBException {

        JAXBElement<T> jaxbElem;

        // Wraps the string in a reader so it takes the same Source path as stream input, without a
        // schema.
        Source source = new StreamSource(new StringReader(serializedElement));
        jaxbElem = unmarshall(classElement, source, null);

        return jaxbElem;
    }

    @Override
    public <T> JAXBElement<T> unmarshall(Class<T> classElement,
                                         InputStream inputStream) throws JAXBException {

        return unmarshall(classElement, inputStream, null);
    }

    @Override
    public <T> JAXBElement<T> unmarshall(Class<T> classElement,
                                         InputStream inputStream, Schema schema) throws JAXBException {

        Source source = new StreamSource(inputStream);
        return unmarshall(classElement, source, schema);
    }

    /**
     * Unmarshalling against an explicit declared type means the root element needs no root-element
     * mapping. The document's root name is kept in the returned JAXBElement's QName, and its
     * content is bound to classElement.
     */
    @Override
    public <T> JAXBElement<T> unmarshall(Class<T> classElement, Source source,
                                         Schema schema) throws JAXBException {

        // The context covers classElement and the classes it reaches, nothing else.
        JAXBContext context = JAXBContextPool.getJAXBContext(classElement);
        Unmarshaller unmarshaller = context.createUnmarshaller();
        // With a schema, the default event handler makes unmarshal throw at the first validation
        // error.
        unmarshaller.setSchema(schema);

        /*
         * Do not close the inputStream here, this is up to the calling method
         * to do.
         */
        return unmarshaller.unmarshal(source, classElement);
    }

    /*
     * Reads the input through an XMLStreamReader with DTD support and external
     * entities disabled.
     */
    @Override
    public <T> JAXBElement<T> unmarshallIgnoreDTD(Class<T> classElement,
                                                  InputStream inputStream) throws JAXBException, XMLStreamException {
        final JAXBContext context;
        final Source source;
        final Unmarshaller unmarshaller;
        final XMLInputFactory xif;
        final XMLStreamReader xsr;

        context = JAXBContextPool.getJAXBContext(classElement);
        source = new StreamSource(inputStream);
        unmarshaller = context.createUnmarshaller();
        // A new factory per call means the two settings below affect only this reader. They must
        // be set before createXMLStreamReader runs.
        xif = XMLInputFactory.newFactory();
        xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        // The StAX reader, not the unmarshaller's own parser, reads the input, so the settings
        // above govern how the stream is parsed.
        xsr = xif.createXMLStreamReader(source);

        /*
         * Do not close the inputStream here, this is up to the calling method
         * to do.
         */
        return unmarshaller.unmarshal(xsr, classElement);
    }


    /**
     * Records the message of each ERROR or FATAL_ERROR event and ignores warnings. It holds state,
     * so one instance is created per marshall call.
     */
    private static class ValidationErrorCollector implements ValidationEventHandler {
        private final List<String> errors = new ArrayList<>();

        @Override
        public boolean handleEvent(ValidationEvent event) {
            // A null message becomes the text "null".
            String message = String.format("%s", event.getMessage());
            if (ValidationEvent.ERROR == event.getSeverity() ||
                    ValidationEvent.FATAL_ERROR == event.getSeverity()) {
                errors.add(message);
            }
            // Continue processing to collect all errors
            return true;
        }

        public boolean hasErrors() {
            return !errors.isEmpty();
        }

        public String getErrorSummary() {
            StringBuilder sb = new StringBuilder();
            if (!errors.isEmpty()) {
                // For example, errors "a" and "b" give "Errors: a; b", and an empty list gives an
                // empty string.
                sb.append("Errors: ").append(String.join("; ", errors));
            }
            return sb.toString();
        }
    }
}
