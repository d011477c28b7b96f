/*
 * Holds the state behind a loaner's balance tab: the balance rows, the total balance, the tab
 * title, and the visibility and enable properties the view binds to. setData must be called first;
 * it stores the loaner status that later calls read, fills the rows from the status's fees and
 * compensations, recomputes the total and shows the table. Adding or updating a balance changes
 * rows through a visitor, re-sorts them, recomputes the total and reruns the loaner tab task.
 * Every change of the total passes through a listener that rewrites the tab title and publishes
 * the new total with the loaner's id. Selection changes set the action button flags, and
 * startEditing and stopEditing swap the table buttons for the editor pane.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.UpdateLoanerTabTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.visitors.AddBalanceToTableVisitor;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.visitors.UpdateBalanceInTableVisitor;
import com.lorrovik.dl.client.administrationclient.loaner.model.UnsavedChangesModel;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

@Singleton
public class BalanceStatusTabPresenter {
    /**
     * Table rows, ordered newest created first after each refresh; setData replaces them all,
     * while the visitors change them in place.
     */
    private final ObservableList<BalanceTableElement> items = FXCollections.observableArrayList();
    private final StringProperty tabTitleStringProperty = new SimpleStringProperty();
    /**
     * Sum of the rows' remaining amounts; starts null until the first total is computed.
     */
    private final ObjectProperty<Money> totalBalanceProperty = new SimpleObjectProperty<>();
    /**
     * Switched off and back on around every sort in refreshTable.
     */
    private final BooleanProperty tableColumnVisibleProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty tableDisableProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty tableVisibleProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty tableManagedProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty tableButtonsVisibleProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty tableButtonsManagedProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty editorPaneVisibleProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty editorPaneManagedProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty cancelButtonEnabledProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty payButtonEnabledProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty editButtonEnabledProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty reimburseButtonEnabledProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty deleteLastPaymentButtonEnabledProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty writeOffButtonEnabledProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty closeCollectionButtonEnabledProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty sendToCollectionButtonEnabledProperty = new SimpleBooleanProperty(false);
    @Inject
    private UnsavedChangesModel unsavedChangesModel;
    @Inject
    private UpdateLoanerTabTask updateLoanerTabTask;
    @Inject
    private LoanerTotalBalanceUpdatedTopic loanerTotalBalanceUpdatedTopic;
    @Inject
    private User user;
    /**
     * Set by setData and read by getLoanerId, getAgencyId, userHasAccessToLoaner, refreshLoanerTab
     * and the total listener, so those need setData to have run.
     */
    private LoanerStatus loanerStatus;

    public BalanceStatusTabPresenter() {
        // The change listener fires only when the new total is not equal to the old one. An
        // unchanged recomputed total therefore neither retitles the tab nor publishes again, while
        // the first total always fires because the property starts null.
        totalBalanceProperty.addListener(((observable, oldValue, newValue) -> {
            updateTabTitle(newValue);
            publishLoanerTotalBalanceUpdatedTopic(newValue);
        }));
    }

    /**
     * Enables/Disables the balance action buttons according to the selected rows
     *
     * @param selectedItems selected rows
     */
    public void updateButtonStates(Collection<BalanceTableElement> selectedItems) {
        // Every flag starts false, so a null or empty selection disables every action button.
        boolean enableEdit = false;
        boolean enableCancel = false;
        boolean enablePay = false;
        boolean enableReimbursement = false;
        boolean enableDeleteLastPayment = false;
        boolean enableCloseCollection = false;
        boolean enableSendToCollection = false;
        boolean enableWriteOff = false;
        if (selectedItems != null) {
            int size = selectedItems.size();
            if (size > 0) {
                // These actions work on one balance, so they follow that balance's own rules only
                // when exactly one row is selected; a multi-row selection leaves them off.
                if (size == 1) {
                    Balance balance = selectedItems.stream().findFirst().get().getSource();
                    enableEdit = balance.isEditable();
                    enableCancel = balance.isCancellable();
                    enableReimbursement = balance.isPossibleToReimburse();
                    enableDeleteLastPayment = balance.isPossibleToDeleteLastPayment();
                    enableCloseCollection = balance.isPossibleToCloseCollection();
                    enableWriteOff = balance.isPossibleToWriteOff();
                }

                // Pay and send to collection need just one selected row that allows them. For
                // example, two rows where only the second is payable enable Pay but leave Edit
                // off. The loop stops once both flags are true.
                for (BalanceTableElement bte : selectedItems) {
                    if (bte.getSource().isPayable()) enablePay = true;
                    if (bte.getSource().isPossibleToSendToCollection()) enableSendToCollection = true;
                    if (enablePay && enableSendToCollection) break;
                }
            }
        }

        setLastPaymentButtonEnabledProperty(enableDeleteLastPayment);
        setReimburseButtonEnabledProperty(enableReimbursement);
        writeOffButtonEnabledProperty.setValue(enableWriteOff);
        setEditButtonEnabledProperty(enableEdit);
        setPayButtonEnabledProperty(enablePay);
        setCancelButtonEnabledProperty(enableCancel);
        closeCollectionButtonEnabledProperty.setValue(enableCloseCollection);
        sendToCollectionButtonEnabledProperty.setValue(enableSendToCollection);
    }

    public void setData(LoanerStatus loanerStatus) {
        // Fails fast on null, since every later call reads the stored status.
        Objects.requireNonNull(loanerStatus);
        // Stored before the total is updated, because the total listener publishes with this
        // status's loaner id.
        this.loanerStatus = loanerStatus;
        items.clear();
        items.addAll(getTabElementsFromLoanerStatus(loanerStatus));
        updateTotalBalance();
        updateVisibility();
        refreshTable();
    }

    public void addBalance(Balance balance) {
        // The visitor receives the live row list and decides how this kind of balance enters it;
        // ordering is restored by refreshTable.
        balance.accept(new AddBalanceToTableVisitor(items));
        refreshTable();
        updateTotalBalance();
        refreshLoanerTab();
    }

    public void refreshLoanerTab() {
        updateLoanerTabTask.runWith(loanerStatus);
    }

    public void updateBalance(Balance balance) {
        // Rows are matched by balance id. If no row matches, nothing is changed, sorted or
        // refreshed.
        items.stream().filter(p -> p.getBalanceId().equals(balance.getBalanceId())).findFirst().ifPresent((balanceTableElement) -> {
            balance.accept(new UpdateBalanceInTableVisitor(balanceTableElement));
            refreshTable();
            updateTotalBalance();
            refreshLoanerTab();
        });
    }

    private static Collection<BalanceTableElement> getTabElementsFromLoanerStatus(LoanerStatus loanerStatus) {
        Collection<BalanceTableElement> balanceFeeTableElements =
                loanerStatus
                        .getBalanceFees()
                        .stream()
                        .map(BalanceTableElement::of)
                        .collect(Collectors.toList());

        Collection<BalanceTableElement> balanceCompensationTableElements =
                loanerStatus
                        .getBalanceCompensations()
                        .stream()
                        .map(BalanceTableElement::of)
                        .collect(Collectors.toList());

        // Sized for both lists up front, so adding them does not reallocate.
        List<BalanceTableElement> allBalanceTableElements =
                new ArrayList<>(balanceFeeTableElements.size() + balanceCompensationTableElements.size());
        allBalanceTableElements.addAll(balanceFeeTableElements);
        allBalanceTableElements.addAll(balanceCompensationTableElements);
        // Newest first across both sources; for example, a fee created after a compensation is
        // listed above it.
        allBalanceTableElements.sort(Comparator.comparing(BalanceTableElement::getCreatedTime).reversed());
        return allBalanceTableElements;
    }

    private void updateTotalBalance() {
        totalBalanceProperty.setValue(getSumOfBalances(items));
    }

    private void updateTabTitle(Money totalBalance) {
        // The total is formatted with digit grouping and passed as the argument of the translated
        // tab title.
        tabTitleStringProperty.set(Translations.translate("desk.loanerview.tab.balances", MoneyFormatter.formatWithGrouping(totalBalance)));
    }

    private void publishLoanerTotalBalanceUpdatedTopic(Money totalBalance) {
        loanerTotalBalanceUpdatedTopic.publishUpdate(new LoanerTotalBalanceUpdatedTopic.LoanerTotalBalance(loanerStatus.getLoaner().getId(), totalBalance));
    }

    protected static Money getSumOfBalances(Collection<BalanceTableElement> balances) {
        // Starts from Money.ZERO, so an empty row list sums to zero, not null.
        return balances
                .stream()
                .map(BalanceTableElement::getRemainingAmountForTotalBalanceCalculation)
                .reduce(Money.ZERO, Money.plus);
    }

    ObservableList<BalanceTableElement> getBalances() {
        return items;
    }

    BooleanProperty getTableVisibleProperty() {
        return tableVisibleProperty;
    }

    BooleanProperty getTableDisableProperty() {
        return tableDisableProperty;
    }

    BooleanProperty getTableManagedProperty() {
        return tableManagedProperty;
    }

    BooleanProperty getTableButtonsVisibleProperty() {
        return tableButtonsVisibleProperty;
    }

    BooleanProperty getTableButtonsManagedProperty() {
        return tableButtonsManagedProperty;
    }

    BooleanProperty getTableColumnVisibleProperty() {
        return tableColumnVisibleProperty;
    }

    StringProperty getTabTitleStringProperty() {
        return tabTitleStringProperty;
    }

    BooleanProperty getEditorPaneVisibleProperty() {
        return editorPaneVisibleProperty;
    }

    BooleanProperty getEditorPaneManagedProperty() {
        return editorPaneManagedProperty;
    }

    BooleanProperty getReimburseButtonEnabledProperty() {
        return reimburseButtonEnabledProperty;
    }

    BooleanProperty getDeleteLastPaymentButtonEnabledProperty() {
        return deleteLastPaymentButtonEnabledProperty;
    }

    BooleanProperty getWriteOffButtonEnabledProperty() {
        return writeOffButtonEnabledProperty;
    }

    BooleanProperty getCloseCollectionButtonEnabledProperty() {
        return closeCollectionButtonEnabledProperty;
    }

    BooleanProperty getSendToCollectionButtonEnabledProperty() {
        return sendToCollectionButtonEnabledProperty;
    }

    public BooleanProperty getEditButtonEnabledProperty() {
        return editButtonEnabledProperty;
    }

    public void setEditButtonEnabledProperty(boolean enabled) {
        editButtonEnabledProperty.set(enabled);
    }

    public void setPayButtonEnabledProperty(boolean enabled) {
        payButtonEnabledProperty.set(enabled);
    }

    public void setCancelButtonEnabledProperty(boolean enabled) {
        cancelButtonEnabledProperty.set(enabled);
    }

    public BooleanProperty getPayButtonEnabledProperty() {
        return payButtonEnabledProperty;
    }

    public BooleanProperty getCancelButtonEnabledProperty() {
        return cancelButtonEnabledProperty;
    }

    public BooleanBinding totalBalanceZeroBinding() {
        // True both before the first total is set, when it is null, and when the total equals
        // Money.ZERO.
        return totalBalanceProperty.isNull().or(Bindings.equal(totalBalanceProperty, Money.ZERO));
    }

    public long getLoanerId() {
        return loanerStatus.getLoaner().getId();
    }

    public AgencyId getAgencyId() {
        return loanerStatus.getAgencyId();
    }

    private void setTableVisible(boolean visible) {
        // Managed and visible change together, so a node bound to both also gives up its layout
        // space when hidden.
        tableManagedProperty.setValue(visible);
        tableVisibleProperty.setValue(visible);
    }

    private void setTableButtonsVisible(boolean visible) {
        tableButtonsManagedProperty.setValue(visible);
        tableButtonsVisibleProperty.setValue(visible);
    }

    protected void setEditorPaneVisible(boolean visible) {
        editorPaneManagedProperty.setValue(visible);
        editorPaneVisibleProperty.setValue(visible);
    }

    public void startEditing() {
        setEditorPaneVisible(true);
        setTableButtonsVisible(false);
        // The table is disabled while the editor pane is open, and unsaved changes are flagged
        // until stopEditing reverses each step.
        getTableDisableProperty().setValue(Boolean.TRUE);
        unsavedChangesModel.getUnsavedChangedProperty().set(true);
    }

    public void stopEditing() {
        setEditorPaneVisible(false);
        setTableButtonsVisible(true);
        getTableDisableProperty().setValue(Boolean.FALSE);
        unsavedChangesModel.getUnsavedChangedProperty().set(false);
    }

    public void setReimburseButtonEnabledProperty(Boolean enabled) {
        reimburseButtonEnabledProperty.setValue(enabled);
    }

    public void setLastPaymentButtonEnabledProperty(Boolean visible) {
        deleteLastPaymentButtonEnabledProperty.setValue(visible);
    }

    protected void refreshTable() {
        // The column flag is dropped and raised around the sort, so anything bound to it sees a
        // change after every reorder.
        tableColumnVisibleProperty.set(false);
        getBalances().sort(Comparator.comparing(BalanceTableElement::getCreatedTime).reversed());
        tableColumnVisibleProperty.set(true);
    }

    private void updateVisibility() {
        // Resets the tab to browsing: editor hidden, and table and table buttons shown and
        // enabled.
        setEditorPaneVisible(false);
        setTableVisible(true);
        setTableButtonsVisible(true);
        getTableDisableProperty().setValue(Boolean.FALSE);
    }

    public boolean userHasAccessToLoaner() {
        // Access is decided by the injected user from the loaner's pickup branch.
        return user.hasAccessToLoanerWithPickupBranch(loanerStatus.getLoaner().getPickupBranchId());
    }
}
