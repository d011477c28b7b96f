/*
 * Maps rows of the WorkArea table, each owned by one agency and holding a required name, an
 * optional description and a set of employee ids stored in a separate collection table. It
 * implements IsAgencyResource through getAgencyId and registers AgencyIdVerifier to receive its
 * JPA lifecycle callbacks. Three named queries return an agency's work areas, only their ids, or
 * the work area matching an agency and a name. The nested NamedQuery enum exposes those query
 * names, with the string constants shared between the annotations and the enum.
 */
package com.lorrovik.dl.tasksystem.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.HashSet;
import java.util.Set;

/**
 * JPQL refers to this entity as WorkAreaEntity, which is the name AutoTaskEntity's queries also
 * use.
 */
@Entity(name = "WorkAreaEntity")
@Table(name = "WorkArea")
@EntityListeners({AgencyIdVerifier.class})
@NamedQueries({
    @jakarta.persistence.NamedQuery(name = WorkAreaEntity.NamedQuery.Names.FIND_ALL_BY_AGENCY_ID,
        query = "SELECT workArea FROM WorkAreaEntity workArea "
            + "WHERE workArea.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(name = WorkAreaEntity.NamedQuery.Names.FIND_ALL_IDS_BY_AGENCY_ID,
        query = "SELECT workArea.id FROM WorkAreaEntity workArea "
            + "WHERE workArea.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(name = WorkAreaEntity.NamedQuery.Names.FIND_BY_AGENCY_ID_AND_NAME,
        query = "SELECT workArea FROM WorkAreaEntity workArea "
            + "WHERE workArea.agencyId = :agencyId "
            + "  AND workArea.name = :name"),
})
public class WorkAreaEntity extends AbstractGenIdtEntity implements IsAgencyResource {

  // Bean validation rejects a null agency before the insert, and the column itself is also
  // declared non-nullable.
  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  // @NotBlank rejects null, empty and whitespace-only names; @Size caps the length, so a name of
  // 256 characters fails validation.
  @NotBlank
  @Size(min = 1, max = 255)
  @Column(name = "Name", nullable = false)
  private String name;

  @Column(name = "Description", nullable = true)
  private String description;

  // Each id becomes a row of WorkArea_RealmEmployee keyed by WorkAreaId; as a Set, one employee id
  // appears at most once per work area. The initializer gives a new entity an empty set instead of
  // null.
  @ElementCollection
  @CollectionTable(name = "WorkArea_RealmEmployee",
      joinColumns = @JoinColumn(name = "WorkAreaId", referencedColumnName = "Id"))
  @Column(name = "RealmEmployeeId")
  private Set<Long> employeeIds = new HashSet<>();


  @Override
  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  public String getName() {
    return this.name;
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

  // Returns the field itself rather than a copy, so adding or removing ids here changes what JPA
  // writes for this entity.
  public Set<Long> getEmployeeIds() {
    return this.employeeIds;
  }

  public void setEmployeeIds(Set<Long> employeeIds) {
    this.employeeIds = employeeIds;
  }

  public enum NamedQuery implements AbstractEntity.NamedQuery {
    FIND_ALL_BY_AGENCY_ID(Names.FIND_ALL_BY_AGENCY_ID),
    FIND_ALL_IDS_BY_AGENCY_ID(Names.FIND_ALL_IDS_BY_AGENCY_ID),
    FIND_BY_AGENCY_ID_AND_NAME(Names.FIND_BY_AGENCY_ID_AND_NAME);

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
          FIND_ALL_BY_AGENCY_ID = "WorkAreaEntity"
          + ".findWorkAreasByAgencyId",
          FIND_ALL_IDS_BY_AGENCY_ID = "WorkAreaEntity"
          + ".findWorkAreaIdsByAgencyId",
          FIND_BY_AGENCY_ID_AND_NAME = "WorkAreaEntity"
          + ".fetchByAgencyIdAndName";

      private Names() {
      }
    }
  }
}
