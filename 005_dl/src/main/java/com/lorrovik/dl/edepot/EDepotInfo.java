/*
 * Immutable value holding four strings that describe an EDepot delivery; Jackson builds it through
 * the annotated constructor, matching each JSON property name to one parameter, and the getters
 * only return the stored values.
 */
package com.lorrovik.dl.edepot;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds minimal information about an EDepot delivery.
 *
 */
public class EDepotInfo extends POJO {
    private final String author;
    private final String title;
    private final String faustNumber;
    private final String type;

    /**
     * Jackson calls this constructor when deserializing; by default a property absent from the
     * JSON arrives as null and is stored without any check.
     */
    @JsonCreator
    public EDepotInfo(
            @JsonProperty("author") String author,
            @JsonProperty("title") String title,
            @JsonProperty("faustNumber") String faustNumber,
            @JsonProperty("type") String type) {
        this.author = author;
        this.title = title;
        this.faustNumber = faustNumber;
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
