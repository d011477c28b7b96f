/*
 * Bundles one work area with its auto tasks for the work-area create, update and details calls.
 */
package com.lorrovik.dl.tasksystembll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.tasksystem.domain.AutoTaskEntity;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;

import java.util.HashSet;
import java.util.Set;

public class WorkAreaDetailsDTO extends POJO {
    private WorkAreaEntity workArea;
    private Set<AutoTaskEntity> autoTasks;

    /**
     * Starts with an empty set, so getAutoTasks is non-null for objects made this way.
     */
    public WorkAreaDetailsDTO() {
        autoTasks = new HashSet<>();
    }

    /**
     * Stores the set as given, so JSON without "autoTasks" can leave the field null, unlike the
     * no-arg constructor.
     */
    @JsonCreator
    public WorkAreaDetailsDTO(@JsonProperty("workArea") final WorkAreaEntity workArea,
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
    @Size(min = 1, max = 255)
    public String getWorkAreaName() {
        if (workArea == null) {
            return null;
        }
        return workArea.getName();
    }
}
