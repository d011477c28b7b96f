/*
 * Caches a value of type T that a subclass produces in onFetch, and pushes it to registered
 * handlers. The constructor wires a BaseTask so that running it calls onFetch, and on success
 * stores the result and calls onUpdateData on each handler. fetchData runs that task and can
 * attach a one-shot callback that reports whether the run succeeded. clearData restores the
 * initial value and calls onClearData on each handler. A handler registered after data exists
 * receives the current value at once.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider;

import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.util.LOG;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javafx.concurrent.Worker;

import org.slf4j.Logger;

public abstract class AbstractDataProvider<T> implements DataProvider<T> {

    private static final Logger logger = LOG.get();

    private final BaseTask<T, Void> task = new BaseTask<T, Void>();
    /**
     * A copy-on-write list lets handlers be added or removed while a success notification is
     * iterating over them, without a ConcurrentModificationException.
     */
    private final Collection<DataProviderHandler<T>> handlers = new CopyOnWriteArrayList<DataProviderHandler<T>>();
    private final T initialDataValue;
    private T data;

    public AbstractDataProvider() {
        this(null);
    }

    public AbstractDataProvider(T initialDataValue) {
        // The initial value is kept separately so that clearData can restore it later.
        this.initialDataValue = initialDataValue;
        this.data = initialDataValue;

        task.onExecute(this::onFetch);
        task.onSucceeded(data -> {
            this.data = data;
            this.handlers.forEach(dataProviderHandler -> dataProviderHandler.onUpdateData(data));
        });
    }

    /**
     * Override this where data is gotten
     */
    protected abstract T onFetch();


    @Override
    public final void fetchData() {
        this.fetchData(null);
    }


    @Override
    public final void fetchData(Consumer<Boolean> onTerminated) {
        // Without a callback the task simply runs, and no termination hook is installed here.
        if (onTerminated != null) {
            task.onTerminated(state -> {
                // Only SUCCEEDED counts as success; any other terminal state passes false to the
                // callback and logs a warning.
                boolean succeeded = state == Worker.State.SUCCEEDED;
                onTerminated.accept(succeeded);

                // The hook clears itself after it fires once, so a later fetchData() without a
                // callback does not call this consumer again.
                task.onTerminated(null);

                if (!succeeded) {
                    logger.warn("Failed when trying to load data from dataprovider: {}", this.getClass().getSimpleName());
                }
            });
        }
        task.run();
    }


    @Override
    public void clearData() {
        this.data = this.initialDataValue;
        this.handlers.forEach(DataProviderHandler::onClearData);
    }


    @Override
    public UnregisterHandler registerHandler(DataProviderHandler<T> dataProviderHandler) {
        this.handlers.add(dataProviderHandler);
        // With a non-null initial value, a new handler gets that value straight away, before any
        // fetch; with the default null it waits for the first successful fetch.
        if (this.data != null) {
            //Already data, update handler with new data
            dataProviderHandler.onUpdateData(data);
        }

        // The returned UnregisterHandler only removes this handler; it does not stop a fetch that
        // is already running.
        return () -> this.removeHandler(dataProviderHandler);
    }

    @Override
    public void removeHandler(DataProviderHandler<T> dataProviderHandler) {
        this.handlers.remove(dataProviderHandler);
    }

    public T getCachedData() {
        return data;
    }

}
