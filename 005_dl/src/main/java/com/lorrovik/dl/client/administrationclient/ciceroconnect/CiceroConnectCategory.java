package com.lorrovik.dl.client.administrationclient.ciceroconnect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A help-center category of a Zendesk search result ("categories"); its name is shown beside each news article.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CiceroConnectCategory {
    /**
     * Matched against a section's categoryId to find the name shown with an article.
     */
    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CiceroConnectCategory{id=" + id + ", name='" + name + "'}";
    }
}
