/*
 * Button that, each time its view becomes visible, shows itself and takes layout space only if
 * hasAccessRight() is true for the access right string set through setAccessRight.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.administrationclient.tabpane.AccessRightView;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;

import javafx.scene.control.Button;

public class SelfServiceButton extends Button implements AccessRightView {

    private String accessRight;

    public SelfServiceButton() {
        ApplicationLifeCycleManager.setOnViewVisible(this, () -> {
            visibleProperty().setValue(hasAccessRight());
            // Managed is tied to the same check, so a hidden button leaves no gap in its parent's
            // layout.
            managedProperty().setValue(hasAccessRight());
        });
    }

    @Override
    public String getAccessRight() {
        return accessRight;
    }

    public void setAccessRight(String accessRight) {
        this.accessRight = accessRight;
    }
}
