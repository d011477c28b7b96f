/*
 * A JPA entity listener that, after a loaner entity is loaded, passes it to every injected
 * branch-access checker in turn. When no injection has happened, the field is null and no check
 * runs.
 */
package com.lorrovik.dl.loanerregistry.domain;

import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.persistence.PostLoad;

public class LoanerBranchAccessEntityListener {
    @Inject
    private Instance<LoanerBranchAccessSecurityChecker> loanerBranchAccessSecurityCheckers;

    @PostLoad
    public void postLoad(LoanerEntity entity) {
        if (loanerBranchAccessSecurityCheckers != null) {
            // An exception thrown by one checker propagates out of the load, and any later
            // checkers are not called.
            loanerBranchAccessSecurityCheckers.stream()
                    .forEach(checker -> checker.assertAccessToPatronBranch(entity));
        }
    }

    public interface LoanerBranchAccessSecurityChecker {
        void assertAccessToPatronBranch(LoanerEntity entity);
    }
}
