/*
 * Loads a record for cataloguing, shows it in a fly-in editor, and holds copy requests back until
 * the fly-in has closed. editBibliographicRecord remembers the caller's title and resets an editor
 * that is already open. It then runs a busy task that fetches the record for the user's agency. On
 * success it picks the title, hides the tabs, opens the record and its parents in editors chosen
 * by bib type, and shows the pane with a close callback. On failure an empty-result cataloging
 * error gets its own message, and any other error gets the task's generic server error. Copy
 * requests from the copy topic are stored and passed to onCopyAction only when the fly-in closes.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordResource;
import com.lorrovik.dl.bibliographicrecord.api.CatalogingException;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.RecordToCatalog;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.CopyRecordArguments;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.CopyRecordTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.lorrovik.dl.user.User;

import java.util.function.Consumer;

import javafx.beans.binding.BooleanBinding;
import javafx.util.Pair;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CatalogingEditPresenter implements Presenter<CatalogingEditPresenter.View> {

    public interface View extends FbsComponent<MasterFlyInTemplate> {
        void setTitle(String title);

        BooleanBinding edited();

        void resetEdited();

        void closeComparePopups();

        void hideAllTabs();

        void editStandaloneRecord(RecordToCatalog recordToCatalog);

        void editVolumeRecord(RecordToCatalog recordToCatalog);

        void editSectionRecord(RecordToCatalog recordToCatalog);

        void editMainRecord(RecordToCatalog recordToCatalog);
    }

    private View view;

    @Inject
    private BibliographicRecordResource bibliographicRecordResource;

    @Inject
    private BusyTask<RecordToCatalog, Pair<RecordId, AgencyId>> fetchBibliographicRecordTask;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private MessageService messageService;

    @Inject
    private CopyRecordTopic copyRecordTopic;

    @Inject
    private User user;

    /**
     * Title supplied by the caller; when it is not blank it wins over the title stored in the
     * fetched record.
     */
    String titleFromTable;
    /**
     * Must be set through setOnCopyAction before a stored copy is released, because onFlyinClosed
     * calls it whenever a copy is pending.
     */
    private Consumer<CopyRecordArguments> onCopyAction;
    //Copy to be done when flyin is closed
    private CopyRecordArguments copyRecordArguments;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();

        // Subscribes once during initialize, so copy requests published anywhere on the topic
        // reach onCopyRecord.
        copyRecordTopic
                .register(arguments -> onCopyRecord(arguments));
    }

    public void editBibliographicRecord(RecordId hovedRecordId, AgencyId agencyId, String title) {
        titleFromTable = title;
        // Only an already visible pane carries edited state and compare popups from the previous
        // record, so these are cleared before the new record loads.
        if (slidingPane.isVisible()) {
            view.resetEdited();
            view.closeComparePopups();
        }

        // The key holds the record id and the value holds the agency id, and
        // onFetchBibliographicRecordExecuteWith reads them back in that order.
        fetchBibliographicRecordTask.runWith(new Pair(hovedRecordId, agencyId));
    }

    public void setOnCopyAction(Consumer<CopyRecordArguments> resultHandler) {
        this.onCopyAction = resultHandler;
    }

    private void initializeTasks() {
        fetchBibliographicRecordTask.onExecuteWith(in -> onFetchBibliographicRecordExecuteWith(in));
        fetchBibliographicRecordTask.onSucceeded(this::onFetchBibliographicRecordSucceeded);
        fetchBibliographicRecordTask.onFailed(this::onFetchBibliographicRecordFailed);
    }

    RecordToCatalog onFetchBibliographicRecordExecuteWith(Pair<RecordId, AgencyId> in) {
        return bibliographicRecordResource.getRecordToCatalog(user.getAgencyId(), in.getKey(), in.getValue());
    }

    void onFetchBibliographicRecordSucceeded(RecordToCatalog recordToCatalog) {
        // Example: titleFromTable "" and record title "X" gives "X"; when both are blank the
        // translated no-title text is shown instead.
        String titleAndFaust = StringUtils.isNotBlank(titleFromTable) ? titleFromTable : recordToCatalog.getOfficialRecord().getTitle().getValue();
        view.setTitle(StringUtils.isNotBlank(titleAndFaust)
                ? titleAndFaust
                : Translations.translate("materialacquisition.cataloging.notitle"));
        view.hideAllTabs();
        setRecordHierarchy(recordToCatalog);
        showFlyin();
    }

    void onFetchBibliographicRecordFailed(Throwable exception) {
        // Only the CATALOGING_RECORD_RESULT_EMPTY type gets the no-records popup; other
        // CatalogingException types and all other exceptions fall through to the generic server
        // error.
        if (exception instanceof CatalogingException
                && ((CatalogingException) exception).getErrorType() == ErrorType.CATALOGING_RECORD_RESULT_EMPTY) {
            messageService
                    .showErrorMessage(Translations.translate("materialacquisition.cataloging.popup.norecords.title"),
                            Translations.translate("materialacquisition.cataloging.popup.norecords.content"));
        }
        else {
            fetchBibliographicRecordTask.showUnexpectedServerError(exception);
        }
    }

    // Opens the record in the editor matching its type, then continues up through its parents
    private void setRecordHierarchy(RecordToCatalog recordToCatalog) {
        // Example: a BINDPOST whose parent is a SEKTIONSPOST with a HOVEDPOST parent calls
        // editVolumeRecord, editSectionRecord and then editMainRecord. Any other type goes to the
        // standalone editor and returns at once, so its parent is never followed.
        switch (recordToCatalog.getOfficialRecord().getBibType()) {
            case BINDPOST:
                view.editVolumeRecord(recordToCatalog);
                break;
            case SEKTIONSPOST:
                view.editSectionRecord(recordToCatalog);
                break;
            case HOVEDPOST:
                view.editMainRecord(recordToCatalog);
                break;
            default:
                view.editStandaloneRecord(recordToCatalog);
                return;
        }

        if (recordToCatalog.hasParent()) {
            setRecordHierarchy(recordToCatalog.getParent());
        }
    }

    private void showFlyin() {
        // onFlyinClosed is passed as the close callback, which is where deferred copies are
        // released.
        slidingPane.show(view, view.edited(), this::onFlyinClosed, false);
    }

    private void onFlyinClosed() {
        view.closeComparePopups();
        if (copyRecordArguments != null) {
            onCopyAction.accept(copyRecordArguments);
            // Clearing the stored arguments after use means a later close with no new copy request
            // does not repeat the copy.
            copyRecordArguments = null;
        }
    }

    private void onCopyRecord(CopyRecordArguments copyRecordArguments) {
        view.closeComparePopups();
        // The request is stored only when the pane agrees to hide; otherwise it is dropped and no
        // copy happens.
        if (slidingPane.tryHide()) {
            this.copyRecordArguments = copyRecordArguments;
        }

    }
}
