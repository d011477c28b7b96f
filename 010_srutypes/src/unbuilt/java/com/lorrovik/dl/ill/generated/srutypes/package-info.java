/**
 * Places this package's JAXB-bound classes in one XML namespace, with namespace-qualified
 * elements.
 */
@XmlSchema(namespace = "http://www.loc.gov/zing/srw/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorrovik.dl.ill.generated.srutypes;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
