/*
 * Popup that names the selected school under the trailing edge of its anchor field and stays up
 * until told to hide, because auto-hide, auto-fix and hide-on-escape are all off. showNow displays
 * it on the FX thread and, through a WindowTracker, follows the anchor's window as it moves, hides
 * and reappears. hideDelayed schedules a hide after a fixed delay, and hide stops both the tracker
 * and the timer.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.ui.utils.PopupAlignment;

import java.util.Timer;
import java.util.TimerTask;

import javafx.geometry.Side;
import javafx.scene.layout.Region;

public class SelectedSchoolTooltip extends CustomTooltip {

    public static final int HIDE_DELAY_IN_MILLISECONDS = 750;

    private final Region anchor;
    private Timer timer;
    private BranchEntity branch;
    private WindowTracker tracker;

    public SelectedSchoolTooltip(final Region anchor) {
        this.anchor = anchor;
        setAutoHide(false);
        setAutoFix(false);
        setHideOnEscape(false);
        getStyleClass().add("school-branch-tooltip");

    }

    /**
     * A pending delayed hide is cancelled first, so it cannot close a tooltip that was just shown
     * again. While branch is null nothing is shown and no tracker is started.
     */
    public SelectedSchoolTooltip showNow() {
        cancelTimer();
        FxUtils.runLater(() -> {
            if (showPopup()) {
                if (tracker != null) {
                    tracker.stopTracking();
                }
                // Each successful show stops the previous tracker and starts a new one.
                tracker = WindowTracker.forNode(anchor)
                        .setOnWindowRepositioned(position -> showPopup())
                        .setOnWindowShown(window -> showPopup())
                        .setOnWindowHidden(window -> {
                            // This calls super.hide rather than the override, so the tracker keeps
                            // running and the popup returns when the window is shown again.
                            cancelTimer();
                            super.hide();
                        })
                        .startTracking();
            }
        });
        return this;
    }

    /**
     * java.util.Timer runs on its own thread, so the hide is handed back to the FX thread. Each
     * call replaces the previous timer.
     */
    public SelectedSchoolTooltip hideDelayed() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                FxUtils.runLater(SelectedSchoolTooltip.this::hide);
            }
        }, HIDE_DELAY_IN_MILLISECONDS);
        return this;
    }

    @Override
    public void hide() {
        if (tracker != null) {
            tracker.stopTracking();
        }
        cancelTimer();
        super.hide();
    }

    public SelectedSchoolTooltip setBranch(BranchEntity branch) {
        this.branch = branch;
        setText(Translations.translate("general.material.no.chosenschool.tooltip", branch));
        return this;
    }

    private boolean showPopup() {
        if (branch != null) {
            FxUtils.showPopup(this, anchor, Side.BOTTOM, PopupAlignment.TRAILING, 1.0, -1.0);
            return true;
        } else {
            return false;
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
