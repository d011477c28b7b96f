package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;

import java.util.List;

/**
 * Contract for the toggle presenter that relays record changes and stage closing to the statistics
 * views.
 */
public interface BibliographicRecordMaterialStatisticsTogglePresenterActions  extends Presenter<BibliographicRecordMaterialStatisticsTogglePresenter.View>
{
    /**
     * Called when the bibliographic information has been updated in the currently visible bibliographic record detailed
     * view.
     * This can change the edition and material statistics data loaded, so the view should reset any data stored in
     * itself, so the data corresponds to the current information in the detailed view of the bibliographic record.
     * @param faustNumber Faust number of the bibliographic information being loaded.
     * @param firstEditionFaustNumber The faust number of the first edition. {@code null} if record is first edition.
     * @param seriesTitles Titles of the 2nd level and below series which the record belongs to. Summery versions
     * @param relatedTitles Titles of the 1st level series which the record belongs to and other specific related series.
     *                      Summery versions
     * @param searchProfile Search profile for the bibliographic record.
     */
    void onBibliographicInformationUpdated(String faustNumber, String firstEditionFaustNumber,
            List<LabeledReference> seriesTitles, List<LabeledReference> relatedTitles, String searchProfile);

    /**
     * Called when the stage the view is displayed on is about to be closed.
     * All material statistics values should be cleared and the view should be in its default state if the view is
     * maintained.
     * This means that the default page should be selected instead of any of the other pages.
     */
    void onClosed();
}
