/*
 * Pairs a work area with its set of auto tasks, and serves as both request body and reply for work
 * area create and update, and as the reply for fetching details.
 */
package com.lorrovik.dl.tasksystembll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.tasksystem.domain.AutoTaskEntity;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.Set;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

public class WorkAreaDetailsDTO extends POJO {

    private WorkAreaEntity workArea;
    /**
     * Starts as an empty set for the no-argument constructor, but the JSON constructor replaces it
     * with whatever it receives, which is null when the autoTasks key is absent.
     */
    private Set<AutoTaskEntity> autoTasks = new HashSet<>();

    public WorkAreaDetailsDTO() {
    }

    @JsonCreator
    public WorkAreaDetailsDTO(@JsonProperty("workArea") WorkAreaEntity workArea,
                              @JsonProperty("autoTasks") Set<AutoTaskEntity> autoTasks) {
        this.workArea = workArea;
        this.autoTasks = autoTasks;
    }

    public WorkAreaEntity getWorkArea() {
        return workArea;
    }

    public Set<AutoTaskEntity> getAutoTasks() {
        return autoTasks;
    }

    @NotBlank
    @Size(min=1, max=255)
    public String getWorkAreaName() {
        if (workArea == null) {
            return null;
        }
        else {
            return workArea.getName();
        }
    }
}
