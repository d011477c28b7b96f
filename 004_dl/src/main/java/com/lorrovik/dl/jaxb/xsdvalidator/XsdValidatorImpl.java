/*
 * Validates an object by marshalling it with an XSD attached and reports only whether validation
 * passed. getSchema finds the XSD through the context class loader and compiles it.
 * validateAgainstXsd picks the pooled JAXBContext, attaches the schema and handleEvent, and
 * marshals into a throwaway buffer. A validation error ends the marshal as a JAXBException that
 * becomes a false result, while a missing or unparseable XSD raises XsdValidatorException.
 */
package com.lorrovik.dl.jaxb.xsdvalidator;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.jaxb.JAXBContextPool;

import java.io.ByteArrayOutputStream;
import java.net.URL;

import jakarta.enterprise.context.ApplicationScoped;
import javax.xml.XMLConstants;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.ValidationEventLocator;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

@ApplicationScoped
public class XsdValidatorImpl implements XsdValidator {

    private static final Logger logger = LoggerFactory.getLogger(XsdValidatorImpl.class.getName());

    @Override
    public <T> boolean validateAgainstXsd(T requestBody, String relativePathToXsd) {
        try {
            final Schema schema = getSchema(relativePathToXsd);
            JAXBContext jaxbContext;
            if (requestBody instanceof JAXBElement) {
                jaxbContext = JAXBContextPool.getJAXBContext(((JAXBElement) requestBody).getValue().getClass());
            } else {
                jaxbContext = JAXBContextPool.getJAXBContext(requestBody.getClass());
            }

            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.setSchema(schema);
            // handleEvent returns false, so the first event aborts marshal with a JAXBException,
            // caught below; at most one error is logged per call.
            marshaller.setEventHandler(this::handleEvent);
            // The buffer is only a sink, and its bytes are never read.
            marshaller.marshal(requestBody, new ByteArrayOutputStream());

            return true;
        } catch (SAXException e) {
            // A missing XSD does not reach this clause, because getSchema throws
            // XsdValidatorException itself and that exception passes through uncaught.
            throw new XsdValidatorException(ErrorType.ERROR, "Error parsing the XSD at path: " + relativePathToXsd, e);
        } catch (JAXBException e) {
            logger.warn("Error validating object", e);
            return false;
        }


    }


    @Override
    public Schema getSchema(String relativePathToXsd) throws SAXException {
        final SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        // The path is resolved against the classpath by the thread's context class loader.
        final URL resource = Thread.currentThread().getContextClassLoader().getResource(relativePathToXsd);
        if (resource == null) {
            throw new XsdValidatorException(ErrorType.ERROR, "Error finding the XSD at path: " + relativePathToXsd);
        }
        // The schema is compiled again on every call; nothing is cached.
        return schemaFactory.newSchema(resource);
    }

    public boolean handleEvent(ValidationEvent validationEvent) {
        String error;
        ValidationEventLocator vel = validationEvent.getLocator();
        if (validationEvent.getSeverity() == ValidationEvent.ERROR || validationEvent.getSeverity() == ValidationEvent.FATAL_ERROR) {
            if (vel == null) {
                error = "XML Validation Exception: " + validationEvent.getMessage();
            } else {
                error = "XML Validation Exception: " +
                        validationEvent.getMessage() +
                        " at row: " +
                        vel.getLineNumber() +
                        " column: " +
                        vel.getColumnNumber();
            }

            logger.error("\n{}", error);

        }
        // Warnings are not logged, but false is returned for every event, so a warning also ends
        // the marshal.
        return false;
    }
}
