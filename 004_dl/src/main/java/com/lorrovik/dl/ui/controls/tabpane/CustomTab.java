/*
 * Tab that holds navigation callbacks, an access-right key, a content-visibility flag and an
 * original index. When it loses selection it asks the shared SlidingPane whether leaving is
 * allowed and, if not, sets the owning CustomTabPane's navigationCancelled flag. That pane's
 * selected-item listener reads the flag and selects the old tab again. Each time the content is
 * replaced, the new node is passed to ApplicationLifeCycleManager with callbacks that add and
 * remove this tab as an analytics navigation event.
 */
package com.lorrovik.dl.ui.controls.tabpane;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.tabpane.AccessRightView;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.analytics.AnalyticsEventTracker;
import com.lorrovik.dl.util.CDI;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.control.Tab;

@SuppressFBWarnings(value = "FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY")
public class CustomTab extends Tab implements AccessRightView {
    /**
     * Fetched from CDI once per tab, when the tab is constructed.
     */
    private SlidingPane slidingPane = CDI.getBean(SlidingPane.class);
    private Runnable onNavigateFromTab;
    private Runnable onNavigateToTab;
    private String accessRight;
    /**
     * Starts true; only the accessors below read or change it.
     */
    private final BooleanProperty contentVisible = new SimpleBooleanProperty(true);
    private int originalIndex;

    public CustomTab() {
        addAnalyticsEventTrackerListener();

        // JavaFX fires this on both selection and deselection; the !isSelected() test below limits
        // the check to the tab being left.
        setOnSelectionChanged(event -> {
            CustomTab newCustomTab = (CustomTab) event.getTarget();
            CustomTabPane customTabPane = (CustomTabPane) newCustomTab.getTabPane();
            // Nothing is checked unless the tab sits in a CustomTabPane, its content is in a scene
            // and no cancellation is already pending.
            if (customTabPane != null && getContent().getScene() != null && !isSelected() && !
                    customTabPane.isNavigationCancelled()) {
                // Inside a sliding pane the user is asked only when the pane has
                // askIfChangesInsideSlidingPane set; refusing to disregard edits cancels the
                // switch.
                if (slidingPane.isOnSlidingPane(customTabPane)) {
                    if (customTabPane.getAskIfChangesInsideSlidingPane() && !slidingPane.allowDisregardEdit()) {
                        customTabPane.setNavigationCancelled(true);
                    }
                } else {
                    // Outside a sliding pane, open sliding panes must all close; if any refuses,
                    // the switch is cancelled.
                    if (!slidingPane.tryHideAll()) {
                        customTabPane.setNavigationCancelled(true);
                    }
                }
            }
        });
    }

    private void addAnalyticsEventTrackerListener() {
        // Each new content node gets its own pair of callbacks, bound to this tab.
        contentProperty().addListener((ChangeListener<Node>) (observable, oldValue, newValue) -> ApplicationLifeCycleManager.setOnViewVisible(
                newValue,
                () -> AnalyticsEventTracker.addNavigationEvent(this),
                () -> AnalyticsEventTracker.removeNavigationEvent(this)));
    }

    public void setOnNavigateFromTab(Runnable onNavigateFromTab) {
        this.onNavigateFromTab = onNavigateFromTab;
    }

    public Runnable getOnNavigateFromTab() {
        return onNavigateFromTab;
    }

    public void setOnNavigateToTab(Runnable onNavigateToTab) {
        this.onNavigateToTab = onNavigateToTab;
    }

    public Runnable getOnNavigateToTab() {
        return onNavigateToTab;
    }

    @Override
    public String getAccessRight() {
        return accessRight;
    }

    public void setAccessRight(String accessRight) {
        this.accessRight = accessRight;
    }


    /**
     * True only when an access right is set and hasAccessRight() is false, so a tab with no access
     * right is never removed by CustomTabPane.
     */
    public boolean isRemovable() {
        return accessRight != null && !hasAccessRight();
    }

    public boolean isContentVisible() {
        return contentVisible.get();
    }

    public BooleanProperty contentVisibleProperty() {
        return contentVisible;
    }

    public int getOriginalIndex() {
        return originalIndex;
    }

    public void setOriginalIndex(int originalIndex) {
        this.originalIndex = originalIndex;
    }
}
