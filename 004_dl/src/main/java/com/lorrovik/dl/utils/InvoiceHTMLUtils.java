/*
 * Turns an invoice XML string into an HTML string through an XSLT transform.
 * transformXmlFileToHtml builds a new factory and transformer on every call, so calls share no
 * state. It asks stylesheet() for a stylesheet: the format's own file from the class path, or else
 * the generic one embedded below. It passes the format name in as the "format" parameter and
 * writes the output into a string.
 */
package com.lorrovik.dl.utils;

import com.lorrovik.dl.invoice.domain.InvoiceFormat;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Renders an electronic invoice (the XML document as received) as an HTML page for saving. A
 * stylesheet for the format is taken from the class path when present
 * ("invoice/&lt;FORMAT&gt;.xsl"); otherwise a generic one lists every element with its text, nested as
 * in the document.
 */
public final class InvoiceHTMLUtils {

    /**
     * The root template puts the format parameter in the title and the root element's local name
     * in the heading, then descends into the root's children. An element with child elements
     * becomes a fieldset whose legend is its name, and a leaf becomes a line with its name in bold
     * and its text with whitespace collapsed. For example, <Invoice><ID> 42 </ID></Invoice> gives
     * the heading "Invoice" and the line "ID: 42". Local names are used, so namespace prefixes do
     * not appear.
     */
    private static final String GENERIC_STYLESHEET =
            "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:output method=\"html\" encoding=\"UTF-8\" indent=\"yes\"/>"
            + "<xsl:param name=\"format\"/>"
            + "<xsl:template match=\"/\"><html><head><meta charset=\"UTF-8\"/><title><xsl:value-of select=\"$format\"/></title></head>"
            + "<body><h1><xsl:value-of select=\"local-name(*)\"/></h1><xsl:apply-templates select=\"*/*\"/></body></html></xsl:template>"
            + "<xsl:template match=\"*[*]\"><fieldset><legend><xsl:value-of select=\"local-name()\"/></legend>"
            + "<xsl:apply-templates select=\"*\"/></fieldset></xsl:template>"
            + "<xsl:template match=\"*[not(*)]\"><div><b><xsl:value-of select=\"local-name()\"/></b>: "
            + "<xsl:value-of select=\"normalize-space(.)\"/></div></xsl:template>"
            + "</xsl:stylesheet>";

    private InvoiceHTMLUtils() {
    }

    /**
     * A null format uses the generic stylesheet and sets the parameter to the text "null". A
     * stylesheet or invoice that cannot be parsed or transformed ends in a TransformerException.
     */
    public static String transformXmlFileToHtml(String invoiceXml, InvoiceFormat invoiceFormat) throws TransformerException {
        TransformerFactory factory = TransformerFactory.newInstance();
        // Turns on the JAXP secure-processing feature, which limits what the stylesheets may make
        // the processor do, such as calling extension functions.
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        Transformer transformer = factory.newTransformer(stylesheet(invoiceFormat));
        transformer.setParameter("format", String.valueOf(invoiceFormat));
        StringWriter html = new StringWriter();
        transformer.transform(new StreamSource(new StringReader(invoiceXml)), new StreamResult(html));
        return html.toString();
    }

    /**
     * The lookup goes through the class loader, so the path is taken from the class-path root
     * without a leading slash, as "invoice/" plus the enum constant's name plus ".xsl".
     */
    private static StreamSource stylesheet(InvoiceFormat invoiceFormat) {
        if (invoiceFormat != null) {
            InputStream formatStylesheet = InvoiceHTMLUtils.class.getClassLoader()
                    .getResourceAsStream("invoice/" + invoiceFormat.name() + ".xsl");
            if (formatStylesheet != null) {
                return new StreamSource(formatStylesheet);
            }
        }
        return new StreamSource(new StringReader(GENERIC_STYLESHEET));
    }
}
