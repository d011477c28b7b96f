package com.lorrovik.dl.client.loginmanager;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/**
 * Logs the user out after a period without input. In self-service mode the period is a fixed
 * number of hours that user input does not extend.
 */
@ApplicationScoped
public class TimeoutManager {

	@Inject
	LoginManager loginManager;

	/**
	 * One daemon thread: a pending countdown never keeps the JVM from exiting, and timeouts fire
	 * one at a time.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
		Thread thread = new Thread(runnable, "timeout-manager");
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * Non-null only while a countdown is scheduled; reset() uses this to tell a running countdown
	 * from auto logout being off.
	 */
	private ScheduledFuture<?> pending;
	private long timeoutMillis;
	private boolean selfServiceMode;

	/**
	 * Starts the inactivity countdown; zero or less turns auto logout off.
	 */
	public synchronized void start(int minutes) {
		selfServiceMode = false;
		// E.g. 15 minutes gives 900000 ms.
		timeoutMillis = TimeUnit.MINUTES.toMillis(minutes);
		schedule();
	}

	public synchronized void stop() {
		timeoutMillis = 0;
		cancel();
	}

	/**
	 * User input restarts the countdown, except in self-service mode.
	 */
	public synchronized void reset() {
		// With no pending countdown (off, stopped or already fired), user input does not start
		// one.
		if (!selfServiceMode && pending != null) {
			schedule();
		}
	}

	public synchronized void enterSelfServiceMode(Number relogPeriodHours) {
		selfServiceMode = true;
		// Null gives 0 and so no countdown; 8 hours gives 28800000 ms.
		timeoutMillis = relogPeriodHours == null ? 0 : TimeUnit.HOURS.toMillis(relogPeriodHours.longValue());
		schedule();
	}

	public synchronized void exitSelfServiceMode(Number autoLogoutMinutes) {
		selfServiceMode = false;
		timeoutMillis = autoLogoutMinutes == null ? 0 : TimeUnit.MINUTES.toMillis(autoLogoutMinutes.longValue());
		schedule();
	}

	synchronized boolean isRunning() {
		return pending != null;
	}

	/**
	 * Callers hold the lock. Cancelling first keeps at most one countdown pending; a period of
	 * zero or less leaves none.
	 */
	private void schedule() {
		cancel();
		if (timeoutMillis > 0) {
			pending = scheduler.schedule(this::onTimeout, timeoutMillis, TimeUnit.MILLISECONDS);
		}
	}

	private void cancel() {
		if (pending != null) {
			// false: a timeout that is already running is not interrupted.
			pending.cancel(false);
			pending = null;
		}
	}

	private void onTimeout() {
		synchronized (this) {
			// Cleared under the lock, so a reset() after firing does not start a new countdown.
			pending = null;
		}
		// The logout touches the UI, so it runs on the FX thread, outside this lock.
		Platform.runLater(() -> {
			// The user may have logged out between the firing and this running.
			if (loginManager.isLoggedIn()) {
				loginManager.doLogout();
			}
		});
	}
}
