/*
 * Carries the target material selection list id and the record ids to add, as the body of the
 * addRecordItems endpoint, which applies @Valid so both @NotNull fields must be present.
 */
package com.lorrovik.dl.materialacquisition.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;

import java.util.Collection;

import javax.validation.constraints.NotNull;

public class AddRecordsToMaterialsListRequest extends POJO {
    @NotNull
    Long materialSelectionListId;
    @NotNull
    private Collection<RecordId> recordIdList;

    /** Needed for serialization */
    AddRecordsToMaterialsListRequest() {
    }

    public AddRecordsToMaterialsListRequest(Long materialSelectionListId, Collection<RecordId> recordIdList) {
        this.materialSelectionListId = materialSelectionListId;
        this.recordIdList = recordIdList;
    }

    public Long getMaterialSelectionListId() {
        return materialSelectionListId;
    }

    public Collection<RecordId> getRecordIdList() {
        // Returns the stored collection itself, without copying it.
        return recordIdList;
    }

}
