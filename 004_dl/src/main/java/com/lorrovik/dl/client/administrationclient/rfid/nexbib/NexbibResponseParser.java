/*
 * Decodes JSON text from the reader into NexbibResponseBase or NexbibScanResponse and turns valid
 * material scans into RFIDReadResult values. Each call builds its own mapper, which ignores
 * unknown properties. Any decoding IOException is rethrown as IllegalArgumentException with the
 * raw text included. The two parse methods apply the same rule and differ only in the container
 * they return.
 */
package com.lorrovik.dl.client.administrationclient.rfid.nexbib;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.nexbib.response.NexbibResponseBase;
import com.lorrovik.dl.client.administrationclient.rfid.nexbib.response.NexbibScanResponse;
import com.lorrovik.dl.injectable.JsonObjectMapper;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;
import com.fasterxml.jackson.databind.DeserializationFeature;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts Nexbib thin client specific JSON response to a more general representation RFIDReadResult.
 */
public class NexbibResponseParser {
    static final Logger LOG = LoggerFactory.getLogger(NexbibResponseParser.class);

    private NexbibResponseParser() {
    }

    /**
     * Decodes only the base fields and returns the message type's string form;
     * ProgramTagThreadImpl compares this with "Object" before it parses a read.
     */
    public static String getMessageType(String data) {
        JsonObjectMapper jsonObjectMapper = getJsonMapper();

        try {
            NexbibResponseBase response = jsonObjectMapper.decodeValue(data, NexbibResponseBase.class);
            return response.getMessageType().getMessage();
        }  catch(IOException e) {
            throw createInvalidJsonException(data, e);
        }
    }

    /**
     * Logs every payload at info level before decoding it. The scanner's message handlers use this
     * for connect, read, write and error replies alike.
     */
    public static NexbibScanResponse mapToScanResponse(String data) {
        LOG.info("Received data: {}", data);
        JsonObjectMapper jsonObjectMapper = getJsonMapper();

        try {
            return jsonObjectMapper.decodeValue(data, NexbibScanResponse.class);
        } catch(IOException e) {
            throw createInvalidJsonException(data, e);
        }
    }

    /**
     * Returns empty when the response is not a valid material scan. Otherwise it returns the
     * object ID, with status OK only when the state equals "Complete"; any other state, such as a
     * set with a missing part, gives SET_NOT_COMPLETE.
     */
    public static Optional<RFIDReadResult> parseOptionalScanResponse(final String data) {
        NexbibScanResponse result = mapToScanResponse(data);

        if (!result.isValidMaterialScan()) {
            return Optional.empty();
        } else {
            return Optional.of(new RFIDReadResult(
                    result.getObjectId(),
                    result.getState().equals("Complete") ? RFIDScanStatus.OK : RFIDScanStatus.SET_NOT_COMPLETE
            ));
        }
    }

    /**
     * Gives the same result as parseOptionalScanResponse but as a list of zero or one element,
     * which is the collection shape ScanMaterialThreadImpl.parseReadData returns.
     */
    public static List<RFIDReadResult> parseScanResponse(final String data) {
        NexbibScanResponse result = mapToScanResponse(data);

        if (!result.isValidMaterialScan()) {
            return Collections.emptyList();
        } else {
            return Collections.singletonList(new RFIDReadResult(
                    result.getObjectId(),
                    result.getState().equals("Complete") ? RFIDScanStatus.OK : RFIDScanStatus.SET_NOT_COMPLETE
            ));
        }
    }

    /**
     * Builds a new mapper on each call and turns off FAIL_ON_UNKNOWN_PROPERTIES, so reader
     * messages with fields absent from the response classes still decode.
     */
    private static JsonObjectMapper getJsonMapper() {
        JsonObjectMapper jsonObjectMapper = new JsonObjectMapperImpl();
        jsonObjectMapper.getObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return jsonObjectMapper;
    }

    private static IllegalArgumentException createInvalidJsonException(String data, IOException e) {
        return new IllegalArgumentException("Expected valid JSON response but was '" + data + "'", e);
    }
}
