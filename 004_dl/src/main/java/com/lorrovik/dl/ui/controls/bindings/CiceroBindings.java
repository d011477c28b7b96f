package com.lorrovik.dl.ui.controls.bindings;

import java.util.stream.Stream;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.BooleanExpression;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableStringValue;

import org.apache.commons.lang3.StringUtils;

/**
 * This class holds only static helpers that build JavaFX boolean bindings.
 */
public class CiceroBindings {

  /**
   * Not instantiable Util Class
   */
  private CiceroBindings() {
  }


  /**
   * Bind on StringUtils.isBlank()
   *
   * @return A boolean binding on StringUtils.isBlank()
   */
  public static BooleanBinding isBlank(final ObservableStringValue op) {
    if (op == null) {
      throw new NullPointerException("Operand cannot be null");
    }
    // Passing `op` as the dependency makes the binding recompute when the string changes. A null
    // string counts as blank, so the binding is true for null, "" and whitespace-only text.
    return Bindings.createBooleanBinding(() -> StringUtils.isBlank(op.get()), op);
  }

  /**
   * Bind on StringUtils.isNotBlank()
   *
   * @return A boolean binding on StringUtils.isNotBlank()
   */
  public static BooleanBinding isNotBlank(final StringProperty op) {
    if (op == null) {
      throw new NullPointerException("Operand cannot be null");
    }
    // A null or whitespace-only value gives false.
    return Bindings.createBooleanBinding(() -> StringUtils.isNotBlank(op.get()), op);
  }

  /**
   * Chained {@link BooleanExpression#or(ObservableBooleanValue op)} operations
   *
   * Note: only the given binding will be observed.
   *
   * @param first the first {@link BooleanExpression}
   * @param bindings the {@link BooleanExpression} to or with the first
   *
   * @return A Boolean expression that is true when any of the given expressions is true
   */
  public static BooleanExpression orAll(BooleanExpression first,
                                        BooleanExpression... bindings) {
    // Each `or` creates a new binding from the previous result, so three or more inputs make a
    // nested chain. With no extra bindings the stream is empty and `first` itself is returned.
    return Stream.of(bindings).reduce(first, BooleanExpression::or);
  }


  /**
   * Chained {@link BooleanExpression#and(ObservableBooleanValue op)} operations
   *
   * Note: only the given binding will be observed.
   *
   * @param first the first {@link BooleanExpression}
   * @param bindings the {@link BooleanExpression} to and with the first
   *
   * @return A Boolean expression that is true when all of the given expressions are true
   */
  public static BooleanExpression andAll(BooleanExpression first,
                                         BooleanExpression... bindings) {
    // The reduction runs left to right as ((first and b1) and b2), and the result depends on every
    // input. If `bindings` is empty, the method returns `first` unchanged.
    return Stream.of(bindings).reduce(first, BooleanExpression::and);
  }

}
