package com.lorrovik.dl.client.administrationclient.otherscreens;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.Dialogs;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.application.AboutViewController;
import com.lorrovik.dl.client.administrationclient.application.ProfileViewModule;
import com.lorrovik.dl.client.administrationclient.cicerobi.runner.CiceroBIModule;
import com.lorrovik.dl.client.administrationclient.login.ChangePasswordDialogController;
import com.lorrovik.dl.client.administrationclient.offlineclient.runner.OfflinetClientModule;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.ScanBarcodeComponent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.SelfServiceViewController;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlChangePassword;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPasswordField;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

/**
 * The BI, offline client, self-service, profile, about and change-password views load the way the program loads
 * them; the profile's password change checks the current password.
 */
class OtherScreensViewsTest {


    private static void assertNode(Parent root, String id) {
        // lookup takes a CSS selector, hence the "#"; the id doubles as the failure message.
        assertNotNull(root.lookup("#" + id), id);
    }

    @Test
    void viewsLoad() throws Exception {
        StandInClient.start();
        // onFx returns what the block returns, which is why it ends with return null.
        onFx(() -> {
            Parent bi = StandInClient.bean(CiceroBIModule.class).getRoot();
            // the BI portal's address comes from the agency configuration: the button opens it
            assertFalse(((Button) bi.lookup("#openInBrowserButton")).isDisabled());
            assertEquals(Translations.translate("cicerobi.login.helping.text"), ((Label) bi.lookup("#helpingTextLabel")).getText());
            Parent offline = StandInClient.bean(OfflinetClientModule.class).getRoot();
            assertNode(offline, "checkoutMaterialButton");
            assertNode(offline, "loanerIdTextField");
            // Enter in the checkout page's material field checks the material out, as the button does
            assertNotNull(((TextField) ((TabPane) offline).getTabs().get(0).getContent().lookup("#materialNumberTextField")).getOnAction());
            Parent profile = StandInClient.bean(ProfileViewModule.class).getRoot();
            assertNotNull(profile);
            Node about = StandInClient.bean(AboutViewController.class).getRoot();
            assertNotNull(about);
            assertNotNull(StandInClient.bean(ChangePasswordDialogController.class).getRoot());
            Parent selfService = StandInClient.bean(SelfServiceViewController.class).getRoot();
            assertNode(selfService, "statusButton");
            assertNode(selfService, "optionalHomePageText");
            // a click on the barcode field leaves the focus where the scanner's input is read
            assertTrue(new ScanBarcodeComponent().lookup("#barcodeTextField").isMouseTransparent());
            // its Enter button hands the typed barcode on
            assertNotNull(((Button) new ScanBarcodeComponent().lookup("#enterButton")).getOnAction());
            // every sound the self-service client plays is shipped
            assertTrue(java.util.Arrays.stream(SoundConfig.values()).allMatch(s -> SoundConfig.class.getClassLoader().getResource(s.getFilename()) != null));
            return null;
        });
        // the about view shows the server's version, fetched from the stand-in
        Node about = onFx(() -> StandInClient.bean(AboutViewController.class).getRoot());
        String expected = "stand-in, stand-in server, 0";
        // Polls up to 100 times, 100 ms apart, so the test waits at most about ten seconds; each
        // read goes through onFx because the label may only be touched on the FX thread.
        for (int i = 0; i < 100 && !expected.equals(onFx(() -> ((LabelControlLabel) about.lookup("#fbsServerVersion")).getText())); i++) {
            Thread.sleep(100);
        }
        // Repeats the read after the loop so a timeout fails with the text that was actually
        // shown.
        assertEquals(expected, onFx(() -> ((LabelControlLabel) about.lookup("#fbsServerVersion")).getText()));
    }

    /** Types the current and the new password into the profile's password fields and saves. */
    private static void savePassword(Parent profile, String current, String changed) throws Exception {
        // Fills and saves on the FX thread; the caller answers the resulting dialog outside it.
        onFx(() -> {
            ((LabelControlPasswordField) profile.lookup("#password1")).getControl().setText(current);
            LabelControlChangePassword change = (LabelControlChangePassword) profile.lookup("#labelControlChangePassword");
            // Both new-password fields get the same value, so the current password is the only
            // check that can fail.
            change.getPasswordField().setText(changed);
            change.getPasswordFieldRepeat().setText(changed);
            ((Button) profile.lookup("#saveButton")).fire();
            return null;
        });
    }

    /**
     * The employee changes the own password in the profile (edit, current and new password twice, save):
     * a wrong current password is refused with a message, the employee stays signed in and the password
     * stays as it was. (With the right one the program signs out by restarting itself, which a test
     * cannot follow.)
     */
    @Test
    void profileRefusesAWrongCurrentPassword() throws Exception {
        StandInClient.start();
        // Used only to prove afterwards that it was not accepted.
        String changed = "Anna-Secret-2";
        Parent profile = onFx(() -> {
            ProfileViewModule module = StandInClient.bean(ProfileViewModule.class);
            // The module goes into the sliding pane first so its root is in a scene; applyCss then
            // lets skinned controls build their children, which lookup needs to find the edit
            // button.
            StandInClient.bean(SlidingPane.class).show(module);
            module.getRoot().applyCss();
            ((Button) module.getRoot().lookup("#editPasswordButton")).fire();
            return module.getRoot();
        });
        // The edit button has to reveal the change-password fields before they can be filled.
        assertTrue(onFx(() -> profile.lookup("#labelControlChangePassword").isVisible()));

        savePassword(profile, "wrong-secret", changed);
        Dialogs.answer(Translations.translate("profile.changedPassword.error.wrongPasswordHeader"), ButtonBar.ButtonData.OK_DONE);
        // A refused change keeps the session.
        assertTrue(StandInClient.bean(LoginManager.class).isLoggedIn());

        // The original password still signs in (303 redirect) and the attempted one is refused
        // (401), which shows the refused change did not reach the server.
        assertEquals(303, StandInClient.postSignInForm(StandInClient.USERNAME, StandInClient.PASSWORD).statusCode());
        assertEquals(401, StandInClient.postSignInForm(StandInClient.USERNAME, changed).statusCode());
    }
}
