/*
 * Supplies data for measurement entities: an installation id kept in persistent client state, a
 * multi-line text form of an entity, and a snapshot of memory, OS and thread figures read from
 * SystemInfo. The collector asks for the id when an entry starts and calls provisionSystemInfo
 * when it stops, so the system figures describe the moment the measurement ended.
 */
package com.lorrovik.dl.client.administrationclient.performance;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.logging.domain.MeasurementEntity;

import java.util.UUID;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class MeasurementHelper {

    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Creates the id lazily: when the stored value is null or empty, a random UUID string is
     * generated and written back to the persistent state for later calls to reuse.
     */
    public String getCiceroInstallationId() {
        String id = persistentClientState.getCiceroInstallationId();
        if (StringUtils.isEmpty(id)) {
            UUID uuid = UUID.randomUUID();
            id = uuid.toString();
            persistentClientState.setCiceroInstallationId(id);
        }
        return id;
    }

    /**
     * Builds one labelled line per field, each ending in a newline; memory lines are added only
     * when addMemInfo is true and OS and thread lines only when addOsInfo is true, while start and
     * stop times always come last.
     */
    public static String getAsString(MeasurementEntity m, boolean addMemInfo, boolean addOsInfo) {
        StringBuilder sb = new StringBuilder();

        sb.append("installationId   ").append(m.getInstallationId()).append('\n');
        sb.append("correlationId    ").append(m.getGroupCorrelationId()).append('\n');
        sb.append("username         ").append(m.getUsername()).append(" / ").append(m.getAgencyISIL()).append('\n');
        sb.append("logCount         ").append(m.getLogCount()).append('\n');
        sb.append("groupId          ").append(m.getGroupId()).append('\n');
        sb.append("groupCorrelation ").append(m.getGroupCorrelationId()).append('\n');
        sb.append("type             ").append(m.getLogType().toString()).append('\n');
        sb.append("timestamp        ").append(m.getTimestamp().toString()).append('\n');
        sb.append("durationMillis   ").append(m.getDurationMillis()).append('\n');

        if (addMemInfo) {
            sb.append("freeMemory           ").append(m.getFreeMemory()).append('\n');
            sb.append("presumableFreeMemory ").append(m.getPresumableFreeMemory()).append('\n');
            sb.append("allocatedMemory      ").append(m.getAllocatedMemory()).append('\n');
            sb.append("maxMemory            ").append(m.getMaxMemory()).append('\n');
            sb.append("totalFreeMem         ").append(m.getTotalMemory()).append('\n');
        }
        if (addOsInfo) {
            sb.append("os              ").append(m.getOs()).append('\n');
            sb.append("osVersion       ").append(m.getOsVersion()).append('\n');
            sb.append("processor       ").append(m.getProcessor()).append('\n');
            sb.append("availProcessors ").append(m.getAvailProcessors()).append('\n');
            sb.append("threads         ").append(m.getThreads()).append('\n');
        }

        sb.append("starttime        ").append(m.getStartTime()).append('\n');
        sb.append("stoptime         ").append(m.getStopTime()).append('\n');

        return sb.toString();
    }

    /**
     * Overwrites the entity's memory, OS and thread fields with current values; the cast narrows
     * the thread count to an int.
     */
    public static void provisionSystemInfo(MeasurementEntity m) {
        provisionMemoryUsage(m);
        provisionOsInfo(m);
        m.setThreads((int) SystemInfo.countThreads());

    }

    /**
     * Copies the five memory figures exactly as SystemInfo reports them, with no unit conversion.
     */
    private static void provisionMemoryUsage(MeasurementEntity m) {
        m.setFreeMemory(SystemInfo.getFreeMemory());
        m.setPresumableFreeMemory(SystemInfo.getPresumableFreeMemory());
        m.setAllocatedMemory(SystemInfo.getAllocatedMemory());
        m.setMaxMemory(SystemInfo.getMaxMemory());
        m.setTotalMemory(SystemInfo.getTotalMemory());
    }

    private static void provisionOsInfo(MeasurementEntity m) {
        m.setOs(SystemInfo.getOsName());
        m.setOsVersion(SystemInfo.getOsVersion());
        // The processor field receives the OS architecture value.
        m.setProcessor(SystemInfo.getOsArch());
        m.setAvailProcessors(SystemInfo.getAvailableProcessors());
    }
}
