package com.lorrovik.dl.administrationclient.converter;

import java.util.function.Function;

/**
 * Methods dedicated to Converter objects for Strings.
 *
 */
public final class StringConverters {

  private StringConverters() {
  }

  /**
   * In common FXML Converters, we often need to check for null values. This method checks for a null value in T.
   * @param value The object to check if it's null
   * @param validation convert the object to the String
   * @param <T> a type of object
   * @return Returns an empty String if value is null.
   * Returns the converted String otherwise.
   */
  public static <T> String toStringOrEmpty(T value, Function<? super T, String> validation) {
    // The function is never called with null, so it need not handle it.
    return value == null ? "" : validation.apply(value);
  }
}
