package com.lorrovik.dl.xml.schemas.configuration.externalcatalogingsearchconfiguration;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.lorrovik.dl.xml.schemas.configuration.externalcatalogingsearchconfiguration package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lorrovik.dl.xml.schemas.configuration.externalcatalogingsearchconfiguration
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ExternalCatalogingSearchConfiguration }
     *
     */
    public ExternalCatalogingSearchConfiguration createExternalCatalogingSearchConfiguration() {
        // JAXB can use the registry to create the root object; this returns an empty configuration
        // whose catalogue list is created on first access.
        return new ExternalCatalogingSearchConfiguration();
    }

    /**
     * Create an instance of {@link ExternalCatalogue }
     *
     */
    public ExternalCatalogue createExternalCatalogue() {
        // This returns an object with every field null; callers must set all four strings before
        // marshalling if the output has to match the schema.
        return new ExternalCatalogue();
    }

}
