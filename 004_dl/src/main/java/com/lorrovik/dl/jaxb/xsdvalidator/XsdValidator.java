package com.lorrovik.dl.jaxb.xsdvalidator;

import javax.xml.validation.Schema;

import org.xml.sax.SAXException;

/**
 * Validates objects by marshalling them against an XSD loaded from the classpath.
 */
public interface XsdValidator {

    /**
     * Validate an object against an XSD
     *
     * @param requestBody       is the object to validate
     * @param relativePathToXsd the path to the XSD on the classpath
     * @param <T> the type of the object to validate
     */
    <T> boolean validateAgainstXsd(T requestBody, String relativePathToXsd);

    /**
     * Loads and compiles the XSD at the given classpath path; an XSD that fails to parse throws
     * SAXException.
     */
    Schema getSchema(String relativePathToXsd) throws SAXException;


}
