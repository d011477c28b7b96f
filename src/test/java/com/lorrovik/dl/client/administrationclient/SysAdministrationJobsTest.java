/*
 * Drives the system administration screens end to end: each test works through the program's real
 * presenters, JavaFX views and resource proxies obtained with StandInClient.bean, then reads the
 * outcome back through the same resources. Some presenters get small recording View
 * implementations, either the nested RoleRows, GroupForm, PriceRows and StatusNotes or a FakeView,
 * whose fields hold what the presenter showed so the test thread can wait on them. Screen tests go
 * through showTab, which puts the module into the main scene once and keeps it in the static
 * module field, then open the sliding pane with openNewInSlideIn, pressEnterOnRow or
 * openServerSetting, fill fields and press saveWhenEnabled. Scene-graph access is largely wrapped
 * in onFx or onFxCheck, asynchronous results are awaited, and after each test hideSlidingPane
 * hides a pane that is still visible. All tests share one started server and its data, so several
 * delete at their end what they created.
 */
package com.lorrovik.dl.client.administrationclient;

import static com.lorrovik.dl.standin.StandInClient.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static com.lorrovik.dl.standin.StandInClient.onFx;

import com.lorrovik.dl.client.administrationclient.externalaccess.externalusers.presenter.ExternalUserDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.externalaccess.loancollaboration.presenter.LoanCollaborationPresenter;
import com.lorrovik.dl.client.administrationclient.externalaccess.selfservicerights.presenter.SelfServiceUserDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.LabelControlConfigurationValue;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.BranchConfigurationDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.DeleteBranchDialogPresenter;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.model.ClosingDaysModel.ClosingDayOccurrenceType;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.view.InstitutionNumberItem;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.status.presenter.AgencyStatusPresenter;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.SurfConfigurationKeys;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.client.administrationclient.standardprices.overview.StandardPricesOverviewPresenter;
import com.lorrovik.dl.client.administrationclient.userrights.group.GroupDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.userrights.group.GroupRightsPresenter;
import com.lorrovik.dl.client.administrationclient.userrights.role.RoleDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.userrights.role.RoleRightsPresenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.balancebll.api.StandardPriceBllResource;
import com.lorrovik.dl.balancebll.domain.StandardPriceDTO;
import com.lorrovik.dl.bibliographicrecordbll.api.OnlineHoldingBllResource;
import com.lorrovik.dl.client.administrationclient.userrights.user.UserRightsPresenter;
import com.lorrovik.dl.domain.SelfServiceFulfillReservationOption;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyAccountState;
import com.lorrovik.dl.economy.api.domain.EconomyAccountType;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodState;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.oir.configuration.OIRConfigurationResource;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.SlidePermission;
import com.lorrovik.dl.oir.configuration.OIRErrorReason;
import com.lorrovik.dl.oir.configuration.OirConfiguration;
import com.lorrovik.dl.oir.configuration.TestOIRIntegrationDTO;
import com.lorrovik.dl.oir.configuration.TestOIRIntegrationResponse;
import com.lorrovik.dl.security.api.ExternalUserInfoDTOUser;
import com.lorrovik.dl.security.api.GroupInfoDTO;
import com.lorrovik.dl.security.api.GroupResource;
import com.lorrovik.dl.security.api.IntegrationUserInfoDTO;
import com.lorrovik.dl.security.api.LoanCollaborationUserInfoDTOUser;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.security.api.SelfServiceUserInfoDTOUser;
import com.lorrovik.dl.security.api.UserChangePasswordDTO;
import com.lorrovik.dl.security.api.UserInfoDTOUser;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchState;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.InstitutionNumberEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.stockmanagementbll.domain.CloseBranchTemporarilyDTO;
import com.lorrovik.dl.stockmanagementbll.domain.FloatGroupDeletePreviewDTO;
import com.lorrovik.dl.supplier.domain.DeleteSupplierResultDTO;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.userrealm.IntegrationUserCategory;
import com.lorrovik.dl.userrealm.LoanCollaborationProtocol;
import com.lorrovik.dl.userrealm.OrganisationException;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.lorrovik.dl.client.administrationclient.accounts.tree.AccountTreePresenter;
import com.lorrovik.dl.ui.controls.buttons.AddIconButton;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.searchbox.SearchBox;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlChangePassword;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.view.openinghoursview.OpeningServiceHours;
import com.lorrovik.dl.administrationclient.textfields.TimeTextField;
import java.time.DayOfWeek;
import java.time.LocalTime;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyTextField;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the system administration screens through the program's own presenters, tasks and
 * Resource proxies against the stand-in server, with the rules they rest on.
 */
class SysAdministrationJobsTest {
    /**
     * Every resource call and every server read-back in this class passes this one agency, so the
     * seeded rows the tests look for and the rows they create all belong to it.
     */
    private static final AgencyId AGENCY = StandInClient.AGENCY;

    /**
     * Runs once before the first test of the class; StandInClient.bean, onFx and every resource
     * proxy used below depend on it, and because it is not repeated per test, data one test leaves
     * behind is still there for the tests that follow.
     */
    @BeforeAll
    static void start() {
        StandInClient.start();
    }

    /**
     * Runs the call, lets assertThrows fail the test if it returns normally or throws something
     * that is not a LibraryException, and hands back the thrown ErrorType so a refusal can be
     * compared in one assertEquals. Calls expected to throw OrganisationException use assertThrows
     * directly instead.
     */
    private static ErrorType errorOf(Runnable call) {
        return assertThrows(LibraryException.class, call::run).getErrorType();
    }

    @Test
    void userListIsLoadedThroughItsPresenterAndAUserIsCreatedChangedAndDeleted() throws Exception {
        // The proxy talks to the server directly, so the create, modify and delete below happen
        // without any screen; only the list check goes through a presenter.
        UserManagementResource users = StandInClient.bean(UserManagementResource.class);
        // A new user carrying one role; it has no id until the server answers, and create returns
        // the stored copy, which is the object used from here on.
        UserInfoDTOUser user = new UserInfoDTOUser();
        user.setName("carl");
        user.setRealName("Carl Carlsen");
        user.setRoles(List.of("Desk"));
        UserInfoDTOUser created = users.create(AGENCY, user);
        // A freshly created employee starts at version 0; each successful modify raises it by one,
        // which the optimistic-lock check further down relies on.
        assertEquals(0, created.getVersionedIdRealmEmployeeEntity().getVersion());

        // The presenter's view is a lambda that completes the future with the user names it is
        // given, so the test thread can block on the result instead of polling.
        UserRightsPresenter presenter = StandInClient.bean(UserRightsPresenter.class);
        CompletableFuture<List<String>> shown = new CompletableFuture<>();
        // initialize and loadData run in one runLater, in that order, so the view is registered
        // before loading is asked for.
        Platform.runLater(() -> {
            presenter.initialize(data -> shown.complete(data.stream().map(UserInfoDTOUser::getName).toList()));
            presenter.loadData();
        });
        // get waits at most 60 seconds; containsAll rather than equals because the list may also
        // hold users other tests have left behind besides the expected names.
        assertTrue(shown.get(60, TimeUnit.SECONDS).containsAll(List.of("anna", "bob", "carl")));

        // created still holds version 0; sending it with only the real name changed makes the
        // server store version 1, i.e. 0 becomes 1 after this one modify.
        created.setRealName("Carl C. Carlsen");
        UserInfoDTOUser changed = users.modify(AGENCY, created.getId(), created);
        assertEquals(1, changed.getVersionedIdRealmEmployeeEntity().getVersion());
        // Reading the user back by id shows the change was stored and not only echoed in the
        // modify answer.
        assertEquals("Carl C. Carlsen", users.load(AGENCY, created.getId()).getRealName());
        // the form still holds version 0: outdated
        assertEquals(ErrorType.OPTIMISTIC_LOCK_VIOLATION, errorOf(() -> users.modify(AGENCY, created.getId(), created)));
        // A second user with the same login name and no other fields set; the test expects the
        // name clash alone to be reported as REALM_EMPLOYEE_IDENTIFIER_USERID_EXISTS.
        UserInfoDTOUser twin = new UserInfoDTOUser();
        twin.setName("carl");
        assertEquals(ErrorType.REALM_EMPLOYEE_IDENTIFIER_USERID_EXISTS, errorOf(() -> users.create(AGENCY, twin)));

        // changed carries the current version 1, so this delete is not refused the way the stale
        // modify with version 0 was.
        users.delete(AGENCY, changed.getId(), changed);
        // The deletion is checked through a different resource, the employee list of the agency.
        assertTrue(StandInClient.bean(UserInfoResource.class).getAllEmployees(AGENCY).stream().noneMatch(u -> "carl".equals(u.getName())));
    }

    @Test
    void aUserIsCreatedInItsSlideInWithRolesTickedByName() throws Exception {
        // The module is put into the main scene on the first call and reused afterwards; the user
        // rights tab's content comes back laid out.
        Parent tab = showTab("SYSADMINISTRATION_USER_RIGHTS_TAB");
        // With no text given, the first AddIconButton found on the tab is pressed; the lookups
        // below expect it to have opened the new-user form in the sliding pane.
        Parent pane = openNewInSlideIn(tab);
        CheckBoxTableView<?> roles = (CheckBoxTableView<?>) pane.lookup("#rolesList");
        // The role list loads asynchronously; at least three rows are awaited because the three
        // role names checked next must all be present.
        await(60, () -> onFxCheck(() -> roles.getItems().size() >= 3));
        onFx(() -> {
            // Names are read from the list's second column cell by cell, since the rows' own type
            // is not known here; the message supplier prints them if the check fails.
            List<Object> names = roleNames(roles);
            assertTrue(names.containsAll(List.of("Administrator", "Desk", "SIP2")), names::toString);
            ((LabelControlTextField) pane.lookup("#username")).textProperty().set("dora");
            ((LabelControlTextField) pane.lookup("#name")).textProperty().set("Dora Dahl");
            // Both password fields get the same value; the Save below is awaited until enabled, so
            // a value the form rejects would show up as a timeout there.
            LabelControlChangePassword password = (LabelControlChangePassword) pane.lookup("#labelControlChangePassword");
            password.getPasswordField().setText("Dora-2026x");
            password.getPasswordFieldRepeat().setText("Dora-2026x");
            // Ticks the role named Desk by adding its row object, found by its position in
            // roleNames, to checkedItems.
            tickRole(roles, "Desk");
            return null;
        });
        saveWhenEnabled((Button) pane.lookup("#save"));
        UserInfoResource info = StandInClient.bean(UserInfoResource.class);
        // The save reaches the server asynchronously, so the new login is polled for in the
        // employee list before its fields are checked.
        await(60, () -> info.getAllEmployees(AGENCY).stream().anyMatch(u -> "dora".equals(u.getName())));
        // The user is looked up by name again outside the await so its stored fields can be
        // asserted.
        UserInfoDTOUser dora = info.getAllEmployees(AGENCY).stream().filter(u -> "dora".equals(u.getName())).findFirst().orElseThrow();
        assertEquals("Dora Dahl", dora.getRealName());
        // Only the ticked role is stored, which shows the other listed roles were left unchecked.
        assertEquals(List.of("Desk"), dora.getRoles());
        UserManagementResource users = StandInClient.bean(UserManagementResource.class);
        // Cleanup: delete needs the user's current state including its version, so it is loaded by
        // id right before.
        users.delete(AGENCY, dora.getId(), users.load(AGENCY, dora.getId()));
    }

    @Test
    void aRoleIsCreatedSavedAndDeletedThroughItsDetailsPresenter() throws Exception {
        // The list presenter and the details presenter are separate beans; each gets its own
        // recording view, and the test calls them in the order a screen would.
        RoleRightsPresenter list = StandInClient.bean(RoleRightsPresenter.class);
        RoleDetailsPresenter details = StandInClient.bean(RoleDetailsPresenter.class);
        RoleRows rows = new RoleRows();
        RoleForm form = new RoleForm();
        // All four calls run in one FX-thread block: both views are set before loadData fills the
        // list and create opens an empty role in the form.
        onFx(() -> {
            list.initialize(rows);
            details.initialize(form);
            list.loadData();
            details.create();
            return null;
        });
        // Desk appearing in the recorded rows shows the list load finished; the form flags are
        // checked afterwards.
        await(60, () -> rows.shown.stream().anyMatch(r -> "Desk".equals(r.getName())));
        // For a role not yet saved the presenter keeps the access rights disabled and the delete
        // button hidden, the two flags RoleForm exposes as properties.
        assertTrue(form.accessRightsDisabled.get() && !form.deleteVisible.get());

        // form.role is the object the presenter passed to setCurrentRole, so naming it here
        // changes the very role the presenter will save.
        form.role.setName("Cataloguer");
        // Save goes through the consumer the presenter registered with setDetailActions.
        onFx(() -> { form.save.accept(form.role); return null; });
        // updateRow is the presenter's report that the server stored the role; its argument
        // carries the new id read next.
        await(60, () -> rows.updated != null);
        // The role is read back by the id the server assigned, proving the stored name and not
        // only the list row.
        assertEquals("Cataloguer", StandInClient.bean(RoleInfoResource.class).findRole(AGENCY, rows.updated.getId().getId()).getName());
        // Once saved, both flags flip: access rights become editable and the role can be deleted.
        assertTrue(!form.accessRightsDisabled.get() && form.deleteVisible.get());

        // A second role with the same name is sent straight to the resource, bypassing the
        // presenter, and must be refused with ROLE_IDENTIFIER_ROLENAME_EXISTS.
        RoleInfoDTO twin = new RoleInfoDTO();
        twin.setName("Cataloguer");
        assertEquals(ErrorType.ROLE_IDENTIFIER_ROLENAME_EXISTS, errorOf(() -> StandInClient.bean(RoleInfoResource.class).saveRole(AGENCY, twin)));

        // The delete action receives the saved row, which carries the server id and version.
        onFx(() -> { form.delete.accept(rows.updated); return null; });
        // Both the row removal and the hidden pane are awaited, since the presenter reports them
        // through separate calls.
        await(60, () -> rows.removed != null && form.hidden);
        // The role must be gone from the server's list too, not only from the recorded view.
        assertTrue(StandInClient.bean(RoleInfoResource.class).getAllRoles(AGENCY).stream().noneMatch(r -> "Cataloguer".equals(r.getName())));
    }

    @Test
    void aNewRoleIsNamedAndSavedOnThePermissionsTabItsSlideInOpensOn() throws Exception {
        Parent tab = showTab("SYSADMINISTRATION_USER_RIGHTS_TAB");
        // The roles page is selected by its radio id before its add button is pressed.
        onFx(() -> { selectPage(tab, "SYSADMINISTRATION_ROLES_RADIO"); return null; });
        // The add text picks the AddIconButton whose text is the translated create-role label, not
        // merely the first one on the tab.
        Parent pane = openNewInSlideIn(tab, Translations.translate("administration.userRights.createRole"));
        // the role's own tab pane and Save (panes shown before stay in the sliding pane, hidden)
        TabPane tabs = onFx(() -> (TabPane) pane.lookupAll(".tab-pane").stream().filter(t -> t.lookup("#rolename") != null).findFirst().orElseThrow());
        // A new role opens with only its first tab usable; the test expects the second, the access
        // rights, to stay disabled until the role exists on the server.
        Button save = onFx(() -> {
            assertTrue(!tabs.getTabs().get(0).isDisable() && tabs.getTabs().get(1).isDisable(), "access rights follow once the role is saved");
            ((LabelControlTextField) pane.lookup("#rolename")).textProperty().set("Reader");
            // The role's own Save is found by walking up from the name field to its
            // ContentColumnTemplate, since the slide-in can hold other buttons with the same id.
            return tabSaveButton(pane.lookup("#rolename"));
        });
        saveWhenEnabled(save);
        RoleInfoResource roles = StandInClient.bean(RoleInfoResource.class);
        // The saved role is polled for by name, as the save returns asynchronously.
        await(60, () -> roles.getAllRoles(AGENCY).stream().anyMatch(r -> "Reader".equals(r.getName())));
        // The second tab turns usable only after the client has the saved role back, so this wait
        // comes after the server check.
        await(60, () -> onFxCheck(() -> !tabs.getTabs().get(1).isDisable()));
    }

    @Test
    void aGroupIsCreatedThroughItsDetailsPresenterAndDeleted() throws Exception {
        GroupRightsPresenter list = StandInClient.bean(GroupRightsPresenter.class);
        GroupDetailsPresenter details = StandInClient.bean(GroupDetailsPresenter.class);
        GroupRows rows = new GroupRows();
        GroupForm form = new GroupForm();
        // The form is initialized before create so create has a view to fill; the list presenter
        // gets its view but is never asked to load, so rows.shown changes only when the presenter
        // refreshes the list itself, which the delete check below relies on.
        onFx(() -> {
            list.initialize(rows);
            details.initialize(form);
            details.create();
            return null;
        });
        // Directly after create, with no name and no role, the presenter keeps Save disabled.
        assertTrue(form.saveDisabled.get(), "nothing entered yet");
        // The role is taken from the list the presenter put into roleItems, so the selected object
        // is one the presenter knows, not a new DTO.
        onFx(() -> {
            form.name.set("Weekend staff");
            form.selectedRoles.add(form.roles.stream().filter(r -> "Desk".equals(r.getName())).findFirst().orElseThrow());
            return null;
        });
        // A name and one role are enough for the presenter to allow saving.
        assertTrue(!form.saveDisabled.get());
        // onSave is the runnable the presenter registered through setOnSave.
        onFx(() -> { form.onSave.run(); return null; });
        // Both signals are awaited: updateRow with the stored group, and hidePane, which the
        // presenter calls once the save is through.
        await(60, () -> rows.updated != null && form.hidden);
        // The group is fetched from the server to check that its role was stored by name.
        GroupInfoDTO saved = StandInClient.bean(GroupResource.class).getAllGroups(AGENCY).stream()
            .filter(g -> "Weekend staff".equals(g.getName())).findFirst().orElseThrow();
        assertEquals(List.of("Desk"), saved.getRoles());

        // As with roles, a duplicate group name sent straight to the resource must be refused.
        GroupInfoDTO twin = new GroupInfoDTO();
        twin.setName("Weekend staff");
        assertEquals(ErrorType.GROUP_IDENTIFIER_GROUPNAME_EXISTS, errorOf(() -> StandInClient.bean(GroupResource.class).saveGroup(AGENCY, twin)));

        // hidePane already set hidden to true after the save; resetting it makes the next await
        // wait for the hide that follows the delete instead of passing at once.
        form.hidden = false;
        // edit loads the stored group into the form so onDelete knows which group to remove;
        // GroupForm answers the confirm question with true.
        onFx(() -> { details.edit(saved); form.onDelete.run(); return null; });
        // A non-empty list is required as well, because the recorded list started empty and an
        // empty list would also lack the group; it shows the presenter reloaded the rows after the
        // delete.
        await(60, () -> form.hidden && rows.shown.stream().noneMatch(g -> "Weekend staff".equals(g.getName())) && !rows.shown.isEmpty());
    }

    @Test
    void aGroupPaneOpenedForEditAfterACreateAndForCreateAfterAnEditShowsItsOwnHeader() throws Exception {
        GroupDetailsPresenter details = StandInClient.bean(GroupDetailsPresenter.class);
        GroupForm form = new GroupForm();
        GroupInfoDTO existing = StandInClient.bean(GroupResource.class).getAllGroups(AGENCY).get(0);
        // create followed by edit in one block; the header must reflect the later call, not the
        // first.
        onFx(() -> { details.initialize(form); details.create(); details.edit(existing); return null; });
        // The edit header is the translated EDIT_HEADER filled with the group's name.
        assertEquals(Translations.translate(GroupDetailsPresenter.EDIT_HEADER, existing.getName()), form.header.get());
        // Going back to create must replace the edit header rather than keep the last one shown.
        onFx(() -> { details.create(); return null; });
        assertEquals(Translations.translate(GroupDetailsPresenter.CREATE_HEADER), form.header.get());
    }

    @Test
    void aSelfServiceUserIsCreatedOpenedAndDeletedThroughItsDetailsPresenterAndATwinIsRefused() throws Exception {
        SelfServiceUserDetailsPresenter details = StandInClient.bean(SelfServiceUserDetailsPresenter.class);
        FakeView form = new FakeView();
        // FakeView is given true under showConfirmDeleteDialog, the answer the onDelete further
        // down needs to go through.
        form.values.put("showConfirmDeleteDialog", true);
        // The View interface is passed by name and the returned object cast to it; the calls and
        // arguments it receives are read back through form.calls and form.lastArguments.
        onFx(() -> { details.initialize((SelfServiceUserDetailsPresenter.View) form.of(SelfServiceUserDetailsPresenter.View.class.getName())); return null; });
        // setRoles is the sign that initialize's asynchronous role load has finished.
        await(60, () -> form.calls.contains("setRoles"));
        onFx(() -> { details.onCreate(); return null; });
        // The new user object handed to initializeMapper is the one the form edits; the test sets
        // its fields directly instead of typing them.
        SelfServiceUserInfoDTOUser machine = (SelfServiceUserInfoDTOUser) form.lastArguments.get("initializeMapper")[0];
        // A machine created here starts with exactly the SIP2 role.
        assertEquals(List.of("SIP2"), machine.getRoles(), "a new machine gets the SIP2 role");
        machine.setName("ssc-branch-2");
        // Besides a name, the self-service user gets the branch it is installed on.
        machine.setInstalledOnBranchISIL(BranchId.valueOf("DK-999999-2"));
        onFx(() -> { details.onSave(); return null; });
        // showUserSavedMessage is awaited as the presenter's report of a successful save.
        await(60, () -> form.calls.contains("showUserSavedMessage"));
        UserInfoResource info = StandInClient.bean(UserInfoResource.class);
        // Its id is taken from the equipment list, filtered to entries flagged as self-service
        // users with the new name.
        Long id = info.getSelfServiceEquipment(AGENCY).stream().filter(u -> "ssc-branch-2".equals(u.getName()) && u.getSelfServiceUser())
            .findFirst().orElseThrow().getId();

        // A second new user with the same name; the DTO is the fresh one from the latest
        // initializeMapper call.
        onFx(() -> { details.onCreate(); return null; });
        ((SelfServiceUserInfoDTOUser) form.lastArguments.get("initializeMapper")[0]).setName("ssc-branch-2");
        onFx(() -> { details.onSave(); return null; });
        // The duplicate is not thrown to the caller: the presenter reports it through
        // showDuplicateUserError.
        await(60, () -> form.calls.contains("showDuplicateUserError"));

        // Opening by id loads the stored user asynchronously; the await checks the mapper received
        // that user, not the duplicate still in the form.
        onFx(() -> { details.onEdit(id); return null; });
        await(60, () -> form.lastArguments.get("initializeMapper")[0] instanceof SelfServiceUserInfoDTOUser opened && id.equals(opened.getId()));
        // Delete runs for the opened user; the FakeView's true answer lets it proceed without a
        // dialog.
        onFx(() -> { details.onDelete(); return null; });
        assertTrue(info.getSelfServiceEquipment(AGENCY).stream().noneMatch(u -> id.equals(u.getId())));
    }

    @Test
    void aNewSelfServiceUserIsSavedFromItsSlideInOnceItHasASortingProfile() throws Exception {
        // Opens the self-service page of the external access tab and presses the add button whose
        // text is the translated create-self-service label.
        Parent pane = openNewOnPage("SYSADMINISTRATION_SIP2_RADIO", "fxml.create.self.service.user");
        LabelControlCiceroComboBox<SortingProfileEntity> profiles = onFx(() -> (LabelControlCiceroComboBox<SortingProfileEntity>) pane.lookup("#sortingProfileComboBox"));
        // The profile list is loaded asynchronously; null entries are skipped because only a real
        // profile counts as loaded.
        await(60, () -> onFxCheck(() -> profiles.getItems().stream().anyMatch(java.util.Objects::nonNull)));
        fillNameAndPassword(pane, "ssc-branch-3", "Ssc-2026x!");
        Button save = (Button) pane.lookup("#saveButton");
        // With a name and password but no sorting profile, Save must stay disabled.
        assertTrue(onFx(save::isDisabled), "a self-service user needs a sorting profile");
        // The first real profile is picked and remembered, so its id can be compared with what the
        // server stored.
        SortingProfileEntity profile = onFx(() -> profiles.getItems().stream().filter(java.util.Objects::nonNull).findFirst().orElseThrow());
        onFx(() -> { profiles.setSelectedItem(profile); return null; });
        saveWhenEnabled(save);
        UserInfoResource info = StandInClient.bean(UserInfoResource.class);
        // Waits for the new user to appear among the self-service equipment.
        await(60, () -> info.getSelfServiceEquipment(AGENCY).stream().anyMatch(u -> "ssc-branch-3".equals(u.getName())));
        UserManagementResource users = StandInClient.bean(UserManagementResource.class);
        Long id = info.getSelfServiceEquipment(AGENCY).stream().filter(u -> "ssc-branch-3".equals(u.getName())).findFirst().orElseThrow().getId();
        // The stored sorting profile id equals the one chosen in the combo box.
        assertEquals(profile.getId(), users.loadSelfService(AGENCY, id).getSortingProfileId());
        SelfServiceUserInfoDTOUser saved = users.loadSelfService(AGENCY, id);
        // The fulfil-reservation option is changed through the resource, not the screen, and read
        // back after modifySelfService.
        saved.setFulfillReservationOption(SelfServiceFulfillReservationOption.READY_FOR_PICKUP);
        users.modifySelfService(AGENCY, saved);
        assertEquals(SelfServiceFulfillReservationOption.READY_FOR_PICKUP, users.loadSelfService(AGENCY, id).getFulfillReservationOption(),
            "the option survives the trip, though its in-transit flag reads true as well");
        // Cleanup removes the new user by id.
        users.deleteSelfService(AGENCY, id);
    }

    @Test
    void theSeededSelfServiceUserOpensInItsSlideInWithItsSortingProfileAndAnAddedRoleIsSaved() throws Exception {
        Parent tab = showPage("SYSADMINISTRATION_SIP2_RADIO");
        // The page can hold several tables; this predicate picks the one that has rows and a
        // column whose first cell reads ssc-main-1.
        java.util.function.Predicate<javafx.scene.Node> listsMachine = t -> ((TableView<?>) t).getItems().size() > 0
            && ((TableView<?>) t).getColumns().stream().anyMatch(c -> "ssc-main-1".equals(c.getCellData(0)));
        // The table fills asynchronously, so the check is repeated on the FX thread until such a
        // table exists.
        await(60, () -> onFxCheck(() -> tab.lookupAll(".table-view").stream().anyMatch(listsMachine)));
        onFx(() -> {
            TableView<?> table = (TableView<?>) tab.lookupAll(".table-view").stream().filter(listsMachine).findFirst().orElseThrow();
            // Enter on row 0 opens the seeded user in the sliding pane.
            pressEnterOnRow(table, 0);
            return null;
        });
        // The sliding pane is looked up in the whole scene by its style class, not inside the tab.
        Parent pane = onFx(() -> (Parent) tab.getScene().lookup(".sliding-pane"));
        // The wait is for the username field holding this user's name, not merely for the field to
        // exist, so a form still showing another record is not taken.
        await(60, () -> onFxCheck(() -> pane.lookup("#username") instanceof LabelControlTextField name && "ssc-main-1".equals(name.textProperty().get())));
        // A CSS pass and layout let the pane's scroll area add its content to the scene graph, so
        // the role list can be found.
        onFx(() -> { pane.applyCss(); pane.layout(); return null; });
        CheckBoxTableView<?> roles = (CheckBoxTableView<?>) pane.lookup("#rolesList");
        await(60, () -> onFxCheck(() -> roles.getItems().size() >= 3));
        // The user opens with its stored sorting profile already selected.
        assertEquals("Main Library returns", onFx(() -> ((LabelControlCiceroComboBox<SortingProfileEntity>) pane.lookup("#sortingProfileComboBox")).getSelectedItem().getName()));
        // Desk is added to the user's checked roles; the server check below waits for it to be
        // stored.
        onFx(() -> { tickRole(roles, "Desk"); return null; });
        saveWhenEnabled((Button) pane.lookup("#saveButton"));
        UserManagementResource users = StandInClient.bean(UserManagementResource.class);
        // loadSelfService is polled until Desk is among the stored roles.
        await(60, () -> users.loadSelfService(AGENCY, 31L).getRoles().contains("Desk"));
    }

    @Test
    void aNewCmsUserIsSavedFromItsSlideInWithItsRole() throws Exception {
        // Opens the CMS users page and presses its create-external-user add button.
        Parent pane = openNewOnPage("SYSADMINISTRATION_CMS_USER_RADIO", "fxml.create.external.user");
        CheckBoxTableView<?> roles = (CheckBoxTableView<?>) pane.lookup("#rolesList");
        // At least three roles must be listed before Desk can be ticked.
        await(60, () -> onFxCheck(() -> roles.getItems().size() >= 3));
        fillNameAndPassword(pane, "cms-library-app", "Cms-2026x!");
        onFx(() -> { tickRole(roles, "Desk"); return null; });
        saveWhenEnabled((Button) pane.lookup("#saveButton"));
        UserInfoResource info = StandInClient.bean(UserInfoResource.class);
        // The CMS user is listed among external users once saved.
        await(60, () -> info.getAllExternalUsers(AGENCY).stream().anyMatch(u -> "cms-library-app".equals(u.getName())));
        UserManagementResource users = StandInClient.bean(UserManagementResource.class);
        // Loaded by name, the user shows exactly the one ticked role.
        ExternalUserInfoDTOUser saved = users.loadExternaluser(AGENCY, "cms-library-app");
        assertEquals(List.of("Desk"), saved.getRoles());
        // deleteExternalUser takes the id and the loaded user, which carries its version.
        users.deleteExternalUser(AGENCY, saved.getId(), saved);
    }

    @Test
    void aNewIntegrationUserIsSavedFromItsSlideInWithACategoryFromItsList() throws Exception {
        Parent pane = openNewOnPage("SYSADMINISTRATION_INTEGRATION_USER_RADIO", "fxml.create.integration.user");
        // sorted() orders enum constants by declaration order, so the expected list below is
        // written in that order and the comparison does not depend on how the combo box orders its
        // items; null entries are dropped first.
        LabelControlCiceroComboBox<IntegrationUserCategory> categories = onFx(() -> (LabelControlCiceroComboBox<IntegrationUserCategory>) pane.lookup("#integrationUserCategory"));
        // IMS is offered only while IMS is switched on (it is not in the stand-in's configuration)
        assertEquals(List.of(IntegrationUserCategory.SMS, IntegrationUserCategory.GATE, IntegrationUserCategory.RESERVATION, IntegrationUserCategory.ORDER_GENERATION),
            onFx(() -> categories.getItems().stream().filter(java.util.Objects::nonNull).sorted().toList()));
        fillNameAndPassword(pane, "gate-east", "Gate-2026x!");
        // GATE is chosen from the offered items; the stored category is read back below.
        onFx(() -> { categories.setSelectedItem(IntegrationUserCategory.GATE); return null; });
        saveWhenEnabled((Button) pane.lookup("#saveButton"));
        UserInfoResource info = StandInClient.bean(UserInfoResource.class);
        await(60, () -> info.getAllIntegrationUsers(AGENCY).stream().anyMatch(u -> "gate-east".equals(u.getName())));
        IntegrationUserInfoDTO gate = info.getAllIntegrationUsers(AGENCY).stream().filter(u -> "gate-east".equals(u.getName())).findFirst().orElseThrow();
        assertEquals(IntegrationUserCategory.GATE, gate.getIntegrationUserCategory());
        // deleteIntegrationUser takes the listed DTO itself.
        StandInClient.bean(UserManagementResource.class).deleteIntegrationUser(AGENCY, gate);
    }

    @Test
    void aCmsUserIsCreatedThroughItsDetailsPresenterAndOpenedByName() throws Exception {
        ExternalUserDetailsPresenter details = StandInClient.bean(ExternalUserDetailsPresenter.class);
        FakeView form = new FakeView();
        // initialize is expected to call setRoles once its role load is done, which the next line
        // waits for.
        onFx(() -> { details.initialize((ExternalUserDetailsPresenter.View) form.of(ExternalUserDetailsPresenter.View.class.getName())); return null; });
        await(60, () -> form.calls.contains("setRoles"));
        // startCreate passes a new user to initializeMapper and sets the form state.
        onFx(() -> { details.startCreate(); return null; });
        ExternalUserInfoDTOUser cms = (ExternalUserInfoDTOUser) form.lastArguments.get("initializeMapper")[0];
        // setState receives true for a new user and false, further down, for one opened for edit.
        assertEquals(true, form.lastArguments.get("setState")[0], "the form opens for a new user");
        cms.setName("cms-intranet");
        onFx(() -> { details.onSave(); return null; });
        // hideSlidingPane on the view is the presenter's sign that the save succeeded.
        await(60, () -> form.calls.contains("hideSlidingPane"));

        // startEdit opens by login name; the mapper's user counts as loaded once it has a server
        // id.
        onFx(() -> { details.startEdit("cms-intranet"); return null; });
        await(60, () -> form.lastArguments.get("initializeMapper")[0] instanceof ExternalUserInfoDTOUser opened && opened.getId() != null);
        assertEquals(false, form.lastArguments.get("setState")[0]);
        // Cleanup goes through the resource with the loaded user and its version.
        UserManagementResource users = StandInClient.bean(UserManagementResource.class);
        ExternalUserInfoDTOUser loaded = users.loadExternaluser(AGENCY, "cms-intranet");
        users.deleteExternalUser(AGENCY, loaded.getId(), loaded);
        assertTrue(StandInClient.bean(UserInfoResource.class).getAllExternalUsers(AGENCY).stream().noneMatch(u -> "cms-intranet".equals(u.getName())));

        // An integration user whose name is already stored; the refusal is expected as
        // DUPLICATE_ENTITIES inside an OrganisationException, so it is checked with assertThrows
        // on that type rather than errorOf.
        IntegrationUserInfoDTO robot = new IntegrationUserInfoDTO();
        robot.setName("logistics-robot");
        robot.setIntegrationUserCategory(IntegrationUserCategory.GATE);
        assertEquals(ErrorType.DUPLICATE_ENTITIES,
            assertThrows(OrganisationException.class, () -> users.createIntegrationUser(AGENCY, robot)).getErrorType());
    }

    @Test
    void loanCollaborationListsEveryProtocolAndSavingANewOneCreatesIt() throws Exception {
        LoanCollaborationPresenter presenter = StandInClient.bean(LoanCollaborationPresenter.class);
        FakeView list = new FakeView();
        // onSelected follows initialize in the same block so the view is set before the list is
        // asked for.
        onFx(() -> { presenter.initialize((LoanCollaborationPresenter.View) list.of(LoanCollaborationPresenter.View.class.getName())); presenter.onSelected(); return null; });
        // The key appears in lastArguments once the presenter has handed over the list.
        await(60, () -> list.lastArguments.containsKey("setLoanCollaborations"));
        @SuppressWarnings("unchecked")
        List<LoanCollaborationUserInfoDTOUser> shown = List.copyOf((java.util.Collection<LoanCollaborationUserInfoDTOUser>) list.lastArguments.get("setLoanCollaborations")[0]);
        // Every LoanCollaborationProtocol constant appears in the shown list, whether or not the
        // server holds a row for it.
        assertEquals(Set.of(LoanCollaborationProtocol.values()), shown.stream().map(LoanCollaborationUserInfoDTOUser::getProtocol).collect(java.util.stream.Collectors.toSet()));
        LoanCollaborationUserInfoDTOUser receipts = shown.stream().filter(l -> l.getProtocol() == LoanCollaborationProtocol.ORDER_RECEIPT).findFirst().orElseThrow();
        // A protocol without a stored row is shown with no versioned id; saving it is therefore a
        // create.
        assertNull(receipts.getVersionedId(), "not created yet");

        // The password and its check are set to the same value before saving.
        receipts.setPassword("Receipts-2026");
        receipts.setPasswordCheck("Receipts-2026");
        // The old list is removed from lastArguments so the next await waits for the list sent
        // after the save.
        list.lastArguments.remove("setLoanCollaborations");
        onFx(() -> { presenter.save(receipts); return null; });
        // clearSelected and a fresh list together are the presenter's signs that the save went
        // through.
        await(60, () -> list.calls.contains("clearSelected") && list.lastArguments.containsKey("setLoanCollaborations"));
        // isNew false means the row now exists on the server.
        assertTrue(StandInClient.bean(UserInfoResource.class).getAllLoanCollaborations(AGENCY).stream()
            .anyMatch(l -> l.getProtocol() == LoanCollaborationProtocol.ORDER_RECEIPT && !l.isNew()));
        // A second create for the same protocol is refused with an OrganisationException.
        assertThrows(OrganisationException.class, () -> StandInClient.bean(UserManagementResource.class).createLoanCollaboration(AGENCY,
            new LoanCollaborationUserInfoDTOUser(LoanCollaborationProtocol.ORDER_RECEIPT, AGENCY)));
    }

    @Test
    void standardPricesKeepTheirPriorityOrder() throws Exception {
        StandardPriceBllResource prices = StandInClient.bean(StandardPriceBllResource.class);
        StandardPriceEntity price = new StandardPriceEntity();
        price.setMaterialType("Game");
        price.setCompensationCostVatIncl(Money.of(new BigDecimal("400.00")));
        // A new price is placed last, with a priority equal to the number of prices: e.g. with two
        // prices before it, the list has three and Game's priority is 3.
        StandardPriceEntity created = prices.createStandardPrice(AGENCY, price).getStandardPriceEntity();
        List<StandardPriceDTO> all = prices.getStandardPriceDTOListByAgency(AGENCY);
        assertEquals(all.size(), created.getPriority());

        StandardPricesOverviewPresenter overview = StandInClient.bean(StandardPricesOverviewPresenter.class);
        PriceRows rows = new PriceRows();
        // onSelected loads the prices into PriceRows.
        onFx(() -> { overview.initialize(rows); overview.onSelected(); return null; });
        // Waits until the view shows as many prices as the server listed.
        await(60, () -> rows.shown.size() == all.size());
        // selected is what getSelectedStandardPrice returns to the presenter, so the move acts on
        // Game.
        rows.selected = rows.shown.stream().filter(p -> "Game".equals(p.getMaterialType())).findFirst().orElseThrow();
        // reselected is cleared so the next wait sees only the selectItem call made after the
        // move.
        rows.reselected = null;
        // onMoveToTop puts the selected price first and then reselects it through selectItem.
        onFx(() -> { overview.onMoveToTop(); return null; });
        await(60, () -> rows.reselected != null);
        List<StandardPriceDTO> moved = List.copyOf(rows.shown);
        // Game is now first and the prices that were ahead of it keep their order, Book then DVD.
        assertEquals(List.of("Game", "Book", "DVD"), moved.stream().map(StandardPriceDTO::getMaterialType).toList().subList(0, 3));
        // The price moved to the top has priority 1.
        assertEquals(1, rows.reselected.getPriority());
        // moveStandardPriceDown swaps Game with the price below it and returns the reordered list:
        // Game goes from 1 to 2, Book from 2 to 1.
        moved = prices.moveStandardPriceDown(AGENCY, moved.get(0).getStandardPriceEntity());
        assertEquals("Book", moved.get(0).getMaterialType());
        assertEquals("Book", moved.get(0).getStandardPriceEntity().getGeneralMaterialType(), "the seed prices name their general material type");
        assertEquals(2, moved.stream().filter(p -> "Game".equals(p.getMaterialType())).findFirst().orElseThrow().getPriority());

        // The price at index 1, Game after the move down, is deleted; the returned list is what
        // remains.
        List<StandardPriceDTO> left = prices.deleteStandardPrice(AGENCY, moved.get(1).getStandardPriceEntity());
        // Priorities are renumbered without gaps, starting at 1: e.g. deleting priority 2 of 4
        // leaves 1, 2 and 3.
        for (int i = 0; i < left.size(); i++) {
            assertEquals(i + 1, left.get(i).getPriority());
        }
    }

    @Test
    void aStandardPriceIsCreatedInItsSlideIn() throws Exception {
        Parent tab = showTab("SYSADMINISTRATION_STANDARD_PRICES_TAB");
        Parent pane = openNewInSlideIn(tab);
        // The fields are found by type, the first text field and the first money field in
        // lookupAll order, which this test expects to be the material type and the price.
        onFx(() -> {
            ((LabelControlTextField) pane.lookupAll("*").stream().filter(LabelControlTextField.class::isInstance).findFirst().orElseThrow())
                .textProperty().set("Audiobook");
            ((LabelControlMoneyTextField) pane.lookupAll("*").stream().filter(LabelControlMoneyTextField.class::isInstance).findFirst().orElseThrow())
                .setValue(Money.of(new BigDecimal("250.00")));
            return null;
        });
        // The slide-in's Save is looked up by id inside the pane.
        Button save = (Button) pane.lookup("#saveButton");
        saveWhenEnabled(save);
        StandardPriceBllResource prices = StandInClient.bean(StandardPriceBllResource.class);
        await(60, () -> prices.getStandardPriceDTOListByAgency(AGENCY).stream().anyMatch(p -> "Audiobook".equals(p.getMaterialType())));
        StandardPriceDTO created = prices.getStandardPriceDTOListByAgency(AGENCY).stream().filter(p -> "Audiobook".equals(p.getMaterialType())).findFirst().orElseThrow();
        // compareTo instead of equals, because BigDecimal.equals also compares scale, so 250.0 and
        // 250.00 would differ.
        assertEquals(0, new BigDecimal("250.00").compareTo(created.getStandardPriceEntity().getCompensationCostVatIncl().value()));
        // Cleanup deletes the new price.
        prices.deleteStandardPrice(AGENCY, created.getStandardPriceEntity());
    }

    @Test
    void anAccountAndAPeriodAreCreatedThroughTheAccountEditorAndAnAccountWithSubAccountsStays() throws Exception {
        Parent tab = showTab("SYSADMINISTRATION_ACCOUNTS_TAB");
        EconomyResource economy = StandInClient.bean(EconomyResource.class);
        // The root account is the parent for both the new account and the new period.
        EconomyAccountEntity root = economy.getAllAccountsByAgency(AGENCY).stream().filter(EconomyAccountEntity::isRoot).findFirst().orElseThrow();
        AccountTreePresenter tree = StandInClient.bean(AccountTreePresenter.class);
        onFx(() -> {
            // onAccountCreate opens the editor's create form under the root; its fields are found
            // in the tab by id.
            tree.onAccountCreate(root);
            ((LabelControlTextField) tab.lookup("#accountNumber")).textProperty().set("1200");
            ((LabelControlTextField) tab.lookup("#accountName")).textProperty().set("Films");
            return null;
        });
        // Waits for the create button to become enabled after the number and name are entered.
        await(60, () -> !tab.lookup("#createAccountButton").isDisabled());
        onFx(() -> { ((Button) tab.lookup("#createAccountButton")).fire(); return null; });
        // The account appears in the server list once created.
        await(60, () -> economy.getAllAccountsByAgency(AGENCY).stream().anyMatch(a -> "1200".equals(a.getAccountNumber())));
        EconomyAccountEntity created = economy.getAllAccountsByAgency(AGENCY).stream().filter(a -> "1200".equals(a.getAccountNumber())).findFirst().orElseThrow();
        // It was created under the root.
        assertEquals(root.getId(), created.getParentId());
        assertEquals(1, economy.getPeriodsByAccount(AGENCY, 82L).size(), "the seeded account 1100 has its period");
        assertEquals("Films", created.getAccountName());

        // the tree selects the new account once the client has it; only then is the root viewed
        StandInClient.awaitOnFx(60, () -> tab.lookupAll(".tree-view").stream().map(t -> ((javafx.scene.control.TreeView<?>) t).getSelectionModel().getSelectedItem())
            .anyMatch(item -> item != null && item.getValue() instanceof EconomyAccountEntity a && "1200".equals(a.getAccountNumber())));
        // periods are created on the root account, from the editor's period form
        onFx(() -> { tree.onAccountView(root); return null; });
        // onAccountView(root) shows the root in the editor; the button for the period form must be
        // enabled before it is fired.
        await(60, () -> !tab.lookup("#initCreateViewButton").isDisabled());
        // The period form opens and gets a whole calendar year as its range.
        onFx(() -> {
            ((Button) tab.lookup("#initCreateViewButton")).fire();
            ((DatePicker) tab.lookup("#periodFrom")).setValue(LocalDate.of(2031, 1, 1));
            ((DatePicker) tab.lookup("#periodTo")).setValue(LocalDate.of(2031, 12, 31));
            return null;
        });
        // Creation waits for the form to accept the dates.
        await(60, () -> !tab.lookup("#createPeriodButton").isDisabled());
        onFx(() -> { ((Button) tab.lookup("#createPeriodButton")).fire(); return null; });
        // The new period appears in the editor's period combo box once the client has it.
        await(60, () -> ((ComboBox<?>) tab.lookup("#periodCombobox")).getItems().stream()
            .anyMatch(p -> LocalDate.of(2031, 1, 1).equals(((EconomyPeriodEntity) p).getFromDate())));
        EconomyPeriodEntity savedPeriod = economy.getPeriodsByAccount(AGENCY, root.getId()).stream()
            .filter(p -> LocalDate.of(2031, 12, 31).equals(p.getToDate())).findFirst().orElseThrow();
        // A new period starts open.
        assertEquals(EconomyPeriodState.OPEN, savedPeriod.getState());

        // The close is checked through the periods list of the root.
        economy.closeEconomyPeriodAndMoveOpenReservations(AGENCY, savedPeriod.getId());
        assertEquals(EconomyPeriodState.CLOSED, economy.getPeriodsByAccount(AGENCY, root.getId()).stream()
            .filter(p -> savedPeriod.getId().equals(p.getId())).findFirst().orElseThrow().getState());
        // The root now holds the new account as a sub-account, so deleting it is refused with
        // ACCOUNT_HAS_SUBACCOUNTS.
        assertEquals(ErrorType.ACCOUNT_HAS_SUBACCOUNTS, errorOf(() -> economy.deleteAccount(AGENCY, root.getVersionedIdDTO())));
        // Cleanup removes the period first and then the new account, leaving the root with its
        // earlier children.
        economy.deleteEconomyPeriod(AGENCY, savedPeriod.getId());
        economy.deleteAccount(AGENCY, created.getVersionedIdDTO());
        assertTrue(economy.getAllAccountsByAgency(AGENCY).stream().noneMatch(a -> created.getId().equals(a.getId())));
    }

    @Test
    void theSuspendLoansDialogNamesItsButtonByWhatItDoes() throws Exception {
        // The dialog's FXML is loaded on its own and the button taken from its namespace by fx:id,
        // without opening a dialog.
        Button suspend = (Button) StandInClient.loadOnFx("/fxml/branchconfiguration/SuspendLoansForBranchDialog.fxml").getNamespace().get("suspendButton");
        // The button text is the translated fxml.suspend key.
        assertEquals(Translations.translate("fxml.suspend"), onFx(suspend::getText));
    }

    @Test
    void branchListHidesInactiveBranchesAndTheSelectedOneOpensInItsSlideInWithItsThreeTabsAndIsRenamed() throws Exception {
        // the branch has seven institution numbers, a full row of them on its info tab
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // The branch's model is fetched, given numbers and written back before the screen loads,
        // so the pane shows them when opened.
        BranchModel numbered = stock.fetchBranchModel(AGENCY, BranchId.valueOf("DK-999999-2"));
        // Seven numbers are added: the text is "71010" followed by i, so "710101" to "710107",
        // with forced ids 9701 to 9707.
        for (long i = 1; i <= 7; i++) {
            InstitutionNumberEntity number = new InstitutionNumberEntity("71010" + i);
            number.forceId(9700 + i);
            numbered.getBranchEntity().addInstitutionNumber(number);
        }
        // The change goes to the server before the branches tab is shown.
        stock.updateBranch(AGENCY, numbered);
        Parent tab = showTab("SYSADMINISTRATION_BRANCHES_TAB");
        TableView<?> table = (TableView<?>) tab.lookup(".table-view");
        // The table fills asynchronously; at least two branches are awaited.
        await(60, () -> onFxCheck(() -> table.getItems().size() >= 2));
        // The count with inactive branches hidden is kept to compare after the toggle.
        int active = onFx(() -> {
            assertTrue(table.getItems().stream().map(BranchEntity.class::cast).allMatch(b -> b.getBranchState() != BranchState.INACTIVE));
            assertTrue(table.getItems().stream().map(b -> ((BranchEntity) b).getBranchId().getFullId()).toList().containsAll(List.of("DK-999999-1", "DK-999999-2")));
            return table.getItems().size();
        });
        // With the checkbox ticked, the list must hold at least as many branches as before.
        CheckBox viewDeleted = (CheckBox) tab.lookup("#viewDeletedCheckBox");
        onFx(() -> { viewDeleted.fire(); return null; });
        assertTrue(onFx(() -> table.getItems().size() >= active));
        // Unticked again to go back to the default list before a row is opened.
        onFx(() -> { viewDeleted.fire(); return null; });
        onFx(() -> {
            // The row is found by short name because its position depends on the table's order.
            int north = java.util.stream.IntStream.range(0, table.getItems().size())
                .filter(i -> "NORTH".equals(((BranchEntity) table.getItems().get(i)).getShortName())).findFirst().orElseThrow();
            pressEnterOnRow(table, north);
            return null;
        });
        // The pane is looked up in the scene, as it is not inside the tab.
        Parent pane = onFx(() -> (Parent) tab.getScene().lookup(".sliding-pane"));
        // The wait matches the name so a form still holding another branch is not taken.
        await(60, () -> onFxCheck(() -> pane.lookup("#branchName") instanceof LabelControlTextField name && "North Branch".equals(name.textProperty().get())));
        // Exactly the seven added numbers are shown, one InstitutionNumberItem each.
        assertEquals(7L, onFx(() -> pane.lookupAll("*").stream().filter(InstitutionNumberItem.class::isInstance).count()), "the branch's institution numbers are shown");
        onFx(() -> {
            // The slide-in has three tabs, and none is disabled for an active branch.
            TabPane tabs = (TabPane) pane.lookup(".tab-pane");
            assertEquals(3, tabs.getTabs().size());
            assertTrue(tabs.getTabs().stream().noneMatch(Tab::isDisable), "an active branch has its closing days and reservation rules");
            return null;
        });
        // the info tab's own Save (each tab has one); the name is typed again if a late load of the branch put the old one back
        Button save = onFx(() -> tabSaveButton(pane.lookup("#branchName")));
        // The name is set inside the repeated check: a branch load that finishes after the first
        // set would overwrite the field, so it is set again until Save is enabled.
        await(60, () -> onFxCheck(() -> {
            LabelControlTextField name = (LabelControlTextField) pane.lookup("#branchName");
            if (!"North Branch Library".equals(name.textProperty().get())) {
                name.textProperty().set("North Branch Library");
            }
            return !save.isDisabled();
        }));
        // Save is fired once it is enabled with the new name in the field.
        onFx(() -> { save.fire(); return null; });
        // The new name must reach the server.
        await(60, () -> "North Branch Library".equals(stock.fetchBranchModel(AGENCY, BranchId.valueOf("DK-999999-2")).getBranchEntity().getName()));

        // the opening-hours tab: Monday's opening hours entered and saved with the tab's own Save
        OpeningServiceHours hours = onFx(() -> {
            ((TabPane) pane.lookup(".tab-pane")).getSelectionModel().select(1);
            // The second tab (index 1) is selected, then CSS and layout bring its content into the
            // scene graph so OpeningServiceHours can be found.
            pane.applyCss();
            pane.layout();
            return pane.lookupAll("*").stream().filter(OpeningServiceHours.class::isInstance).map(OpeningServiceHours.class::cast).findFirst().orElseThrow();
        });
        // The closing days table's columns include date and description, found by their translated
        // header texts.
        assertTrue(onFx(() -> ((ContentTableDetailsTemplate<?>) pane.lookup("#closingDaysTable")).getTableView().getColumns().stream().map(TableColumn::getText).toList())
            .containsAll(List.of(Translations.translate("fxml.date"), Translations.translate("fxml.description"))), "closing days show their date and description");
        // The first two TimeTextFields in scene order are taken as Monday's opening and closing
        // times.
        Button saveHours = onFx(() -> {
            List<TimeTextField> times = hours.lookupAll("*").stream().filter(TimeTextField.class::isInstance).map(TimeTextField.class::cast).toList();
            times.get(0).setText("08:00");
            times.get(1).setText("17:00");
            return tabSaveButton(hours);
        });
        // The hours tab's own Save, found from the hours node.
        saveWhenEnabled(saveHours);
        // Monday's stored end time must read 17:00.
        await(60, () -> LocalTime.of(17, 0).equals(stock.fetchBranchModel(AGENCY, BranchId.valueOf("DK-999999-2"))
            .getOpeningHoursEntityMap().get(DayOfWeek.MONDAY).getOpenHoursEndTime()));
        // the client has taken the saved branch back (its Save is off again), so no late answer reaches the next test's pane
        await(60, () -> onFxCheck(saveHours::isDisabled));
        // Cleanup fetches the current model and clears the numbers added at the start.
        numbered = stock.fetchBranchModel(AGENCY, BranchId.valueOf("DK-999999-2"));
        numbered.getBranchEntity().getInstitutionNumbers().clear();
        stock.updateBranch(AGENCY, numbered);
    }

    @Test
    void branchesAreChangedClosedAndReopened() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        assertEquals(1L, StandInClient.bean(BranchConfigurationDetailsPresenter.class).getMunicipalityIdOfLoggedInAgency(AGENCY), "a new branch gets the agency's municipality");
        BranchId branchId = BranchId.valueOf("DK-999999-2");
        BranchModel model = stock.fetchBranchModel(AGENCY, branchId);
        // The closing day goes into both the branch's added list and the list for all branches.
        ClosingDateEntity christmas = new ClosingDateEntity();
        christmas.setClosingDate(LocalDate.of(2030, 12, 24));
        christmas.setDescription("Christmas");
        model.getAddedClosingDateEntityList().add(christmas);
        model.getAddToAllBranchesClosingDateList().add(christmas);
        // The phone change is saved in the same update as the closing day.
        model.getBranchEntity().setPhone("12 34 56 78");
        stock.updateBranch(AGENCY, model);
        // A fresh fetch shows both changes were stored.
        BranchModel readBack = stock.fetchBranchModel(AGENCY, branchId);
        assertEquals("12 34 56 78", readBack.getBranchEntity().getPhone());
        assertTrue(readBack.getNotDeletedClosingDates().stream().anyMatch(c -> LocalDate.of(2030, 12, 24).equals(c.getClosingDate())));

        // The main branch has the day too, because it was in the all-branches list.
        BranchModel mainModel = stock.fetchBranchModel(AGENCY, BranchId.valueOf("DK-999999-1"));
        assertTrue(mainModel.getNotDeletedClosingDates().stream().anyMatch(c -> LocalDate.of(2030, 12, 24).equals(c.getClosingDate())),
            "a closing day added to all branches is saved at every branch");
        BranchEntity main = mainModel.getBranchEntity();
        // The branch is closed with the main branch as its replacement and comes back CLOSED.
        assertEquals(BranchState.CLOSED, stock.closeBranchTemporarilyWithReplacement(AGENCY,
            new CloseBranchTemporarilyDTO(readBack.getBranchEntity(), main)).getBranchState());
        // Reopening returns it ACTIVE.
        assertEquals(BranchState.ACTIVE, stock.reopenBranch(AGENCY, branchId).getBranchState());
        // A second reopen of the now active branch is refused with ENTITY_NOT_FOUND.
        assertEquals(ErrorType.ENTITY_NOT_FOUND, errorOf(() -> stock.reopenBranch(AGENCY, branchId)));
    }

    @Test
    void aSingleClosingDayIsAddedOnABranchOpenedAfterAnotherWasLeftOnWeekly() throws Exception {
        Parent tab = showTab("SYSADMINISTRATION_BRANCHES_TAB");
        TableView<?> table = (TableView<?>) tab.lookup(".table-view");
        await(60, () -> onFxCheck(() -> table.getItems().size() >= 2));
        Parent pane = onFx(() -> (Parent) tab.getScene().lookup(".sliding-pane"));
        // The sliding pane bean is used to hide the pane and check its visibility directly.
        SlidingPane slidingPane = StandInClient.bean(SlidingPane.class);
        // North's closing days are left on weekly, then Main is opened
        for (String shortName : List.of("NORTH", "MAIN")) {
            // Each round starts by hiding any open pane and waiting until it is gone, so each
            // branch opens from a closed pane.
            onFx(() -> { slidingPane.tryHideAll(); return null; });
            await(60, () -> onFxCheck(() -> !slidingPane.isVisible()));
            onFx(() -> {
                // The row is found by short name, NORTH in the first round and MAIN in the second.
                pressEnterOnRow(table, java.util.stream.IntStream.range(0, table.getItems().size())
                    .filter(i -> shortName.equals(((BranchEntity) table.getItems().get(i)).getShortName())).findFirst().orElseThrow());
                return null;
            });
            // Open means visible and holding the occurrence type box of the closing days tab.
            await(60, () -> onFxCheck(() -> slidingPane.isVisible() && pane.lookup("#occurrenceTypeComboBox") != null));
            onFx(() -> {
                ((TabPane) pane.lookup(".tab-pane")).getSelectionModel().select(1);
                // Only NORTH's form is switched to weekly; MAIN is opened afterwards and must
                // still add a single day.
                if ("NORTH".equals(shortName)) {
                    ((LabelControlCiceroComboBox<ClosingDayOccurrenceType>) pane.lookup("#occurrenceTypeComboBox")).setSelectedItem(ClosingDayOccurrenceType.WEEKLY);
                }
                return null;
            });
        }
        // A single day in the future, entered as the start date.
        LocalDate day = LocalDate.of(2031, 1, 6);
        // getControl reaches the DatePicker inside the label control.
        onFx(() -> { ((LabelControlDatePicker) pane.lookup("#startDatePicker")).getControl().setValue(day); return null; });
        Button add = (Button) pane.lookup("#addClosingDaysButton");
        // The add button is pressed once the date makes it enabled.
        saveWhenEnabled(add);
        ContentTableDetailsTemplate<?> closingDays = (ContentTableDetailsTemplate<?>) pane.lookup("#closingDaysTable");
        // Exactly this date must appear among the closing days.
        await(60, () -> onFxCheck(() -> closingDays.getTableView().getItems().stream().anyMatch(c -> day.equals(((ClosingDateEntity) c).getClosingDate()))));
        // the added day is dropped again: the tab's Cancel, and its question to discard the edit answered yes
        Platform.runLater(((Button) tabSaveButton(add).getParent().lookup("#cancelButton"))::fire);
        // The cancel was fired with runLater so this thread is free to answer the question it
        // raises; OK_DONE accepts discarding the added day.
        Dialogs.answer(Translations.translate("dataNotSaved.header"), ButtonBar.ButtonData.OK_DONE);
        // The pane closes once the discard is accepted.
        await(60, () -> onFxCheck(() -> !slidingPane.isVisible()));
    }

    @Test
    void aBranchDeleteThatTheServerRefusesShowsTheError() throws Exception {
        DeleteBranchDialogPresenter presenter = StandInClient.bean(DeleteBranchDialogPresenter.class);
        BranchEntity north = StandInClient.bean(StockManagementBllResource.class).fetchBranchModel(AGENCY, BranchId.valueOf("DK-999999-2")).getBranchEntity();
        onFx(() -> {
            // FakeView provides the view by interface name.
            presenter.initialize((DeleteBranchDialogPresenter.View) new FakeView().of(DeleteBranchDialogPresenter.View.class.getName()));
            presenter.setBranchToDelete(north);
            // the stand-in refuses a branch as its own replacement
            presenter.deleteBranch(north);
            return null;
        });
        // The refusal shows as a window titled with the translated error title; the test waits for
        // it to be shown.
        String title = Translations.translate("dialog.error.title");
        await(60, () -> onFxCheck(() -> Window.getWindows().stream().anyMatch(w -> w.isShowing() && w instanceof javafx.stage.Stage s && title.equals(s.getTitle()))));
        // Every window with that title is hidden so it does not stay over the next tests.
        onFx(() -> { Window.getWindows().stream().filter(w -> w instanceof javafx.stage.Stage s && title.equals(s.getTitle())).toList().forEach(Window::hide); return null; });
        // After a refused delete the presenter reports the branch as not deleted.
        assertTrue(!presenter.isBranchDeleted());
    }

    @Test
    void floatGroupIsCreatedInItsDetailsPaneListedWithItsBranchesPreviewedAndDeleted() throws Exception {
        Parent tab = showTab("SYSADMINISTRATION_FLOAT_GROUPS_TAB");
        // The float groups table is found inside its own template, not by a lookup of the whole
        // tab.
        TableView<?> table = (TableView<?>) tab.lookup("#floatGroupsContentTableDetailsTemplate").lookup(".table-view");
        await(60, () -> !table.getItems().isEmpty());
        // The first group's branch column lists the short names joined with a comma and a space.
        assertEquals("MAIN, NORTH", table.getColumns().stream().filter(c -> "floatGroupsBranchShortNameColumn".equals(c.getId()))
            .findFirst().orElseThrow().getCellData(0));
        // The first AddIconButton on the tab opens the new float group form.
        Parent pane = openNewInSlideIn(tab);
        onFx(() -> {
            ((LabelControlTextField) pane.lookup("#nameTextField")).textProperty().set("Harbour float");
            ((LabelControlTextField) pane.lookup("#shortNameTextField")).textProperty().set("HARB");
            return null;
        });
        // the sliding pane's own Save (the preselected Loan collaboration page has one too)
        await(60, () -> onFxCheck(() -> !pane.lookup("#saveButton").isDisabled()));
        onFx(() -> { ((Button) pane.lookup("#saveButton")).fire(); return null; });
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // The group is found by short name among the server's float groups.
        await(60, () -> stock.fetchFloatGroups(AGENCY).stream().anyMatch(f -> "HARB".equals(f.getShortName())));
        FloatGroupEntity created = stock.fetchFloatGroups(AGENCY).stream().filter(f -> "HARB".equals(f.getShortName())).findFirst().orElseThrow();
        assertEquals("Harbour float", created.getName());

        // The preview reports whether the group can be deleted, and its name, before anything is
        // removed.
        FloatGroupDeletePreviewDTO preview = stock.previewDeleteFloatGroup(AGENCY, created);
        assertTrue(preview.isDeletable());
        assertEquals("Harbour float", preview.getFloatGroupName());
        // Deletion takes the id from the preview.
        stock.deleteFloatGroup(AGENCY, preview.getFloatGroupId());
        assertTrue(stock.fetchFloatGroups(AGENCY).stream().noneMatch(f -> created.getId().equals(f.getId())));
    }

    @Test
    void aNumberSequenceIsCreatedWithTheCreateButtonOfItsSlideIn() throws Exception {
        Parent tab = showTab("SYSADMINISTRATION_PERIODICAL_TAB");
        // the form is looked for in the whole window; its scroll area shows it with its skin, which a CSS pass makes
        Parent pane = openNewInSlideIn((Parent) tab.lookup("#numberSequenceTableDetailsTemplate")).getScene().getRoot();
        // Each repeat first answers any open dialog that has a YES button, then applies CSS so the
        // scroll area's content is in the scene graph, until the name field can be found.
        await(60, () -> onFxCheck(() -> {
            // the earlier test's branch slide-in may still count as changed: its question is answered yes
            Window.getWindows().stream().filter(w -> w.isShowing() && w.getScene() != null && w.getScene().getRoot() instanceof DialogPane).map(w -> (DialogPane) w.getScene().getRoot())
                .toList().forEach(d -> d.getButtonTypes().stream().filter(t -> t.getButtonData() == ButtonBar.ButtonData.YES).findFirst().ifPresent(t -> ((Button) d.lookupButton(t)).fire()));
            pane.applyCss();
            return pane.lookup("#numberSequenceTextFieldWithLabel") != null;
        }));
        onFx(() -> {
            ((LabelControlTextField) pane.lookup("#numberSequenceTextFieldWithLabel")).textProperty().set("Weekdays");
            ((LabelControlTextArea) pane.lookup("#numberSequenceTextAreaWithLabel")).getControl().setText("Mon;Tue;Wed");
            return null;
        });
        // The create button serves as this form's save.
        saveWhenEnabled((Button) pane.lookup("#createNumberSequenceButton"));
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // Both the name and the sequence text must be stored as entered.
        await(60, () -> stock.fetchNumberSequences(AGENCY).stream().anyMatch(n -> "Weekdays".equals(n.getName()) && "Mon;Tue;Wed".equals(n.getSequence())));
    }

    @Test
    void suppliersAreSearchedOpenedInTheirDetailsAndOneWithAgreementsStays() throws Exception {
        SupplierResource supplierResource = StandInClient.bean(SupplierResource.class);
        // The seeded supplier is found by the fourth search argument and loaded in full.
        com.lorrovik.dl.supplier.domain.SupplierEntity seeded = supplierResource.fetchById(AGENCY, supplierResource.searchSupplier(AGENCY, null, null, "12345678").get(0).getId());
        // A P-number is set through the resource so the screen update later can be checked not to
        // drop it.
        seeded.setPNumber("1003388");
        supplierResource.update(AGENCY, seeded);
        Parent tab = showTab("SYSADMINISTRATION_SUPPLIERS_TAB");
        SearchBox search = (SearchBox) tab.lookup("#searchBox");
        TableView<?> table = (TableView<?>) tab.lookup("#tblSuppliers");
        // Searches by part of the name, started with the search button.
        onFx(() -> { search.getSearchInput().setText("nordic"); search.getSearchButton().fire(); return null; });
        // Exactly one supplier matches.
        await(60, () -> table.getItems().size() == 1);
        onFx(() -> {
            pressEnterOnRow(table, 0);
            return null;
        });
        // The details open in the main window, so lookups use the scene root.
        Parent pane = tab.getScene().getRoot();
        // The supplier is ready once its name field shows the name.
        await(60, () -> onFxCheck(() -> pane.lookup("#supplierNameTextField") != null
            && "Nordic Books".equals(((TextField) pane.lookup("#supplierNameTextField")).getText())));
        TableView<?> agreements = (TableView<?>) pane.lookup("#tblSupplierAgreements");
        // Agreements load separately; the wait is for the agreement code in the first row.
        await(60, () -> onFxCheck(() -> agreements.getColumns().stream().anyMatch(c -> "NB-2025".equals(c.getCellData(0)))));
        // a visit to the agreements tab and back leaves the P-number in what the update saves
        onFx(() -> {
            // The tab pane is picked by having a tab with the translated agreements text.
            TabPane tabs = (TabPane) pane.lookupAll(".tab-pane").stream().filter(t -> ((TabPane) t).getTabs().stream()
                .anyMatch(x -> Translations.translate("fxml.agreements").equals(x.getText()))).findFirst().orElseThrow();
            tabs.getSelectionModel().select(1);
            tabs.getSelectionModel().select(0);
            return null;
        });
        // an edited address can be updated (the seeded supplier carries its type)
        Button update = (Button) pane.lookup("#updateButton");
        onFx(() -> { ((TextField) pane.lookup("#streetTextField")).setText("Harbour Road 1"); return null; });
        // The edited street enables Update.
        await(60, () -> onFxCheck(() -> !update.isDisabled()));
        onFx(() -> { update.fire(); return null; });

        SupplierResource suppliers = StandInClient.bean(SupplierResource.class);
        // Searching by agreement code alone finds the supplier.
        assertEquals(1, suppliers.searchSupplier(AGENCY, null, "NB-2025", null).size());
        // With a matching name but an agreement code that does not match, nothing is found: the
        // criteria narrow each other.
        assertTrue(suppliers.searchSupplier(AGENCY, "nordic", "other-code", null).isEmpty());
        long nordic = suppliers.searchSupplier(AGENCY, null, null, "12345678").get(0).getId();
        // The new street reaches the server.
        await(60, () -> "Harbour Road 1".equals(suppliers.fetchById(AGENCY, nordic).getAddressStreet()));
        // The P-number set before opening is still stored after the update.
        assertEquals("1003388", suppliers.fetchById(AGENCY, nordic).getPNumber());
        // A supplier with agreements is not deleted; the result says why.
        assertEquals(DeleteSupplierResultDTO.DeleteSupplierResult.FAIL_HAS_AGREEMENTS, suppliers.deleteSupplier(AGENCY, nordic).getResult());
        // An unknown id gives a not-found result instead of an exception.
        assertEquals(DeleteSupplierResultDTO.DeleteSupplierResult.FAIL_SUPPLIER_NOT_FOUND, suppliers.deleteSupplier(AGENCY, 424242L).getResult());
    }

    @Test
    void anEmployeeChangesTheOwnPasswordOnlyWithTheCurrentOneAndWithinThePasswordRules() throws Exception {
        UserManagementResource users = StandInClient.bean(UserManagementResource.class);
        // One DTO is reused; each step changes one field and checks the refusal it causes.
        UserChangePasswordDTO change = new UserChangePasswordDTO();
        change.setUsername(StandInClient.USERNAME);
        change.setCurrentPassword("wrong");
        change.setPassword("Library-2026");
        change.setPasswordCheck("Library-2026");
        // A wrong current password is refused with PASSWORD_INVALID even though the new password
        // and its check match.
        assertEquals(ErrorType.PASSWORD_INVALID, errorOf(() -> users.updateUserPassword(AGENCY, change)));
        change.setCurrentPassword(StandInClient.PASSWORD);
        change.setPasswordCheck("Library-2027");
        // With the correct current password, a check that differs from the new password gives
        // PASSWORD_INVALID_FORMAT.
        assertEquals(ErrorType.PASSWORD_INVALID_FORMAT, errorOf(() -> users.updateUserPassword(AGENCY, change)));
        change.setUsername("bob");
        // Another user's name with the signed-in user's current password gives
        // USERNAME_OR_PASSWORD_IS_INVALID; the mismatched check is still set, so the test expects
        // this refusal to come before the format one.
        assertEquals(ErrorType.USERNAME_OR_PASSWORD_IS_INVALID, errorOf(() -> users.updateUserPassword(AGENCY, change)));

        change.setUsername(StandInClient.USERNAME);
        change.setPasswordCheck("Library-2026");
        // With every field right the change is stored.
        users.updateUserPassword(AGENCY, change);
        // The sign-in form answers 303, a redirect, for the new password and 401 for the old one.
        assertEquals(303, StandInClient.postSignInForm(StandInClient.USERNAME, "Library-2026").statusCode());
        assertEquals(401, StandInClient.postSignInForm(StandInClient.USERNAME, StandInClient.PASSWORD).statusCode());
    }

    @Test
    void oirIntegrationTestAnswersTheFaultsOfTheConfigurationAndCpr() {
        // A complete OIR configuration; each value is set as a whole string.
        OirConfiguration oir = new OirConfiguration();
        oir.setDebitorkontoOrganisatoriskReference("6f1c2a3b-0d4e-4f5a-8b9c-0123456789ab");
        oir.setAfsenderItSystemInstans("7a2d3b4c-1e5f-4a6b-9c0d-123456789abc");
        oir.setOrganisationCvr("12345678");
        oir.setSendFromDate(LocalDate.of(2026, 1, 1));
        oir.setBackupAddressStreet("Library Street 1");
        oir.setBackupAddressZipCode("1000");
        oir.setBackupAddressCity("Town");
        oir.setDeleteBalancesByMessageDistributorEnabled(false);
        OIRConfigurationResource tests = StandInClient.bean(OIRConfigurationResource.class);
        // With this configuration and CPR value the integration test is expected to pass.
        assertTrue(tests.testIntegration(AGENCY, new TestOIRIntegrationDTO(oir, "010190-1111")).isValid());

        // A four-digit CVR and a CPR cut to four characters are each reported.
        oir.setOrganisationCvr("1234");
        TestOIRIntegrationResponse failed = tests.testIntegration(AGENCY, new TestOIRIntegrationDTO(oir, "0101"));
        // The reasons are sorted so the list compares regardless of the order the server gave
        // them: "cpr" sorts before "organisationCvr".
        assertEquals(List.of("cpr", "organisationCvr"), failed.getErrorReasons().stream()
            .map(OIRErrorReason::getErrorReasonIdentification).sorted().toList());
    }

    @Test
    void aConfigurationValueIsSavedAndResetInItsSlideInAndEveryKeyHasANameAndCategory() throws Exception {
        Parent tab = showTab("SYSADMINISTRATION_SERVER_SETUP_TAB");
        // The server setup tab is a MasterRadioSelectionPagesTemplate; its page is picked by radio
        // id.
        RadioButtonPageContent page = onFx(() -> ((MasterRadioSelectionPagesTemplate) tab).getRadioButtonPages().stream()
            .filter(p -> "SYSADMINISTRATION_SERVER_SETUP_RADIO".equals(p.getId())).findFirst().orElseThrow());
        // CSS and layout make the selected page's content exist before its table is read.
        onFx(() -> { page.selectRadioButton(); module.applyCss(); module.layout(); return null; });
        TableView<?> table = onFx(() -> ((ContentTableTemplate<?>) page.getContentTemplate()).tableView());
        // More than 100 rows is taken as the full list having loaded.
        await(60, () -> onFxCheck(() -> table.getItems().size() > 100));
        // A name or category beginning with "???" counts as a missing translation; the keys of
        // such rows are collected so a failure names them.
        List<String> unnamed = onFx(() -> table.getItems().stream().map(AgencyConfigurationParameter.class::cast)
            .filter(c -> c.getName().startsWith("???") || c.getCategory().startsWith("???")).map(c -> c.getKey().getKey()).toList());
        assertEquals(List.of(), unnamed);
        // ModelBuilder, which the assertion message ties to printing and export, must produce one
        // row for each table row.
        assertEquals(table.getItems().size(), onFx(() -> ModelBuilder.buildFromTableView(table)).getRows().size(), "every row is printed and exported");

        // a key set per branch lists the branches and the library, and a chosen row names its save
        openConfiguration(table, SurfConfigurationKeys.searchServiceLinks);
        // The sliding pane holds the key's details.
        Parent pane = onFx(() -> (Parent) tab.getScene().lookup(".sliding-pane"));
        // The branch value table is the one with three rows: two branches and the library.
        java.util.function.Supplier<TableView<?>> branchTable = () -> pane.lookupAll("*").stream().filter(ContentTableDetailsTemplate.class::isInstance)
            .map(t -> ((ContentTableDetailsTemplate<?>) t).getTableView()).filter(t -> t.getItems().size() == 3).findFirst().orElse(null);
        await(60, () -> onFxCheck(() -> branchTable.get() != null));
        TableView<?> branches = onFx(branchTable);
        // With the first row selected, its name column reads Main Library and the Save text is the
        // per-branch save.
        onFx(() -> { branches.getSelectionModel().select(0); return null; });
        assertEquals("Main Library", onFx(() -> branches.getColumns().stream().filter(c -> Translations.translate("fxml.name").equals(c.getText())).findFirst().orElseThrow().getCellData(0)));
        assertEquals(Translations.translate("administration.branchconfiguration.details.saveBranchvalue"), onFx(() -> ((Button) pane.lookup("#saveButton")).getText()));

        // a value saved on the library's row (the last) shows on the branch rows without an own value, and a reset
        // branch row shows the library's value again
        ConfigurationResource configuration = StandInClient.bean(ConfigurationResource.class);
        // The value column is found by its translated header.
        TableColumn<?, ?> valueColumn = onFx(() -> branches.getColumns().stream().filter(c -> Translations.translate("fxml.value").equals(c.getText())).findFirst().orElseThrow());
        // The text area holding the links is reached through the label control's editor.
        TextArea linksText = onFx(() -> (TextArea) ((LabelControlConfigurationValue) pane.lookup("#configurationParameterValue")).getEditor().getContentToDisplayInControl());
        Button branchReset = (Button) pane.lookup("#resetButton");
        // Row 2, the library's, gets the value meant for all branches.
        onFx(() -> { branches.getSelectionModel().clearAndSelect(2); linksText.setText("https://search.example/library"); return null; });
        saveWhenEnabled((Button) pane.lookup("#saveButton"));
        // Reset turns enabled once the value is stored.
        await(60, () -> onFxCheck(() -> !branchReset.isDisabled()));
        // Rows 0 and 1 have no value of their own, so they show the library's.
        assertEquals(List.of("https://search.example/library", "https://search.example/library"), onFx(() -> List.of(valueColumn.getCellData(0), valueColumn.getCellData(1))));
        // Row 0 gets its own value.
        onFx(() -> { branches.getSelectionModel().clearAndSelect(0); linksText.setText("https://search.example/main"); return null; });
        saveWhenEnabled((Button) pane.lookup("#saveButton"));
        // The branch value shows on the server as a branch configuration.
        await(60, () -> !configuration.getConfigurationInfo(AGENCY, SurfConfigurationKeys.searchServiceLinks).getBranchConfigurations().isEmpty());
        // Reset and then Save remove the branch value again.
        saveWhenEnabled(branchReset);
        saveWhenEnabled((Button) pane.lookup("#saveButton"));
        // No branch configurations remain.
        await(60, () -> configuration.getConfigurationInfo(AGENCY, SurfConfigurationKeys.searchServiceLinks).getBranchConfigurations().isEmpty());
        // With nothing to reset, Reset is disabled.
        await(60, () -> onFxCheck(() -> branchReset.isDisabled()));
        // Row 0 falls back to the library's value.
        assertEquals("https://search.example/library", onFx(() -> valueColumn.getCellData(0)));
        // Cleanup removes the library value.
        configuration.deleteKeyValuePairAgency(AGENCY, SurfConfigurationKeys.searchServiceLinks);
        SlidingPane slidingPane = StandInClient.bean(SlidingPane.class);
        // The pane is hidden before another key opens.
        onFx(() -> { slidingPane.tryHideAll(); return null; });
        await(60, () -> onFxCheck(() -> !slidingPane.isVisible()));

        // A key whose editor offers string choices in a CiceroComboBox.
        openConfiguration(table, ConfigurationConstants.allowCreatePseudoOrder);
        await(60, () -> onFxCheck(() -> pane.lookup("#configurationValueLabelControl") != null));
        // The value control must have a width greater than zero, the room text and number values
        // need.
        assertTrue(onFx(() -> ((LabelControlConfigurationValue) pane.lookup("#configurationValueLabelControl")).getControlWidth()) > 0, "text and number values need room");
        // The editor's content is a CiceroComboBox of strings; "true" is selected in it.
        onFx(() -> {
            ConfigurationValueControl editor = ((LabelControlConfigurationValue) pane.lookup("#configurationValueLabelControl")).getEditor();
            @SuppressWarnings("unchecked")
            CiceroComboBox<String> value = (CiceroComboBox<String>) editor.getContentToDisplayInControl();
            value.setSelectedItem("true");
            return null;
        });
        Button save = (Button) pane.lookup("#saveButton");
        saveWhenEnabled(save);
        // The agency value exists on the server once saved.
        await(60, () -> configuration.getConfigurationInfo(AGENCY, ConfigurationConstants.allowCreatePseudoOrder).hasAgencyConfigurationValue());
        assertEquals("true", configuration.getConfigurationInfo(AGENCY, ConfigurationConstants.allowCreatePseudoOrder).getConfigurationValue());

        Button reset = (Button) pane.lookup("#resetButton");
        // Reset is followed by Save, and only then is the agency value expected to be gone.
        saveWhenEnabled(reset);
        // saveReset is the same button as save.
        Button saveReset = save;
        saveWhenEnabled(saveReset);
        await(60, () -> !configuration.getConfigurationInfo(AGENCY, ConfigurationConstants.allowCreatePseudoOrder).hasAgencyConfigurationValue());
    }

    /** Enter pressed on the table's row (selected first), which opens it in the sliding pane; on the FX thread. */
    private static void pressEnterOnRow(TableView<?> table, int row) {
        // The row is selected first, so the Enter acts on the intended item.
        table.getSelectionModel().clearAndSelect(row);
        // CSS and layout create the row cells, which the table builds in layout; without them no
        // cell would be found.
        table.applyCss();
        table.layout();
        // Cells are reused, so the cell is found by its index, not its position; if the row has no
        // cell because it is out of view, orElseThrow fails. Enter is fired as KEY_PRESSED with no
        // modifiers.
        table.lookupAll(".table-row-cell").stream().filter(r -> ((TableRow<?>) r).getIndex() == row).findFirst().orElseThrow()
            .fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
    }

    private static void openConfiguration(TableView<?> table, ConfigurationKey<?> key) throws Exception {
        onFx(() -> {
            // The row is found by key equality; a key not listed throws.
            int row = java.util.stream.IntStream.range(0, table.getItems().size())
                .filter(i -> ((AgencyConfigurationParameter) table.getItems().get(i)).getKey().equals(key)).findFirst().orElseThrow();
            // scrollTo brings the row into view so pressEnterOnRow finds a cell for it.
            table.scrollTo(row);
            pressEnterOnRow(table, row);
            return null;
        });
    }

    @Test
    void statusToolsReportThroughTheirPresenterWithTextsFromTheBundle() throws Exception {
        AgencyStatusPresenter presenter = StandInClient.bean(AgencyStatusPresenter.class);
        StatusNotes notes = new StatusNotes();
        // initialize connects StatusNotes; sendMail runs with a well-formed address.
        onFx(() -> { presenter.initialize(notes); presenter.sendMail("desk@library.example"); return null; });
        // The presenter reports success with a translation key, which StatusNotes records.
        await(60, () -> notes.shown.contains("administration.status.testMailSuccessPopup"));
        // An invalid address gives the failure note and a message through showMailError; the IMAP
        // test runs in the same block.
        onFx(() -> { presenter.sendMail("not-an-address"); presenter.testShipNoticeImapSettings(); return null; });
        await(60, () -> notes.shown.contains("administration.status.testMailFailedPopup") && notes.mailError != null
            && notes.shown.contains("administration.status.testShipNoticeImapSettingsSuccessPopup"));

        // A temporary CSV file, first with a line that is not a number.
        java.nio.file.Path csv = java.nio.file.Files.createTempFile("holdings", ".csv");
        java.nio.file.Files.writeString(csv, "12345678\nabc");
        onFx(() -> { presenter.startImportCsv(csv.toFile()); return null; });
        // The invalid line gives the content error key, recorded in errors after its title key.
        await(60, () -> notes.errors.contains("administration.csv.import.online.holdings.error.content"));
        // The file is rewritten with valid numbers, one on a line and two on one line separated by
        // a semicolon.
        java.nio.file.Files.writeString(csv, "12345678\n23456789;34567890\n");
        onFx(() -> { presenter.startImportCsv(csv.toFile()); return null; });
        await(60, () -> notes.shown.contains("administration.csv.import.online.holdings.succeeded"));
        // The number after the semicolon was imported too.
        assertTrue(StandInClient.bean(OnlineHoldingBllResource.class).hasOnlineHolding(AGENCY, "23456789"));

        // Every key recorded in notes and errors must translate without the "???" prefix.
        List<String> untranslated = java.util.stream.Stream.concat(notes.shown.stream(), notes.errors.stream())
            .filter(key -> Translations.translate(key).startsWith("???")).toList();
        assertEquals(List.of(), untranslated);
    }

    /**
     * Set by the first showTab and kept for the rest of the class; null means no screen test has
     * run yet, and the after-each step then has nothing to hide.
     */
    private static Parent module;

    /** A pane left open with edits (a failed step) is hidden unchanged, so the next tab switch does not ask to discard them. */
    @AfterEach
    void hideSlidingPane() throws Exception {
        // Tests that never showed the module skip the hiding.
        if (module == null) {
            return;
        }
        onFx(() -> {
            SlidingPane slidingPane = StandInClient.bean(SlidingPane.class);
            // Only a visible pane is touched; the new Mapper replaces the pane's current one
            // before tryHideAll.
            if (slidingPane.isVisible()) {
                slidingPane.setMapper(new Mapper<>(""));
                slidingPane.tryHideAll();
            }
            return null;
        });
    }

    /** The system administration module in the main window's scene (where the sliding pane opens), on the given tab. */
    private static Parent showTab(String tabId) throws Exception {
        // The module is built once from its bean and added at index 0 of the scene root's
        // StackPane, beneath the root's other children.
        Parent tab = onFx(() -> {
            if (module == null) {
                module = StandInClient.bean(SysAdministrationModule.class).getRoot();
                ((StackPane) StandInClient.bean(Scene.class).getRoot()).getChildren().add(0, module);
            }
            // The module's root is a TabPane; the tab is chosen by id and an unknown id throws.
            TabPane tabs = (TabPane) module;
            Tab shown = tabs.getTabs().stream().filter(t -> tabId.equals(t.getId())).findFirst().orElseThrow();
            tabs.getSelectionModel().select(shown);
            return (Parent) shown.getContent();
        });
        // A CSS pass and layout after the switch so lookups on the returned tab find its content.
        onFx(() -> { module.applyCss(); module.layout(); return null; });
        return tab;
    }

    /** The Save of the branch slide-in's tab that holds the node (each tab has its own). */
    private static Button tabSaveButton(javafx.scene.Node inTab) {
        // The walk starts at the parent and climbs until a ContentColumnTemplate; a node outside
        // any such template would climb to null and throw.
        Parent tab = inTab.getParent();
        while (!(tab instanceof com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate)) {
            tab = tab.getParent();
        }
        // The first #saveButton inside that template.
        return (Button) tab.lookup("#saveButton");
    }

    /** The external access page with the given radio id shown, and its add button (by its text) pressed. */
    private static Parent openNewOnPage(String radioId, String addKey) throws Exception {
        // The page's own add button is chosen by its translated text.
        return openNewInSlideIn(showPage(radioId), Translations.translate(addKey));
    }

    private static Parent showPage(String radioId) throws Exception {
        // The external access pages share one tab; the page is picked by radio id.
        Parent tab = showTab("SYSADMINISTRATION_EXTERNAL_ACCESS_TAB");
        onFx(() -> { selectPage(tab, radioId); return null; });
        return tab;
    }

    /**
     * Must run on the FX thread; callers wrap it in onFx.
     */
    private static void selectPage(Parent tab, String radioId) {
        ((MasterRadioSelectionPagesTemplate) tab).getRadioButtonPages().stream().filter(p -> radioId.equals(p.getId())).findFirst().orElseThrow().selectRadioButton();
        // CSS and layout so the selected page's content exists for lookups.
        module.applyCss();
        module.layout();
    }

    /**
     * For forms that share the username field and the change-password control.
     */
    private static void fillNameAndPassword(Parent pane, String name, String password) throws Exception {
        onFx(() -> {
            ((LabelControlTextField) pane.lookup("#username")).textProperty().set(name);
            LabelControlChangePassword fields = (LabelControlChangePassword) pane.lookup("#labelControlChangePassword");
            fields.getPasswordField().setText(password);
            fields.getPasswordFieldRepeat().setText(password);
            return null;
        });
    }

    private static Parent openNewInSlideIn(Parent tab) throws Exception {
        return openNewInSlideIn(tab, null);
    }

    /** The tab's add button pressed: the sliding pane with the new item's form, its scroll area's content in the scene graph. */
    private static Parent openNewInSlideIn(Parent tab, String addText) throws Exception {
        // The first AddIconButton in lookup order is pressed, or the first whose text equals
        // addText; if none is found it throws.
        return onFx(() -> {
            tab.lookupAll("*").stream().filter(AddIconButton.class::isInstance).map(AddIconButton.class::cast)
                .filter(add -> addText == null || addText.equals(add.getText())).findFirst().orElseThrow().fire();
            // The pane is found in the scene, as it is not under the tab.
            Parent shown = (Parent) tab.getScene().lookup(".sliding-pane");
            // the fields stand in the pane's scroll area, whose content joins the scene graph with its skin
            shown.applyCss();
            shown.layout();
            return shown;
        });
    }

    /**
     * The column at index 1 is read as the names, row by row.
     */
    private static List<Object> roleNames(CheckBoxTableView<?> roles) {
        return java.util.stream.IntStream.range(0, roles.getItems().size()).mapToObj(i -> (Object) roles.getColumns().get(1).getCellData(i)).toList();
    }

    private static <T> void tickRole(CheckBoxTableView<T> roles, String name) {
        // indexOf returns -1 for an unknown name, and get(-1) throws, so an absent role fails the
        // test at once.
        roles.checkedItems().add(roles.getItems().get(roleNames(roles).indexOf(name)));
    }

    /** Save pressed once the form lets it be pressed. */
    private static void saveWhenEnabled(Button save) throws Exception {
        // Checked on the FX thread, repeatedly until enabled.
        await(60, () -> onFxCheck(() -> !save.isDisabled()));
        onFx(() -> { save.fire(); return null; });
    }

    /** A look into the scene graph, made on the FX thread while the screen changes. */
    private static boolean onFxCheck(java.util.function.BooleanSupplier check) {
        // BooleanSupplier cannot throw a checked exception, so any exception from onFx is wrapped
        // in IllegalStateException.
        try {
            return onFx(check::getAsBoolean);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fields are volatile because the presenter writes them on the FX thread while awaits read
     * them on the test thread.
     */
    private static final class RoleRows implements RoleRightsPresenter.View {
        volatile List<RoleInfoDTO> shown = List.of();
        volatile RoleInfoDTO updated;
        volatile RoleInfoDTO removed;

        /**
         * A copy is kept so a list the presenter changes later does not change what the test sees.
         */
        public void setData(List<RoleInfoDTO> data) { shown = List.copyOf(data); }
        public void updateRow(RoleInfoDTO savedRole) { updated = savedRole; }
        public void removeRow(RoleInfoDTO deletedRole) { removed = deletedRole; }
    }

    /**
     * Keeps the two flags as properties the presenter can set or bind, and stores the save and
     * delete actions for the test to call.
     */
    private static final class RoleForm implements RoleDetailsPresenter.View {
        final BooleanProperty accessRightsDisabled = new SimpleBooleanProperty();
        final BooleanProperty deleteVisible = new SimpleBooleanProperty();
        volatile RoleInfoDTO role;
        volatile boolean hidden;
        Consumer<RoleInfoDTO> save;
        Consumer<RoleInfoDTO> delete;

        public void showPane() { hidden = false; }
        public void hidePane() { hidden = true; }
        public BooleanProperty accessRightsDisableProperty() { return accessRightsDisabled; }
        public RoleDetailsPresenter getPresenter() { return null; }
        /**
         * The header is not checked for roles, so it is dropped.
         */
        public void setHeaderText(String headerText) { }
        public void setDetailActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction) { save = saveAction; delete = deleteAction; }
        public void setCurrentRole(RoleInfoDTO role) { this.role = role; }
        public BooleanProperty deleteButtonVisibleProperty() { return deleteVisible; }
        /**
         * An empty, modifiable set of access rights.
         */
        public Set<AccessRightEntity> getAllAccessRights() { return new HashSet<>(); }
    }

    /**
     * Only the list and the last saved group are recorded.
     */
    private static final class GroupRows implements GroupRightsPresenter.View {
        volatile List<GroupInfoDTO> shown = List.of();
        volatile GroupInfoDTO updated;

        public void setData(List<GroupInfoDTO> data) { shown = List.copyOf(data); }
        public void updateRow(GroupInfoDTO saved) { updated = saved; }
    }

    /**
     * Each value the presenter reads or sets is a real JavaFX property or collection, so bindings
     * made by the presenter work on it.
     */
    private static final class GroupForm implements GroupDetailsPresenter.View {
        final BooleanProperty deleteVisible = new SimpleBooleanProperty();
        final BooleanProperty saveDisabled = new SimpleBooleanProperty();
        final BooleanProperty cancelDisabled = new SimpleBooleanProperty();
        final StringProperty header = new SimpleStringProperty();
        final StringProperty name = new SimpleStringProperty();
        final StringProperty description = new SimpleStringProperty();
        final ObservableList<RoleInfoDTO> roles = FXCollections.observableArrayList();
        final ObservableSet<RoleInfoDTO> selectedRoles = FXCollections.observableSet();
        /**
         * The user rights BranchModel, not the stock management one imported above.
         */
        final ObservableList<com.lorrovik.dl.client.administrationclient.userrights.user.BranchModel> pickupBranches = FXCollections.observableArrayList();
        /**
         * A real BeanValidator for GroupInfoDTO.
         */
        final ValidationBinder<GroupInfoDTO> validator = new BeanValidator<>(GroupInfoDTO.class);
        volatile boolean hidden;
        Runnable onSave;
        Runnable onDelete;

        public void showPane() { hidden = false; }
        public void hidePane() { hidden = true; }
        public BooleanProperty deleteButtonVisibleProperty() { return deleteVisible; }
        public BooleanProperty saveButtonDisableProperty() { return saveDisabled; }
        public BooleanProperty cancelButtonDisableProperty() { return cancelDisabled; }
        public StringProperty headerProperty() { return header; }
        public StringProperty nameProperty() { return name; }
        public StringProperty descriptionProperty() { return description; }
        public ObservableList<RoleInfoDTO> roleItems() { return roles; }
        public ObservableSet<RoleInfoDTO> selectedRoleItems() { return selectedRoles; }
        public GroupDetailsPresenter getPresenter() { return null; }
        /**
         * Every delete question is answered yes.
         */
        public boolean showConfirmDeleteDialog() { return true; }
        public void setMapper(Mapper<GroupInfoDTO> mapper) { }
        public void setOnSave(Runnable onSave) { this.onSave = onSave; }
        public void setOnDelete(Runnable onDelete) { this.onDelete = onDelete; }
        public void setOnCancel(Runnable onCancel) { }
        public void showUserSavedMessage() { }
        public ValidationBinder<GroupInfoDTO> getValidator() { return validator; }
        public ObservableList<com.lorrovik.dl.client.administrationclient.userrights.user.BranchModel> groupPickupBranchesList() { return pickupBranches; }
    }

    /**
     * getSelectedStandardPrice returns what the test put in selected; selectItem records the
     * presenter's reselection.
     */
    private static final class PriceRows implements StandardPricesOverviewPresenter.View {
        volatile List<StandardPriceDTO> shown = List.of();
        volatile StandardPriceDTO selected;
        volatile StandardPriceDTO reselected;

        public StandardPriceDTO getSelectedStandardPrice() { return selected; }
        public void showStandardPrices(ObservableList<StandardPriceDTO> standardPrices) { shown = List.copyOf(standardPrices); }
        public void selectItem(StandardPriceDTO standardPrice) { reselected = standardPrice; }
    }

    /**
     * Copy-on-write lists, so the FX thread can add while the test thread reads them.
     */
    private static final class StatusNotes implements AgencyStatusPresenter.View {
        final List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
        final List<String> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
        volatile String mailError;

        public void showNotification(String key) { shown.add(key); }
        public void showMailError(String message) { mailError = message; }
        /**
         * Title and content keys are both stored, so a test can look for either.
         */
        public void showErrorNotification(String titleKey, String contentKey) { errors.add(titleKey); errors.add(contentKey); }
    }

    @Test
    void aTemplateSettingOpensWithItsPreviewButtonBetweenSaveAndResetAndAChangedTemplateIsSaved() throws Exception {
        // Waits until the sliding pane shows the template editor for the checkout receipt key.
        Parent pane = openServerSetting(ConfigurationConstants.templatePrintCheckoutReceipt,
            com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.FreemarkerConfigurationValueControl.class);
        ConfigurationValueControl editor = onFx(() -> ((LabelControlConfigurationValue) pane.lookup("#configurationValueLabelControl")).getEditor());
        Button save = (Button) pane.lookup("#saveButton");
        // The children of Save's parent, the row of action buttons, are copied.
        List<javafx.scene.Node> actions = onFx(() -> List.copyOf(save.getParent().getChildrenUnmodifiable()));
        // Four buttons, the preview at index 1 between Save and Reset.
        assertEquals(4, actions.size());
        assertTrue(actions.get(1) instanceof com.lorrovik.dl.ui.controls.buttons.PreviewButton, "the preview stands between Save and Reset");
        // Fired with runLater so the preview window can open without holding up the test thread.
        javafx.application.Platform.runLater(((Button) actions.get(1))::fire);
        // The preview is ready once its web view has a document whose text includes the sample
        // value the test expects.
        await(60, () -> onFxCheck(() -> javafx.stage.Window.getWindows().stream().anyMatch(w -> w.getScene().lookup("#previewWebView") instanceof javafx.scene.web.WebView web
            && web.getEngine().getDocument() != null && web.getEngine().getDocument().getDocumentElement().getTextContent().contains("Karen Holm"))));
        // each print button prints in its own format: without a printer, the A4 document's and the receipt's own message offer the file
        for (var print : Map.of("fxml.standard.print", "printing.failed.message", "fxml.print.receipt", "printing.receipt.failed.message").entrySet()) {
            // The print button is found by its translated text among the buttons of the preview
            // window.
            Button button = onFx(() -> (Button) javafx.stage.Window.getWindows().stream().filter(w -> w.getScene().lookup("#previewWebView") != null)
                .flatMap(w -> w.getScene().getRoot().lookupAll(".button").stream())
                .filter(b -> b instanceof Button x && Translations.translate(print.getKey()).equals(x.getText())).findFirst().orElseThrow());
            // runLater again, as the failed print opens a dialog.
            Platform.runLater(button::fire);
            // The failure dialog's header starts with the message for that format.
            await(60, () -> onFxCheck(() -> javafx.stage.Window.getWindows().stream().anyMatch(w -> w.getScene().getRoot() instanceof javafx.scene.control.DialogPane asked
                && String.valueOf(asked.getHeaderText()).startsWith(Translations.translate(print.getValue())))));
            // The dialog is answered with its RIGHT button.
            Dialogs.answer(Translations.translate("printing.failed.caption"), ButtonBar.ButtonData.RIGHT);
        }
        // Preview windows are hidden before editing.
        onFx(() -> { javafx.stage.Window.getWindows().stream().filter(w -> w.getScene().lookup("#previewWebView") != null).toList().forEach(javafx.stage.Window::hide); return null; });
        // An HTML comment is appended, a change that shows in the stored value.
        onFx(() -> { ((javafx.scene.control.TextArea) editor.getContentToDisplayInControl()).appendText("<!-- changed -->"); return null; });
        saveWhenEnabled(save);
        ConfigurationResource configuration = StandInClient.bean(ConfigurationResource.class);
        await(60, () -> configuration.getConfigurationInfo(AGENCY, ConfigurationConstants.templatePrintCheckoutReceipt).hasAgencyConfigurationValue());
        // The stored value ends with the appended comment.
        assertTrue(configuration.getConfigurationInfo(AGENCY, ConfigurationConstants.templatePrintCheckoutReceipt).getConfigurationValue().endsWith("<!-- changed -->"));
        configuration.deleteKeyValuePairAgency(AGENCY, ConfigurationConstants.templatePrintCheckoutReceipt);
    }

    @Test
    void whitelistedIpsWithNothingStoredOpenEmptyAndTwoAddressesAreSavedAndReadBack() throws Exception {
        Parent pane = openServerSetting(ConfigurationConstants.agencyWhitelistedIPs,
            com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json.AgencyWhitelistedIPsConfigurationValueControl.class);
        LabelControlTextArea ips = onFx(() -> (LabelControlTextArea) pane.lookup("#ips"));
        // With nothing stored, the IP field opens empty.
        assertEquals("", onFx(() -> ips.getText()));
        // An address and a range, one per line.
        onFx(() -> { ips.setText("10.0.0.1\n10.0.0.0/24"); return null; });
        saveWhenEnabled((Button) pane.lookup("#saveButton"));
        ConfigurationResource configuration = StandInClient.bean(ConfigurationResource.class);
        await(60, () -> configuration.getConfigurationInfo(AGENCY, ConfigurationConstants.agencyWhitelistedIPs).hasAgencyConfigurationValue());
        String stored = configuration.getConfigurationInfo(AGENCY, ConfigurationConstants.agencyWhitelistedIPs).getConfigurationValue();
        // The stored value is converted with the key's type handler and turned back into lines,
        // which must equal the input.
        assertEquals("10.0.0.1\n10.0.0.0/24", ConfigurationConstants.agencyWhitelistedIPs.getTypeHandler().convertToType(stored).getWhitelistedIPsAsMultilineString());
        configuration.deleteKeyValuePairAgency(AGENCY, ConfigurationConstants.agencyWhitelistedIPs);
    }

    @Test
    void anExistingInterestsNameStaysLockedWhenTheUserKeepsHisEditInsteadOfAddingOne() throws Exception {
        ConfigurationResource configuration = StandInClient.bean(ConfigurationResource.class);
        // One interest is stored as JSON before the setting is opened.
        configuration.setAgencyValueAsString(AGENCY, ConfigurationConstants.loanerAllowedInterests, "[{\"name\":\"art\",\"displayName\":\"Art\"}]");
        Parent pane = openServerSetting(ConfigurationConstants.loanerAllowedInterests,
            com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.InterestConfigurationValueControl.class);
        ContentTableDetailsTemplate<?> editor = onFx(() -> (ContentTableDetailsTemplate<?>) ((LabelControlConfigurationValue) pane.lookup("#configurationValueLabelControl")).getEditor().getContentToDisplayInControl());
        LabelControlTextField name = (LabelControlTextField) editor.lookup("#name");
        onFx(() -> { editor.tableView().getSelectionModel().select(0); return null; });
        // Selecting a stored interest locks its name.
        await(60, () -> onFxCheck(name::isDisable));
        // Only the display name is changed.
        onFx(() -> { ((LabelControlTextField) editor.lookup("#displayName")).setTextFieldText("Arts"); return null; });
        // Add with the unsaved change asks a question; runLater frees the test thread to answer
        // it.
        Platform.runLater(((Button) editor.lookup("#addButton"))::fire);
        // RIGHT keeps the edit instead of starting a new interest.
        Dialogs.answer(Translations.translate("dataNotSaved.header"), ButtonBar.ButtonData.RIGHT);
        // The selected interest is still the stored one, so its name stays locked.
        assertTrue(onFx(name::isDisable), "the kept interest's name stays read-only");
        Platform.runLater(StandInClient.bean(SlidingPane.class)::tryHideAll);
        // Hiding the pane asks again; OK_DONE discards.
        Dialogs.answer(Translations.translate("dataNotSaved.header"), ButtonBar.ButtonData.OK_DONE);
        configuration.deleteKeyValuePairAgency(AGENCY, ConfigurationConstants.loanerAllowedInterests);
    }

    /** The server setup page's row of the key opened in the sliding pane, once the pane shows the key's kind of editor. */
    private static Parent openServerSetting(ConfigurationKey<?> key, Class<?> editorType) throws Exception {
        Parent tab = showTab("SYSADMINISTRATION_SERVER_SETUP_TAB");
        onFx(() -> { selectPage(tab, "SYSADMINISTRATION_SERVER_SETUP_RADIO"); return null; });
        TableView<?> table = onFx(() -> ((ContentTableTemplate<?>) ((MasterRadioSelectionPagesTemplate) tab).getRadioButtonPages().stream()
            .filter(p -> "SYSADMINISTRATION_SERVER_SETUP_RADIO".equals(p.getId())).findFirst().orElseThrow().getContentTemplate()).tableView());
        // Rows are awaited before a key is searched.
        await(60, () -> onFxCheck(() -> table.getItems().size() > 100));
        openConfiguration(table, key);
        Parent pane = onFx(() -> (Parent) tab.getScene().lookup(".sliding-pane"));
        // The editor type is checked so the pane is not taken while it still shows an earlier key.
        await(60, () -> onFxCheck(() -> pane.lookup("#configurationValueLabelControl") instanceof LabelControlConfigurationValue value
            && editorType.isInstance(value.getEditor())));
        return pane;
    }

    @Test
    void theSeededIntegrationUserShowsItsCategoryAtItsFirstOpeningAndKeepsItOnSave() throws Exception {
        showPage("SYSADMINISTRATION_INTEGRATION_USER_RADIO");
        UserInfoResource info = StandInClient.bean(UserInfoResource.class);
        // The id of the user named logistics-robot.
        Long id = info.getAllIntegrationUsers(AGENCY).stream().filter(u -> "logistics-robot".equals(u.getName())).findFirst().orElseThrow().getVersionedId().getId();
        // a fly-in not opened before, as at the first opening after sign-in (IMS still offered until it shows)
        var details = StandInClient.bean(com.lorrovik.dl.client.administrationclient.externalaccess.integrationusers.view.IntegrationUserDetailsController.class);
        // edit on a controller not opened before.
        onFx(() -> { details.edit(id); return null; });
        Parent pane = details.getRoot();
        // Ready once the pane is in a scene and shows the user's name.
        await(60, () -> onFxCheck(() -> pane.getScene() != null && pane.lookup("#username") instanceof LabelControlTextField name && "logistics-robot".equals(name.textProperty().get())));
        LabelControlCiceroComboBox<?> category = (LabelControlCiceroComboBox<?>) pane.lookup("#integrationUserCategory");
        // The inner ComboBox's value is an ItemWrapper; its item is the shown category, expected
        // to be SMS.
        assertEquals(IntegrationUserCategory.SMS, onFx(() -> ((CiceroComboBox.ItemWrapper<?>) ((ComboBox<?>) category.lookup(".combo-box")).getValue()).getItem()));
        // Name and password are filled so Save can be enabled.
        fillNameAndPassword(pane, "logistics-robot", "Robot-2026x!");
        saveWhenEnabled((Button) pane.lookup("#saveButton"));
        // Once saved, the pane leaves its scene or is hidden.
        await(60, () -> onFxCheck(() -> pane.getScene() == null || !pane.isVisible()));
        // The stored category is still SMS.
        assertEquals(IntegrationUserCategory.SMS, StandInClient.bean(UserManagementResource.class).fetchIntegrationUser(AGENCY, id).getIntegrationUserCategory());
    }

    @Test
    void aSeededWorkAreaOpensAndAnAutoTaskTickedInItIsSavedAndShownAgain() throws Exception {
        Parent tab = showTab("SYSADMINISTRATION_USER_RIGHTS_TAB");
        onFx(() -> { selectPage(tab, "SYSADMINISTRATION_WORK_AREAS_RADIO"); return null; });
        com.lorrovik.dl.tasksystembll.api.TaskSystemBllResource areas = StandInClient.bean(com.lorrovik.dl.tasksystembll.api.TaskSystemBllResource.class);
        // The work area named Acquisition is looked up on the server.
        com.lorrovik.dl.tasksystem.domain.WorkAreaEntity area = areas.findWorkAreas(AGENCY).stream().filter(w -> "Acquisition".equals(w.getName())).findFirst().orElseThrow();
        var presenter = StandInClient.bean(com.lorrovik.dl.client.administrationclient.userrights.workarea.WorkAreaPresenter.class);
        Parent pane = onFx(() -> (Parent) tab.getScene().lookup(".sliding-pane"));
        // Opening is wrapped in a Callable so it runs twice, before and after the save.
        java.util.concurrent.Callable<CheckBoxTableView<com.lorrovik.dl.tasksystem.domain.AutoTaskEntity>> opened = () -> {
            onFx(() -> { presenter.onRowActivated(area); return null; });
            // Open means the auto tasks table is visible with rows.
            await(60, () -> onFxCheck(() -> pane.lookup("#autoTasksTable") instanceof ContentTableDetailsTemplate<?> t && t.isVisible() && !t.getTableView().getItems().isEmpty()));
            return onFx(() -> ((ContentTableDetailsTemplate<com.lorrovik.dl.tasksystem.domain.AutoTaskEntity>) pane.lookup("#autoTasksTable")).getTableView());
        };
        CheckBoxTableView<com.lorrovik.dl.tasksystem.domain.AutoTaskEntity> tasks = opened.call();
        // The first task's type identifies it after reloading.
        var type = onFx(() -> tasks.getItems().get(0).getTaskType());
        onFx(() -> { tasks.checkedItems().add(tasks.getItems().get(0)); return null; });
        // The details form is the nearest NoTabsFlyInTemplate above the table; its Save is #save.
        Parent details = onFx(() -> { Parent p = tasks.getParent(); while (!(p instanceof com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate)) { p = p.getParent(); } return p; });
        saveWhenEnabled((Button) details.lookup("#save"));
        // The stored work area holds a task of that type.
        await(60, () -> areas.getWorkAreaDetails(AGENCY, area.getId()).getAutoTasks().stream().anyMatch(t -> t.getTaskType() == type));
        // The after-each step is called directly to close the pane before reopening.
        hideSlidingPane();
        CheckBoxTableView<com.lorrovik.dl.tasksystem.domain.AutoTaskEntity> again = opened.call();
        // The reopened list shows that task checked.
        assertTrue(onFx(() -> again.checkedItems().stream().anyMatch(t -> t.getTaskType() == type)));
    }

    @Test
    void rolePermissionsReadAsTextsSortedByThemAndARoleWithTwoStaysCheckedAfterSaving() throws Exception {
        RoleInfoResource roles = StandInClient.bean(RoleInfoResource.class);
        // The role is stored through the resource with one permission of each kind.
        RoleInfoDTO shelver = new RoleInfoDTO();
        shelver.setName("Shelver");
        shelver.setPermissions(Set.of(FBSPermission.CREATE_EDIT_LOAN));
        shelver.setSlidePermissions(Set.of(SlidePermission.CIRCULATION));
        roles.saveRole(AGENCY, shelver);
        Parent tab = showTab("SYSADMINISTRATION_USER_RIGHTS_TAB");
        onFx(() -> { selectPage(tab, "SYSADMINISTRATION_ROLES_RADIO"); return null; });
        // openRole returns once both are checked.
        CheckBoxTableView<Enum<?>> permissions = openRole(tab, "Shelver", Set.of(FBSPermission.CREATE_EDIT_LOAN, SlidePermission.CIRCULATION));
        TableColumn<Enum<?>, ?> column = onFx(() -> permissions.getColumns().stream().filter(c -> "permissionColumn".equals(c.getId())).findFirst().orElseThrow());
        // The column's cell data, read as text for each row.
        List<String> texts = onFx(() -> java.util.stream.IntStream.range(0, permissions.getItems().size()).mapToObj(i -> (String) column.getCellData(i)).toList());
        // Each text is the translation of "administration.permission." plus the constant's name,
        // in item order.
        assertEquals(onFx(() -> permissions.getItems().stream().map(p -> Translations.translate("administration.permission." + p.name())).toList()), texts);
        // Neither a raw key nor a bare constant name may show.
        assertTrue(texts.stream().noneMatch(t -> t.startsWith("administration.") || t.matches("[A-Z_0-9]+")), texts.toString());
        // The cast through Comparator<?> lets the table's DEFAULT_COMPARATOR be used as
        // Comparator<String>; the list must already be in the order it gives.
        assertEquals(texts.stream().sorted((java.util.Comparator<String>) (java.util.Comparator<?>) TableColumn.DEFAULT_COMPARATOR).toList(), texts);
        // one permission swapped for another: two again, saved and checked when opened anew (after another role)
        onFx(() -> {
            // One permission of each kind before; after the swap both are FBS permissions, still
            // two.
            permissions.checkedItems().remove(SlidePermission.CIRCULATION);
            permissions.checkedItems().add(FBSPermission.SEND_ORDER);
            return null;
        });
        // The Shelver row object is taken from any table on the tab.
        java.util.function.Supplier<Object> shelverRow = () -> tab.lookupAll(".table-view").stream().flatMap(t -> ((TableView<?>) t).getItems().stream())
            .filter(r -> r instanceof RoleInfoDTO role && "Shelver".equals(role.getName())).findFirst().orElse(null);
        // Kept to compare with after the save.
        Object rowBeforeSaving = onFx(shelverRow::get);
        saveWhenEnabled(onFx(() -> tabSaveButton(permissions)));
        // the saved role has come back to the screen (its row replaced) before another role opens
        await(60, () -> onFxCheck(() -> shelverRow.get() != rowBeforeSaving));
        Long id = roles.getAllRoles(AGENCY).stream().filter(r -> "Shelver".equals(r.getName())).findFirst().orElseThrow().getId().getId();
        // Exactly the two FBS permissions are stored.
        await(60, () -> roles.findRole(AGENCY, id).getPermissions().equals(Set.of(FBSPermission.CREATE_EDIT_LOAN, FBSPermission.SEND_ORDER)));
        // The removed slide permission is gone.
        assertTrue(roles.findRole(AGENCY, id).getSlidePermissions().isEmpty());
        Long desk = roles.getAllRoles(AGENCY).stream().filter(r -> "Desk".equals(r.getName())).findFirst().orElseThrow().getId().getId();
        // Desk is opened between the two Shelver openings, and must show its own stored
        // permissions.
        hideSlidingPane();
        openRole(tab, "Desk", roles.findRole(AGENCY, desk).getPermissions());
        hideSlidingPane();
        // Shelver opened anew shows the two saved permissions.
        openRole(tab, "Shelver", Set.of(FBSPermission.CREATE_EDIT_LOAN, FBSPermission.SEND_ORDER));
        hideSlidingPane();
        // Cleanup removes the role.
        roles.deleteRole(AGENCY, roles.findRole(AGENCY, id));
    }

    /** The role's row of the roles page opened (Enter), its permission list once it shows the role's checked permissions. */
    private static CheckBoxTableView<Enum<?>> openRole(Parent tab, String name, Set<?> checked) throws Exception {
        // Picks the table listing a role with this name.
        java.util.function.Predicate<javafx.scene.Node> listsRole = t -> ((TableView<?>) t).getItems().stream().anyMatch(r -> r instanceof RoleInfoDTO role && name.equals(role.getName()));
        await(60, () -> onFxCheck(() -> tab.lookupAll(".table-view").stream().anyMatch(listsRole)));
        onFx(() -> {
            TableView<RoleInfoDTO> table = (TableView<RoleInfoDTO>) tab.lookupAll(".table-view").stream().filter(listsRole).findFirst().orElseThrow();
            // The row index is found by name.
            int row = table.getItems().indexOf(table.getItems().stream().filter(r -> name.equals(r.getName())).findFirst().orElseThrow());
            pressEnterOnRow(table, row);
            return null;
        });
        Parent pane = onFx(() -> (Parent) tab.getScene().lookup(".sliding-pane"));
        // Waits until the checked items equal the expected set, so a list still showing another
        // role is not taken.
        await(60, () -> onFxCheck(() -> pane.lookup("#permList") instanceof CheckBoxTableView<?> list && list.checkedItems().equals(checked)));
        return onFx(() -> (CheckBoxTableView<Enum<?>>) pane.lookup("#permList"));
    }

    /** A list editor's key, its add button (a text key, or null for its add icon), its delete question (null: none), its field ids with the captions of the first two (its columns). */
    private record ListEditor(ConfigurationKey<?> key, String add, String question, List<String> fields, List<String> captions) { }

    @Test
    void theServerSetupListEditorsListAnAddedEntryAndSaveItsChangeAndDeletion() throws Exception {
        Parent tab = showTab("SYSADMINISTRATION_SERVER_SETUP_TAB");
        onFx(() -> { selectPage(tab, "SYSADMINISTRATION_SERVER_SETUP_RADIO"); return null; });
        TableView<?> table = onFx(() -> ((ContentTableTemplate<?>) ((MasterRadioSelectionPagesTemplate) tab).getRadioButtonPages().stream()
            .filter(p -> "SYSADMINISTRATION_SERVER_SETUP_RADIO".equals(p.getId())).findFirst().orElseThrow().getContentTemplate()).tableView());
        await(60, () -> onFxCheck(() -> table.getItems().size() > 100));
        ConfigurationResource configuration = StandInClient.bean(ConfigurationResource.class);
        SlidingPane slidingPane = StandInClient.bean(SlidingPane.class);
        // The two captions the first three editors share.
        List<String> names = List.of("fxml.name", "fxml.configuration.display.name");
        // Four list editors run the same steps: add, fill, save, change, save, delete.
        for (ListEditor list : List.of(
                new ListEditor(ConfigurationConstants.ciceroNotificationProtocols, "fxml.add.protocol", "configuration.ciceroNotificationProtocol.delete.caption", List.of("name", "displayName", "url", "sharedSecret"), names),
                new ListEditor(ConfigurationConstants.loanerGroupTags, "fxml.add.tag", "configuration.loanerGroupTag.delete.caption", List.of("name", "displayName"), names),
                new ListEditor(ConfigurationConstants.loanerAllowedInterests, null, "cfg.loaner.allowedInterests.delete.caption", List.of("name", "displayName"), names),
                new ListEditor(ConfigurationConstants.autoSelfServiceClientWhitelist, "fxml.add", null, List.of("ip", "hostname", "password"),
                    List.of("fxml.configuration.ip.address", "fxml.configuration.hostname")))) {
            openConfiguration(table, list.key());
            Parent pane = onFx(() -> (Parent) tab.getScene().lookup(".sliding-pane"));
            // the editor's columns, found by their captions (on the FX thread)
            java.util.function.Function<Integer, TableColumn<?, ?>> column = i -> editor(pane).getTableView().getColumns().stream()
                .filter(c -> Translations.translate(list.captions().get(i)).equals(c.getText())).findFirst().orElse(null);
            // The add button: an AddIconButton when add is null, otherwise one with the translated
            // text.
            java.util.function.Supplier<java.util.Optional<Button>> add = () -> editor(pane).lookupAll("*").stream().filter(Button.class::isInstance).map(Button.class::cast)
                .filter(b -> list.add() == null ? b instanceof AddIconButton : Translations.translate(list.add()).equals(b.getText())).findFirst();
            // Ready once the value control, the list editor, its add button and its first column
            // exist.
            await(60, () -> onFxCheck(() -> pane.lookup("#configurationValueLabelControl") != null && editor(pane) != null && add.get().isPresent() && column.apply(0) != null));
            onFx(() -> {
                Parent editor = editor(pane);
                add.get().orElseThrow().fire();
                // Each field gets its id followed by "-1", e.g. "name-1"; the labels of the first
                // two must match the captions.
                for (int i = 0; i < list.fields().size(); i++) {
                    javafx.scene.Node field = editor.lookup("#" + list.fields().get(i));
                    if (i < 2) {
                        assertEquals(Translations.translate(list.captions().get(i)), ((com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl<?>) field).getLabelText());
                    }
                    String value = list.fields().get(i) + "-1";
                    // Fields that are not text fields are password fields.
                    if (field instanceof LabelControlTextField text) {
                        text.textProperty().set(value);
                    } else {
                        ((com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPasswordField) field).passwordFieldTextProperty().set(value);
                    }
                }
                return null;
            });
            Button save = (Button) pane.lookup("#saveButton");
            saveWhenEnabled(save);
            // E.g. "name-1", or "ip-1" for the last editor.
            String first = list.fields().get(0) + "-1";
            // The stored value contains the first field's text.
            await(60, () -> String.valueOf(configuration.getConfigurationInfo(AGENCY, list.key()).getConfigurationValue()).contains(first));
            // The first row of the first column shows it.
            await(60, () -> onFxCheck(() -> first.equals(column.apply(0).getCellData(0))));

            // the listed entry is selected, changed and saved
            onFx(() -> {
                // The first row is selected and its second field changed to "changed".
                editor(pane).getTableView().getSelectionModel().select(0);
                ((LabelControlTextField) editor(pane).lookup("#" + list.fields().get(1))).textProperty().set("changed");
                return null;
            });
            saveWhenEnabled(save);
            await(60, () -> String.valueOf(configuration.getConfigurationInfo(AGENCY, list.key()).getConfigurationValue()).contains("changed"));
            // Column 1 of row 0 shows the change.
            await(60, () -> onFxCheck(() -> "changed".equals(column.apply(1).getCellData(0))));

            // and deleted, after its question where it asks one
            onFx(() -> { editor(pane).getTableView().getSelectionModel().select(0); return null; });
            // runLater so a question can be answered.
            Platform.runLater(() -> ((Button) editor(pane).lookup("#deleteButton")).fire());
            // Only editors that ask a question get an answer.
            if (list.question() != null) {
                Dialogs.answer(Translations.translate(list.question()), ButtonBar.ButtonData.OK_DONE);
            }
            // The entry is gone from the server.
            await(60, () -> !String.valueOf(configuration.getConfigurationInfo(AGENCY, list.key()).getConfigurationValue()).contains(first));
            // And from the list.
            await(60, () -> onFxCheck(() -> editor(pane).getTableView().getItems().isEmpty()));
            // Pane hidden before the next editor.
            onFx(() -> { slidingPane.tryHideAll(); return null; });
            await(60, () -> onFxCheck(() -> !slidingPane.isVisible()));
        }
    }

    /** The list editor shown in the slide-in, or null while another editor is shown. */
    private static ContentTableDetailsTemplate<?> editor(Parent pane) {
        javafx.scene.Node editor = ((LabelControlConfigurationValue) pane.lookup("#configurationValueLabelControl")).getEditor().getContentToDisplayInControl();
        // null when another kind of editor is shown.
        return editor instanceof ContentTableDetailsTemplate<?> list ? list : null;
    }

    @Test
    void aNotificationTemplatePreviewRendersASampleOfItsCategorysModel() throws Exception {
        Parent pane = openServerSetting(com.lorrovik.dl.configuration.keys.NotificationKeys.materialReadyForPickupTemplateEmail,
            com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.FreemarkerConfigurationValueControl.class);
        // The button at index 1 beside Save is the preview.
        Button preview = (Button) onFx(() -> ((Button) pane.lookup("#saveButton")).getParent().getChildrenUnmodifiable().get(1));
        // runLater opens the preview.
        Platform.runLater(preview::fire);
        // The preview text area must equal the expected sample message.
        await(60, () -> onFxCheck(() -> javafx.stage.Window.getWindows().stream().anyMatch(w -> w.getScene().lookup("#previewTextArea") instanceof javafx.scene.control.TextArea text
            && text.getText().equals("Esbjerg Kommunes Biblioteker: your reserved material is ready for pickup."))));
        onFx(() -> { javafx.stage.Window.getWindows().stream().filter(w -> w.getScene().lookup("#previewWebView") != null).toList().forEach(javafx.stage.Window::hide); return null; });
        // The pane is hidden at the end.
        onFx(() -> { StandInClient.bean(SlidingPane.class).tryHideAll(); return null; });
    }
}
