/*
 * Builds the NexbibRequest messages that the scanner threads send to the reader. The messages
 * cover activating the reader, the connect handshake with the client name and protocol version,
 * setting or clearing a tag's alarm after a read, and writing a material number to a set of tag
 * UIDs. Each method starts a fresh request and sets only the fields that message needs.
 */
package com.lorrovik.dl.client.administrationclient.rfid.nexbib;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.nexbib.request.MessageType;
import com.lorrovik.dl.client.administrationclient.rfid.nexbib.request.NexbibRequest;

import java.util.List;

final class NexbibRequestGenerator {
    static final String PROTOCOL_VERSION = "1.1.0";
    public static final String CLIENT = "CiceroLMS";

    private NexbibRequestGenerator() {
        // Utility class
    }

    public static NexbibRequest createActivate() {
        return new NexbibRequest()
                .messageType(MessageType.ACTIVATE);
    }

    /**
     * Sent first by the connection check, which waits for a reply whose type is CONNECT.
     */
    public static NexbibRequest createConnect() {
        return new NexbibRequest()
                .messageType(MessageType.CONNECT)
                .client(CLIENT)
                .protocolVersion(PROTOCOL_VERSION);
    }

    /**
     * Maps the listener's chosen action to a SET_ALARM request for that material: DEACTIVATE
     * clears the alarm and ACTIVATE sets it. NOTHING and RETRY produce null, so callers must check
     * for null before sending. Any other action throws IllegalStateException.
     */
    public static NexbibRequest createReadResponse(RFIDScanAction action, String materialNumber) {
        switch(action) {
            case DEACTIVATE:
                return new NexbibRequest()
                        .messageType(MessageType.SET_ALARM)
                        .alarm(false)
                        .objectId(materialNumber);
            case ACTIVATE:
                return new NexbibRequest()
                        .messageType(MessageType.SET_ALARM)
                        .alarm(true)
                        .objectId(materialNumber);
            case NOTHING:
            case RETRY:
                return null;
            default:
                throw new IllegalStateException("Unknown action: " + action);
        }
    }

    /**
     * Asks the reader to write the material number as an item to exactly the given UIDs, with
     * circulation set to true.
     */
    public static NexbibRequest createWrite(String materialNumber, List<String> uids) {
        return new NexbibRequest()
                .messageType(MessageType.WRITE)
                .objectType(NexbibObjectType.ITEM)
                .objectId(materialNumber)
                .uids(uids)
                .objectProperties(new NexbibRequest.ObjectProperties()
                        .circulation(true));
    }
}
