/*
 * Holds the request body for markMaterialSelectionListItemsAsOverbygningsmateriale, with the item
 * ids to mark and a template string. Jackson builds it through the annotated constructor, so the
 * fields can stay final.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

public class MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO extends POJO {

    @NotNull
    private final List<Long> materialSelectionListItemIds;

    /**
     * Has no constraint, so it may be null when the JSON omits it.
     */
    private final String markAsOverbygningsmaterialeTemplate;

    @JsonCreator
    public MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO(@JsonProperty("materialSelectionListItemIds") List<Long> materialSelectionListItemIds,
            @JsonProperty("markAsOverbygningsmaterialeTemplate") String markAsOverbygningsmaterialeTemplate) {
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
