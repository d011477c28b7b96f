/*
 * Embeddable record of a request to stop a migration. It stores the reason, when the request was
 * issued, from when it applies, and who made it. The owning entities hold it in a field that may
 * be null. Its isActive method compares the start time against the application clock.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;

@Embeddable
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used from the management console.")
public class StopRequest {

    /**
     * The reason is stored by enum constant name in a nullable column.
     */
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
     * The request counts as active when no start time is set, or when the start time is strictly
     * before CiceroDateTime.now(). For example, with activeFrom at 10:00, a call at 10:05 returns
     * true. A call made at exactly 10:00 returns false because isBefore is strict.
     */
    public boolean isActive() {
        return stopRequestActiveFrom == null || stopRequestActiveFrom.isBefore(CiceroDateTime.now());
    }

    @Override
    public String toString() {
        return "StopRequest{" +
                "stopRequestReason=" + stopRequestReason +
                ", stopRequestIssuedAt=" + stopRequestIssuedAt +
                ", stopRequestActiveFrom=" + stopRequestActiveFrom +
                ", stopRequestBy=\'" + stopRequestBy + '\'' +
                '}';
     }
}
