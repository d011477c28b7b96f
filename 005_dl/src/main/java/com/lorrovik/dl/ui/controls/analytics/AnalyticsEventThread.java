/*
 * Background loop that sends the collected analytics events to the server every five minutes, then
 * asks the server whether logging stays enabled for the user's agency. A thread running this
 * Runnable starts whenever a LoginDataProvidersLoadedEvent is observed, the same event that
 * prepares AnalyticsEventCollector.
 */
package com.lorrovik.dl.ui.controls.analytics;

import com.lorrovik.dl.analytics.AnalyticsEventEntity;
import com.lorrovik.dl.analytics.AnalyticsEventResource;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.dataprovider.LoginDataProvidersLoadedEvent;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.LOG;

import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

import org.slf4j.Logger;

@Singleton
public class AnalyticsEventThread implements Runnable {

    private static final Logger LOGGER = LOG.get();

    /**
     * Non-final, package-visible pause between send rounds, in milliseconds.
     */
    static int sleep = 300000; // 5 Minutes.

    @Inject
    private User user;
    @Inject
    private AnalyticsEventResource analyticsEventResource;

    @Override
    public void run() {
        // A failed round is only logged, so the next round still runs. An interrupt during sleep
        // is logged and does not end the loop.
        while (true) {
            List<AnalyticsEventEntity> analyticsEventList = AnalyticsEventCollector.getAnalyticsEventList();
            try {
                logEventsAndResetCollector(analyticsEventList);
            } catch (RuntimeException e) {
                LOGGER.error("Analytics events could not be sent", e);
            }
            sleep();
        }
    }

    /**
     * The list is cleared only after logEvents returns. If sending throws, the events stay for the
     * next round and the enabled flag is not refreshed. When there is nothing to send, the flag is
     * still refreshed.
     */
    private void logEventsAndResetCollector(List<AnalyticsEventEntity> analyticsEventList) {
        AgencyId agencyId = user.getAgencyId();
        if (!analyticsEventList.isEmpty()) {
            analyticsEventResource.logEvents(agencyId, analyticsEventList);
            AnalyticsEventCollector.resetAnalyticsEventList();
        }
        AnalyticsEventCollector.setLogEvents(analyticsEventResource.isEnabled(agencyId));
    }

    private void sleep() {
        try {
            Thread.sleep(sleep);
        } catch (InterruptedException e) {
            LOGGER.error("Analytics Event Thread was interrupted", e);
        }
    }

    private void onLoginDataProvidersLoaded(@Observes LoginDataProvidersLoadedEvent loginDataProvidersLoadedEvent) {
        try {
            new Thread(this, AnalyticsEventThread.class.getName()).start();
        } catch (RuntimeException e) {
            LOGGER.error("AnalyticsEventThread failed and analyticsEvent will not be submitted for client.", e);
        }
    }
}
