package com.lorrovik.dl.client.administrationclient;

import static com.lorrovik.dl.standin.StandInClient.onFx;

import com.lorrovik.dl.standin.StandInClient;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;

/** The program's modal dialogs (Alert and Dialog windows), answered as the user does. */
public final class Dialogs {

    private Dialogs() {
    }

    /** Waits for the shown dialog with this title, presses its button of that kind and gives its window. */
    public static Stage answer(String title, ButtonBar.ButtonData answer) throws Exception {
        // One-element array so the polling lambda can hand the found stage out.
        Stage[] dialog = new Stage[1];
        // The wait both finds and stores the showing stage with this title.
        StandInClient.awaitOnFx(30, () -> (dialog[0] = (Stage) Window.getWindows().stream()
            .filter(w -> w instanceof Stage stage && title.equals(stage.getTitle()) && stage.isShowing())
            .findFirst().orElse(null)) != null);
        onFx(() -> {
            // The dialog's scene root must be a DialogPane; with no button of the asked kind,
            // orElseThrow fails the call.
            DialogPane pane = (DialogPane) dialog[0].getScene().getRoot();
            ((Button) pane.lookupButton(pane.getButtonTypes().stream()
                .filter(type -> type.getButtonData() == answer).findFirst().orElseThrow())).fire();
            return null;
        });
        // The stage is returned after the press, when it may already be closed.
        return dialog[0];
    }
}
