/*
 * Declares the business operations of the task system: managing an agency's work areas and which
 * work areas a user has, building tasks from templates, and finding, moving, creating, updating
 * and deleting tasks.
 */
package com.lorrovik.dl.tasksystembll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.tasksystem.domain.TaskEntity;
import com.lorrovik.dl.tasksystem.domain.TaskSearchCriteriaDTO;
import com.lorrovik.dl.tasksystem.domain.TaskType;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.tasksystembll.domain.WorkAreaDetailsDTO;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public interface TaskSystemBllService {

    List<WorkAreaEntity> findWorkAreasByAgencyId(AgencyId agencyId);

    WorkAreaDetailsDTO createWorkArea(AgencyId agencyId, WorkAreaDetailsDTO workAreaDetailsDTO);

    WorkAreaDetailsDTO updateWorkArea(AgencyId agencyId, WorkAreaDetailsDTO workAreaDetailsDTO);

    void deleteWorkArea(Long workAreaId);

    /**
     * The template's optional parts (branch, deadline, responsible employee, extra info) are null
     * unless its class overrides the TaskTemplate defaults.
     */
    TaskEntity buildTask(TaskTemplate taskTemplate);

    /**
     * The template comes through a Supplier, so it is only built when the implementation calls get
     * on it.
     */
    TaskEntity buildTask(AgencyId agencyId, TaskType taskType, Supplier<TaskTemplate> templateSupplier);

    void updateWorkAreasForUser(AgencyId agencyId, Set<Long> workAreaIds, String userName);

    WorkAreaDetailsDTO getWorkAreaDetails(Long workAreaId);

    List<WorkAreaDetailsDTO> getWorkAreaDetailsByAgencyId(AgencyId agencyId);

    List<TaskEntity> findTasksByAgencyAndType(AgencyId agencyId, TaskType taskType);

    LocalDateTime findLatestTaskCreatedTimeByAgencyAndType(AgencyId agencyId, TaskType taskType);

    void moveTasksToOtherBranch(AgencyId agencyId, BranchId branchId, BranchId branchIdToMoveTo);

    List<TaskEntity> findTasksBySearchCriteria(AgencyId agencyId, TaskSearchCriteriaDTO taskSearchCriteriaDTO);

    /**
     * Accepts any Collection of ids, so either a List, which may hold repeats, or a Set fits.
     */
    List<TaskEntity> findTasksByIds(Collection<Long> taskIds);

    TaskEntity createTask(TaskEntity taskEntity);

    /**
     * Takes a Set, so each id appears at most once.
     */
    void deleteTasks(Set<Long> taskIds);

    TaskEntity updateTask(TaskEntity taskEntity);

    TaskEntity fetchTask(Long taskId);

}
