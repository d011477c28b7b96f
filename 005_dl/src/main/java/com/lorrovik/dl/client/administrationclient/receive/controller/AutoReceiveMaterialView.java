/*
 * Callback the auto-receive presenter uses to clear the material search box and return focus to
 * it.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

public interface AutoReceiveMaterialView {
    void resetSearchBox();
}
