/*
 * JPA entity for rows of the Permission table, each holding a permission name and description plus
 * the id and audit times kept by its base class. Two JPQL named queries load every permission or
 * those whose name is in a list bound to T_NAME. A result-set mapping lets native SQL columns id,
 * name, description, createdTime and modifiedTime fill an entity, matching the five-argument
 * constructor. As a Keycloak-represented item it reports the permission name as its name, and
 * takes its prefix from the FBSPermission constant with that same name.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakRepresented;

import java.time.LocalDateTime;

import jakarta.persistence.Entity;
import jakarta.persistence.EntityResult;
import jakarta.persistence.FieldResult;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;

@Entity
@Table(name = "Permission")
@NamedQueries({
   // The second query writes the parameter as the literal ":T_NAME" instead of using the constant,
   // so T_NAME must keep that value. Its IN clause expects a collection of names.
   @NamedQuery(name = PermissionEntity.FIND_ALL_PERMISSIONS, query="SELECT a FROM PermissionEntity a"),
   @NamedQuery(name = PermissionEntity.FIND_BY_PERMISSION_NAME, query="SELECT a FROM PermissionEntity a WHERE a.permissionName IN (:T_NAME)")
})

@SqlResultSetMapping(name = PermissionEntity.PERMISSION_RESULTS, 
                     entities = @EntityResult(entityClass = PermissionEntity.class, 
                    		                  fields = {
                                                   @FieldResult(name = "id", column = "id"),
                                                   @FieldResult(name = "permissionName", column = "name"),
                                                   @FieldResult(name = "permissionDescription", column = "description"),
                                                   @FieldResult(name = "createdTime", column = "createdTime"), 
                                                   @FieldResult(name = "modifiedTime", column = "modifiedTime"),                                        
                                                   }))
public class PermissionEntity extends AbstractGenIdtEntity implements KeycloakRepresented
{

    // These strings are the registered names of the mapping and queries. JPA named-query names
    // share one namespace across the persistence unit.
    public static final String PERMISSION_RESULTS = "PERMISSION_RESULTS";
    public static final String FIND_ALL_PERMISSIONS = "FIND_ALL_PERMISSIONS";
    public static final String FIND_BY_PERMISSION_NAME = "FIND_BY_PERMISSION_NAME";
    public static final String T_NAME = "T_NAME";
	
	// Bean Validation enforces these limits only on non-null values, so a null name or description
	// passes.
	@Size(max = 128)
    private String permissionName;
	@Size(max = 255)
    private String permissionDescription;
	
	public PermissionEntity()
	{
	}
	
	public PermissionEntity(long id, String name, String description, LocalDateTime createdTime, LocalDateTime modifiedTime)
	{
        // The id comes from the caller through the inherited forceId, so a row read by native SQL
        // keeps its stored id.
        forceId(id); 
        setPermissionName(name);
        setPermissionDescription(description);
        // Audit times are written through the audit-trail object, not through fields of this
        // class.
        getAuditTrail().setCreatedTime(createdTime);
        getAuditTrail().setModifiedTime(modifiedTime);
	}

    public String getPermissionName()
    {
        return permissionName;
    }

    public void setPermissionName(String permissionName)
    {
        this.permissionName = permissionName;
    }

    public String getPermissionDescription()
    {
        return permissionDescription;
    }

    public void setPermissionDescription(String permissionDescription)
    {
        this.permissionDescription = permissionDescription;
    }

    @Override
    public String getName() {
       return getPermissionName();
    }
    
    @Override
    public String getPrefixInKeycloak() {
        // Enum.valueOf needs an exact, case-sensitive constant name. An unknown name throws
        // IllegalArgumentException and a null name throws NullPointerException.
        return FBSPermission.valueOf(getPermissionName()).getPrefixInKeycloak();
    }
}
