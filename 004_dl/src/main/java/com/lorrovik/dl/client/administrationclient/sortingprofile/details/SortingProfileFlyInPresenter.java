package com.lorrovik.dl.client.administrationclient.sortingprofile.details;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;

/**
 * Presenter of the sorting profile fly-in; the fly-in's tabs have their own presenters, so this one
 * only holds its view.
 */
public class SortingProfileFlyInPresenter implements Presenter<SortingProfileFlyInPresenter.View> {

    /**
     * Set by initialize, so null until the view has been created.
     */
    private View view;

    @Override public void initialize(View view) { this.view = view; }

    /**
     * The fly-in shown in the sliding pane.
     */
    public interface View extends FbsComponent<MasterFlyInTemplate> {
    }
}
