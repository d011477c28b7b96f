/*
 * Embedded record of a request to stop a migration, carrying its reason, when it was issued, from
 * when it takes effect and who made it. It is mapped into the history entity. isActive uses the
 * effect time and the clock in CiceroDateTime to decide whether the request already applies.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Null;

import java.time.LocalDateTime;

@Embeddable
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used " +
    "from the management console.")
public class StopRequest {

    @Null
    @Column(name = "StopRequestReason", nullable = true)
    @Enumerated(EnumType.STRING)
    private StopRequestReason stopRequestReason;

    @Null
    @Column(name = "StopRequestIssuedAt", nullable = true)
    private LocalDateTime stopRequestIssuedAt;

    @Null
    @Column(name = "StopRequestActiveFrom", nullable = true)
    private LocalDateTime stopRequestActiveFrom;

    @NotNull
    @Column(name = "StopRequestBy", nullable = true)
    private String stopRequestBy;

    public StopRequestReason getStopRequestReason() {
        return stopRequestReason;
    }

    public void setStopRequestReason(StopRequestReason stopRequestReason) {
        this.stopRequestReason = stopRequestReason;
    }

    public LocalDateTime getStopRequestActiveFrom() {
        return stopRequestActiveFrom;
    }

    public void setStopRequestActiveFrom(LocalDateTime stopRequestActiveFrom) {
        this.stopRequestActiveFrom = stopRequestActiveFrom;
    }

    public LocalDateTime getStopRequestIssuedAt() {
        return stopRequestIssuedAt;
    }

    public void setStopRequestIssuedAt(LocalDateTime stopRequestTime) {
        this.stopRequestIssuedAt = stopRequestTime;
    }

    public String getStopRequestBy() {
        return stopRequestBy;
    }

    public void setStopRequestBy(String stopRequestBy) {
        this.stopRequestBy = stopRequestBy;
    }

    /**
     * A missing effect time counts as active at once; otherwise the time must lie strictly before
     * now. Example: with an effect time of 10:00 and now at 10:05 the result is true, an effect
     * time of 10:10 gives false, and a time equal to now also gives false.
     */
    public boolean isActive() {
        return stopRequestActiveFrom == null || stopRequestActiveFrom.isBefore(CiceroDateTime.now());
    }

    @Override
    public String toString() {
        // Null fields print as null; only stopRequestBy is wrapped in single quotes.
        return "StopRequest{" +
            "stopRequestReason=" + stopRequestReason +
            ", stopRequestIssuedAt=" + stopRequestIssuedAt +
            ", stopRequestActiveFrom=" + stopRequestActiveFrom +
            ", stopRequestBy='" + stopRequestBy + '\'' +
            '}';
    }
}
