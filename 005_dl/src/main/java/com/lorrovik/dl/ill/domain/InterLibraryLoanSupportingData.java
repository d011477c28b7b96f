/*
 * Bundles three lookup maps for interlibrary loan processing: loaner details keyed by a Long id,
 * branches keyed by a string id, and NNCIP agency names keyed by ISIL. The constructor keeps the
 * caller's maps themselves and the getters return them directly, which the FindBugs suppression
 * acknowledges. Changes made through any reference therefore show up everywhere.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.loanerregistry.domain.LoanerBasicInfoDTO;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Map;

@SuppressFBWarnings({"EI_EXPOSE_REP2", "EI_EXPOSE_REP"})
public class InterLibraryLoanSupportingData {

    private Map<Long, LoanerBasicInfoDTO> loanerIdToEntityMap;
    private Map<String, BranchEntity> branchIdToBranchMap;
    private Map<String, String> nncipAgencyNamesByIsil;

    public InterLibraryLoanSupportingData(Map<Long, LoanerBasicInfoDTO> loanerIdToEntityMap, Map<String, BranchEntity> branchIdToBranchMap, Map<String, String> nncipAgencyNamesByIsil) {
        this.loanerIdToEntityMap = loanerIdToEntityMap;
        this.branchIdToBranchMap = branchIdToBranchMap;
        this.nncipAgencyNamesByIsil = nncipAgencyNamesByIsil;
    }

    public Map<Long, LoanerBasicInfoDTO> getLoanerIdToEntityMap() {
        return loanerIdToEntityMap;
    }

    public Map<String, BranchEntity> getBranchIdToBranchMap() {
        return branchIdToBranchMap;
    }

    public Map<String, String> getNncipAgencyNamesByIsil() {
        return nncipAgencyNamesByIsil;
    }
}
