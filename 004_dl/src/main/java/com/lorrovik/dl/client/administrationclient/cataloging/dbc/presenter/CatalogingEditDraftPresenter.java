/*
 * Opens a stored bibliographic record draft for editing in the sliding pane. editDraft sets the
 * view title and runs a busy task that fetches the draft for the current user's agency. On success
 * the task hands the draft to the view and shows the pane with the view's edited flag. initialize
 * must be called first, because it stores the view and wires the task callbacks.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordDraftResource;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftEntity;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;

import javafx.beans.value.ObservableBooleanValue;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CatalogingEditDraftPresenter implements Presenter<CatalogingEditDraftPresenter.View> {

    public interface View extends FbsComponent<NoTabsFlyInTemplate> {
        void setTitle(String title);

        ObservableBooleanValue edited();

        void edit(BibliographicRecordDraftEntity bibliographicRecordDraftEntity);
    }

    private View view;

    @Inject
    private BibliographicRecordDraftResource bibliographicRecordDraftResource;

    @Inject
    private BusyTask<BibliographicRecordDraftEntity, Long> fetchBibliographicRecordDraftTask;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private User user;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
    }

    public void editDraft(Long bibliographicRecordDraftId, String title) {
        // The title is set before the fetch runs, so it is in place whether or not the fetch
        // succeeds.
        setTitle(title);
        fetchBibliographicRecordDraftTask.runWith(bibliographicRecordDraftId);
    }

    private void initializeTasks() {
        fetchBibliographicRecordDraftTask
                .onExecuteWith(input -> onFetchBibliographicRecordDraftExecuteWith(input));

        fetchBibliographicRecordDraftTask.onSucceeded(this::onFetchBibliographicRecordDraftSucceeded);
    }

    /**
     * Registered as the task's execute step, so the id given to runWith arrives here and the draft
     * is looked up under the logged-in user's agency.
     */
    BibliographicRecordDraftEntity onFetchBibliographicRecordDraftExecuteWith(Long bibliographicRecordDraftId) {
        return bibliographicRecordDraftResource.getBibliographicRecordDraft(user.getAgencyId(), bibliographicRecordDraftId);
    }

    void onFetchBibliographicRecordDraftSucceeded(BibliographicRecordDraftEntity input) {
        // The draft is loaded into the view before the pane is shown, so the pane never appears
        // with stale content.
        view.edit(input);
        slidingPane.show(view, view.edited(), false);
    }

    private void setTitle(String recordTitle) {
        StringBuilder titleBuilder = new StringBuilder();
        // Example: a blank title such as "  " gives the translated no-title text, a space and the
        // translated draft label, while "Moby Dick" gives "Moby Dick" followed by a space and the
        // draft label.
        if (StringUtils.isBlank(recordTitle)) {
            titleBuilder.append(Translations.translate("materialacquisition.cataloging.notitle"));
        } else {
            titleBuilder.append(recordTitle);
        }
        titleBuilder.append(' ').append(Translations.translate("materialacquisition.cataloging.draft"));

        view.setTitle(titleBuilder.toString());
    }
}
