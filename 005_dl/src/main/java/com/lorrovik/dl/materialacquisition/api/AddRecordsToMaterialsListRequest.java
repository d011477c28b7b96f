/*
 * Carries the JSON body for adding records to a material selection list: the target list id and
 * the record ids, both @NotNull for bean validation. The no-argument constructor leaves both
 * fields null, and the getters hand back the stored values as they are.
 */
package com.lorrovik.dl.materialacquisition.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;

import jakarta.validation.constraints.NotNull;

import java.util.Collection;

public class AddRecordsToMaterialsListRequest extends POJO {

	@NotNull
	Long materialSelectionListId;
	/**
	 * Record-ids to add to the material selection list.
	 */
	@NotNull
	private Collection<RecordId> recordIdList;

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
		return recordIdList;
	}
}
