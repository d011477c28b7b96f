/*
 * Defines the calls the profile view makes on its presenter: branch and sorting-profile selection
 * with old and new values, password edit toggling, saving and resetting, work-area submission, and
 * access to the edit-mode property.
 */
package com.lorrovik.dl.client.administrationclient.application;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;

import javafx.beans.property.SimpleBooleanProperty;

public interface ProfileViewPresenterActions extends Presenter<ProfileViewPresenter.View>
{
    void onSave();

    void resetView();

    void toggleEditMode();

    void onBranchSelectedAction(BranchEntity oldBranchEntity, BranchEntity branch);

    void workAreaUpdate();

    void onSortingProfileSelectedAction(SortingProfileEntity oldSortingProfile, SortingProfileEntity newSortingProfile);

    SimpleBooleanProperty getEditModeProperty();

}
