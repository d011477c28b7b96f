/*
 * Validation contract Mapper relies on through validate and isValidProperty; bind and
 * bindCustomValidation register handlers that receive message lists, and validateValue checks a
 * single property value alone.
 */
package com.lorrovik.dl.client.validation;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.value.ObservableValue;

public interface ValidationBinder<T> {
	ValidationBinder<T> bind(Consumer<List<String>> errorHandler, Consumer<T> binder);

	void bindCustomValidation(Consumer<List<String>> handler, Supplier<Boolean> validatingAction, String errorMessage, List<ObservableValue> properties);

	boolean validateValue (Class<T> validatedClass, String propertyName, Object value);

	boolean validate(T entity);

	ReadOnlyBooleanProperty isValidProperty();
}
