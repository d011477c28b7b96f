/*
 * Holds a loaning profile so that wrappers compare by the profile they contain. Two wrappers are
 * equal when their profiles are equal, and a wrapper with no profile equals only itself. The hash
 * follows the same split, which keeps it consistent with equals.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;

import java.util.Objects;

/**
 * Wrapper class for loaningprofile
 */
public class LoaningProfileEntityWrapper {

    /**
     * Package-private and mutable through the setter; the hash depends on it, so calling
     * setLoaningProfile changes the hash.
     */
    LoaningProfileEntity loaningProfile;

    /** Main constructor */
    public LoaningProfileEntityWrapper(LoaningProfileEntity loaningProfile) {
        this.loaningProfile = loaningProfile;
    }

    public LoaningProfileEntity getLoaningProfile() {
        return loaningProfile;
    }

    public void setLoaningProfile(LoaningProfileEntity loaningProfile) {
        this.loaningProfile = loaningProfile;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        LoaningProfileEntityWrapper one = (LoaningProfileEntityWrapper) obj;

        // With both profiles null, this falls back to Object identity. Because the same-instance
        // case already returned true above, two distinct empty wrappers are unequal.
        if (this.getLoaningProfile() == null && one.getLoaningProfile() == null) {
            return super.equals(one);
        } else {
            return Objects.equals(this.getLoaningProfile(), one.getLoaningProfile());
        }

    }

    @Override
    public int hashCode() {

        // A non-null profile hashes through Objects.hash; a null profile uses the identity hash,
        // which matches the identity-based equals used in that case.
        return this.getLoaningProfile() != null ? Objects.hash(this.getLoaningProfile()) : super.hashCode();

    }

}
