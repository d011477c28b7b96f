/*
 * JPA entity for one stored runtime measurement. Each row holds a log type, a start timestamp, a
 * duration, JVM memory figures, OS and processor details, and optional agency, user and
 * correlation identifiers. Two named queries cover bulk cleanup by date and lookup of ids by
 * agency ISIL. The transient startTime and stopTime are never persisted. setStartTime also derives
 * the persisted timestamp, and getDurationMillis computes a duration from the pair. The
 * durationMillis column value comes only from setDurationMillis.
 */
package com.lorrovik.dl.logging.domain;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * The delete uses <=, so a row whose timestamp equals beforeDate is removed as well. As a JPQL
 * bulk delete it acts directly on the table and does not load entities first.
 */
@NamedQueries({
        @NamedQuery(name = MeasurementEntity.DELETE_BEFORE_DATE,
                query = "DELETE FROM MeasurementEntity a WHERE a.timestamp <= :beforeDate"),
        @NamedQuery(name = MeasurementEntity.FETCH_MEASUREMENT_IDS_FOR_AGENCY,
                query = "SELECT m.id FROM MeasurementEntity m WHERE m.agencyISIL = :agencyISIL")
})
@Table(name = "Measurement")
@Entity
@AgencyIdVerifier.Skip(
        reason = "This is not an agency resource, it simply has an optional AgencyISIL column."
)
public class MeasurementEntity {
    // Callers pass these names to createNamedQuery instead of repeating the strings.
    // QUERY_PARAM_BEFOREDATE matches the :beforeDate placeholder. The agencyISIL parameter of the
    // second query has no constant and is bound by its literal name.
    public static final String DELETE_BEFORE_DATE = "MeasurementEntity.deleteBeforeDate";
    public static final String FETCH_MEASUREMENT_IDS_FOR_AGENCY = "MeasurementEntity.fetchMeasurementIdsForAgency";
    public static final String QUERY_PARAM_BEFOREDATE = "beforeDate";

    // The provider reserves ids in blocks of 50 per sequence call, so the database sequence must
    // step by the same amount or ids can collide. Digits 19 matches the range of a long.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Measurement_ID_SEQ")
    @SequenceGenerator(name = "Measurement_ID_SEQ", sequenceName = "Measurement_ID_SEQ", allocationSize = 50)
    @Digits(integer = 19, fraction = 0)
    @Column(nullable = false, updatable = false)
    private Long id;

    @Column(name = "CorrelationId")
    @Size(min = 0, max = 100)
    private String correlationId;

    @Column(name = "InstallationId", nullable = true)
    @Size(min = 0, max = 100)
    private String installationId;

    // Up to 16 characters and nullable. FETCH_MEASUREMENT_IDS_FOR_AGENCY filters on this column by
    // exact equality.
    @Column(name = "AgencyISIL", nullable = true)
    @Size(min = 0, max = 16)
    private String agencyISIL;

    @Column(name = "Username", nullable = true)
    @Size(min = 0, max = 255)
    private String username;

    // Boxed Long, so an absent count stays null rather than becoming 0.
    @Column(name = "LogCount", nullable = true)
    @Digits(integer = 19, fraction = 0)
    private Long logCount;

    @Column(name = "GroupId", nullable = true)
    @Size(min = 0, max = 100)
    private String groupId;

    @Column(name = "GroupCorrelationId", nullable = true)
    @Size(min = 0, max = 100)
    private String groupCorrelationId;

    // Bean validation rejects a null logType before persist, in addition to the NOT NULL column.
    @NotNull
    @Column(name = "LogType", nullable = false)
    @Size(min = 0, max = 100)
    private String logType;

    @NotNull
    @Column(name = "TimeStamp", nullable = false)
    private LocalDateTime timestamp;

    // The field is a primitive long, so @NotNull can never fail here. The stored value defaults to
    // 0 unless setDurationMillis is called.
    @NotNull
    @Column(name = "DurationMillis", nullable = false)
    @Digits(integer = 19, fraction = 0)
    private long durationMillis;

    @Column(name = "FreeMemory", nullable = false)
    @Digits(integer = 19, fraction = 0)
    private long freeMemory;

    @Column(name = "PresumableFreeMemory", nullable = false)
    @Digits(integer = 19, fraction = 0)
    private long presumableFreeMemory;

    @Column(name = "AllocatedMemory", nullable = false)
    @Digits(integer = 19, fraction = 0)
    private long allocatedMemory;

    @Column(name = "MaxMemory", nullable = false)
    @Digits(integer = 19, fraction = 0)
    private long maxMemory;

    @Column(name = "TotalMemory", nullable = false)
    @Digits(integer = 19, fraction = 0)
    private long totalMemory;

    @Column(name = "Os", nullable = true)
    @Size(min = 0, max = 255)
    private String os;

    @Column(name = "OsVersion", nullable = true)
    @Size(min = 0, max = 255)
    private String osVersion;

    @Column(name = "Processor", nullable = true)
    @Size(min = 0, max = 255)
    private String processor;

    @Column(name = "AvailProcessors", nullable = true)
    @Digits(integer = 5, fraction = 0)
    private int availProcessors;

    @Column(name = "threads", nullable = true)
    @Digits(integer = 5, fraction = 0)
    private int threads;

    @Column(name = "Details", nullable = true)
    private String details;

    // Epoch milliseconds kept only in memory for the duration calculation. JPA ignores these
    // fields because of @Transient.
    @Transient
    private Long startTime;

    @Transient
    private Long stopTime;

    @Transient
    private boolean complete;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getAgencyISIL() {
        return agencyISIL;
    }

    public void setAgencyISIL(String agencyISIL) {
        this.agencyISIL = agencyISIL;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getLogCount() {
        return logCount;
    }

    public void setLogCount(Long logCount) {
        this.logCount = logCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupCorrelationId() {
        return groupCorrelationId;
    }

    public void setGroupCorrelationId(String groupCorrelationId) {
        this.groupCorrelationId = groupCorrelationId;
    }

    public String getLogType() {
        return this.logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(LocalDateTime timestamp) {
        this.timestamp = timestamp;
    }

    public long getFreeMemory() {
        return freeMemory;
    }

    public void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }

    public long getPresumableFreeMemory() {
        return presumableFreeMemory;
    }

    public void setPresumableFreeMemory(long presumableFreeMemory) {
        this.presumableFreeMemory = presumableFreeMemory;
    }

    public long getAllocatedMemory() {
        return allocatedMemory;
    }

    public void setAllocatedMemory(long allocatedMemory) {
        this.allocatedMemory = allocatedMemory;
    }

    public long getMaxMemory() {
        return maxMemory;
    }

    public void setMaxMemory(long maxMemory) {
        this.maxMemory = maxMemory;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getProcessor() {
        return processor;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public int getAvailProcessors() {
        return availProcessors;
    }

    public void setAvailProcessors(int availProcessors) {
        this.availProcessors = availProcessors;
    }

    public int getThreads() {
        return threads;
    }

    public void setThreads(int threads) {
        this.threads = threads;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
    
    // Only checks that both times are present. It does not check that stopTime is later than
    // startTime, and it does not read the complete field.
    public boolean isComplete() {
        return startTime != null && stopTime != null;
    }

    public Long getStartTime() {
        return startTime;
    }

    // startTime must be non-null. Otherwise unboxing it for new Date throws NullPointerException
    // after the field is already assigned, leaving timestamp unchanged. The conversion uses the
    // JVM default zone. For example, 0 becomes 1970-01-01T00:00 under UTC but 1970-01-01T01:00
    // under UTC+1.
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
        setTimestamp(LocalDateTime.ofInstant(new Date(startTime).toInstant(), ZoneId.systemDefault()));
    }

    public Long getStopTime() {
        return stopTime;
    }

    // Sets only the transient field. The persisted timestamp still reflects the start.
    public void setStopTime(Long stopTime) {
        this.stopTime = stopTime;
    }

    // The result is computed from the transient pair, not read from the durationMillis field. For
    // example, start 1000 and stop 1250 give 250. If either is missing the result is -1, and a
    // stop earlier than start gives a negative value.
    public long getDurationMillis() {
        return isComplete() ? stopTime - startTime : -1;
    }

    // Writes the field that backs the DurationMillis column. Because the id is field-mapped, JPA
    // reads this field rather than the computed getter.
    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
