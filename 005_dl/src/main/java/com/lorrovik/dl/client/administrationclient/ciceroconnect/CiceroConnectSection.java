/*
 * Jackson fills the three fields from a section object by their JsonProperty names and ignores any
 * other property. A missing property leaves its field null.
 */
package com.lorrovik.dl.client.administrationclient.ciceroconnect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A help-center section of a Zendesk search result ("sections"), linking articles to their category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CiceroConnectSection {
    @JsonProperty("id")
    private Long id;
    /**
     * Matched against CiceroConnectCategory ids to find the category name for an article's
     * section.
     */
    @JsonProperty("category_id")
    private Long categoryId;
    @JsonProperty("name")
    private String name;

    public Long getId() {
        return id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CiceroConnectSection{id=" + id + ", categoryId=" + categoryId + ", name='" + name + "'}";
    }
}
