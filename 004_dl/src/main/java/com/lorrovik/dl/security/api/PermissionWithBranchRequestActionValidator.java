package com.lorrovik.dl.security.api;

/**
 * T is the action type; implementations also validate plain requests.
 */
public interface PermissionWithBranchRequestActionValidator<T> extends PermissionWithBranchRequestValidator {

    /**
     * Validate whether an action is allowed with given {@link PermissionWithBranch}'s
     *
     * @param action the action which needs to be validated against the user's actual and given permissions
     */
    void validateActionAllowed(T action);
}
