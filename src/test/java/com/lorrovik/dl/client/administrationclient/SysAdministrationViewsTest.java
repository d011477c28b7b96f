package com.lorrovik.dl.client.administrationclient;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;

import java.util.ArrayList;
import java.util.List;





import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * The system administration module view loads as the main window loads it (its tabs' views included through the
 * program's FXML loader and CDI controllers), after sign-in against the stand-in, with no blank tab or page.
 */
class SysAdministrationViewsTest {


    /**
     * Both the missing-content check and the branch-table check read the module's root after a
     * single StandInClient.start().
     */
    @Test
    void viewsOfTheSystemAdministrationTabsLoad() throws Exception {
        StandInClient.start();
        // The tabs are read on the FX thread, and only the names of blank tabs and pages come back
        // from it, so assertions run off that thread.
        List<String> blank = onFx(() -> {
            // The module's root must be a TabPane; any other root fails the test with a
            // ClassCastException.
            TabPane root = (TabPane) StandInClient.bean(SysAdministrationModule.class).getRoot();
            List<String> empty = new ArrayList<>();
            for (Tab tab : root.getTabs()) {
                // A tab without content is reported by its id, with no page part.
                if (tab.getContent() == null) {
                    empty.add(tab.getId());
                } else if (tab.getContent() instanceof MasterRadioSelectionPagesTemplate pages) {
                    // every page shows something once selected: its content template or nodes under its radio buttons
                    pages.getRadioButtonPages().stream()
                        .filter(page -> page.getContentTemplate() == null && page.getContentRadioButtonBox().isEmpty())
                        .forEach(page -> empty.add(tab.getId() + "/" + page.getRadioButtonName()));
                }
            }
            return empty;
        });
        // An empty list is expected, so a failure lists every blank tab and page at once instead
        // of stopping at the first.
        Assertions.assertEquals(List.of(), blank);
        // the branches table shows the branch state through the enum cell factory, not its constant name
        Assertions.assertTrue(onFx(() -> ((TabPane) StandInClient.bean(SysAdministrationModule.class).getRoot()).getTabs().stream()
            .filter(t -> t.getId().contains("BRANCH")).flatMap(t -> t.getContent().lookupAll(".table-view").stream())
            .flatMap(t -> ((TableView<?>) t).getColumns().stream()).anyMatch(c -> "Status".equals(c.getText())
                && c.getCellFactory() instanceof com.lorrovik.dl.administrationclient.enumerationcellfactory.EnumerationTableCellFactory)));
    }
}
