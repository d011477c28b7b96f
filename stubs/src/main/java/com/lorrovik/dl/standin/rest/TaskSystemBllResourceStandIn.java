// Stand-in for the library system's server (not part of the code): TaskSystemBllResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.tasksystembll.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.tasksystem.domain.TaskEntity;
import com.lorrovik.dl.tasksystem.domain.TaskSearchCriteriaDTO;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.tasksystembll.domain.UpdateWorkAreaForUserDTO;
import com.lorrovik.dl.tasksystembll.domain.WorkAreaDetailsDTO;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import java.util.List;

public class TaskSystemBllResourceStandIn extends StandInResource implements TaskSystemBllResource {

    public TaskSystemBllResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<WorkAreaEntity> findWorkAreas(AgencyId agencyId) {
        return list(agencyId, "workAreas", WorkAreaEntity.class);
    }

    @Override
    public WorkAreaDetailsDTO createWorkArea(AgencyId agencyId, WorkAreaDetailsDTO workAreaDetails) {
        WorkAreaEntity workArea = save(agencyId, "workAreas", workAreaDetails.getWorkArea());
        return saveDetails(agencyId, workAreaDetails, workArea);
    }

    @Override
    public WorkAreaDetailsDTO updateWorkArea(AgencyId agencyId, WorkAreaDetailsDTO workAreaDetails) {
        WorkAreaEntity workArea = update(agencyId, "workAreas", workAreaDetails.getWorkArea());
        return saveDetails(agencyId, workAreaDetails, workArea);
    }

    @Override
    public void deleteWorkArea(AgencyId agencyId, Long workAreaId) {
        delete(agencyId, "workAreas", workAreaId);
        store().delete(agency(agencyId), "workAreaDetails", "id", workAreaId);
    }

    @Override
    public void updateWorkAreasForUser(AgencyId agencyId, UpdateWorkAreaForUserDTO updateWorkAreaForUser) {
        long employeeId = context.seed().employee(agency(agencyId), updateWorkAreaForUser.getUserName())
            .map(e -> e.path("id").asLong()).orElseThrow(() -> notFound("Employee " + updateWorkAreaForUser.getUserName()));
        for (WorkAreaEntity workArea : findWorkAreas(agencyId)) {
            boolean member = updateWorkAreaForUser.getWorkAreaIds() != null && updateWorkAreaForUser.getWorkAreaIds().contains(workArea.getId());
            if (member ? workArea.getEmployeeIds().add(employeeId) : workArea.getEmployeeIds().remove(employeeId)) {
                update(agencyId, "workAreas", workArea);
            }
        }
    }

    @Override
    public WorkAreaDetailsDTO getWorkAreaDetails(AgencyId agencyId, Long workAreaId) {
        WorkAreaEntity workArea = byId(agencyId, "workAreas", workAreaId, WorkAreaEntity.class);
        ObjectNode details = store().find(agency(agencyId), "workAreaDetails", "id", workAreaId, ObjectNode.class)
            .orElseGet(() -> store().mapper().createObjectNode());
        // a work area without stored details has no automatic tasks: an empty collection, as a server answers
        details.putIfAbsent("autoTasks", store().mapper().createArrayNode());
        details.set("workArea", store().mapper().valueToTree(workArea));
        return store().mapper().convertValue(details, WorkAreaDetailsDTO.class);
    }

    @Override
    public List<TaskEntity> findTasksBySearchCriteria(AgencyId agencyId, TaskSearchCriteriaDTO taskSearchCriteria) {
        TaskSearchCriteriaDTO c = taskSearchCriteria != null ? taskSearchCriteria : new TaskSearchCriteriaDTO();
        return list(agencyId, "tasks", TaskEntity.class).stream()
            .filter(t -> c.getResponsibleId() == null || c.getResponsibleId().equals(t.getResponsibleEmployeeId()))
            .filter(t -> empty(c.getStates()) || c.getStates().contains(t.getState()))
            .filter(t -> c.getDeadline() == null || t.getDeadline() != null && !t.getDeadline().isAfter(c.getDeadline()))
            .filter(t -> empty(c.getBranchIds()) || c.getBranchIds().contains(t.getBranchId()))
            .filter(t -> empty(c.getWorkAreaIds()) || t.getWorkAreas().stream().anyMatch(c.getWorkAreaIds()::contains))
            .toList();
    }

    @Override
    public TaskEntity createTask(AgencyId agencyId, TaskEntity task) {
        if (task.getId() != null) {
            throw new LibraryException(ErrorType.ENTITY_EXISTS, "A new task has no id");
        }
        return save(agencyId, "tasks", task);
    }

    @Override
    public TaskEntity updateTask(AgencyId agencyId, TaskEntity task) {
        return update(agencyId, "tasks", task);
    }

    @Override
    public void deleteTask(AgencyId agencyId, Long taskId) {
        delete(agencyId, "tasks", taskId);
    }

    /** The details apart from the work area itself (its automatic tasks), kept under the work area's id. */
    private WorkAreaDetailsDTO saveDetails(AgencyId agencyId, WorkAreaDetailsDTO details, WorkAreaEntity workArea) {
        ObjectNode node = store().mapper().valueToTree(details);
        node.set("workArea", store().mapper().valueToTree(workArea));
        node.put("id", workArea.getId());
        store().save(agency(agencyId), "workAreaDetails", "id", node);
        return store().mapper().convertValue(node, WorkAreaDetailsDTO.class);
    }

    private static boolean empty(java.util.Collection<?> values) {
        return values == null || values.isEmpty();
    }
}
