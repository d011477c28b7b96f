/**
 * Maps this package's JAXB types into the SRW namespace, with namespace-qualified local elements.
 */
@XmlSchema(namespace = "http://www.loc.gov/zing/srw/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorrovik.dl.ill.generated.srutypes;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
