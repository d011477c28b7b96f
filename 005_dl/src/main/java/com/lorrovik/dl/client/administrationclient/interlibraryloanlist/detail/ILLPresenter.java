/*
 * Loads one interlibrary loan for display. edit(id) runs loadTask, which looks the loan up through
 * ILLUpdateResource for the current user's agency, and on success the returned DTO goes to
 * view.setILLData. initialize must run first, since it sets the view and wires the task's execute
 * and success handlers.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.ill.api.ILLUpdateResource;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class ILLPresenter implements Presenter<ILLPresenter.View> {
    private View view;
    @Inject
    private ILLUpdateResource illUpdateResource;
    @Inject
    private BusyTask<ILLDetailDTO,Long> loadTask;
    @Inject
    private User user;

    @Override
    public void initialize(View view) {
        this.view = view;
        loadTask.onExecuteWith(id -> onLoadExecuteWith(id));
        loadTask.onSucceeded(this::onLoadSucceeded);
    }

    public void edit(Long id) {
        loadTask.runWith(id);
    }

    private ILLDetailDTO onLoadExecuteWith(Long id) {
        // The lookup is scoped to the user's agency id, so the same loan id is resolved within
        // that agency.
        return illUpdateResource.lookupILL(user.getAgencyId(), id);
    }

    private void onLoadSucceeded(ILLDetailDTO detail) {
        view.setILLData(detail);
    }

    public interface View {
        void setILLData(ILLDetailDTO detail);
    }
}
