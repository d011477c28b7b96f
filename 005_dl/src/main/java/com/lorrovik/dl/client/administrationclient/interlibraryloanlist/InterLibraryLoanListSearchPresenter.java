/*
 * Runs the inter-library loan search screen, which offers two search modes that the field
 * listeners keep apart: a criteria search built from the view's form fields, and per-material
 * lookups started by RFID scans. A criteria search runs through searchWithCriteriaTask and
 * replaces the table in showSearchResults. Each scanned material runs the RFID task, and
 * addSearchResults appends its hits. Both paths share scannedMaterialNumbers: RFID hits fill it so
 * repeat scans are skipped, and a criteria search or a new scan session empties it. initialize
 * must run first, because it wires the task callbacks, the field bindings and the update-topic
 * subscription.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.InterLibraryLoanUpdatedTopic;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.ill.api.InterLibraryLoanListResource;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchCriteria;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchResult;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.rest.RestFBSValidationException;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.Pair;

import org.apache.commons.lang3.StringUtils;

public class InterLibraryLoanListSearchPresenter implements InterLibraryLoanListSearchPresenterActions {

    /**
     * Set by initialize, and dereferenced by almost every other method, so none of them may run
     * before it.
     */
    private View view;

    @Inject
    private MessageService messageService;

    @Inject
    private User user;

    /**
     * Looks up a single material number and returns that number paired with its results, so the
     * success handler can name the number in the empty-result message.
     */
    @Inject
    private BusyTask<Pair<String, List<InterLibraryLoanListSearchResult>>, String> rfIDSearchInterLibraryLoanTask;

    @Inject
    private InterLibraryLoanListSearchWithCriteriaTask searchWithCriteriaTask;

    @Inject
    private InterLibraryLoanListResource interLibraryLoanListResource;

    @Inject
    private InterLibraryLoanUpdatedTopic interLibraryLoanUpdatedTopic;

    @Inject
    private DataProviderManager datatProviderManager;

    /**
     * Replaced as a whole each time the BranchProvider handler fires. It stays empty until then,
     * and updateSearchResult then shows an empty pickup branch name.
     */
    private List<BranchEntity> branches = new ArrayList<>();

    /**
     * Starts true and is reset by scanStart, so a session's table and dedupe set are cleared once,
     * on its first material, not on every material.
     */
    private boolean isFirstScan = true;

    /**
     * Materials that have already been found during an RFID task. Should be included in the next RFID task to prevent it from showing up multiple times.
     */
    private Set<String> scannedMaterialNumbers = new HashSet<>();

    /**
     * Kept in a field so the binding stays reachable. JavaFX bindings watch their sources through
     * weak listeners, so an unreferenced binding could be garbage collected and its listener would
     * stop firing.
     */
    private BooleanBinding searchByMaterialNumber;

    private BooleanBinding searchByCriteria;

    @Override
    public void initialize(View view) {
        this.view = view;

        datatProviderManager.registerHandler(BranchProvider.class, data -> {
            branches = data;
        });

        rfIDSearchInterLibraryLoanTask.onExecuteWith(materialNumber -> doMaterialsSearch(materialNumber));
        rfIDSearchInterLibraryLoanTask.onSucceeded(this::addSearchResults);
        rfIDSearchInterLibraryLoanTask.onFailed(throwable -> handleError(throwable, rfIDSearchInterLibraryLoanTask));

        searchWithCriteriaTask.onExecute(this::doCriteriaSearch);
        searchWithCriteriaTask.onSucceeded(this::showSearchResults);
        searchWithCriteriaTask.onFailed(throwable -> handleError(throwable, searchWithCriteriaTask));

        // Typing a material number clears every criteria field but keeps the material number
        // itself, so the two search modes don't mix.
        searchByMaterialNumber = view.materialNumberProperty().isNotEmpty();
        searchByMaterialNumber.addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                clearFields(false);
            }
        });

        // Any filled criterion clears the material number. The two compensated flags are not part
        // of this binding, so setting only them leaves the material number in place.
        searchByCriteria = view.titleProperty().isNotEmpty()
                .or(view.authorProperty().isNotEmpty())
                .or(view.faustNumberProperty().isNotEmpty())
                .or(view.interlibraryLoanNumberProperty().isNotEmpty())
                .or(view.orderedFromProperty().isNotEmpty())
                .or(view.pickupBranchProperty().isNotNull())
                .or(view.orderedByBranchProperty().isNotNull())
                .or(view.dateOfInterestProperty().isNotNull())
                .or(view.identifierNumberProperty().isNotEmpty())
                .or(view.initialsProperty().isNotEmpty())
                .or(view.statusProperty().isNotNull())
                .or(view.expirationDateProperty().isNotNull());
        searchByCriteria.addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                view.materialNumberProperty().setValue(null);
            }
        });

        interLibraryLoanUpdatedTopic.register((detail) -> updateSearchResult(detail));

        // On every change of the field, passes true when the material number is null, empty or
        // whitespace-only, and false otherwise.
        view.materialNumberProperty()
                .addListener((observable, oldValue, newValue) -> view.setSelectedAndFocusFirst(StringUtils.isBlank(view.materialNumberProperty().getValue())));
    }

    @Override
    public void searchWithCriteria() {
        searchWithCriteriaTask.run();
    }

    @Override
    public void searchForMaterialNumber(String materialNumber) {
        // Each call starts its own run of the RFID task, and its hits are appended to the table
        // rather than replacing it.
        rfIDSearchInterLibraryLoanTask.runWithInParallel(materialNumber);
    }

    @Override
    public void onBarcodeScanned(String materialNumber) {
        // Delegates to the criteria search, which takes the material number from the view's field
        // together with the other criteria.
        searchWithCriteria();
    }

    private Pair<String, List<InterLibraryLoanListSearchResult>> doMaterialsSearch(String materialNumber) {
        final List<InterLibraryLoanListSearchResult> interLibraryLoanListSearchResults = interLibraryLoanListResource.fetchInterLibraryLoansByMaterialNumber(user.getAgencyId(), materialNumber);
        return new Pair<>(materialNumber, interLibraryLoanListSearchResults);
    }

    /**
     * Body of the criteria task. The branch pickers are sent as branch ids, or null when nothing
     * is chosen, and every other field is copied as the view holds it.
     */
    private List<InterLibraryLoanListSearchResult> doCriteriaSearch() {
        final InterLibraryLoanListSearchCriteria criteria = new InterLibraryLoanListSearchCriteria();

        criteria.setMaterialNumber(view.materialNumberProperty().getValue());
        criteria.setTitle(view.titleProperty().get());
        criteria.setAuthor(view.authorProperty().get());
        criteria.setFaustNumber(view.faustNumberProperty().get());
        criteria.setOrderNumber(view.interlibraryLoanNumberProperty().get());
        criteria.setOrderedFrom(view.orderedFromProperty().get());
        criteria.setPickupBranch(view.pickupBranchProperty().get() != null ? view.pickupBranchProperty().get().getBranchId() : null);
        criteria.setOrderedByBranch(view.orderedByBranchProperty().get() != null ? view.orderedByBranchProperty().get().getBranchId() : null);
        criteria.setDateOfInterest(view.dateOfInterestProperty().get());
        criteria.setIdentifierNumber(view.identifierNumberProperty().get());
        criteria.setInitials(view.initialsProperty().get());
        criteria.setStatus(view.statusProperty().get());
        criteria.setExpirationDate(view.expirationDateProperty().get());
        criteria.setSupplyingAgencyCompensated(view.supplyingAgencyCompensatedProperty().getValue());
        criteria.setRequestingAgencyCompensated(view.requestingAgencyCompensatedProperty().getValue());

        return interLibraryLoanListResource.fetchInterLibraryLoansBySearchCriteria(user.getAgencyId(), criteria);
    }

    private void showSearchResults(List<InterLibraryLoanListSearchResult> results) {
        // A criteria search replaces the table, so earlier RFID hits no longer count as already
        // shown and a later scan may look them up again.
        scannedMaterialNumbers.clear();
        view.showSearchResults(FXCollections.observableList(results));
        if (results.isEmpty()) {
            messageService.showErrorMessage(
                    Translations.translate("desk.ill.error.message.emptySearchResult.header"),
                    Translations.translate("desk.ill.error.message.emptySearchResult"));
        }
        // Pagination is sized from the full result count, e.g. 0 after an empty search.
        view.setCustomPagination(results.size());
    }

    private void addSearchResults(Pair<String, List<InterLibraryLoanListSearchResult>> result) {
        final List<InterLibraryLoanListSearchResult> results = result.getValue();
        if (results.isEmpty()) {
            messageService.showErrorMessage(
                    Translations.translate("desk.ill.error.message.emptySearchResult.rfid.header"),
                    Translations.translate("desk.ill.error.message.emptySearchResult.rfid", result.getKey()));
        } else {
            // Both the material number and the sent material number of each hit are recorded, so
            // scanMaterial skips a later scan of either one.
            scannedMaterialNumbers.addAll(results.stream().map(value -> value.getMaterialNumbers().getMaterialNumber()).collect(Collectors.toList()));
            scannedMaterialNumbers.addAll(results.stream().map(value -> value.getMaterialNumbers().getSentMaterialNumber()).collect(Collectors.toList()));

            view.addSearchResults(results);
        }
    }

    /**
     * REST validation failures get a generic translated message. Any other error goes to the
     * failing task's own unexpected-error display.
     */
    protected void handleError(Throwable exception, IBusyTask<?> busyTask) {
        if (exception instanceof RestFBSValidationException) {
            messageService.showErrorMessage(
                    Translations.translate("validationErrorCaption"),
                    Translations.translate("validationErrorMessage"));
        } else {
            busyTask.showUnexpectedServerError(exception);
        }
    }

    @Override
    public void scanStart() {
        // Clears every field including the material number. The table is kept until the session's
        // first material arrives.
        clearFields(true);
        isFirstScan = true;
    }

    @Override
    public RFIDScanAction scanMaterial(String materialNumber, RFIDScanStatus scanStatus) {
        // The work is deferred through FxUtils.runLater, so NOTHING is returned before any search
        // starts. The first material of a session empties the table and the dedupe set, and
        // materials already in the set are skipped.
        FxUtils.runLater(() -> {
            if (isFirstScan) {
                scannedMaterialNumbers.clear();
                view.clearTable();
                isFirstScan = false;
            }
            if (!scannedMaterialNumbers.contains(materialNumber)) {
                searchForMaterialNumber(materialNumber);
            }
        });
        return RFIDScanAction.NOTHING;
    }

    @Override
    public Set<String> getScannedMaterialNumbers() {
        // Returns the field itself, not a copy, so callers see later additions and clears.
        return scannedMaterialNumbers;
    }

    @Override
    public void reset() {
        clearFields(true);
        view.clearTable();
    }

    public void updateSearchResult(ILLDetailDTO updatedItem) {
        final InterLibraryLoanListSearchResult item = view.getSelectedItem();
        // Only the selected row is refreshed, and only when its loan id matches the update. Every
        // other row is left as it is.
        if (item != null && item.getInterLibraryLoanId().equals(updatedItem.getIllId())) {
            // Resolves the pickup branch id to a short name from the cached branches. The first
            // match wins, and an unknown id yields an empty name.
            List<BranchEntity> pickupBranches = branches.stream()
                    .filter(branch -> branch.getBranchId().equals(updatedItem.getPickupBranch()))
                    .collect(Collectors.toList());

            final String pickupBranchName = pickupBranches.isEmpty()
                    ? ""
                    : pickupBranches.get(0).getShortName();

            item.refresh(updatedItem.getMaterialNumber(), updatedItem.getStatus(), pickupBranchName, updatedItem.getLoaner());
            view.refreshTableItems();
        }
    }

    /**
     * Called with false from the material number listener, so the number just typed survives. The
     * compensated flags are never touched here.
     */
    private void clearFields(boolean clearMaterialNumber) {
        if (clearMaterialNumber) {
            view.materialNumberProperty().setValue(null);
        }
        view.authorProperty().setValue(null);
        view.authorProperty().setValue(null);
        view.titleProperty().setValue(null);
        view.interlibraryLoanNumberProperty().setValue(null);
        view.faustNumberProperty().setValue(null);
        view.orderedFromProperty().setValue(null);
        view.orderedByBranchProperty().setValue(null);
        view.dateOfInterestProperty().setValue(null);
        view.expirationDateProperty().setValue(null);
        view.identifierNumberProperty().setValue(null);
        view.initialsProperty().setValue(null);
        view.statusProperty().setValue(null);

        // The pickup branch goes back to the view's default instead of null.
        view.restoreDefaultPickupBranch();
    }

    /**
     * The presenter reads these properties to build criteria and writes them to clear the form. It
     * keeps no copy of the form state itself.
     */
    public interface View {

        void showSearchResults(ObservableList<InterLibraryLoanListSearchResult> interLibraryLoanListSearchResults);

        void addSearchResults(List<InterLibraryLoanListSearchResult> interLibraryLoanListSearchResults);

        void clearTable();

        StringProperty materialNumberProperty();

        StringProperty titleProperty();

        StringProperty authorProperty();

        StringProperty faustNumberProperty();

        StringProperty interlibraryLoanNumberProperty();

        StringProperty orderedFromProperty();

        ObjectProperty<BranchEntity> pickupBranchProperty();

        ObjectProperty<BranchEntity> orderedByBranchProperty();

        ObjectProperty<LocalDate> dateOfInterestProperty();

        StringProperty identifierNumberProperty();

        StringProperty initialsProperty();

        ObjectProperty<InterLibraryLoanStatus> statusProperty();

        ObjectProperty<LocalDate> expirationDateProperty();

        ObjectProperty<Boolean> supplyingAgencyCompensatedProperty();

        ObjectProperty<Boolean> requestingAgencyCompensatedProperty();

        InterLibraryLoanListSearchResult getSelectedItem();

        void refreshTableItems();

        void restoreDefaultPickupBranch();

        void setSelectedAndFocusFirst(boolean selected);

        void setCustomPagination(int itemsTotal);
    }
}
