package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsDTO;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsPeriod;
import com.lorrovik.dl.profile.SearchContext;

import java.util.List;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;

/**
 * Contract for the statistics presenter: callers set the search info and context, then load per
 * period, and clear the data before loading again.
 */
public interface BibliographicRecordMaterialStatisticsPresenterActions  extends Presenter<BibliographicRecordMaterialStatisticsPresenter.View>
{
    /**
     * Fetch and display material statistics for the current and former editions as well as material statistics for the
     * editions in the same series.
     * @param period Period to restrict the material statistics data fetch to.
     */
    void loadMaterialStatistics(MaterialStatisticsPeriod period);

    /**
     * Called when the bibliographic information has been updated in the currently visible bibliographic record detailed
     * view.
     * This will change the data in the material statistics contained in the detailed view.
     * @param faustNumberToSearch Faust number to search material statistics for current and former editions.
     * @param currentBibliographicRecordFaustNumber Faust number of the current bibliographic record.
     * @param seriesTitles Data associated with the currently selected searched record to search for editions in the
     *                    same series.
     * @param relatedTitles Data associated with the currently selected searched record to search for editions in the
     *                    same series.
     * @param searchProfile Search profile associated with the bibliographic record
     */
    void onBibliographicInformationUpdate(String faustNumberToSearch, String currentBibliographicRecordFaustNumber,
            List<String> seriesTitles, List<String> relatedTitles, String searchProfile);

    /**
     * Get the search context currently being used for its controlled vocabulary.
     * @return Search context currently being used for its controlled vocabulary.
     */
    SearchContext getSearchContext();

    /**
     * Set the search context to use when fetching material statistics.
     * Changing this while the material statistics are being fetched will result in unknown behavior. Wait for the
     * <code>isDataCleared()</code> to return <code>true</code> before changing the
     * <code>searchContext</code> value to prevent this problem.
     * @param searchContext Search context to use.
     */
    void setSearchContext(SearchContext searchContext);

    /**
     * Clear fetched data.
     * This should only be used once any loaded material statistics data should be cleared.
     * Any strong reference to the material statistics data from outside the presenter will then be the only ones left,
     * and if these are cleared, the material statistics data will be garbage collected.
     */
    void clearData();

    /**
     * Check if any material statistics data list has been populated due to a call to the
     * <code>loadMaterialStatistics</code> method.
     * @return <code>true</code> if all loaded material statistics data has been cleared. Otherwise <code>false</code>.
     */
    boolean isDataCleared();

    /**
     * Get a list with the material statistics data representing the current and former editions.
     * This list is only updated when the fetch task associated with the
     * <code>fetchCurrentAndFormerEditionsTask</code> property has been executed to prevent conflicts.
     * @return List with the material statistics data representing the current and former editions.
     */
    ObservableList<MaterialStatisticsDTO> getCurrentAndFormerEditionsList();

    /**
     * Get a list with the material statistics data representing the editions in the same series.
     * This list is only updated when the fetch task associated with the
     * <code>fetchInSameSeriesNonBlockingTask</code> property has been executed to prevent conflicts.
     * @return List with the material statistics data representing the editions in the same series.
     */
    ObservableList<MaterialStatisticsDTO> getSameSeriesList();

    /**
     * A value representing the statistics counts for the current and former editions.
     * Given that the statistics were fetched using a search that included the bibliographic record for the current
     * bibliographic record, that record's statistics can be used to highlight the data related to the bibliographic
     * record representing the currently visible detailed view of the record.
     * @return ObservableValue that represents the data to use for highlighting data in the current and former editions'
     * statistics counts.
     */
    ObservableValue<MaterialStatisticsDTO> getObjectToHighlightCurrentAndFormerEditions();

    /**
     * A value representing the statistics counts for the editions in the same series, if any.
     * Given that the statistics were fetched using a search that included the bibliographic record for the current
     * bibliographic record, that record's statistics can be used to highlight the data related to the bibliographic
     * record representing the currently visible detailed view of the record.
     * @return ObservableValue that represents the data to use for highlighting data in the same series' statistics
     * counts.
     */
    ObservableValue<MaterialStatisticsDTO> getObjectToHighlightSameSeries();

    /**
     * Read-only observable property specifying if the data contained in the statistics for the same series should be
     * shown or not.
     * {@code true} if the data should be shown and {@code false} if not.
     * @return Read-only <code>BooleanProperty</code> defining if the data contained in the statistics for the same
     * series should be shown or not.
     */
    ReadOnlyBooleanProperty getShowSeriesProperty();
}
