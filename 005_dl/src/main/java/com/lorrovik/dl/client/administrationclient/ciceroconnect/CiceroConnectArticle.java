/*
 * Jackson binds each article object to these fields by their JsonProperty names and skips unknown
 * properties. A property missing from the JSON leaves its field null, so callers must expect null
 * from any getter. There are no setters; only deserialization fills the fields.
 */
package com.lorrovik.dl.client.administrationclient.ciceroconnect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * One help-center article of a Zendesk search result ("results"); other article fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CiceroConnectArticle {
    @JsonProperty("id")
    private Long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("html_url")
    private String htmlUrl;
    /**
     * Equals the id of a CiceroConnectSection, which leads on to the article's category.
     */
    @JsonProperty("section_id")
    private Long sectionId;
    /**
     * ISO-8601 timestamp, e.g. 2022-09-15T08:21:00Z.
     */
    @JsonProperty("created_at")
    private Date createdAt;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public String toString() {
        // htmlUrl and createdAt are left out of this text.
        return "CiceroConnectArticle{id=" + id + ", title='" + title + "', sectionId=" + sectionId + '}';
    }
}
