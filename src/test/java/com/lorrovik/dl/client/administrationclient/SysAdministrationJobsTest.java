package com.lorrovik.dl.client.administrationclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.balancebll.api.StandardPriceBllResource;
import com.lorrovik.dl.balancebll.domain.StandardPriceDTO;
import com.lorrovik.dl.bibliographicrecordbll.api.OnlineHoldingBllResource;
import com.lorrovik.dl.client.administrationclient.userrights.user.UserRightsPresenter;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyAccountState;
import com.lorrovik.dl.economy.api.domain.EconomyAccountType;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodState;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.mail.MailResource;
import com.lorrovik.dl.security.api.ExternalUserInfoDTOUser;
import com.lorrovik.dl.security.api.GroupInfoDTO;
import com.lorrovik.dl.security.api.GroupResource;
import com.lorrovik.dl.security.api.IntegrationUserInfoDTO;
import com.lorrovik.dl.security.api.LoanCollaborationUserInfoDTOUser;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.security.api.SelfServiceUserInfoDTOUser;
import com.lorrovik.dl.security.api.UserInfoDTOUser;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchState;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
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
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the system administration screens through the program's own presenters, tasks and
 * Resource proxies against the stand-in server, with the rules they rest on.
 */
class SysAdministrationJobsTest {
    private static final AgencyId AGENCY = StandInClient.AGENCY;

    @BeforeAll
    static void start() {
        StandInClient.start();
    }

    private static ErrorType errorOf(Runnable call) {
        return assertThrows(LibraryException.class, call::run).getErrorType();
    }

    @Test
    void userListIsLoadedThroughItsPresenterAndAUserIsCreatedChangedAndDeleted() throws Exception {
        UserManagementResource users = StandInClient.bean(UserManagementResource.class);
        UserInfoDTOUser user = new UserInfoDTOUser();
        user.setName("carl");
        user.setRealName("Carl Carlsen");
        user.setRoles(List.of("Desk"));
        UserInfoDTOUser created = users.create(AGENCY, user);
        assertEquals(0, created.getVersionedIdRealmEmployeeEntity().getVersion());

        UserRightsPresenter presenter = StandInClient.bean(UserRightsPresenter.class);
        CompletableFuture<List<String>> shown = new CompletableFuture<>();
        Platform.runLater(() -> {
            presenter.initialize(data -> shown.complete(data.stream().map(UserInfoDTOUser::getName).toList()));
            presenter.loadData();
        });
        assertTrue(shown.get(60, TimeUnit.SECONDS).containsAll(List.of("anna", "bo", "carl")));

        created.setRealName("Carl C. Carlsen");
        UserInfoDTOUser changed = users.modify(AGENCY, created.getId(), created);
        assertEquals(1, changed.getVersionedIdRealmEmployeeEntity().getVersion());
        assertEquals("Carl C. Carlsen", users.load(AGENCY, created.getId()).getRealName());
        // the form still holds version 0: outdated
        assertEquals(ErrorType.OPTIMISTIC_LOCK_VIOLATION, errorOf(() -> users.modify(AGENCY, created.getId(), created)));
        UserInfoDTOUser twin = new UserInfoDTOUser();
        twin.setName("carl");
        assertEquals(ErrorType.REALM_EMPLOYEE_IDENTIFIER_USERID_EXISTS, errorOf(() -> users.create(AGENCY, twin)));

        users.delete(AGENCY, changed.getId(), changed);
        assertTrue(StandInClient.bean(UserInfoResource.class).getAllEmployees(AGENCY).stream().noneMatch(u -> "carl".equals(u.getName())));
    }

    @Test
    void rolesAndGroupsAreSavedWithUniqueNames() {
        RoleInfoResource roles = StandInClient.bean(RoleInfoResource.class);
        RoleInfoDTO role = new RoleInfoDTO();
        role.setName("Cataloguer");
        RoleInfoDTO saved = roles.saveRole(AGENCY, role);
        assertEquals("Cataloguer", roles.findRole(AGENCY, saved.getId().getId()).getName());
        RoleInfoDTO twin = new RoleInfoDTO();
        twin.setName("Cataloguer");
        assertEquals(ErrorType.ROLE_IDENTIFIER_ROLENAME_EXISTS, errorOf(() -> roles.saveRole(AGENCY, twin)));
        roles.deleteRole(AGENCY, saved);
        assertTrue(roles.getAllRoles(AGENCY).stream().noneMatch(r -> "Cataloguer".equals(r.getName())));

        GroupResource groups = StandInClient.bean(GroupResource.class);
        GroupInfoDTO group = new GroupInfoDTO();
        group.setName("Weekend staff");
        group.setRoles(List.of("Desk"));
        GroupInfoDTO savedGroup = groups.saveGroup(AGENCY, group);
        GroupInfoDTO twinGroup = new GroupInfoDTO();
        twinGroup.setName("Weekend staff");
        assertEquals(ErrorType.GROUP_IDENTIFIER_GROUPNAME_EXISTS, errorOf(() -> groups.saveGroup(AGENCY, twinGroup)));
        groups.deleteGroup(AGENCY, savedGroup.getId());
        assertTrue(groups.getAllGroups(AGENCY).stream().noneMatch(g -> "Weekend staff".equals(g.getName())));
    }

    @Test
    void externalAccessUsersAreKeptPerKind() {
        UserManagementResource users = StandInClient.bean(UserManagementResource.class);
        UserInfoResource info = StandInClient.bean(UserInfoResource.class);

        SelfServiceUserInfoDTOUser machine = new SelfServiceUserInfoDTOUser();
        machine.setName("ssc-branch-2");
        machine.setRoles(List.of("SIP2"));
        machine.setInstalledOnBranchISIL(BranchId.valueOf("DK-999999-2"));
        SelfServiceUserInfoDTOUser savedMachine = users.createSelfService(AGENCY, machine);
        assertEquals("ssc-branch-2", users.loadSelfService(AGENCY, savedMachine.getId()).getName());
        assertTrue(info.getSelfServiceEquipment(AGENCY).stream()
            .anyMatch(u -> "ssc-branch-2".equals(u.getName()) && u.getSelfServiceUser() && savedMachine.getId().equals(u.getId())));
        OrganisationException twin = assertThrows(OrganisationException.class, () -> users.createSelfService(AGENCY, machine));
        assertEquals(ErrorType.ENTITY_EXISTS, twin.getErrorType());
        users.deleteSelfService(AGENCY, savedMachine.getId());

        ExternalUserInfoDTOUser cms = new ExternalUserInfoDTOUser();
        cms.setName("cms-intranet");
        users.createExternalUser(AGENCY, cms);
        ExternalUserInfoDTOUser loaded = users.loadExternaluser(AGENCY, "cms-intranet");
        users.deleteExternalUser(AGENCY, loaded.getId(), loaded);
        assertTrue(info.getAllExternalUsers(AGENCY).stream().noneMatch(u -> "cms-intranet".equals(u.getName())));

        IntegrationUserInfoDTO robot = new IntegrationUserInfoDTO();
        robot.setName("logistics-robot");
        robot.setIntegrationUserCategory(IntegrationUserCategory.GATE);
        assertEquals(ErrorType.DUPLICATE_ENTITIES,
            assertThrows(OrganisationException.class, () -> users.createIntegrationUser(AGENCY, robot)).getErrorType());

        LoanCollaborationUserInfoDTOUser receipts = users.createLoanCollaboration(AGENCY,
            new LoanCollaborationUserInfoDTOUser(LoanCollaborationProtocol.ORDER_RECEIPT, AGENCY));
        assertTrue(info.getAllLoanCollaborations(AGENCY).stream().anyMatch(l -> l.getProtocol() == LoanCollaborationProtocol.ORDER_RECEIPT && !l.isNew()));
        assertEquals(1, users.modifyLoanCollaboration(AGENCY, LoanCollaborationProtocol.ORDER_RECEIPT, receipts).getVersionedId().getVersion());
        assertThrows(OrganisationException.class, () -> users.createLoanCollaboration(AGENCY,
            new LoanCollaborationUserInfoDTOUser(LoanCollaborationProtocol.ORDER_RECEIPT, AGENCY)));
    }

    @Test
    void standardPricesKeepTheirPriorityOrder() {
        StandardPriceBllResource prices = StandInClient.bean(StandardPriceBllResource.class);
        StandardPriceEntity price = new StandardPriceEntity();
        price.setMaterialType("Game");
        price.setCompensationCostVatIncl(Money.of(new BigDecimal("400.00")));
        StandardPriceEntity created = prices.createStandardPrice(AGENCY, price).getStandardPriceEntity();
        List<StandardPriceDTO> all = prices.getStandardPriceDTOListByAgency(AGENCY);
        assertEquals(all.size(), created.getPriority());

        List<StandardPriceDTO> moved = prices.moveStandardPriceToTop(AGENCY, created);
        assertEquals(List.of("Game", "Book", "DVD"), moved.stream().map(StandardPriceDTO::getMaterialType).toList().subList(0, 3));
        moved = prices.moveStandardPriceDown(AGENCY, moved.get(0).getStandardPriceEntity());
        assertEquals("Book", moved.get(0).getMaterialType());
        assertEquals(2, moved.stream().filter(p -> "Game".equals(p.getMaterialType())).findFirst().orElseThrow().getPriority());

        List<StandardPriceDTO> left = prices.deleteStandardPrice(AGENCY, moved.get(1).getStandardPriceEntity());
        for (int i = 0; i < left.size(); i++) {
            assertEquals(i + 1, left.get(i).getPriority());
        }
    }

    @Test
    void accountsAndPeriodsAreKeptAndAnAccountWithSubAccountsStays() {
        EconomyResource economy = StandInClient.bean(EconomyResource.class);
        EconomyAccountEntity root = economy.getAllAccountsByAgency(AGENCY).stream().filter(EconomyAccountEntity::isRoot).findFirst().orElseThrow();
        EconomyAccountEntity account = new EconomyAccountEntity();
        account.setAccountNumber("1200");
        account.setAccountName("Films");
        account.setType(EconomyAccountType.NORMAL);
        account.setState(EconomyAccountState.OPEN);
        account.setSourceAccount(root);
        EconomyAccountEntity created = economy.createAccount(AGENCY, account).getUpdatedAccount();
        assertEquals(root.getId(), created.getParentId());

        EconomyPeriodEntity period = new EconomyPeriodEntity();
        period.setFromDate(LocalDate.of(2026, 1, 1));
        period.setToDate(LocalDate.of(2026, 12, 31));
        period.setAccount(created);
        EconomyPeriodEntity savedPeriod = economy.createEconomyPeriod(AGENCY, period);
        economy.closeEconomyPeriodAndMoveOpenReservations(AGENCY, savedPeriod.getId());
        assertEquals(EconomyPeriodState.CLOSED, economy.getPeriodsByAccount(AGENCY, created.getId()).get(0).getState());

        assertEquals(ErrorType.ACCOUNT_HAS_SUBACCOUNTS, errorOf(() -> economy.deleteAccount(AGENCY, root.getVersionedIdDTO())));
        economy.deleteEconomyPeriod(AGENCY, savedPeriod.getId());
        economy.deleteAccount(AGENCY, created.getVersionedIdDTO());
        assertTrue(economy.getAllAccountsByAgency(AGENCY).stream().noneMatch(a -> created.getId().equals(a.getId())));
    }

    @Test
    void branchesAreChangedClosedAndReopened() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        BranchId branchId = BranchId.valueOf("DK-999999-2");
        BranchModel model = stock.fetchBranchModel(AGENCY, branchId);
        ClosingDateEntity christmas = new ClosingDateEntity();
        christmas.setClosingDate(LocalDate.of(2030, 12, 24));
        christmas.setDescription("Christmas");
        model.getAddedClosingDateEntityList().add(christmas);
        model.getBranchEntity().setPhone("12 34 56 78");
        stock.updateBranch(AGENCY, model);
        BranchModel readBack = stock.fetchBranchModel(AGENCY, branchId);
        assertEquals("12 34 56 78", readBack.getBranchEntity().getPhone());
        assertTrue(readBack.getNotDeletedClosingDates().stream().anyMatch(c -> LocalDate.of(2030, 12, 24).equals(c.getClosingDate())));

        BranchEntity main = stock.fetchBranchModel(AGENCY, BranchId.valueOf("DK-999999-1")).getBranchEntity();
        assertEquals(BranchState.CLOSED, stock.closeBranchTemporarilyWithReplacement(AGENCY,
            new CloseBranchTemporarilyDTO(readBack.getBranchEntity(), main)).getBranchState());
        assertEquals(BranchState.ACTIVE, stock.reopenBranch(AGENCY, branchId).getBranchState());
        assertEquals(ErrorType.ENTITY_NOT_FOUND, errorOf(() -> stock.reopenBranch(AGENCY, branchId)));
    }

    @Test
    void floatGroupIsCreatedPreviewedAndDeleted() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        FloatGroupEntity group = new FloatGroupEntity();
        group.setName("Harbour float");
        FloatGroupEntity created = stock.createFloatGroup(AGENCY, group);
        FloatGroupDeletePreviewDTO preview = stock.previewDeleteFloatGroup(AGENCY, created);
        assertTrue(preview.isDeletable());
        assertEquals("Harbour float", preview.getFloatGroupName());
        stock.deleteFloatGroup(AGENCY, preview.getFloatGroupId());
        assertTrue(stock.fetchFloatGroups(AGENCY).stream().noneMatch(f -> created.getId().equals(f.getId())));
    }

    @Test
    void suppliersAreSearchedAndOneWithAgreementsStays() {
        SupplierResource suppliers = StandInClient.bean(SupplierResource.class);
        assertEquals(1, suppliers.searchSupplier(AGENCY, "nordic", null, null).size());
        assertEquals(1, suppliers.searchSupplier(AGENCY, null, "NB-2025", null).size());
        assertTrue(suppliers.searchSupplier(AGENCY, "nordic", "other-code", null).isEmpty());
        long nordic = suppliers.searchSupplier(AGENCY, null, null, "12345678").get(0).getId();
        assertEquals(DeleteSupplierResultDTO.DeleteSupplierResult.FAIL_HAS_AGREEMENTS, suppliers.deleteSupplier(AGENCY, nordic).getResult());
        assertEquals(DeleteSupplierResultDTO.DeleteSupplierResult.FAIL_SUPPLIER_NOT_FOUND, suppliers.deleteSupplier(AGENCY, 424242L).getResult());
    }

    @Test
    void statusToolsAnswerFromWhatTheyAreGiven() {
        MailResource mail = StandInClient.bean(MailResource.class);
        assertNull(mail.testSendNotificationMail(AGENCY, "desk@library.example"));
        assertTrue(mail.testSendOrderMail(AGENCY, "not-an-address").startsWith("Invalid"));
        assertTrue(mail.testShipNoticeImapSettings(AGENCY).matches("\\d+"));

        OnlineHoldingBllResource holdings = StandInClient.bean(OnlineHoldingBllResource.class);
        holdings.importCSVFile(AGENCY, "12345678\n23456789;34567890\n");
        assertTrue(holdings.hasOnlineHolding(AGENCY, "23456789"));
        assertEquals(ErrorType.ONLINE_HOLDING_CSV_FILE_PARSE_ERROR, errorOf(() -> holdings.importCSVFile(AGENCY, "12345678\nabc")));
    }
}
