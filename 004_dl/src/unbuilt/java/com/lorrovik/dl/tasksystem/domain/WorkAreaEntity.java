/*
 * JPA entity for an agency-scoped work area with a name, an optional description and a set of
 * employee ids kept in a separate collection table. Named JPQL queries fetch work areas, or only
 * their ids, by agency, or an agency's areas with a given name. The NamedQuery enum maps constants
 * to those query names. getAgencyId implements IsAgencyResource.
 */
package com.lorrovik.dl.tasksystem.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity(name = "WorkAreaEntity")
@Table(name = "WorkArea")
@NamedQueries({
        @javax.persistence.NamedQuery(name = WorkAreaEntity.NamedQuery.Names.FIND_ALL_BY_AGENCY_ID,
                query = "SELECT workArea FROM WorkAreaEntity workArea WHERE workArea.agencyId = :agencyId"
        ),
        @javax.persistence.NamedQuery(name = WorkAreaEntity.NamedQuery.Names.FIND_ALL_IDS_BY_AGENCY_ID,
                query = "SELECT workArea.id FROM WorkAreaEntity workArea WHERE workArea.agencyId = :agencyId"
        ),
        @javax.persistence.NamedQuery(name = WorkAreaEntity.NamedQuery.Names.FIND_BY_AGENCY_ID_AND_NAME,
                query = "SELECT workArea FROM WorkAreaEntity workArea WHERE workArea.agencyId = :agencyId"
                        + "   AND workArea.name = :name")
})
@EntityListeners(AgencyIdVerifier.class)
public class WorkAreaEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // NotBlank rejects null, empty and whitespace-only names; Size caps length at 255, so a
    // 256-character name fails validation.
    @NotBlank
    @Size(min = 1, max = 255)
    @Column(name = "Name", nullable = false)
    private String name;

    @Column(name = "Description")
    private String description;

    // Stored one row per id in WorkArea_RealmEmployee, keyed by WorkAreaId; as a Set, duplicates
    // collapse and order is not kept. It starts empty, so a new instance returns an empty set
    // rather than null until setEmployeeIds replaces it.
    @ElementCollection
    @CollectionTable(name = "WorkArea_RealmEmployee", joinColumns = @JoinColumn(name = "WorkAreaId", referencedColumnName = "Id"))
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

    // Returns the live set, so adding or removing ids on a managed entity changes the collection
    // table at flush.
    public Set<Long> getEmployeeIds() {
        return employeeIds;
    }

    // Replaces the whole set; the given set becomes the field itself, so the caller's later
    // changes to it show here.
    public void setEmployeeIds(Set<Long> employeeIds) {
        this.employeeIds = employeeIds;
    }

    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_ALL_BY_AGENCY_ID(Names.FIND_ALL_BY_AGENCY_ID),
        FIND_ALL_IDS_BY_AGENCY_ID(Names.FIND_ALL_IDS_BY_AGENCY_ID),
        FIND_BY_AGENCY_ID_AND_NAME(Names.FIND_BY_AGENCY_ID_AND_NAME);

        static class Names {
            static final String FIND_ALL_BY_AGENCY_ID = "WorkAreaEntity.findWorkAreasByAgencyId";
            static final String FIND_ALL_IDS_BY_AGENCY_ID = "WorkAreaEntity.findWorkAreaIdsByAgencyId";
            static final String FIND_BY_AGENCY_ID_AND_NAME = "WorkAreaEntity.fetchByAgencyIdAndName";

            private Names() {

            }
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
