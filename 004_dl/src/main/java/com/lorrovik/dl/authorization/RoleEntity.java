/*
 * JPA entity for a role that belongs to one agency, stored in the Role table with the agency
 * identifier in the AgencyISIL column. An AgencyIdVerifier listener runs on its lifecycle events.
 * Permissions link through the RolePermissionAssignment join table and access rights through
 * RoleAccessRightAssignment. Named queries find roles of an agency, by agency and one or several
 * names, or all roles. A native query reads join-row ids of RoleAccessRightAssignment for a list
 * of role ids. In Keycloak the role is named by its role name and prefixed with the agency's full
 * id.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.permission.KeycloakRepresented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Entity
@Table(name = "Role")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({
        // Parameter names are concatenated from the constants, so ":AGENCY_ID" and ":T_NAME"
        // follow them. FIND_BY_LIBRARY_AND_NAMES binds a collection of names to T_NAME.
        @NamedQuery(name = RoleEntity.FIND_ALL_IN_LIBRARY, query="SELECT a FROM RoleEntity a WHERE a.agencyId=:" + RoleEntity.AGENCY_ID),
        @NamedQuery(name = RoleEntity.FETCH_ROLE_IDS_FOR_AGENCY, query="SELECT a.id FROM RoleEntity a WHERE a.agencyId=:" + RoleEntity.AGENCY_ID),
        @NamedQuery(name = RoleEntity.FIND_BY_LIBRARY_AND_NAME, query="SELECT a FROM RoleEntity a WHERE a.agencyId=:" + RoleEntity.AGENCY_ID + " AND a.rolename=:" + RoleEntity.T_NAME),
        @NamedQuery(name = RoleEntity.FIND_BY_LIBRARY_AND_NAMES, query="SELECT a FROM RoleEntity a WHERE a.agencyId=:" + RoleEntity.AGENCY_ID + " AND a.rolename IN (:" + RoleEntity.T_NAME + ")"),
        @NamedQuery(name = RoleEntity.FIND_ALL, query="SELECT a FROM RoleEntity a")
})
@NamedNativeQueries({
        // Native SQL uses the database table and column names directly and returns the join rows'
        // own Id values, not role or access-right ids. The list is bound under the name held in
        // ROLE_IDS.
        @NamedNativeQuery(name = RoleEntity.FETCH_ROLE_ACCESS_ASSIGNMENT_IDS_FOR_ROLE_IDS, query = "SELECT r.Id FROM RoleAccessRightAssignment r WHERE r.RoleId IN (:" + RoleEntity.ROLE_IDS + ")")
})
public class RoleEntity extends AbstractGenIdtEntity implements IsAgencyResource, KeycloakRepresented
{
    public static final String UNIQUE_CONSTRAINT_NAME = "UK_Rolename";
    
    public static final String FETCH_ROLE_IDS_FOR_AGENCY = "FETCH_ROLE_IDS_FOR_AGENCY";

    public static final String FETCH_ROLE_ACCESS_ASSIGNMENT_IDS_FOR_ROLE_IDS = "FETCH_ROLE_ACCESS_ASSIGNMENT_IDS_FOR_ROLE_IDS";

    // The string values differ from the constant names, for example "FIND_ALL_ROLES". Callers must
    // use the constants, and the generic value "FIND_ALL" must not clash with another entity's
    // named query.
    public static final String FIND_ALL_IN_LIBRARY = "FIND_ALL_ROLES";
    public static final String FIND_ALL = "FIND_ALL";
    public static final String FIND_BY_LIBRARY_AND_NAME = "FIND_BY_ROLE_NAME";
    public static final String FIND_BY_LIBRARY_AND_NAMES = "FIND_BY_ROLE_NAMES";

    public static final String T_NAME = "T_NAME";
    public static final String AGENCY_ID = "AGENCY_ID";

    public static final String ROLE_IDS = "ids";

    @NotNull
    @Size(max = 128)
    private String rolename;

    // Both the role name and the agency must be set before validation passes.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // The collection stays null until it is set or addPermission runs. Join columns are not
    // nullable and not updatable.
    @ManyToMany
    @JoinTable(name = "RolePermissionAssignment",
            joinColumns = @JoinColumn(name = "Role_Id", nullable = false, updatable = false),
            inverseJoinColumns = @JoinColumn(name = "Permission_Id", nullable = false, updatable = false)
    )
    private Collection<PermissionEntity> permissions;

    public Collection<PermissionEntity> getPermissions()
    {
        return permissions;
    }

    public void setPermissions(final Collection<PermissionEntity> permissions)
    {
        this.permissions = permissions;
    }

    // Starts as an empty set, unlike permissions, so getAccessRights returns null only after
    // setAccessRights(null).
    @ManyToMany
    @JoinTable(name = "RoleAccessRightAssignment",
            joinColumns = @JoinColumn(name = "RoleId", updatable = false),
            inverseJoinColumns = @JoinColumn(name = "AccessRightId", updatable = false)
    )
    private Set<AccessRightEntity> accessRights = new HashSet<>();

    public RoleEntity()
    {
    }

    // Sets only the name, so the agency must still be assigned before the role is persisted.
    public RoleEntity(String name)
    {
        setRolename(name);
    }

    public String getRolename()
    {
        return rolename;
    }

    public void setRolename(String rolename)
    {
        this.rolename = rolename;
    }

    public AgencyId getAgencyId()
    {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId)
    {
        this.agencyId = agencyId;
    }

    // Creates the list on first use. Because it is a list, adding the same permission twice keeps
    // both entries.
    public void addPermission(final PermissionEntity permission)
    {
        if (permissions == null)
        {
            permissions = new ArrayList<>();
        }
        permissions.add(permission);
    }

    public Set<AccessRightEntity> getAccessRights()
    {
        return accessRights;
    }

    public void setAccessRights(final Set<AccessRightEntity> accessRights)
    {
        this.accessRights = accessRights;
    }

    @Override
    public String getName() {
        return getRolename();
    }

    @Override
    public String getPrefixInKeycloak() {
        // For an agency whose full id is "ABC" the prefix is "ABC_". A role without an agency
        // throws NullPointerException here.
        return getAgencyId().getFullId() + "_";
    }
}
