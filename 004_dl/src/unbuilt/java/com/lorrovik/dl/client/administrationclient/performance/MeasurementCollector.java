/*
 * Records timed measurements in one static list that every instance shares. A start call builds an
 * entity from the type, the group keys, the start time, the installation id and the details, and
 * keeps it only when a User bean is available. A matching stop call finds the first open entry
 * with the same type and keys, and fills in the stop time, a log count and system figures. A
 * periodic caller drops stale open entries with cleanup(), takes complete ones with
 * getReadyToSend(), and removes those it has sent with cleanup(list). Failures in start and stop
 * are logged, not thrown.
 */
package com.lorrovik.dl.client.administrationclient.performance;

import com.lorrovik.dl.logging.domain.MeasurementEntity;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CDI;
import com.lorrovik.dl.util.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.enterprise.inject.IllegalProductException;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

@Singleton
public class MeasurementCollector {

    /**
     * Age in milliseconds (600000) after which cleanup() drops an entry that is still incomplete;
     * it is public and non-final, so any code can change it at runtime.
     */
    public static long cleanupOffset = 10 * 60 * 1000L; // map items that were not closed in the last 10 minutes

    private static final Logger LOGGER = LOG.get();

    /**
     * Static, so all instances share the entries; compound operations such as iteration with
     * removal must hold the list's own lock, as cleanup does.
     */
    private static final List<MeasurementEntity> list = Collections.synchronizedList(new ArrayList<>());

    @Inject
    MeasurementHelper helper;

    public MeasurementCollector() {
    }

    /**
     * A null type is ignored; any exception while building or adding the entry is logged and
     * swallowed, so measuring never breaks the caller.
     */
    public void start(MeasurementType type, String groupId, String groupCorrelationId, String details) {
        try {
            if (type == null) {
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
            LOGGER.error("Could not add start measure point", e);
        }
    }

    public void start(MeasurementType type, String groupId, String groupCorrelationId) {
        start(type, groupId, groupCorrelationId, null);
    }

    public void start(MeasurementType type, String details) {
        start(type, null, null, details);
    }

    public void start(MeasurementType type) {
        start(type, null, null, null);
    }

    public void stop(MeasurementType type, String groupId, String groupCorrelationId) {
        try {
            MeasurementEntity start = locate(type, groupId, groupCorrelationId);
            if (start != null) {
                start.setStopTime(new Date().getTime());
                start.setLogCount(IdGenerator.getId(type));

                MeasurementHelper.provisionSystemInfo(start);
            }
        } catch (Exception e) {
            LOGGER.error("Could not add stop measure point", e);
        }
    }

    /**
     * The entity gets agency and username and is stored only when a User bean resolves; a null
     * bean or the exceptions below skip it, so a later stop for it finds nothing.
     */
    private void add(MeasurementEntity m) {
        try {
            User user = CDI.getBean(User.class);
            if (user != null) {
                m.setAgencyISIL(user.getAgencyId().getFullId());
                m.setUsername(user.getUsername());
                list.add(m);
            }
        } catch (IllegalProductException | com.lorrovik.dl.userrealm.SecurityException e) {
            // ignore Exception, if user is not logged in yet
            LOGGER.debug("Could not add measure point because no user is logged in yet", e);
        }
    }

    private MeasurementEntity locate(MeasurementType type, String groupId, String groupCorrelationId) {
        for (MeasurementEntity m : list) {
            // StringUtils.equals treats two nulls as equal, so start(type) pairs with stop(type);
            // when several open entries share the same keys, the one added first is closed first.
            if (StringUtils.equals(m.getGroupId(), groupId)
                    && StringUtils.equals(m.getGroupCorrelationId(), groupCorrelationId)
                    && m.getLogType().equals(type.name())
                    && !m.isComplete()) {
                return m;
            }
        }
        return null;
    }

    public void stop(MeasurementType type) {
        stop(type, null, null);
    }

    public static long countCompleted() {
        return list.stream().filter(p -> p.isComplete()).count();
    }

    public long size() {
        return list.size();
    }

    /**
     * Returns the number of entries removed.
     */
    public int cleanup() {
        long now = new Date().getTime();
        int removedItems = 0;
        synchronized (list) {
            Iterator<MeasurementEntity> iter = list.listIterator();
            while (iter.hasNext()) {
                MeasurementEntity m = iter.next();
                // Example: an entry started at 1000 with the default offset is removed by any run
                // whose now is 601000 or later; complete entries are never removed here.
                if (!m.isComplete() && m.getStartTime() + cleanupOffset <= now) {
                    iter.remove();
                    removedItems++;
                }
            }
        }
        return removedItems;
    }

    public List<MeasurementEntity> getReadyToSend() {
        // Returns a new list, so later changes to the shared list do not affect what the caller
        // sends.
        return list.stream().filter(p -> p.isComplete()).collect(Collectors.toList());
    }

    /**
     * Removes by equals, and returns the size of the argument rather than the number actually
     * removed.
     */
    public int cleanup(List<MeasurementEntity> readyToSend) {
        synchronized (list) {
            list.removeAll(readyToSend);
        }
        return readyToSend.size();
    }

    public void reset() {
        list.clear();
    }
}
