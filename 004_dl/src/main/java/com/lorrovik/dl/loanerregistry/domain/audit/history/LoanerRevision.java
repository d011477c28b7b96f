/*
 * Plain value holder for one entry of a loaner's revision history. It is filled through the
 * four-argument constructor and read through getters. The shown code has no setters, so its fields
 * are set only in that constructor.
 */
package com.lorrovik.dl.loanerregistry.domain.audit.history;

import com.lorrovik.dl.api.POJO;

import java.time.LocalDateTime;

/**
 * One revision in a loaner's history: when, by whom and what kind of change.
 */
public class LoanerRevision extends POJO {

    private int revision;
    private LocalDateTime time;
    private String username;
    private RevisionChangeType changeType;

    /**
     * With no arguments, revision stays 0 and the other three fields stay null.
     */
    public LoanerRevision() {
    }

    public LoanerRevision(int revision, LocalDateTime time, String username, RevisionChangeType changeType) {
        this.revision = revision;
        this.time = time;
        this.username = username;
        this.changeType = changeType;
    }

    public int getRevision() {
        return revision;
    }

    public LocalDateTime getTime() {
        return time;
    }

    public String getUsername() {
        return username;
    }

    public RevisionChangeType getChangeType() {
        return changeType;
    }
}
