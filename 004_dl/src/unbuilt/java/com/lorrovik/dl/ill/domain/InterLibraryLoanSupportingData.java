/*
 * Bundles three lookup maps for inter-library loan processing: loaner basic info by Long loaner
 * id, class group names by the same id, and branches by a String id. The maps are fixed at
 * construction with no setters. The getters return the stored maps themselves, so a caller's
 * changes reach every other user of this object.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.loanerregistry.domain.LoanerBasicInfoDTO;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;
import java.util.Map;

public class InterLibraryLoanSupportingData {

    private Map<Long, LoanerBasicInfoDTO> loanerIdToEntityMap;
    private Map<Long, List<String>> loanerClassGroupNamesByLoanerId;

    /**
     * Branches are keyed by a String rather than a BranchId, so callers must pass the matching
     * string form.
     */
    private Map<String, BranchEntity> branchIdToBranchMap;

    public InterLibraryLoanSupportingData(Map<Long, LoanerBasicInfoDTO> loanerIdToEntityMap, Map<Long, List<String>> loanerClassGroupNamesByLoanerId, Map<String, BranchEntity> branchIdToBranchMap) {
        this.loanerIdToEntityMap = loanerIdToEntityMap;
        this.loanerClassGroupNamesByLoanerId = loanerClassGroupNamesByLoanerId;
        this.branchIdToBranchMap = branchIdToBranchMap;
    }

    public Map<Long, LoanerBasicInfoDTO> getLoanerIdToEntityMap() {
        return loanerIdToEntityMap;
    }

    public Map<Long, List<String>> getLoanerClassGroupNamesByLoanerId() {
        return loanerClassGroupNamesByLoanerId;
    }

    public Map<String, BranchEntity> getBranchIdToBranchMap() {
        return branchIdToBranchMap;
    }
}
