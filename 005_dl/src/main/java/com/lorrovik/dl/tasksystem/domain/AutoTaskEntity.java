/*
 * Maps rows of the AutoTask table, each tying one work area to a task type and a task priority,
 * with both enums stored by constant name. Three named JPQL queries select tasks for a single work
 * area, for a collection of work areas, or for a task type within an agency reached through the
 * task's work area. The nested NamedQuery enum hands those query names to callers through
 * AbstractEntity.NamedQuery, and reads them from the same Names constants that the annotations
 * use.
 */
package com.lorrovik.dl.tasksystem.domain;

import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@Entity(name = "AutoTaskEntity")
@Table(name = "AutoTask")
@NamedQueries({
    @jakarta.persistence.NamedQuery(name = AutoTaskEntity.NamedQuery.Names.FIND_ALL_BY_WORK_AREA,
        query = "SELECT autoTask FROM AutoTaskEntity autoTask "
            + "  WHERE autoTask.workArea = :workArea"),
    @jakarta.persistence.NamedQuery(name = AutoTaskEntity.NamedQuery.Names.FIND_ALL_BY_TASK_TYPE_AND_AGENCY,
        query = "SELECT autoTask FROM AutoTaskEntity autoTask "
            + "  WHERE autoTask.taskType = :taskType "
            + "  AND autoTask.workArea.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(name = AutoTaskEntity.NamedQuery.Names.FIND_ALL_BY_MULTIPLE_WORK_AREAS,
        query = "SELECT autoTask FROM AutoTaskEntity autoTask "
            + "  WHERE autoTask.workArea IN (:workAreas)"),
})
public class AutoTaskEntity extends AbstractGenIdtEntity {

  // Many tasks may share one work area; the WorkAreaId column holds the referenced WorkArea.Id.
  @ManyToOne
  @NotNull
  @JoinColumn(name = "WorkAreaId", referencedColumnName = "Id")
  private WorkAreaEntity workArea;

  // EnumType.STRING stores the constant's name, so renaming a TaskType constant leaves existing
  // rows unreadable, while reordering constants does not affect them.
  @NotNull
  @Column(name = "TaskType", nullable = false)
  @Enumerated(EnumType.STRING)
  private TaskType taskType;

  // Stored by name like taskType, so the same renaming rule applies to TaskPriority.
  @NotNull
  @Column(name = "TaskPriority", nullable = false)
  @Enumerated(EnumType.STRING)
  private TaskPriority taskPriority;

  public WorkAreaEntity getWorkArea() {
    return workArea;
  }

  public void setWorkArea(WorkAreaEntity workArea) {
    this.workArea = workArea;
  }

  public TaskType getTaskType() {
    return taskType;
  }

  public void setTaskType(TaskType taskType) {
    this.taskType = taskType;
  }

  public TaskPriority getTaskPriority() {
    return taskPriority;
  }

  public void setTaskPriority(TaskPriority taskPriority) {
    this.taskPriority = taskPriority;
  }


  // Callers can choose a query by constant rather than by string; each constant carries the exact
  // name registered by the annotation above.
  public enum NamedQuery implements AbstractEntity.NamedQuery {
    FIND_ALL_BY_WORK_AREA(Names.FIND_ALL_BY_WORK_AREA),
    FIND_ALL_BY_TASK_TYPE_AND_AGENCY(Names.FIND_ALL_BY_TASK_TYPE_AND_AGENCY),
    FIND_ALL_BY_MULTIPLE_WORK_AREAS(Names.FIND_ALL_BY_MULTIPLE_WORK_AREAS);

    private final String queryName;

    NamedQuery(String queryName) {
      this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
      return this.queryName;
    }

    static class Names {
      static final String
          FIND_ALL_BY_WORK_AREA = "AutoTaskEntity"
          + ".findAutoTasksByWorkAreaId",
          FIND_ALL_BY_TASK_TYPE_AND_AGENCY =
          "AutoTaskEntity" + ".findAutoTasksByTaskTypeAndAgency",
          FIND_ALL_BY_MULTIPLE_WORK_AREAS =
              "AutoTaskEntity" + ".findAutoTasksByMultipleWorkAreaIds";

      private Names() {
      }
    }
  }
}
