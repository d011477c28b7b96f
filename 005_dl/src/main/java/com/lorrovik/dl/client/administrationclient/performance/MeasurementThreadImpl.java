/*
 * Loops forever: each round drops stale unfinished measurements from the collector, sends the
 * completed ones to the log resource in log-count order, then pauses. Sent entries are removed
 * from the collector only after the send call returns, so failed entries are retried in the next
 * round.
 */
package com.lorrovik.dl.client.administrationclient.performance;

import com.lorrovik.dl.logging.MeasurementLogResource;
import com.lorrovik.dl.logging.domain.MeasurementEntity;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CDI;
import com.lorrovik.dl.util.LOG;

import jakarta.enterprise.inject.IllegalProductException;
import jakarta.enterprise.inject.UnsatisfiedResolutionException;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;

/**
 * A MeasurementThreadImpl.
 *
 **/
@Singleton
public class MeasurementThreadImpl implements MeasurementThread {

    private static final Logger LOGGER = LOG.get();
    /**
     * Pause between rounds in milliseconds: 5 * 60 * 1000 = 300000, five minutes.
     */
    static int sleep = 5 * 60 * 1000;

    @Inject
    MeasurementCollector measurementCollector;

    /**
     * Resource receiving the Measurement entries.
     */
    @Inject
    private MeasurementLogResource measurementLogResource;

    @Override
    public void run() {
        // No exit condition; an interrupt only cuts the current pause short and the loop goes on.
        while (true) {
            // cleanup and get ready to send..
            measurementCollector.cleanup();
            try {
                send(measurementCollector.getReadyToSend());
            } catch (RuntimeException e) {
                LOGGER.error("Sending measurements failed - they will be retried in the next round", e);
            }

            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                LOGGER.error("Measurement Thread was interrupted - No measurements will be submitted", e);
            }
        }
    }

    public void send(List<MeasurementEntity> readyToSend){

        if (!readyToSend.isEmpty()) {
            try {
                User user = CDI.getBean(User.class);
                // A sorted copy is sent, e.g. log counts 3, 1, 2 go out as 1, 2, 3; the unsorted
                // input is still used for removal, where order does not matter.
                List<MeasurementEntity> sorted = readyToSend.stream()
                        .sorted((e1, e2) -> Long.compare(e1.getLogCount(), e2.getLogCount()))
                        .collect(Collectors.toList());
                // A null user from CDI.getBean would throw NullPointerException here; run() logs
                // it and the entries are retried in the next round.
                measurementLogResource.add(user.getAgencyId(), sorted);

                // Reached only if add did not throw, so unsent entries stay in the collector.
                measurementCollector.cleanup(readyToSend);
            } catch (IllegalProductException | UnsatisfiedResolutionException e) {
                // No user bean means nothing is sent or removed; the entries wait for a later
                // round.
                LOGGER.debug("No measurements will be submitted - user not logged in");
            }
        }

    }

    public void setMeasurementCollector(MeasurementCollector measurementCollector) {
        this.measurementCollector = measurementCollector;
    }
}
