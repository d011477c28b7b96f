package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkin;

import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.util.CDI;

import jakarta.enterprise.inject.Produces;
import jakarta.inject.Inject;

/**
 * producer for {@link CheckinPresenter} and {@link CheckinOfflinePresenter}
 */
public class CheckinPresenterProducer {

    @Inject
    private LoginManager loginManager;

    /**
     * Produces the CheckinActions class
     *
     * @return proper checkin actions class which depends on user's state. If user is logged in offline, it will produce
     * {@link CheckinOfflinePresenter} otherwise it will give
     * {@link CheckinPresenter}
     */
    @Produces
    public CheckinActions produceCheckoutPresenter() {
        // Offline login is checked first, so it takes precedence over any online login state.
        if (loginManager.isOfflineLoggedIn()) {
            return CDI.getBean(CheckinOfflinePresenter.class);
        } else if (loginManager.isLoggedIn() || loginManager.isLoggedInAutoSelfServiceClient()) {
            return CDI.getBean(CheckinPresenter.class);
        } else {
            // With no online, offline or auto self-service login, no presenter can be made.
            throw new IllegalStateException("CheckinActions cannot be produced, need to be logged in online or offline");
        }
    }

}
