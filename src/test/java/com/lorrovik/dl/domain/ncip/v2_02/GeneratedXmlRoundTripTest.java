/*
 * Checks that the JAXB classes for an NCIP check-out response and an ISO 18626 request keep their
 * content when a message is read, written and read again. Each test builds a context from one root
 * class, unmarshals a fixed XML string, marshals the result through the shared write helper and
 * unmarshals that output. It then asserts only on the second object, so a value lost in either
 * direction fails, while checks on the written text pin down how dates and enum values are
 * serialized.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.ill.generated.iso18626.ISO18626Message;
import com.lorrovik.dl.ill.generated.iso18626.TypeRequestType;
import com.lorrovik.dl.ill.generated.iso18626.TypeServiceType;

import jakarta.xml.bind.JAXBContext;

import java.io.StringReader;
import java.io.StringWriter;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

/**
 * Reads an NCIP response and an ISO 18626 request through the generated classes, writes them back
 * and reads the output again.
 */
class GeneratedXmlRoundTripTest {

    /**
     * The default namespace and the ncip prefix point to the same URI. The prefix is needed
     * because the version and Scheme attributes are namespace-qualified, and in XML an unprefixed
     * attribute belongs to no namespace. DateDue carries no zone offset.
     */
    private static final String NCIP = "<NCIPMessage xmlns=\"http://www.niso.org/2008/ncip\" xmlns:ncip=\"http://www.niso.org/2008/ncip\""
            + " ncip:version=\"2.02\">"
            + "<CheckOutItemResponse>"
            + "<ResponseHeader><FromAgencyId><AgencyId ncip:Scheme=\"http://example.org/isil\">DK-710100</AgencyId></FromAgencyId>"
            + "<ToAgencyId><AgencyId>DK-775100</AgencyId></ToAgencyId></ResponseHeader>"
            + "<ItemId><ItemIdentifierValue>5210001234</ItemIdentifierValue></ItemId>"
            + "<UserId><UserIdentifierValue>L-42</UserIdentifierValue></UserId>"
            + "<DateDue>2024-03-01T12:00:00</DateDue>"
            + "<RenewalCount>2</RenewalCount>"
            + "</CheckOutItemResponse></NCIPMessage>";

    /**
     * The ill prefix plays the same part for the version and scheme attributes. The timestamp has
     * an explicit +02:00 offset, and New and Loan are the enumerated texts of request type and
     * service type.
     */
    private static final String ISO18626 = "<ISO18626Message xmlns=\"http://illtransactions.org/2013/iso18626\""
            + " xmlns:ill=\"http://illtransactions.org/2013/iso18626\" ill:version=\"1.2\"><request>"
            + "<header><supplyingAgencyId><agencyIdType ill:scheme=\"http://example.org/agency\">ISIL</agencyIdType>"
            + "<agencyIdValue>DK-710100</agencyIdValue></supplyingAgencyId>"
            + "<requestingAgencyId><agencyIdType>ISIL</agencyIdType><agencyIdValue>DK-775100</agencyIdValue></requestingAgencyId>"
            + "<timestamp>2024-03-01T10:15:30+02:00</timestamp><requestingAgencyRequestId>REQ-7</requestingAgencyRequestId></header>"
            + "<bibliographicInfo><title>Kongens Fald</title><author>Jensen</author>"
            + "<bibliographicItemId><bibliographicItemIdentifier>9788702000000</bibliographicItemIdentifier>"
            + "<bibliographicItemIdentifierCode>ISBN</bibliographicItemIdentifierCode></bibliographicItemId></bibliographicInfo>"
            + "<serviceInfo><requestType>New</requestType><serviceType>Loan</serviceType></serviceInfo>"
            + "<requestingAgencyInfo><name>Main library</name></requestingAgencyInfo>"
            + "<patronInfo><patronId>P-1</patronId><surname>Hansen</surname></patronInfo>"
            + "</request></ISO18626Message>";

    @Test
    void ncipCheckOutResponseSurvivesRoundTrip() throws Exception {
        // The context is built from the root class alone; JAXB also binds the classes reachable
        // from it, such as the response and header types.
        JAXBContext context = JAXBContext.newInstance(NCIPMessage.class);
        NCIPMessage message = (NCIPMessage) context.createUnmarshaller().unmarshal(new StringReader(NCIP));
        // Asserting on the re-read copy rather than on message means both unmarshalling and
        // marshalling must keep every checked value.
        String xml = write(context, message);
        NCIPMessage again = (NCIPMessage) context.createUnmarshaller().unmarshal(new StringReader(xml));

        CheckOutItemResponse response = again.getCheckOutItemResponse();
        assertEquals("2.02", again.getVersion());
        SchemeValuePair from = response.getResponseHeader().getFromAgencyId().getAgencyId();
        assertEquals("DK-710100", from.getValue());
        assertEquals("http://example.org/isil", from.getScheme());
        assertEquals("DK-775100", response.getResponseHeader().getToAgencyId().getAgencyId().getValue());
        assertEquals("5210001234", response.getItemId().getItemIdentifierValue());
        assertEquals("L-42", response.getUserId().getUserIdentifierValue());
        // getRenewalCount returns an object, so intValue() is taken before comparing with 2.
        assertEquals(2, response.getRenewalCount().intValue());
        // The text is UTC without a zone; the field holds that instant in the system zone.
        LocalDateTime expected = LocalDateTime.of(2024, 3, 1, 12, 0)
                .atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        // For example, with the system zone at UTC+1 the expected value is 13:00 local time, while
        // under UTC it stays 12:00, so the assertion holds on any machine.
        assertEquals(expected, response.getDateDue());
        // The written text must show 12:00 again with nothing between the seconds and the closing
        // tag, so the local value is turned back into UTC and no offset is appended. Passing xml
        // as the message prints the whole output on failure.
        assertTrue(xml.contains("2024-03-01T12:00:00<"), xml);
        // The response has no Problem elements and the getter gives an empty list rather than
        // null; otherwise isEmpty() would throw.
        assertTrue(response.getProblems().isEmpty());
    }

    @Test
    void iso18626RequestSurvivesRoundTrip() throws Exception {
        JAXBContext context = JAXBContext.newInstance(ISO18626Message.class);
        ISO18626Message message = (ISO18626Message) context.createUnmarshaller().unmarshal(new StringReader(ISO18626));
        String xml = write(context, message);
        ISO18626Message again = (ISO18626Message) context.createUnmarshaller().unmarshal(new StringReader(xml));

        assertEquals("1.2", again.getVersion());
        var request = again.getRequest();
        assertEquals("DK-710100", request.getHeader().getSupplyingAgencyId().getAgencyIdValue());
        assertEquals("http://example.org/agency", request.getHeader().getSupplyingAgencyId().getAgencyIdType().getScheme());
        assertEquals("REQ-7", request.getHeader().getRequestingAgencyRequestId());
        Calendar timestamp = request.getHeader().getTimestamp();
        // 10:15:30 at +02:00 is 08:15:30 UTC; comparing epoch milliseconds ignores which zone the
        // Calendar keeps.
        assertEquals(java.time.Instant.parse("2024-03-01T08:15:30Z").toEpochMilli(), timestamp.getTimeInMillis());
        assertEquals("Kongens Fald", request.getBibliographicInfo().getTitle());
        // bibliographicItemId may repeat, so it reads as a list; its identifier code is a typed
        // element whose text is reached through getValue().
        assertEquals("ISBN", request.getBibliographicInfo().getBibliographicItemId().get(0)
                .getBibliographicItemIdentifierCode().getValue());
        assertEquals(TypeRequestType.NEW, request.getServiceInfo().getRequestType());
        assertEquals(TypeServiceType.LOAN, request.getServiceInfo().getServiceType());
        assertEquals("Main library", request.getRequestingAgencyInfo().getName());
        assertEquals("Hansen", request.getPatronInfo().getSurname());
        // The enum must be written back as its XML text New, not as the Java constant name.
        assertTrue(xml.contains(">New<"), xml);
    }

    /**
     * A new marshaller with default settings is created per call. Without formatted output the
     * text has no line breaks or indentation, which the contains checks on adjacent characters
     * rely on.
     */
    private static String write(JAXBContext context, Object message) throws Exception {
        StringWriter out = new StringWriter();
        context.createMarshaller().marshal(message, out);
        return out.toString();
    }
}
