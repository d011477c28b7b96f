/*
 * Immutable request body that names the selection list items to mark and a template string to
 * apply. Jackson builds it through the annotated constructor, binding each JSON property by its
 * name.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.util.List;

public class MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO extends POJO {
    /**
     * The check runs only when bean validation is triggered and covers only the list itself, so an
     * empty list or null elements pass.
     */
    @NotNull
    private final List<Long> materialSelectionListItemIds;
    /**
     * Carries no constraint, so it is null when the JSON property is absent.
     */
    private final String markAsOverbygningsmaterialeTemplate;

    @JsonCreator
    public MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO(
            @JsonProperty("materialSelectionListItemIds") List<Long> materialSelectionListItemIds,
            @JsonProperty("markAsOverbygningsmaterialeTemplate")
            String markAsOverbygningsmaterialeTemplate) {
        this.materialSelectionListItemIds = materialSelectionListItemIds;
        this.markAsOverbygningsmaterialeTemplate = markAsOverbygningsmaterialeTemplate;
    }

    public List<Long> getMaterialSelectionListItemIds() {
        return materialSelectionListItemIds;
    }

    public String getMarkAsOverbygningsmaterialeTemplate() {
        return markAsOverbygningsmaterialeTemplate;
    }
}
