/*
 * JPA entity for one row of the Task table, with its work area ids kept in the separate
 * TaskWorkArea table keyed by TaskId. Agency id, name, priority and state are required both by
 * bean validation and by non-null columns; the other fields may be null. AgencyIdVerifier is
 * registered as entity listener. The agency id is exposed through IsAgencyResource, and type and
 * info through HasTaskInfo.
 */
package com.lorrovik.dl.tasksystem.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

/**
 * A task in the agency's task list: what to do (name, description, or a type with info for tasks
 * created by the system), by when, by whom, in which branch, and for which work areas (by id).
 */
@Entity(name = "TaskEntity")
@Table(name = "Task")
@EntityListeners(AgencyIdVerifier.class)
public class TaskEntity extends AbstractGenIdtEntity implements IsAgencyResource, HasTaskInfo {

    /**
     * The column is named AgencyISIL even though the field type is AgencyId.
     */
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    /**
     * Nullable, so a task need not belong to a branch.
     */
    @Column(name = "BranchISIL")
    private BranchId branchId;

    @NotBlank
    @Size(max = 255)
    @Column(name = "Name", nullable = false)
    private String name;

    @Column(name = "Description")
    private String description;

    @Column(name = "Deadline")
    private LocalDate deadline;

    /**
     * Kept as a bare id with no relationship mapped, so no employee is loaded with the task and
     * nothing here checks that the id exists.
     */
    @Column(name = "ResponsibleEmployeeId")
    private Long responsibleEmployeeId;

    /**
     * Stored by constant name, so renaming a TaskPriority constant makes existing rows unreadable,
     * while reordering constants does not.
     */
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "Priority", nullable = false)
    private TaskPriority priority;

    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "State", nullable = false)
    private TaskState state;

    /**
     * Unlike priority and state, it may be null, for tasks that are not of a system type.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "Type")
    private TaskType type;

    @Column(name = "Info")
    private String info;

    /**
     * Each id becomes one (TaskId, WorkAreaId) row. Because it is a Set, adding the same id twice
     * keeps a single row.
     */
    @ElementCollection
    @CollectionTable(name = "TaskWorkArea", joinColumns = @JoinColumn(name = "TaskId"))
    @Column(name = "WorkAreaId")
    private Set<Long> workAreas = new HashSet<>();

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public void setBranchId(BranchId branchId) {
        this.branchId = branchId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LocalDate getDeadline() {
        return deadline;
    }

    public void setDeadline(LocalDate deadline) {
        this.deadline = deadline;
    }

    public Long getResponsibleEmployeeId() {
        return responsibleEmployeeId;
    }

    public void setResponsibleEmployeeId(Long responsibleEmployeeId) {
        this.responsibleEmployeeId = responsibleEmployeeId;
    }

    public TaskPriority getPriority() {
        return priority;
    }

    public void setPriority(TaskPriority priority) {
        this.priority = priority;
    }

    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    @Override
    public TaskType getType() {
        return type;
    }

    public void setType(TaskType type) {
        this.type = type;
    }

    @Override
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Set<Long> getWorkAreas() {
        return workAreas;
    }

    public void setWorkAreas(Set<Long> workAreas) {
        // Null becomes an empty set, so getWorkAreas never returns null. A non-null set is stored
        // by reference, not copied, so later changes to the caller's set show up on the entity.
        this.workAreas = workAreas == null ? new HashSet<>() : workAreas;
    }
}
