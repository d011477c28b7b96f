/*
 * Stores a MonthDay as a fixed-width MM-dd string column, applied automatically, and parses it
 * back by splitting on the hyphen.
 */
package com.lorrovik.dl.domain;

import java.time.MonthDay;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import org.apache.commons.lang3.StringUtils;

/**
 * Converts {@link MonthDay} to a <b>String</b> column.
 */
@Converter(autoApply = true)
public class MonthDayPersistenceConverter implements AttributeConverter<MonthDay, String> {
	@Override
	public String convertToDatabaseColumn(MonthDay entityValue) {
		if (entityValue == null) {
			return null;
		}
		// Prefixing "0" and keeping the last two characters pads single digits, so March 7 becomes
		// "03-07" and December 25 stays "12-25".
		return StringUtils.right("0" + entityValue.getMonthValue(), 2) + "-" + StringUtils.right("0" + entityValue.getDayOfMonth(), 2);
	}

	@Override
	public MonthDay convertToEntityAttribute(String databaseValue) {
		if (databaseValue == null) {
			return null;
		}

		String[] monthAndDay = databaseValue.split("-");

		return MonthDay.of(Integer.parseInt(monthAndDay[0]), Integer.parseInt(monthAndDay[1]));
	}
}
