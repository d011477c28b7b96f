// Stand-in for the generated schema class dk.serviceplatformen.xml.wsdl.soap11.invoicehandling._1.InvoiceHandlingReceiveInvoiceRequestType (invoice handling web service request), which no registry serves.
// The code uses it only as a parameter or return type, so it carries no members.
package dk.serviceplatformen.xml.wsdl.soap11.invoicehandling._1;

public class InvoiceHandlingReceiveInvoiceRequestType {
}
