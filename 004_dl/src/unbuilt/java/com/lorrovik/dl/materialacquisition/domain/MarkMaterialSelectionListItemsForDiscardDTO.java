/*
 * Holds the request body for markMaterialSelectionListItemsForDiscard, with the item ids to mark
 * and a flag for previous editions. Jackson builds it through the annotated constructor.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

public class MarkMaterialSelectionListItemsForDiscardDTO extends POJO {

    @NotNull
    private final List<Long> materialSelectionListItemIds;

    /**
     * A primitive, so unlike the id list it can never be null.
     */
    private final boolean markPreviousEditionsForDiscarding;

    @JsonCreator
    public MarkMaterialSelectionListItemsForDiscardDTO(@JsonProperty("materialSelectionListItemIds") List<Long> materialSelectionListItemIds,
            @JsonProperty("markPreviousEditionsForDiscarding") boolean markPreviousEditionsForDiscarding) {
        this.materialSelectionListItemIds = materialSelectionListItemIds;
        this.markPreviousEditionsForDiscarding = markPreviousEditionsForDiscarding;
    }

    public List<Long> getMaterialSelectionListItemIds() {
        return materialSelectionListItemIds;
    }

    public boolean isMarkPreviousEditionsForDiscarding() {
        return markPreviousEditionsForDiscarding;
    }
}
