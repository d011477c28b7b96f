package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.authorization.PermissionWithBranch;

import java.util.List;
import java.util.Map;

/**
 * Takes the required permissions and the user's map of permission to branch ids.
 */
public interface PermissionWithBranchRequestValidator {

    /**
     * Validate whether an action, which requires at least one of the permissions provided, is allowed for the user.
     *
     * @param permissions the permissions needed to perform the action
     */
    void validateRequestAllowed(List<PermissionWithBranch> permissions, Map<PermissionWithBranch, List<BranchId>> permissionsWithBranchesMap);
}
