/*
 * Controller for the JavaFX theme table, which passes user actions to a presenter and exposes
 * table operations back to it. When FXML initializes it, it registers itself with the presenter,
 * binds the remove button and the table items, and registers a callback for when the view becomes
 * visible. Button clicks and sliding-pane item events go to the presenter, which calls back into
 * resetSelection, refreshTableContent, selectThemeEntity and getDetailsController.
 */
package com.lorrovik.dl.client.administrationclient.theme.overview;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.theme.details.ThemeDetailsController;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

public class ThemeOverviewController implements Initializable, ThemeOverviewPresenter.View
{


    @FXML
    private RemoveIconButton removeIconButton;

    @FXML
    private ContentTableDetailsTemplate<ThemeEntity> themeContentTableDetailsTemplate;

    @Inject
    private ThemeDetailsController themeDetailsController;

    @Inject
    private ThemeOverviewPresenterActions presenter;


    @Override
    public void initialize(final URL location, final ResourceBundle resources)
    {
        // The presenter stores this view here and reads the injected details controller from it,
        // so the details controller is available to the presenter before any task handler runs.
        presenter.initialize(this);

        setupBindings();

        // onSelected makes the presenter run its fetch task, so the theme list is reloaded each
        // time this callback fires for the template.
        ApplicationLifeCycleManager.setOnViewVisible(themeContentTableDetailsTemplate, this::onSelected);
    }


    private void setupBindings()
    {
        // The button's disabled state follows the selection size. With 0 rows selected it is
        // disabled, and with 1 or more selected it is enabled.
        removeIconButton.disableProperty().bind(Bindings.equal(Bindings.size(themeContentTableDetailsTemplate.tableView()
                                                                                                             .getSelectionModel()
                                                                                                             .getSelectedItems()),
                                                               0));

        // The table shows the presenter's own observable list, so every add, remove or setAll in
        // the presenter appears in the table without any further call.
        themeContentTableDetailsTemplate.tableView().showItems(presenter.themeEntities());
    }


    @FXML
    private void onAddButtonClicked()
    {
        presenter.onAddButtonClicked();
    }


    @FXML
    private void onDeleteButtonClicked()
    {
        // This is the selection model's live list. The presenter copies it before starting the
        // delete task.
        final List<ThemeEntity> selectedThemes = themeContentTableDetailsTemplate.tableView()
                                                                                .getSelectionModel()
                                                                                .getSelectedItems();
        presenter.onDeleteButtonClicked(selectedThemes);
    }


    private void onSelected()
    {
        presenter.onSelected();
    }


    @Override
    public void resetSelection()
    {
        themeContentTableDetailsTemplate.tableView().getSelectionModel().clearSelection();
    }


    @FXML
    private void onTableItemForSlidingPaneChanged(final TableItemForSlidingPaneChangedEvent<ThemeEntity> event)
    {
        presenter.onTableItemForSlidingPaneChanged(event.getItemChanged());
    }

    /**
     * The presenter calls this after it replaces an element in place, so that the cells are
     * redrawn.
     */
    public void refreshTableContent()
    {
        themeContentTableDetailsTemplate.getTableView().refresh();
    }

    public void selectThemeEntity(final ThemeEntity themeEntity)
    {
        // indexOf matches by equals against the current table items, so the entity has to be in
        // the list before this is called.
        final int themeIndex = themeContentTableDetailsTemplate.getTableView().getItems().indexOf(themeEntity);
        themeContentTableDetailsTemplate.getTableView().getSelectionModel().clearAndSelect(themeIndex);
    }

    @Override
    public ThemeDetailsController getDetailsController()
    {
        return themeDetailsController;
    }

}
