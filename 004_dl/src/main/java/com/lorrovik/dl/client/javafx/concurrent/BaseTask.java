/*
 * Runs a caller-supplied action on a JavaFX Service in the background and routes its outcome
 * through replaceable hooks: before-execute checks, started, succeeded, failed, canceled and
 * terminated. Each run creates a ServiceInternal whose TaskInternal calls execute and records a
 * correlation id. On the FX thread the task then calls fireSucceeded, fireFailed or fireCanceled,
 * and each of these ends in fireTerminated unless a retry restarts the run. Runs keyed by an
 * argument are tracked in two maps, one by identity and one by equals, until termination; the
 * tracking holds retry counts and correlation ids. The active flag is set in start and cleared on
 * termination or before a retry.
 */
package com.lorrovik.dl.client.javafx.concurrent;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.rest.UniqueIdHeaderProvider;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValueBase;
import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;

import jakarta.enterprise.inject.Vetoed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Vetoed
public class BaseTask<RESULT, ARGUMENT> {

  /**
   * Upper bound for retryAttempts in shouldRetry. With 3, an argument run via runWithSupportRetry
   * that keeps failing with optimistic lock errors executes at most four times: failures at
   * attempts 0, 1 and 2 each restart it, and the failure seen at 3 goes to onFailed.
   */
  private static final long DEFAULT_MAX_RETRY_ATTEMPTS = 3;

  /**
   * Like Callable but receives the run's argument; used for the argument-aware before-check and
   * execute hooks.
   */
  @FunctionalInterface
  public interface CallableWith<X, T> {
    T call(X param) throws Exception;
  }

  // ObservableResultValue

  static class ObservableResultValue<T> extends ObservableValueBase<T> {

    private T value;

    public T getValue() {
      return value;
    }

    void updateValue(T value) {
      this.value = value;
      fireValueChangedEvent();
    }
  }

  // ServiceInternal

  class ServiceInternal extends Service<RESULT> {

    private final Callable<RESULT> action;
    private final ARGUMENT argument;
    private boolean supportRetry;

    ServiceInternal(Callable<RESULT> action) {
      this(action, null, false);
    }

    public ServiceInternal(Callable<RESULT> action, ARGUMENT argument, boolean supportRetry) {
      this.action = action;
      this.argument = argument;
      this.supportRetry = supportRetry;
    }

    @Override
    protected Task<RESULT> createTask() {
      // Registering the task lets cancel reach it, and recording the argument before the task runs
      // is what makes a retry restart count as another attempt.
      TaskInternal currentTask = new TaskInternal(action, argument);
      runningTasks.add(currentTask);
      addToArgumentDataMap(argument);
      return currentTask;
    }

    /**
     * A new argument starts at 0 attempts with the requested retry flag. An argument that is
     * already tracked can only be a retry restart, because runWith and runWithSupportRetry skip
     * tracked arguments; its count is bumped and its original supportRetry flag is kept.
     */
    private void addToArgumentDataMap(ARGUMENT argument) {
      if (argument != null) {
        ArgumentData argumentData = getArgumentData(argument);
        if (argumentData != null) {
          argumentData.setRetryAttempts(argumentData.getRetryAttempts() + 1);
        } else {
          putArgumentData(argument, new ArgumentData(supportRetry, 0L));
        }
      }
    }

    /**
     * The same ArgumentData goes into both maps, so a lookup succeeds by reference or by equals.
     */
    private void putArgumentData(ARGUMENT argument, ArgumentData argumentData) {
      argumentDataByIdentity.put(argument, argumentData);
      argumentDataMap.put(argument, argumentData);
    }
  }

  // TaskInternal

  class TaskInternal extends Task<RESULT> {

    private final ARGUMENT argument;
    private final Callable<RESULT> action;

    TaskInternal(Callable<RESULT> action, ARGUMENT argument) {
      this.action = action;
      this.argument = argument;
    }

    @Override
    protected void running() {
      onStarted.run();
    }

    @Override
    protected void cancelled() {
      fireCanceled(argument);
    }

    @Override
    protected void failed() {
      fireFailed(getException(), argument);
    }

    @Override
    protected void succeeded() {
      fireSucceeded(getValue(), argument);
    }

    @Override
    protected RESULT call() throws Exception {
      // The correlation id is collected whether the action returns or throws, so failed runs
      // report it too.
      try {
        return execute(action);
      } finally {
        addCorrelationID();
      }
    }

    /**
     * Stores the provider's current request id as lastCorrelationID and appends it to the
     * argument's list, one entry per attempt, then clears the provider.
     */
    private void addCorrelationID() {
      lastCorrelationID = UniqueIdHeaderProvider.requestId();
      ArgumentData argumentData = getArgumentData(argument);
      if (argumentData != null) {
        argumentData.correlationIDs().add(lastCorrelationID);
      }
      UniqueIdHeaderProvider.clear();
    }
  }

  /**
   * Tasks created by this instance; cancel walks the set and fireTerminated prunes those no longer
   * running.
   */
  private final Set<Task> runningTasks = new HashSet<>();
  /**
   * Lookup by reference, so a mutable argument whose hashCode changed after insertion is still
   * found.
   */
  private final Map<ARGUMENT, ArgumentData> argumentDataByIdentity = Collections.synchronizedMap(
          new IdentityHashMap<>()
  );
  /**
   * Lookup by equals and hashCode, so an equal but distinct argument object also counts as in
   * flight.
   */
  private final Map<ARGUMENT, ArgumentData> argumentDataMap = Collections.synchronizedMap(
          new HashMap<>()
  );
  /**
   * Filled only for the duration of raiseOnFailed, so getCorrelationIDs can resolve ids from
   * inside failure handlers.
   */
  private final Map<Throwable, String> throwableCorrelationIDsMap = new HashMap<>();
  private String lastCorrelationID;

  private final Logger logger = LoggerFactory.getLogger(getClass());

  private Callable<Boolean> onBeforeExecute;
  private CallableWith<ARGUMENT, Boolean> onBeforeExecuteWith;
  private Runnable onStarted;
  private Runnable onCanceled;
  private Callable<RESULT> onExecute;
  private Consumer<Throwable> onFailed;
  private Consumer<RESULT> onSucceeded;
  private Consumer<Worker.State> onTerminated;
  private CallableWith<ARGUMENT, RESULT> onExecuteWith;
  private final ObservableResultValue<RESULT> result = new ObservableResultValue<>();
  private final BooleanProperty active = new SimpleBooleanProperty(this, "active");
  /**
   * message, title and progress use the Ref property types, so updateMessage, updateTitle and
   * updateProgress may be called from the worker thread.
   */
  private final StringProperty message = new StringPropertyRef(this, "message");
  private final StringProperty title = new StringPropertyRef(this, "title");
  private final DoubleProperty progress = new DoublePropertyRef(this, "progress");

  /**
   * The protected methods are installed as default hooks through method references, so subclass
   * overrides take effect; the setters below can still replace any hook per instance.
   */
  public BaseTask() {
    onBeforeExecute(this::onBeforeExecute);
    onBeforeExecuteWith(this::onBeforeExecuteWith);
    onStarted(this::onStarted);
    onExecute(this::onExecute);
    onExecuteWith(this::onExecuteWith);
    onSucceeded(this::onSucceeded);
    onFailed(this::onFailed);
    onCanceled(this::onCanceled);
    onTerminated(this::onTerminated);
  }

  /**
   * Package-private so subclasses in this package can change the limit that shouldRetry uses.
   */
  long getMaxRetryAttempts() {
    return DEFAULT_MAX_RETRY_ATTEMPTS;
  }

  public boolean isActive() {
    return active.get();
  }

  /**
   * Callers get a read-only view; only start and deactivateTask change active.
   */
  public ReadOnlyBooleanProperty activeProperty() {
    return BooleanProperty.readOnlyBooleanProperty(active);
  }

  public ReadOnlyStringProperty messageProperty() {
    return message;
  }

  public ReadOnlyDoubleProperty progressProperty() {
    return progress;
  }

  public ReadOnlyStringProperty titleProperty() {
    return title;
  }

  public void updateMessage(String newValue) {
    message.set(newValue);
  }

  public void updateProgress(double newValue) {
    progress.set(newValue);
  }

  public void updateTitle(String newValue) {
    title.set(newValue);
  }

  /**
   * A run without an argument is not tracked, so only onBeforeExecute limits repeats, shouldRetry
   * always returns false for it, and its failures report lastCorrelationID.
   */
  public void run() {
    if (checkBefore(onBeforeExecute)) {
      ServiceInternal service = new ServiceInternal(
              () -> onExecute.call()
      );
      start(service);
    }
  }

  /**
   * Ignores an argument already in flight, by reference or by equals, then consults
   * onBeforeExecuteWith; retry is off.
   */
  public void runWith(ARGUMENT argument) {
    if (isArgumentDataPresent(argument)) {
      return;
    }

    if (!checkBefore(() -> onBeforeExecuteWith.call(argument))) {
      return;
    }

    startServiceExecuteWith(argument, false);
  }

  /**
   * Like runWith but with retry enabled, and it does not consult onBeforeExecuteWith, so a
   * before-check such as an active test cannot block it.
   */
  public void runWithSupportRetry(ARGUMENT argument) {
    if (isArgumentDataPresent(argument)) {
      return;
    }
    startServiceExecuteWith(argument, true);
  }

  private void startServiceExecuteWith(ARGUMENT argument, boolean supportRetry) {
    ServiceInternal service = new ServiceInternal(
            () -> onExecuteWith.call(argument),
            argument,
            supportRetry
    );
    start(service);
  }

  /**
   * Only an explicit TRUE lets the run proceed; a null result, or an exception (which is logged),
   * stops it.
   */
  private boolean checkBefore(Callable<Boolean> check) {
    try {
      return Boolean.TRUE.equals(check.call());
    } catch (Exception e) {
      logger.error("UNHANDLED exception", e);
      return false;
    }
  }

  /**
   * Cancels each registered task that is still running; the task's cancelled callback then goes
   * through fireCanceled and fireTerminated.
   */
  protected void cancel() {
    runningTasks.forEach(
            runningTask -> {
              if (runningTask.isRunning()) {
                runningTask.cancel();
              }
            }
    );
  }

  public void onBeforeExecute(Callable<Boolean> onBeforeExecute) {
    this.onBeforeExecute = onBeforeExecute;
  }

  public void onBeforeExecuteWith(CallableWith<ARGUMENT, Boolean> onBeforeExecuteWith) {
    this.onBeforeExecuteWith = onBeforeExecuteWith;
  }

  public void onStarted(Runnable onStarted) {
    this.onStarted = onStarted;
  }

  public void onExecute(Callable<RESULT> onExecute) {
    this.onExecute = onExecute;
  }

  public void onCanceled(Runnable onCanceled) {
    this.onCanceled = onCanceled;
  }

  public void onExecuteWith(CallableWith<ARGUMENT, RESULT> onExecuteWith) {
    this.onExecuteWith = onExecuteWith;
  }

  public void onFailed(Consumer<Throwable> onFailed) {
    this.onFailed = onFailed;
  }

  public void onSucceeded(Consumer<RESULT> onSucceeded) {
    this.onSucceeded = onSucceeded;
  }

  public void onTerminated(Consumer<Worker.State> onTerminated) {
    this.onTerminated = onTerminated;
  }

  public void bindResult(Property<RESULT> target) {
    target.bind(result);
  }

  protected void onStarted() {
    // override iff necessary
  }

  protected boolean onBeforeExecute() {
    return true;
  }

  protected boolean onBeforeExecuteWith(ARGUMENT argument) {
    return true;
  }

  /**
   * Used when neither a lambda nor an override supplies the work; the exception surfaces as a
   * normal failure through fireFailed.
   */
  protected RESULT onExecute() throws Exception {
    throw new UnsupportedOperationException(
            "MUST provide onExecute lambda or override BaseTask.onExecute()"
    );
  }

  protected void onCanceled() {
  }

  protected RESULT onExecuteWith(ARGUMENT argument) throws Exception {
    throw new UnsupportedOperationException(
            "MUST provide onExecute lambda or override BaseTask.onExecuteWith()"
    );
  }

  protected void onFailed(Throwable throwable) {
    logger.error("onFailed not overridden - caught exception", throwable);
  }

  protected void onSucceeded(RESULT result) {
  }

  protected void onTerminated(Worker.State state) {
  }

  /**
   * The finally block guarantees termination cleanup even if the canceled hook throws.
   */
  void fireCanceled(ARGUMENT argument) {
    try {
      onCanceled.run();
    } finally {
      fireTerminated(Worker.State.CANCELLED, argument);
    }
  }

  /**
   * Identity is checked first, then equals; a null argument, as used by run, is never tracked.
   */
  private ArgumentData getArgumentData(ARGUMENT argument) {
    if (argument == null) {
      return null;
    }
    ArgumentData argumentData = argumentDataByIdentity.get(argument);
    return argumentData != null ? argumentData : argumentDataMap.get(argument);
  }

  private boolean isArgumentDataPresent(ARGUMENT argument) {
    return argumentDataByIdentity.containsKey(argument)
            || argumentDataMap.containsKey(argument);
  }

  @SuppressFBWarnings(
          value = "RC_REF_COMPARISON",
          justification = "it IS reference equality we want to check here"
  )
  // we do have reference equality in the removeIf method below
  private void removeArgumentData(ARGUMENT argument) {
    if (argument == null) {
      return;
    }

    // Removing the argument from both maps ends its tracking, so runWith accepts it again.
    argumentDataByIdentity.remove(argument);
    if (argumentDataMap.remove(argument) == null) {
      // Iterating the entry set of a synchronizedMap requires holding the map's own lock.
      synchronized (argumentDataMap) {
        // only check references if hashcode not found
        argumentDataMap.entrySet().removeIf(entry -> entry.getKey() == argument);
      }
    }
  }

  /**
   * A retry needs all of these: a tracked argument started with supportRetry, attempts below the
   * limit, and a failure that shouldRetryOnThrowable accepts (by default an optimistic lock
   * violation).
   */
  private boolean shouldRetry(Throwable exception, ARGUMENT argument) {
    ArgumentData argumentData = getArgumentData(argument);
    if (argumentData == null) {
      return false;
    }
    return argumentData.isSupportRetry()
            && argumentData.getRetryAttempts() < getMaxRetryAttempts()
            && shouldRetryOnThrowable(exception);
  }

  boolean shouldRetryOnThrowable(Throwable exception) {
    return isOptimisticLockException(exception);
  }

  /**
   * On retry the task is deactivated and a new service is started for the same argument. Its
   * ArgumentData stays in place so the attempt count grows, and fireTerminated is skipped because
   * the argument is still in flight. Otherwise the exception's correlation ids are exposed through
   * getCorrelationIDs while onFailed runs, then removed, and termination follows.
   */
  void fireFailed(Throwable exception, ARGUMENT argument) {
    boolean retrying = false;
    try {
      retrying = shouldRetry(exception, argument);
      if (retrying) {
        deactivateTask();
        startServiceExecuteWith(argument, true);
      } else {
        throwableCorrelationIDsMap.put(exception, getCorrelationID(argument));
        try {
          raiseOnFailed(exception);
        } finally {
          throwableCorrelationIDsMap.remove(exception);
        }
      }
    } finally {
      if (!retrying) {
        fireTerminated(Worker.State.FAILED, argument);
      }
    }
  }

  /**
   * Joins the per-argument ids with ", ", so two attempts with ids a and b give "a, b". Without a
   * tracked argument it uses the most recent id from any run.
   */
  private String getCorrelationID(ARGUMENT argument) {
    ArgumentData argumentData = getArgumentData(argument);
    return argumentData == null
            ? lastCorrelationID
            : String.join(", ", argumentData.correlationIDs());
  }

  void fireSucceeded(RESULT result, ARGUMENT argument) {
    // The result is published before onSucceeded, so handlers and bound properties see the same
    // value.
    this.result.updateValue(result);
    try {
      onSucceeded.accept(result);
    } finally {
      fireTerminated(Worker.State.SUCCEEDED, argument);
    }
  }

  /**
   * The cleanup in finally runs even if onTerminated throws: it drops the argument's tracking,
   * prunes finished tasks and clears active.
   */
  void fireTerminated(Worker.State state, ARGUMENT argument) {
    try {
      if (onTerminated != null) {
        onTerminated.accept(state);
      }
    } finally {
      removeArgumentData(argument);
      runningTasks.removeIf(runningTask -> !runningTask.isRunning());
      deactivateTask();
    }
  }

  void deactivateTask() {
    active.set(false);
  }

  void raiseOnFailed(Throwable throwable) {
    onFailed.accept(throwable);
  }

  static boolean isOptimisticLockException(Throwable throwable) {
    return LibraryExceptionUtil.isLibraryExceptionWithErrorType(
            throwable,
            ErrorType.OPTIMISTIC_LOCK_VIOLATION
    );
  }

  /**
   * active is set before the service starts, so a before-check made right afterwards sees this
   * run.
   */
  void start(Service<RESULT> service) {
    active.set(true);
    service.start();
  }

  /**
   * Unwraps UndeclaredThrowableException, which a dynamic proxy throws for an undeclared checked
   * exception, so hooks see the real cause. Every exception is logged and rethrown so the task
   * still fails.
   */
  RESULT execute(Callable<RESULT> action) throws Exception {
    try {
      return action.call();
    } catch (UndeclaredThrowableException e) {
      Throwable c = e.getCause();
      logger.error("UNHANDLED exception", c);
      if (c instanceof Exception) {
        throw (Exception) c;
      } else {
        throw (Error) c;
      }
    } catch (Exception e) {
      logger.error("UNHANDLED exception", e);
      throw e;
    }
  }

  /**
   * Per-argument state shared across retries: the retry flag fixed at the first start, the
   * attempts made so far, and one correlation id per attempt.
   */
  final class ArgumentData {

    private final List<String> correlationIDs = new ArrayList<>();
    private final boolean supportRetry;
    private long retryAttempts;

    public ArgumentData(boolean supportRetry, long retryAttempts) {
      this.supportRetry = supportRetry;
      this.retryAttempts = retryAttempts;
    }

    public boolean isSupportRetry() {
      return supportRetry;
    }

    public long getRetryAttempts() {
      return retryAttempts;
    }

    public void setRetryAttempts(long retryAttempts) {
      this.retryAttempts = retryAttempts;
    }

    public List<String> correlationIDs() {
      return correlationIDs;
    }
  }

  /**
   * Returns ids only while onFailed handling for that throwable is in progress; at other times it
   * returns null.
   */
  public String getCorrelationIDs(Throwable throwable) {
    return throwableCorrelationIDsMap.get(throwable);
  }
}
