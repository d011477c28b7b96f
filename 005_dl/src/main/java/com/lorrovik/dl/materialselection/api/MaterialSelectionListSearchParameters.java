/*
 * Carries the three search criteria from client to server as one immutable value, which Jackson
 * builds through the annotated constructor.
 */
package com.lorrovik.dl.materialselection.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

/**
 * Immutable material selection list search filter: lists in the given state (null for any state)
 * created from createdFrom (inclusive) up to createdTo (exclusive).
 */
public class MaterialSelectionListSearchParameters extends POJO {

    private static final long serialVersionUID = 1L;

    /**
     * Final, so a filter cannot change after it is built and can be shared.
     */
    private final MaterialSelectionListState state;
    private final LocalDateTime createdFrom;
    private final LocalDateTime createdTo;

    /**
     * Jackson matches the JSON properties state, createdFrom and createdTo to these arguments by
     * name. A missing property arrives as null and is stored as given.
     */
    @JsonCreator
    public MaterialSelectionListSearchParameters(
            @JsonProperty("state") MaterialSelectionListState state,
            @JsonProperty("createdFrom") LocalDateTime createdFrom,
            @JsonProperty("createdTo") LocalDateTime createdTo) {
        this.state = state;
        this.createdFrom = createdFrom;
        this.createdTo = createdTo;
    }

    public MaterialSelectionListState getState() {
        return state;
    }

    public LocalDateTime getCreatedFrom() {
        return createdFrom;
    }

    public LocalDateTime getCreatedTo() {
        return createdTo;
    }
}
