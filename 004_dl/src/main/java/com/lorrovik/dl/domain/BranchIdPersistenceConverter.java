/*
 * Maps BranchId attributes to a string column and back, applied to every BranchId attribute
 * through autoApply; null stays null in both directions.
 */
package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

/**
 * Transforms BranchId instances into Strings.
 */
@Converter(autoApply = true)
public class BranchIdPersistenceConverter implements AttributeConverter<BranchId, String> {
	@Override
	public String convertToDatabaseColumn(BranchId branchId) {
		return branchId != null ? branchId.toString() : null;
	}

	@Override
	public BranchId convertToEntityAttribute(String s) {
		return s != null ? new BranchId(s) : null;
	}
}
