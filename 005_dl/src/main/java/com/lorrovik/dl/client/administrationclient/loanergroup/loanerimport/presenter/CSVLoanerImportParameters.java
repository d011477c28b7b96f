/*
 * Bundles the three inputs of a loaner CSV import into one value, because the import task takes a
 * single input; the presenter builds it and reads it back through the getters when the task
 * executes.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.io.File;
import java.util.List;

public class CSVLoanerImportParameters {

    private boolean partialImport;
    /**
     * Stored as given, not copied, so later changes to the caller's list show through the getter.
     */
    private List<BranchId> controlLoanerGroupsForBranches;
    private File csvFile;

    public CSVLoanerImportParameters(boolean partialImport, List<BranchId> controlLoanerGroupsForBranches, File csvFile) {
        this.partialImport = partialImport;
        this.controlLoanerGroupsForBranches = controlLoanerGroupsForBranches;
        this.csvFile = csvFile;
    }

    public boolean isPartialImport() {
        return partialImport;
    }

    public List<BranchId> getControlLoanerGroupsForBranches() {
        return controlLoanerGroupsForBranches;
    }

    public File getCsvFile() {
        return csvFile;
    }
}
