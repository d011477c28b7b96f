/*
 * JPA entity linking a work area to a task type and priority. Its named JPQL queries list these
 * rows by one work area, by several work areas, or by task type within an agency. The NamedQuery
 * enum lets callers pick a query by constant. The nested Names class supplies the same strings as
 * compile-time constants to the annotations.
 */
package com.lorrovik.dl.tasksystem.domain;

import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity(name = "AutoTaskEntity")
@Table(name = "AutoTask")
@NamedQueries({
        // Compares the relation itself, so the workArea parameter must be a WorkAreaEntity, not an
        // id.
        @javax.persistence.NamedQuery(name = AutoTaskEntity.NamedQuery.Names.FIND_ALL_BY_WORK_AREA,
                query = "SELECT autoTask FROM AutoTaskEntity autoTask "
                        + "  WHERE autoTask.workArea = :workArea"),
        @javax.persistence.NamedQuery(name = AutoTaskEntity.NamedQuery.Names.FIND_ALL_BY_TASK_TYPE_AND_AGENCY,
                query = "SELECT autoTask FROM AutoTaskEntity autoTask "
                        + "  WHERE autoTask.taskType = :taskType"
                        + "   AND autoTask.workArea.agencyId = :agencyId"),
        @javax.persistence.NamedQuery(name = AutoTaskEntity.NamedQuery.Names.FIND_ALL_BY_MULTIPLE_WORK_AREAS,
                query = "SELECT autoTask FROM AutoTaskEntity autoTask "
                        + "  WHERE autoTask.workArea IN (:workAreas)")
})
public class AutoTaskEntity extends AbstractGenIdtEntity {
    @ManyToOne
    @JoinColumn(name = "WorkAreaId", referencedColumnName = "Id")
    @NotNull
    private WorkAreaEntity workArea;

    // For this column and TaskPriority below, EnumType.STRING stores constant names. Renaming a
    // constant leaves existing rows unreadable, while reordering constants is harmless.
    @Column(name = "TaskType", nullable = false)
    @NotNull
    @Enumerated(EnumType.STRING)
    private TaskType taskType;

    @Column(name = "TaskPriority", nullable = false)
    @NotNull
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

    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_ALL_BY_WORK_AREA(Names.FIND_ALL_BY_WORK_AREA),
        FIND_ALL_BY_TASK_TYPE_AND_AGENCY(Names.FIND_ALL_BY_TASK_TYPE_AND_AGENCY),
        FIND_ALL_BY_MULTIPLE_WORK_AREAS(Names.FIND_ALL_BY_MULTIPLE_WORK_AREAS);

        /**
         * Annotation attributes need compile-time constants and cannot read enum fields, so these
         * strings live apart from the enum constants that reuse them.
         */
        static class Names {
            static final String FIND_ALL_BY_WORK_AREA = "AutoTaskEntity.findAutoTasksByWorkAreaId";
            static final String FIND_ALL_BY_TASK_TYPE_AND_AGENCY = "AutoTaskEntity.findAutoTasksByTaskTypeAndAgency";
            static final String FIND_ALL_BY_MULTIPLE_WORK_AREAS = "AutoTaskEntity.findAutoTasksByMultipleWorkAreaIds";

            private Names() {}
        }

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }
}
