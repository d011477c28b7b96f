package com.lorrovik.dl.client.administrationclient.otherscreens;

import static com.lorrovik.dl.standin.StandInClient.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.client.administrationclient.frontpage.FrontpageModule;
import com.lorrovik.dl.client.administrationclient.tasksystem.TaskTableWrapper;
import com.lorrovik.dl.tasksystem.domain.TaskSearchCriteriaDTO;
import com.lorrovik.dl.tasksystem.domain.TaskState;
import com.lorrovik.dl.tasksystembll.api.TaskSystemBllResource;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.client.administrationclient.Dialogs;
import com.lorrovik.dl.client.administrationclient.FakeView;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.SscAuthType;
import com.lorrovik.dl.client.administrationclient.application.ApplicationEventsManager;
import com.lorrovik.dl.client.administrationclient.application.ProfileViewModule;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.offlineclient.runner.OfflinetClientModule;
import com.lorrovik.dl.client.administrationclient.offlineclient.task.OfflineOperationsSyncService;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.KeycloakLoginComponent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.SelfServiceTemplate;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.materials.FeedbackMessageListCell;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.materials.LoanContainer;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.runner.SelfServiceClientModule;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.BarcodeActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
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
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.client.loginmanager.OfflineLoginService;
import com.lorrovik.dl.security.api.EmployeeInfo;
import com.lorrovik.dl.security.api.KeycloakJavafxResource;
import com.lorrovik.dl.security.api.LoginDTO;
import com.lorrovik.dl.selfservice.api.SelfServiceResource;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.sortingprofilemanager.SortingProfileManager;
import com.lorrovik.dl.client.supportinfo.SupportInfoActions;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagementbll.api.SortingProfileResource;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.tabpane.CustomTabPane;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;


import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.web.WebHistory;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;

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

    /** Fills in and saves one tab of the offline client (checkout, or checkin when loanerId is null). */
    private static void saveInOfflineClient(int tab, String loanerId, String materialNumber) throws Exception {
        StandInClient.onFx(() -> {
            CustomTabPane offline = (CustomTabPane) StandInClient.bean(OfflinetClientModule.class).getRoot();
            offline.getSelectionModel().select(tab);
            Parent page = (Parent) offline.getTabs().get(tab).getContent();
            // The loaner is selected before any material is added, since checkout needs one.
            if (loanerId != null) {
                ((TextField) page.lookup("#loanerIdTextField")).setText(loanerId);
                ((Button) page.lookup("#selectLoanerIdButton")).fire();
            }
            ((TextField) page.lookup("#materialNumberTextField")).setText(materialNumber);
            ((Button) page.lookup(loanerId != null ? "#checkoutMaterialButton" : "#addButton")).fire();
            ((CheckBox) page.lookup("#printReceiptCheckBox")).setSelected(false);
            ((Button) page.lookup("#saveButton")).fire();
            return null;
        });
    }

    @Test
    void offlineCheckoutAndCheckinSyncAfterSignIn() throws Exception {
        StandInClient.start();
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        MaterialLoanResource loans = StandInClient.bean(MaterialLoanResource.class);
        // Both lists start empty so the queue and the error order checked below hold only this
        // test's work.
        state.overrideOfflineSyncErrors(List.of());
        state.overrideOfflineOperations(List.of());
        // at sign-in the client keeps the offline password of the server's configuration each time that is
        // fetched: the offline client's password then opens it
        StandInClient.onFx(() -> {
            // Sign-in is signalled before the configuration refresh, so the refreshed
            // configuration's offline password is the one kept; the fetch is asynchronous, hence
            // the wait.
            StandInClient.bean(ApplicationEventsManager.class).onLoggedIn();
            StandInClient.bean(DataProviderManager.class).refreshData(ConfigurationProvider.class);
            return null;
        });
        await(30, () -> StandInClient.bean(OfflineLoginService.class).isPasswordValid("offline-secret"));
        LocalDate returnDate = LocalDate.now().plusDays(14);

        // several rows selected on the offline client's checkout page and removed together all leave its list
        assertTrue(StandInClient.onFx(() -> {
            CustomTabPane offline = (CustomTabPane) StandInClient.bean(OfflinetClientModule.class).getRoot();
            offline.getSelectionModel().select(0);
            Parent page = (Parent) offline.getTabs().get(0).getContent();
            ((TextField) page.lookup("#loanerIdTextField")).setText("LC1002");
            // Three rows are added and all selected, so the removal covers several rows at once,
            // not just the first.
            for (String material : List.of("3001", "3002", "3003")) {
                ((TextField) page.lookup("#materialNumberTextField")).setText(material);
                ((Button) page.lookup("#checkoutMaterialButton")).fire();
            }
            // The table sits inside its template, so it is found by walking the node tree.
            javafx.scene.control.TableView<?> table = find(page.lookup("#checkedoutMaterialsTable"), javafx.scene.control.TableView.class);
            table.getSelectionModel().selectAll();
            ((Button) page.lookup("#removeButton")).fire();
            return table.getItems().isEmpty();
        }));

        // the offline client's checkout page keeps the loan until the sync after sign-in
        saveInOfflineClient(0, "LC1002", "3003");
        await(30, () -> state.getOfflineOperations().stream().anyMatch(o -> o.getType() == OfflineActionType.CHECKOUT));
        // A mutable copy of the saved queue, extended with one unknown material and one unknown
        // card.
        List<OfflineOperation> saved = new java.util.ArrayList<>(state.getOfflineOperations());
        saved.add(new OfflineOperation(OfflineActionType.CHECKOUT, "LC1002", "NO-SUCH-MATERIAL", returnDate));
        saved.add(new OfflineOperation(OfflineActionType.CHECKOUT, "NO-SUCH-CARD", "3002", returnDate));
        sync(saved);
        MaterialLoanEntity loan = loans.fetchNotReturnedByMaterialId(AGENCY, 7003L);
        assertEquals(2L, loan.getLoanerId());
        // Every operation leaves the queue, failed ones included; failures are kept as sync errors
        // in the order they were synced.
        assertTrue(state.getOfflineOperations().isEmpty());
        assertEquals(List.of(OfflineErrorType.MATERIAL_NOT_FOUND, OfflineErrorType.LOANER_NOT_FOUND),
            state.getOfflineSyncErrors().stream().map(OfflineSyncError::getErrorType).toList());

        // A null loaner selects the checkin path of the helper.
        saveInOfflineClient(1, null, "3003");
        await(30, () -> !state.getOfflineOperations().isEmpty());
        // The state's own list is passed back, so the sync stores and runs the queue as saved.
        sync(state.getOfflineOperations());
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
        // The token is generated for this host's name; the auto-login facade sends whatever token
        // the state holds.
        state.setAutoSelfServiceClientToken(StandInClient.bean(SelfServiceResource.class)
            .generateToken(AGENCY, AutoLoginSelfServiceClientExternalFacadeImpl.getHostname()).getToken());
        assertTrue(auto.loanerIdentifierExists(AGENCY, "LC1001"));
        assertFalse(auto.loanerIdentifierExists(AGENCY, "LC9999"));
        // A token never generated makes calls fail with AUTO_SELF_SERVICE_CLIENT_UNAUTHORIZED
        // rather than return false.
        state.setAutoSelfServiceClientToken("not-issued");
        LibraryException refused = assertThrows(LibraryException.class, () -> auto.loanerIdentifierExists(AGENCY, "LC1001"));
        assertEquals(ErrorType.AUTO_SELF_SERVICE_CLIENT_UNAUTHORIZED, refused.getErrorType());
    }

    /**
     * The employee opens the profile (in the sliding pane, as the profile menu does) and picks the
     * branch of that name; the view then picks the branch's first sorting profile, if it has one.
     */
    @SuppressWarnings("unchecked")
    private static void chooseLoginBranchInProfile(String name) throws Exception {
        StandInClient.onFx(() -> {
            SlidingPane slidingPane = StandInClient.bean(SlidingPane.class);
            ProfileViewModule profile = StandInClient.bean(ProfileViewModule.class);
            slidingPane.show(profile);
            // CSS is applied so the combo box's parts exist before the lookup.
            profile.getRoot().applyCss();
            LabelControlCiceroComboBox<Object> branches = (LabelControlCiceroComboBox<Object>) profile.getRoot().lookup("#branchesComboBox");
            // Throws NoSuchElementException if no offered branch has that name.
            branches.setSelectedItem(branches.getItems().stream()
                .filter(branch -> name.equals(((BranchEntity) branch).getName())).findFirst().orElseThrow());
            return null;
        });
        SortingProfileManager sorting = StandInClient.bean(SortingProfileManager.class);
        await(30, () -> sorting.getSortingProfileId().isPresent());
    }

    /**
     * The profile shows the kept login branch; a branch chosen there is kept in the client state with
     * the sorting profile of that branch (checkin and receive read both), and a branch without one
     * leaves none (the view says so) rather than the last branch's.
     */
    @Test
    @SuppressWarnings("unchecked")
    void profileChoosesLoginBranchAndSortingProfile() throws Exception {
        StandInClient.start();
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        SortingProfileManager sorting = StandInClient.bean(SortingProfileManager.class);
        LabelControlCiceroComboBox<Object> offered = StandInClient.onFx(() -> {
            ProfileViewModule profile = StandInClient.bean(ProfileViewModule.class);
            StandInClient.bean(SlidingPane.class).show(profile);
            profile.getRoot().applyCss();
            return (LabelControlCiceroComboBox<Object>) profile.getRoot().lookup("#branchesComboBox");
        });
        // Waits until the profile has shown the login branch kept in the client state.
        StandInClient.awaitOnFx(30, () -> offered.getSelectedItem() instanceof BranchEntity branch
            && branch.getBranchId().equals(state.getLoginBranch()));

        chooseLoginBranchInProfile("North Branch");
        // This branch has no sorting profile, so the client shows a message that must be confirmed
        // before the profile is cleared.
        Dialogs.answer(Translations.translate("desk.errormessages.sorting.noavailableprofiles.checkinandreceive.header"),
            ButtonBar.ButtonData.OK_DONE);
        await(30, () -> sorting.getSortingProfileId().isEmpty());
        assertEquals("DK-999999-2", state.getLoginBranch().getFullId());
        assertEquals("North Branch", state.getLoginBranchName());

        chooseLoginBranchInProfile("Main Library");
        assertEquals("DK-999999-1", state.getLoginBranch().getFullId());
        assertEquals("Main Library", state.getLoginBranchName());
        // The expected profile is the first one on the server that lists the chosen branch.
        assertEquals(StandInClient.bean(SortingProfileResource.class).fetchSortingProfiles(AGENCY).stream()
                .filter(profile -> profile.getBranchIds().contains(state.getLoginBranch())).findFirst().orElseThrow().getId(),
            sorting.getSortingProfileId().orElseThrow());
    }

    /** What a barcode scanner types into the self-service window: "!B", a type letter, the length, the number, "!C". */
    private static void scan(Window window, String number) throws Exception {
        // For "3001" this types "!BA043001!C"; the length is padded to two digits, so numbers of
        // 100 or more characters would give three.
        String typed = "!BA" + String.format("%02d", number.length()) + number + "!C";
        StandInClient.onFx(() -> {
            // as a keyboard types: into the window's focused control, if any
            Node focused = window.getScene().getFocusOwner();
            for (char c : typed.toCharArray()) {
                // Each character goes as a KEY_TYPED event to the focus owner, or to the window
                // when nothing has focus.
                Event.fireEvent(focused != null ? focused : window, new KeyEvent(KeyEvent.KEY_TYPED, String.valueOf(c), "",
                    KeyCode.UNDEFINED, false, false, false, false));
            }
            return null;
        });
    }

    /**
     * Counts the node itself and every descendant reachable through Parent children that is of the
     * given type.
     */
    private static int count(Node node, Class<?> type) {
        int found = type.isInstance(node) ? 1 : 0;
        if (node instanceof Parent parent) {
            for (Node child : parent.getChildrenUnmodifiable()) {
                found += count(child, type);
            }
        }
        return found;
    }

    /**
     * Depth-first in child order; gives the first match, or null when there is none.
     */
    private static <T> T find(Node node, Class<T> type) {
        if (type.isInstance(node)) {
            return type.cast(node);
        }
        if (node instanceof Parent parent) {
            for (Node child : parent.getChildrenUnmodifiable()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the self-service window (F12) as the program does, with the client's self-service sign-in
     * setting, and gives the window.
     */
    private static Window openSelfService(SscAuthType authType) throws Exception {
        StandInClient.start();
        // the self-service window shows the login branch, and its checkin page needs the sorting profile
        chooseLoginBranchInProfile("Main Library");
        // as the login view does: the sign-in address the self-service sign-in page is opened on, and the agency
        StandInClient.bean(LoginManager.class).setKeycloakUrl(StandInClient.bean(KeycloakJavafxResource.class).getKeycloakUrl());
        PersistentClientState clientState = StandInClient.bean(PersistentClientState.class);
        clientState.setLoginAgencyId(AGENCY);
        clientState.setSscAuthType(authType);
        // The module starts on the FX thread later; the window is then found among showing stages
        // by its translated title.
        Platform.runLater(() -> StandInClient.bean(SelfServiceClientModule.class).start());
        String title = Translations.translate("selfserviceclient.window.title");
        Window[] shown = new Window[1];
        // A one-element array lets the lambda hand out the window it found.
        await(30, () -> (shown[0] = onFxQuietly(() -> Window.getWindows().stream()
            .filter(w -> w instanceof Stage stage && title.equals(stage.getTitle()) && stage.isShowing())
            .findFirst().orElse(null))) != null);
        // the window is set to fill the screen, which a headless screen (like one without a window manager) ignores
        StandInClient.onFx(() -> {
            // The size is set by hand so the pages lay out at full screen size.
            shown[0].setWidth(Screen.getPrimary().getBounds().getWidth());
            shown[0].setHeight(Screen.getPrimary().getBounds().getHeight());
            return null;
        });
        return shown[0];
    }

    /** The sign-in component the window shows once a card is scanned on its home page. */
    private static KeycloakLoginComponent signInFor(Window window, String card) throws Exception {
        // kept when the window puts it on its page: signing in with the card alone may take it off again at once
        KeycloakLoginComponent[] shown = new KeycloakLoginComponent[1];
        StandInClient.onFx(() -> {
            window.getScene().getRoot().lookupAll("*").stream().filter(SelfServiceTemplate.class::isInstance)
                .forEach(page -> ((SelfServiceTemplate) page).getMainContent().addListener(
                    (javafx.collections.ListChangeListener<Node>) change -> change.getList().stream()
                        .filter(KeycloakLoginComponent.class::isInstance).findFirst()
                        .ifPresent(node -> shown[0] = (KeycloakLoginComponent) node)));
            return null;
        });
        scan(window, card);
        await(30, () -> shown[0] != null);
        KeycloakLoginComponent signIn = shown[0];
        // The browser has no history entry until its first page is requested.
        await(30, () -> onFxQuietly(() -> firstPage(signIn)) != null);
        assertTrue(StandInClient.onFx(() -> firstPage(signIn)).contains("loaner_hint=" + card));
        return signIn;
    }

    /**
     * Gives null when no button has that text, which the callers' waits poll for.
     */
    private static Button button(Window window, String text) {
        return (Button) window.getScene().getRoot().lookupAll(".button").stream()
            .filter(node -> node instanceof Button button && text.equals(button.getText())).findFirst().orElse(null);
    }

    /** The sign-in page the browser was sent to first (it may have moved on since). */
    private static String firstPage(KeycloakLoginComponent signIn) {
        List<WebHistory.Entry> pages = signIn.browser().webView().getEngine().getHistory().getEntries();
        // Entry 0 is the first page loaded; null while nothing has loaded.
        return pages.isEmpty() ? null : pages.get(0).getUrl();
    }

    /**
     * The self-service window (F12): the loaner's card scanned on the home page opens the sign-in
     * (card and pincode; a wrong pincode is refused), the signed-in loaner checks out a scanned
     * material and sees it on the status page, and the checkin page takes it back.
     */
    @Test
    void selfServiceCardScanCheckoutAndCheckin() throws Exception {
        MaterialLoanResource loans = StandInClient.bean(MaterialLoanResource.class);
        SelfServiceClientState state = StandInClient.bean(SelfServiceClientState.class);
        Window window = openSelfService(SscAuthType.LOANERNUMBER_AND_CODE);
        try {
            // the sign-in page (card and pincode) the embedded browser is sent to; a wrong pincode sent over HTTP is refused
            KeycloakLoginComponent signIn = signInFor(window, "LC1001");
            String page = StandInClient.onFx(() -> firstPage(signIn));
            // Redirects are not followed, so the status of the form post itself (401) is seen.
            HttpClient browser = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();
            HttpResponse<String> form = browser.send(HttpRequest.newBuilder(URI.create(page))
                .build(), HttpResponse.BodyHandlers.ofString());
            assertTrue(form.body().contains("value=\"LC1001\""));
            assertEquals(401, postPincode(browser, page, "9999").statusCode());
            // the loaner types the pincode on the page and presses Enter: the client sends the form, and the
            // browser comes back to the return address with the code the client swaps for the loaner's id token
            await(30, () -> onFxQuietly(() -> signIn.browser().mainFrame().isPresent()));
            StandInClient.onFx(() -> {
                signIn.browser().webView().getEngine().executeScript("document.getElementById('password').value = '1234'");
                // ENTER is fired on the component, which submits the form in its browser.
                Event.fireEvent(signIn, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
                return null;
            });
            await(30, () -> state.getIsAuthenticated() && state.getCurrentLocation() == SelfServiceClientLocation.CHECKOUT);
            assertEquals(1L, state.getLoanerSummary().getLoanerId());

            scan(window, "3001");
            await(30, () -> loans.fetchNotReturnedByMaterialId(AGENCY, 7001L) != null);
            assertEquals(1L, loans.fetchNotReturnedByMaterialId(AGENCY, 7001L).getLoanerId());
            // the checkout's list shows the material lent, in its own row
            await(30, () -> onFxQuietly(() -> window.getScene().getRoot().lookupAll(".list-cell").stream()
                .anyMatch(cell -> cell instanceof FeedbackMessageListCell row && row.getItem() != null)));
            // the status page (its barcode scanned) lists the signed-in loaner's loans: the seeded one and the new one
            scan(window, BarcodeActions.STATUS.getBarcode());
            // Two loans: the seeded one and the one just checked out.
            await(30, () -> onFxQuietly(() -> count(window.getScene().getRoot(), LoanContainer.class)) == 2);

            StandInClient.onFx(() -> {
                Event.fireEvent(window, new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_HOME, NavigationType.BUTTON_PRESSED));
                return null;
            });
            // the home page's checkin button, clicked (a click puts the focus on it)
            String checkin = Translations.translate("fxml.go.to.checkin");
            await(30, () -> onFxQuietly(() -> button(window, checkin)) != null);
            StandInClient.onFx(() -> {
                Button button = button(window, checkin);
                // Focus is moved to the button as a click would, so later scans are typed into it.
                button.requestFocus();
                button.fire();
                return null;
            });
            await(30, () -> state.getCurrentLocation() == SelfServiceClientLocation.CHECKIN);
            scan(window, "3001");
            await(30, () -> loans.fetchNotReturnedByMaterialId(AGENCY, 7001L) == null);
        } finally {
            StandInClient.onFx(() -> {
                ((Stage) window).close();
                return null;
            });
        }
    }

    /**
     * The self-service window set to sign in with the card alone: the scanned card is submitted
     * without a pincode, and the loaner is signed in on the checkout page; an unknown card is refused.
     */
    @Test
    void selfServiceCardOnlySignIn() throws Exception {
        MaterialLoanResource loans = StandInClient.bean(MaterialLoanResource.class);
        SelfServiceClientState state = StandInClient.bean(SelfServiceClientState.class);
        Window window = openSelfService(SscAuthType.LOANERNUMBER);
        try {
            // the client itself submits the scanned card on the sign-in page in its browser, which comes back with the code
            KeycloakLoginComponent signIn = signInFor(window, "LC1002");
            await(30, () -> state.getIsAuthenticated() && state.getLoanerSummary() != null
                && state.getLoanerSummary().getLoanerId() == 2L && state.getCurrentLocation() == SelfServiceClientLocation.CHECKOUT);
            String page = StandInClient.onFx(() -> firstPage(signIn));
            assertTrue(page.contains("login_type=no-pincode"));
            // The same sign-in address with an unknown card, to post the form directly.
            String unknownCard = page.replace("loaner_hint=LC1002", "loaner_hint=LC9999");
            HttpClient browser = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();
            // An empty pincode, as the card-only sign-in sends.
            assertEquals(401, postPincode(browser, unknownCard, "").statusCode());

            // the sign-in browser, closing by itself while the loaner's id token is held, is opened again
            StandInClient.onFx(() -> {
                signIn.browser().close();
                return null;
            });
            // The browser reopens by itself while the id token is held.
            await(30, () -> onFxQuietly(() -> !signIn.browser().isClosed()));

            // a scanner that ends the number with Enter (a carriage return) checks out too; the checkin page takes it back
            StandInClient.onFx(() -> {
                // No "!B" prefix: the number ends with a carriage return, fired at the window.
                for (char c : "3003\r".toCharArray()) {
                    Event.fireEvent(window, new KeyEvent(KeyEvent.KEY_TYPED, String.valueOf(c), "", KeyCode.UNDEFINED, false, false, false, false));
                }
                return null;
            });
            await(30, () -> loans.fetchNotReturnedByMaterialId(AGENCY, 7003L) != null);
            // The checkin action's barcode moves the window to the checkin page.
            scan(window, BarcodeActions.CHECKIN.getBarcode());
            await(30, () -> state.getCurrentLocation() == SelfServiceClientLocation.CHECKIN);
            scan(window, "3003");
            await(30, () -> loans.fetchNotReturnedByMaterialId(AGENCY, 7003L) == null);
        } finally {
            StandInClient.onFx(() -> {
                ((Stage) window).close();
                return null;
            });
        }
    }

    /**
     * The front page's tasks: the search lists the signed-in employee's open tasks, and a task opened from
     * the list (as a double click does) and set to done in its details is saved on the server.
     */
    @Test
    @SuppressWarnings("unchecked")
    void frontPageTaskIsSavedFromItsDetails() throws Exception {
        StandInClient.start();
        Parent front = StandInClient.onFx(() -> StandInClient.bean(FrontpageModule.class).getRoot());
        CustomTableView<TaskTableWrapper> tasks = StandInClient.onFx(() -> {
            // the page in a window of its own (its controls build their parts there)
            new Scene(front);
            front.applyCss();
            ((Button) front.lookup("#searchButton")).fire();
            return find(front.lookup("#resultsTableTemplate"), CustomTableView.class);
        });
        StandInClient.awaitOnFx(30, () -> tasks.getItems().stream().anyMatch(t -> "Check overdue loans".equals(t.getTaskEntity().getName())));
        // the deadline prints as the client's dates do
        assertTrue(StandInClient.onFx(() -> com.lorrovik.dl.client.administrationclient.models.ModelBuilder.buildFromTableView(tasks)
            .getRows().stream().anyMatch(r -> r.getValues().contains("15-01-2030"))));
        // the list's buttons (Create, Remove, Print/export) show in its header row
        Node create = find(front.lookup("#resultsTableTemplate"), com.lorrovik.dl.ui.controls.buttons.CreateButton.class);
        // Walks from the button up to the root; all visible means the button is shown.
        assertTrue(StandInClient.onFx(() -> java.util.stream.Stream.iterate(create, n -> n != null, Node::getParent).allMatch(Node::isVisible)));
        Parent details = StandInClient.onFx(() -> {
            TaskTableWrapper task = tasks.getItems().stream()
                .filter(t -> "Check overdue loans".equals(t.getTaskEntity().getName())).findFirst().orElseThrow();
            // The handler is called directly, as a double click in the list would.
            tasks.getOnTableItemForSlidingPaneChanged().handle(new TableItemForSlidingPaneChangedEvent<>(task, false));
            // Climbs from the status field to its fly-in; a NullPointerException follows if there
            // is none above it.
            Parent root = StandInClient.bean(Scene.class).getRoot().lookup("#taskStatus").getParent();
            while (!(root instanceof NoTabsFlyInTemplate)) {
                root = root.getParent();
            }
            ((LabelControlEnumComboBox<TaskState>) root.lookup("#taskStatus")).setSelectedItem(TaskState.DONE);
            return root;
        });
        // its lists offer the work areas, the employees, the priorities and the states
        StandInClient.awaitOnFx(30, () -> !((com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox<?>) details
            .lookup("#workAreas")).getDataCheckCombobox().getItems().isEmpty() && !((LabelControlCiceroComboBox<?>) details
            .lookup("#responsibleEmployee")).getItems().isEmpty());
        assertTrue(StandInClient.onFx(() -> ((LabelControlEnumComboBox<?>) details.lookup("#taskPriority")).getItems()
            .containsAll(List.of(com.lorrovik.dl.tasksystem.domain.TaskPriority.values()))
            && ((LabelControlEnumComboBox<?>) details.lookup("#taskStatus")).getItems().containsAll(List.of(TaskState.values()))));
        // Ctrl+R (REFRESH_DATA) reloads twice with the details open: "Ansvarlig" keeps Anna, "Task branch" its branch
        LabelControlCiceroComboBox<EmployeeInfo> responsible = (LabelControlCiceroComboBox<EmployeeInfo>) front.lookup("#responsibleEmployee");
        LabelControlCiceroComboBox<BranchEntity> branch = (LabelControlCiceroComboBox<BranchEntity>) details.lookup("#taskBranch");
        // Two reloads, so a selection kept through one reload must also survive the next.
        for (int reload = 0; reload < 2; reload++) {
            // The first items are compared by identity, because each refresh replaces the items
            // with new objects.
            EmployeeInfo before = StandInClient.onFx(() -> responsible.getItems().get(0));
            BranchEntity branchBefore = StandInClient.onFx(() -> branch.getItems().get(0));
            StandInClient.onFx(() -> { StandInClient.bean(DataProviderManager.class).refreshData(); return null; });
            StandInClient.awaitOnFx(30, () -> responsible.getItems().get(0) != before && branch.getItems().get(0) != branchBefore);
        }
        assertEquals("anna", StandInClient.onFx(() -> responsible.getSelectedItem().getUserId()));
        assertEquals("DK-999999-1", StandInClient.onFx(() -> branch.getSelectedItem() == null ? null : branch.getSelectedItem().getBranchId().getFullId()));
        StandInClient.onFx(() -> {
            ((Button) details.lookup("#saveButton")).fire();
            return null;
        });
        TaskSystemBllResource server = StandInClient.bean(TaskSystemBllResource.class);
        await(30, () -> server.findTasksBySearchCriteria(AGENCY, new TaskSearchCriteriaDTO()).stream()
            .anyMatch(t -> "Check overdue loans".equals(t.getName()) && t.getState() == TaskState.DONE));
    }

    /**
     * The support information (the SUPPORT_INFO shortcut's dialog) through its presenter: once collected,
     * Save writes the report of the signed-in user and server, the log and the client state to the file
     * chosen in the file dialog; a cancelled file dialog writes nothing and keeps the dialog open.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void supportInfoSavesTheReportToTheChosenFile() throws Exception {
        StandInClient.start();
        FakeView fake = new FakeView();
        // The indicator starts visible; collecting hides it when done, which ends the wait.
        fake.values.put("progressIndicatorVisibleProperty", new SimpleBooleanProperty(true));
        Object view = fake.of("com.lorrovik.dl.client.supportinfo.SupportInfoPresenter$View");
        SupportInfoActions presenter = StandInClient.bean(SupportInfoActions.class);
        StandInClient.onFx(() -> {
            ((Presenter) presenter).initialize(view);
            presenter.collectSupportInfo();
            return null;
        });
        StandInClient.awaitOnFx(30, () -> !fake.<Boolean>get("progressIndicatorVisibleProperty"));

        // The file dialog gives no file here, and the presenter consumes the event so the dialog
        // stays open.
        ActionEvent cancelled = new ActionEvent();
        StandInClient.onFx(() -> {
            presenter.saveActionEvent(cancelled);
            return null;
        });
        assertTrue(cancelled.isConsumed());

        Path file = Files.createTempDirectory("supportinfo").resolve("supportinfo.zip");
        // The fake file dialog now returns this file; the unconsumed event lets the dialog close.
        fake.values.put("openFileDialog", file.toFile());
        ActionEvent saved = new ActionEvent();
        StandInClient.onFx(() -> {
            presenter.saveActionEvent(saved);
            return null;
        });
        assertFalse(saved.isConsumed());
        try (ZipFile zip = new ZipFile(file.toFile())) {
            assertNotNull(zip.getEntry("client-state.json"));
            String report = new String(zip.getInputStream(zip.getEntry("clientinfo.txt")).readAllBytes(), StandardCharsets.UTF_8);
            // (?s) lets "." cross line breaks, and \R requires the user name to end its line.
            assertTrue(report.matches("(?s).*User name\\s+: " + StandInClient.USERNAME + "\\R.*"), report);
            assertTrue(report.matches("(?s).*Agency\\s+: " + AGENCY.getFullId() + "\\R.*"), report);
            assertTrue(report.contains("stand-in"), report);
            // the user's permissions by name, each with its text
            assertTrue(report.contains(Translations.translate("administration.permission.SYS_ADMIN")), report);
            assertFalse(report.contains("???"), report);
        }
    }

    /**
     * Posts the sign-in form of the given page (its hidden fields come from the page's address) with the
     * card number it was opened for and a pincode, empty where the page asks for the card alone.
     */
    private static HttpResponse<String> postPincode(HttpClient browser, String page, String pincode) throws Exception {
        // The hidden fields are taken from the query after the first '?'; the form's address is
        // built from the part before "/protocol/", which must be present.
        String query = page.substring(page.indexOf('?') + 1);
        String action = page.substring(0, page.indexOf("/protocol/")) + "/login-actions/authenticate";
        String body = "client_id=" + param(query, "client_id") + "&redirect_uri=" + URLEncoder.encode(param(query, "redirect_uri"), StandardCharsets.UTF_8)
            + "&agency=" + param(query, "login_hint") + "&login_type=" + param(query, "login_type")
            + "&username=" + param(query, "loaner_hint") + "&password=" + pincode;
        return browser.send(HttpRequest.newBuilder(URI.create(action)).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * The first parameter of that name, its value left as it stands in the query; throws
     * NoSuchElementException when absent.
     */
    private static String param(String query, String name) {
        return java.util.Arrays.stream(query.split("&")).filter(p -> p.startsWith(name + "=")).findFirst().orElseThrow()
            .substring(name.length() + 1);
    }

    /**
     * Turns checked exceptions into IllegalStateException so it can be called inside the wait
     * conditions.
     */
    private static <T> T onFxQuietly(java.util.function.Supplier<T> work) {
        try {
            return StandInClient.onFx(work);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
