package com.lorrovik.dl.client.administrationclient;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.ui.controls.tabpane.CustomTabPane;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Labeled;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The administration view loads the way the main window loads it; each screen shows what its presenter loads from the stand-in. */
class AdministrationViewsTest {
    private static CustomTabPane root;

    @BeforeAll
    static void show() throws Exception {
        StandInClient.start();
        root = (CustomTabPane) onFx(() -> StandInClient.bean(AdministrationModule.class).getRoot());
        onFx(() -> {
            Stage stage = new Stage();
            stage.setScene(new Scene(new StackPane(root), 1400, 900));
            stage.show();
            return null;
        });
    }

    @Test
    void administrationViewLoads() {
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

    /** Opening a screen (and its page) lists the seed's entries by name, not as raw objects. */
    @ParameterizedTest
    @CsvSource({
        "ADMINISTRATION_PATRON_TAB, Edit groups, Children",
        "ADMINISTRATION_PATRON_TAB, Group rules, Patrons under 14 are children",
        "ADMINISTRATION_MATERIAL_GROUPS_TAB, , Films",
        "ADMINISTRATION_PLACEMENTS_TAB, , Fiction",
        "ADMINISTRATION_THEMES_TAB, , Summer reading",
        "ADMINISTRATION_ROUTES_TAB, Local routes, Tuesday van",
        "ADMINISTRATION_ROUTES_TAB, Homebound delivery, North route",
        "ADMINISTRATION_DISCARDING_RULES_TAB, , Old and unread"})
    void screenListsTheSeedEntries(String tabId, String page, String shown) throws Exception {
        Tab tab = root.getTabs().stream().filter(t -> t.getId().equals(tabId)).findFirst().orElseThrow();
        onFx(() -> {
            root.getSelectionModel().select(tab);
            if (page != null) {
                tab.getContent().lookupAll(".radio-button").stream().map(RadioButton.class::cast)
                    .filter(r -> page.equals(r.getText())).findFirst().orElseThrow().fire();
            }
            return null;
        });
        List<String> texts = List.of();
        for (int i = 0; i < 60 && !texts.contains(shown); i++) {
            Thread.sleep(250);
            texts = onFx(() -> {
                tab.getContent().applyCss();
                ((javafx.scene.Parent) tab.getContent()).layout();
                return texts(tab.getContent());
            });
        }
        assertTrue(texts.contains(shown), texts.toString());
        assertTrue(texts.stream().noneMatch(t -> t.contains("Entity[")), texts.toString());
    }

    private static List<String> texts(Node node) {
        List<String> texts = new java.util.ArrayList<>();
        if (node instanceof Labeled labeled && labeled.getText() != null) {
            texts.add(labeled.getText());
        }
        if (node instanceof javafx.scene.Parent parent && node.isVisible()) {
            parent.getChildrenUnmodifiable().forEach(child -> texts.addAll(texts(child)));
        }
        return texts;
    }
}
