package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;

import java.util.List;

/**
 * Controller for material statistics toggle buttons and corresponding material statistics views
 */
public class BibliographicRecordMaterialStatisticsTogglePresenter
        implements BibliographicRecordMaterialStatisticsTogglePresenterActions
{
    private View view;

    /**
     * Interface to be implemented by the view controlled by the presenter
     */
    public interface View
    {
        /**
         * Check if the last year material statistics page is selected.
         * @return <code>true</code> if the last year page is selected. Otherwise <code>false</code>
         */
        boolean isLastYearPageSelected();

        /**
         * Check if the second to last year material statistics page is selected.
         * @return <code>true</code> if the second to last year page is selected. Otherwise <code>false</code>
         */
        boolean isSecondToLastYearPageSelected();

        /**
         * Check if the all time material statistics page is selected.
         * @return <code>true</code> if the all time page is selected. Otherwise <code>false</code>
         */
        boolean isAllTimePageSelected();

        /**
         * Check if the pane/tab containing the material statistics tables is visible on the scene/window.
         * @return <code>true</code> if the material statistics wrapper is visible. Otherwise <code>false</code>
         */
        boolean isVisibleOnScene();

        /**
         * Check if the pane/tab containing the material statistics tables is enabled.
         * @return <code>true</code> if the material statistics wrapper is enabled. Otherwise <code>false</code>
         */
        boolean isEnabled();

        /**
         * Select the default page in the material statistics view
         */
        void selectDefaultPage();

        /**
         * Clear the lists of fetched data stored by the view.
         * This should only be used once any loaded material statistics data should be cleared.
         * Any strong reference to the material statistics data from outside the presenter will then be the only ones
         * left, and if these are cleared, the material statistics data will be garbage collected.
         */
        void clearMaterialStatisticsLists();

        /**
         * Load and display data associated with the current search using the
         * <code>onBibliographicInformationUpdated</code> method for the last year.
         */
        void loadLastYearData();

        /**
         * Load and display data associated with the current search using the
         * <code>onBibliographicInformationUpdated</code> method for the second to last year.
         */
        void loadSecondToLastYearData();

        /**
         * Load and display data associated with the current search using the
         * <code>onBibliographicInformationUpdated</code> method for the all time of the collection.
         */
        void loadAllTimeData();

        /**
         * Set the value to use as the faust number to search as well as the faust number for the current bibliographic
         * record in the view's subcontroller.
         * This should be set whenever the bibliographic information for the search changes and before the subcontroller
         * tries loading material statistics for the current period.
         * @param faustNumberToSearch Faust number to search material statistics for current and former editions.
         * @param currentBibliographicRecordFaustNumber Faust number of the current bibliographic record.
         * @param seriesTitles Data associated with the currently selected searched record to search for editions in the
         *                     same series.
         * @param relatedTitles Data associated with the currently selected searched record to search for editions in the
         *                      same series.
         * @param searchProfile The currently used search profile used for the search.
         */
        void setSubControllerSearchInfo(String faustNumberToSearch, String currentBibliographicRecordFaustNumber,
                List<LabeledReference> seriesTitles, List<LabeledReference> relatedTitles, String searchProfile);

    }

    @Override
    public void initialize(View view)
    {
        this.view = view;
    }

    @Override
    public void onBibliographicInformationUpdated(String faustNumber, String firstEditionFaustNumber,
            List<LabeledReference> seriesTitles, List<LabeledReference> relatedTitles, String searchProfile)
    {
        // When the record has no first-edition number, its own faust number is used for the
        // editions search; the current record's number is always used for highlighting.
        view.setSubControllerSearchInfo((firstEditionFaustNumber == null) ? faustNumber : firstEditionFaustNumber,
                faustNumber, seriesTitles, relatedTitles, searchProfile);
        // Clearing before loading is required because the statistics presenter only fetches when
        // its lists are empty.
        view.clearMaterialStatisticsLists();
        // Hidden or disabled views load nothing now, so their data is fetched only when a page is
        // loaded later.
        if (view.isVisibleOnScene() && view.isEnabled())
        {
            loadSelectedPage();
        }
    }

    @Override
    public void onClosed()
    {
        view.clearMaterialStatisticsLists();
        // Returns the view to its default page so a reopened view does not keep a previous page
        // selection.
        view.selectDefaultPage();
    }

    /**
     * Load the data for the currently selected page
     */
    private void loadSelectedPage()
    {
        // Loads at most one page; if none of the three is selected, nothing is loaded.
        if (view.isLastYearPageSelected())
        {
            view.loadLastYearData();
        }
        else if (view.isSecondToLastYearPageSelected())
        {
            view.loadSecondToLastYearData();
        }
        else if (view.isAllTimePageSelected())
        {
            view.loadAllTimeData();
        }
    }

}
