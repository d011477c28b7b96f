/*
 * Declares the Java side of the two SOAP operations, AfsendFakturaInformation and Ping, which the
 * proxies from FakturaInformationAfsendService implement. Under the BARE parameter style, each
 * parameter object is the whole request body element (the _I element) and each return value is the
 * whole response element (the _O element), with no wrapper element around them.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The name and namespace must match the port type declared in the WSDL this interface describes.
 */
@WebService(name = "FakturaInformationAfsendServicePortType", targetNamespace = "http://www.kombit.dk/2017/01/01/")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // Adds ObjectFactory, and through it the message types, to the JAXB context used to marshal
    // the parameters and results.
    ObjectFactory.class
})
public interface FakturaInformationAfsendServicePortType {


    /**
     * 
     * @param fakturaInformationAfsendI
     * @return
     *     returns AfsendFakturaInformationO
     */
    @WebMethod(operationName = "AfsendFakturaInformation")
    @WebResult(name = "AfsendFakturaInformation_O", targetNamespace = "http://www.kombit.dk/2017/01/01/", partName = "AfsendFakturaInformation_O")
    public AfsendFakturaInformationO afsendFakturaInformation(
        @WebParam(name = "AfsendFakturaInformation_I", targetNamespace = "http://www.kombit.dk/2017/01/01/", partName = "AfsendFakturaInformation_I")
        AfsendFakturaInformationI fakturaInformationAfsendI);

    /**
     * 
     * @param pingI
     * @return
     *     returns PingO
     */
    @WebMethod(operationName = "Ping")
    @WebResult(name = "Ping_O", targetNamespace = "http://www.kombit.dk/2017/01/01/", partName = "Ping_O")
    public PingO ping(
        @WebParam(name = "Ping_I", targetNamespace = "http://www.kombit.dk/2017/01/01/", partName = "Ping_I")
        PingI pingI);

}
