/*
 * Sets up and propagates correlation context for SOAP exchanges, one branch for inbound and one
 * for outbound messages. On an inbound message it clears the log and audit contexts and reads the
 * ID from a namespaced SOAP header element, falling back to a new UUID. It passes the ID to the
 * audit listener, the monitoring engine, the message context and the log context, and the log
 * context also gets trace data from the HTTP request headers. On an outbound message it sets UTF-8
 * encoding and writes the ID stored in the message context into a SOAP header element. The message
 * context property is the only state shared between the two branches.
 */
package com.lorrovik.dl.logging.interceptor;

import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.logging.context.LogContext;
import com.lorrovik.dl.monitoring.MonitoringEngine;
import com.lorrovik.dl.rest.RestConstants;
import com.lorrovik.dl.util.LOG;

import jakarta.inject.Inject;
import jakarta.xml.soap.SOAPException;
import jakarta.xml.soap.SOAPHeader;
import jakarta.xml.soap.SOAPHeaderElement;
import jakarta.xml.soap.SOAPMessage;
import jakarta.xml.ws.handler.MessageContext;
import jakarta.xml.ws.handler.soap.SOAPHandler;
import jakarta.xml.ws.handler.soap.SOAPMessageContext;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SOAPContextEnrichingHandler implements SOAPHandler<SOAPMessageContext> {
    /**
     * The same qualified name is used for reading the request header and writing the response
     * header, so a client that echoes it back has its ID reused.
     */
    private static final QName COM_LORROVIK_DL_SOAP = new QName("com.lorrovik.dl.soap", RestConstants.REQUEST_UNIQUE_ID.stringValue());
    private static final Logger logger = LOG.get();

    @Inject
    private MonitoringEngine monitoringEngine;

    @Override
    public boolean handleMessage(final SOAPMessageContext messageContext) {
        final boolean isResponse = (Boolean) messageContext.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        if (!isResponse) {
            LogContext.clear();
            AuditTrailEntityListener.clear();
            final String correlationId = getCorrelationId(messageContext);
            AuditTrailEntityListener.setCorrelationId(correlationId);
            monitoringEngine.setCustomAttribute(MonitoringEngine.CustomAttribute.CORRELATION_ID, correlationId);
            // Storing the ID in the message context lets the outbound branch of the same exchange
            // write it into the response header.
            messageContext.put(RestConstants.REQUEST_UNIQUE_ID.stringValue(), correlationId);
            LogContext.attachCorrelationId(correlationId);
            LogContext.attachTraceContextAndSetInAuditTrail(headerName -> getHttpHeader(messageContext, headerName));
        } else {
            try {
                // handleMessage cannot throw checked exceptions, so a SOAPException is wrapped in
                // an unchecked one.
                messageContext.getMessage().setProperty(SOAPMessage.CHARACTER_SET_ENCODING, StandardCharsets.UTF_8.name());
            } catch (SOAPException e) {
                throw new RuntimeException(e);
            }
            setCorrelationId(messageContext);
        }

        return true;
    }

    private void setCorrelationId(final SOAPMessageContext messageContext) {
        try {
            SOAPHeader soapHeader = messageContext.getMessage().getSOAPHeader();
            if (soapHeader == null) {
                // Some envelopes have no header, so one is added first and then re-read, which
                // gives a non-null header to add the element to.
                messageContext.getMessage().getSOAPPart().getEnvelope().addHeader();
                soapHeader = messageContext.getMessage().getSOAPHeader();
            }
            SOAPHeaderElement headerElement = soapHeader.addHeaderElement(COM_LORROVIK_DL_SOAP);
            // The value comes from the property that the inbound branch put into the message
            // context.
            headerElement.addTextNode(messageContext.get(RestConstants.REQUEST_UNIQUE_ID.stringValue()).toString());

        } catch (final SOAPException e) {
            // A failure here is only logged, and the response is still sent, without the ID
            // header.
            logger.warn("Unable to set SOAPHeader: " + e.getMessage(), e);
        }
    }

    private String getCorrelationId(final SOAPMessageContext messageContext) {
        // The fallback UUID is created up front so that every early return gives the same value,
        // even though it goes unused when a header ID is found.
        final String defaultResult = UUID.randomUUID().toString();
        final SOAPHeader soapHeader;
        try {
            soapHeader = messageContext.getMessage().getSOAPHeader();
        } catch (SOAPException e) {
            return defaultResult;
        }

        if (soapHeader == null) {
            return defaultResult;
        }
        // Both the namespace and the local name must match, and only the first matching element is
        // used.
        final NodeList requestIdNodeList = soapHeader.getElementsByTagNameNS(COM_LORROVIK_DL_SOAP.getNamespaceURI(), RestConstants.REQUEST_UNIQUE_ID.stringValue());
        if (0 == requestIdNodeList.getLength()) {
            return defaultResult;
        }

        final Node firstChild = requestIdNodeList.item(0).getFirstChild();
        // An element with no child node, such as an empty tag, falls back to the generated UUID.
        if (firstChild == null) {
            return defaultResult;
        }

        final String nodeValue = firstChild.getNodeValue();

        if (nodeValue == null) {
            return defaultResult;
        }

        return nodeValue;
    }

    /**
     * Returns only the first value of a header. Any failure, including a wrongly typed property,
     * is logged and returns null, so trace lookup never fails the request.
     */
    private String getHttpHeader(final SOAPMessageContext messageContext, final String headerName) {
        try {
            @SuppressWarnings("unchecked")
            final Map<String, List<String>> httpHeaders = (Map<String, List<String>>) messageContext.get(MessageContext.HTTP_REQUEST_HEADERS);
            // A transport that supplies no HTTP header map yields null for every header.
            if (httpHeaders == null) {
                return null;
            }
            final List<String> values = httpHeaders.get(headerName);
            if (values == null || values.isEmpty()) {
                return null;
            }
            return values.get(0);
        } catch (Exception e) {
            logger.warn("Could not extract {} header: {}", headerName, e.getMessage());
            return null;
        }
    }

    @Override
    public boolean handleFault(final SOAPMessageContext messageContext) {
        // Faults are passed on unchanged, and returning true lets the rest of the handler chain
        // process them.
        return true;
    }

    @Override
    public void close(final MessageContext messageContext) {
        // Not used
    }

    @Override
    public Set<QName> getHeaders() {
        // An empty set means this handler declares no SOAP headers as ones it understands.
        return Collections.emptySet();
    }
}
