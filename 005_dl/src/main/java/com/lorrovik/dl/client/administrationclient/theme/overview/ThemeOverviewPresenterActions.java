/*
 * Declares the calls the overview view makes on its presenter: becoming visible, add and delete
 * clicks, a row change for the sliding pane, and access to the displayed theme list.
 */
package com.lorrovik.dl.client.administrationclient.theme.overview;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;

import java.util.List;

import javafx.collections.ObservableList;

public interface ThemeOverviewPresenterActions extends Presenter<ThemeOverviewPresenter.View> {
    void onSelected();

    void onAddButtonClicked();

    void onDeleteButtonClicked(List<ThemeEntity> selectedThemes);

    ObservableList<ThemeEntity> themeEntities();

    void onTableItemForSlidingPaneChanged(ThemeEntity itemChanged);
}
