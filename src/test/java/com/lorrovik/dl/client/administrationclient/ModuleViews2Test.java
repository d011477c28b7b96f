/*
 * Checks that the acquisition, administration and system administration modules build their tab
 * views. Each row names a module, a tab id and a CSS id. On the FX thread the test fetches the
 * module bean's root TabPane and finds the tab by its id. It unwraps a ScrollPane one level, opens
 * the first page of a radio-pages template, then looks up the CSS id. StandInClient.start must run
 * before any bean is fetched.
 */
package com.lorrovik.dl.client.administrationclient;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.lorrovik.dl.client.administrationclient.materialacquisition.MaterialAcquisitionModule;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

import org.junit.jupiter.api.Test;

/**
 * The acquisition, administration and system administration modules give their whole view as the main window asks for
 * it: the first page of a tab shows its screen's nodes (pages put into the slots their templates show).
 */
class ModuleViews2Test {

    @Test
    void moduleViewsLoad() throws Exception {
        StandInClient.start();
        // module, tab id, a node of the tab's first page
        List<Object[]> checks = List.of(
            new Object[] {MaterialAcquisitionModule.class, "MATERIALACQUISITION_SEARCH_TAB", "#cqlSearchTextFieldLabelControl"},
            new Object[] {AdministrationModule.class, "ADMINISTRATION_CLIENT_SETUP_TAB", "#useSortingMessagesCheckBoxControl"},
            new Object[] {AdministrationModule.class, "ADMINISTRATION_ROUTES_TAB", "#contentTableDetailsTemplate"},
            new Object[] {SysAdministrationModule.class, "SYSADMINISTRATION_SERVER_SETUP_TAB", "#imsSynchronizationLabelControl"},
            new Object[] {SysAdministrationModule.class, "SYSADMINISTRATION_USER_RIGHTS_TAB", "#contentTableDetailsTemplate"},
            new Object[] {SysAdministrationModule.class, "SYSADMINISTRATION_PERIODICAL_TAB", "#numberSequenceTableDetailsTemplate"});
        // Each row gets its own onFx call, so all scene graph work happens on the FX thread, and
        // only the looked-up node returns to the test thread.
        for (Object[] check : checks) {
            Node found = onFx(() -> {
                TabPane root = (TabPane) ((FbsComponent<?>) StandInClient.bean((Class<?>) check[0])).getRoot();
                assertNotNull(root, check[0].toString());
                // orElseThrow fails the row when no tab carries the id, for example after a tab id
                // is renamed.
                Tab tab = root.getTabs().stream().filter(t -> check[1].equals(t.getId())).findFirst().orElseThrow();
                Node content = tab.getContent();
                // A scrolled tab keeps its real page inside the ScrollPane, so the lookup must
                // start from the ScrollPane's content.
                if (content instanceof ScrollPane scroll) {
                    content = scroll.getContent();
                }
                // Selecting page 0 puts the first page into the slot its template shows, so its
                // nodes join the tree that lookup searches; get(0) needs at least one page.
                if (content instanceof MasterRadioSelectionPagesTemplate pages) {
                    pages.getRadioButtonPages().get(0).selectRadioButton();
                }
                // lookup returns the first node at or under content that matches the "#id"
                // selector, or null when none does.
                return content.lookup((String) check[2]);
            });
            // Asserted on the test thread; the message names the tab id and selector of the
            // failing row.
            assertNotNull(found, check[1] + " " + check[2]);
        }
    }
}
