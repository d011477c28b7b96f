/*
 * Adds a Liberty basic framework header to an outgoing CXF SOAP message. The header element is
 * named by LIBERTY_BASIC_FRAMEWORK_HEADER, and its content is an SbfFrameworkHeader serialized
 * through the JAXB binding supplied by the caller.
 */
package com.lorrovik.dl.utils;

import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import javax.xml.namespace.QName;

import org.apache.cxf.binding.soap.SoapHeader;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.headers.Header;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.jaxb.JAXBDataBinding;

public class SoapLibertyBasicUtil {

    private SoapLibertyBasicUtil() {}

    public static final QName LIBERTY_BASIC_FRAMEWORK_HEADER
        = new QName("urn:liberty:sb:2006-08", "Framework", "sbf");

    public static void addLibertyBasicFrameworkHeader(SoapMessage message,
                                                      JAXBDataBinding sbfDataBinding) {

        List<Header> headers = message.getHeaders();
        try {
            // Liberty Basic Framework Header
            SoapHeader framework = new SoapHeader(
                    LIBERTY_BASIC_FRAMEWORK_HEADER,
                    new SbfFrameworkHeader(),
                    sbfDataBinding);

            // Non-Importance of the sbf/framework header
            framework.setMustUnderstand(false);
            // With mustUnderstand off, a receiver that does not process this header is not
            // required to reject the message.
            headers.add(framework);
        } catch (Exception ex) {
            // Any failure while building or adding the header is rethrown as a CXF Fault wrapping
            // the original exception.
            throw new Fault(ex);
        }
        // Stores the updated list, now holding the new header, in the message under the
        // header-list key.
        message.put(Header.HEADER_LIST, headers);
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class SbfFrameworkHeader {
        @XmlAttribute(name = "version")
        private static final String VERSION = "2.0";
        @XmlAttribute(name = "profile", namespace = "urn:liberty:sb:profile")
        private static final String PROFILE = "urn:liberty:sb:profile:basic";

        public String getVersion() {
            return VERSION;
        }

        public String getProfile() {
            return PROFILE;
        }
    }

}
