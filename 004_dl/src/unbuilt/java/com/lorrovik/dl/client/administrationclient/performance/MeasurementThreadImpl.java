/*
 * Runs an endless background loop that, every five minutes, drops stale open measurements from the
 * collector, sends the complete ones to the measurement log resource for the logged-in user's
 * agency, and removes them from the collector only after the send returns. Entries whose send
 * fails stay in the collector and are sent in a later round.
 */
package com.lorrovik.dl.client.administrationclient.performance;

import com.lorrovik.dl.logging.MeasurementLogResource;
import com.lorrovik.dl.logging.domain.MeasurementEntity;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CDI;
import com.lorrovik.dl.util.LOG;

import java.util.List;
import java.util.stream.Collectors;

import javax.enterprise.inject.IllegalProductException;
import javax.enterprise.inject.UnsatisfiedResolutionException;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;

@Singleton
public class MeasurementThreadImpl implements MeasurementThread {

    private static final Logger LOGGER = LOG.get();

    /**
     * Pause between rounds in milliseconds (300000); it is static and package-visible, so it
     * applies to every instance.
     */
    static int sleep = 5 * 60 * 1000; // 5 minutes

    @Inject
    MeasurementCollector measurementCollector;

    @Inject
    private MeasurementLogResource measurementLogResource;

    @Override
    public void run() {
        while (true) {
            measurementCollector.cleanup();
            try {
                send(measurementCollector.getReadyToSend());
            } catch (RuntimeException e) {
                LOGGER.error("Sending measurements failed - they will be retried in the next round", e);
            }
            try {
                // An interrupt is only logged and the loop goes on to the next round, because
                // Thread.sleep clears the interrupted flag when it throws.
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                LOGGER.error("Measurement Thread was interrupted - No measurements will be submitted", e);
            }
        }
    }

    public void send(List<MeasurementEntity> readyToSend) {
        if (!readyToSend.isEmpty()) {
            try {
                User user = CDI.getBean(User.class);
                // send the measurements ordered by their log count
                List<MeasurementEntity> sorted = readyToSend.stream()
                        .sorted((e1, e2) -> Long.compare(e1.getLogCount(), e2.getLogCount()))
                        .collect(Collectors.toList());
                // Entries are sent in ascending log count; the collector then removes the unsorted
                // original list, which holds the same elements.
                measurementLogResource.add(user.getAgencyId(), sorted);
                // Reached only when add returns normally, so a failed send leaves the entries in
                // place for the next round.
                measurementCollector.cleanup(readyToSend);
            } catch (IllegalProductException | UnsatisfiedResolutionException e) {
                LOGGER.debug("No measurements will be submitted - user not logged in");
            }
        }
    }

    public void setMeasurementCollector(MeasurementCollector measurementCollector) {
        this.measurementCollector = measurementCollector;
    }
}
