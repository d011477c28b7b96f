package com.lorrovik.dl.client.administrationclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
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
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteResponseDTO;

import java.time.LocalDate;
import java.util.List;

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
        group = bll.createMaterialGroup(AGENCY, group);
        group.setName("Games");
        bll.updateMaterialGroup(AGENCY, group);
        Long id = group.getId();
        assertTrue(StandInClient.bean(StockManagementResource.class).fetchMaterialGroups(AGENCY).stream()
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
        assertEquals(DeleteResponseEnum.ITEM_DELETED, bll.deletePlacementDescriptor(AGENCY, department));
        assertEquals(DeleteResponseEnum.ITEM_DOES_NOT_EXIST, bll.deletePlacementDescriptor(AGENCY, department));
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
    void routeIsCreatedChangedAndDeleted() {
        RouteResource routes = StandInClient.bean(RouteResource.class);
        RouteEntity route = new RouteEntity();
        route.setAgencyId(AGENCY);
        route.setName("Van");
        route.setFromBranch(BranchId.valueOf("DK-999999-1"));
        route.setRepeatEveryXWeek(1);
        route.setEffectiveFromDate(LocalDate.of(2025, 1, 6));
        route = routes.createRoute(AGENCY, route);
        route.setMonday(true);
        routes.updateRoute(AGENCY, route);
        Long id = route.getId();
        assertTrue(routes.getRoutesAndBranchesByAgency(AGENCY).getRoutesOfAgency().stream().anyMatch(r -> r.getId().equals(id) && r.isMonday()));
        assertEquals(2, routes.getRoutesAndBranchesByAgency(AGENCY).getBranchesOfAgency().size());
        routes.deleteRoute(AGENCY, route);
        assertTrue(routes.getRoutesAndBranchesByAgency(AGENCY).getRoutesOfAgency().stream().noneMatch(r -> r.getId().equals(id)));
    }

    @Test
    void reservationTemplatesAreListedByPriority() {
        MaterialSelectionListTemplateResource templates = StandInClient.bean(MaterialSelectionListTemplateResource.class);
        Long first = templates.createMaterialReservationsSelectionListTemplate(AGENCY, template("Many reservations")).getId();
        Long second = templates.createMaterialReservationsSelectionListTemplate(AGENCY, template("Some reservations")).getId();
        List<MaterialSelectionListTemplateDTO> listed = templates.fetchMaterialSelectionListReservationTemplates(AGENCY);
        assertTrue(listed.indexOf(find(listed, first)) < listed.indexOf(find(listed, second)));
        find(listed, first).setPriority(find(listed, second).getPriority() + 1);
        templates.updateMaterialReservationsSelectionListTemplatePriorities(AGENCY, List.of(find(listed, first)));
        listed = templates.fetchMaterialSelectionListReservationTemplates(AGENCY);
        assertTrue(listed.indexOf(find(listed, second)) < listed.indexOf(find(listed, first)));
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

    private static MaterialSelectionListTemplateDTO find(List<MaterialSelectionListTemplateDTO> listed, Long id) {
        return listed.stream().filter(t -> t.getId().equals(id)).findFirst().orElseThrow();
    }
}
