/*
 * Maps one access right from the AccessRight table, identified by an FBSAccessRights constant
 * stored by name. A nullable parent id places each right in a parent–child tree. Its name and
 * Keycloak prefix are delegated to that constant, and the single named query loads all rows.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.api.HierarchicalObject;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.permission.KeycloakRepresented;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@NamedQueries(
        {
                @NamedQuery(name = AccessRightEntity.FETCH_ALL_ACCESS_RIGHTS, query = "SELECT a FROM AccessRightEntity a")
        }
)
@Entity
@Table(name = "AccessRight")
public class AccessRightEntity extends AbstractGenIdtEntity implements HierarchicalObject, KeycloakRepresented {
    public static final String FETCH_ALL_ACCESS_RIGHTS = "AccessRightEntity.fetchAllAccessRights";

    @NotNull
    @Column(name = "name", nullable = false)
    @Enumerated(EnumType.STRING)
    private FBSAccessRights rightsName;

    @Column(name = "ParentId")
    private Long parentId;

    @Override
    public String getName() {
        // Returns the enum constant name, so getName gives the same string that is stored in the
        // name column.
        return this.rightsName.name();
    }

    public String getPrefixInKeycloak() {
        return this.rightsName.getPrefixInKeycloak();
    }

    public FBSAccessRights getRightsName() {
        return rightsName;
    }

    public void setRightsName(FBSAccessRights name) {
        this.rightsName = name;
    }

    @Override
    public String pathToRoot() {
        return null;
    }

    @Override
    public boolean isRoot() {
        // A right with no parent id is treated as the top of the hierarchy.
        return this.parentId == null;
    }

    @Override
    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
