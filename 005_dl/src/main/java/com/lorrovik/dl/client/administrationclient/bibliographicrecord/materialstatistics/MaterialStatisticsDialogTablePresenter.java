/*
 * Loads material statistics for one period and one set of record ids through a non-blocking task
 * and keeps them in an observable list that the view displays. initialize must be called first,
 * because it sets the view and wires the task's execute, success and failure callbacks. The
 * execute callback reads the period and recordIds fields when the task runs, so both must be set
 * before run. On success the list is replaced; on failure a translated error message is shown and
 * the list is left as it was.
 */
package com.lorrovik.dl.client.administrationclient.bibliographicrecord.materialstatistics;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.task.FetchMaterialStatisticsNonBlockingTask;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsDTO;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsPeriod;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class MaterialStatisticsDialogTablePresenter implements MaterialStatisticsDialogTablePresenterActions {

    @Inject
    private User user;
    @Inject
    private MaterialStatisticsResource materialStatisticsResource;
    @Inject
    private FetchMaterialStatisticsNonBlockingTask fetchMaterialStatisticsTask;
    @Inject
    private MessageService messageService;

    private final ObservableList<MaterialStatisticsDTO> materialStatisticsData = FXCollections.observableArrayList();
    private View view;
    private List<RecordId> recordIds;
    private MaterialStatisticsPeriod period;

    @Override
    public void initialize(View view) {
        this.view = view;
        // The lambda reads the fields at execution time rather than capturing them, which is why
        // loadMaterialStatistics assigns period just before calling run.
        fetchMaterialStatisticsTask.onExecute(() -> materialStatisticsResource.fetchMaterialStatistics(user.getAgencyId(), period, recordIds));
        fetchMaterialStatisticsTask.onSucceeded(this::onFetchMaterialStatisticsTaskSucceeded);
        fetchMaterialStatisticsTask.onFailed(this::onTaskFailed);
        view.setupEmptyTableTextBehavior(fetchMaterialStatisticsTask);
    }

    @Override
    public void setBibliographicRecordIds(List<RecordId> recordIds) {
        this.recordIds = recordIds;
        // Any fetch still running for the previous ids is cancelled. Rows already in the list are
        // not removed here; clearData does that.
        fetchMaterialStatisticsTask.cancel();
    }

    @Override
    public void loadMaterialStatistics(MaterialStatisticsPeriod period) {
        // The fetch happens only on an empty list. For example, after a page has loaded ten rows,
        // showing it again does nothing, and the period is not updated either.
        if (materialStatisticsData.isEmpty()) {
            this.period = period;
            // FetchMaterialStatisticsNonBlockingTask's onBeforeExecute returns false while the
            // task is already active.
            fetchMaterialStatisticsTask.run();
        }
    }

    @Override
    public void clearData() {
        // Cancelling and then emptying the list makes the next loadMaterialStatistics call fetch
        // again from scratch.
        fetchMaterialStatisticsTask.cancel();
        materialStatisticsData.clear();
    }

    @Override
    public ObservableList<MaterialStatisticsDTO> getStatisticsList() {
        return materialStatisticsData;
    }

    private void onFetchMaterialStatisticsTaskSucceeded(List<MaterialStatisticsDTO> result) {
        // setAll replaces the whole contents rather than appending, so a repeated fetch cannot
        // duplicate rows.
        materialStatisticsData.setAll(result);
    }

    private void onTaskFailed(Throwable throwable) {
        messageService.showErrorMessage(
            Translations.translate("materialStatisticsTable.fetchTask.error.title"),
            Translations.translate("materialStatisticsTable.fetchTask.error.message")
        );
    }

    /**
     * These are the callbacks a presenter may make on its view; in this class only
     * setupEmptyTableTextBehavior is called, from initialize.
     */
    public interface View {

        void clearList();
        boolean isDataCleared();
        void setupEmptyTableTextBehavior(BaseTask baseTask);

    }

}
