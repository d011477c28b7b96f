/*
 * Jackson target for Deichman scan replies: every top-level property of the JSON object, whatever
 * its name, becomes a map entry, and each entry's Content holds the tag data.
 */
package com.lorrovik.dl.client.administrationclient.rfid.deichman;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class DeichmanScanResult {

    private Map<String, DeichmanValue> deichmanResult = new HashMap<>();

    /**
     * Jackson calls this for each top-level property, keyed by its name, so a repeated name keeps
     * the last value; the HashMap does not keep JSON order.
     */
    @JsonAnySetter
    public void setDeichmanResult(String key, DeichmanValue deichmanValue) {
        deichmanResult.put(key, deichmanValue);
    }

    public Map<String, DeichmanValue> getDeichmanResult() {
        return deichmanResult;
    }

    public static class DeichmanValue {

        @JsonProperty("Content")
        private DeichmanContent content;

        public DeichmanContent getContent() {
            return content;
        }
    }

    public static class DeichmanContent {

        @JsonProperty("SeqNum")
        private Integer seqNum;

        @JsonProperty("NumItems")
        private Integer numberOfItems;

        @JsonProperty("Barcode")
        private String barcode;

        @JsonProperty("Country")
        private String country;

        @JsonProperty("Library")
        private String library;

        public Integer getNumberOfItems() {
            return numberOfItems;
        }

        public Integer getSeqNum() {
            return seqNum;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getCountry() {
            return country;
        }

        public String getLibrary() {
            return library;
        }
    }
}
