/**
 * Binds this package's JAXB classes to one XML namespace, and QUALIFIED makes nested elements such
 * as CatalogueName carry that namespace too, not only the root.
 */
@XmlSchema(namespace = "http://dl.lorrovik.com/xml/schemas/configuration/ExternalCatalogingSearchConfiguration", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorrovik.dl.xml.schemas.configuration.externalcatalogingsearchconfiguration;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
