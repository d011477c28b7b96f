/*
 * Turns Deichman reader HTTP replies into the client's RFID result types. Status-only replies are
 * checked against HTTP 200, and scan bodies and event payloads are decoded as JSON into
 * DeichmanScanResult types by a fresh mapper that ignores unknown fields. Non-200 statuses and
 * JSON decoding failures are raised as IllegalArgumentException with the offending data in the
 * message.
 */
package com.lorrovik.dl.client.administrationclient.rfid.deichman;

import com.lorrovik.dl.client.administrationclient.rfid.ExtendedRFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;
import com.lorrovik.dl.injectable.JsonObjectMapper;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;
import com.fasterxml.jackson.databind.DeserializationFeature;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jakarta.ws.rs.core.Response;

public class DeichmanResponseParser {

    public static final String HEADER_SEPARATOR = "\r\n\r\n";
    public static final String OK_RESPONSE = "OK";

    private DeichmanResponseParser() {
    }

    public static void parseOK(Response response) {
        if (Response.Status.OK.getStatusCode() != response.getStatus()) {
            throw new IllegalArgumentException("Expected '" + OK_RESPONSE + "' response but was '"
                    + response.getStatus() + "'");
        }
    }

    /**
     * Strips any HTTP headers, decodes the body, then returns one result per top-level entry in
     * HashMap order. Each entry's status compares its NumItems with how many entries in this reply
     * share its trimmed barcode. Example: two entries with barcode "123" and NumItems 3 give a
     * count of 2, so both are SET_NOT_COMPLETE; three such entries would all be OK.
     */
    public static List<RFIDReadResult> parseScanResponse(String data) {
        final JsonObjectMapper jsonObjectMapper = getJsonMapper();
        try {
            DeichmanScanResult deichmanScanResult = jsonObjectMapper.decodeValue(extractContent(data), DeichmanScanResult.class);
            Map<String, Integer> materialNumberMap = createMaterialNumberMap(deichmanScanResult);
            return deichmanScanResult.getDeichmanResult().values().stream()
                    .map(deichmanValue -> new RFIDReadResult(deichmanValue.getContent().getBarcode().trim(),
                    getScanStatus(materialNumberMap, deichmanValue.getContent())))
                    .collect(Collectors.toList());
        } catch (IOException e) {
            throw createInvalidJsonException(data, e);
        }
    }

    public static ExtendedRFIDReadResult parseSSEScanResponse(String data) {
        final JsonObjectMapper jsonObjectMapper = getJsonMapper();
        try {
            // An event carries a single bare DeichmanValue with no headers or wrapper; its status
            // is always OK, and SeqNum and NumItems are passed on unchecked.
            DeichmanScanResult.DeichmanValue deichmanValue = jsonObjectMapper.decodeValue(data, DeichmanScanResult.DeichmanValue.class);
            return new ExtendedRFIDReadResult(
                    new RFIDReadResult(deichmanValue.getContent().getBarcode().trim(), RFIDScanStatus.OK),
                    deichmanValue.getContent().getSeqNum(),
                    deichmanValue.getContent().getNumberOfItems());
        } catch (IOException e) {
            throw createInvalidJsonException(data, e);
        }
    }

    public static RFIDWriteStatus parseWriteResponse(Response response) {
        // Only status 200 gives a result; any other status throws with the status code as the
        // message data, so FAIL and UNEXPECTED_TAG_COUNT never come from here.
        if (Response.Status.OK.getStatusCode() == response.getStatus()) {
            return RFIDWriteStatus.OK;
        }
        throw createInvalidJsonException(Integer.toString(response.getStatus()), null);
    }

    private static String extractContent(String response) {
        // Keeps everything after the first blank line (\r\n\r\n); with no blank line the whole
        // string is treated as the body.
        return response.indexOf(HEADER_SEPARATOR) >= 0
                ? response.substring(response.indexOf(HEADER_SEPARATOR) + HEADER_SEPARATOR.length()) : response;
    }

    private static Map<String, Integer> createMaterialNumberMap(DeichmanScanResult deichmanScanResult) {
        // Counts entries per trimmed barcode, and Integer::sum merges duplicates, so a barcode
        // seen twice maps to 2.
        return deichmanScanResult.getDeichmanResult().values().stream()
                .collect(Collectors.toMap(result -> result.getContent().getBarcode().trim(), v -> 1, Integer::sum));
    }

    private static RFIDScanStatus getScanStatus(Map<String, Integer> materialNumberMap, DeichmanScanResult.DeichmanContent content) {
        // The lookup always finds its barcode because the map is built from the same entries with
        // the same trimming.
        return ((content.getNumberOfItems().intValue() == materialNumberMap.get(content.getBarcode().trim()).intValue())
                ? RFIDScanStatus.OK
                : RFIDScanStatus.SET_NOT_COMPLETE);
    }

    private static JsonObjectMapper getJsonMapper() {
        final JsonObjectMapper jsonObjectMapper = new JsonObjectMapperImpl();
        // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets replies carry fields that the
        // DeichmanScanResult classes do not map.
        jsonObjectMapper.getObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return jsonObjectMapper;
    }

    private static IllegalArgumentException createInvalidJsonException(String data, IOException e) {
        return new IllegalArgumentException("Expected valid JSON response but was '" + data + "'", e);
    }
}
