package com.lorrovik.dl.client.administrationclient;

import static com.lorrovik.dl.standin.StandInClient.awaitOnFx;
import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.booking.controller.BookingModule;
import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialLoanUI;
import com.lorrovik.dl.client.administrationclient.cicerobi.runner.CiceroBIModule;
import com.lorrovik.dl.client.administrationclient.desk.runner.DeskModule;
import com.lorrovik.dl.client.administrationclient.frontpage.FrontpageModule;
import com.lorrovik.dl.client.administrationclient.lists.runner.ListsModule;
import com.lorrovik.dl.client.administrationclient.materialacquisition.MaterialAcquisitionModule;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.ResetButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.util.List;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.TabPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

/**
 * After sign-in, each ribbon button of the program's main window (MainWindow.fxml and its MainController) puts its
 * module's view into the main content area, as a click on the button does.
 */
class RibbonTest {

    /** The program's main window, signed in, as the scene's content. */
    private static BorderPane mainWindow() throws Exception {
        StandInClient.start();
        return onFx(() -> {
            // setAll replaces whatever an earlier test left in the scene's root, so every lookup
            // sees only this window.
            BorderPane window = (BorderPane) StandInClient.bean(FbsClientModule.class).getRoot();
            ((StackPane) StandInClient.bean(Scene.class).getRoot()).getChildren().setAll(window);
            // The window is returned so that tests can look up ribbon buttons and read the center
            // without going through the scene.
            return window;
        });
    }

    @Test
    void ribbonButtonsShowTheirModules() throws Exception {
        BorderPane main = mainWindow();
        // button id, the module its click shows (F1 last: it is selected from the start)
        List<Object[]> ribbon = List.of(
            new Object[] {"DESK", DeskModule.class},
            new Object[] {"MATERIALACQUISITION", MaterialAcquisitionModule.class},
            new Object[] {"BOOKING", BookingModule.class},
            new Object[] {"LISTS", ListsModule.class},
            new Object[] {"ADMINISTRATION", AdministrationModule.class},
            new Object[] {"SYSADMINISTRATION", SysAdministrationModule.class},
            new Object[] {"CICEROBIVIEW", CiceroBIModule.class},
            new Object[] {"FRONTPAGE", FrontpageModule.class});
        // The front page stays last. Selecting a toggle that is already selected changes nothing,
        // so another module has to be shown first.
        for (Object[] button : ribbon) {
            List<?> shown = onFx(() -> {
                // Ribbon buttons are found by their id, which is the first entry of each row.
                MainPanelButton mainPanelButton = (MainPanelButton) main.lookup("#" + button[0]);
                // Buttons are enabled only after sign-in, so a disabled button here means sign-in
                // did not finish.
                assertFalse(mainPanelButton.isDisabled(), button[0] + " disabled after sign-in");
                // setSelected stands in for a click, and the center is expected to follow the
                // selection.
                mainPanelButton.setSelected(true);
                // The center's children are copied on the FX thread, so later changes do not alter
                // what is asserted.
                return List.copyOf(((StackPane) main.getCenter()).getChildren());
            });
            // The module bean's root is the very node the ribbon is expected to put into the
            // center.
            Parent moduleView = onFx(() -> ((FbsComponent<?>) StandInClient.bean((Class<?>) button[1])).getRoot());
            // Exactly one child: the previous module's view must be replaced, not stacked under
            // the new one.
            assertEquals(1, shown.size(), button[0] + " content");
            // assertSame checks identity. A second instance of the same module's view would fail.
            assertSame(moduleView, shown.get(0), button[0] + " shows " + ((Class<?>) button[1]).getSimpleName());
        }
    }

    /**
     * The shortcuts the server's configuration gives (its keyboardIntent.* keys, read at sign-in): F2 shows
     * the desk as its ribbon button does, Ctrl+3 its third tab, and the SUPPORT_INFO keys open the support
     * information dialog.
     * Each key press goes to the keyboard manager as the program's scene filter passes it on.
     */
    @Test
    void configuredShortcutsOpenTheirViews() throws Exception {
        BorderPane main = mainWindow();
        KeyboardManager keyboard = StandInClient.bean(KeyboardManager.class);
        List<?> shown = onFx(() -> {
            // The four flags are shift, control, alt and meta. F2 is pressed with none of them.
            keyboard.handleKeyEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.F2, false, false, false, false));
            return List.copyOf(((StackPane) main.getCenter()).getChildren());
        });
        // Comparing with a one-element list also proves that nothing else is in the center.
        assertEquals(List.of(onFx(() -> StandInClient.bean(DeskModule.class).getRoot())), shown);

        // Ctrl+3 (GOTO_TAB_3) selects the desk's third tab; the reset button's tooltip names its Ctrl+E
        TabPane desk = (TabPane) shown.get(0);
        // The index is read before the desk is put back on its first tab, so later steps start
        // from there.
        int selected = onFx(() -> {
            // DIGIT3 with only control set is Ctrl+3.
            keyboard.handleKeyEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.DIGIT3, false, true, false, false));
            int index = desk.getSelectionModel().getSelectedIndex();
            desk.getSelectionModel().select(0);
            return index;
        });
        // Index 2 is the third tab, since indexes start at 0.
        assertEquals(2, selected);
        // The reset button's tooltip text comes from the configured Ctrl+E shortcut.
        assertEquals("(Ctrl+E)", onFx(() -> ((ResetButton) desk.lookupAll(".button").stream()
            .filter(ResetButton.class::isInstance).findFirst().orElseThrow()).getTooltip().getText()));

        // Posted with runLater because the support dialog can hold the FX thread while it is open.
        // An onFx call here would then not return. Shift and control are both set.
        Platform.runLater(() -> keyboard.handleKeyEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.S, true, true, false, false)));
        // The dialog is found by its translated title and closed with its cancel button.
        Stage dialog = Dialogs.answer(Translations.translate("supportinfo.dialog.title"), ButtonBar.ButtonData.CANCEL_CLOSE);
        // Waits until the dialog has closed, so it does not stay open into later tests.
        StandInClient.awaitOnFx(30, () -> !dialog.isShowing());
    }

    /**
     * A transfer shortcut (NAVIGATE_TO_F2_CHECKOUT, Ctrl+Alt+O in the seed) takes the material number of the F5
     * pickup list's selected row to F2's checkout, which looks the material up for the loan.
     */
    @Test
    @SuppressWarnings("unchecked")
    void checkoutShortcutTakesThePickupListRowsMaterialToCheckout() throws Exception {
        BorderPane main = mainWindow();
        KeyboardManager keyboard = StandInClient.bean(KeyboardManager.class);
        // the branch chosen at sign-in, where the pickup list starts; the desk is shown once first, as its views
        // register as receivers when first shown
        StandInClient.bean(PersistentClientState.class).setLoginBranch(BranchId.valueOf("DK-999999-1"));
        // F2 first, so the desk's views are registered before the transfer.
        onFx(() -> { keyboard.handleKeyEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.F2, false, false, false, false)); return null; });
        // F5 shows the pickup list.
        onFx(() -> { keyboard.handleKeyEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.F5, false, false, false, false)); return null; });
        // The search button stays disabled until the pickup view is ready. Firing it earlier would
        // do nothing.
        awaitOnFx(30, () -> !main.lookup("#searchButtonPickupList").isDisabled());
        ContentTableDetailsTemplate<PickupListSearchResult> pickup = onFx(() -> {
            ((Button) main.lookup("#searchButtonPickupList")).fire();
            return (ContentTableDetailsTemplate<PickupListSearchResult>) main.lookup("#pickupListResultsTable");
        });
        // Waits for the search results before row 0 is selected. An empty table has no row 0.
        awaitOnFx(30, () -> !pickup.tableView().getItems().isEmpty());
        String materialNumber = onFx(() -> {
            pickup.tableView().getSelectionModel().select(0);
            // The table gets focus as well as a selection, as it would after a click on the row.
            pickup.tableView().requestFocus();
            // The material number is read on the FX thread and later matched against the loan
            // table.
            return pickup.tableView().getSelectionModel().getSelectedItem().getMaterialNumber();
        });
        // O with control and alt set is Ctrl+Alt+O.
        onFx(() -> { keyboard.handleKeyEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.O, false, true, true, false)); return null; });
        // The instanceof check lets the wait pass over moments when the checkout view is not shown
        // yet. It ends only when a loan row carries the same material number.
        awaitOnFx(30, () -> main.lookup("#tblMaterialToLoan") instanceof ContentTableDetailsTemplate<?> loans
            && ((ContentTableDetailsTemplate<MaterialLoanUI>) loans).tableView().getItems().stream().anyMatch(m -> materialNumber.equals(m.getMaterialNumber())));
    }
}
