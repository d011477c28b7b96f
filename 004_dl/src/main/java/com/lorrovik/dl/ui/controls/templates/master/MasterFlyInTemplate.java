/*
 * Lays out a fly-in view as a vertical box: an optional header sits above a tab pane that has one
 * tab per content template. Each change to the template list rebuilds every tab. Each template is
 * wrapped in a fitted scroll pane, and its title is bound both ways to the tab text. Its
 * visibility decides whether its tab is shown. allTabs keeps all tabs in template order, so a
 * visibility change can rebuild the shown tabs from it. The templates' navigation handlers are
 * attached to their tabs, and the ask-on-changes setting is passed through to the tab pane.
 */
package com.lorrovik.dl.ui.controls.templates.master;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.analytics.AnalyticsEventTracker;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;
import com.lorrovik.dl.ui.controls.tabpane.NavigationDisabledTabPane;
import com.lorrovik.dl.ui.controls.tabpane.NavigationFromTabEvent;
import com.lorrovik.dl.ui.controls.tabpane.NavigationToTabEvent;
import com.lorrovik.dl.ui.controls.templates.content.ContentTemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TabPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * Standard Master-Flyin template.
 * <p>
 * It uses couple of {@link ContentTemplate}s and shows them using a {@link NavigationDisabledTabPane}.
 */
public class MasterFlyInTemplate extends VBox {

    /**
     * Bottom padding, in pixels, that setHeader puts on every header; it overrides any padding the
     * caller set.
     */
    private static final int HEADER_BOTTOM_PADDING = 20;
    private final NavigationDisabledTabPane navigationDisabledTabPane = new NavigationDisabledTabPane();
    private ObjectProperty<FlyInHeader> header = new SimpleObjectProperty<>();
    /**
     * Holds every tab of the last rebuild, hidden ones included, in template order; the shown tabs
     * are always derived from it.
     */
    private Collection<CustomTab> allTabs = new ArrayList<>();
    /**
     * Any change to this list, including a reorder, triggers a full rebuild of the tabs.
     */
    private ObservableList<ContentTemplate> contentTemplates = FXCollections.observableArrayList();
    private boolean askIfChangesInsideSlidingPane;

    public MasterFlyInTemplate() {
        // Registers two callbacks for this view with the life-cycle manager: one adds this
        // template to the analytics navigation events, and the other removes it again.
        ApplicationLifeCycleManager.setOnViewVisible(this,
                () -> {
                    AnalyticsEventTracker.addNavigationEvent(this);
                },
                () -> {
                    AnalyticsEventTracker.removeNavigationEvent(this);
                }
        );
        getChildren().addAll(navigationDisabledTabPane);
        // The tab pane takes all height left below the header, and its tabs cannot be closed by
        // the user.
        VBox.setVgrow(navigationDisabledTabPane, Priority.ALWAYS);
        navigationDisabledTabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
        getContentTemplates().addListener((ListChangeListener<ContentTemplate>) c -> {
            // Both lists are cleared so the rebuild starts from scratch. Tabs added to the pane
            // from outside are lost here.
            navigationDisabledTabPane.getTabs().clear();
            allTabs.clear();
            for (int i = 0; i < contentTemplates.size(); i++) {

                ContentTemplate contentTemplate = contentTemplates.get(i);
                CustomTab customTab = new CustomTab();
                customTab.setId(contentTemplate.getId());
                // Binding to the template's visibility lets the filter below and the final
                // removeIf read its current state through the tab.
                customTab.contentVisibleProperty().bind(contentTemplate.visibleProperty());
                customTab.setOriginalIndex(i);
                // The pane is empty only before the first add, so only template 0's tab gets the
                // "first" class, even if it is hidden later.
                if (navigationDisabledTabPane.getTabs().isEmpty()) {
                    customTab.getStyleClass().add("first");
                }
                customTab.textProperty().unbindBidirectional(contentTemplate.titleProperty());
                customTab.textProperty().bindBidirectional(contentTemplate.titleProperty());

                // only visible tabs are shown, kept in their original order
                contentTemplate.visibleProperty().addListener((observable, oldValue, newValue) -> {
                    List<CustomTab> visibleTabs = allTabs.stream().filter(CustomTab::isContentVisible)
                            .collect(Collectors.toList());
                    navigationDisabledTabPane.getTabs().setAll(visibleTabs);
                    navigationDisabledTabPane.getTabs().sort(Comparator.comparing(tab -> ((CustomTab) tab).getOriginalIndex()));
                });
                ScrollPane scrollPane = new ScrollPane();
                // Fitting both ways stretches the template to the viewport, so scrolling appears
                // only when it is larger.
                scrollPane.setFitToHeight(true);
                scrollPane.setFitToWidth(true);
                scrollPane.setContent(contentTemplate);
                scrollPane.setUserData("SLIDING_PANE_KEY");
                customTab.setContent(scrollPane);
                navigationDisabledTabPane.getTabs().add(customTab);
                allTabs.add(customTab);
            }
            for (int i = 0; i < contentTemplates.size(); i++) {
                // Index i matches template i only because all tabs are still in the pane;
                // invisible ones are removed after this loop.
                CustomTab customTab = (CustomTab) navigationDisabledTabPane.getTabs().get(i);

                EventHandler<NavigationToTabEvent> onMasterFlyinNavigateToTab =
                        contentTemplates.get(i).getOnMasterFlyinNavigateToTab();
                // Handlers are read at rebuild time, so one set on a template later takes effect
                // only after the list changes again.
                if (onMasterFlyinNavigateToTab != null) {
                    customTab.setOnNavigateToTab(() -> {
                        onMasterFlyinNavigateToTab.handle(new NavigationToTabEvent());
                    });
                }

                EventHandler<NavigationFromTabEvent> onMasterFlyinNavigateFromTab =
                        contentTemplates.get(i).getOnMasterFlyinNavigateFromTab();
                if (onMasterFlyinNavigateFromTab != null) {
                    customTab.setOnNavigateFromTab(() -> {
                        onMasterFlyinNavigateFromTab.handle(new NavigationFromTabEvent());
                    });
                }
            }
            // Hidden tabs leave the pane but stay in allTabs, so the visibility listener can bring
            // them back.
            navigationDisabledTabPane.getTabs().removeIf(tab -> !((CustomTab) tab).isContentVisible());
        });

    }

    @SuppressWarnings("unused")
    public FlyInHeader getHeader() {
        // The header property holds the header last passed to setHeader, or null if none.
        return header.get();
    }

    public void setHeader(FlyInHeader header) {
        //set bottom padding so there is space between header and separator
        header.setPadding(new Insets(0, 0, HEADER_BOTTOM_PADDING, 0));
        this.header.set(header);

        // Index 0 always exists, since the tab pane was added in the constructor. Only a
        // FlyInHeader is replaced, so a repeated call swaps headers instead of stacking them.
        Node node = getChildren().get(0);
        if (node instanceof FlyInHeader) {
            getChildren().remove(0);
        }
        getChildren().add(0, header);
    }

    /**
     * Returns the live list; each change to it rebuilds all tabs.
     */
    public ObservableList<ContentTemplate> getContentTemplates() {
        return contentTemplates;
    }

    public NavigationDisabledTabPane getNavigationDisabledTabPane() {
        return navigationDisabledTabPane;
    }

    /**
     * The setting lives in the tab pane, which is read directly here.
     */
    public boolean getAskIfChangesInsideSlidingPane() {
        return this.navigationDisabledTabPane.getAskIfChangesInsideSlidingPane();
    }

    /**
     * sets if the user should be asked (if there are changes inside the slidingPane) when he wants to get to another view
     *
     * @param askIfChangesInsideSlidingPane should the user be asked when changing the view
     *                                      if the content inside sliding-pane has changes?
     */
    public void setAskIfChangesInsideSlidingPane(boolean askIfChangesInsideSlidingPane) {
        this.navigationDisabledTabPane.setAskIfChangesInsideSlidingPane(askIfChangesInsideSlidingPane);
    }
}
