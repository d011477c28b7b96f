/*
 * Runs a background loop that sends the collector's buffered analytics events to
 * AnalyticsEventResource, clears the buffer, refreshes the collector's logEvents flag from the
 * resource, and then sleeps. A new named thread running this instance is started each time
 * LoginDataProvidersLoadedEvent is observed.
 */
package com.lorrovik.dl.ui.controls.analytics;

import com.lorrovik.dl.analytics.AnalyticsEventEntity;
import com.lorrovik.dl.analytics.AnalyticsEventResource;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.dataprovider.LoginDataProvidersLoadedEvent;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.LOG;

import java.util.List;

import javax.enterprise.event.Observes;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;

@Singleton
public class AnalyticsEventThread implements Runnable {
	private static final Logger LOGGER = LOG.get();

	/**
	 * Pause between rounds in milliseconds, as passed to Thread.sleep; 300_000 is five minutes.
	 */
	static int sleep = 300_000;

	@Inject
	private User user;

	@Inject
	private AnalyticsEventResource analyticsEventResource;

	@Override
	public void run() {
		// The loop never exits: runtime failures and interrupts are logged, and the next round
		// follows.
		for (;;) {
			final List<AnalyticsEventEntity> analyticsEventList = AnalyticsEventCollector.getAnalyticsEventList();
			try {
				logEventsAndResetCollector(analyticsEventList);
			} catch (final RuntimeException e) {
				LOGGER.error("Analytics events could not be sent", e);
			}
			sleep();
		}
	}

	/**
	 * The buffer is cleared only after logEvents returns. If sending throws, the events stay for
	 * the next round, and the flag refresh is skipped.
	 */
	private void logEventsAndResetCollector(final List<AnalyticsEventEntity> analyticsEventList) {
		final AgencyId agencyId = user.getAgencyId();

		if (!analyticsEventList.isEmpty()) {
			analyticsEventResource.logEvents(agencyId, analyticsEventList);
			AnalyticsEventCollector.resetAnalyticsEventList();
		}

		// Runs even when nothing was sent, so the enabled state is refreshed every round.
		AnalyticsEventCollector.setLogEvents(analyticsEventResource.isEnabled(agencyId));
	}

	private void sleep() {
		try {
			Thread.sleep(sleep);
		} catch (final InterruptedException e) {
			LOGGER.error("Analytics Event Thread was interrupted", e);
		}
	}

	/**
	 * Start thread, when observing LoginDataProvidersLoadedEvent.
	 * 
	 * @param loginDataProvidersLoadedEvent event
	 */
	private void onLoginDataProvidersLoaded(@Observes LoginDataProvidersLoadedEvent loginDataProvidersLoadedEvent) {
		// A failure to start is only logged, so events keep accumulating in the collector without
		// being sent.
		try {
			new Thread(this, AnalyticsEventThread.class.getName()).start();
		} catch (RuntimeException e) {
			LOGGER.error("AnalyticsEventThread failed and analyticsEvent will not be submitted for client.", e);
		}
	}
}
