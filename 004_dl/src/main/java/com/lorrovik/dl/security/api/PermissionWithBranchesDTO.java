/*
 * Carries one permission, the branches it applies to and an audit trail, in the form
 * PermissionWithBranchBLLService returns for a user's effective permission. The no-argument
 * constructor leaves every field null, while the three-argument one stores the given list without
 * copying it.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.CloudDTO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.authorization.PermissionWithBranch;
import com.lorrovik.dl.domain.AuditTrail;

import java.util.Collections;
import java.util.List;

public class PermissionWithBranchesDTO extends CloudDTO {

    private PermissionWithBranch permission;
    private List<BranchId> branches;
    private AuditTrail auditTrail;

    public PermissionWithBranchesDTO() { }

    public PermissionWithBranchesDTO(PermissionWithBranch permission, List<BranchId> branches, AuditTrail auditTrail) {
        this.permission = permission;
        this.branches = branches;
        this.auditTrail = auditTrail;
    }

    public PermissionWithBranch getPermission() {
        return permission;
    }

    public List<BranchId> getBranches() {
        // Returns a read-only view, not a copy, so changes to the list passed to the constructor
        // still show; throws NullPointerException when branches is null, as after the no-argument
        // constructor.
        return Collections.unmodifiableList(branches);
    }

    public AuditTrail getAuditTrail() {
        return auditTrail;
    }
}
