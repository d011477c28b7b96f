/*
 * A double property whose set may be called from any thread: on the FX thread it sets at once, and
 * elsewhere it queues a single runLater that applies the latest value.
 */
package com.lorrovik.dl.client.javafx.concurrent;

import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.property.SimpleDoubleProperty;

public class DoublePropertyRef extends SimpleDoubleProperty {

  private final AtomicReference<Double> update = new AtomicReference<>();

  public DoublePropertyRef() {
  }

  public DoublePropertyRef(double initialValue) {
    super(initialValue);
  }

  public DoublePropertyRef(Object bean, String name) {
    super(bean, name, 0.0d);
  }

  public DoublePropertyRef(Object bean, String name, double initialValue) {
    super(bean, name, initialValue);
  }

  @Override
  public void set(double newValue) {
    if (Platform.isFxApplicationThread()) {
      super.set(newValue);
    } else {
      // getAndSet returns null only when no update is queued, so only the first off-thread set
      // schedules runLater. Later calls replace the value, so 0.2 then 0.5 yields one update to
      // 0.5.
      if (update.getAndSet(newValue) == null) {
        FxUtils.runLater(
                () -> super.set(update.getAndSet(null))
        );
      }
    }
  }
}
