/*
 * Request body for updateWorkAreasForUser, pairing a user name with a set of work area ids.
 * Jackson builds it through the annotated constructor.
 */
package com.lorrovik.dl.tasksystembll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.util.Set;

public class UpdateWorkAreaForUserDTO extends POJO {
    /**
     * Has no constraint, so validation lets a null or empty set through. Because it is a Set,
     * duplicate ids in the JSON collapse to one.
     */
    Set<Long> workAreaIds;

    @NotNull
    String userName;

    @JsonCreator
    public UpdateWorkAreaForUserDTO(@JsonProperty("workAreaIds") final Set<Long> workAreaIds, @JsonProperty("userName") final String userName) {
        this.workAreaIds = workAreaIds;
        this.userName = userName;
    }

    public Set<Long> getWorkAreaIds() {
        return workAreaIds;
    }

    public void setWorkAreaIds(final Set<Long> workAreaIds) {
        this.workAreaIds = workAreaIds;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }
}
