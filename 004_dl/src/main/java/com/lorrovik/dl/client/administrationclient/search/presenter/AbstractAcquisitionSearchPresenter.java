/*
 * Base presenter for acquisition search screens: it loads the agency's open material selection
 * lists into the view and adds records to the list chosen there. Both server calls go through
 * injected busy tasks whose handlers are bound in initialize, so initialize must run before
 * fetchMaterialSelectionLists or before a subclass runs addBibliographicRecordsToListTask. Fetched
 * lists are sorted before the view receives them. The add task returns the target list's string
 * form, which its success handler puts into a translated notification before clearing the view's
 * table selection. Subclasses decide which checked records are submitted.
 */
package com.lorrovik.dl.client.administrationclient.search.presenter;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.materialacquisition.api.AddRecordsToMaterialsListRequest;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.ObservableSet;

import jakarta.inject.Inject;

public abstract class AbstractAcquisitionSearchPresenter<T extends AbstractAcquisitionSearchPresenter.View> implements Presenter<T> {

    /**
     * Screen contract the presenter drives; subclasses read getCheckedItems to collect the records
     * they submit.
     */
    public interface View {

        void setMaterialSelectionListInfos(List<MaterialSelectionListInfo> materialSelectionListInfos);

        MaterialSelectionListInfo getSelectedMaterialSelectionList();

        void clearCCLSearchResultTableSelection();

        ObservableSet<CCLSearchResult> getCheckedItems();
    }

    @Inject
    private IBusyTask<List<MaterialSelectionListInfo>> fetchMaterialSelectionListInfosTask;
    @Inject
    protected BusyTask<String, Collection<RecordId>> addBibliographicRecordsToListTask;
    @Inject
    private MaterialAcquisitionResource materialAcquisitionResource;
    @Inject
    private User user;
    @Inject
    protected MessageService messageService;

    protected T view;

    @Override
    public void initialize(T view) {
        this.view = view;
        // Handlers are bound once per initialize; a subclass overriding initialize should call
        // this first so view and tasks are ready.
        initializeTasks();
    }

    public void fetchMaterialSelectionLists() {
        fetchMaterialSelectionListInfosTask.run();
    }

    private void initializeTasks() {
        fetchMaterialSelectionListInfosTask.onExecute(this::fetchMaterialSelectionListInfosTaskOnExecute);
        fetchMaterialSelectionListInfosTask.onSucceeded(this::fetchMaterialSelectionListInfosTaskOnSucceeded);

        // The add task takes record ids as input and yields the list name, which the success
        // handler receives as its argument.
        addBibliographicRecordsToListTask.onExecuteWith((recordIds) -> addBibliographicRecordsToListTaskOnExecuteWith(recordIds));
        addBibliographicRecordsToListTask.onSucceeded(this::addBibliographicRecordsToListTaskOnSucceeded);
    }

    protected List<MaterialSelectionListInfo> fetchMaterialSelectionListInfosTaskOnExecute() {
        // Only open lists of the logged-in user's agency are requested.
        return materialAcquisitionResource.fetchOpenMaterialSelectionListInfo(user.getAgencyId());
    }

    protected void fetchMaterialSelectionListInfosTaskOnSucceeded(Collection<MaterialSelectionListInfo> materialSelectionListInfos) {
        // Sort by branch (missing branch first), then newest list first
        Comparator<MaterialSelectionListInfo> comparator =
                Comparator.comparing(MaterialSelectionListInfo::getBranchShortName, Comparator.nullsFirst(Comparator.naturalOrder()));
        // Example: lists (A, older), (no branch), (A, newer), (B) come out as no branch, A newer,
        // A older, B.
        comparator = comparator.thenComparing(Comparator.comparing(MaterialSelectionListInfo::getCreatedOn, Comparator.reverseOrder()));

        view.setMaterialSelectionListInfos(
                materialSelectionListInfos.stream()
                        .sorted(comparator)
                        .collect(Collectors.toList())
        );
    }

    /**
     * The target list is read from the view when the task executes, not when it is started. Its
     * toString is returned as the name shown in the notification.
     */
    protected String addBibliographicRecordsToListTaskOnExecuteWith(Collection<RecordId> recordIds) {
        final MaterialSelectionListInfo selected = view.getSelectedMaterialSelectionList();
        final AddRecordsToMaterialsListRequest request = new AddRecordsToMaterialsListRequest(selected.getId(), recordIds);

        materialAcquisitionResource.addRecordItems(user.getAgencyId(), request);

        return selected.toString();
    }

    protected void addBibliographicRecordsToListTaskOnSucceeded(String materialSelectionListName) {

        final String message = Translations.translate("materialacquisition.search.message.added.bibliographic.records", materialSelectionListName);
        messageService.showInformalNotification(message);

        // Runs only on success, so after a failed add the checked rows stay as they were.
        view.clearCCLSearchResultTableSelection();
    }

    /**
     * Subclasses use this agency for their own server queries.
     */
    public AgencyId getAgencyId() {
        return user.getAgencyId();
    }

    public abstract void addBibliographicRecordsToList();
}
