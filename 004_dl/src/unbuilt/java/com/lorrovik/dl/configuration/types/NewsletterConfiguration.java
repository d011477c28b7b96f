/*
 * Holds newsletter service settings (an on/off flag, server host, API key and list ids). The list
 * ids are kept as an array and exposed either as a List or as newline-separated text, which is
 * also how they are set.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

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
     * Wraps the array in a fixed-size List view backed by it, or returns an empty list when no ids
     * are set.
     */
    public List<String> getListIds() {
        return Optional.ofNullable(listIds).map(Arrays::asList).orElse(Collections.emptyList());
    }

    public String getListIdsAsMultilineString() {
        return listIds == null ? null : String.join(DELIMITER, listIds);
    }

    /**
     * A null or empty string clears the ids to null; otherwise it splits on the newline, so "a\nb"
     * gives [a, b] and "a\n" gives [a], since split drops trailing empty pieces. Pieces keep any
     * surrounding spaces.
     */
    public void setListIdsFromMultilineString(String listId) {
        this.listIds = listId == null || listId.length() == 0 ? null : listId.split(DELIMITER);
    }
}
