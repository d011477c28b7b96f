/*
 * Plain holder of filter values with no logic of its own. The field initializers and list setters
 * ensure the list getters never return null, while responsibleId and deadline stay nullable.
 */
package com.lorrovik.dl.tasksystem.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Filter of the task list. A null or empty criterion does not filter; the deadline selects tasks
 * due on or before it.
 */
public class TaskSearchCriteriaDTO {
    private Long responsibleId;
    /**
     * Starts empty, and the getter returns this very list, so a caller may add states to it
     * directly.
     */
    private List<TaskState> states = new ArrayList<>();
    private LocalDate deadline;
    private List<BranchId> branchIds = new ArrayList<>();
    private List<Long> workAreaIds = new ArrayList<>();

    public Long getResponsibleId() {
        return responsibleId;
    }

    public void setResponsibleId(Long responsibleId) {
        this.responsibleId = responsibleId;
    }

    public List<TaskState> getStates() {
        return states;
    }

    public void setStates(List<TaskState> states) {
        // A null argument becomes a fresh empty list, which leaves the states unfiltered; a given
        // list is stored by reference.
        this.states = states == null ? new ArrayList<>() : states;
    }

    public LocalDate getDeadline() {
        return deadline;
    }

    public void setDeadline(LocalDate deadline) {
        this.deadline = deadline;
    }

    public List<BranchId> getBranchIds() {
        return branchIds;
    }

    public void setBranchIds(List<BranchId> branchIds) {
        // As with states, null becomes an empty list, so callers can iterate without a null check.
        this.branchIds = branchIds == null ? new ArrayList<>() : branchIds;
    }

    public List<Long> getWorkAreaIds() {
        return workAreaIds;
    }

    public void setWorkAreaIds(List<Long> workAreaIds) {
        this.workAreaIds = workAreaIds == null ? new ArrayList<>() : workAreaIds;
    }
}
