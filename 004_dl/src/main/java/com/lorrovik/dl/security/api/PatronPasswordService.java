/*
 * Declares password operations on a LoanerEntity: change given the old password, set, overwrite,
 * and check a candidate; each of the three mutators returns a LoanerEntity.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

public interface PatronPasswordService {
    LoanerEntity changePassword(LoanerEntity user, String oldPass, String newPass);

    LoanerEntity setPassword(LoanerEntity user, String password);

    LoanerEntity overwritePassword(LoanerEntity user, String password);

    boolean validatePassword(LoanerEntity loaner, String password);
}
