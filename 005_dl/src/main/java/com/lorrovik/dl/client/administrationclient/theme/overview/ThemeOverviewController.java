/*
 * Serves as the JavaFX view for the theme table and hands every button, visibility and row event
 * to the injected presenter. It also implements the presenter's View callbacks for selecting,
 * refreshing and clearing rows. initialize fixes the order: the presenter is wired first, then the
 * bindings that read its theme list.
 */
package com.lorrovik.dl.client.administrationclient.theme.overview;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.theme.details.ThemeDetailsController;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class ThemeOverviewController implements Initializable, ThemeOverviewPresenter.View {

    // FXML
    @FXML
    private RemoveIconButton removeIconButton;
    @FXML
    private ContentTableDetailsTemplate<ThemeEntity> themeContentTableDetailsTemplate;

    // FIELDS
    @Inject
    private ThemeDetailsController themeDetailsController;
    @Inject
    private ThemeOverviewPresenterActions presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Must run before setupBindings, because the presenter reads the details controller from
        // this view here and registers its task handlers.
        presenter.initialize(this);
        setupBindings();
        // Each time the template becomes visible, onSelected makes the presenter fetch themes
        // again.
        ApplicationLifeCycleManager.setOnViewVisible(themeContentTableDetailsTemplate, this::onSelected);
    }

    private void setupBindings() {
        // Keeps the remove button disabled while no row is selected, so a delete never starts with
        // an empty selection.
        removeIconButton.disableProperty().bind(Bindings.equal(Bindings.size(themeContentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems()), 0));
        // The table shows the presenter's own observable list, so its adds and removes appear here
        // without further calls.
        themeContentTableDetailsTemplate.tableView().showItems(presenter.themeEntities());
    }

    @FXML
    private void onAddButtonClicked() {
        presenter.onAddButtonClicked();
    }

    @FXML
    private void onDeleteButtonClicked() {
        // This is the live selection list; the presenter copies it before starting the delete.
        List<ThemeEntity> selectedThemes = themeContentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems();
        presenter.onDeleteButtonClicked(selectedThemes);
    }

    private void onSelected() {
        presenter.onSelected();
    }

    @Override
    public void resetSelection() {
        themeContentTableDetailsTemplate.tableView().getSelectionModel().clearSelection();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<ThemeEntity> event) {
        presenter.onTableItemForSlidingPaneChanged(event.getItemChanged());
    }

    @Override
    public void refreshTableContent() {
        // Redraws the cells so the cell value factories run again, for example after a theme's
        // placements were updated.
        themeContentTableDetailsTemplate.getTableView().refresh();
    }

    @Override
    public void selectThemeEntity(ThemeEntity themeEntity) {
        // Looks the entity up with equals in the table's items, so it must already be in the list
        // the presenter owns.
        int themeIndex = themeContentTableDetailsTemplate.getTableView().getItems().indexOf(themeEntity);
        themeContentTableDetailsTemplate.getTableView().getSelectionModel().clearAndSelect(themeIndex);
    }

    @Override
    public ThemeDetailsController getDetailsController() {
        return themeDetailsController;
    }
}
