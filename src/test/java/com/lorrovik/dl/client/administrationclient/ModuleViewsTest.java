/*
 * Checks that the desk, booking, lists and CiceroBI modules build their whole views. For each
 * module, assertHas fetches the bean's root on the FX thread and searches it for one CSS id. The
 * result is checked on the test thread.
 */
package com.lorrovik.dl.client.administrationclient;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.lorrovik.dl.client.administrationclient.booking.controller.BookingModule;
import com.lorrovik.dl.client.administrationclient.cicerobi.runner.CiceroBIModule;
import com.lorrovik.dl.client.administrationclient.desk.runner.DeskModule;
import com.lorrovik.dl.client.administrationclient.lists.runner.ListsModule;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.standin.StandInClient;

import java.util.Objects;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.TabPane;

import org.junit.jupiter.api.Test;

/** The modules the ribbon opens load their whole views, as MainController.showView loads them. */
class ModuleViewsTest {

    @Test
    void moduleViewsLoad() throws Exception {
        StandInClient.start();
        assertHas(DeskModule.class, "#contentCQLTableTemplate");
        assertHas(BookingModule.class, "#tableWithHeader");
        assertHas(ListsModule.class, "#pickupListResultsTable");
        assertHas(CiceroBIModule.class, "#openInBrowserButton");
    }

    /**
     * A TabPane root is searched tab by tab in order, taking the first match. Tabs with null
     * content are skipped rather than dereferenced. Any other root is searched directly with
     * lookup.
     */
    private static void assertHas(Class<? extends FbsComponent<Parent>> module, String id) throws Exception {
        Node found = onFx(() -> {
            Parent root = StandInClient.bean(module).getRoot();
            assertNotNull(root, module.getSimpleName());
            if (root instanceof TabPane tabs) {
                return tabs.getTabs().stream().map(t -> t.getContent() == null ? null : t.getContent().lookup(id))
                    .filter(Objects::nonNull).findFirst().orElse(null);
            }
            return root.lookup(id);
        });
        assertNotNull(found, module.getSimpleName() + " " + id);
    }
}
