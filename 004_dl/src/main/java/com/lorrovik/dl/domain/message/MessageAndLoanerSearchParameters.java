/*
 * Holds the filter values for a search over messages and their loaners: which statuses and types,
 * a handling-date range and a set of patron ids.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.POJO;

import java.time.LocalDate;
import java.util.EnumSet;
import java.util.Set;

public class MessageAndLoanerSearchParameters extends POJO {
    /**
     * Every field starts null until its setter is called. Each setter replaces the whole value, so
     * callers that want to add one status must build the full `EnumSet` themselves.
     */
    private EnumSet<MessageStatus> statuses;
    private EnumSet<MessageType> types;
    /**
     * Dates only, with no time part; the two bounds are set independently of each other.
     */
    private LocalDate handlingTimeFrom;
    private LocalDate handlingTimeTo;
    private Set<Long> patronIds;

    public EnumSet<MessageStatus> getStatuses() {
        return statuses;
    }

    public void setStatuses(EnumSet<MessageStatus> statuses) {
        this.statuses = statuses;
    }

    public EnumSet<MessageType> getTypes() {
        return types;
    }

    public void setTypes(EnumSet<MessageType> types) {
        this.types = types;
    }

    public LocalDate getHandlingTimeFrom() {
        return handlingTimeFrom;
    }

    public void setHandlingTimeFrom(LocalDate handlingTimeFrom) {
        this.handlingTimeFrom = handlingTimeFrom;
    }

    public LocalDate getHandlingTimeTo() {
        return handlingTimeTo;
    }

    public void setHandlingTimeTo(LocalDate handlingTimeTo) {
        this.handlingTimeTo = handlingTimeTo;
    }

    public Set<Long> getPatronIds() {
        return patronIds;
    }

    public void setPatronIds(Set<Long> patronIds) {
        this.patronIds = patronIds;
    }
}
