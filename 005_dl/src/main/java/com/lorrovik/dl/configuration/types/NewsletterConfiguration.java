/*
 * Holds an enabled flag, a server host, an API key and list ids, all checked by Bean Validation.
 * List ids are kept as an array, which is read as a List or as a newline-joined string and set
 * only from that string form.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsletterConfiguration extends POJO {

    public static final String DELIMITER = "\n";

    @NotNull
    private Boolean enabled;

    @NotEmpty
    @Size(min = 1, max = 255)
    private String serverHost;

    @NotEmpty
    @Size(min = 1, max = 255)
    private String apiKey;

    /**
     * Null or a zero-length array fails validation, which includes the null that
     * setListIdsFromMultilineString stores for empty input.
     */
    @NotEmpty
    private String[] listIds;

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Null gives an empty list; otherwise the result is a fixed-size Arrays.asList view backed by
     * the array.
     */
    public List<String> getListIds() {
        return Optional.ofNullable(listIds)
                .map(Arrays::asList)
                .orElse(Collections.emptyList());
    }

    /**
     * Returns null, not "", while no ids are set.
     */
    public String getListIdsAsMultilineString() {
        return listIds != null ? String.join(DELIMITER, listIds) : null;
    }

    public void setListIdsFromMultilineString(String listId) {
        // Splits on "\n" only: "a\nb" gives ["a","b"] and "a\n\nb" gives ["a","","b"], while a
        // trailing newline is dropped by split. An empty string stores null.
        this.listIds = (listId != null && listId.length() != 0) ? listId.split(DELIMITER) : null;
    }

}
