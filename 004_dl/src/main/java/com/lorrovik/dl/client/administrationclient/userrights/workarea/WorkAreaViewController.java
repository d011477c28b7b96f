/*
 * FXML controller for the work-area table: on load it hands itself to the presenter as its View,
 * then forwards row activation and selection events from the table template to the presenter.
 * Table changes the presenter requests, such as new items or clearing and setting the selection,
 * are applied to the template's CheckBoxTableView, and each time the view becomes visible it asks
 * the presenter for a fresh list.
 */
package com.lorrovik.dl.client.administrationclient.userrights.workarea;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.application.lifecycle.ViewVisibleListener;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class WorkAreaViewController implements Initializable, WorkAreaPresenter.View, ViewVisibleListener
{
	@FXML
	private ContentTableDetailsTemplate<WorkAreaEntity> contentTableDetailsTemplate;

	@Inject
	private WorkAreaPresenter presenter;

	@Inject
	private WorkAreaDetailsViewController workAreaDetailsViewController;

	@Override
	public void initialize(final URL location, final ResourceBundle resources)
	{
		// The presenter is a singleton, so each load rebinds it to this controller; the visibility
		// listener is registered afterwards so no refresh runs before the presenter has its view.
		presenter.initialize(this);
		ApplicationLifeCycleManager.setOnViewVisible(contentTableDetailsTemplate, this);
	}

	public void onCreate()
	{
		// Clearing first means no existing row stays selected while the new work area's form is
		// open.
		getWorkAreaTable().getSelectionModel().clearSelection();
		presenter.createWorkArea();
	}

	/**
	 * Returns the {@link WorkAreaPresenter} of this view.
	 */
	public WorkAreaPresenter getPresenter()
	{
		return presenter;
	}

	@Override
	public void setData(List<WorkAreaEntity> workAreaEntities)
	{
		// Each call copies the list into a new observable list, so the table never holds the
		// presenter's list itself.
		contentTableDetailsTemplate
				.getTableView()
				.showItems(FXCollections.observableArrayList(workAreaEntities));
	}

	@Override
	public void resetSelection()
	{
		getWorkAreaTable().getSelectionModel().clearSelection();
	}

	@Override
	public void selectWorkArea(WorkAreaEntity workAreaEntity)
	{
		getWorkAreaTable()
				.getSelectionModel()
				.select(workAreaEntity);
	}

	private CheckBoxTableView<WorkAreaEntity> getWorkAreaTable()
	{
		return contentTableDetailsTemplate.getTableView();
	}

	@FXML
	private void onRowActivated(TableViewItemChangedEvent<WorkAreaEntity> event)
	{
		presenter.onRowActivated(event.getItemChanged());
	}

	@FXML
	private void onRowSelected(TableViewItemChangedEvent<WorkAreaEntity> event)
	{
		presenter.onRowSelected(event.getItemChanged());
	}

	@Override
	public void onVisible()
	{
		// Each time the template becomes visible the work areas are fetched again, which also
		// provides the first load.
		presenter.refreshData();
	}
}
