/*
 * Drives the loans-list search form: it fetches loans for the selected loaner groups and either
 * previews them or queues them for printing. initialize captures the view's writable properties
 * into fields, so it must run before any other method. The preview and print BusyTasks both run
 * loadData. Preview hands the built LoansPrintModel to the view's dialog. Print flattens the
 * result, asks for confirmation above the size limit, and sends the model to
 * TransformAndPrintService. A listener on the group list keeps the preview and print buttons
 * disabled while nothing is selected.
 */
package com.lorrovik.dl.client.administrationclient.loans;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoansListPrintType;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanListEntry;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanerGroupLoans;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanerLoanEntries;
import com.lorrovik.dl.template.model.LoansPrintModel;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

import javafx.beans.value.WritableBooleanValue;
import javafx.beans.value.WritableObjectValue;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

import static com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion;
import static com.lorrovik.dl.util.CiceroDateTime.today;
import static java.time.temporal.ChronoUnit.DAYS;
import static java.util.stream.Collectors.toList;

public class LoansListPresenter implements Presenter<LoansListPresenter.View>, LoansListPresenterActions {
    /**
     * Printing asks for confirmation only when the flattened loan count exceeds this value, so 101
     * loans prompt and 100 do not.
     */
    private static final Integer PRINT_LOANS_SIZE_LIMIT = 100;

    @Inject
    private BusyTask<List<LoanerGroupLoans>, Void> previewTask;

    @Inject
    private BusyTask<List<LoanerGroupLoans>, Void> printTask;

    @Inject
    private TransformAndPrintService transformAndPrintService;

    @Inject
    private MaterialLoanResource materialLoanResource;

    @Inject
    PersistentClientState persistentClientState;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private User user;

    private View view;
    private ObservableList<LoanerGroupEntity> selectedLoanerGroups;
    private WritableBooleanValue recalledOnly;
    private WritableBooleanValue includeLongTermLoans;
    private WritableObjectValue<LoansListPrintType> printAs;
    private WritableBooleanValue previewDisabled;
    private WritableBooleanValue printDisabled;

    @Override
    public void initialize(View view) {
        this.view = view;
        selectedLoanerGroups = view.selectedLoanerGroupsProperty();
        recalledOnly = view.recalledOnlyProperty();
        includeLongTermLoans = view.includeLongTermLoansProperty();
        printAs = view.printAsProperty();
        previewDisabled = view.previewDisableProperty();
        printDisabled = view.printDisableProperty();

        // The listener reacts to every change of the view's list, whether it comes from
        // selectLoanerGroups, from reset, or from the control itself.
        selectedLoanerGroups.addListener((ListChangeListener<LoanerGroupEntity>) cl -> updateButtonEnablement());

        // reset runs before the tasks are wired, so the form starts with defaults and both buttons
        // disabled because the selection is empty.
        reset();
        initializeTasks();
    }

    private void initializeTasks() {
        previewTask.onExecute(this::loadData);
        // onSucceeded receives the list returned by loadData; the print model is built then, so it
        // uses the print layout chosen at that moment.
        previewTask.onSucceeded(materialLoanListing -> view.showPreviewDialog(buildLoansPrintModel(materialLoanListing)));

        printTask.onExecute(this::loadData);
        printTask.onSucceeded(materialLoanListing ->
        {
            // The nested flatMaps walk groups, then loaners, then loans, producing one flat list
            // whose size is compared with the limit.
            List<LoanListEntry> loansToPrint = materialLoanListing.stream()
                    .flatMap(loanerGroupLoans -> loanerGroupLoans.getLoanerLoanEntries().stream()
                            .flatMap(loanerLoanEntries -> loanerLoanEntries.getLoans().stream()))
                    .collect(toList());

            if (loansToPrint.size() > PRINT_LOANS_SIZE_LIMIT) {
                // If the user declines, nothing is queued and the fetched data is dropped.
                if (view.askIfUserWantsToPrint()) {
                    addToPrintQueue(materialLoanListing);
                }
            } else {
                addToPrintQueue(materialLoanListing);
            }
        });
    }

    private void addToPrintQueue(List<LoanerGroupLoans> materialLoanListing) {
        StandardPrintJobConfiguration<LoansPrintModel> configuration =
                new StandardPrintJobConfiguration<>(buildLoansPrintModel(materialLoanListing), ConfigurationConstants.templatePrintLoansList);
        transformAndPrintService.transformAndAddToPrintQueue(configuration);
    }

    private LoansPrintModel buildLoansPrintModel(List<LoanerGroupLoans> loanerGroupsListing) {
        // When no login branch is set, the model receives null instead of a branch id.
        String loginBranch = this.persistentClientState.getLoginBranch() != null ?
                this.persistentClientState.getLoginBranch().getFullId() : null;
        // The print layout comes from the view's current printAs value, and the language comes
        // from the defaultServerLanguage configuration key.
        return new LoansPrintModel(loginBranch, createLoansLoanerGroupPrintModel(loanerGroupsListing),
                this.view.printAsProperty().get(),
                configurationFacade.getValue(ConfigurationConstants.defaultServerLanguage));
    }

    /**
     * A null group list maps to an empty list, and a null group name becomes an empty string, so
     * the template never sees null at this level.
     */
    protected static List<LoansPrintModel.LoansLoanerGroupPrintModel> createLoansLoanerGroupPrintModel(List<LoanerGroupLoans> loanerGroups) {
        return loanerGroups != null ? loanerGroups.stream().map(
                loanerGroup -> new LoansPrintModel.LoansLoanerGroupPrintModel(
                        Objects.toString(loanerGroup.getLoanerGroupName(), ""),
                        createllLoansLoanerPrintModels(loanerGroup))).collect(
                toList()) : Collections.emptyList();
    }

    private static List<LoansPrintModel.LoansLoanerPrintModel> createllLoansLoanerPrintModels(LoanerGroupLoans loanerGroup) {
        // A null entry list gives no loaners, and a loaner without a pickup branch gets an empty
        // branch id.
        return loanerGroup.getLoanerLoanEntries() != null ? loanerGroup.getLoanerLoanEntries().stream().map(
                loanerLoanEntries -> new LoansPrintModel.LoansLoanerPrintModel(
                        Objects.toString(loanerLoanEntries.getLoaner().getName(), ""),
                        loanerLoanEntries.getLoaner().getPickupBranch() == null ? "" : loanerLoanEntries.getLoaner().getPickupBranch().getFullId(),
                        createLoanerLoansPrintModels(loanerLoanEntries))
        ).collect(
                toList()) : Collections.emptyList();
    }

    private static List<LoansPrintModel.LoanerLoansPrintModel> createLoanerLoansPrintModels(LoanerLoanEntries loanerLoanEntries) {
        return loanerLoanEntries.getLoans() != null ? loanerLoanEntries.getLoans().stream().map(
                loan -> new LoansPrintModel.LoanerLoansPrintModel(
                        convertLorrovikNumberToShortVersion(loan.getMaterialNumber(), loan.getLicenseNumber()),
                        Objects.toString(loan.getTitle(), ""),
                        loan.getAuthor(),
                        loan.getDk5(),
                        loan.getLoanTime().toLocalDate(),
                        loan.getReturnDate(),
                        today().isAfter(loan.getReturnDate()) ? loan.getReturnDate().until(today(), DAYS) : null,
                        loan.getIsLongTermLoan(),
                        loan.getMaterialPriceVatIncl()))
                .collect(toList()) : Collections.emptyList();
    }

    /**
     * The agency comes from the logged-in user, and both filter flags are read when the task
     * executes, not when the button was pressed.
     */
    private List<LoanerGroupLoans> loadData() {
        return materialLoanResource.findMaterialLoans(user.getAgencyId(),
                selectedLoanerGroups.stream()
                        .map(LoanerGroupEntity::getId)
                        .collect(toList()),
                includeLongTermLoans.get(),
                recalledOnly.get());
    }

    @Override
    public void selectLoanerGroups(UnaryOperator<Collection<LoanerGroupEntity>> delegate) {
        // The delegate's result is copied before setAll because the delegate may return the live
        // list itself, as the view does on cancel; without the copy, setAll could clear that list
        // before reading it.
        selectedLoanerGroups.setAll(new ArrayList<>(delegate.apply(selectedLoanerGroups)));
    }

    /**
     * Defaults are no groups, recalled only, long-term loans excluded and one loaner per page;
     * updateButtonEnablement is called explicitly because clearing an already empty list fires no
     * change.
     */
    @Override
    public void reset() {
        selectedLoanerGroups.clear();
        recalledOnly.set(true);
        includeLongTermLoans.set(false);
        printAs.set(LoansListPrintType.ONE_LOANER_PER_PAGE);
        updateButtonEnablement();
    }

    @Override
    public void preview() {
        previewTask.run();
    }

    @Override
    public void print() {
        printTask.run();
    }

    private void updateButtonEnablement() {
        // Preview and print are disabled together and only on an empty group selection; the filter
        // flags never affect them.
        boolean emptySelection = selectedLoanerGroups.isEmpty();
        previewDisabled.set(emptySelection);
        printDisabled.set(emptySelection);
    }

    /**
     * Implemented by LoansListSearchViewController, whose controls back each returned property.
     */
    interface View {
        ObservableList<LoanerGroupEntity> selectedLoanerGroupsProperty();

        WritableBooleanValue recalledOnlyProperty();

        WritableBooleanValue includeLongTermLoansProperty();

        WritableObjectValue<LoansListPrintType> printAsProperty();

        WritableBooleanValue previewDisableProperty();

        WritableBooleanValue printDisableProperty();

        void showPreviewDialog(LoansPrintModel loansPrintModel);

        boolean askIfUserWantsToPrint();
    }
}
