/*
 * Checks that configured times use a 24-hour "HH:mm" form and keeps them as strings. Blank input
 * counts as no time: convertToType returns "" and isValid returns true, so both methods accept the
 * same inputs.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import org.apache.commons.lang3.StringUtils;

public class TimeConfigurationTypeHandler
    implements ConfigurationTypeHandler<String> {
  /**
   * HH needs two digits from 00 to 23, so "09:30" parses and "9:30" does not.
   */
  private static final DateTimeFormatter DATE_TIME_FORMATTER =
      DateTimeFormatter.ofPattern("HH:mm");

  @Override
  public String convertToType(String value) {
    // Whitespace-only text is turned into "", not kept as it was.
    if (StringUtils.isBlank(value))
      return "";
    try {
      LocalTime.parse(value, DATE_TIME_FORMATTER);
      // The parse only checks the format; the caller gets back the original string, not a
      // LocalTime.
      return value;
    } catch (DateTimeParseException e) {
      throw new ConfigurationException("Not a valid date encoding: " + value, e);
    }
  }

  @Override
  public String convertToString(String localDateTime) {
    // Writing does no format check; values go out as they are.
    return localDateTime;
  }

  @Override
  public boolean isValid(String value) {
    if (StringUtils.isBlank(value))
      return true;
    try {
      LocalTime.parse(value, DATE_TIME_FORMATTER);
      return true;
    } catch (DateTimeParseException e) {
      return false;
    }
  }
}
