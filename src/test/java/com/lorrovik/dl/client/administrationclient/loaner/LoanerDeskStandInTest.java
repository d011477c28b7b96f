package com.lorrovik.dl.client.administrationclient.loaner;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.FeeType;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.search.BalanceSearchResource;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.fee.BalanceFeeCreateTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment.BalancePayTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment.PayTaskArgs;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.LSTPresenter;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.ill.api.ILLUpdateResource;
import com.lorrovik.dl.ill.api.InterLibraryLoanListResource;
import com.lorrovik.dl.ill.api.InterlibraryLoanHistoryResource;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchCriteria;
import com.lorrovik.dl.ill.domain.SaveILLRequest;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerEntityUpdateDTO;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.SearchParametersDTO;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.api.ReservationSearchActionsResource;
import com.lorrovik.dl.reservation.domain.ReservationCreateRequest;
import com.lorrovik.dl.reservation.domain.ReservationCreateResponse;
import com.lorrovik.dl.reservation.domain.ReservationCreateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchParameters;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchResource;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchResultInfo;
import com.lorrovik.dl.standin.StandInClient;


import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.lorrovik.dl.standin.StandInClient.AGENCY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The desk's loaner, reservation and inter-library loan jobs through the client's Resource proxies. */
class LoanerDeskStandInTest {

    @BeforeAll
    static void start() {
        StandInClient.start();
    }

    @Test
    void searchFindsLoanerAndStatusShowsLoansAndReservations() {
        LoanerResource loaners = StandInClient.bean(LoanerResource.class);
        SearchParametersDTO byName = new SearchParametersDTO();
        byName.setName("larsen");
        var found = loaners.search(AGENCY, new PaginationQuery<>(byName, 0, 20));
        assertEquals(List.of("Lars Larsen"), found.getData().stream().map(r -> r.getLoanerName()).toList());

        LoanerStatus status = loaners.fetchLoanerStatus(AGENCY, found.getData().get(0).getLoanerId());
        assertEquals(1, status.getMaterialLoans().size());
        assertEquals(1, status.getReadyForPickupReservationInfos().size());
        assertEquals("LC1001", loaners.fetchLoanerSummary(AGENCY, "LC1001").getLoanerLibraryCardNumbers().get(0));
    }

    @Test
    void createdLoanerGetsLoanerNumberAndIsReadBackAndIdentifiersStayUnique() {
        LoanerResource loaners = StandInClient.bean(LoanerResource.class);
        PersonLoanerEntity loaner = new PersonLoanerEntity();
        loaner.setName("Nina Nielsen");
        loaner.setPickupBranchId(BranchId.valueOf("DK-999999-1"));
        LoanerIdentifierEntity number = new LoanerIdentifierEntity();
        number.setIdentifierType(LoanerIdentifierType.LOANER_NUMBER_TYPE);
        number.setNumber(LSTPresenter.TEMP_LOANER_NUMBER);
        loaner.addLoanerIdentifier(number);

        LoanerEntity created = loaners.createLoaner(AGENCY, new LoanerEntityUpdateDTO(loaner, null));
        assertNotEquals(LSTPresenter.TEMP_LOANER_NUMBER, created.getLoanerNumber());
        LoanerEntity read = StandInClient.bean(LoanerRegistryResource.class).fetchLoanerByLoanerId(AGENCY, created.getId());
        assertEquals("Nina Nielsen", read.getName());

        read.getLoanerIdentifiers().iterator().next().setNumber("0101901111");
        LibraryException taken = assertThrows(LibraryException.class,
            () -> loaners.updateLoaner(AGENCY, new LoanerEntityUpdateDTO(read, null)));
        assertEquals(ErrorType.LOANER_IDENTIFIER_NUMBER_EXISTS, taken.getErrorType());
        assertTrue(loaners.deleteLoaners(AGENCY, List.of(created.getId())).isEmpty());
    }

    @Test
    void reservationIsMadeFoundAndDeletedAndRulesRefuseDuplicates() {
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        RecordId record = new RecordId();
        record.setFaustNumber("29876545");
        ReservationEntity wanted = new ReservationEntity(AGENCY, record, 2L, ReservationType.NORMAL,
            BranchId.valueOf("DK-999999-2"), LocalDate.now().plusMonths(3));
        ReservationCreateResponse made = reservations.createReservations(AGENCY, new ReservationCreateRequest(false, wanted)).get(0);
        assertTrue(made.isSuccessful());

        ReservationCreateResponse again = reservations.evaluateReservations(AGENCY, List.of(wanted)).get(0);
        assertTrue(again.has(ReservationCreateResult.ALREADY_RESERVED));
        ReservationEntity unknownLoaner = new ReservationEntity(AGENCY, record, 999L, ReservationType.NORMAL, null, null);
        assertTrue(reservations.evaluateReservations(AGENCY, List.of(unknownLoaner)).get(0).isFailure());

        ReservationSearchParameters byPatron = new ReservationSearchParameters();
        byPatron.setPatronNumber("0202852222");
        byPatron.setReservationStates(List.of(ReservationState.ACTIVE));
        ReservationSearchResource search = StandInClient.bean(ReservationSearchResource.class);
        List<ReservationSearchResultInfo> found = search.search(AGENCY, new PaginationQuery<>(byPatron, 0, 20)).getData();
        ReservationSearchResultInfo mine = found.stream().filter(r -> r.getId().equals(made.getReservationId())).findFirst().orElseThrow();
        assertEquals("Mette Madsen", mine.getLoanerInfo().getName());

        StandInClient.bean(ReservationSearchActionsResource.class).deleteReservations(AGENCY, List.of(mine.getVersionedId()));
        assertFalse(search.search(AGENCY, new PaginationQuery<>(byPatron, 0, 20)).getData().stream()
            .anyMatch(r -> r.getId().equals(made.getReservationId())));
    }

    @Test
    void feeIsCreatedPaidAndReadBackPaidAndStateMachineRefusesMore() {
        BalanceFee fee = new BalanceFee();
        fee.setLoanerId(2L);
        fee.setText("Lost card");
        fee.setFee(Money.of(40));
        fee.setFeeType(FeeType.SERVICE);
        BalanceFee created = StandInClient.bean(BalanceFeeCreateTask.class).onExecuteWith(fee);
        assertTrue(created.isPayable());

        PayTaskArgs pay = new PayTaskArgs();
        pay.setAgencyId(AGENCY);
        pay.setBalanceIds(List.of(created.getBalanceId()));
        pay.setAmount(Money.of(40));
        StandInClient.bean(BalancePayTask.class).onExecuteWith(pay);
        var read = StandInClient.bean(BalanceSearchResource.class).getBalanceAsBalanceSearchResult(AGENCY, created.getBalanceId());
        assertEquals(BalanceState.FULLY_PAID, read.getBalance().getState());
        assertTrue(read.getRemainingAmount().isZero());

        BalanceBllResource balances = StandInClient.bean(BalanceBllResource.class);
        LibraryException refused = assertThrows(LibraryException.class,
            () -> balances.cancelBalance(AGENCY, created.getBalanceId(), "no"));
        assertEquals(ErrorType.INVALID_PARAMETER, refused.getErrorType());
        assertThrows(LibraryException.class, () -> balances.payBalance(AGENCY, created.getBalanceId(), Money.of(1)));
    }

    @Test
    void interLibraryLoanStatusChangeIsSavedWithHistory() {
        InterLibraryLoanListSearchCriteria byTitle = new InterLibraryLoanListSearchCriteria();
        byTitle.setTitle("call of the wild");
        Long id = StandInClient.bean(InterLibraryLoanListResource.class).fetchInterLibraryLoansBySearchCriteria(AGENCY, byTitle)
            .get(0).getInterLibraryLoanId();

        ILLUpdateResource update = StandInClient.bean(ILLUpdateResource.class);
        ILLDetailDTO ill = update.lookupILL(AGENCY, id);
        ill.setStatusChange(InterLibraryLoanStatus.STATUS_3_1_READY_FOR_PICKUP);
        assertEquals(InterLibraryLoanStatus.STATUS_3_1_READY_FOR_PICKUP,
            update.saveILL(AGENCY, new SaveILLRequest(BranchId.valueOf("DK-999999-2"), ill)).getStatus());
        assertEquals(InterLibraryLoanStatus.STATUS_3_1_READY_FOR_PICKUP,
            StandInClient.bean(InterlibraryLoanHistoryResource.class).getInterlibraryLoanHistory(AGENCY, id).get(0).getStatus());
    }
}
