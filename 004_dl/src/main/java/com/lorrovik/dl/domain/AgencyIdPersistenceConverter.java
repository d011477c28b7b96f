/*
 * Maps AgencyId attributes to a string column and back, applied to every AgencyId attribute
 * through autoApply; null stays null in both directions.
 */
package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

/**
 * Transforms AgencyId instances into Strings.
 */
@Converter(autoApply = true)
public class AgencyIdPersistenceConverter implements AttributeConverter<AgencyId, String> {
	@Override
	public String convertToDatabaseColumn(AgencyId agencyId) {
		return agencyId != null ? agencyId.toString() : null;
	}

	@Override
	public AgencyId convertToEntityAttribute(String s) {
		return s != null ? new AgencyId(s) : null;
	}
}
