/*
 * Task template for the DECEASED_GUARDIAN task type; it passes agency, name and description
 * unchanged to AbstractTaskTemplate and only fixes the type.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.tasksystem.domain.TaskType;
import com.lorrovik.dl.tasksystembll.api.AbstractTaskTemplate;

public class DeceasedGuardianTaskTemplate extends AbstractTaskTemplate {

    public DeceasedGuardianTaskTemplate(AgencyId agencyId, String taskName, String taskDescription) {
        super(agencyId, taskName, taskDescription);
    }

    @Override
    public TaskType getTaskType() {
        return TaskType.DECEASED_GUARDIAN;
    }
}
