package com.lorrovik.dl.client.administrationclient.otherscreens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.offlineclient.task.OfflineOperationsSyncService;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade.AutoLoginSelfServiceClientExternalFacadeImpl;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade.NormalLoginSelfServiceClientExternalFacadeImpl;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.materialloan.domain.MaterialStatusState;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.offline.domain.OfflineActionType;
import com.lorrovik.dl.offline.domain.OfflineErrorType;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.offline.domain.OfflineSyncError;
import com.lorrovik.dl.security.api.LoginDTO;
import com.lorrovik.dl.selfservice.api.SelfServiceResource;
import com.lorrovik.dl.standin.StandInClient;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.Test;

/** Offline client sync after sign-in and the self-service client's calls, against the stand-in. */
class OtherScreensJobsTest {

    private static final com.lorrovik.dl.api.identifiers.AgencyId AGENCY = StandInClient.AGENCY;

    /** Runs the program's sync service on the FX thread as the sign-in does, and waits for its end. */
    private static void sync(List<OfflineOperation> operations) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        Platform.runLater(() -> {
            state.overrideOfflineOperations(operations);
            StandInClient.bean(OfflineOperationsSyncService.class)
                .synchronizeAllOfflineOperations(state.getOfflineOperations(), () -> done.complete(null));
        });
        done.get(60, TimeUnit.SECONDS);
    }

    @Test
    void offlineCheckoutAndCheckinSyncAfterSignIn() throws Exception {
        StandInClient.start();
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        MaterialLoanResource loans = StandInClient.bean(MaterialLoanResource.class);
        state.overrideOfflineSyncErrors(List.of());
        LocalDate returnDate = LocalDate.now().plusDays(14);

        sync(List.of(new OfflineOperation(OfflineActionType.CHECKIN, "3003"),
            new OfflineOperation(OfflineActionType.CHECKOUT, "LC1002", "3003", returnDate),
            new OfflineOperation(OfflineActionType.CHECKOUT, "LC1002", "NO-SUCH-MATERIAL", returnDate),
            new OfflineOperation(OfflineActionType.CHECKOUT, "NO-SUCH-CARD", "3002", returnDate)));
        MaterialLoanEntity loan = loans.fetchNotReturnedByMaterialId(AGENCY, 7003L);
        assertEquals(2L, loan.getLoanerId());
        assertEquals(returnDate, loan.getReturnDate());
        assertTrue(state.getOfflineOperations().isEmpty());
        assertEquals(List.of(OfflineErrorType.MATERIAL_NOT_FOUND, OfflineErrorType.LOANER_NOT_FOUND),
            state.getOfflineSyncErrors().stream().map(OfflineSyncError::getErrorType).toList());

        sync(List.of(new OfflineOperation(OfflineActionType.CHECKIN, "3003")));
        assertNull(loans.fetchNotReturnedByMaterialId(AGENCY, 7003L));
    }

    @Test
    void selfServiceChecksIdentityAndShowsLoanerStatus() throws Exception {
        StandInClient.start();
        NormalLoginSelfServiceClientExternalFacadeImpl online = StandInClient.bean(NormalLoginSelfServiceClientExternalFacadeImpl.class);
        assertTrue(online.isIdentityValid(AGENCY, new LoginDTO(StandInClient.USERNAME, StandInClient.PASSWORD)));
        assertFalse(online.isIdentityValid(AGENCY, new LoginDTO(StandInClient.USERNAME, "wrong")));
        List<MaterialLoanStatusDetails> status = online.fetchLoanerStatusDescription(AGENCY, 1L);
        assertTrue(status.stream().anyMatch(d -> "3004".equals(d.getMaterialNumber()) && d.getType() == MaterialStatusState.MY_LOANS));

        // the unattended client: a token for this host works, another does not
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        AutoLoginSelfServiceClientExternalFacadeImpl auto = StandInClient.bean(AutoLoginSelfServiceClientExternalFacadeImpl.class);
        state.setAutoSelfServiceClientToken(StandInClient.bean(SelfServiceResource.class)
            .generateToken(AGENCY, AutoLoginSelfServiceClientExternalFacadeImpl.getHostname()).getToken());
        assertTrue(auto.loanerIdentifierExists(AGENCY, "LC1001"));
        assertFalse(auto.loanerIdentifierExists(AGENCY, "LC9999"));
        state.setAutoSelfServiceClientToken("not-issued");
        LibraryException refused = assertThrows(LibraryException.class, () -> auto.loanerIdentifierExists(AGENCY, "LC1001"));
        assertEquals(ErrorType.AUTO_SELF_SERVICE_CLIENT_UNAUTHORIZED, refused.getErrorType());
    }
}
