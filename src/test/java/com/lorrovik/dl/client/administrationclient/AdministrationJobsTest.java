/*
 * Drives the administration client's presenters, tasks and Resource proxies against the server
 * that StandInClient starts, then reads each change back through a Resource to check it. All tests
 * share one started client and its seeded agency data, so ids such as group 1, 2 or 3 and names
 * such as Films or Adults come from that seed. Work on JavaFX objects goes through onFx, which
 * runs a block on the FX thread and returns its value. Background tasks report back later, so
 * results are polled with awaitCall, awaitNames, awaitNotification, awaitOnFx or
 * StandInClient.await. Views are FakeView objects built from a View interface: tests read calls
 * and lastArguments to see what a presenter called, and put entries into values for view methods
 * that must return something.
 */
package com.lorrovik.dl.client.administrationclient;

import static com.lorrovik.dl.standin.StandInClient.awaitOnFx;
import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.presenter.LoanerImportPresenter;
import com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.presenter.LoanerImportPresenterActions;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.SearchParametersDTO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SortingProfileProvider;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.client.administrationclient.discardrules.MarkDiscardRuleOverviewPresenter;
import com.lorrovik.dl.client.administrationclient.loanergroup.controller.LoanerGroupBranchRulesPresenter;
import com.lorrovik.dl.client.administrationclient.loanergroup.controller.LoanerGroupDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.loanergroup.rules.presenter.LoanerGroupRulesPresenter;
import com.lorrovik.dl.client.administrationclient.loanergroup.rules.view.LoanerGroupRuleDetailsController;
import com.lorrovik.dl.client.administrationclient.placementdescriptor.presenter.PlacementDescriptorDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.sortingprofile.details.SortingProfileFlyInController;
import com.lorrovik.dl.client.administrationclient.sortingprofile.details.SortingProfileSubject;
import com.lorrovik.dl.client.administrationclient.sortingprofile.overview.SortingProfilesOverviewPresenter;
import com.lorrovik.dl.client.administrationclient.theme.details.ThemeDetailsController;
import com.lorrovik.dl.client.administrationclient.theme.overview.ThemeOverviewPresenter;
import com.lorrovik.dl.client.administrationclient.materialgroups.LoaningProfileEntityWrapper;
import com.lorrovik.dl.client.administrationclient.materialgroups.MaterialGroupDetailsModel;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.booking.MaterialBookingsSelectionListTemplateDetailPresenter;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.booking.MaterialBookingsSelectionListTemplatesPresenter;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.cql.MaterialSelectionListCQLTemplateDetailPresenter;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.reservation.MaterialReservationsSelectionListTemplateDetailPresenter;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.reservation.MaterialReservationsSelectionListTemplatesPresenter;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.administrationclient.namingtemplate.presenter.NamingTemplateDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details.HomeboundDeliveryRouteDetailsController;
import com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.overview.HomeboundDeliveryRouteOverviewPresenter;
import com.lorrovik.dl.client.administrationclient.routes.local.model.LocalRoute;
import com.lorrovik.dl.client.administrationclient.routes.local.presenter.LocalRouteDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.routes.local.presenter.LocalRoutesPresenter;
import com.lorrovik.dl.client.administrationclient.materialgroups.task.CreateOrUpdateMaterialGroupTask;
import com.lorrovik.dl.client.administrationclient.materialgroups.task.FetchMaterialGroupsTask;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.importexport.domain.LoanerCSVImportHeaderValidationMessage;
import com.lorrovik.dl.loaner.api.LoanerGroupBLLResource;
import com.lorrovik.dl.loaner.api.LoanerGroupRuleResource;
import com.lorrovik.dl.loaner.domain.LoanerGroupBranchRuleDTO;
import com.lorrovik.dl.loaner.domain.LoanerGroupRulesDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerservice.api.CSVLoanerImportInfo;
import com.lorrovik.dl.loanerservice.api.CSVLoanerImportResult;
import com.lorrovik.dl.loanerservice.api.ImportLoanerBLLResource;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialordering.api.MaterialSelectionListTemplateResource;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialBookingsSelectionListTemplate;
import com.lorrovik.dl.materialselection.domain.MaterialReservationsSelectionListTemplate;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;
import com.lorrovik.dl.route.RouteResource;
import com.lorrovik.dl.route.domain.RouteEntity;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.TableViewRowModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.DiscardRulePlacementHierarchyEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.MarkDiscardRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.api.SortingProfileResource;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteResponseDTO;
import com.lorrovik.dl.stockmanagementbll.domain.PlacementDescriptorDeleteInfoDTO;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The administration screens' calls, through the client's Resource proxies, reach the stand-in and read back. */
class AdministrationJobsTest {
    /**
     * Every Resource call in these tests passes this agency as the one whose data is read or
     * written.
     */
    private static final AgencyId AGENCY = StandInClient.AGENCY;

    @BeforeAll
    static void start() {
        // Runs once before any test, so every test gets its beans from the same started client
        // through StandInClient.bean.
        StandInClient.start();
    }

    @Test
    void materialGroupIsCreatedChangedAndOnlyDeletedWhenNoThemeUsesIt() {
        StockManagementBllResource bll = StandInClient.bean(StockManagementBllResource.class);
        MaterialGroupEntity group = new MaterialGroupEntity();
        group.setAgencyId(AGENCY);
        group.setName("Board games");
        group.setShortName("BG");
        // the details page's save task creates, then changes the group it is given
        MaterialGroupDetailsModel details = StandInClient.bean(MaterialGroupDetailsModel.class);
        details.setActiveMaterialGroup(group);
        CreateOrUpdateMaterialGroupTask save = StandInClient.bean(CreateOrUpdateMaterialGroupTask.class);
        // onExecute runs the task body directly on this thread and returns the saved group, which
        // carries the id that the later steps use.
        group = save.onExecute();
        // The returned group is made active again, so the rename below edits the stored group, and
        // the second onExecute updates that group instead of creating another.
        details.setActiveMaterialGroup(group);
        // The name is changed through the model's name property, the way the details page's text
        // field would change it, and not on the entity itself.
        details.materialGroupNameStringProperty().set("Games");
        save.onExecute();
        Long id = group.getId();
        // The fetch task's list is searched for the stored id together with the changed name, so
        // both the update and the fetch are covered.
        assertTrue(StandInClient.bean(FetchMaterialGroupsTask.class).onExecute().stream()
            .anyMatch(g -> g.getId().equals(id) && g.getName().equals("Games")));

        ThemeEntity theme = new ThemeEntity();
        theme.setAgencyId(AGENCY);
        theme.setName("Summer");
        theme.setMaterialGroupId(id);
        theme.setFromDate(LocalDate.of(2025, 6, 1));
        theme.setToDate(LocalDate.of(2025, 8, 31));
        theme = bll.createTheme(AGENCY, theme);
        // A theme pointing at the group makes the delete refuse: the response is not successful
        // and counts the one theme that uses the group.
        MaterialGroupDeleteResponseDTO refused = bll.deleteMaterialGroup(AGENCY, new MaterialGroupDeleteDTO(group.getVersionedIdDTO()));
        assertFalse(refused.isDeleteSuccessfull());
        assertEquals(1, refused.getNumberOfAffectedThemes());

        // With the theme gone, the same versioned id can be deleted, and a fresh fetch through
        // StockManagementResource no longer lists it.
        bll.deleteThemes(AGENCY, List.of(theme));
        assertTrue(bll.deleteMaterialGroup(AGENCY, new MaterialGroupDeleteDTO(group.getVersionedIdDTO())).isDeleteSuccessfull());
        assertTrue(StandInClient.bean(StockManagementResource.class).fetchMaterialGroups(AGENCY).stream().noneMatch(g -> g.getId().equals(id)));
    }

    @Test
    void materialGroupIsSavedWithTheLoaningProfileAddedOnItsProfilesTab() {
        // Films is taken from the seed by name, and orElseThrow fails the test if no group of that
        // name exists.
        MaterialGroupEntity films = StandInClient.bean(StockManagementResource.class).fetchMaterialGroups(AGENCY).stream()
            .filter(g -> g.getName().equals("Films")).findFirst().orElseThrow();
        // the profiles tab adds the profile to the group it belongs to; the group is saved with it
        LoaningProfileEntity profile = new LoaningProfileEntity();
        profile.setAgencyId(AGENCY);
        profile.setName("Short loan");
        profile.setLoanPeriod(7);
        profile.setPriority(1);
        // The profile carries its group as well as being listed in the model, and the last
        // assertion checks that this link is read back with the group's name.
        profile.setMaterialGroup(films);
        MaterialGroupDetailsModel details = StandInClient.bean(MaterialGroupDetailsModel.class);
        details.setActiveMaterialGroup(films);
        // setAll replaces whatever profiles the list held with just the wrapped new one, so the
        // read-back expects exactly one profile, named Short loan.
        details.getLoaningProfilesList().setAll(List.of(new LoaningProfileEntityWrapper(profile)));
        // The task saves the model's active group, and its result is ignored: the group is fetched
        // fresh by name so that the check sees what the server stored.
        StandInClient.bean(CreateOrUpdateMaterialGroupTask.class).onExecute();
        MaterialGroupEntity read = StandInClient.bean(StockManagementResource.class).fetchMaterialGroups(AGENCY).stream()
            .filter(g -> g.getName().equals("Films")).findFirst().orElseThrow();
        assertEquals(List.of("Short loan"), read.getLoaningProfiles().stream().map(LoaningProfileEntity::getName).toList());
        assertEquals(7, read.getLoaningProfiles().get(0).getLoanPeriod());
        assertEquals("Films", read.getLoaningProfiles().get(0).getMaterialGroup().getName());
    }

    @Test
    void placementIsFetchedByItsId() {
        // The Resource proxy's fetch by id must return the entity with the very id it was asked
        // for.
        assertEquals(9617L, StandInClient.bean(StockManagementResource.class).fetchPlacementById(AGENCY, 9617L).getId());
    }

    @Test
    void placementDescriptorIsCreatedReadAndDeletedOnce() {
        StockManagementBllResource bll = StandInClient.bean(StockManagementBllResource.class);
        // A department is one kind of placement descriptor, and the created entity comes back with
        // the id that the fetch, delete info and deletes below use.
        PlacementDescriptorEntity department = bll.createPlacementDescriptor(AGENCY, new DepartmentDescriptorEntity(AGENCY, "CH", "Children"));
        assertEquals("Children", bll.fetchPlacementDescriptorsById(AGENCY, department.getId()).getName());
        // While nothing refers to the department, its delete info already reports ITEM_DELETED as
        // the status.
        assertEquals(DeleteResponseEnum.ITEM_DELETED, bll.getPlacementDescriptorDeleteInfo(AGENCY, department).getDeleteStatus());
        // a reservation template choosing the department blocks even a forced delete
        MaterialReservationsSelectionListTemplate template = template("Children's reservations");
        template.setDepartmentId(department.getId());
        MaterialSelectionListTemplateResource templates = StandInClient.bean(MaterialSelectionListTemplateResource.class);
        // A reservation template that names the department is stored, which puts the department in
        // use.
        Long templateId = templates.createMaterialReservationsSelectionListTemplate(AGENCY, template).getId();
        // With the template in place the status turns to ITEM_HAS_HARD_BLOCKERS, and force delete
        // is not offered either.
        PlacementDescriptorDeleteInfoDTO used = bll.getPlacementDescriptorDeleteInfo(AGENCY, department);
        assertEquals(DeleteResponseEnum.ITEM_HAS_HARD_BLOCKERS, used.getDeleteStatus());
        assertTrue(used.hasHardBlockers() && !used.isForceDeleteAllowed());
        templates.deleteReservationTemplates(AGENCY, List.of(templateId));
        // Removing the template frees the department: the first delete returns ITEM_DELETED, and
        // repeating the same delete returns ITEM_DOES_NOT_EXIST instead of deleting twice.
        assertEquals(DeleteResponseEnum.ITEM_DELETED, bll.deletePlacementDescriptor(AGENCY, department));
        assertEquals(DeleteResponseEnum.ITEM_DOES_NOT_EXIST, bll.deletePlacementDescriptor(AGENCY, department));
    }

    @Test
    @SuppressWarnings("unchecked")
    void discardRulesAreListedCreatedChangedAndDeletedThroughTheOverview() throws Exception {
        // The presenter only talks to the page through the View interface that FakeView builds
        // from the interface's name, and the result is cast back to that interface.
        MarkDiscardRuleOverviewPresenter presenter = StandInClient.bean(MarkDiscardRuleOverviewPresenter.class);
        FakeView page = new FakeView();
        onFx(() -> {
            presenter.initialize((MarkDiscardRuleOverviewPresenter.View) page.of(MarkDiscardRuleOverviewPresenter.View.class.getName()));
            // loadMarkDiscardRules starts a load whose result arrives later on the FX thread,
            // which is why the list is polled with awaitNames afterwards.
            presenter.loadMarkDiscardRules();
            return null;
        });
        // The seed holds one rule, so the list first shows just its name.
        awaitNames(presenter, List.of("Old and unread"));
        onFx(() -> {
            // The add button makes the presenter call the view's createNewMarkDiscardRule with a
            // new entity and a save action. The test plays the details page by filling that entity
            // and calling the action.
            presenter.onAddButtonClicked();
            return null;
        });
        // the details page fills in the new rule and saves it with the action it was given
        Object[] create = page.lastArguments.get("createNewMarkDiscardRule");
        MarkDiscardRuleEntity rule = (MarkDiscardRuleEntity) create[0];
        rule.setName("Worn out");
        rule.setBelowNumberOfLoans(1);
        BranchEntity main = new BranchEntity();
        main.setBranchId(BranchId.valueOf("DK-999999-1"));
        // The rule gets one placement hierarchy for a branch with every other level null, and the
        // server read-back later counts exactly one hierarchy.
        rule.setDiscardRulePlacementHierarchies(new HashSet<>(Set.of(new DiscardRulePlacementHierarchyEntity(AGENCY, main, null, null, null, null))));
        // The save action is a Consumer and is called on the FX thread, as the details page would
        // call it.
        onFx(() -> {
            ((Consumer<MarkDiscardRuleEntity>) create[1]).accept(rule);
            return null;
        });
        awaitNames(presenter, List.of("Old and unread", "Worn out"));
        // Index 1 is the new rule because the list shows the seeded rule first.
        MarkDiscardRuleEntity created = presenter.getMarkDiscardRuleList().get(1);
        // Selecting the rule makes the presenter call showMarkDiscardRuleDetails. Its third
        // argument is the save action for an existing rule, so renaming the rule and calling it
        // updates the rule instead of adding one.
        onFx(() -> {
            presenter.onTableItemForSlidingPaneChanged(created);
            created.setName("Worn out copies");
            ((Consumer<MarkDiscardRuleEntity>) page.lastArguments.get("showMarkDiscardRuleDetails")[2]).accept(created);
            return null;
        });
        awaitNames(presenter, List.of("Old and unread", "Worn out copies"));
        // The server copy keeps the loan limit and the single hierarchy through the update, not
        // only the new name.
        assertTrue(StandInClient.bean(StockManagementBllResource.class).fetchMarkDiscardRules(AGENCY).stream()
            .anyMatch(r -> r.getName().equals("Worn out copies") && r.getBelowNumberOfLoans() == 1
                && r.getDiscardRulePlacementHierarchies().size() == 1));
        // the rule shown in the details pane is deleted once the user says yes, and only that rule,
        // even while more rows are selected in the table
        MarkDiscardRuleEntity old = presenter.getMarkDiscardRuleList().get(0);
        // answer makes the view report both rows as selected, so the delete below must ignore the
        // table selection and remove only the rule it was handed.
        page.answer("getSelectedItems", args -> List.of(old, created));
        // The second argument of showMarkDiscardRuleDetails is the delete action; answering runs
        // it on the FX thread and presses yes on the confirmation it opens.
        Consumer<MarkDiscardRuleEntity> delete = (Consumer<MarkDiscardRuleEntity>) page.lastArguments.get("showMarkDiscardRuleDetails")[1];
        answering(true, () -> delete.accept(created));
        awaitNames(presenter, List.of("Old and unread"));
        assertTrue(StandInClient.bean(StockManagementBllResource.class).fetchMarkDiscardRules(AGENCY).stream()
            .noneMatch(r -> r.getName().equals("Worn out copies")));
    }

    /**
     * Polls up to 100 times, 100 ms apart, reading the presenter's list on the FX thread each
     * time, and stops as soon as the names equal the expected list in order. The final
     * assertEquals reports the last names seen.
     */
    private static void awaitNames(MarkDiscardRuleOverviewPresenter presenter, List<String> names) throws Exception {
        List<String> shown = List.of();
        for (int i = 0; i < 100 && !shown.equals(names); i++) {
            Thread.sleep(100);
            shown = onFx(() -> presenter.getMarkDiscardRuleList().stream().map(MarkDiscardRuleEntity::getName).toList());
        }
        assertEquals(names, shown);
    }

    @Test
    void discardReasonCriteriaAreGivenInTheAskedLanguageElseInGerman() {
        StockManagementBllResource bll = StandInClient.bean(StockManagementBllResource.class);
        // The criteria are asked for in English, and the text of the LOST key is read.
        assertEquals("Reported lost", bll.getDiscardReasonCriteria(AGENCY, "en").stream()
            .filter(c -> c.getKey().equals("LOST")).findFirst().orElseThrow().getText());
        // An unknown language code gets the German texts of the same key.
        assertEquals("Als verloren gemeldet", bll.getDiscardReasonCriteria(AGENCY, "xx").stream()
            .filter(c -> c.getKey().equals("LOST")).findFirst().orElseThrow().getText());
    }

    @Test
    void namingTemplateIsPreviewedSavedAndKeepsItsSequenceWhileInUse() throws Exception {
        StockManagementBllResource bll = StandInClient.bean(StockManagementBllResource.class);
        NumberSequenceEntity seasons = new NumberSequenceEntity();
        seasons.setAgencyId(AGENCY);
        seasons.setName("Seasons");
        // The sequence is a semicolon-separated list of values. Its first value, Spring, is what
        // ${number} in the template turns into, which is how the title and calculated name below
        // become Issue Spring.
        seasons.setSequence("Spring;Summer;Autumn;Winter");
        NumberSequenceEntity sequence = bll.createNumberSequence(AGENCY, seasons);
        NamingTemplateDetailsPresenter presenter = StandInClient.bean(NamingTemplateDetailsPresenter.class);
        FakeView page = new FakeView();
        // The view's getNumberSequences is preset to a list holding the new sequence, so the
        // presenter offers that sequence.
        page.values.put("getNumberSequences", javafx.collections.FXCollections.observableArrayList(sequence));
        onFx(() -> {
            presenter.initialize((NamingTemplateDetailsPresenter.View) page.of(NamingTemplateDetailsPresenter.View.class.getName()));
            // create makes the presenter hand a new entity to showEditableData, and the test edits
            // that same object as the form would.
            presenter.create();
            return null;
        });
        NamingTemplateEntity template = (NamingTemplateEntity) page.lastArguments.get("showEditableData")[0];
        // a template that does not parse is refused before anything is saved
        template.setTemplateText("Issue ${number");
        onFx(() -> {
            presenter.onSave();
            return null;
        });
        // The parse check happens within onSave itself, so the error key, the second argument of
        // showErrorMessage, is read at once without waiting.
        assertEquals("namingTemplate.saveFailedInvalidTemplateMessage", page.lastArguments.get("showErrorMessage")[1]);
        template.setTemplateText("Issue ${number}");
        onFx(() -> {
            presenter.onSave();
            return null;
        });
        // The valid text is saved in the background, and showInformalMessage marks the end of that
        // save. After it, showTitle holds the calculated name and showEditableData holds the
        // stored entity with its id.
        awaitCall(page, "showInformalMessage");
        assertEquals("Issue Spring", page.lastArguments.get("showTitle")[0]);
        Long id = ((NamingTemplateEntity) page.lastArguments.get("showEditableData")[0]).getId();
        assertEquals("Issue Spring", bll.fetchNamingTemplate(AGENCY, id).getCalculatedName());

        // While the template uses the sequence, deleting the sequence gives
        // ITEM_CANNOT_BE_DELETED. Once the template is deleted, using the version of a fresh
        // fetch, the sequence can go, and a third attempt finds nothing.
        assertEquals(DeleteResponseEnum.ITEM_CANNOT_BE_DELETED, bll.deleteNumberSequence(AGENCY, sequence.getVersionedIdDTO()));
        assertEquals(DeleteResponseEnum.ITEM_DELETED, bll.deleteNamingTemplate(AGENCY, bll.fetchNamingTemplate(AGENCY, id).getVersionedIdDTO()));
        assertEquals(DeleteResponseEnum.ITEM_DELETED, bll.deleteNumberSequence(AGENCY, sequence.getVersionedIdDTO()));
        assertEquals(DeleteResponseEnum.ITEM_DOES_NOT_EXIST, bll.deleteNumberSequence(AGENCY, sequence.getVersionedIdDTO()));
    }

    @Test
    void loanerGroupIsCreatedUnderItsParentAndEditedThroughTheDetailsPage() throws Exception {
        LoanerGroupDetailsPresenter presenter = StandInClient.bean(LoanerGroupDetailsPresenter.class);
        FakeView page = new FakeView();
        // The seeded group with id 3 is the parent under which the new group is created.
        LoanerGroupEntity top = StandInClient.bean(LoanerGroupBLLResource.class).getLoanerGroupById(AGENCY, 3L);
        onFx(() -> {
            presenter.initialize((LoanerGroupDetailsPresenter.View) page.of(LoanerGroupDetailsPresenter.View.class.getName()));
            // setCreateMode ties the form to the parent, the properties are set as the page's
            // fields would set them, and saveChanges runs the create in the background.
            presenter.setCreateMode(top);
            presenter.nameProperty().setValue("Seniors");
            presenter.exemptFromFeeProperty().set(true);
            presenter.saveChanges();
            return null;
        });
        // onCreateSucceeded receives the created group, whose parent id must be the one given to
        // setCreateMode.
        LoanerGroupEntity created = (LoanerGroupEntity) awaitCall(page, "onCreateSucceeded")[0];
        assertEquals(3L, created.getParentId());
        onFx(() -> {
            // setEditMode switches the same presenter to the created group, and only the
            // description changes. The read-back therefore shows that the name and fee exemption
            // set at creation survive the update.
            presenter.setEditMode(created);
            presenter.descriptionProperty().setValue("Patrons over 67");
            presenter.saveChanges();
            return null;
        });
        awaitCall(page, "onUpdateSucceeded");
        LoanerGroupEntity read = StandInClient.bean(LoanerGroupBLLResource.class).getLoanerGroupById(AGENCY, created.getId());
        assertEquals(List.of("Seniors", "Patrons over 67", true), List.of(read.getName(), read.getDescription(), read.getExemptedFromOverdueLoanFees()));
    }

    @Test
    void deletingAGroupWithMembersSaysTheMembersAreRemoved() throws Exception {
        LoanerGroupDetailsPresenter presenter = StandInClient.bean(LoanerGroupDetailsPresenter.class);
        onFx(() -> {
            presenter.initialize((LoanerGroupDetailsPresenter.View) new FakeView().of(LoanerGroupDetailsPresenter.View.class.getName()));
            // deletePreview for the seeded group 1 opens a question window, and the expected
            // wording is the one for a group with members and without subgroups.
            presenter.deletePreview(1L);
            return null;
        });
        String caption = Translations.translate("administration.loanerGroup.question.caption.deleteLoanerGroup");
        String[] asked = new String[1];
        // The question is found among all open windows by its translated title, and its DialogPane
        // header text is carried off the FX thread through a one-element array.
        awaitOnFx(30, () -> Window.getWindows().stream().filter(w -> w instanceof Stage stage && caption.equals(stage.getTitle()))
            .map(w -> asked[0] = ((DialogPane) w.getScene().getRoot()).getHeaderText()).findFirst().isPresent());
        Dialogs.answer(caption, ButtonBar.ButtonData.RIGHT);
        // Runs of whitespace, such as line breaks, are folded to single spaces and the expected
        // text is stripped, so only the wording has to match. The failure message is the header
        // actually shown.
        assertTrue(asked[0].replaceAll("\\s+", " ")
            .contains(Translations.translate("administration.loanerGroup.question.message.deleteLoanerGroup.withoutSubgroups.members").strip()), asked[0]);
    }

    /** Waits for the page to be called back (a task's result arrives on the FX thread), and gives the call's arguments. */
    static Object[] awaitCall(FakeView page, String callback) throws InterruptedException {
        // Checks calls up to 100 times, 100 ms apart, which is about ten seconds. It then returns
        // the callback's latest arguments from lastArguments. calls is not cleared here, so a
        // callback made before the wait also ends it, which is why some tests clear calls first.
        for (int i = 0; i < 100 && !page.calls.contains(callback); i++) {
            Thread.sleep(100);
        }
        assertTrue(page.calls.contains(callback), page.calls.toString());
        return page.lastArguments.get(callback);
    }

    @Test
    void loanerGroupRuleAndBranchRulesAreKept() {
        LoanerGroupBLLResource groups = StandInClient.bean(LoanerGroupBLLResource.class);
        LoanerGroupRuleResource rules = StandInClient.bean(LoanerGroupRuleResource.class);
        LoanerGroupEntity adults = groups.getLoanerGroupById(AGENCY, 1L);
        LoanerGroupRuleEntity rule = new LoanerGroupRuleEntity();
        rule.setAgencyId(AGENCY);
        rule.setLoanerGroup(adults);
        rule.setLoanerType(LoanerType.PERSON);
        // A rule for the seeded group 1 and person loaners is created, and its id is then looked
        // for among the agency's rules.
        Long ruleId = rules.createLoanerGroupRule(AGENCY, rule).getId();
        assertTrue(rules.getLoanerGroupRulesByAgency(AGENCY).getLoanerGroupRuleEntities().stream().anyMatch(r -> r.getId().equals(ruleId)));
        // The same answer also carries the municipalities, which must not be empty.
        assertFalse(rules.getLoanerGroupRulesByAgency(AGENCY).getMunicipalityEntities().isEmpty());

        List<LoanerGroupBranchRuleDTO> branchRules = groups.getLoanerGroupBranchRules(AGENCY, 1L);
        // Every branch row of group 1 starts out with default values.
        assertTrue(branchRules.stream().allMatch(LoanerGroupBranchRuleDTO::isDefaultValues));
        branchRules.get(0).setAllowLoans(false);
        // Only the first row is changed before the whole list is sent back with the other flag
        // false.
        groups.updateLoanerGroupBranchRules(AGENCY, 1L, false, branchRules);
        List<LoanerGroupBranchRuleDTO> read = groups.getLoanerGroupBranchRules(AGENCY, 1L);
        // The first row keeps its loan refusal and the second still has default values, so the
        // update leaves rows it did not change at their defaults.
        assertFalse(read.get(0).getAllowLoans());
        assertTrue(read.get(1).isDefaultValues());
    }

    @Test
    void routeIsCreatedChangedAndDeletedThroughTheRoutePages() throws Exception {
        LocalRoutesPresenter list = StandInClient.bean(LocalRoutesPresenter.class);
        LocalRouteDetailsPresenter details = StandInClient.bean(LocalRouteDetailsPresenter.class);
        FakeView table = new FakeView();
        FakeView page = new FakeView();
        // askUser is preset to true, so the question the details page asks before deleting is
        // answered yes.
        page.values.put("askUser", true);
        onFx(() -> {
            list.initialize((LocalRoutesPresenter.View) table.of(LocalRoutesPresenter.View.class.getName()));
            details.initialize((LocalRouteDetailsPresenter.View) page.of(LocalRouteDetailsPresenter.View.class.getName()));
            // loadDataFromServer fills the table through setTableContent, which awaitCall waits
            // for. The seed has one route, Tuesday van.
            list.loadDataFromServer();
            return null;
        });
        assertEquals(List.of("Tuesday van"), routeNames(awaitCall(table, "setTableContent")));
        RouteEntity route = new RouteEntity();
        route.setAgencyId(AGENCY);
        route.setName("Van");
        route.setFromBranch(BranchId.valueOf("DK-999999-1"));
        route.setRepeatEveryXWeek(1);
        route.setEffectiveFromDate(LocalDate.of(2025, 1, 6));
        // the table has a row per weekday the route drives
        route.setMonday(true);
        com.lorrovik.dl.route.domain.RouteViaPointEntity viaNorth = new com.lorrovik.dl.route.domain.RouteViaPointEntity();
        viaNorth.setBranchISIL(BranchId.valueOf("DK-999999-2"));
        // A via point is added, and the read-back below checks that it is stored with the route.
        route.addRouteViaPoint(viaNorth);
        onFx(() -> {
            // The details page gets the route together with a copy of the agency branches that the
            // list page loaded.
            details.setRouteAndBranchesOfAgency(route, new java.util.ArrayList<>(list.getBranchesOfAgency()));
            details.saveRoute();
            return null;
        });
        // awaitNotification waits for the created message, and by then the list page's table has
        // been set again with both routes.
        awaitNotification(page, "administration.routes.details.message.routeWasCreated");
        assertEquals(List.of("Tuesday van", "Van"), routeNames(table.lastArguments.get("setTableContent")));
        RouteEntity created = StandInClient.bean(RouteResource.class).getRoutesAndBranchesByAgency(AGENCY).getRoutesOfAgency().stream()
            .filter(r -> r.getName().equals("Van")).findFirst().orElseThrow();
        // The route read from the server keeps its single via point.
        assertEquals(List.of(BranchId.valueOf("DK-999999-2")), created.getRouteViaPoints().stream().map(v -> v.getBranchISIL()).toList());
        // The server copy is renamed and saved, so the details page updates the route with that id
        // instead of adding one.
        created.setName("Monday van");
        onFx(() -> {
            details.setRouteAndBranchesOfAgency(created, new java.util.ArrayList<>(list.getBranchesOfAgency()));
            details.saveRoute();
            return null;
        });
        awaitNotification(page, "administration.routes.details.message.routeWasUpdated");
        assertEquals(List.of("Monday van", "Tuesday van"), routeNames(table.lastArguments.get("setTableContent")));
        onFx(() -> {
            // deleteRoute removes the route the details page last held, which is the renamed one.
            details.deleteRoute();
            return null;
        });
        awaitNotification(page, "administration.routes.details.message.routeWasDeleted");
        assertEquals(List.of("Tuesday van"), routeNames(table.lastArguments.get("setTableContent")));
        // The server again holds only the seeded route.
        assertEquals(1, StandInClient.bean(RouteResource.class).getRoutesAndBranchesByAgency(AGENCY).getRoutesOfAgency().size());
        // where the week starts on Sunday, a weekly route from this week's Sunday still drives this Sunday and not the Monday before it
        RouteEntity weekend = new RouteEntity();
        weekend.setName("Weekend van");
        weekend.setFromBranch(BranchId.valueOf("DK-999999-1"));
        weekend.setRepeatEveryXWeek(1);
        // LocalDate.with(DayOfWeek.SUNDAY) works within the ISO week that runs Monday to Sunday,
        // so it gives the Sunday that ends the current ISO week. For example, on a Wednesday it
        // gives the Sunday four days later.
        weekend.setEffectiveFromDate(com.lorrovik.dl.util.CiceroDateTime.today().with(java.time.DayOfWeek.SUNDAY));
        weekend.setMonday(true);
        weekend.setSunday(true);
        java.util.Locale locale = java.util.Locale.getDefault();
        // The default locale is set to US, whose week starts on Sunday, only around
        // addRouteAndRefresh. The finally block restores the previous locale even if the call
        // fails, so the tests after it run with their usual locale.
        java.util.Locale.setDefault(java.util.Locale.US);
        try {
            onFx(() -> {
                list.addRouteAndRefresh(weekend);
                return null;
            });
        } finally {
            java.util.Locale.setDefault(locale);
        }
        // The rows of the weekend route are picked by identity with the entity passed in, and
        // there is one row for each weekday it drives.
        @SuppressWarnings("unchecked")
        List<String> thisWeek = ((List<LocalRoute>) table.lastArguments.get("setTableContent")[0]).stream()
            .filter(r -> r.getRouteEntity() == weekend).map(LocalRoute::getThisWeek).toList();
        // The route's two rows read no and then yes for this week, in the table's order.
        assertEquals(List.of(Translations.translate("general.no"), Translations.translate("general.yes")), thisWeek);
    }

    /**
     * Takes the LocalRoute rows, the first argument of setTableContent, and returns their route
     * names sorted, so a check does not depend on the table's row order. A route driving several
     * weekdays appears once per row.
     */
    private static List<String> routeNames(Object[] setTableContent) {
        @SuppressWarnings("unchecked")
        List<LocalRoute> routes = (List<LocalRoute>) setTableContent[0];
        return routes.stream().map(r -> r.getRouteEntity().getName()).sorted().toList();
    }

    /**
     * Polls until the latest showNotification call carries the given key as its first argument, up
     * to 100 times 100 ms; the null check covers a page that has not been notified yet. Only the
     * last call is read, so an earlier notification with another key does not end the wait.
     */
    private static void awaitNotification(FakeView page, String key) throws InterruptedException {
        for (int i = 0; i < 100 && !(page.lastArguments.get("showNotification") != null && key.equals(page.lastArguments.get("showNotification")[0])); i++) {
            Thread.sleep(100);
        }
        assertEquals(key, page.lastArguments.get("showNotification")[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    void reservationTemplatesAreListedByPriorityAndMovedDownInTheList() throws Exception {
        MaterialSelectionListTemplateResource templates = StandInClient.bean(MaterialSelectionListTemplateResource.class);
        // Two templates are created in this order, and the list is expected to show them in the
        // same order by priority.
        Long first = templates.createMaterialReservationsSelectionListTemplate(AGENCY, template("Many reservations")).getId();
        Long second = templates.createMaterialReservationsSelectionListTemplate(AGENCY, template("Some reservations")).getId();
        MaterialReservationsSelectionListTemplatesPresenter presenter = StandInClient.bean(MaterialReservationsSelectionListTemplatesPresenter.class);
        FakeView page = new FakeView();
        // The list presenter is generic, so it is cast through Presenter<?> to Presenter<Object>
        // to accept the FakeView made for its nested View, which is named by the class name plus
        // $View.
        onFx(() -> {
            ((Presenter<Object>) (Presenter<?>) presenter).initialize(page.of(MaterialReservationsSelectionListTemplatesPresenter.class.getName() + "$View"));
            presenter.fetchItems();
            return null;
        });
        // showItems hands over the list that the presenter goes on filling. The test keeps that
        // list and polls its size while the fetch runs.
        List<MaterialSelectionListTemplateDTO> shown = (List<MaterialSelectionListTemplateDTO>) page.lastArguments.get("showItems")[0];
        for (int i = 0; i < 100 && shown.size() < 2; i++) {
            Thread.sleep(100);
        }
        // The ids are read on the FX thread, where the list is changed.
        assertEquals(List.of(first, second), onFx(() -> shown.stream().map(MaterialSelectionListTemplateDTO::getId).toList()));
        onFx(() -> {
            // Moving the first template down swaps the two priorities, and the server order is
            // polled until it reads second, first.
            presenter.onMoveDown(shown.get(0));
            return null;
        });
        List<Long> stored = List.of();
        for (int i = 0; i < 100 && !stored.equals(List.of(second, first)); i++) {
            Thread.sleep(100);
            stored = templates.fetchMaterialSelectionListReservationTemplates(AGENCY).stream().map(MaterialSelectionListTemplateDTO::getId).toList();
        }
        assertEquals(List.of(second, first), stored);
        // Both templates are deleted, which leaves the agency with no reservation templates.
        templates.deleteReservationTemplates(AGENCY, List.of(first, second));
        assertTrue(templates.fetchMaterialSelectionListReservationTemplates(AGENCY).isEmpty());
        presenter.unregisterTopics();
    }

    @Test
    @SuppressWarnings("unchecked")
    void reservationTemplateIsCreatedAndChangedOnItsDetailPageAndDeletedAfterTheUserConfirms() throws Exception {
        MaterialReservationsSelectionListTemplatesPresenter list = StandInClient.bean(MaterialReservationsSelectionListTemplatesPresenter.class);
        MaterialReservationsSelectionListTemplateDetailPresenter details = StandInClient.bean(MaterialReservationsSelectionListTemplateDetailPresenter.class);
        FakeView table = new FakeView();
        FakeView page = new FakeView();
        // The details page's getValidator returns a BeanValidator for the reservation template
        // type.
        page.values.put("getValidator", new BeanValidator<>(MaterialReservationsSelectionListTemplate.class));
        onFx(() -> {
            ((Presenter<Object>) (Presenter<?>) list).initialize(table.of(MaterialReservationsSelectionListTemplatesPresenter.class.getName() + "$View"));
            list.fetchItems();
            details.initialize((MaterialReservationsSelectionListTemplateDetailPresenter.View) page.of(MaterialReservationsSelectionListTemplateDetailPresenter.View.class.getName()));
            // createItem starts a new template, and its name is set through the nameProperty that
            // the page holds in values, as the name field would set it.
            details.createItem();
            ((javafx.beans.property.StringProperty) page.values.get("nameProperty")).set("Long queues");
            details.saveChanges();
            return null;
        });
        List<MaterialSelectionListTemplateDTO> shown = (List<MaterialSelectionListTemplateDTO>) table.lastArguments.get("showItems")[0];
        // The list given to showItems is watched until a template with this name appears, and that
        // template's id is used for the rest of the test.
        Long id = idOnceShown(shown, "Long queues");
        // reopen loads the stored template into the details page, so the next save updates it.
        reopen(page, () -> details.fetchAndShowItem(id));
        onFx(() -> {
            ((javafx.beans.property.StringProperty) page.values.get("descriptionProperty")).set("More than five reservations");
            details.saveChanges();
            return null;
        });
        MaterialSelectionListTemplateResource templates = StandInClient.bean(MaterialSelectionListTemplateResource.class);
        // The save runs in the background, so the server is polled until the new description is
        // stored.
        StandInClient.await(30, () -> "More than five reservations".equals(templates.fetchMaterialReservationsSelectionListTemplate(AGENCY, id).getDescription()));
        // deleteItem asks for confirmation, and answering presses yes.
        answering(true, details::deleteItem);
        // The page's list drops the deleted template; the list is checked on the FX thread.
        awaitOnFx(30, () -> shown.stream().noneMatch(t -> id.equals(t.getId())));
        assertTrue(templates.fetchMaterialSelectionListReservationTemplates(AGENCY).stream().noneMatch(t -> id.equals(t.getId())));
        list.unregisterTopics();
    }

    /**
     * Waits on the FX thread until the shown list holds a template of that name, then returns the
     * id of the first one with that name.
     */
    private static Long idOnceShown(List<MaterialSelectionListTemplateDTO> shown, String name) throws Exception {
        awaitOnFx(30, () -> shown.stream().anyMatch(t -> name.equals(t.getName())));
        return onFx(() -> shown.stream().filter(t -> name.equals(t.getName())).findFirst().orElseThrow().getId());
    }

    /** Opens a stored template on its detail page and waits until the page holds it. */
    private static void reopen(FakeView page, Runnable fetch) throws Exception {
        // calls is cleared first, so an earlier setSlidingPaneMapper cannot end the wait at once.
        page.calls.clear();
        onFx(() -> {
            fetch.run();
            return null;
        });
        awaitCall(page, "setSlidingPaneMapper");
    }

    /** A booking template keeps its branch and threshold when created, its changed threshold when saved, and is deleted after the user confirms. */
    @Test
    @SuppressWarnings("unchecked")
    void bookingTemplateIsCreatedForABranchChangedOnItsDetailPageAndDeletedAfterTheUserConfirms() throws Exception {
        MaterialBookingsSelectionListTemplatesPresenter list = StandInClient.bean(MaterialBookingsSelectionListTemplatesPresenter.class);
        MaterialBookingsSelectionListTemplateDetailPresenter details = StandInClient.bean(MaterialBookingsSelectionListTemplateDetailPresenter.class);
        FakeView table = new FakeView();
        FakeView page = new FakeView();
        page.values.put("getValidator", new BeanValidator<>(MaterialBookingsSelectionListTemplate.class));
        // The branch picked on the page, whose id the stored template must carry.
        BranchEntity main = new BranchEntity();
        main.setBranchId(BranchId.valueOf("DK-999999-1"));
        onFx(() -> {
            ((Presenter<Object>) (Presenter<?>) list).initialize(table.of(MaterialBookingsSelectionListTemplatesPresenter.class.getName() + "$View"));
            list.fetchItems();
            details.initialize((MaterialBookingsSelectionListTemplateDetailPresenter.View) page.of(MaterialBookingsSelectionListTemplateDetailPresenter.View.class.getName()));
            // After createItem, the name, the bookings threshold of 5 and the branch are set
            // through the page's properties, and the stored template is read back with the same
            // threshold and branch.
            details.createItem();
            ((javafx.beans.property.StringProperty) page.values.get("nameProperty")).set("Many bookings");
            ((javafx.beans.property.ObjectProperty<Integer>) page.values.get("bookingsBelowProperty")).set(5);
            ((javafx.beans.property.ObjectProperty<BranchEntity>) page.values.get("branchProperty")).set(main);
            details.saveChanges();
            return null;
        });
        List<MaterialSelectionListTemplateDTO> shown = (List<MaterialSelectionListTemplateDTO>) table.lastArguments.get("showItems")[0];
        Long id = idOnceShown(shown, "Many bookings");
        MaterialSelectionListTemplateResource templates = StandInClient.bean(MaterialSelectionListTemplateResource.class);
        MaterialBookingsSelectionListTemplate created = templates.fetchMaterialBookingsSelectionListTemplate(AGENCY, id);
        assertEquals(BranchId.valueOf("DK-999999-1"), created.getBranchId());
        assertEquals(5, created.getBookingsBelow());
        reopen(page, () -> details.fetchAndShowItem(id));
        onFx(() -> {
            ((javafx.beans.property.ObjectProperty<Integer>) page.values.get("bookingsBelowProperty")).set(3);
            details.saveChanges();
            return null;
        });
        // Integer.valueOf(3).equals(...) gives false, not a NullPointerException, when the
        // threshold read back is null.
        StandInClient.await(30, () -> Integer.valueOf(3).equals(templates.fetchMaterialBookingsSelectionListTemplate(AGENCY, id).getBookingsBelow()));
        answering(true, details::deleteItem);
        awaitOnFx(30, () -> shown.stream().noneMatch(t -> id.equals(t.getId())));
        assertTrue(templates.fetchMaterialSelectionListBookingTemplates(AGENCY).stream().noneMatch(t -> id.equals(t.getId())));
        list.unregisterTopics();
    }

    @Test
    void loanerImportChecksTheHeaderAndReturnsTheLinesItCannotRead() {
        ImportLoanerBLLResource imports = StandInClient.bean(ImportLoanerBLLResource.class);
        // The file holds only the header name;name;shoeSize. name appears twice, shoeSize is
        // unknown, and email, which the header check requires, is missing.
        LoanerCSVImportHeaderValidationMessage badHeader = imports.importLoanersFromCSVFile(AGENCY,
            new CSVLoanerImportInfo(List.of("name;name;shoeSize"), "p.csv", List.of(), false)).getLoanerCSVImportHeaderValidationMessage();
        assertFalse(badHeader.isValid());
        assertEquals(List.of("name"), badHeader.getDuplicatedHeadersInCSVFile());
        assertEquals(List.of("shoeSize"), badHeader.getUnknownHeadersInCSVFile());
        assertEquals(List.of("email"), badHeader.getMissingHeadersInCSVFile());

        // With a valid header, the output lines are the header followed by each line that could
        // not be read, here the line without an email.
        CSVLoanerImportResult result = imports.importLoanersFromCSVFile(AGENCY, new CSVLoanerImportInfo(
            List.of("name;email", "Ida;ida@example.org", "no email;"), "patrons.csv", List.of(), true));
        assertTrue(result.getLoanerCSVImportHeaderValidationMessage().isValid());
        assertEquals(List.of("name;email", "no email;"), result.getCSVOutputLines());
        // The suggested name is the input's base name with _errors added before the extension:
        // patrons.csv becomes patrons_errors.csv.
        assertEquals("patrons_errors.csv", result.getSuggestedFileName());
    }

    /** The file chosen on the import page is read and sent; its patrons are then found by the desk's loaner search, in their group. */
    @Test
    void loanersOfTheChosenCsvFileAreImportedAndTheDeskFindsThem(@TempDir Path dir) throws Exception {
        // The file has a header line and one patron assigned to the group named Adults.
        Path csv = Files.write(dir.resolve("patrons.csv"), List.of("name;email;phone;loanerGroup", "Karen Kirk;karen@example.org;11223344;Adults"));
        LoanerImportPresenterActions presenter = onFx(() -> StandInClient.bean(LoanerImportPresenterActions.class));
        FakeView page = new FakeView();
        // The view's binding for whether one of the full or partial import options is chosen is
        // preset to a constant false.
        page.values.put("importFullOrPartialRadioButtonAnySelecedBooleanBinding", Bindings.createBooleanBinding(() -> false));
        onFx(() -> {
            // as gives the FakeView typed as the import page's View interface.
            presenter.initialize(page.as(LoanerImportPresenter.View.class));
            presenter.startCSVImportOfLoaners(csv.toFile(), List.of(BranchId.valueOf("DK-999999-1")), false);
            return null;
        });
        // The import has finished when the page shows the notification with
        // LoanerImportPresenter.CSV_IMPORT_SUCCESS_KEY.
        awaitOnFx(30, () -> LoanerImportPresenter.CSV_IMPORT_SUCCESS_KEY.equals(page.lastArguments.get("showNotification")[0]));

        SearchParametersDTO byNameInGroup = new SearchParametersDTO();
        byNameInGroup.setName("Karen Kirk");
        // The search is limited to the group with id 1, so the group name in the file must have
        // been resolved to that group.
        byNameInGroup.setLoanerGroupIds(Set.of(1L));
        List<SearchLoanerResult> found = StandInClient.bean(LoanerResource.class).search(AGENCY, new PaginationQuery<>(byNameInGroup, 0, 50)).getData();
        assertEquals(List.of("karen@example.org"), found.stream().map(SearchLoanerResult::getLoanerEmail).toList());
        // The imported patron is given a loaner number, which must not be empty.
        assertFalse(found.get(0).getLoanerNumber().isEmpty());
    }

    /** A printed (or, without a printer, saved) list is the table's rows in the agency's search-output templates. */
    @Test
    void printedListHoldsTheTableRowsInTheAgencysTemplates() {
        // One row of two cells under the two column headers; the model's title is given, and its
        // second argument is null.
        var rows = List.of(new TableViewRowModel(List.of("North route", "Homes north of the river")));
        var model = new DefaultSearchOutputModel("Administration / Homebound", null, List.of("Name", "Description"), rows);
        TransformAndPrintService printing = StandInClient.bean(TransformAndPrintService.class);
        // transform renders the model with the HTML search-output template and returns a list of
        // outputs, of which the first is checked for the header cell and the row's cells.
        String html = printing.transform(new StandardPrintJobConfiguration<>(model, ConfigurationConstants.templatePrintSearchOutput)).get(0);
        assertTrue(html.contains("<th>Name</th>") && html.contains("<td>North route</td><td>Homes north of the river</td>"), html);
        String csv = printing.transform(new StandardPrintJobConfiguration<>(model.getResults(), ConfigurationConstants.templatePrintSearchOutputCSV)).get(0);
        // The CSV template writes the headers and then each row as semicolon-separated values,
        // each line ending in a newline.
        assertEquals("Name;Description\nNorth route;Homes north of the river\n", csv);
    }

    @Test
    @SuppressWarnings("unchecked")
    void themeIsCreatedThroughTheDetailsPaneAndDeletedOnlyWhenTheUserSaysYes() throws Exception {
        ThemeOverviewPresenter overview = onFx(() -> StandInClient.bean(ThemeOverviewPresenter.class));
        ThemeDetailsController details = onFx(() -> StandInClient.bean(ThemeDetailsController.class));
        FakeView page = new FakeView();
        // getDetailsController returns the real details controller, so the overview's add button
        // and the save below act on its properties.
        page.values.put("getDetailsController", details);
        onFx(() -> {
            ((Presenter<Object>) (Presenter<?>) overview)
                .initialize(page.of(ThemeOverviewPresenter.View.class.getName()));
            // onSelected loads the themes, and the seeded theme Summer reading is awaited.
            overview.onSelected();
            return null;
        });
        awaitOnFx(30, () -> overview.themeEntities().stream().anyMatch(t -> t.getName().equals("Summer reading")));
        // The seeded theme passes bean validation as loaded, so it could be saved without changes.
        assertTrue(onFx(() -> new BeanValidator<>(ThemeEntity.class).getValidator().validate(overview.themeEntities().stream()
            .filter(t -> t.getName().equals("Summer reading")).findFirst().orElseThrow()).isEmpty()), "the seed theme opens ready to save");
        // the add button opens the details pane on a new theme; the user fills it in and saves
        onFx(() -> {
            overview.onAddButtonClicked();
            details.nameTextFieldStringProperty().set("Autumn crime");
            details.fromDateValueProperty().set(LocalDate.of(2025, 9, 1));
            details.toDateValueProperty().set(LocalDate.of(2025, 11, 30));
            return null;
        });
        // the material group list is filled, and a placement row shows its branch
        awaitOnFx(30, () -> details.getMaterialGroups().size() == 2);
        onFx(() -> {
            // The second of the two material groups is chosen, and the stored theme is checked for
            // that group's id below.
            details.materialGroupComboBoxValueProperty().set(details.getMaterialGroups().get(1));
            details.addPlacementButtonClicked();
            // The placement table is found by its style class and the branch column by its id. The
            // cell of row 0 holds the BranchEntity of the placement just added.
            var table = (javafx.scene.control.TableView<?>) details.getRoot().lookup(".table-view");
            assertEquals("Main Library", ((BranchEntity) table.getColumns().stream()
                .filter(c -> "branchTableColumn".equals(c.getId())).findFirst().orElseThrow().getCellData(0)).getName());
            details.onSaveButton();
            return null;
        });
        // The new theme counts as saved once the overview shows it with an id.
        awaitOnFx(30, () -> overview.themeEntities().stream().anyMatch(t -> t.getName().equals("Autumn crime") && t.getId() != null));
        ThemeEntity created = onFx(() -> overview.themeEntities().stream().filter(t -> t.getName().equals("Autumn crime")).findFirst().orElseThrow());
        StockManagementBllResource bll = StandInClient.bean(StockManagementBllResource.class);
        assertTrue(bll.fetchThemes(AGENCY).stream().anyMatch(t -> t.getId().equals(created.getId()) && LocalDate.of(2025, 9, 1).equals(t.getFromDate())
            && t.getMaterialGroupId() == 9602L));

        // With no the theme stays on the server; with yes it leaves both the overview and the
        // server.
        answering(false, () -> overview.onDeleteButtonClicked(List.of(created)));
        assertTrue(bll.fetchThemes(AGENCY).stream().anyMatch(t -> t.getId().equals(created.getId())));
        answering(true, () -> overview.onDeleteButtonClicked(List.of(created)));
        awaitOnFx(30, () -> !overview.themeEntities().contains(created));
        assertTrue(bll.fetchThemes(AGENCY).stream().noneMatch(t -> t.getId().equals(created.getId())));
    }

    @Test
    void homeboundRouteIsAddedOnceAndStaysSelectedAfterItsCreationAndChange() throws Exception {
        HomeboundDeliveryRouteOverviewPresenter overview = StandInClient.bean(HomeboundDeliveryRouteOverviewPresenter.class);
        FakeView page = new FakeView();
        HomeboundDeliveryRouteDetailsController details = onFx(() -> StandInClient.bean(HomeboundDeliveryRouteDetailsController.class));
        // The overview gets the real details controller through getDetailsController, so add and
        // save act on it.
        page.values.put("getDetailsController", details);
        onFx(() -> {
            overview.initialize((HomeboundDeliveryRouteOverviewPresenter.View) page.of(HomeboundDeliveryRouteOverviewPresenter.View.class.getName()));
            overview.loadRoutesFromServer();
            return null;
        });
        // The seed holds one homebound route.
        awaitOnFx(30, () -> overview.getRoutesList().size() == 1);
        onFx(() -> {
            overview.onAddButtonClicked();
            details.nameTextFieldStringProperty().set("South route");
            details.onSaveButton();
            return null;
        });
        // The new route is the second entry and has an id once the server has saved it.
        awaitOnFx(30, () -> overview.getRoutesList().size() == 2 && overview.getRoutesList().get(1).getId() != null);
        HomeboundDeliveryRouteEntity created = onFx(() -> overview.getRoutesList().get(1));
        // The new route is listed once, after the seeded one.
        assertEquals(List.of("North route", "South route"), onFx(() -> overview.getRoutesList().stream().map(HomeboundDeliveryRouteEntity::getName).toList()));
        onFx(() -> {
            // Selecting the route opens it in the details controller, and the rename and save
            // update it in place at index 1.
            overview.onTableItemForSlidingPaneChanged(created);
            details.nameTextFieldStringProperty().set("South route by car");
            details.onSaveButton();
            return null;
        });
        awaitOnFx(30, () -> overview.getRoutesList().get(1).getName().equals("South route by car"));
        // After the update, the last selectRouteEntity call selects the route with the same id, so
        // the selection follows the changed route.
        assertEquals(created.getId(), ((HomeboundDeliveryRouteEntity) page.lastArguments.get("selectRouteEntity")[0]).getId());
    }

    /** A section is sent as an entity of its own type; a retry still sends what the form was given since the refusal. */
    @ParameterizedTest
    @CsvSource({"Department, VO, UNG", "Section, SK, BSK"})
    void placementIsCreatedUnderAFreeShortNameAndDeletedOnceThroughTheDetailsPage(PlacementDescriptorType type, String taken, String free) throws Exception {
        // Each CsvSource row gives a PlacementDescriptorType, which JUnit converts from its name.
        // It also gives a short name the seed already uses for that type and a short name that is
        // free.
        PlacementDescriptorDetailsPresenter presenter = StandInClient.bean(PlacementDescriptorDetailsPresenter.class);
        FakeView page = new FakeView();
        // isDataValidToSave is preset to true, and the type property holds the type the new
        // placement is created as.
        page.values.put("isDataValidToSave", true);
        page.values.put("placementDescriptorTypeValueProperty", new javafx.beans.property.SimpleObjectProperty<>(type));
        onFx(() -> {
            presenter.initialize((PlacementDescriptorDetailsPresenter.View) page.of(PlacementDescriptorDetailsPresenter.View.class.getName()));
            presenter.onCreateNew();
            return null;
        });
        PlacementDescriptorEntity form = (PlacementDescriptorEntity) page.lastArguments.get("showEditableData")[0];
        // the seed has a department "VO" and a section "SK" already: the server refuses a second one, and the user picks another name
        form.setShortName(taken);
        form.setName("Youth");
        onFx(() -> {
            presenter.onSave();
            return null;
        });
        // The refusal arrives from the background save, and its message key is the second argument
        // of showErrorMessage.
        assertEquals("placementDescriptor.shortNameNotUniqueMessage", awaitCall(page, "showErrorMessage")[1]);
        // The same form object is changed and saved again, so the retry sends the new short name.
        form.setShortName(free);
        onFx(() -> {
            presenter.onSave();
            return null;
        });
        assertEquals("administration.placement.Change.success", awaitCall(page, "showInformalMessage")[0]);
        PlacementDescriptorEntity saved = (PlacementDescriptorEntity) page.lastArguments.get("showEditableData")[0];
        // The saved entity keeps its type, so a section is stored as a section and not as a
        // department.
        assertEquals(List.of(type, free), List.of(saved.getType(), saved.getShortName()));
        // calls is cleared before each delete, so awaitCall waits for that delete's own message.
        page.calls.clear();
        onFx(() -> {
            presenter.onDelete();
            return null;
        });
        assertEquals("placementDescriptor.placementDeleted", awaitCall(page, "showInformalMessage")[0]);
        // A second delete of the same placement reports it as not found.
        page.calls.clear();
        onFx(() -> {
            presenter.onDelete();
            return null;
        });
        assertEquals("placementDescriptor.placementNotFoundAndNotDeleteable", awaitCall(page, "showInformalMessage")[0]);
    }

    @Test
    void groupRuleIsCreatedForAGroupPickedInThePopupAndDeletedAfterTheUserConfirms() throws Exception {
        LoanerGroupRulesPresenter rules = StandInClient.bean(LoanerGroupRulesPresenter.class);
        FakeView table = new FakeView();
        onFx(() -> {
            rules.initialize((LoanerGroupRulesPresenter.View) table.of(LoanerGroupRulesPresenter.View.class.getName()));
            rules.loadDataFromServer();
            return null;
        });
        awaitCall(table, "setTableContents");
        LoanerGroupRulesDTO loaded = rules.getLoanerGroupRulesDTO();
        LoanerGroupRuleDetailsController details = onFx(() -> StandInClient.bean(LoanerGroupRuleDetailsController.class));
        onFx(() -> {
            // create opens the form for a new rule within the loaded rules data. The loaner group
            // is then picked in the popup that the Select loaner group button opens: answering
            // selects the row showing Adults and presses OK.
            details.create(loaded);
            details.loanerType().set(LoanerType.PERSON);
            details.ageFrom().set(67);
            details.description().set("Patrons from 67 are seniors");
            return null;
        });
        // the group is picked in the hierarchy popup, which lists the groups by name
        answering(true, () -> button(details.getRoot(), "Select loaner group").fire(), "Adults");
        // The form's loaner group text shows the name picked in the popup.
        assertEquals("Adults", onFx(() -> details.loanerGroupText().get()));
        onFx(() -> {
            ((ButtonBase) details.getRoot().lookup("#saveButton")).fire();
            return null;
        });
        awaitOnFx(30, () -> rules.getLoanerGroupRulesDTO().getLoanerGroupRuleEntities().stream()
            .anyMatch(r -> "Patrons from 67 are seniors".equals(r.getDescription()) && r.getId() != null));
        LoanerGroupRuleEntity created = rules.getLoanerGroupRulesDTO().getLoanerGroupRuleEntities().stream()
            .filter(r -> "Patrons from 67 are seniors".equals(r.getDescription())).findFirst().orElseThrow();
        // The created rule points at the group with id 1, which is Adults, and the age of 67 set
        // on the form is stored as its minimum age.
        assertEquals(List.of(1L, 67), List.of(created.getLoanerGroup().getId(), created.getMinimumAge()));

        // the rule is opened again from the table, and deleted from there
        onFx(() -> {
            details.edit(created, rules.getLoanerGroupRulesDTO());
            return null;
        });
        // The delete button asks for confirmation, and answering presses yes.
        answering(true, () -> ((ButtonBase) details.getRoot().lookup("#deleteButton")).fire());
        awaitOnFx(30, () -> !rules.getLoanerGroupRulesDTO().getLoanerGroupRuleEntities().contains(created));
        assertTrue(StandInClient.bean(LoanerGroupRuleResource.class).getLoanerGroupRulesByAgency(AGENCY).getLoanerGroupRuleEntities()
            .stream().noneMatch(r -> r.getId().equals(created.getId())));
    }

    @Test
    @SuppressWarnings("unchecked")
    void branchRulesEditedInTheTableAreSavedForTheGroup() throws Exception {
        LoanerGroupBranchRulesPresenter presenter = StandInClient.bean(LoanerGroupBranchRulesPresenter.class);
        FakeView table = new FakeView();
        // The seeded group with id 2, whose branch rules are edited.
        LoanerGroupEntity children = StandInClient.bean(LoanerGroupBLLResource.class).getLoanerGroupById(AGENCY, 2L);
        onFx(() -> {
            ((Presenter<Object>) (Presenter<?>) presenter).initialize(table.of(LoanerGroupBranchRulesPresenter.class.getName() + "$View"));
            setGroup(presenter, children);
            return null;
        });
        List<LoanerGroupBranchRuleDTO> shown = (List<LoanerGroupBranchRuleDTO>) awaitCall(table, "setLoanerGroupBranchRules")[0];
        // the table's check boxes write into the rows shown
        shown.get(1).setAllowBookings(false);
        // calls is cleared, so the wait below ends only when the table is set again after the
        // update.
        table.calls.clear();
        onFx(() -> {
            presenter.updateGroup(false);
            return null;
        });
        awaitCall(table, "setLoanerGroupBranchRules");
        List<LoanerGroupBranchRuleDTO> stored = StandInClient.bean(LoanerGroupBLLResource.class).getLoanerGroupBranchRules(AGENCY, 2L);
        // Only the second row was changed: bookings stay allowed on the first row and are refused
        // on the second.
        assertEquals(List.of(true, false), List.of(stored.get(0).getAllowBookings(), stored.get(1).getAllowBookings()));
    }

    /** The tab calls setGroup when a group is picked in the tree; it is package-private there. */
    private static void setGroup(LoanerGroupBranchRulesPresenter presenter, LoanerGroupEntity group) {
        // The method is looked up by name and parameter type and made accessible, and any
        // reflection failure becomes an IllegalStateException that fails the test.
        try {
            java.lang.reflect.Method setGroup = LoanerGroupBranchRulesPresenter.class.getDeclaredMethod("setGroup", LoanerGroupEntity.class);
            setGroup.setAccessible(true);
            setGroup.invoke(presenter, group);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Button button(Node root, String text) {
        // Searches every node with the button style class for the Button whose text equals the
        // given text, and orElseThrow fails when none matches.
        return (Button) root.lookupAll(".button").stream().filter(b -> text.equals(((Button) b).getText())).findFirst().orElseThrow();
    }

    /**
     * Runs a click that opens a modal window on the FX thread, as the user's click does, and answers the window as
     * the user would: a question with yes or no, a hierarchy popup by picking the named item and OK.
     */
    private static void answering(boolean yes, Runnable click, String... pick) throws Exception {
        // The click is run with runLater rather than onFx, because a modal window's showAndWait
        // does not return until the window is closed. done completes only when the click returns.
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            click.run();
            done.complete(null);
        });
        // Every 200 ms the open windows are inspected on the FX thread, until the click has
        // returned.
        while (!done.isDone()) {
            Thread.sleep(200);
            onFx(() -> {
                // A copy of the window list is walked, because firing a button can close a window
                // and change the live list.
                for (Window window : new ArrayList<>(Window.getWindows())) {
                    Node root = window.getScene() == null ? null : window.getScene().getRoot();
                    DialogPane question = root == null ? null : (DialogPane) root.lookup(".dialog-pane");
                    @SuppressWarnings("unchecked")
                    TreeView<Object> tree = root == null ? null : (TreeView<Object>) root.lookup(".tree-view");
                    if (question != null) {
                        // For yes the first button whose data is OK_DONE is fired; for no, the
                        // first button with any other data.
                        question.getButtonTypes().stream().filter(b -> (b.getButtonData() == ButtonBar.ButtonData.OK_DONE) == yes)
                            .findFirst().ifPresent(b -> ((Button) question.lookupButton(b)).fire());
                    } else if (tree != null && pick.length > 0 && tree.getRoot() != null) {
                        // the item is picked by the text its row shows
                        tree.lookupAll(".tree-cell").stream().map(c -> (TreeCell<Object>) c).filter(c -> pick[0].equals(c.getText()))
                            .findFirst().ifPresent(c -> tree.getSelectionModel().select(tree.getRow(c.getTreeItem())));
                        // OK is found by its translated text.
                        button(root, com.lorrovik.dl.translation.client.Translations.translate("fxml.ok")).fire();
                    }
                }
                return null;
            });
        }
        done.get(10, TimeUnit.SECONDS);
    }

    @Test
    void cqlTemplateIsTestedBeforeItIsSavedAndAnUnreadableQueryIsRefused() throws Exception {
        MaterialSelectionListCQLTemplateDetailPresenter details = StandInClient.bean(MaterialSelectionListCQLTemplateDetailPresenter.class);
        FakeView page = new FakeView();
        page.values.put("getValidator", new BeanValidator<>(MaterialSelectionListTemplate.class));
        onFx(() -> {
            details.initialize((MaterialSelectionListCQLTemplateDetailPresenter.View) page.of(MaterialSelectionListCQLTemplateDetailPresenter.View.class.getName()));
            // The query's two terms are separated by a line break, and the stored CQL has that
            // break replaced by a single space.
            details.createItem();
            ((javafx.beans.property.StringProperty) page.values.get("nameProperty")).set("Whaling");
            ((javafx.beans.property.StringProperty) page.values.get("queryProperty")).set("term.title=\"Moby Dick\"\nor term.title=logbook");
            details.saveChanges();
            return null;
        });
        // an enabled template is saved only after its query has run on the server
        awaitCall(page, "hideSlidingPane");
        MaterialSelectionListTemplateResource templates = StandInClient.bean(MaterialSelectionListTemplateResource.class);
        MaterialSelectionListTemplateDTO saved = templates.fetchMaterialSelectionListCQLTemplates(AGENCY).stream()
            .filter(t -> "Whaling".equals(t.getName())).findFirst().orElseThrow();
        MaterialSelectionListTemplate stored = templates.fetchMaterialSelectionListTemplate(AGENCY, saved.getId());
        assertEquals("term.title=\"Moby Dick\" or term.title=logbook", stored.getCql());

        MaterialAcquisitionResource acquisition = StandInClient.bean(MaterialAcquisitionResource.class);
        // The stored query tests true on the server. An unclosed quote throws LibraryException
        // with CQL_WRONG_SYNTAX, and a query that parses but finds nothing tests false.
        assertTrue(acquisition.testMaterialSelectionListTemplate(AGENCY, stored));
        stored.setCql("term.title=\"Moby");
        assertEquals(ErrorType.CQL_WRONG_SYNTAX, org.junit.jupiter.api.Assertions.assertThrows(LibraryException.class,
            () -> acquisition.testMaterialSelectionListTemplate(AGENCY, stored)).getErrorType());
        stored.setCql("term.title=unwritten");
        assertFalse(acquisition.testMaterialSelectionListTemplate(AGENCY, stored));
        // The template is deleted at the end, so no CQL template named Whaling is left behind.
        templates.deleteCQLTemplates(AGENCY, List.of(saved.getId()));
    }

    @Test
    void sortingProfileOpensInItsFlyInAndAnEditIsSavedWithItsSaveButton() throws Exception {
        SortingProfilesOverviewPresenter overview = onFx(() -> StandInClient.bean(SortingProfilesOverviewPresenter.class));
        SortingProfileResource profiles = StandInClient.bean(SortingProfileResource.class);
        SortingProfileEntity profile = profiles.fetchSortingProfiles(AGENCY).get(0);
        // a click on a row first asks the fly-in whether it is open, then the row's profile is selected
        assertFalse(onFx(overview::isSortingProfileDetailsVisible));
        onFx(() -> {
            StandInClient.bean(SortingProfileSubject.class).sortingProfileWasSelected(profile);
            return null;
        });
        assertTrue(onFx(overview::isSortingProfileDetailsVisible));
        // The fly-in controller is a private field of the overview, so it is read by reflection to
        // reach its root pane.
        java.lang.reflect.Field field = SortingProfilesOverviewPresenter.class.getDeclaredField("sortingProfileFlyInController");
        field.setAccessible(true);
        javafx.scene.Parent pane = onFx(() -> {
            try {
                return ((SortingProfileFlyInController) field.get(overview)).getRoot();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // The fly-in's content appears later, so the description control is awaited.
        StandInClient.awaitOnFx(30, () -> pane.lookup("#description") != null);
        onFx(() -> {
            ((com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea) pane.lookup("#description")).getControl().setText("Sorted at the door");
            ((ButtonBase) pane.lookup("#save")).fire();
            return null;
        });
        // The save runs in the background, so the server is polled until the description is
        // stored; the name must stay unchanged.
        StandInClient.await(30, () -> "Sorted at the door".equals(profiles.fetchSortingProfiles(AGENCY).get(0).getDescription()));
        assertEquals(profile.getName(), profiles.fetchSortingProfiles(AGENCY).get(0).getName());
        onFx(() -> {
            // tryHideAll is called at the end to hide the sliding panes opened in this test.
            StandInClient.bean(com.lorrovik.dl.administrationclient.slidingpane.SlidingPane.class).tryHideAll();
            return null;
        });
    }

    /** A sorting profile without branches is deleted through its details presenter once the user confirms. */
    @Test
    void sortingProfileIsDeletedAfterTheUserConfirms() throws Exception {
        SortingProfileResource profiles = StandInClient.bean(SortingProfileResource.class);
        SortingProfileEntity profile = new SortingProfileEntity();
        profile.setAgencyId(AGENCY);
        profile.setName("Temporary shelving");
        SortingProfileEntity created = profiles.createSortingProfile(AGENCY, profile);
        // the overview takes the profile in; the provider that other screens read lists it until the overview drops it
        SortingProfilesOverviewPresenter overview = onFx(() -> StandInClient.bean(SortingProfilesOverviewPresenter.class));
        // The provider is the bean with the Login qualifier, and its cached data is checked for
        // the new profile.
        SortingProfileProvider provider = StandInClient.bean(SortingProfileProvider.class, new Login.Literal());
        onFx(() -> {
            overview.addSortingProfile(created);
            return null;
        });
        awaitOnFx(30, () -> provider.getCachedData().stream().anyMatch(p -> "Temporary shelving".equals(p.getName())));
        com.lorrovik.dl.client.administrationclient.sortingprofile.details.SortingProfilePresenter details =
            onFx(() -> StandInClient.bean(com.lorrovik.dl.client.administrationclient.sortingprofile.details.SortingProfilePresenter.class));
        FakeView page = new FakeView();
        // showConfirmDeleteMessage is preset to true, the user's yes. next gives a future that is
        // completed once the view's showDeleteSuccesfulNotification is called.
        page.values.put("showConfirmDeleteMessage", true);
        var deleted = page.next("showDeleteSuccesfulNotification");
        onFx(() -> {
            details.initialize(page.as(com.lorrovik.dl.client.administrationclient.sortingprofile.details.SortingProfilePresenter.View.class));
            details.setSortingProfile(created);
            details.onDelete();
            return null;
        });
        // Waits up to 30 seconds for the delete to report success. The view must also have been
        // asked to confirm, and the profile must be gone from the server.
        deleted.get(30, TimeUnit.SECONDS);
        assertTrue(page.calls.contains("showConfirmDeleteMessage"));
        assertTrue(profiles.fetchSortingProfiles(AGENCY).stream().noneMatch(p -> "Temporary shelving".equals(p.getName())));
        // the overview drops the deleted profile, as its view does when told of the delete
        onFx(() -> {
            // The provider's cached data no longer lists the profile once the overview removes it.
            overview.removeSortingProfile(created);
            return null;
        });
        awaitOnFx(30, () -> provider.getCachedData().stream().noneMatch(p -> "Temporary shelving".equals(p.getName())));
    }

    @Test
    void createSortingProfileOpensTheFlyInBeforeAnyRowWasClicked() throws Exception {
        SortingProfilesOverviewPresenter overview = onFx(() -> StandInClient.bean(SortingProfilesOverviewPresenter.class));
        FakeView page = new FakeView();
        onFx(() -> {
            overview.initialize((SortingProfilesOverviewPresenter.View) page.of(SortingProfilesOverviewPresenter.View.class.getName()));
            return null;
        });
        // "Create sorting profile" hands a new profile of the user's agency to the subject
        SortingProfileEntity profile = new SortingProfileEntity();
        profile.setAgencyId(AGENCY);
        onFx(() -> {
            // A profile with only the agency set goes to the subject before any row was clicked.
            StandInClient.bean(SortingProfileSubject.class).sortingProfileWasSelected(profile);
            return null;
        });
        java.lang.reflect.Field flyIn = SortingProfilesOverviewPresenter.class.getDeclaredField("sortingProfileFlyInController");
        flyIn.setAccessible(true);
        // The header is read through two private fields, and a null header means the fly-in's view
        // was never loaded.
        java.lang.reflect.Field header = SortingProfileFlyInController.class.getDeclaredField("flyInHeader");
        header.setAccessible(true);
        Object shown = header.get(flyIn.get(overview));
        assertTrue(shown != null, "the fly-in's view was not loaded");
        // The header shows the create title, not the title used for editing a profile.
        assertEquals(com.lorrovik.dl.translation.client.Translations.translate("administration.sortingprofile.header.create"),
            onFx(((com.lorrovik.dl.ui.controls.header.FlyInHeader) shown)::getHeaderTitle));
        onFx(() -> {
            StandInClient.bean(com.lorrovik.dl.administrationclient.slidingpane.SlidingPane.class).tryHideAll();
            return null;
        });
    }

    private static MaterialReservationsSelectionListTemplate template(String name) {
        // Builds an enabled reservation template of the agency with only its name set. Callers can
        // set more, such as the department.
        MaterialReservationsSelectionListTemplate template = new MaterialReservationsSelectionListTemplate();
        template.setAgencyId(AGENCY);
        template.setName(name);
        template.setEnabled(true);
        return template;
    }

    @Test
    void discardRuleWithOnlyANameOrAnIncompleteLoanRuleCannotBeSaved() throws Exception {
        var details = onFx(() -> StandInClient.bean(com.lorrovik.dl.client.administrationclient.discardrules.MarkDiscardRuleDetailsController.class));
        javafx.scene.Parent pane = onFx(details::getRoot);
        MarkDiscardRuleEntity rule = new MarkDiscardRuleEntity();
        rule.setAgencyId(AGENCY);
        List<MarkDiscardRuleEntity> saved = new ArrayList<>();
        // The save button and the two numeric fields are looked up by id in the controller's root.
        Button save = (Button) pane.lookup("#saveButton");
        var loans = (com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField) pane.lookup("#numberOfLoansField");
        var days = (com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField) pane.lookup("#daysToCalculateNumberOfLoansField");
        onFx(() -> {
            // createNewMarkDiscardRule takes the rule and a save action, and saved::add records
            // each rule that the form saves.
            details.createNewMarkDiscardRule(rule, saved::add);
            ((com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField) pane.lookup("#nameTextField")).getControl().setText("Only a name");
            return null;
        });
        // no rule at all: the check shows on the rule fields and Save stays off
        assertTrue(onFx(() -> save.isDisabled() && loans.getControl().getTooltip() != null));
        // A tooltip starting with { would be an unresolved validation message template instead of
        // readable text.
        assertFalse(onFx(() -> loans.getControl().getTooltip().getText().startsWith("{")));
        onFx(() -> {
            // With a number of loans but no day count, the rule is still incomplete: Save stays
            // off and the days field shows the check.
            loans.numberProperty().set(5);
            return null;
        });
        assertTrue(onFx(() -> save.isDisabled() && days.getControl().getTooltip() != null));
        onFx(() -> {
            // With both numbers set, Save is enabled and firing it hands the same rule object to
            // the action.
            days.numberProperty().set(30);
            save.fire();
            return null;
        });
        // The action ran exactly once with the rule, and the day count typed into the field was
        // written into the rule.
        assertEquals(List.of(rule), saved);
        assertEquals(30, rule.getDaysToCalculateNumberOfLoans());
        onFx(() -> {
            details.clearHasChangedProperty();
            StandInClient.bean(com.lorrovik.dl.administrationclient.slidingpane.SlidingPane.class).tryHideAll();
            return null;
        });
    }
}
