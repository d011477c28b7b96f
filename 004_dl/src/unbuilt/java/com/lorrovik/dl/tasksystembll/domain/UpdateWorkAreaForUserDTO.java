/*
 * Request body for updateWorkAreasForUser, holding a user name and a set of work area ids, built
 * from JSON through the @JsonCreator constructor.
 */
package com.lorrovik.dl.tasksystembll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

import javax.validation.constraints.NotNull;

public class UpdateWorkAreaForUserDTO extends POJO {

    Set<Long> workAreaIds;

    @NotNull
    String userName;

    @JsonCreator
    public UpdateWorkAreaForUserDTO(@JsonProperty("workAreaIds")Set<Long> workAreaIds,
                                    @JsonProperty("userName") String userName) {
        this.workAreaIds = workAreaIds;
        this.userName = userName;
    }

    public Set<Long> getWorkAreaIds() {
        return workAreaIds;
    }

    public void setWorkAreaIds(Set<Long> workAreaIds) {
        this.workAreaIds = workAreaIds;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
