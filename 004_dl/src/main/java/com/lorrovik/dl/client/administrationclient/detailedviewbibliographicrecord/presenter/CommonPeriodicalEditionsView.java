/*
 * Operations the shared edition presenter calls on its view: show the editions and the year and
 * volume choices, and report the current year, volume and edition selections, each of which may be
 * null.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter;

import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.PeriodicalYearOrVolumeViewModel;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;

import java.util.List;

public interface CommonPeriodicalEditionsView {

    void setSelectYear(PeriodicalYearOrVolumeViewModel periodicalYearOrVolumeVM);

    void showEditions(List<PeriodicalEdition> periodicalEditionList);

    void showYearsAndVolumens(List<PeriodicalYearOrVolumeViewModel> years, List<PeriodicalYearOrVolumeViewModel> volumes);

    PeriodicalYearOrVolumeViewModel getSelectedYear();

    PeriodicalYearOrVolumeViewModel getSelectedVolume();

    PeriodicalEdition getSelectedEdition();

}
