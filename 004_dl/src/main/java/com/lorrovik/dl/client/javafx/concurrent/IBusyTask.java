/*
 * The BusyTask operations callers use: setting the execute, success and failure hooks, starting a
 * run, showing error dialogs and checking for an active run.
 */
package com.lorrovik.dl.client.javafx.concurrent;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

public interface IBusyTask<T> {

  void onExecute(Callable<T> onExecute);

  void onSucceeded(Consumer<T> onSucceeded);

  void onFailed(Consumer<Throwable> onFailed);

  void run();

  void showUnexpectedServerError(Throwable error);

  void showUnexpectedServerError(Throwable error, String title, String message);

  boolean isActive();
}
