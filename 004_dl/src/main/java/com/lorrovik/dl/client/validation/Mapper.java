/*
 * Connects JavaFX observables to the setters of one entity. Each change call adds a listener that
 * passes the new value to a consumer, with list and set contents copied, then revalidates the
 * entity through the ValidationBinder if one is set, and then marks hasChanged. The three-argument
 * variants also load the property from a supplier and keep a serialized deep copy, so cancel and
 * rollback can restore it, plus a reset action that nulls or clears it. Calling any two-argument
 * variant disables cancel and rollback for the whole mapper.
 */
package com.lorrovik.dl.client.validation;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;

import org.apache.commons.lang3.SerializationUtils;

public class Mapper<T extends Serializable> {

	ValidationBinder<T> validator;
	final T entity;

	/**
	 * Once any two-argument change call sets this to false, nothing sets it back.
	 */
	private boolean validUsingCancel;

	private final Collection<Runnable> detachMethods = new ArrayList<>();
	private Collection<Runnable> cancelMethods = new ArrayList<>();
	private Collection<Runnable> resetMethods = new ArrayList<>();

	private SimpleBooleanProperty hasChangedProperty = new SimpleBooleanProperty(false);
	private final Runnable onRollBack;

	public Mapper(T entity) {
		this(entity, null);
	}

	public Mapper(T entity, Runnable onRollBack) {
		this.entity = entity;
		this.validUsingCancel = true;
		this.onRollBack = onRollBack;
	}

	@SuppressWarnings("unchecked")
	private <O> O cloneValue(O value) {
		// The value must be Serializable or null; SerializationUtils.clone returns null for null.
		return (O) SerializationUtils.clone((Serializable) value);
	}

	// To avoid warning: Type safety: Unchecked cast
	@SuppressWarnings("unchecked")
	private <O> Collection<? extends O> cloneCollection(Collection<? extends O> collection) {
		return (Collection<? extends O>) SerializationUtils.clone((Serializable) collection);
	}

	/**
	 * Add method to set to null on reset
	 */
	private <O> void setupResetMethod (Property<O> property) {
		this.resetMethods.add(() -> property.setValue(null));
	}

	/**
	 * Add method to clear on reset
	 */
	private <O> void setupResetMethod (Collection<O> property) {
		this.resetMethods.add(() -> property.clear());
	}

	private <O> void setupCancelMethod(Property<O> property, Supplier<O> supplier) {
		O clonedValue = cloneValue(supplier.get());
		// Clones the stored copy again on every run, so the property never shares the stored
		// object and cancel can run any number of times.
		this.cancelMethods.add(() -> property.setValue(cloneValue(clonedValue)));
		// Happens before doChange adds the listener, so the initial load neither calls the
		// consumer nor marks hasChanged.
		property.setValue(supplier.get());
	}

	private <O> void setupCancelMethod(Collection<O> property, Supplier<? extends Collection<? extends O>> supplier) {
		Collection<? extends O> clonedValues = null;
		// A null supplier result leaves nothing to restore: the cancel action then passes null,
		// which setCollectionValues ignores.
		if (supplier.get() != null) {
			clonedValues = cloneCollection(supplier.get());
		}
		final Collection<? extends O> finalClonedValues = clonedValues;
		this.cancelMethods.add(() -> setCollectionValues(property, cloneCollection(finalClonedValues)));
		setCollectionValues(property, supplier.get());
	}

	private <O> void setCollectionValues(Collection<O> property, Collection<? extends O> values) {
		if (values != null) {
			// With a listener attached, clear and addAll each fire an event, so the consumer and
			// validate run during cancel; handleRollback resets hasChanged afterwards for that
			// reason.
			property.clear();
			property.addAll(values);
		}
	}

	public <O> Mapper<T> change(Property<O> property, Consumer<O> consumer) {
		this.validUsingCancel = false;
		return doChange(property, consumer);
	}

	public <O> Mapper<T> change(ObservableList<O> property, Consumer<List<? extends O>> consumer) {
		this.validUsingCancel = false;
		return doChange(property, consumer);
	}

	public <O> Mapper<T> change(ObservableSet<O> property, Consumer<Set<O>> consumer) {
		this.validUsingCancel = false;
		return doChange(property, consumer);
	}

	private <O> Mapper<T> doChange(ObservableSet<O> property, Consumer<Set<O>> consumer) {
		SetChangeListener<O> listener = observable -> {
			ObservableSet<? extends O> set = observable.getSet();
			consumer.accept(new HashSet<>(set));
			// Validation runs before hasChanged is set, so a listener on hasChanged already sees
			// the updated validity.
			validate();
			this.hasChangedProperty.set(true);
		};
		property.addListener(listener);
		detachMethods.add(() -> property.removeListener(listener));
		return this;
	}

	private <O> Mapper<T> doChange(ObservableList<O> property, Consumer<List<? extends O>> consumer) {
		ListChangeListener<O> changeChangedListener = c -> {
			consumer.accept(new ArrayList<>(c.getList()));
			validate();
			this.hasChangedProperty.setValue(TRUE);
		};
		property.addListener(changeChangedListener);
		detachMethods.add(() -> property.removeListener(changeChangedListener));
		return this;
	}

	private <O> Mapper<T> doChange(ObservableValue<O> property, Consumer<O> consumer) {
		ChangeListener<O> changeChangedListener = (observable, oldValue, newValue) -> {
			consumer.accept(newValue);
			validate();
			this.hasChangedProperty.setValue(TRUE);
		};
		property.addListener(changeChangedListener);
		detachMethods.add(() -> property.removeListener(changeChangedListener));
		return this;
	}

	public <O> Mapper<T> change(Property<O> property, Consumer<O> consumer, Supplier<O> supplier) {
		setupCancelMethod(property, supplier);
		setupResetMethod(property);
		return doChange(property, consumer);
	}

	public <O> Mapper<T> change(ObservableList<O> property, Consumer<List<? extends O>> consumer, Supplier<List<? extends O>> supplier) {
		setupCancelMethod(property, supplier);
		setupResetMethod(property);
		return doChange(property, consumer);
	}

	public <O> Mapper<T> change(ObservableSet<O> property, Consumer<Set<O>> consumer, Supplier<Set<O>> supplier) {
		setupCancelMethod(property, supplier);
		setupResetMethod(property);
		return doChange(property, consumer);
	}

	private void validate() {
		if (this.validator != null) {
			// The boolean result is dropped; callers read validity through isValid.
			this.validator.validate(this.entity);
		}
	}

	public Mapper<T> setValidator(ValidationBinder<T> validator) {
		this.validator = validator;
		// Validates at once, so isValid reflects the entity's current state before any change
		// arrives.
		validate();
		return this;
	}

	public void detachAllChangeListeners() {
		detachAllChangeListeners(true);
	}

	public void detachAllChangeListeners(boolean reset) {
		// Listeners are removed before resets run, so nulling or clearing the properties does not
		// reach the entity.
		this.detachMethods.forEach(Runnable::run);
		this.detachMethods.clear();
		if (reset) {
			this.resetMethods.forEach(Runnable::run);
		}
		// Cleared even when reset is false, so after detaching, a rollback has nothing left to
		// restore.
		this.resetMethods.clear();
		this.cancelMethods.clear();
	}

	public void cancel() {
		if (this.validUsingCancel) {
			handleRollback();
			// Rollback runs while listeners are still attached, so the restored values reach the
			// entity; the resets that follow run after detaching and leave the entity as restored.
			detachAllChangeListeners();
		} else {
			throw new IllegalStateException("cancel can only be used if change is done with a supplier");
		}
	}

	public void rollback() {
		if (this.validUsingCancel) {
			handleRollback();
		} else {
			throw new IllegalStateException("rollback can only be used if change is done with a supplier");
		}
	}

	private void handleRollback() {
		cancelMethods.forEach(Runnable::run);
		if (this.onRollBack != null) {
			this.onRollBack.run();
		}
		clearHasChangedProperty();
	}

	public void clearHasChangedProperty() {
		hasChangedProperty.setValue(FALSE);
	}

	public void markHasChange () {
		hasChangedProperty.setValue(TRUE);
	}

	@SuppressWarnings("unused")
	public ReadOnlyBooleanProperty hasChangedProperty() {
		return this.hasChangedProperty;
	}

	public boolean isValid () {
		// Throws NullPointerException when no validator has been set.
		return validator.isValidProperty().getValue();
	}

	public T getEntity () {
		return this.entity;
	}

}
