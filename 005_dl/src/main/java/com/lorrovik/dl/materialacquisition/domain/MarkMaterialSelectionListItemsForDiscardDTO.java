/*
 * Immutable request body that names the selection list items to mark for discard and says whether
 * previous editions are marked too. Jackson builds it through the annotated constructor.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.util.List;

public class MarkMaterialSelectionListItemsForDiscardDTO extends POJO {
    @NotNull
    private final List<Long> materialSelectionListItemIds;
    /**
     * This is a primitive, so under Jackson's default settings a missing JSON property binds as
     * false rather than null.
     */
    private final boolean markPreviousEditionsForDiscarding;

    @JsonCreator
    public MarkMaterialSelectionListItemsForDiscardDTO(
            @JsonProperty("materialSelectionListItemIds") List<Long> materialSelectionListItemIds,
            @JsonProperty("markPreviousEditionsForDiscarding") boolean markPreviousEditionsForDiscarding) {
        // The id list is kept as the same reference and is not copied.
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
