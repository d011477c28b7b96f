/*
 * An object property whose set may be called from any thread. Off the FX thread, values coalesce
 * into a single queued runLater that applies the latest one.
 */
package com.lorrovik.dl.client.javafx.concurrent;

import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;

public class ObjectPropertyRef<T> extends SimpleObjectProperty<T> {

  private final AtomicReference<T> update = new AtomicReference<>();
  private final AtomicBoolean pending = new AtomicBoolean();

  public ObjectPropertyRef() {
  }

  public ObjectPropertyRef(Object bean, String name) {
    super(bean, name);
  }

  public ObjectPropertyRef(Object bean, String name, T initialValue) {
    super(bean, name, initialValue);
  }

  public ObjectPropertyRef(T initialValue) {
    super(initialValue);
  }

  @Override
  public void set(T newValue) {
    if (Platform.isFxApplicationThread()) {
      super.set(newValue);
    } else {
      // The latest value is kept in update; pending marks that an update is queued.
      update.set(newValue);
      // A separate pending flag marks a queued update because null is a valid value here. pending
      // is cleared before update is read, so a set that arrives while the runnable executes queues
      // another runLater and is not lost.
      if (pending.compareAndSet(false, true)) {
        FxUtils.runLater(
                () -> {
                  pending.set(false);
                  super.set(update.get());
                }
        );
      }
    }
  }
}
