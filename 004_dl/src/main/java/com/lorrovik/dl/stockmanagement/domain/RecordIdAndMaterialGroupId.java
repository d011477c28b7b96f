/*
 * Pairs a record id, which may be null, with a material group id that the no-arg constructor
 * leaves at zero.
 */
package com.lorrovik.dl.stockmanagement.domain;

public class RecordIdAndMaterialGroupId {
	public Long recordId;
	public long materialGroupId;

	public RecordIdAndMaterialGroupId() {
		// intentionally empty
	}

	public RecordIdAndMaterialGroupId(Long recordId, long materialGroupId) {
		super();
		this.recordId = recordId;
		this.materialGroupId = materialGroupId;
	}
}
