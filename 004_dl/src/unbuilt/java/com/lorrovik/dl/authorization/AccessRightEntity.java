/*
 * Maps an access right named by an FBSAccessRights constant, with an optional parent held by id.
 * It provides the name and the Keycloak prefix through the two interfaces it implements.
 * AccessControlActorEntity collects these rights through each role's getAccessRights.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.api.HierarchicalObject;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.permission.KeycloakRepresented;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@NamedQueries({
        @NamedQuery(name = AccessRightEntity.FETCH_ALL_ACCESS_RIGHTS,
                query = "SELECT a FROM AccessRightEntity a")})
@Entity
@Table(name = "AccessRight")
public class AccessRightEntity extends AbstractGenIdtEntity implements HierarchicalObject, KeycloakRepresented {
    public static final String FETCH_ALL_ACCESS_RIGHTS = "AccessRightEntity.fetchAllAccessRights";

    // Persisted as the constant's name in the name column, so renaming a constant breaks existing
    // rows.
    @NotNull
    @Column(name = "name", nullable = false)
    @Enumerated(EnumType.STRING)
    private FBSAccessRights rightsName;

    @Column(name = "ParentId")
    private Long parentId;

    // Throws NullPointerException until setRightsName has been called.
    @Override
    public String getName() {
        return rightsName.name();
    }

    @Override
    public String getPrefixInKeycloak() {
        return rightsName.getPrefixInKeycloak();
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

    // The parent is kept only as an id, so this check loads nothing; any right without a parent id
    // counts as a root.
    @Override
    public boolean isRoot() {
        return parentId == null;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
