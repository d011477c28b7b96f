package com.lorrovik.dl.client.administrationclient.desk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.ccl.search.CCLSearchQueryDTO;
import com.lorrovik.dl.ccl.search.CCLSearchResource;
import com.lorrovik.dl.client.administrationclient.checkin.model.CheckinOutputInformation;
import com.lorrovik.dl.client.administrationclient.checkin.task.CheckinMaterialTask;
import com.lorrovik.dl.client.administrationclient.checkout.model.CheckoutModel;
import com.lorrovik.dl.client.administrationclient.checkout.task.CheckoutMaterialTask;
import com.lorrovik.dl.client.administrationclient.checkout.task.EvaluateMaterialTask;
import com.lorrovik.dl.client.administrationclient.search.task.SearchMaterialTask;
import com.lorrovik.dl.client.administrationclient.common.CheckinCheckoutMaterialArgs;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryModel;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.CheckinResponseState;
import com.lorrovik.dl.materialloanbll.domain.CheckoutInput;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogAction;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialSearchParameters;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResponse;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResult;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfoSearchParameters;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialValidationState;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The desk's jobs through the program's own tasks and Resource proxies against the stand-in server. */
class DeskJobsTest {

    @BeforeAll
    static void start() {
        StandInClient.start();
    }

    private static List<String> titles(String cql) {
        CCLSearchQueryDTO query = CCLSearchQueryDTO.of(q -> q.setQuery(cql).setSearchContext(SearchContext.CIRCULATION));
        return StandInClient.bean(CCLSearchResource.class)
            .getCCLSearchResultMultipleSources(StandInClient.AGENCY, new PaginationQuery<>(query, 0, 50))
            .getCclSearchResult().getData().stream().map(r -> r.getTitle().getValue()).toList();
    }

    @Test
    void cqlSearchFindsTheStoredRecords() {
        assertEquals(List.of("The Sea Wolf", "White Fang"), titles("london"));
        assertEquals(List.of("Moby Dick"), titles("ti=\"moby dick\""));
        assertEquals(List.of("The Sea Wolf", "Moby Dick"), titles("wolf or melville"));
        assertEquals(List.of("White Fang"), titles("london not wolf"));
    }

    @Test
    void recordDetailsShowTheFoundRecordAndItsMaterials() {
        CCLSearchQueryDTO query = CCLSearchQueryDTO.of(q -> q.setQuery("moby").setSearchContext(SearchContext.CIRCULATION));
        RecordId recordId = StandInClient.bean(CCLSearchResource.class)
            .getCCLSearchResultMultipleSources(StandInClient.AGENCY, new PaginationQuery<>(query, 0, 50))
            .getCclSearchResult().getData().get(0).getRecordId();
        BibliographicRecordBllResource records = StandInClient.bean(BibliographicRecordBllResource.class);
        assertEquals("Herman Melville", records.fetchBibliographicInformation(StandInClient.AGENCY, recordId).getAuthor().getValue());
        BibliographicRecordCirculationInfo circulation = records.fetchBibliographicRecordCirculationInfo(
            StandInClient.AGENCY, recordId, StandInClient.AGENCY, List.of());
        assertEquals(StandInClient.bean(StockManagementBllResource.class)
            .fetchNonDiscardedMaterials(StandInClient.AGENCY, List.of(), recordId).size(), circulation.getNumberOfMaterials());
        assertEquals(1, circulation.getLoanedMaterials());
    }

    @Test
    void materialSearchFiltersByRecordTextAndState() {
        SearchMaterialTask task = StandInClient.bean(SearchMaterialTask.class);
        MaterialInfoSearchParameters parameters = new MaterialInfoSearchParameters();
        MaterialSearchParameters search = new MaterialSearchParameters();
        search.setCqlSearchString("melville");
        search.setMaterialState(MaterialState.LOST);
        parameters.setMaterialSearchParameters(search);
        task.setMaterialInfoSearchParameters(parameters);
        List<MaterialInfo> found = task.onExecuteWith(0).getData();
        assertEquals(List.of("3005"), found.stream().map(m -> m.getMaterial().getItemNumber()).toList());
        assertEquals("Moby Dick", found.get(0).getMaterialDetails().getTitle().getValue());
    }

    @Test
    void checkoutThenCheckin() {
        CheckoutModel model = new CheckoutModel();
        model.setLoanerId(42L);
        EvaluateMaterialTask evaluate = StandInClient.bean(EvaluateMaterialTask.class);
        evaluate.setCheckoutModel(model);
        CheckoutResponse evaluated = evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("3003", true)).getCheckoutResponse();
        assertEquals(java.util.Set.of(CheckoutResult.LOAN_CREATED), evaluated.getMaxSeverityResults());
        model.addMaterialLoan(evaluated, true);

        CheckoutMaterialTask checkout = StandInClient.bean(CheckoutMaterialTask.class);
        checkout.setCheckoutModel(model);
        checkout.setLoanerSummaryModel(new LoanerSummaryModel());
        List<CheckoutResponse> responses = checkout.onExecuteWith(false);
        assertTrue(responses.get(0).isSuccessful());
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        assertEquals(MaterialState.LENDOUT, stock.fetchMaterials(StandInClient.AGENCY, List.of("3003")).get(0).getMaterial().getState());

        CheckinOutputInformation checkedIn = StandInClient.bean(CheckinMaterialTask.class)
            .onExecuteWith(new CheckinCheckoutMaterialArgs("3003", true));
        assertEquals(CheckinResponseState.CHECKED_IN, checkedIn.getCheckinAndProcessResult().getCheckinResponseState());
        assertEquals(42L, checkedIn.getCheckinAndProcessResult().getLoanerId());
        assertEquals(MaterialState.AVAILABLE, stock.fetchMaterials(StandInClient.AGENCY, List.of("3003")).get(0).getMaterial().getState());
    }

    @Test
    void checkoutAndCheckinRules() {
        CheckoutModel model = new CheckoutModel();
        model.setLoanerId(1L);
        EvaluateMaterialTask evaluate = StandInClient.bean(EvaluateMaterialTask.class);
        evaluate.setCheckoutModel(model);
        assertEquals(java.util.Set.of(CheckoutResult.MATERIAL_LOST),
            evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("3005", true)).getCheckoutResponse().getMaxSeverityResults());
        assertEquals(java.util.Set.of(CheckoutResult.MATERIAL_NOT_FOUND),
            evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("no-such", true)).getCheckoutResponse().getMaxSeverityResults());
        CheckoutResponse own = evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("3004", true)).getCheckoutResponse();
        assertEquals(java.util.Set.of(CheckoutResult.ALREADY_LOANED_BY_LOANER), own.getMaxSeverityResults());
        assertTrue(own.isUnsuccessfulButForceable());

        model.setLoanerId(null);
        CheckoutResponse lookedUp = evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("3002", true)).getCheckoutResponse();
        assertEquals("The Sea Wolf", lookedUp.getBrData().getTitle().getValue());
        assertTrue(lookedUp.isEmpty());

        CheckinMaterialTask checkin = StandInClient.bean(CheckinMaterialTask.class);
        assertEquals(CheckinResponseState.MATERIAL_LOAN_NOT_FOUND,
            checkin.onExecuteWith(new CheckinCheckoutMaterialArgs("3002", true)).getCheckinAndProcessResult().getCheckinResponseState());
        assertEquals(CheckinResponseState.MATERIAL_NOT_FOUND,
            checkin.onExecuteWith(new CheckinCheckoutMaterialArgs("no-such", true)).getCheckinAndProcessResult().getCheckinResponseState());
    }

    @Test
    void materialEditIsStoredAndItemNumbersStayUnique() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        Material material = stock.fetchMaterial(StandInClient.AGENCY, 7002L).getMaterial();
        material.setMaterialNote("Spine repaired");
        MaterialUpdate saved = stock.updateMaterial(StandInClient.AGENCY, material);
        assertEquals(MaterialValidationState.SUCCESS, saved.getState());
        assertEquals("Spine repaired", stock.fetchMaterial(StandInClient.AGENCY, 7002L).getMaterial().getMaterialNote());

        material.setItemNumber("3001");
        assertEquals(MaterialValidationState.ITEM_NUMBER_ALREADY_IN_USE, stock.updateMaterial(StandInClient.AGENCY, material).getState());
        assertFalse(stock.fetchMaterials(StandInClient.AGENCY, List.of("3002")).isEmpty());
    }

    /** A new material copied from 7001 under the given item number. */
    private static Material newMaterial(StockManagementBllResource stock, String itemNumber) {
        Material material = stock.fetchMaterial(StandInClient.AGENCY, 7001L).getMaterial();
        material.setItemNumber(itemNumber);
        return stock.createMaterial(StandInClient.AGENCY, material).getMaterial();
    }

    @Test
    void materialHistoryListsCreateEditCheckoutAndCheckinNewestFirst() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        Material material = newMaterial(stock, "3101");
        material.setMaterialNote("Dust jacket missing");
        stock.updateMaterial(StandInClient.AGENCY, material);
        StandInClient.bean(MaterialLoanResource.class).checkoutMaterials(StandInClient.AGENCY, null,
            new CheckoutRequest(new CheckoutInput(42L, "3101", null, null)));
        StandInClient.bean(CheckinMaterialTask.class).onExecuteWith(new CheckinCheckoutMaterialArgs("3101", true));

        List<MaterialLogDTO> history = stock.getLogEntries(StandInClient.AGENCY, material.getId(), new PaginationQuery<>(0, 50)).getData();
        assertEquals(List.of(MaterialLogAction.CHECKIN, MaterialLogAction.CHECKOUT, MaterialLogAction.STATE_CHANGE,
            MaterialLogAction.STATE_CHANGE), history.stream().map(MaterialLogDTO::getAction).toList());
        assertEquals(MaterialState.LENDOUT, history.get(1).getState());
        assertEquals(List.of("Edited", "Created"), List.of(history.get(2).getInformation(), history.get(3).getInformation()));
    }

    @Test
    void discardedMaterialCannotBeCheckedOutAndLentOutOneIsNotDiscarded() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        Material material = newMaterial(stock, "3102");
        MaterialDiscardResponse discarded = stock.discardMaterials(StandInClient.AGENCY, null, List.of(material)).get(0);
        assertTrue(discarded.isSuccessful());
        assertEquals(MaterialState.DISCARDED, stock.fetchMaterial(StandInClient.AGENCY, material.getId()).getMaterial().getState());
        CheckoutModel model = new CheckoutModel();
        model.setLoanerId(42L);
        EvaluateMaterialTask evaluate = StandInClient.bean(EvaluateMaterialTask.class);
        evaluate.setCheckoutModel(model);
        assertEquals(java.util.Set.of(CheckoutResult.MATERIAL_DISCARDED),
            evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("3102", true)).getCheckoutResponse().getMaxSeverityResults());

        Material lent = stock.fetchMaterials(StandInClient.AGENCY, List.of("3004")).get(0).getMaterial();
        assertEquals(java.util.Set.of(MaterialDiscardResult.MATERIAL_HAS_ACTIVE_LOAN),
            stock.discardMaterials(StandInClient.AGENCY, null, List.of(lent)).get(0).getMaxSeverityResults());
    }
}
