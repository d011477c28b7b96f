package com.lorrovik.dl.jaxb;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.Source;
import javax.xml.validation.Schema;

/**
 * This is the JAXB Helper interface.
 *
 */
public interface JaxbHelper {

    /**
     * This is used to marshall an object that isn't {@link JAXBElement}. It
     * marshalls the object with the provided namespace and root element. The
     * result is formatted.
     *
     * @param object   object to be marshalled in xml
     * @param n        name space
     * @param rootElem root element
     * @return the xml of object
     */
    <T> String marshall(T object, String n, String rootElem)
            throws JAXBException;

    /**
     * This is used to marshall an object that isn't {@link JAXBElement}. The
     * result is formatted according to {@code formatXML}.
     *
     * @param object    object to be marshalled in xml
     * @param n         name space
     * @param rootElem  root element
     * @param formatXML set the xml format
     * @return the xml of object
     */
    <T> String marshall(T object, String n, String rootElem,
                        boolean formatXML) throws JAXBException;

    /**
     * Marshall to String of the {@param object} with formatting.
     *
     * @param object of marshalling
     */
    <T> String marshall(T object) throws JAXBException;

    /**
     * Marshall to String of the {@param object} with formatting and
     * validation.
     *
     * @param object of marshalling
     * @param schema object of schema
     */
    <T> String marshall(T object, Schema schema) throws JAXBException;

    /**
     * Marshall to String of the {@param object} with optional
     * formatting.
     */
    <T> String marshall(T object, boolean formatXML) throws JAXBException;

    /**
     * Write marshalled {@param object} to
     * {@param outputStream} with formatting.
     *
     * @param object       of marshalling
     * @param outputStream to be written
     */
    <T> void marshall(T object, OutputStream outputStream)
            throws JAXBException;

    /**
     * Write marshalled {@param object} to
     * {@param outputStream} with validation.
     *
     * @param object       of marshalling
     * @param outputStream to be written
     * @param schema       object of schema
     */
    <T> void marshall(T object, OutputStream outputStream, Schema schema)
            throws JAXBException;

    /**
     * Marshall to String of the {@param object} with optional
     * validation and using {param properties} settings.
     *
     * @param object     of marshalling
     * @param schema     object of schema
     * @param properties of marshalling
     */
    <T> String marshall(T object, Schema schema, Map<String, Object> properties)
            throws JAXBException;

    /**
     * Unmarshall the serialized element into desired class
     *
     * @param classElement      is desired class to unmarshall to
     * @param serializedElement string of serialized XML
     * @return object of expected class if any
     */
    <T> JAXBElement<T> unmarshall(Class<T> classElement,
                                  String serializedElement) throws JAXBException;

    /**
     * Unmarshall the inputStream element into desired class
     *
     * @param classElement is desired class to unmarshall to
     * @param inputStream  the input stream to read from; it is not closed here
     * @return object of expected class if any
     */
    <T> JAXBElement<T> unmarshall(Class<T> classElement,
                                  InputStream inputStream) throws JAXBException;

    /**
     * Unmarshall the inputStream element into desired class
     *
     * @param classElement is desired class to unmarshall to
     * @param inputStream  the input stream to read from; it is not closed here
     * @param schema       the schema to validate object against
     * @return object of expected class if any
     */
    <T> JAXBElement<T> unmarshall(Class<T> classElement,
                                  InputStream inputStream, Schema schema) throws JAXBException;

    /**
     * Unmarshall the source element into desired class This does not close
     * the stream, this is up to the calling method
     *
     * @param classElement is desired class to unmarshall to
     * @param source       the source element
     * @param schema       the schema to validate object against
     * @return object of expected class if any
     */
    <T> JAXBElement<T> unmarshall(Class<T> classElement, Source source,
                                  Schema schema) throws JAXBException;

    /**
     * Unmarshall the element into desired class without DTD support and
     * without resolving external entities
     *
     * @param classElement is desired class to unmarshall to
     * @param inputStream  the input stream to read from; it is not closed here
     * @return object of expected class if any
     */
    <T> JAXBElement<T> unmarshallIgnoreDTD(Class<T> classElement,
                                           InputStream inputStream) throws JAXBException, XMLStreamException;

}
