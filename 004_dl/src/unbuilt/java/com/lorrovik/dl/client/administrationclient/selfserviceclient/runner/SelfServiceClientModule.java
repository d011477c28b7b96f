/*
 * Starts the self-service client by passing control to the injected view controller, so injection
 * must be complete before start is called.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.runner;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.SelfServiceViewController;

import javax.inject.Inject;

public class SelfServiceClientModule {

    @Inject
    private SelfServiceViewController serviceViewController;

    public void start() {
        serviceViewController.startSelfServiceClient();
    }
}
