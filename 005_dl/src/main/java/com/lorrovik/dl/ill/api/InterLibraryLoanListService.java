/*
 * Lays out the steps behind the ILL list. It turns UI search criteria and the matching loaners
 * into repository criteria, and resolves loaners from an identifier number. It searches for ids,
 * pages or entities, fetches entities by id, and gathers supporting data and titles for the
 * results.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchCriteria;
import com.lorrovik.dl.ill.domain.InterLibraryLoanSupportingData;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.reservationregistry.domain.InterLibraryLoanEntity;
import com.lorrovik.dl.reservationregistry.domain.InterLibraryLoanSearchCriteria;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.Collection;
import java.util.List;

public interface InterLibraryLoanListService {

    /**
     * Takes the loaner list alongside the criteria, as getInterLibraryLoanSupportingData also
     * does.
     */
    List<InterLibraryLoanEntity> fetchInterLibraryLoansBySearchCriteria(AgencyId agencyId, InterLibraryLoanSearchCriteria interLibraryLoanSearchCriteria, List<LoanerEntity> loaners);

    public InterLibraryLoanSearchCriteria buildSearchCriteria(
            InterLibraryLoanListSearchCriteria searchCriteria, List<LoanerEntity> loanerIndicatorEntity);

    public List<LoanerEntity> lookupLoanersFromIdentifierNumber(AgencyId agencyId, String identifierNumber);

    public InterLibraryLoanSupportingData getInterLibraryLoanSupportingData(AgencyId agencyId, Collection<InterLibraryLoanEntity> illData, List<LoanerEntity> loaners);

    public Title getTitle(AgencyId agencyId, InterLibraryLoanEntity ill);

    /**
     * Returns ids only. fetchInterLibraryLoansByIds turns such ids into entities, while the
     * pagination variant returns entities one page at a time.
     */
    public List<Long> searchInterLibraryLoans(AgencyId agencyId, InterLibraryLoanSearchCriteria interLibraryLoanSearchCriteria);

    public PaginationResult<InterLibraryLoanEntity> searchInterLibraryLoansPagination(AgencyId agencyId, PaginationQuery<InterLibraryLoanSearchCriteria> interLibraryLoanSearchCriteria);

    public List<InterLibraryLoanEntity> fetchInterLibraryLoansByIds(AgencyId agencyId, List<Long> ids);
}
