// Stand-in for the MarcXchange v1 schema classes (no registry serves them): JAXB bindings of the elements and
// attributes the project reads and writes.
@XmlSchema(namespace = "info:lc/xmlns/marcxchange-v1", elementFormDefault = XmlNsForm.QUALIFIED)
package info.lc.xmlns.marcxchange_v1;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
