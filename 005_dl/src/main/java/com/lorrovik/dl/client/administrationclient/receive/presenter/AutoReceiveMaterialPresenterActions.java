/*
 * Operations that drive the automatic receive presenter: attaching the table presenter that holds
 * received materials, and fetching materials by number with or without a complete-set flag.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.client.administrationclient.receive.controller.AutoReceiveMaterialView;
import com.lorrovik.dl.client.mvp.Presenter;

public interface AutoReceiveMaterialPresenterActions extends Presenter<AutoReceiveMaterialView> {
    void setTablePresenter(ReceiveMaterialTablePresenterActions tablePresenter);

    void fetchMaterial(String materialNumber);

    void fetchMaterial(String materialNumber, boolean setCompleteDefault);

    ReceiveMaterialTablePresenterActions getTablePresenter();
}
