// Stand-in for the library system's server (not part of the code): InterLibraryLoanListResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.api.InterLibraryLoanListResource;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.ILLMaterialNumbers;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchCriteria;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchResult;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Inter-library loans are the store collection "interLibraryLoans": ILLDetailDTO objects keyed by
 * illId. The list shows each loan with the text fields of its order; searches match every field set,
 * the loaner by any of its identifiers (library card, CPR) as by its loaner number.
 */
public class InterLibraryLoanListResourceStandIn extends StandInResource implements InterLibraryLoanListResource {

    static final String ILLS = "interLibraryLoans";

    public InterLibraryLoanListResourceStandIn(StandInContext context) {
        super(context);
    }

    static boolean isOpen(ILLDetailDTO ill) {
        return ill.getStatus() == null || !InterLibraryLoanStatus.getClosedSet().contains(ill.getStatus());
    }

    @Override
    public List<InterLibraryLoanListSearchResult> fetchInterLibraryLoansByMaterialNumber(AgencyId agencyId, String materialNumber) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        return list(agencyId, ILLS, ILLDetailDTO.class).stream()
            .filter(i -> materialNumber != null && (materialNumber.trim().equals(i.getMaterialNumber())
                || materialNumber.trim().equals(i.getSentMaterialNumber())))
            .map(i -> result(i, data)).toList();
    }

    @Override
    public List<InterLibraryLoanListSearchResult> fetchInterLibraryLoansBySearchCriteria(AgencyId agencyId, InterLibraryLoanListSearchCriteria c) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        if (c.getIdentifierNumber() != null && !c.getIdentifierNumber().isBlank()) {
            data.loanerByIdentifier(c.getIdentifierNumber()).ifPresent(l -> c.setIdentifierNumber(l.getLoanerNumber()));
        }
        return list(agencyId, ILLS, ILLDetailDTO.class).stream().filter(i -> matches(c, i))
            .map(i -> result(i, data)).toList();
    }

    static boolean matches(InterLibraryLoanListSearchCriteria c, ILLDetailDTO i) {
        return has(i.getMaterialNumber(), c.getMaterialNumber()) && has(i.getTitle(), c.getTitle())
            && has(i.getAuthor(), c.getAuthor()) && has(i.getFaustNumber(), c.getFaustNumber())
            && has(i.getOrderNumber(), c.getOrderNumber()) && has(i.getOrderedFromBranch(), c.getOrderedFrom())
            && has(i.getIllRequesterInitials(), c.getInitials())
            && (c.getIdentifierNumber() == null || c.getIdentifierNumber().isBlank() || has(i.getLoanerNumber(), c.getIdentifierNumber()))
            && (c.getPickupBranch() == null || c.getPickupBranch().equals(i.getPickupBranch()))
            && (c.getOrderedByBranch() == null || c.getOrderedByBranch().toString().equals(i.getOrderedByBranchId()))
            && (c.getStatus() == null || c.getStatus() == i.getStatus())
            && (c.getDateOfInterest() == null || c.getDateOfInterest().equals(i.getDateOfInterest()))
            && (c.getExpirationDate() == null || c.getExpirationDate().equals(i.getExpirationDate()))
            && (c.getSupplyingAgencyCompensated() == null || c.getSupplyingAgencyCompensated() == i.isSupplyingAgencyCompensated())
            && (c.getRequestingAgencyCompensated() == null || c.getRequestingAgencyCompensated() == i.isRequestingAgencyCompensated());
    }

    /** A blank criterion matches everything; otherwise the value contains it, ignoring case. */
    static boolean has(String value, String part) {
        return part == null || part.isBlank()
            || value != null && value.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    /** The pickup branch is shown by its abbreviation (the branch's short name). */
    static InterLibraryLoanListSearchResult result(ILLDetailDTO i, LoanerDeskData data) {
        return new InterLibraryLoanListSearchResult(i.getIllId(), new ILLMaterialNumbers(i.getMaterialNumber(), i.getSentMaterialNumber()),
            i.getOrderNumber(), new Author(Objects.toString(i.getAuthor(), "")), new Title(Objects.toString(i.getTitle(), "")),
            i.getStatus(), i.getOrderDate(), i.getLoaner(), i.getLoanerNumber(), i.getLoanerPickupBranch(), i.getOrderedFromBranch(),
            data.branch(i.getPickupBranch()).map(BranchEntity::getShortName).orElse(null), i.getFaustNumber(),
            i.getReservationNumber() == null || !i.getReservationNumber().matches("\\d+") ? null : Long.valueOf(i.getReservationNumber()));
    }
}
