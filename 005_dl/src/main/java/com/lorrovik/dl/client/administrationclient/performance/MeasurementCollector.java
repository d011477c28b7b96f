package com.lorrovik.dl.client.administrationclient.performance;

import com.lorrovik.dl.logging.domain.MeasurementEntity;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.userrealm.SecurityException;
import com.lorrovik.dl.util.CDI;
import com.lorrovik.dl.util.LOG;

import jakarta.enterprise.inject.IllegalProductException;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

/**
 * A measurement Collector Singleton
 *
 **/
@Singleton
public class MeasurementCollector {

    /**
     * The cleanupOffset to cleanup uncompleted measurements
     */
    public static long cleanupOffset = 10 * 60 * 1000L;
    private static final Logger LOGGER = LOG.get();

    /**
     * The list of measurement items not sent to the logging service.
     */
    private static final List<MeasurementEntity> list = Collections.synchronizedList(new ArrayList<MeasurementEntity>());

    /**
     * Helper providing the installation id.
     */
    @Inject
    MeasurementHelper helper;

    /**
     * add a new entry
     *
     * @param type                 The type from the typical F keys, CQL search or logical operation
     * @param groupId              The groupId to identify same kind of operations
     * @param groupCorrelationId   The groupCorrelationId to correlate start and stop measure point within a group
     *                             Leave null to correlate with the oldest uncompleted {@link #start} entry in the same group
     * @param details              The details describing the measure point- may be null | a search query in case of CQL
     */
    public void start(MeasurementType type, String groupId, String groupCorrelationId, String details) {
        try {
            if (type == null) {
                // No start point without type
                return;
            }
            MeasurementEntity m = new MeasurementEntity();
            m.setLogType(type.name());
            m.setGroupId(groupId);
            m.setGroupCorrelationId(groupCorrelationId);
            m.setStartTime(new Date().getTime());
            m.setInstallationId(helper.getCiceroInstallationId());
            m.setDetails(details);
            add(m);
        } catch (Exception e) {
            // All failures are logged and swallowed so measuring never breaks the caller.
            LOGGER.error("Could not add start measure point", e);
        }
    }


    /**
     * add a new entry
     *
     * @param type                 The type from the typical F keys, CQL search or logical operation
     * @param groupId              The groupId to identify same kind of operations
     * @param groupCorrelationId   The groupCorrelationId to correlate start and stop measure point within a group
     */
    public void start(MeasurementType type, String groupId, String groupCorrelationId) {
        start(type, groupId, groupCorrelationId, null);
    }

    /**
     * add a new entry
     *
     * @param type                 The type from the typical F keys, CQL search or logical operation
     * @param details              The details describing the measure point- may be null | a search query in case of CQL
     */
    public void start(MeasurementType type, String details) {
        start(type, null, null, details);
    }

    /**
     * add a new entry having no groupId or groupCorrelationId - the entry will be
     * selected by its type
     *
     * @param type                 The type from the typical F keys, CQL search or logical operation
     */
    public void start(MeasurementType type) {
        start(type, null, null, null);
    }

    /**
     * Stop the matching started entry and provision its system information
     *
     * @param type                 The type from the typical F keys, CQL search or logical operation
     * @param groupId              The groupId to identify same kind of operations
     * @param groupCorrelationId   The groupCorrelationId to correlate start and stop measure point within a group
     */
    public void stop(MeasurementType type, String groupId, String groupCorrelationId) {
        try {
            MeasurementEntity start = locate(type, groupId, groupCorrelationId);
            if (start != null) {
                start.setStopTime(new Date().getTime());
                // The log count is drawn at stop time, not at start time, so a start that never
                // stops takes no number.
                start.setLogCount(IdGenerator.getId(type));
                // System info is captured at stop time, so it reflects the state when the
                // operation ended.
                MeasurementHelper.provisionSystemInfo(start);
            }
        } catch (Exception e) {
            LOGGER.error("Could not add stop measure point", e);
        }
    }

    /**
     * Add new entry
     *
     * @param m The measurement containing the logtype and all type specific information
     */
    private void add(MeasurementEntity m) {
        try {
            // Measurements without a logged-in user are dropped silently, and the user's agency
            // and name are stamped on every entry.
            User user = CDI.getBean(User.class);
            if (user != null) {
                // ensure, the Standard Information is filled correctly
                m.setAgencyISIL(user.getAgencyId().getFullId());
                m.setUsername(user.getUsername());
                list.add(m);
            }
        } catch (IllegalProductException | SecurityException e) {
            // The debug message only covers these two exception types; any other exception
            // propagates to the catch in start.
            LOGGER.debug("Could not add measure point because no user is logged in yet", e);
    }

    }

    /**
     * locate entry
     *
     * @param type                 The type from the typical F keys, CQL search or logical operation
     * @param groupId              The groupId to identify same kind of operations
     * @param groupCorrelationId   The groupCorrelationId to correlate start and stop measure point within a group
     *                             Leave null to correlate with the oldest uncompleted {@link #start} entry in the same group
     * @return The related measurement that was started before or null if none was found
     */
    private MeasurementEntity locate(MeasurementType type, String groupId, String groupCorrelationId) {
        // locate the start counter
        for (MeasurementEntity m : list) {
            // StringUtils.equals treats two nulls as equal, so a stop without group or correlation
            // id only matches starts that also had none.
            if (StringUtils.equals(m.getGroupId(), groupId) &&
                    StringUtils.equals(m.getGroupCorrelationId(), groupCorrelationId) &&
                    m.getLogType().equals(type.name()) &&
                    !m.isComplete()) {
                // The list keeps insertion order, so the oldest uncompleted matching start wins.
                return m;
            }
        }
        return null;
    }

    /**
     * Stop entry
     *
     * @param type                 The type from the typical F keys, CQL search or logical operation
     */
    public void stop(MeasurementType type) {
        stop(type, null, null);
    }

    /**
     * @return the size of completed measurements
     */
    public static long countCompleted() {
        // The stream runs without the list lock, so concurrent modification here can throw; this
        // is the same in getReadyToSend.
        return list.stream().filter(p -> p.isComplete()).count();
    }

    /**
     * @return the size of this resource
     */
    public long size() {
        return list.size();
    }

    /**
     * Clean up Measurements that were not completed. This happens when the measurement was started for the wrong
     * group - going to be removed to ensure the correctness of the installationspecific log count field
     *
     * @return the number of removed uncompleted entries
     */
    public int cleanup() {
        long now = new Date().getTime();
        int removedItems = 0;
        // Iterating a synchronized list needs a lock on the list itself, otherwise concurrent adds
        // can throw ConcurrentModificationException.
        synchronized (list) {
            Iterator<MeasurementEntity> iter = list.listIterator();
            while (iter.hasNext()) {
                MeasurementEntity m = iter.next();
                // An entry counts as stale once it has been open for cleanupOffset milliseconds,
                // ten minutes by default, e.g. a start at 0 is removed at 600000 or later.
                if (!m.isComplete() && (m.getStartTime() + cleanupOffset <= now)) {
                    // remove uncompleted entries that are too old
                    iter.remove();
                    removedItems++;
                }
            }
        }
        return removedItems;
    }

    /**
     * retrieve all the ready Measurements
     *
     * @return the complete Measurements
     */
    public List<MeasurementEntity> getReadyToSend() {
        return list.stream().filter(p -> p.isComplete()).collect(Collectors.toList());
    }

    /**
     * clean up the given list of measurementEntities since they should have been sent
     *
     * @param readyToSend the entries to remove
     * @return the number of removed items
     */
    public int cleanup(List<MeasurementEntity> readyToSend) {
        synchronized (list) {
            // Removal uses MeasurementEntity equality, so entries added after getReadyToSend are
            // kept.
            list.removeAll(readyToSend);
        }
        // This returns the size of the given list, not the number actually removed.
        return readyToSend.size();
    }

    /**
     * Resets the measurement collection
     */
    public void reset() {
        list.clear();
    }
}
