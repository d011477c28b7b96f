/*
 * Navigates to an application area, optionally starting from a given root and choosing whether
 * open popups are closed first.
 */
package com.lorrovik.dl.ui.controls.navigation;

import com.lorrovik.dl.ui.ApplicationArea;

import javafx.scene.Parent;

public interface NavigationManager {
    void navigateTo(ApplicationArea targetArea);

    void navigateTo(Parent rootToNavigateFrom, ApplicationArea targetArea);
    
    void navigateTo(boolean closeOpenPopups, Parent rootToNavigateFrom, ApplicationArea targetArea);
}
