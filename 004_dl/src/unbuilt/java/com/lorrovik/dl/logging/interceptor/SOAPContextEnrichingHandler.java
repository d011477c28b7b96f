/*
 * Gives each inbound SOAP message a correlation id and trace ids, and writes that id into a SOAP
 * header on the outbound message. Inbound, it wipes thread-bound state, takes the id from a header
 * element or a new UUID, and records it in the audit listener, monitoring, the MDC and the message
 * context. Outbound, it forces UTF-8 and copies the id from the message context into a header
 * element, so the inbound pass of the same exchange must run first.
 */
package com.lorrovik.dl.logging.interceptor;

import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.logging.context.LogContext;
import com.lorrovik.dl.monitoring.MonitoringEngine;
import com.lorrovik.dl.rest.RestConstants;
import com.lorrovik.dl.util.LOG;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.slf4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("unchecked") // message context properties are untyped
public class SOAPContextEnrichingHandler implements SOAPHandler<SOAPMessageContext> {
    /**
     * The same namespace and local name are used to read the incoming id and write the outgoing
     * one.
     */
    private static final QName COM_LORROVIK_DL_SOAP = new QName("com.lorrovik.dl.soap", RestConstants.REQUEST_UNIQUE_ID.stringValue());
    private static final Logger logger = LOG.get();

    @Inject
    private MonitoringEngine monitoringEngine;

    @Override
    public Set<QName> getHeaders() {
        // An empty set means the handler claims no mustUnderstand headers.
        return Collections.emptySet();
    }

    @Override
    public boolean handleMessage(SOAPMessageContext messageContext) {

        // True marks an outbound message; the inbound branch sets up context and the outbound one
        // writes the id.
        boolean isResponse = (boolean) messageContext.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        if (!isResponse) {
            // Clean up cached context
            LogContext.clear();
            AuditTrailEntityListener.clear();

            // set inbound correlation id
            String correlationId = getCorrelationId(messageContext);
            // Attach correlation id to the audit trail via thread local
            AuditTrailEntityListener.setCorrelationId(correlationId);
            monitoringEngine.setCustomAttribute(MonitoringEngine.CustomAttribute.CORRELATION_ID, correlationId);
            // Stored in the message context so setCorrelationId can read it back when the outbound
            // message passes through.
            messageContext.put(RestConstants.REQUEST_UNIQUE_ID.stringValue(), correlationId);
            // Attach correlation id to logging thread local
            LogContext.attachCorrelationId(correlationId);

            // Extract Zipkin/B3 trace context from SOAP HTTP transport headers
            LogContext.attachTraceContextAndSetInAuditTrail(
                headerName -> getHttpHeader(messageContext, headerName));
        } else {
            try {
                // A SOAPException here is rethrown unchecked, which ends handling of this message.
                messageContext.getMessage().setProperty(SOAPMessage.CHARACTER_SET_ENCODING, StandardCharsets.UTF_8.name());
            } catch (SOAPException e) {
                throw new RuntimeException(e);
            }
            // set outbound correlation id
            setCorrelationId(messageContext);
        }

        return true;
    }

    private void setCorrelationId(SOAPMessageContext messageContext) {
        try {
            SOAPHeader soapHeader = messageContext.getMessage().getSOAPHeader();
            if (soapHeader == null) {
                // A message without a header gets an empty one added, then re-read so an element
                // can be attached.
                messageContext.getMessage().getSOAPPart().getEnvelope().addHeader();
                soapHeader = messageContext.getMessage().getSOAPHeader();
            }

            // set outbound correlation id for SOAP header
            SOAPHeaderElement headerElement = soapHeader.addHeaderElement(COM_LORROVIK_DL_SOAP);
            headerElement.addTextNode(messageContext.get(RestConstants.REQUEST_UNIQUE_ID.stringValue()).toString());
        } catch (SOAPException e) {
            // Failure only logs, so the message still goes out without the id element.
            logger.warn("Unable to set SOAPHeader: " + e.getMessage(), e);
        }
    }

    private String getCorrelationId(SOAPMessageContext messageContext) {
        // The UUID is made up front and returned whenever a step finds no usable value: an
        // unreadable or absent header, no matching element, an element without children, or a null
        // node value.
        String defaultResult = UUID.randomUUID().toString();
        SOAPHeader soapHeader;
        try {
            soapHeader = messageContext.getMessage().getSOAPHeader();
        } catch (SOAPException e) {
            return defaultResult;
        }
        if (soapHeader == null) {
            return defaultResult;
        }
        NodeList requestIdNodeList = soapHeader.getElementsByTagNameNS(COM_LORROVIK_DL_SOAP.getNamespaceURI(), RestConstants.REQUEST_UNIQUE_ID.stringValue());
        if (0 == requestIdNodeList.getLength()) {
            return defaultResult;
        }
        Node firstChild = requestIdNodeList.item(0).getFirstChild();
        if (firstChild == null) {
            return defaultResult;
        }
        String nodeValue = firstChild.getNodeValue();
        if (nodeValue == null) {
            return defaultResult;
        }
        return nodeValue;
    }

    private String getHttpHeader(SOAPMessageContext messageContext, String headerName) {
        try {
            // This key is the JAX-WS HTTP request headers property; each header maps to a list,
            // and only its first value is used.
            Map<String, List<String>> httpHeaders = (Map<String, List<String>>) messageContext.get(
                "javax.xml.ws.http.request.headers");
            if (httpHeaders != null && httpHeaders.containsKey(headerName)) {
                List<String> values = httpHeaders.get(headerName);
                if (values != null && !values.isEmpty()) {
                    return values.get(0);
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unexpected property type, is logged and the header is
            // treated as absent, so LogContext falls back to the OpenTelemetry span.
            logger.warn("Could not extract {} header: {}", headerName, e.getMessage());
        }
        return null;
    }

    /**
     * Fault messages go to this method instead of handleMessage, so they pass unchanged and get no
     * correlation header element.
     */
    @Override
    public boolean handleFault(SOAPMessageContext context) {

        return true;
    }

    /**
     * Nothing is cleaned up here; thread-bound state stays until the next inbound message clears
     * it.
     */
    @Override
    public void close(MessageContext context) {

    }
}
