/*
 * Draws a string as a Code 39 barcode and returns it as SVG markup text. buildCode39BarCode sets
 * up a new barcode4j Code39Bean with one-pixel narrow bars at 150 DPI, no human-readable text, a
 * quiet zone and a fixed height. generateSVG then draws onto an SVG canvas, and
 * getStringFromDocument serializes the resulting DOM. The static TransformerFactory is the only
 * shared state: each call builds its own bean, canvas and Transformer.
 */
package com.lorrovik.dl.barcode;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.krysalis.barcode4j.HumanReadablePlacement;
import org.krysalis.barcode4j.impl.code39.Code39Bean;
import org.krysalis.barcode4j.output.BarcodeCanvasSetupException;
import org.krysalis.barcode4j.output.svg.SVGCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;
import org.w3c.dom.Document;

@ApplicationScoped
public class BarcodeGeneratorImpl implements BarcodeGenerator {

    private static final int BARCODE_DPI = 150;
    private static final double WIDE_FACTOR = 3.0;
    private static final double BARCODE_HEIGHT_MM = 8.0; // Barcode height in SVG in millimeters
    private static final TransformerFactory transformerFactory = TransformerFactory.newInstance();

    @Override
    public String buildCode39BarCode(String partNumberString) {
        Code39Bean bean = new Code39Bean();
        double widthOfOnePixelInMillimeters = UnitConv.in2mm(Math.pow(BARCODE_DPI, -1)); // approx. 0.169mm
        bean.setModuleWidth(widthOfOnePixelInMillimeters);//makes the narrow bar width the width of a single pixel
        bean.setMsgPosition(HumanReadablePlacement.HRP_NONE);
        // Ten narrow widths come to about 1.69 mm, while a quarter inch is 6.35 mm, so at 150 DPI
        // the quiet zone is 6.35 mm.
        bean.setQuietZone(Math.max(widthOfOnePixelInMillimeters * 10.0, UnitConv.in2mm(0.25))); //The quiet zone should be at least 10x the narrow element width
        bean.setWideFactor(WIDE_FACTOR); //3 is a common value for the wide factor
        bean.setHeight(BARCODE_HEIGHT_MM);
        return generateSVG(partNumberString, bean);
    }

    private String generateSVG(String partNumberString, Code39Bean bean) {
        try {
            SVGCanvasProvider canvas = new SVGCanvasProvider(0); // arg: orientation
            bean.generateBarcode(canvas, partNumberString);
            return getStringFromDocument(canvas.getDOM());
        } catch (BarcodeCanvasSetupException | TransformerException e) {
            throw new RuntimeException("Error generating barcode for code : " + partNumberString, e);
        }
    }

    private String getStringFromDocument(Document doc) throws TransformerException {
        Source domSource = new DOMSource(doc);
        StringWriter writer = new StringWriter();
        Result result = new StreamResult(writer);
        Transformer transformer = transformerFactory.newTransformer();
        // The returned string then starts with the SVG element itself rather than an XML
        // declaration.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(domSource, result);
        return writer.toString();
    }

}
