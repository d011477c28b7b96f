package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

/**
 * Defines import LoanerService CSV file
 */
public interface CSVFileImportLoanerService {

    /**
     * Imports a loaner CSV file (UNILogin version)
     *
     * @param agencyId Unique numeric identifier of the agency for which the operation is requested
     * @param fileContent input - loaner values
     */
    void importCSVFileUNILoginFormat(AgencyId agencyId, List<String> fileContent);
    /**
     * Parses a loaner CSV file and returns a list of loaner values ready to import.
     *
     * @param agencyId Unique numeric identifier of the agency for which the operation is requested
     * @param importInfo input - CSV file and import parameters
     * @return csv with validation messages ready for resolving
     */
    CSVLoanerImportResult importLoanersFromCSVFile(AgencyId agencyId, CSVLoanerImportInfo importInfo);


}
