package com.lorrovik.dl.client.administrationclient.performance;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.logging.domain.MeasurementEntity;

import jakarta.inject.Inject;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper Bean to be used for the {@link MeasurementCollector}
 *
 **/
public class MeasurementHelper {

    @Inject
    private PersistentClientState persistentClientState;

    /**
     * return the installationId of this cicero instance - creates a new ID in {@link PersistentClientState} in case
     * it does not exist yet
     * @return the installationId
     */
    public String getCiceroInstallationId() {
        String id = persistentClientState.getCiceroInstallationId();
        // An empty or null stored id triggers a new random UUID, which is persisted so later calls
        // return the same value.
        if (StringUtils.isEmpty(id)) {
            UUID uuid = UUID.randomUUID();
            id = uuid.toString();
            persistentClientState.setCiceroInstallationId(id);
        }
        return id;
    }

    /**
     * Get the measurement information into a string
     *
     * @param m          the measurement to describe
     * @param addMemInfo add detailed memory info to the string
     * @param addOsInfo  add detailed operation system info to the string
     * @return A detailed description of the properties
     */
    public static String getAsString(MeasurementEntity m, boolean addMemInfo, boolean addOsInfo) {

        final StringBuilder sb = new StringBuilder();
        // The correlationId line and the groupCorrelation line both print getGroupCorrelationId.
        sb.append("installationId   ").append(m.getInstallationId()).append('\n');
        sb.append("correlationId    ").append(m.getGroupCorrelationId()).append('\n');
        sb.append("username         ").append(m.getUsername()).append(" / ").append(m.getAgencyISIL()).append('\n');
        sb.append("logCount         ").append(m.getLogCount()).append('\n');
        sb.append("groupId          ").append(m.getGroupId()).append('\n');
        sb.append("groupCorrelation ").append(m.getGroupCorrelationId()).append('\n');
        // getLogType and getTimestamp are dereferenced directly, so a null value there throws
        // NullPointerException.
        sb.append("type             ").append(m.getLogType().toString()).append('\n');
        sb.append("timestamp        ").append(m.getTimestamp().toString()).append('\n');
        sb.append("durationMillis   ").append(m.getDurationMillis()).append('\n');
        if (addMemInfo) {
            sb.append("freeMemory           ").append(m.getFreeMemory()).append('\n');
            sb.append("presumableFreeMemory ").append(m.getPresumableFreeMemory()).append('\n');
            sb.append("allocatedMemory      ").append(m.getAllocatedMemory()).append('\n');
            sb.append("maxMemory            ").append(m.getMaxMemory()).append('\n');
            // The label says totalFreeMem, but the value comes from getTotalMemory.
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
     * Provisions the memory usage, the osInfo and the thread count of the java vm for a measurementEntity
     *
     * @param m the measurement to provision
     */
    public static void provisionSystemInfo(MeasurementEntity m) {

        provisionMemoryUsage(m);
        provisionOsInfo(m);
        // The thread count is narrowed to int by a cast.
        m.setThreads((int) SystemInfo.countThreads());
    }

    /**
     * Provisions the memory usage of the java vm for a measurementEntity
     *
     * @param m the measurement to provision
     */
    private static void provisionMemoryUsage(MeasurementEntity m) {

        m.setFreeMemory(SystemInfo.getFreeMemory());
        m.setPresumableFreeMemory(SystemInfo.getPresumableFreeMemory());
        m.setAllocatedMemory(SystemInfo.getAllocatedMemory());
        m.setMaxMemory(SystemInfo.getMaxMemory());
        m.setTotalMemory(SystemInfo.getTotalMemory());
    }

    /**
     * Provisions the osInfo for a measurementEntity
     *
     * @param m the measurement to provision
     */
    private static void provisionOsInfo(MeasurementEntity m) {
        m.setOs(SystemInfo.getOsName());
        m.setOsVersion(SystemInfo.getOsVersion());
        // The processor field holds the OS architecture string.
        m.setProcessor(SystemInfo.getOsArch());
        m.setAvailProcessors(SystemInfo.getAvailableProcessors());
    }

}
