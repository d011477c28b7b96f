package com.lorrovik.dl.client.administrationclient.otherscreens;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.lorrovik.dl.client.administrationclient.application.AboutViewController;
import com.lorrovik.dl.client.administrationclient.application.ProfileViewModule;
import com.lorrovik.dl.client.administrationclient.cicerobi.runner.CiceroBIModule;
import com.lorrovik.dl.client.administrationclient.login.ChangePasswordDialogController;
import com.lorrovik.dl.client.administrationclient.offlineclient.runner.OfflinetClientModule;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.SelfServiceViewController;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

/** The BI, offline client, self-service, profile, about and change-password views load the way the program loads them. */
class OtherScreensViewsTest {


    private static void assertNode(Parent root, String id) {
        assertNotNull(root.lookup("#" + id), id);
    }

    @Test
    void viewsLoad() throws Exception {
        StandInClient.start();
        onFx(() -> {
            Parent bi = StandInClient.bean(CiceroBIModule.class).getRoot();
            // the BI portal's address comes from the agency configuration: the button opens it
            assertFalse(((Button) bi.lookup("#openInBrowserButton")).isDisabled());
            assertEquals(Translations.translate("cicerobi.login.helping.text"), ((Label) bi.lookup("#helpingTextLabel")).getText());
            Parent offline = StandInClient.bean(OfflinetClientModule.class).getRoot();
            assertNode(offline, "checkoutMaterialButton");
            assertNode(offline, "loanerIdTextField");
            Parent profile = StandInClient.bean(ProfileViewModule.class).getRoot();
            assertNotNull(profile);
            Node about = StandInClient.bean(AboutViewController.class).getRoot();
            assertNotNull(about);
            assertNotNull(StandInClient.bean(ChangePasswordDialogController.class).getRoot());
            Parent selfService = StandInClient.bean(SelfServiceViewController.class).getRoot();
            assertNode(selfService, "statusButton");
            assertNode(selfService, "optionalHomePageText");
            return null;
        });
        // the about view shows the server's version, fetched from the stand-in
        Node about = onFx(() -> StandInClient.bean(AboutViewController.class).getRoot());
        String expected = "stand-in, stand-in server, 0";
        for (int i = 0; i < 100 && !expected.equals(onFx(() -> ((LabelControlLabel) about.lookup("#fbsServerVersion")).getText())); i++) {
            Thread.sleep(100);
        }
        assertEquals(expected, onFx(() -> ((LabelControlLabel) about.lookup("#fbsServerVersion")).getText()));
    }
}
