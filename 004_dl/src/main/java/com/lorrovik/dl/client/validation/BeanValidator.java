/*
 * Checks an entity with Jakarta Bean Validation, sends each handler the messages of the violations
 * that concern it, and folds the outcome together with custom checks into one observable validity
 * flag. bind records which fields a binder consumer touches and files its handler under them, so
 * validate can split the violations by handler. validate stores whether every handler received an
 * empty list and then reruns the custom checks. Custom checks also rerun whenever one of their
 * watched observables changes, reusing the entity result stored by the last validate call.
 */
package com.lorrovik.dl.client.validation;

import com.lorrovik.dl.client.validation.jsr303.internal.HandlerMap;
import com.lorrovik.dl.client.validation.jsr303.internal.Recorder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.validation.ValidatorFactory;

import org.hibernate.validator.messageinterpolation.ResourceBundleMessageInterpolator;
import org.hibernate.validator.resourceloading.PlatformResourceBundleLocator;

public class BeanValidator<T> implements ValidationBinder<T>{

	/**
	 * Keyed by supplier identity, so registering the same supplier instance again replaces its
	 * handler and message instead of adding a second check.
	 */
	private final Map<Supplier<Boolean>, CustomValidationInfo> customValidationMap = new HashMap<>();

	private final HandlerMap<T> handlerMap = new HandlerMap<>();

	private final Recorder<T> recorder;

	private final SimpleBooleanProperty isValid;

	private Validator validator;

	/**
	 * Starts false, so a watched observable that changes before the first validate call sets
	 * isValid to false even when every custom check passes.
	 */
	private boolean lastEntityValidationValid;

	public BeanValidator(Class<T> validatedClass) {
		recorder = new Recorder<>(validatedClass);
		isValid = new SimpleBooleanProperty(true);
	}

	public Validator getValidator() {
		if (validator == null) {
			// The bundle base name is the runtime class's fully qualified name, so a subclass
			// looks up messages under its own name.
			PlatformResourceBundleLocator bundleLocator = new PlatformResourceBundleLocator(this.getClass().getName());
			ValidatorFactory validatorFactory = Validation.byDefaultProvider().configure()
				.messageInterpolator(new ResourceBundleMessageInterpolator(bundleLocator))
				.buildValidatorFactory();
			validator = validatorFactory.getValidator();
		}
		return validator;
	}

	public void setValidator(Validator validator) {
		this.validator = validator;
	}

	@Override
	public ValidationBinder<T> bind(Consumer<List<String>> handler, Consumer<T> binder) {
		// A null handler or binder is ignored without error and nothing is registered.
		if (handler == null || binder == null) {
			return this;
		}
		List<String> fields = recorder.record(binder);
		this.handlerMap.add(handler, fields);
		return this;
	}

	@Override
	public void bindCustomValidation(Consumer<List<String>> handler, Supplier<Boolean> validatingAction, String errorMessage, List<ObservableValue> properties) {
		// Each listener stays attached to its property for as long as the property lives, and
		// reruns all custom checks, not only this one.
		properties.forEach(property -> property.addListener((observable, oldValue, newValue) -> {
				updateIsValid();
			}));

		this.customValidationMap.put(validatingAction, new CustomValidationInfo(handler, errorMessage));

	}

	@Override
	public boolean validateValue (Class<T> validatedClass, String propertyName, Object value) {
		// Only reports the result: neither handlers nor isValid are touched.
		Set<ConstraintViolation<T>> contraints = getValidator().validateValue(validatedClass, propertyName, value);
		return contraints.isEmpty();
	}

	@Override
	public boolean validate(T entity) {
		Set<ConstraintViolation<T>> allViolations = getValidator().validate(entity);

		Map<Consumer<List<String>>,Set<ConstraintViolation<T>>> sortedViolations = handlerMap.sort(allViolations);

		// Call handlers
		List<Boolean> isAllViolationMessagesEmpty = sortedViolations.keySet().stream().map(handler -> {
			// Messages follow the set's iteration order, so two violations on one field may reach
			// the handler in either order.
			List<String> collect = sortedViolations.get(handler).parallelStream().map(ConstraintViolation::getMessage).collect(Collectors.toList());
			handler.accept(collect);
			return collect.isEmpty();
		}).collect(Collectors.toList());

		// If not all has valid info. (empty list)
		Optional<Boolean> firstNonEmpty = isAllViolationMessagesEmpty.stream().filter(wasItEmpty -> !wasItEmpty).findFirst();

		// If not present is true that entity has handled correctly
		lastEntityValidationValid = !firstNonEmpty.isPresent();

		// Must follow the assignment above, because updateIsValid reads lastEntityValidationValid.
		updateIsValid();

		return isValid.get();
	}

	private void updateIsValid() {
		boolean customValidationSuccess = handleCustomValidation();
		this.isValid.set(lastEntityValidationValid && customValidationSuccess);
	}

	/**
	 * Every check runs on each call, without stopping at the first failure, so each handler is
	 * either shown its message or cleared with an empty list.
	 */
	private boolean handleCustomValidation() {
		boolean customValidationSuccess = true;
		for (Supplier<Boolean> validatingAction : customValidationMap.keySet()) {
			if (!validatingAction.get()) {
				customValidationSuccess = false;
				this.customValidationMap.get(validatingAction).getHandler().accept(Arrays.asList(this.customValidationMap.get(validatingAction).errorMessage));
			} else {
				this.customValidationMap.get(validatingAction).getHandler().accept(Collections.emptyList());
			}
		}
		return customValidationSuccess;
	}

	@Override
	public ReadOnlyBooleanProperty isValidProperty() {
		return this.isValid;
	}

	/**
	 * Holds the handler and message of one custom check; the message is passed on as a single-item
	 * list when the check fails.
	 */
	private class CustomValidationInfo {
		private final Consumer<List<String>> handler;
		private final String errorMessage;

		public CustomValidationInfo(Consumer<List<String>> handler, String errorMessage) {
			this.handler = handler;
			this.errorMessage = errorMessage;
		}

		public Consumer<List<String>> getHandler() {
			return handler;
		}

		public String getErrorMessage() {
			return errorMessage;
		}
	}
}
