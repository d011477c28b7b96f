package com.lorrovik.dl.loanerregistry.domain;

import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.persistence.PostLoad;

/**
 * Entity listener that runs every injected LoanerBranchAccessSecurityChecker
 * on each loaded LoanerEntity.
 */
public class LoanerBranchAccessEntityListener {

    @Inject
    private Instance<LoanerBranchAccessSecurityChecker> loanerBranchAccessSecurityCheckers;

    @PostLoad
    public void postLoad(final LoanerEntity entity) {
        // The null check covers the case where the listener is created without injection; in that
        // case no branch check runs at all.
        if (this.loanerBranchAccessSecurityCheckers != null) {
            // Every checker runs on each load, and a checker that throws aborts loading the
            // entity.
            this.loanerBranchAccessSecurityCheckers
                    .stream()
                    .forEach(checker -> checker.assertAccessToPatronBranch(entity));
        }
    }

    public interface LoanerBranchAccessSecurityChecker {
        /**
         * Asserts that the user has access to the branch that this patron belongs to.
         */
        void assertAccessToPatronBranch(LoanerEntity loaner);
    }
}
