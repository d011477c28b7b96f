/*
 * A plain bean that Jackson fills through its setters.
 */
package com.lorrovik.dl.bibliographicrecord.api.discogs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One release looked up by id; only the fields used for cataloguing are read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscogsRelease {
    private Long id;
    private String title;
    /**
     * Integer rather than int, so a response without a year leaves null instead of 0.
     */
    private Integer year;
    /**
     * Stays null, not empty, when the response has no genres.
     */
    private List<String> genres;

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

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public List<String> getGenres() {
        return genres;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }
}
