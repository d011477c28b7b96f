package com.lorrovik.dl.javafx.utils;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.util.Duration;

import jakarta.enterprise.inject.Vetoed;

/**
 * <p>
 * An {@link ObservableChangeTimeout} can be initialized with an observable
 * value, which activates a timeline, once a change is registered.
 * </p>
 * <p>
 * A change resets the timer, so the timer will actually finish, once no more
 * changes are received on the observable within the specified timeout.
 * </p>
 * 
 * @param <T> The value type of the notifying observable
 */
@Vetoed
public final class ObservableChangeTimeout<T> {

	/**
	 * Internal timer. Its key frame is replaced, once the timeout is changed, and
	 * it is started, once an observable changes.
	 */
	private final Timeline timeline = new Timeline();

	/**
	 * Timeout in MS. Changes produced by the observers are used to restart the
	 * timer.
	 */
	private final LongProperty timeout = new SimpleLongProperty(this, "timeout");

	/**
	 * Run active flag. Indicates, whether the action is run again once the timer
	 * finishes.
	 */
	private final BooleanProperty active = new SimpleBooleanProperty(this, "active");

	/**
	 * Callback, that is invoked, once an observed value changes. It basically
	 * starts, run or restarts timer.
	 */
	private final ChangeListener<T> activate = (observable, oldValue, newValue) -> activate();

	/**
	 * Action to be invoked by the timer, once it expires. By default, it does
	 * nothing.
	 */
	private final ObjectProperty<EventHandler<ActionEvent>> action = new SimpleObjectProperty<>(this, "action",
			__ -> {
			});

	/** Creates a new {@link ObservableChangeTimeout}. */
	public ObservableChangeTimeout() {
		// Changing the timeout stops any running countdown without firing the action; the new
		// frame takes effect on the next change.
		timeout.addListener((observable, oldValue, newValue) -> {
			timeline.stop();
			timeline.getKeyFrames().clear();
			// The key frame only sets the duration; the action is looked up when the timer finishes
			timeline.getKeyFrames().add(new KeyFrame(Duration.millis(newValue.longValue())));
		});
		// On expiry the current getAction() runs if active is true.
		timeline.setOnFinished(this::handleFinished);
	}

	/**
	 * <p>
	 * Adds an observer to given observable. Each change is interpreted as a
	 * trigger to activate the timer.
	 * </p>
	 * <p>
	 * Note, the timer timeout is not started at this point. If that is required,
	 * use {@link #observe(ObservableValue, boolean)} with second parameter set to
	 * {@code true}.
	 * </p>
	 * 
	 * @param observable Observable to observe
	 */
	public final void observe(final ObservableValue<? extends T> observable) {
		// Until setTimeout has been called the timeline has no key frames; activating it then runs
		// no frame action.
		observe(observable, false);
	}

	/**
	 * <p>
	 * Adds an observer to given observable. Each change is interpreted as a
	 * trigger to activate the timer.
	 * </p>
	 * <p>
	 * If {@code start} property is set to true, the timer is started immediately.
	 * Otherwise, the timer is started only when the given observable is updated.
	 * </p>
	 * 
	 * @param observable Observable to observe
	 * @param start      Set to true to start timer immediately
	 */
	public final void observe(final ObservableValue<? extends T> observable, final boolean start) {
		// The same listener instance is shared for all observables, which lets release() remove it
		// by identity.
		observable.addListener(activate);
		if (start) {
			// Starts the countdown as if the observable had just changed.
			activate();
		}
	}

	/**
	 * Removes previously set observer from given observable. The timeline and its
	 * current state is not affected! Use with care.
	 * 
	 * @param observable Observable
	 */
	public final void release(final ObservableValue<? extends T> observable) {
		// A countdown already started by this observable keeps running and can still fire.
		observable.removeListener(activate);
	}

	public final LongProperty timeoutProperty() {
		return timeout;
	}

	public final long getTimeout() {
		return timeoutProperty().get();
	}

	/**
	 * Specifies, after what amount of milliseconds, the {@link #getAction()} is
	 * run. Changing the value stops the timer and replaces its key frame with one
	 * of the new duration.
	 * 
	 * @param timeout Timeout in MS
	 */
	public final void setTimeout(final long timeout) {
		timeoutProperty().set(timeout);
	}

	public final ObjectProperty<EventHandler<ActionEvent>> actionProperty() {
		return action;
	}

	public final EventHandler<ActionEvent> getAction() {
		return actionProperty().get();
	}

	/**
	 * <p>
	 * By default the action does nothing. This can be changed using this method.
	 * </p>
	 * <p>
	 * <b>Important note!</b> The {@link #getAction()} is only invoked during
	 * timeline player actions, which makes this class safe to use with UI code.
	 * </p>
	 * 
	 * @param action Action to run (in FX thread)
	 */
	public final void setAction(final EventHandler<ActionEvent> action) {
		actionProperty().set(action);
	}

	public final BooleanProperty activeProperty() {
		return active;
	}

	public final boolean isActive() {
		return activeProperty().get();
	}

	/**
	 * <p>
	 * This property controls the behavior of the timer once it has expired: If set
	 * to {@code true} and the timer expires, then {@link #getAction()} is invoked.
	 * </p>
	 * 
	 * @param active true to activate timer
	 */
	public final void setActive(final boolean active) {
		activeProperty().set(active);
	}

	/**
	 * Called every time the internal timer finishes. Invokes the provided action,
	 * if {@link #isActive()} returns {@code true}.
	 * 
	 * @param e {@link ActionEvent}.
	 */
	private void handleFinished(final ActionEvent e) {
		// With active false the action is skipped.
		if (isActive()) {
			getAction().handle(e);
		}
	}

	/** Restarts {@link #timeline} from its start. */
	private void activate() {
		// playFromStart restarts from zero on every change, so a stream of changes closer than the
		// timeout postpones the expiry. For example, with a timeout of 500 ms, changes at 0, 300
		// and 600 ms make it fire at 1100 ms.
		timeline.playFromStart();
	}
}
