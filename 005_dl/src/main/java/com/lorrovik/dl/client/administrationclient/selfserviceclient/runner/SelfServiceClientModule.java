/*
 * Starts the self-service client by handing control to an injected view controller.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.runner;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.SelfServiceViewController;

import jakarta.inject.Inject;

/**
 * Module to start the Self Service Client
 */
public class SelfServiceClientModule {

    @Inject
    private SelfServiceViewController serviceViewController;

    /**
     * Works only after injection has set the controller field; on a plain new instance it throws a
     * NullPointerException.
     */
    public void start(){
        serviceViewController.startSelfServiceClient();
    }

}
