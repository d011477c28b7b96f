package com.lorrovik.dl.client.javafx.concurrent;

import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;

public class ObjectPropertyRef<T> extends SimpleObjectProperty<T> {

  private final AtomicReference<T> update = new AtomicReference<>();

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
      // A null newValue is never queued, since null marks that no update is pending.
      if (update.getAndSet(newValue) == null) {
        FxUtils.runLater(
                () -> super.set(update.getAndSet(null))
        );
      }
    }
  }
}
