package com.lorrovik.dl.client.administrationclient;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.ui.controls.tabpane.CustomTabPane;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Tab;

import org.junit.jupiter.api.Test;

/** The administration view loads the way the main window loads it, each tab with its screen's nodes. */
class AdministrationViewsTest {

    @Test
    void administrationViewLoads() throws Exception {
        StandInClient.start();
        CustomTabPane root = (CustomTabPane) onFx(
            () -> StandInClient.bean(AdministrationModule.class).getRoot());
        List<String> tabs = root.getTabs().stream().map(Tab::getId).toList();
        // the selection-list templates tab only shows for the DBC providers
        assertTrue(tabs.containsAll(List.of("ADMINISTRATION_CLIENT_SETUP_TAB", "ADMINISTRATION_PATRON_TAB",
            "ADMINISTRATION_MATERIAL_GROUPS_TAB", "ADMINISTRATION_PLACEMENTS_TAB", "ADMINISTRATION_THEMES_TAB",
            "ADMINISTRATION_ROUTES_TAB", "ADMINISTRATION_DISCARDING_RULES_TAB")), tabs.toString());
        for (Tab tab : root.getTabs()) {
            Node content = tab.getContent();
            assertNotNull(content, tab.getId());
        }
        assertEquals(tabs.size(), tabs.stream().distinct().count());
    }
}
