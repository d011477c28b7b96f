/*
 * Represents a year and week pair, either taken from a date using a locale's week rules or given
 * directly, and ordered by year and then by week.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;

import java.time.LocalDateTime;
import java.time.temporal.WeekFields;
import java.util.Locale;

public class WeekModel extends POJO implements Comparable<WeekModel> {

	private int weekNumber;
	private int yearNumber;

	public WeekModel() {
	}

	/**
	 * Uses the week-based year, not the calendar year, so a date in early January can land in the
	 * previous year's last week. The locale decides the first day of the week and how many days
	 * week one needs.
	 */
	public WeekModel(LocalDateTime date, Locale locale) {
		yearNumber = date.get(WeekFields.of(locale).weekBasedYear());
		weekNumber = date.get(WeekFields.of(locale).weekOfWeekBasedYear());
	}

	public WeekModel(int yearNumber, int weekNumber) {
		this.yearNumber = yearNumber;
		this.weekNumber = weekNumber;
	}

	public int getWeekNumber() {
		return weekNumber;
	}

	public void setWeekNumber(Integer weekNumber) {
		this.weekNumber = weekNumber;
	}

	public int getYearNumber() {
		return yearNumber;
	}

	public void setYearNumber(Integer yearNumber) {
		this.yearNumber = yearNumber;
	}

	@Override
	public String toString() {
		// Renders as the year, a spaced dash, then the week.
		return yearNumber + " - " + weekNumber;
	}

	@Override
	public int compareTo(WeekModel o) {
		if (this.getYearNumber() == o.getYearNumber()) {
			return Integer.compare(this.getWeekNumber(), o.getWeekNumber());
		}
		return Integer.compare(this.getYearNumber(), o.getYearNumber());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof WeekModel)) {
			return false;
		}

		WeekModel other = ((WeekModel) obj);
		return this.getYearNumber() == other.getYearNumber() && this.getWeekNumber() == other.getWeekNumber();
	}

}
