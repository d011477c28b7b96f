package com.lorrovik.dl.client.administrationclient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * A presenter's View interface answered from a map: a getter gives the value put under its name, a
 * property or list getter always the same property/list, and every call is recorded with its arguments.
 */
public final class FakeView {
    public final Map<String, Object> values = new HashMap<>();
    public final List<String> calls = new ArrayList<>();
    public final Map<String, Object[]> lastArguments = new HashMap<>();

    public Object of(String viewInterface) {
        Class<?> type;
        try {
            type = Class.forName(viewInterface);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            calls.add(name);
            lastArguments.put(name, args);
            Class<?> returns = method.getReturnType();
            if (method.getDeclaringClass() == Object.class) {
                return name.equals("hashCode") ? System.identityHashCode(proxy) : name.equals("equals") ? proxy == args[0] : "FakeView";
            }
            if (!values.containsKey(name)) {
                if (Property.class.isAssignableFrom(returns) || javafx.beans.value.ObservableValue.class.isAssignableFrom(returns)) {
                    values.put(name, returns.isAssignableFrom(SimpleBooleanProperty.class) ? new SimpleBooleanProperty()
                        : returns.isAssignableFrom(SimpleStringProperty.class) ? new SimpleStringProperty() : new SimpleObjectProperty<>());
                } else if (returns.isAssignableFrom(ObservableList.class) && List.class.isAssignableFrom(returns)) {
                    values.put(name, FXCollections.observableArrayList());
                }
            }
            Object value = values.get(name);
            if (value == null && returns.isPrimitive()) {
                return returns == boolean.class ? Boolean.FALSE : returns == void.class ? null : 0;
            }
            return value;
        });
    }

    public <T> T get(String name) {
        @SuppressWarnings("unchecked")
        T value = (T) ((javafx.beans.value.ObservableValue<?>) values.get(name)).getValue();
        return value;
    }
}
