/*
 * Declares storage operations for loaner bank data: create, update, find by loaner id, delete, and
 * list bank data ids for given library ids.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerBankDataEntity;

import java.util.List;

public interface LoanerBankDataService {

    LoanerBankDataEntity updateBankData(LoanerBankDataEntity bankuser);

    LoanerBankDataEntity findLoanerBankData(Long loanerId);

    void createLoanerBankData(LoanerBankDataEntity loanerBankData);

    void delete(LoanerBankDataEntity bankUser);

    List<Long> fetchAllLoanerBankDataIds(List<Long> libraryIds);
}
