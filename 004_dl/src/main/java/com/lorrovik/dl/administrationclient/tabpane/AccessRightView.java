/*
 * Mixin for views gated by an access right. hasAccessRight grants everything to an offline login,
 * and otherwise asks the current user about the right that getAccessRight names.
 */
package com.lorrovik.dl.administrationclient.tabpane;

import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.util.CDI;

import org.apache.commons.lang3.NotImplementedException;

public interface AccessRightView {

    LoginManager loginManager = CDI.getBean(LoginManager.class);

    default String getAccessRight() {
        throw new NotImplementedException("Must be implemented for Tabs that are not on a slidingpane");
    }

    default boolean hasAccessRight() {
        // Short-circuits, so while offline getAccessRight is never called and its default
        // exception only surfaces online.
        return loginManager.isOfflineLoggedIn()
                || loginManager.getCurrentUser().hasAccessRight(getAccessRight());
    }
}
