/*
 * Builds java.lang.reflect.Proxy instances of a view interface and logs every call into calls and
 * lastArguments. A call is answered by the function registered with answer for that method name if
 * there is one, otherwise from values. Property, observable value, list and set getters with no
 * stored value get a new instance, made once and then reused. Methods are matched by name only, so
 * overloads share one answer, one value and one log key. next registers a future that the next
 * call of that name completes with its arguments.
 */
package com.lorrovik.dl.client.administrationclient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Stream;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;

/**
 * A presenter's View interface answered from a map: a getter gives the value put under its name (or the answer the
 * test gave for the method), a property, list or set getter always the same property/list/set, every call is
 * recorded with its arguments, and the next call of a method can be awaited.
 */
public final class FakeView {
    public final Map<String, Object> values = new HashMap<>();
    public final List<String> calls = new ArrayList<>();
    public final Map<String, Object[]> lastArguments = new HashMap<>();
    private final Map<String, Function<Object[], Object>> answers = new HashMap<>();
    /**
     * This map is concurrent because next may run on the test thread while the proxy is called on
     * the FX thread. Each future is removed when it completes, so it fires for one call only.
     */
    private final Map<String, CompletableFuture<Object[]>> awaited = new ConcurrentHashMap<>();

    public Object of(String viewInterface) {
        try {
            return as(Class.forName(viewInterface));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <V> V as(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            calls.add(name);
            lastArguments.put(name, args);
            Class<?> returns = method.getReturnType();
            // Object methods are answered here and never reach answers or values. equals is
            // identity, and toString, or any other Object method, returns the text FakeView.
            if (method.getDeclaringClass() == Object.class) {
                return name.equals("hashCode") ? System.identityHashCode(proxy) : name.equals("equals") ? proxy == args[0] : "FakeView";
            }
            // A call with no arguments gets an empty array, so answer functions and awaited
            // futures never see null.
            Object[] given = args == null ? new Object[0] : args;
            Object value = answers.containsKey(name) ? answers.get(name).apply(given) : value(name, returns);
            CompletableFuture<Object[]> call = awaited.remove(name);
            if (call != null) {
                call.complete(given);
            }
            return value;
        }));
    }

    /** The method answers with what the function gives for its arguments. */
    public FakeView answer(String method, Function<Object[], Object> answer) {
        answers.put(method, answer);
        return this;
    }

    /** Completes with the arguments of the method's next call. */
    public CompletableFuture<Object[]> next(String method) {
        CompletableFuture<Object[]> call = new CompletableFuture<>();
        awaited.put(method, call);
        return call;
    }

    private Object value(String name, Class<?> returns) {
        if (!values.containsKey(name)) {
            // Creates the first of the boolean, string, integer and object properties that fits
            // the declared return type. A property type that none of them fits throws at the first
            // call.
            if (Property.class.isAssignableFrom(returns) || javafx.beans.value.ObservableValue.class.isAssignableFrom(returns)) {
                values.put(name, Stream.<Object>of(new SimpleBooleanProperty(), new SimpleStringProperty(), new SimpleIntegerProperty(),
                    new SimpleObjectProperty<>()).filter(returns::isInstance).findFirst().orElseThrow());
            } else if (returns.isAssignableFrom(ObservableList.class) && List.class.isAssignableFrom(returns)) {
                values.put(name, FXCollections.observableArrayList());
            } else if (returns == Set.class || ObservableSet.class.isAssignableFrom(returns)) {
                values.put(name, FXCollections.observableSet());
            }
        }
        Object value = values.get(name);
        if (value == null && returns.isPrimitive()) {
            // With no stored value, a primitive return gives false for boolean, 0L for long, null
            // for void and int 0 otherwise.
            return returns == boolean.class ? Boolean.FALSE : returns == void.class ? null : returns == long.class ? (Object) 0L : (Object) 0;
        }
        return value;
    }

    /**
     * Casts the stored value to an observable, so it throws for a name with no value or a value
     * that is not observable.
     */
    public <T> T get(String name) {
        @SuppressWarnings("unchecked")
        T value = (T) ((javafx.beans.value.ObservableValue<?>) values.get(name)).getValue();
        return value;
    }
}
