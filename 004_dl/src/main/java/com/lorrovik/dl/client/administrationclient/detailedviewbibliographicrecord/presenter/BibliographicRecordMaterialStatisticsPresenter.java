/*
 * Fetches and holds material statistics for one bibliographic record as two observable lists:
 * current and former editions, loaded by a busy task, and editions in the same series, loaded by a
 * non-blocking task. initialize must run first, because it sets each task's query and its result
 * handler. Both queries read the search fields that onBibliographicInformationUpdate,
 * setSearchContext and loadMaterialStatistics store. loadMaterialStatistics starts the fetches
 * only while both lists are empty, so callers clear data between loads. Each successful fetch
 * replaces its list and points a highlight property at the entry for the current record.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter;

import com.lorrovik.dl.client.administrationclient.bibliographicrecord.task.FetchMaterialStatisticsNonBlockingTask;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsDTO;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsPeriod;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsResource;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

/**
 * Controller for bibliographic record material statistics
 */
public class BibliographicRecordMaterialStatisticsPresenter implements BibliographicRecordMaterialStatisticsPresenterActions
{
    @Inject
    private User user;

    @Inject
    private MaterialStatisticsResource materialStatisticsResource;

    /**
     * Runs the editions query; a failure shows a translated error message through messageService.
     */
    @Inject
    private BusyTask<List<MaterialStatisticsDTO>, Void> fetchCurrentAndFormerEditionsTask;

    @Inject
    private FetchMaterialStatisticsNonBlockingTask fetchInSameSeriesNonBlockingTask;

    @Inject
    private MessageService messageService;

    /**
     * Read by the view and by isDataCleared, which uses emptiness of both lists as the gate for
     * new loads.
     */
    private final ObservableList<MaterialStatisticsDTO> currentAndFormerEditionsMaterialStatisticsData = FXCollections
            .observableArrayList();
    private final ObservableList<MaterialStatisticsDTO> inSameSeriesMaterialStatisticsData = FXCollections
            .observableArrayList();
    /**
     * Holds the entry from the last editions result whose faust number equals
     * currentBibliographicRecordFaustNumber, or null when none matched.
     */
    private final ObjectProperty<MaterialStatisticsDTO> objectToHighlightCurrentAndFormerEditions = new SimpleObjectProperty<>();
    private final ObjectProperty<MaterialStatisticsDTO> objectToHighlightInSameSeries = new SimpleObjectProperty<>();
    /**
     * Set on every load that passes the guard; exposed only through a read-only wrapper.
     */
    private final SimpleBooleanProperty showSeriesProperty = new SimpleBooleanProperty();

    /**
     * Used only by the editions query, while currentBibliographicRecordFaustNumber is used only to
     * choose the highlighted entry, so the two can differ.
     */
    private String faustNumberToSearch;
    private String currentBibliographicRecordFaustNumber;
    private List<String> seriesTitles;
    private List<String> relatedTitles;
    /**
     * Stored by loadMaterialStatistics just before the tasks run, so the query lambdas see the
     * requested period.
     */
    private MaterialStatisticsPeriod period;
    private SearchContext searchContext;
    private String searchProfile;

    /**
     * The view used by this presenter should implement this interface.
     */
    public interface View
    {
        void clearLists();

        boolean isDataCleared();

        void setupEmptyTableTextBehaviorForEditions(BaseTask taskToObserve);

        void setupEmptyTableTextBehaviorForInSameSeries(BaseTask taskToObserve);
    }

    @Override
    public void initialize(View view)
    {
        // The lambda reads the fields when the task executes, not when it is registered, so values
        // stored later by the update and load methods are the ones sent.
        fetchCurrentAndFormerEditionsTask
                .onExecute(() -> materialStatisticsResource.fetchCurrentAndFormerEditionsMaterialStatistics(
                        user.getAgencyId(), faustNumberToSearch, period, searchContext, searchProfile));
        fetchCurrentAndFormerEditionsTask.onSucceeded(this::onFetchCurrentAndFormerEditionsTaskSucceeded);
        fetchCurrentAndFormerEditionsTask.onFailed(this::onCurrentAndFormerEditionsTaskFailed);
        // Lets the view watch the editions task to decide the text of an empty table.
        view.setupEmptyTableTextBehaviorForEditions(fetchCurrentAndFormerEditionsTask);

        fetchInSameSeriesNonBlockingTask.onExecute(
                () -> materialStatisticsResource.fetchInSameSeriesMaterialStatistics(user.getAgencyId(), seriesTitles,
                        relatedTitles, period, searchContext, searchProfile));
        fetchInSameSeriesNonBlockingTask.onSucceeded(this::onFetchInSameSeriesTaskSucceeded);
        view.setupEmptyTableTextBehaviorForInSameSeries(fetchInSameSeriesNonBlockingTask);

    }

    @Override
    public void onBibliographicInformationUpdate(String faustNumberToSearch,
            String currentBibliographicRecordFaustNumber, List<String> seriesTitles, List<String> relatedTitles,
            String searchProfile)
    {
        this.faustNumberToSearch = faustNumberToSearch;
        this.currentBibliographicRecordFaustNumber = currentBibliographicRecordFaustNumber;
        this.seriesTitles = seriesTitles;
        this.relatedTitles = relatedTitles;
        this.searchProfile = searchProfile;
        // Stops any series fetch still running for the previous titles; the editions task is not
        // cancelled here.
        fetchInSameSeriesNonBlockingTask.cancel();
    }

    @Override
    public SearchContext getSearchContext()
    {
        return searchContext;
    }

    @Override
    public void setSearchContext(SearchContext searchContext)
    {
        this.searchContext = searchContext;
    }

    @Override
    public void clearData()
    {
        currentAndFormerEditionsMaterialStatisticsData.clear();
        inSameSeriesMaterialStatisticsData.clear();
    }

    @Override
    public ObservableList<MaterialStatisticsDTO> getCurrentAndFormerEditionsList()
    {
        return currentAndFormerEditionsMaterialStatisticsData;
    }

    @Override
    public ObservableList<MaterialStatisticsDTO> getSameSeriesList()
    {
        return inSameSeriesMaterialStatisticsData;
    }

    @Override
    public ObservableValue<MaterialStatisticsDTO> getObjectToHighlightCurrentAndFormerEditions()
    {
        return objectToHighlightCurrentAndFormerEditions;
    }

    @Override
    public ObservableValue<MaterialStatisticsDTO> getObjectToHighlightSameSeries()
    {
        return objectToHighlightInSameSeries;
    }

    @Override
    public ReadOnlyBooleanProperty getShowSeriesProperty()
    {
        return BooleanProperty.readOnlyBooleanProperty(showSeriesProperty);
    }

    @Override
    public void loadMaterialStatistics(MaterialStatisticsPeriod period)
    {
        // Example: after a load fills either list, calling again with a different period does
        // nothing until clearData. If both fetches returned empty lists, the guard still passes
        // and the load repeats.
        if (isDataCleared())
        {
            this.period = period;
            // The editions fetch always runs once the guard passes, whether or not series data
            // exists.
            fetchCurrentAndFormerEditionsTask.run();
            // Both title lists must be non-null, so onBibliographicInformationUpdate has to be
            // called before the first load. When both are empty, the series fetch is skipped and
            // the series view is flagged hidden.
            if (seriesTitles.isEmpty() && relatedTitles.isEmpty())
            {
                showSeriesProperty.set(false);
            }
            else
            {
                showSeriesProperty.set(true);
                fetchInSameSeriesNonBlockingTask.run();
            }
        }
    }

    @Override
    public boolean isDataCleared()
    {
        // Also true when the last fetches succeeded with empty results.
        return currentAndFormerEditionsMaterialStatisticsData.isEmpty()
                && inSameSeriesMaterialStatisticsData.isEmpty();
    }

    private void onFetchCurrentAndFormerEditionsTaskSucceeded(List<MaterialStatisticsDTO> result)
    {

        updateMaterialStatisticsDataFromTaskResult(result, currentAndFormerEditionsMaterialStatisticsData,
                objectToHighlightCurrentAndFormerEditions, this.currentBibliographicRecordFaustNumber);

    }

    private void onFetchInSameSeriesTaskSucceeded(List<MaterialStatisticsDTO> result)
    {
        updateMaterialStatisticsDataFromTaskResult(result, inSameSeriesMaterialStatisticsData,
                objectToHighlightInSameSeries, this.currentBibliographicRecordFaustNumber);
    }

    /**
     * Shared by both success handlers. Only the target list and highlight property differ.
     */
    private static void updateMaterialStatisticsDataFromTaskResult(List<MaterialStatisticsDTO> taskResult,
            ObservableList<MaterialStatisticsDTO> materialStatisticsData,
            ObjectProperty<MaterialStatisticsDTO> objectToHighlightProperty, String faustNumber)
    {
        // Picks the first entry whose faust number equals the given one. Example: for entries with
        // numbers "1" and "2" and faust "2", the second entry is highlighted. Every entry needs a
        // non-null faust number for equals to be called.
        MaterialStatisticsDTO objectToHighlight = taskResult.stream()
                .filter(materialStatisticsDTO -> materialStatisticsDTO.getFaustNumber().equals(faustNumber))
                .findFirst().orElse(null);

        // The highlight is set before the list is replaced, so list listeners already see the
        // matching highlight.
        objectToHighlightProperty.setValue(objectToHighlight);
        materialStatisticsData.setAll(taskResult);
    }

    private void onCurrentAndFormerEditionsTaskFailed(Throwable throwable)
    {
        // Shows only a generic translated title and message; the throwable is not passed on.
        messageService.showErrorMessage(
                Translations.translate("materialStatisticsTable.fetchTask.error.title"),
                Translations.translate("materialStatisticsTable.fetchTask.error.message"));

    }

}
