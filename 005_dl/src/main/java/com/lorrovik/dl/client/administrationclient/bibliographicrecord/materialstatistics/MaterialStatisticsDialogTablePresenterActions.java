/*
 * Contract through which the table controller drives its injected presenter. The controller calls
 * initialize first with itself as the view, then sets record ids, requests loads by period, clears
 * data and binds to the statistics list.
 */
package com.lorrovik.dl.client.administrationclient.bibliographicrecord.materialstatistics;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsDTO;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsPeriod;

import java.util.List;

import javafx.collections.ObservableList;

public interface MaterialStatisticsDialogTablePresenterActions extends Presenter<MaterialStatisticsDialogTablePresenter.View> {

    void setBibliographicRecordIds(List<RecordId> recordIds);
    /**
     * Whether the period is used depends on the implementation;
     * MaterialStatisticsDialogTablePresenter ignores it while its list holds data.
     */
    void loadMaterialStatistics(MaterialStatisticsPeriod period);
    void clearData();
    ObservableList<MaterialStatisticsDTO> getStatisticsList();

}
