package com.lorrovik.dl.bibliographicrecord.api.discogs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One release found by catalogue number; only its id, title and cover image URL are read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscogsSearchResult {
    private Long id;
    private String title;
    /**
     * The JSON key is "cover_image". The other fields map by their own names.
     */
    @JsonProperty("cover_image")
    private String coverImage;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
