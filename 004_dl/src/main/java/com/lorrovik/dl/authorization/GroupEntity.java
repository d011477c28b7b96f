/*
 * Maps a named group of roles that belongs to one agency, plus a list of branch ids that the
 * group's members may see loaner data for. The named queries look groups up by agency, by agency
 * and name, or by id and version. Each query binds its parameters under the constants declared
 * below. AccessControlActorEntity reads a group's roles and branch ids to work out what each
 * member may do.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Three of the four queries bind the agency under AGENCY_ID. The fourth finds a group by id and
 * version and returns nothing once the stored version has moved past the one a caller holds.
 */
@NamedQueries(
        {
            @NamedQuery(
                    name = GroupEntity.FETCH_GROUP_IDS_FOR_AGENCY,
                    query = "SELECT a.id FROM GroupEntity a WHERE a.agencyId=:" + GroupEntity.AGENCY_ID),
            @NamedQuery(
                    name = GroupEntity.FIND_ALL_IN_LIBRARY,
                    query = "SELECT a FROM GroupEntity a WHERE a.agencyId=:" + GroupEntity.AGENCY_ID),
            @NamedQuery(
                    name = GroupEntity.FIND_BY_LIBRARY_AND_NAME,
                    query = "SELECT a FROM GroupEntity a WHERE a.agencyId=:" + GroupEntity.AGENCY_ID
                            + " AND a.groupname=:" + GroupEntity.T_NAME),
            @NamedQuery(
                    name = GroupEntity.FIND_BY_ID_AND_VERSION,
                    query = "SELECT a FROM GroupEntity a WHERE a.id=:" + GroupEntity.T_ID
                            + " AND a.version=:" + GroupEntity.T_VERSION)
        }
)
@Entity
@Table(name = "[Group]")
@EntityListeners(AgencyIdVerifier.class)
public class GroupEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    public static final String UNIQUE_CONSTRAINT_NAME = "UK_Groupname";

    public static final String FIND_ALL_IN_LIBRARY = "FIND_ALL_GROUPS";
    public static final String FETCH_GROUP_IDS_FOR_AGENCY = "FETCH_GROUP_IDS_FOR_AGENCY";
    public static final String FIND_BY_LIBRARY_AND_NAME = "FIND_BY_GROUPS_NAME";
    // Callers must bind the group name under this key when they run FIND_BY_LIBRARY_AND_NAME.
    public static final String T_NAME = "T_NAME";

    public static final String AGENCY_ID = "AGENCY_ID";

    public static final String FIND_BY_ID_AND_VERSION = "GROUP_FIND_BY_ID_AND_VERSION";
    public static final String T_ID = "T_ID";
    public static final String T_VERSION = "T_VERSION";

    // Validation rejects a null or empty name and any name longer than 128 characters.
    @NotNull
    @Size(min = 1, max = 128)
    private String groupname;

    @Size(max = 250)
    private String description;

    // Stored in the AgencyISIL column and must be set before the entity is validated, because the
    // constructors never fill it.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // Only REFRESH cascades to roles, so each RoleEntity must already be persistent when it is
    // added. Saving or deleting a group only writes or removes rows in GroupRoleAssignment. Both
    // join columns are non-updatable, so a link is changed by removing it and adding another.
    @ManyToMany(cascade = CascadeType.REFRESH)
    @JoinTable(
            name = "GroupRoleAssignment",
            joinColumns =
                    {
                        @JoinColumn(name = "Group_Id", nullable = false, updatable = false)
                    },
            inverseJoinColumns =
                    {
                        @JoinColumn(name = "Role_Id", nullable = false, updatable = false)
                    })
    private Collection<RoleEntity> roleList = new ArrayList<>();

    // Loaded together with every group, through a separate SELECT on GroupPickupBranchAssignment.
    // AccessControlActorEntity.getActorAndUserGroupsLoanerAccessBranchIds can therefore read it
    // for each of an actor's groups.
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(
            name = "GroupPickupBranchAssignment",
            joinColumns = @JoinColumn(name = "GroupId"))
    @Column(name = "BranchISIL")
    @Fetch(FetchMode.SELECT)
    private List<BranchId> loanerDataAccessBranchIds = new ArrayList<>();

    public GroupEntity() {
    }

    public GroupEntity(String groupname) {
        setGroupname(groupname);
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String name) {
        groupname = name;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId libraryId) {
        agencyId = libraryId;
    }

    public Collection<RoleEntity> getRoleList() {
        return roleList;
    }

    // Replaces the list reference outright and accepts null; addRole then starts a fresh list.
    public void setRoleList(Collection<RoleEntity> roleList) {
        this.roleList = roleList;
    }

    // Appends without a duplicate check, so adding the same role twice gives two entries in the
    // collection.
    public void addRole(RoleEntity role) {
        if (roleList == null) {
            roleList = new ArrayList<>();
        }
        roleList.add(role);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // Returns the managed list itself, so changes a caller makes to it are persisted with the
    // group.
    public List<BranchId> getLoanerDataAccessBranchIds() {
        return loanerDataAccessBranchIds;
    }

    public void setLoanerDataAccessBranchIds(List<BranchId> loanerDataAccessBranchIds) {
        this.loanerDataAccessBranchIds = loanerDataAccessBranchIds;
    }
}
