/*
 * A string property whose set may be called from any thread: on the FX thread it sets at once, and
 * elsewhere it coalesces values into a single queued runLater.
 */
package com.lorrovik.dl.client.javafx.concurrent;

import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;

public class StringPropertyRef extends SimpleStringProperty {

  private final AtomicReference<String> update = new AtomicReference<>();

  public StringPropertyRef() {
  }

  public StringPropertyRef(Object bean, String name, String initialValue) {
    super(bean, name, initialValue);
  }

  public StringPropertyRef(String initialValue) {
    super(initialValue);
  }

  public StringPropertyRef(Object bean, String name) {
    super(bean, name, "");
  }


  @Override
  public void set(String newValue) {
    if (Platform.isFxApplicationThread()) {
      super.set(newValue);
    } else {
      // Off-thread nulls are dropped because null in update means nothing is queued. Other values
      // coalesce: "a" then "b" yields one update to "b".
      if (newValue != null && update.getAndSet(newValue) == null) {
        FxUtils.runLater(
                () -> super.set(update.getAndSet(null))
        );
      }
    }
  }
}
