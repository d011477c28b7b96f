package com.lorrovik.dl.loaneranonymization;

import com.lorrovik.dl.api.identifiers.BranchId;

/**
 * An object carrying loaner data in {@link LoanerDataField} fields. Whether the data is shown
 * depends on the loaner's pickup branch.
 */
public interface HasLoanerData {
    /**
     * Its value decides whether this object's loaner data is shown.
     */
    BranchId getLoanerPickupBranch();
}
