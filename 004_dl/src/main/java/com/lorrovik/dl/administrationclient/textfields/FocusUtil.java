/*
 * Selects all of a text field's content through FxUtils.runLater instead of immediately.
 */
package com.lorrovik.dl.administrationclient.textfields;

import com.lorrovik.dl.ui.utils.FxUtils;

import javafx.scene.control.TextField;

public class FocusUtil {

    public static void selectAllDelayed(TextField tf) {
        FxUtils.runLater(tf::selectAll);
    }

}
