/*
 * Builds the JSON body of a Nexbib request. The caller chains setter-style methods on one
 * instance, each returning the same object, and Jackson serializes the fields under the
 * capitalized names given in each JsonProperty. The nested ObjectProperties is built the same way
 * and attached through objectProperties. The class has no getters; fields are read only by Jackson
 * through their annotations, and nothing here checks which fields a given MessageType requires.
 */
package com.lorrovik.dl.client.administrationclient.rfid.nexbib.request;

import com.lorrovik.dl.client.administrationclient.rfid.nexbib.NexbibObjectType;
import com.fasterxml.jackson.annotation.JsonProperty;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * The fields are only written by the chained setters and read by Jackson, so the static-analysis
 * unread-field warning is suppressed.
 */
@SuppressFBWarnings(value = "URF_UNREAD_FIELD", justification = "This class is serialized to JSON")
public class NexbibRequest {
    @JsonProperty("Msg")
    private MessageType messageType;

    @JsonProperty("ObjectId")
    private String objectId;

    @JsonProperty("Client")
    private String client;

    @JsonProperty("ProtocolVersion")
    private String protocolVersion;

    @JsonProperty("ObjectType")
    private NexbibObjectType objectType;

    /**
     * Being a primitive, alarm defaults to false when the caller never sets it, unlike the
     * reference fields, which stay null.
     */
    @JsonProperty("Alarm")
    private boolean alarm;

    @JsonProperty("ObjectProperties")
    private ObjectProperties objectProperties;

    @JsonProperty("UIDs")
    private List<String> uids;

    /**
     * Every setter stores the value and returns this, so a whole request can be built in one
     * expression, for example new NexbibRequest().messageType(MessageType.READ).objectId(id).
     */
    public NexbibRequest messageType(MessageType messageType) {
        this.messageType = messageType;
        return this;
    }

    public NexbibRequest client(String client) {
        this.client = client;
        return this;
    }

    public NexbibRequest protocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }

    public NexbibRequest objectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public NexbibRequest objectType(NexbibObjectType objectType) {
        this.objectType = objectType;
        return this;
    }

    public NexbibRequest alarm(boolean alarm) {
        this.alarm = alarm;
        return this;
    }

    public NexbibRequest objectProperties(ObjectProperties objectProperties) {
        this.objectProperties = objectProperties;
        return this;
    }

    /**
     * The caller's list is stored as given.
     */
    public NexbibRequest uids(List<String> uids) {
        this.uids = uids;
        return this;
    }

    /**
     * Nested "ObjectProperties" JSON object, built with the same chaining style and attached to a
     * request through objectProperties.
     */
    public static class ObjectProperties {
        @JsonProperty("Circulation")
        private boolean circulation;

        @JsonProperty("OwnerLibrary")
        private String ownerLibrary;

        @JsonProperty("CountryOfOwnerLibrary")
        private String countryOfOwnerLibrary;


        public ObjectProperties circulation(boolean circulation) {
            this.circulation = circulation;
            return this;
        }

        public ObjectProperties ownerLibrary(String ownerLibrary) {
            this.ownerLibrary = ownerLibrary;
            return this;
        }

        public ObjectProperties countryOfOwnerLibrary(String countryOfOwnerLibrary) {
            this.countryOfOwnerLibrary = countryOfOwnerLibrary;
            return this;
        }

    }
}
