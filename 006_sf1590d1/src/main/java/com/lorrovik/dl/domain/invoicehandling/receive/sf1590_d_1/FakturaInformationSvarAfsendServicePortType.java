/*
 * Declares the Java side of the two SOAP operations, AfsendFakturaInformationSvar and Ping, which
 * the proxies from FakturaInformationSvarAfsendService implement. Under the BARE parameter style,
 * each parameter object is the whole request body element (the _I element) and each return value
 * is the whole response element (the _O element), with no wrapper element around them.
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
@WebService(name = "FakturaInformationSvarAfsendServicePortType", targetNamespace = "http://www.kombit.dk/2017/01/01/")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // Adds ObjectFactory, and through it the Svar and Ping message types, to the JAXB context used
    // to marshal the parameters and results.
    ObjectFactory.class
})
public interface FakturaInformationSvarAfsendServicePortType {


    /**
     * 
     * @param fakturaInformationSvarAfsendI
     * @return
     *     returns AfsendFakturaInformationSvarO
     */
    @WebMethod(operationName = "AfsendFakturaInformationSvar")
    @WebResult(name = "AfsendFakturaInformationSvar_O", targetNamespace = "http://www.kombit.dk/2017/01/01/", partName = "AfsendFakturaInformationSvar_O")
    public AfsendFakturaInformationSvarO afsendFakturaInformationSvar(
        @WebParam(name = "AfsendFakturaInformationSvar_I", targetNamespace = "http://www.kombit.dk/2017/01/01/", partName = "AfsendFakturaInformationSvar_I")
        AfsendFakturaInformationSvarI fakturaInformationSvarAfsendI);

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
