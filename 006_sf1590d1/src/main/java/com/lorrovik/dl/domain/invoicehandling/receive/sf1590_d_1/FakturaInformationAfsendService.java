/*
 * Client entry point for the FakturaInformationAfsendService web service, built on the Jakarta XML
 * Web Services Service class. When the class loads, a static block turns a fixed WSDL file
 * location into WSDL_LOCATION. The constructors without a URL use that value; the others take a
 * caller-supplied location and, optionally, a service name and features. A caller creates an
 * instance first, then asks one of the two getters for a proxy implementing
 * FakturaInformationAfsendServicePortType, and calls the remote operations through that proxy.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * Binds the class to the service name and namespace it must match in the WSDL. The wsdlLocation
 * here repeats the location the static block converts.
 */
@WebServiceClient(name = "FakturaInformationAfsendService", targetNamespace = "http://www.kombit.dk/2017/01/01/", wsdlLocation = "file:/C:/Bwork/c968db9864495ded/invoicehandling-receive-SF1590_D-jakarta/src/main/resources/request/wsdl/FakturaInformationAfsendService.wsdl")
public class FakturaInformationAfsendService
    extends Service
{

    /**
     * Stays null if the location string fails URL conversion. The no-argument and features-only
     * constructors then pass that null on to Service.
     */
    public final static URL WSDL_LOCATION;
    /**
     * Qualified service name, which must match the service element in the WSDL. Every constructor
     * without a serviceName parameter uses it.
     */
    public final static QName SERVICE = new QName("http://www.kombit.dk/2017/01/01/", "FakturaInformationAfsendService");
    /**
     * Qualified port name handed to getPort to choose the WSDL port. The field shares its name
     * with the port interface, so in getPort the bare name means this field and the .class form
     * means the interface.
     */
    public final static QName FakturaInformationAfsendServicePortType = new QName("http://www.kombit.dk/2017/01/01/", "FakturaInformationAfsendServicePortType");
    static {
        URL url = null;
        try {
            url = URI.create("file:/C:/Bwork/c968db9864495ded/invoicehandling-receive-SF1590_D-jakarta/src/main/resources/request/wsdl/FakturaInformationAfsendService.wsdl").toURL();
        } catch (MalformedURLException e) {
            Logger.getLogger(FakturaInformationAfsendService.class.getName()).log(Level.INFO,
                "Can not initialize the default wsdl from {0}", "file:/C:/Bwork/c968db9864495ded/invoicehandling-receive-SF1590_D-jakarta/src/main/resources/request/wsdl/FakturaInformationAfsendService.wsdl");
        }
        // Assigned once after the try, so the final field gets exactly one value on both paths.
        WSDL_LOCATION = url;
    }

    public FakturaInformationAfsendService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * For a WSDL that declares the service under a qualified name other than SERVICE.
     */
    public FakturaInformationAfsendService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public FakturaInformationAfsendService() {
        super(WSDL_LOCATION, SERVICE);
    }

    public FakturaInformationAfsendService(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public FakturaInformationAfsendService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public FakturaInformationAfsendService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns FakturaInformationAfsendServicePortType
     */
    @WebEndpoint(name = "FakturaInformationAfsendServicePortType")
    public FakturaInformationAfsendServicePortType getFakturaInformationAfsendServicePortType() {
        // Each call asks Service for a proxy. The port QName picks the WSDL port, and the
        // interface class fixes the Java methods callers can use.
        return super.getPort(FakturaInformationAfsendServicePortType, FakturaInformationAfsendServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns FakturaInformationAfsendServicePortType
     */
    @WebEndpoint(name = "FakturaInformationAfsendServicePortType")
    public FakturaInformationAfsendServicePortType getFakturaInformationAfsendServicePortType(WebServiceFeature... features) {
        // The given features are applied to this proxy only, not to the Service instance or to
        // other proxies.
        return super.getPort(FakturaInformationAfsendServicePortType, FakturaInformationAfsendServicePortType.class, features);
    }

}
