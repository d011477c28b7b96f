// Stand-in for the MARC21 slim schema classes (no registry serves them): JAXB bindings of the elements and
// attributes the project reads and writes.
@XmlSchema(namespace = "http://www.loc.gov/MARC21/slim", elementFormDefault = XmlNsForm.QUALIFIED)
package gov.loc.marc21.slim;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
