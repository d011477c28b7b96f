/*
 * Response for a scanned object, deserialized from JSON, that adds the object's id, type, state,
 * alarm flag, tag UIDs and error text to the inherited message type. isValidMaterialScan combines
 * the message type, the object type and the state text to decide whether the reply describes an
 * item read.
 */
package com.lorrovik.dl.client.administrationclient.rfid.nexbib.response;

import com.lorrovik.dl.client.administrationclient.rfid.nexbib.NexbibObjectType;
import com.lorrovik.dl.client.administrationclient.rfid.nexbib.request.MessageType;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class NexbibScanResponse extends NexbibResponseBase {
    /**
     * ObjectState values that isValidMaterialScan accepts; the comparison is exact and
     * case-sensitive.
     */
    public static final String STATE_COMPLETE = "Complete";
    public static final String STATE_INCOMPLETE = "Incomplete";

    @JsonProperty("ObjectId")
    private String objectId;

    @JsonProperty("ObjectType")
    private NexbibObjectType objectType;

    @JsonProperty("ObjectState")
    private String state;

    @JsonProperty("Alarm")
    private boolean alarm;

    @JsonProperty("UIDs")
    private List<String> uids;

    @JsonProperty("ErrorMsg")
    private String errorMessage;

    public List<String> getUids() {
        return uids;
    }

    public String getObjectId() {
        return objectId;
    }

    public NexbibObjectType getObjectType() {
        return objectType;
    }

    public String getState() {
        return state;
    }

    public boolean isAlarmActivated() {
        return alarm;
    }

    /**
     * True only for a READ message about an ITEM whose state is "Complete" or "Incomplete". When
     * the first two checks pass, state is dereferenced, so an ObjectState is expected in such
     * responses.
     */
    public boolean isValidMaterialScan() {
        return getMessageType() == MessageType.READ
                && objectType == NexbibObjectType.ITEM
                && (state.equals(STATE_COMPLETE) || state.equals(STATE_INCOMPLETE));
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
