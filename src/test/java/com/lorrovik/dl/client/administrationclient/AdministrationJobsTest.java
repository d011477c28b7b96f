package com.lorrovik.dl.client.administrationclient;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.discardrules.MarkDiscardRuleOverviewPresenter;
import com.lorrovik.dl.client.administrationclient.loanergroup.controller.LoanerGroupDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.materialgroups.MaterialGroupDetailsModel;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.reservation.MaterialReservationsSelectionListTemplatesPresenter;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.administrationclient.namingtemplate.presenter.NamingTemplateDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.routes.local.model.LocalRoute;
import com.lorrovik.dl.client.administrationclient.routes.local.presenter.LocalRouteDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.routes.local.presenter.LocalRoutesPresenter;
import com.lorrovik.dl.client.administrationclient.materialgroups.task.CreateOrUpdateMaterialGroupTask;
import com.lorrovik.dl.client.administrationclient.materialgroups.task.FetchMaterialGroupsTask;
import com.lorrovik.dl.importexport.domain.LoanerCSVImportHeaderValidationMessage;
import com.lorrovik.dl.loaner.api.LoanerGroupBLLResource;
import com.lorrovik.dl.loaner.api.LoanerGroupRuleResource;
import com.lorrovik.dl.loaner.domain.LoanerGroupBranchRuleDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.lorrovik.dl.loanerservice.api.CSVLoanerImportInfo;
import com.lorrovik.dl.loanerservice.api.CSVLoanerImportResult;
import com.lorrovik.dl.loanerservice.api.ImportLoanerBLLResource;
import com.lorrovik.dl.materialordering.api.MaterialSelectionListTemplateResource;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialReservationsSelectionListTemplate;
import com.lorrovik.dl.route.RouteResource;
import com.lorrovik.dl.route.domain.RouteEntity;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.MarkDiscardRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteResponseDTO;
import com.lorrovik.dl.stockmanagementbll.domain.PlacementDescriptorDeleteInfoDTO;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The administration screens' calls, through the client's Resource proxies, reach the stand-in and read back. */
class AdministrationJobsTest {
    private static final AgencyId AGENCY = StandInClient.AGENCY;

    @BeforeAll
    static void start() {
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
        group = save.onExecute();
        details.setActiveMaterialGroup(group);
        details.materialGroupNameStringProperty().set("Games");
        save.onExecute();
        Long id = group.getId();
        assertTrue(StandInClient.bean(FetchMaterialGroupsTask.class).onExecute().stream()
            .anyMatch(g -> g.getId().equals(id) && g.getName().equals("Games")));

        ThemeEntity theme = new ThemeEntity();
        theme.setAgencyId(AGENCY);
        theme.setName("Summer");
        theme.setMaterialGroupId(id);
        theme.setFromDate(LocalDate.of(2025, 6, 1));
        theme.setToDate(LocalDate.of(2025, 8, 31));
        theme = bll.createTheme(AGENCY, theme);
        MaterialGroupDeleteResponseDTO refused = bll.deleteMaterialGroup(AGENCY, new MaterialGroupDeleteDTO(group.getVersionedIdDTO()));
        assertFalse(refused.isDeleteSuccessfull());
        assertEquals(1, refused.getNumberOfAffectedThemes());

        bll.deleteThemes(AGENCY, List.of(theme));
        assertTrue(bll.deleteMaterialGroup(AGENCY, new MaterialGroupDeleteDTO(group.getVersionedIdDTO())).isDeleteSuccessfull());
        assertTrue(StandInClient.bean(StockManagementResource.class).fetchMaterialGroups(AGENCY).stream().noneMatch(g -> g.getId().equals(id)));
    }

    @Test
    void placementDescriptorIsCreatedReadAndDeletedOnce() {
        StockManagementBllResource bll = StandInClient.bean(StockManagementBllResource.class);
        PlacementDescriptorEntity department = bll.createPlacementDescriptor(AGENCY, new DepartmentDescriptorEntity(AGENCY, "CH", "Children"));
        assertEquals("Children", bll.fetchPlacementDescriptorsById(AGENCY, department.getId()).getName());
        assertEquals(DeleteResponseEnum.ITEM_DELETED, bll.getPlacementDescriptorDeleteInfo(AGENCY, department).getDeleteStatus());
        // a reservation template choosing the department blocks even a forced delete
        MaterialReservationsSelectionListTemplate template = template("Children's reservations");
        template.setDepartmentId(department.getId());
        MaterialSelectionListTemplateResource templates = StandInClient.bean(MaterialSelectionListTemplateResource.class);
        Long templateId = templates.createMaterialReservationsSelectionListTemplate(AGENCY, template).getId();
        PlacementDescriptorDeleteInfoDTO used = bll.getPlacementDescriptorDeleteInfo(AGENCY, department);
        assertEquals(DeleteResponseEnum.ITEM_HAS_HARD_BLOCKERS, used.getDeleteStatus());
        assertTrue(used.hasHardBlockers() && !used.isForceDeleteAllowed());
        templates.deleteReservationTemplates(AGENCY, List.of(templateId));
        assertEquals(DeleteResponseEnum.ITEM_DELETED, bll.deletePlacementDescriptor(AGENCY, department));
        assertEquals(DeleteResponseEnum.ITEM_DOES_NOT_EXIST, bll.deletePlacementDescriptor(AGENCY, department));
    }

    @Test
    @SuppressWarnings("unchecked")
    void discardRulesAreListedCreatedAndChangedThroughTheOverview() throws Exception {
        MarkDiscardRuleOverviewPresenter presenter = StandInClient.bean(MarkDiscardRuleOverviewPresenter.class);
        FakeView page = new FakeView();
        onFx(() -> {
            presenter.initialize((MarkDiscardRuleOverviewPresenter.View) page.of(MarkDiscardRuleOverviewPresenter.View.class.getName()));
            presenter.loadMarkDiscardRules();
            return null;
        });
        awaitNames(presenter, List.of("Old and unread"));
        onFx(() -> {
            presenter.onAddButtonClicked();
            return null;
        });
        // the details page fills in the new rule and saves it with the action it was given
        Object[] create = page.lastArguments.get("createNewMarkDiscardRule");
        MarkDiscardRuleEntity rule = (MarkDiscardRuleEntity) create[0];
        rule.setName("Worn out");
        rule.setBelowNumberOfLoans(1);
        onFx(() -> {
            ((Consumer<MarkDiscardRuleEntity>) create[1]).accept(rule);
            return null;
        });
        awaitNames(presenter, List.of("Old and unread", "Worn out"));
        MarkDiscardRuleEntity created = presenter.getMarkDiscardRuleList().get(1);
        onFx(() -> {
            presenter.onTableItemForSlidingPaneChanged(created);
            created.setName("Worn out copies");
            ((Consumer<MarkDiscardRuleEntity>) page.lastArguments.get("showMarkDiscardRuleDetails")[2]).accept(created);
            return null;
        });
        awaitNames(presenter, List.of("Old and unread", "Worn out copies"));
        assertTrue(StandInClient.bean(StockManagementBllResource.class).fetchMarkDiscardRules(AGENCY).stream()
            .anyMatch(r -> r.getName().equals("Worn out copies") && r.getBelowNumberOfLoans() == 1));
    }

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
        assertEquals("Reported lost", bll.getDiscardReasonCriteria(AGENCY, "en").stream()
            .filter(c -> c.getKey().equals("LOST")).findFirst().orElseThrow().getText());
        assertEquals("Als verloren gemeldet", bll.getDiscardReasonCriteria(AGENCY, "xx").stream()
            .filter(c -> c.getKey().equals("LOST")).findFirst().orElseThrow().getText());
    }

    @Test
    void namingTemplateIsPreviewedSavedAndKeepsItsSequenceWhileInUse() throws Exception {
        StockManagementBllResource bll = StandInClient.bean(StockManagementBllResource.class);
        NumberSequenceEntity seasons = new NumberSequenceEntity();
        seasons.setAgencyId(AGENCY);
        seasons.setName("Seasons");
        seasons.setSequence("Spring;Summer;Autumn;Winter");
        NumberSequenceEntity sequence = bll.createNumberSequence(AGENCY, seasons);
        NamingTemplateDetailsPresenter presenter = StandInClient.bean(NamingTemplateDetailsPresenter.class);
        FakeView page = new FakeView();
        page.values.put("getNumberSequences", javafx.collections.FXCollections.observableArrayList(sequence));
        onFx(() -> {
            presenter.initialize((NamingTemplateDetailsPresenter.View) page.of(NamingTemplateDetailsPresenter.View.class.getName()));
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
        assertEquals("namingTemplate.saveFailedInvalidTemplateMessage", page.lastArguments.get("showErrorMessage")[1]);
        template.setTemplateText("Issue ${number}");
        onFx(() -> {
            presenter.onSave();
            return null;
        });
        awaitCall(page, "showInformalMessage");
        assertEquals("Issue Spring", page.lastArguments.get("showTitle")[0]);
        Long id = ((NamingTemplateEntity) page.lastArguments.get("showEditableData")[0]).getId();
        assertEquals("Issue Spring", bll.fetchNamingTemplate(AGENCY, id).getCalculatedName());

        assertEquals(DeleteResponseEnum.ITEM_CANNOT_BE_DELETED, bll.deleteNumberSequence(AGENCY, sequence.getVersionedIdDTO()));
        assertEquals(DeleteResponseEnum.ITEM_DELETED, bll.deleteNamingTemplate(AGENCY, bll.fetchNamingTemplate(AGENCY, id).getVersionedIdDTO()));
        assertEquals(DeleteResponseEnum.ITEM_DELETED, bll.deleteNumberSequence(AGENCY, sequence.getVersionedIdDTO()));
        assertEquals(DeleteResponseEnum.ITEM_DOES_NOT_EXIST, bll.deleteNumberSequence(AGENCY, sequence.getVersionedIdDTO()));
    }

    @Test
    void loanerGroupIsCreatedUnderItsParentAndEditedThroughTheDetailsPage() throws Exception {
        LoanerGroupDetailsPresenter presenter = StandInClient.bean(LoanerGroupDetailsPresenter.class);
        FakeView page = new FakeView();
        LoanerGroupEntity top = StandInClient.bean(LoanerGroupBLLResource.class).getLoanerGroupById(AGENCY, 3L);
        onFx(() -> {
            presenter.initialize((LoanerGroupDetailsPresenter.View) page.of(LoanerGroupDetailsPresenter.View.class.getName()));
            presenter.setCreateMode(top);
            presenter.nameProperty().setValue("Seniors");
            presenter.exemptFromFeeProperty().set(true);
            presenter.saveChanges();
            return null;
        });
        LoanerGroupEntity created = (LoanerGroupEntity) awaitCall(page, "onCreateSucceeded")[0];
        assertEquals(3L, created.getParentId());
        onFx(() -> {
            presenter.setEditMode(created);
            presenter.descriptionProperty().setValue("Patrons over 67");
            presenter.saveChanges();
            return null;
        });
        awaitCall(page, "onUpdateSucceeded");
        LoanerGroupEntity read = StandInClient.bean(LoanerGroupBLLResource.class).getLoanerGroupById(AGENCY, created.getId());
        assertEquals(List.of("Seniors", "Patrons over 67", true), List.of(read.getName(), read.getDescription(), read.getExemptedFromOverdueLoanFees()));
    }

    /** Waits for the page to be called back (a task's result arrives on the FX thread), and gives the call's arguments. */
    static Object[] awaitCall(FakeView page, String callback) throws InterruptedException {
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
        Long ruleId = rules.createLoanerGroupRule(AGENCY, rule).getId();
        assertTrue(rules.getLoanerGroupRulesByAgency(AGENCY).getLoanerGroupRuleEntities().stream().anyMatch(r -> r.getId().equals(ruleId)));
        assertFalse(rules.getLoanerGroupRulesByAgency(AGENCY).getMunicipalityEntities().isEmpty());

        List<LoanerGroupBranchRuleDTO> branchRules = groups.getLoanerGroupBranchRules(AGENCY, 1L);
        assertTrue(branchRules.stream().allMatch(LoanerGroupBranchRuleDTO::isDefaultValues));
        branchRules.get(0).setAllowLoans(false);
        groups.updateLoanerGroupBranchRules(AGENCY, 1L, false, branchRules);
        List<LoanerGroupBranchRuleDTO> read = groups.getLoanerGroupBranchRules(AGENCY, 1L);
        assertFalse(read.get(0).getAllowLoans());
        assertTrue(read.get(1).isDefaultValues());
    }

    @Test
    void routeIsCreatedChangedAndDeletedThroughTheRoutePages() throws Exception {
        LocalRoutesPresenter list = StandInClient.bean(LocalRoutesPresenter.class);
        LocalRouteDetailsPresenter details = StandInClient.bean(LocalRouteDetailsPresenter.class);
        FakeView table = new FakeView();
        FakeView page = new FakeView();
        page.values.put("askUser", true);
        onFx(() -> {
            list.initialize((LocalRoutesPresenter.View) table.of(LocalRoutesPresenter.View.class.getName()));
            details.initialize((LocalRouteDetailsPresenter.View) page.of(LocalRouteDetailsPresenter.View.class.getName()));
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
        onFx(() -> {
            details.setRouteAndBranchesOfAgency(route, new java.util.ArrayList<>(list.getBranchesOfAgency()));
            details.saveRoute();
            return null;
        });
        awaitNotification(page, "administration.routes.details.message.routeWasCreated");
        assertEquals(List.of("Tuesday van", "Van"), routeNames(table.lastArguments.get("setTableContent")));
        RouteEntity created = StandInClient.bean(RouteResource.class).getRoutesAndBranchesByAgency(AGENCY).getRoutesOfAgency().stream()
            .filter(r -> r.getName().equals("Van")).findFirst().orElseThrow();
        created.setName("Monday van");
        onFx(() -> {
            details.setRouteAndBranchesOfAgency(created, new java.util.ArrayList<>(list.getBranchesOfAgency()));
            details.saveRoute();
            return null;
        });
        awaitNotification(page, "administration.routes.details.message.routeWasUpdated");
        assertEquals(List.of("Monday van", "Tuesday van"), routeNames(table.lastArguments.get("setTableContent")));
        onFx(() -> {
            details.deleteRoute();
            return null;
        });
        awaitNotification(page, "administration.routes.details.message.routeWasDeleted");
        assertEquals(List.of("Tuesday van"), routeNames(table.lastArguments.get("setTableContent")));
        assertEquals(1, StandInClient.bean(RouteResource.class).getRoutesAndBranchesByAgency(AGENCY).getRoutesOfAgency().size());
    }

    private static List<String> routeNames(Object[] setTableContent) {
        @SuppressWarnings("unchecked")
        List<LocalRoute> routes = (List<LocalRoute>) setTableContent[0];
        return routes.stream().map(r -> r.getRouteEntity().getName()).sorted().toList();
    }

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
        Long first = templates.createMaterialReservationsSelectionListTemplate(AGENCY, template("Many reservations")).getId();
        Long second = templates.createMaterialReservationsSelectionListTemplate(AGENCY, template("Some reservations")).getId();
        MaterialReservationsSelectionListTemplatesPresenter presenter = StandInClient.bean(MaterialReservationsSelectionListTemplatesPresenter.class);
        FakeView page = new FakeView();
        onFx(() -> {
            ((Presenter<Object>) (Presenter<?>) presenter).initialize(page.of(MaterialReservationsSelectionListTemplatesPresenter.class.getName() + "$View"));
            presenter.fetchItems();
            return null;
        });
        List<MaterialSelectionListTemplateDTO> shown = (List<MaterialSelectionListTemplateDTO>) page.lastArguments.get("showItems")[0];
        for (int i = 0; i < 100 && shown.size() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals(List.of(first, second), onFx(() -> shown.stream().map(MaterialSelectionListTemplateDTO::getId).toList()));
        onFx(() -> {
            presenter.onMoveDown(shown.get(0));
            return null;
        });
        List<Long> stored = List.of();
        for (int i = 0; i < 100 && !stored.equals(List.of(second, first)); i++) {
            Thread.sleep(100);
            stored = templates.fetchMaterialSelectionListReservationTemplates(AGENCY).stream().map(MaterialSelectionListTemplateDTO::getId).toList();
        }
        assertEquals(List.of(second, first), stored);
        templates.deleteReservationTemplates(AGENCY, List.of(first, second));
        assertTrue(templates.fetchMaterialSelectionListReservationTemplates(AGENCY).isEmpty());
    }

    @Test
    void loanerImportChecksTheHeaderAndReturnsTheLinesItCannotRead() {
        ImportLoanerBLLResource imports = StandInClient.bean(ImportLoanerBLLResource.class);
        LoanerCSVImportHeaderValidationMessage badHeader = imports.importLoanersFromCSVFile(AGENCY,
            new CSVLoanerImportInfo(List.of("name;name;shoeSize"), "p.csv", List.of(), false)).getLoanerCSVImportHeaderValidationMessage();
        assertFalse(badHeader.isValid());
        assertEquals(List.of("name"), badHeader.getDuplicatedHeadersInCSVFile());
        assertEquals(List.of("shoeSize"), badHeader.getUnknownHeadersInCSVFile());
        assertEquals(List.of("email"), badHeader.getMissingHeadersInCSVFile());

        CSVLoanerImportResult result = imports.importLoanersFromCSVFile(AGENCY, new CSVLoanerImportInfo(
            List.of("name;email", "Ida;ida@example.org", "no email;"), "patrons.csv", List.of(), true));
        assertTrue(result.getLoanerCSVImportHeaderValidationMessage().isValid());
        assertEquals(List.of("name;email", "no email;"), result.getCSVOutputLines());
        assertEquals("patrons_errors.csv", result.getSuggestedFileName());
    }

    private static MaterialReservationsSelectionListTemplate template(String name) {
        MaterialReservationsSelectionListTemplate template = new MaterialReservationsSelectionListTemplate();
        template.setAgencyId(AGENCY);
        template.setName(name);
        template.setEnabled(true);
        return template;
    }
}
