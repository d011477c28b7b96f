/*
 * TabPane that can veto tab switches, runs each CustomTab's navigation callbacks, maps GOTO_TAB
 * keyboard intents to tab indexes, shows tooltips for truncated headers and drops tabs the user
 * lacks rights for. A CustomTab sets navigationCancelled while being deselected; the selected-item
 * listener then selects the old tab again with internalChange set, so the revert runs none of the
 * navigation logic. Navigation callbacks are deferred through FxUtils.runLater, both on tab
 * changes and when the pane enters or leaves a scene. All tabs must be CustomTab instances,
 * because several steps cast them without checking.
 */
package com.lorrovik.dl.ui.controls.tabpane;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.custombehavior.CustomListViewBehavior;
import com.lorrovik.dl.ui.controls.custombehavior.CustomTableViewBehavior;
import com.lorrovik.dl.ui.controls.custombehavior.CustomTreeViewBehavior;
import com.lorrovik.dl.ui.controls.navigation.NavigationLink;
import com.lorrovik.dl.ui.controls.navigation.NavigationNode;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CDI;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

@SuppressFBWarnings(value = "FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY")
public class CustomTabPane extends TabPane implements NavigationLink {
    private static final String ELLIPSES = "...";
    /**
     * Set by a CustomTab while it is being deselected; cleared here after the old tab has been
     * selected again.
     */
    private boolean navigationCancelled;
    /**
     * True only while the listener reselects the old tab, so the change it causes returns at once.
     */
    private boolean internalChange;
    /**
     * Read by CustomTab to decide whether a switch inside a sliding pane must be confirmed.
     */
    private boolean askIfChangesInsideSlidingPane;

    static {
        // Runs once, when the class loads, before the first pane is built.
        CustomButtonBehavior.addTraverseBindings();
        CustomListViewBehavior.deactivateEditOnEnter();
        CustomTreeViewBehavior.deactivateEditOnEnter();
        CustomTableViewBehavior.deactivateEditOnEnter();
    }

    public CustomTabPane() {
        // The pane itself is skipped by focus traversal.
        this.setFocusTraversable(false);

        // Ctrl+Tab tab switching, installed early in the tab pane setup.
        TextInputControlBindingsAccessor.installCtrlTabTabSwitching(this);

        setupKeyboardIntents();

        // Any call to select inside this listener fires it again in a nested call, which the flags
        // and the selected-item check below account for.
        getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {

            if (internalChange) {
                return;
            }

            // Normal path: skip a disabled tab, then run the old tab's from-callback and the new
            // tab's to-callback.
            if (!navigationCancelled) {
                skipDisabledTab(newValue, oldValue);
                final CustomTab oldCustomTab = oldValue instanceof CustomTab ? (CustomTab) oldValue : null;
                if (oldCustomTab != null) {
                    runOnNavigateFromTab(oldCustomTab);
                }
                final CustomTab newCustomTab = newValue instanceof CustomTab ? (CustomTab) newValue : null;
                // If skipDisabledTab moved the selection, the nested listener call has already
                // handled the tab actually chosen, so the disabled one gets no to-callback.
                if (newCustomTab != null && getSelectionModel().getSelectedItem() == newValue) {
                    newCustomTab.getContent().setDisable(false);
                    runOnNavigateToTab(newCustomTab);
                }
            } else {
                // Cancelled path: select the old tab again, guarded by internalChange, then clear
                // the flag so the next switch is checked afresh.
                internalChange = true;
                getSelectionModel().select(oldValue);
                internalChange = false;
                navigationCancelled = false;
            }
        });

        // Leaving a scene counts as navigating away from the selected tab, and entering one as
        // navigating to it.
        sceneProperty().addListener((observable, oldValue, newValue) -> {
            final CustomTab selectedTab = (CustomTab) getSelectionModel().getSelectedItem();
            if (selectedTab == null) {
                return;
            }
            if (newValue == null) {
                runOnNavigateFromTab(selectedTab);
            } else {
                runOnNavigateToTab(selectedTab);
            }
        });

        setupTooltip();
        // When the view becomes visible, tabs whose access right the user lacks are removed, and
        // the first remaining tab gets the "first" style class.
        ApplicationLifeCycleManager.setOnViewVisible(this, () -> {
            getTabs().removeIf(tab -> ((CustomTab) tab).isRemovable());
            if (!getTabs().isEmpty()) {
                getTabs().get(0).getStyleClass().add("first");
            }
        });
    }

    private void setupTooltip() {
        // Matching runs on each hover entry, so tooltips follow the current tab titles and header
        // widths.
        hoverProperty().addListener((observable, oldHover, newHover) -> {
            if (newHover) {
                final Node tabHeader = lookup(".tab-header-area");
                if (tabHeader instanceof StackPane) {
                    final Set<Node> textNodes = tabHeader.lookupAll(".text");
                    textNodes.forEach(textNode -> {
                        if (textNode instanceof Text) {
                            final String text = ((Text) textNode).getText();
                            // A header shown truncated, such as "Permiss...", is reduced to
                            // "Permiss" so it can be matched against the full titles.
                            final String toMatch = text.endsWith(ELLIPSES) ? text.substring(0, text.length() -
                                    ELLIPSES.length()) : text;
                            // The first tab in list order whose title starts with the shown text
                            // is used.
                            final Optional<Tab> tabMatch =
                                    getTabs().stream().filter(tab -> tab.getText() != null && tab.getText().startsWith(toMatch)).findFirst();
                            tabMatch.ifPresent(tab -> {
                                final String tabText = tab.getText();
                                // An exact match means the header is not truncated, so any old
                                // tooltip is cleared; otherwise the full title becomes the
                                // tooltip.
                                if (tabText.equals(toMatch)) {
                                    tab.setTooltip(null);
                                } else if (tabText.startsWith(toMatch)) {
                                    tab.setTooltip(new CustomTooltip(tabText));
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * When the newly selected tab is disabled, the selection moves one step further in the
     * direction the user moved, and the new selection re-fires the listener, so a run of disabled
     * tabs is passed over. Example with four tabs: going from index 1 to a disabled index 2 gives
     * a difference of 1, so selectNext picks index 3.
     */
    private void skipDisabledTab(Tab newValue, Tab oldValue) {
        if (newValue == null || !newValue.isDisabled()) {
            return;
        }
        final int newValueIndex = getTabs().indexOf(newValue);
        final int oldValueIndex = getTabs().indexOf(oldValue);
        // Forward move: a disabled last tab wraps round to the first.
        if (newValueIndex - oldValueIndex == 1) {
            final boolean isLastIndex = newValueIndex + 1 == getTabs().size();
            if (isLastIndex) {
                getSelectionModel().selectFirst();
            } else {
                getSelectionModel().selectNext();
            }
        } else if (newValueIndex - oldValueIndex == -1) {
            final boolean isFirstIndex = newValueIndex == 0;
            if (isFirstIndex) {
                getSelectionModel().selectLast();
            } else {
                getSelectionModel().selectPrevious();
            }
        } else if (newValueIndex - oldValueIndex > 1) {
            getSelectionModel().selectPrevious();
        }
    }

    /**
     * Called from the constructor, so an override runs before any subclass fields are initialised.
     */
    protected KeyboardManager getKeyboardManager() {
        return CDI.getBean(KeyboardManager.class);
    }

    private void setupKeyboardIntents() {
        KeyboardManager keyboardManager = getKeyboardManager();
        // GOTO_TAB_1 to GOTO_TAB_9 select indexes 0 to 8, and GOTO_TAB_0 selects index 9, the
        // tenth tab.
        keyboardManager.listen(this, (keyEvent, intent) -> {
            switch (intent) {
                case GOTO_TAB_1:
                    goToTab(0);
                    break;
                case GOTO_TAB_2:
                    goToTab(1);
                    break;
                case GOTO_TAB_3:
                    goToTab(2);
                    break;
                case GOTO_TAB_4:
                    goToTab(3);
                    break;
                case GOTO_TAB_5:
                    goToTab(4);
                    break;
                case GOTO_TAB_6:
                    goToTab(5);
                    break;
                case GOTO_TAB_7:
                    goToTab(6);
                    break;
                case GOTO_TAB_8:
                    goToTab(7);
                    break;
                case GOTO_TAB_9:
                    goToTab(8);
                    break;
                case GOTO_TAB_0:
                    goToTab(9);
                    break;
            }
        }, KeyboardIntent.GOTO_TAB_0, KeyboardIntent.GOTO_TAB_1, KeyboardIntent.GOTO_TAB_2,
                KeyboardIntent.GOTO_TAB_3, KeyboardIntent.GOTO_TAB_4, KeyboardIntent.GOTO_TAB_5,
                KeyboardIntent.GOTO_TAB_6, KeyboardIntent.GOTO_TAB_7, KeyboardIntent.GOTO_TAB_8,
                KeyboardIntent.GOTO_TAB_9);
    }

    /**
     * Out-of-range indexes and disabled tabs are ignored; the tab's content must be a Parent to
     * receive focus.
     */
    private void goToTab(int index) {
        if (index >= getTabs().size()) {
            return;
        }
        Tab tab = getTabs().get(index);
        if (tab.isDisabled()) {
            return;
        }
        getSelectionModel().select(index);
        ControlState.applyFocus((Parent) tab.getContent());
    }

    private void runOnNavigateToTab(CustomTab tab) {
        if (tab.getOnNavigateToTab() != null) {
            // The callback is fetched again when the deferred task runs, so the one set at that
            // moment is the one used.
            FxUtils.runLater(() -> tab.getOnNavigateToTab().run());
        }
    }

    private void runOnNavigateFromTab(CustomTab tab) {
        if (tab.getOnNavigateFromTab() != null) {
            FxUtils.runLater(() -> tab.getOnNavigateFromTab().run());
        }
    }

    /**
     * Protected so CustomTab, in the same package, can check for a pending cancellation.
     */
    protected boolean isNavigationCancelled() {
        return navigationCancelled;
    }

    public void setNavigationCancelled(boolean navigationCancelled) {
        this.navigationCancelled = navigationCancelled;
    }

    public boolean getAskIfChangesInsideSlidingPane() {
        return askIfChangesInsideSlidingPane;
    }

    public void setAskIfChangesInsideSlidingPane(boolean askIfChangesInsideSlidingPane) {
        this.askIfChangesInsideSlidingPane = askIfChangesInsideSlidingPane;
    }

    @Override
    public List<NavigationNode> getNavigationNodes() {
        // Builds one node per tab, keyed by the tab id, each with a single child node wrapping
        // that tab's content.
        return getTabs().stream().map(tab -> new NavigationNode(tab, tab.getId(),
                Collections.singletonList(new NavigationNode(((CustomTab) tab).getContent())))).collect(Collectors.toList());
    }
}
