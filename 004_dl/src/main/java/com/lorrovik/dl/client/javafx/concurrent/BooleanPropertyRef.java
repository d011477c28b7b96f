/*
 * A boolean property whose set may be called from any thread: on the FX thread it sets at once,
 * and elsewhere it queues a single runLater that applies the latest value.
 */
package com.lorrovik.dl.client.javafx.concurrent;

import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;

public class BooleanPropertyRef extends SimpleBooleanProperty {

  private final AtomicReference<Boolean> update = new AtomicReference<>();

  public BooleanPropertyRef() {
  }

  public BooleanPropertyRef(boolean initialValue) {
    super(initialValue);
  }

  public BooleanPropertyRef(Object bean, String name) {
    super(bean, name, false);
  }

  public BooleanPropertyRef(Object bean, String name, boolean initialValue) {
    super(bean, name, initialValue);
  }

  @Override
  public void set(boolean newValue) {
    if (Platform.isFxApplicationThread()) {
      super.set(newValue);
    } else {
      // getAndSet returns null only when no update is queued, so only the first off-thread set
      // schedules runLater. Later calls replace the value, so set(true) then set(false) yields one
      // update to false.
      if (update.getAndSet(newValue) == null) {
        FxUtils.runLater(
                () -> super.set(update.getAndSet(null))
        );
      }
    }
  }
}
