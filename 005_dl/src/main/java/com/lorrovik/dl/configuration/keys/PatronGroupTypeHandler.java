/*
 * Converts between text and a Long, where a blank string stands for no value (null) and a null
 * Long is written as "".
 */
package com.lorrovik.dl.configuration.keys;

import org.apache.commons.lang3.StringUtils;

public class PatronGroupTypeHandler implements ConfigurationTypeHandler<Long> {

  @Override
  public Long convertToType(String value) {
    // isBlank covers null, "" and whitespace-only text such as "  ", which all give null.
    if (StringUtils.isBlank(value))
      return null;
    return Long.valueOf(value);
  }

  @Override
  public String convertToString(Long number) {
    if (null == number)
      return "";
    return String.valueOf(number);
  }

  @Override
  public boolean isValid(String value) {
    // Reuses convertToType, so blank input is valid and "12a" is not, because Long.valueOf throws
    // NumberFormatException.
    try {
      convertToType(value);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
