/*
 * Drives the work-area administration screen: it loads the agency's work areas into a table, opens
 * a sliding details pane for a chosen row, and creates, updates or deletes work areas through
 * background busy tasks scoped to the current user's agency. Each task gets its execute, success
 * and failure callbacks once in initialize, which must run before anything else because those
 * callbacks write to the view. After a save or update, the returned work area is held in
 * pendingSelection, moved to selectionAfterRefresh by the WorkAreaProvider change handler, and
 * selected once the next list refresh succeeds.
 */
package com.lorrovik.dl.client.administrationclient.userrights.workarea;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.WorkAreaProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.tasksystembll.api.TaskSystemBllResource;
import com.lorrovik.dl.tasksystembll.domain.WorkAreaDetailsDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class WorkAreaPresenter
{
	@Inject
	private User user;

	@Inject
	private MessageService messageService;
	@Inject
	private TaskSystemBllResource workAreaBllResource;

	@Inject
	private WorkAreaDetailsViewController workAreaDetailsViewController;

	@Inject
	private IBusyTask<List<WorkAreaEntity>> refreshTask;
	@Inject
	private BusyTask<WorkAreaDetailsDTO, WorkAreaDetailsDTO> saveWorkAreaTask;
	@Inject
	private BusyTask<WorkAreaDetailsDTO, WorkAreaDetailsDTO> updateWorkAreaTask;
	@Inject
	private BusyTask<WorkAreaDetailsDTO, Long> fetchWorkAreaDetailsTask;
	@Inject
	private BusyTask<Void, Long> deleteWorkAreaTask;

	@Inject
	private DataProviderManager dataProviderManager;

	/**
	 * Set only by initialize; the success callbacks all write to it, so it is null until
	 * initialize has run.
	 */
	private View view;

	/**
	 * First stage of reselection: written on save or update success and consumed only by the
	 * WorkAreaProvider handler, which moves it on and clears it.
	 */
	private WorkAreaEntity pendingSelection;
	/**
	 * Second stage: read by the next successful refresh, which selects it and clears it, so each
	 * saved or updated work area is selected at most once.
	 */
	private WorkAreaEntity selectionAfterRefresh;

	public void initialize(View view)
	{
		this.view = view;

		// Only binds callbacks; nothing runs here, and the first load comes from refreshData,
		// which the view calls when it becomes visible.
		initializeRefreshTask();
		initializeDeleteWorkAreaTask();
		initializeUpdateWorkAreaTask();
		initializeSaveWorkAreaTask();
		initializeFetchWorkAreaDetailsTask();

		initializeWorkAreaRefreshOnProviderChange();
	}

	public void refreshData()
	{
		refreshTask.run();
	}

	/**
	 * Method called when a row is activated;
	 * shows the details view if the details screen is invisible.
	 */
	public void onRowActivated(WorkAreaEntity workAreaEntity)
	{
		// Activation opens the pane only when it is closed; while it is open, onRowSelected
		// reloads details for each newly selected row, so for a given pane state only one of the
		// two handlers fetches.
		if (!workAreaDetailsViewController.isSlidingPaneVisible())
			fetchWorkAreaDetailsTask.runWith(workAreaEntity.getId());
	}

	/**
	 * Method called when the user selects a row.
	 * shows the details view.
	 */
	public void onRowSelected(WorkAreaEntity workAreaEntity)
	{
		// If the row is deselected, don't show the details
		if (workAreaEntity == null)
			return;

		// Selecting rows while the pane is closed just moves the highlight without loading
		// details.
		if(workAreaDetailsViewController.isSlidingPaneVisible())
			fetchWorkAreaDetailsTask.runWith(workAreaEntity.getId());
	}

	public void createWorkArea()
	{
		// The details controller gets saveWorkAreaTask::runWith as its submit action, so
		// submitting the new form starts the create call on that task.
		workAreaDetailsViewController.createWorkArea(saveWorkAreaTask::runWith);
	}

	private void initializeRefreshTask()
	{
		refreshTask.onExecute(this::onRefreshWorkAreaTaskExecute);
		refreshTask.onSucceeded(this::onRefreshWorkAreaTaskSucceeded);
		refreshTask.onFailed(this::onRefreshWorkAreaTaskFailed);
	}

	private List<WorkAreaEntity> onRefreshWorkAreaTaskExecute()
	{
		// Runs inside the refresh task; like every backend call here, it is scoped to the
		// logged-in user's agency id.
		return workAreaBllResource.findWorkAreas(user.getAgencyId());
	}

	private void onRefreshWorkAreaTaskSucceeded(List<WorkAreaEntity> workAreaEntities)
	{
		view.setData(workAreaEntities);
		// Applied after setData so the table already holds the new items, then cleared so later
		// refreshes keep whatever row the user picks.
		if (selectionAfterRefresh != null)
		{
			view.selectWorkArea(selectionAfterRefresh);
			selectionAfterRefresh = null;
		}
	}

	private void onRefreshWorkAreaTaskFailed(Throwable throwable)
	{
		onTaskFailed(refreshTask, throwable);
	}

	private void initializeDeleteWorkAreaTask()
	{
		deleteWorkAreaTask.onExecuteWith(this::onDeleteWorkAreaTaskExecuteWith);
		deleteWorkAreaTask.onSucceeded(this::onDeleteWorkAreaTaskSucceeded);
		deleteWorkAreaTask.onFailed(this::onDeleteWorkAreaTaskFailed);
	}

	private Void onDeleteWorkAreaTaskExecuteWith(final Long workAreaId)
	{
		workAreaBllResource.deleteWorkArea(user.getAgencyId(), workAreaId);
		// The task is typed with Void, so null is the only value it can return.
		return null;
	}

	private void onDeleteWorkAreaTaskSucceeded(Void unused)
	{
		// No pendingSelection is set on delete, so the refresh that follows leaves the table with
		// no selection.
		workAreaDetailsViewController.closeSlidingPane();
		view.resetSelection();

		/*
		 * Refreshes the WorkArea provider.
		 */
		refreshWorkAreaProvider();
		refreshData();
	}

	private void onDeleteWorkAreaTaskFailed(Throwable throwable)
	{
		onTaskFailed(deleteWorkAreaTask, throwable);
	}

	private void initializeUpdateWorkAreaTask()
	{
		updateWorkAreaTask.onExecuteWith(this::onUpdateWorkAreaTaskExecuteWith);
		updateWorkAreaTask.onSucceeded(this::onUpdateWorkAreaTaskSucceeded);
		updateWorkAreaTask.onFailed(this::onUpdateWorkAreaTaskFailed);
	}

	private WorkAreaDetailsDTO onUpdateWorkAreaTaskExecuteWith(WorkAreaDetailsDTO workAreaDTO)
	{
		return workAreaBllResource.updateWorkArea(user.getAgencyId(), workAreaDTO);
	}

	private void onUpdateWorkAreaTaskSucceeded(WorkAreaDetailsDTO workAreaDTO)
	{
		// Resets the details form's changed state, since its values now match what the server
		// stored.
		workAreaDetailsViewController.clearHasChangedProperty();

		view.resetSelection();

		/*
		 * Refreshes the WorkArea provider.
		 */
		// The reselection is applied once the provider handler's refresh has delivered the new list.
		pendingSelection = workAreaDTO.getWorkArea();
		refreshWorkAreaProvider();
		refreshData();

		messageService.showInformalNotification(Translations.translate("administration.userrights.workarea.toast.updated"));
	}

	private void onUpdateWorkAreaTaskFailed(Throwable throwable)
	{
		onTaskFailed(updateWorkAreaTask, throwable);
	}

	private void initializeSaveWorkAreaTask()
	{
		saveWorkAreaTask.onExecuteWith(this::onSaveWorkAreaTaskExecuteWith);
		saveWorkAreaTask.onSucceeded(this::onSaveWorkAreaTaskSucceeded);
		saveWorkAreaTask.onFailed(this::onSaveWorkAreaTaskFailed);
	}

	private WorkAreaDetailsDTO onSaveWorkAreaTaskExecuteWith(WorkAreaDetailsDTO workAreaDTO)
	{
		// The DTO returned by the backend, not the submitted one, supplies the work area that
		// becomes the pending selection on success.
		return workAreaBllResource.createWorkArea(user.getAgencyId(),workAreaDTO);
	}

	private void onSaveWorkAreaTaskSucceeded(WorkAreaDetailsDTO workAreaDTO)
	{
		workAreaDetailsViewController.clearHasChangedProperty();

		/*
		 * Clears the selection in the view
		 */
		view.resetSelection();

		/*
		 * Refreshes the WorkArea provider.
		 */
		pendingSelection = workAreaDTO.getWorkArea();
		refreshWorkAreaProvider();
		refreshData();

		messageService.showInformalNotification(Translations.translate("administration.userrights.workarea.toast.updated"));
	}

	private void onSaveWorkAreaTaskFailed(Throwable throwable)
	{
		onTaskFailed(saveWorkAreaTask, throwable);
	}

	private void initializeFetchWorkAreaDetailsTask()
	{
		fetchWorkAreaDetailsTask.onExecuteWith(this::onFetchWorkAreaDetailsTaskExecuteWith);
		fetchWorkAreaDetailsTask.onSucceeded(this::onFetchWorkAreaDetailsTaskSucceeded);
		fetchWorkAreaDetailsTask.onFailed(this::onFetchWorkAreaDetailsTaskFailed);
	}

	private void initializeWorkAreaRefreshOnProviderChange()
	{
		dataProviderManager.registerHandler(WorkAreaProvider.class, (workAreas) ->
		{
			// Runs on each WorkAreaProvider refresh, whatever starts it; the list passed in is
			// ignored and the table reloads through refreshTask instead.
			view.resetSelection();
			// Example: after updating work area A, pendingSelection holds A; this handler moves A
			// to selectionAfterRefresh, and the refresh it starts selects A once it succeeds,
			// while a refresh that finishes before this handler has run does not select A.
			selectionAfterRefresh = pendingSelection;
			pendingSelection = null;
			refreshData();
		});
	}

	private WorkAreaDetailsDTO onFetchWorkAreaDetailsTaskExecuteWith(Long workAreaId)
	{
		return workAreaBllResource.getWorkAreaDetails(user.getAgencyId(),workAreaId);
	}

	private void onFetchWorkAreaDetailsTaskSucceeded(WorkAreaDetailsDTO workAreaDTO)
	{
		showWorkAreaDetails(workAreaDTO);
	}

	private void onFetchWorkAreaDetailsTaskFailed(Throwable throwable)
	{
		onTaskFailed(fetchWorkAreaDetailsTask, throwable);
	}

	private void onTaskFailed(IBusyTask<?> task, Throwable throwable)
	{
		// Only a LibraryException of type TASK_SYSTEM_DUPLICATE_WORK_AREA gets its own dialog and
		// returns early; every other error type and any other throwable fall through to the task's
		// generic server-error display.
		if(throwable instanceof LibraryException error)
		{
			switch(error.getErrorType())
			{
				case TASK_SYSTEM_DUPLICATE_WORK_AREA:
					messageService.showErrorMessage(Translations.translate("administration.userrights.workarea.dialog.duplicate.caption"),
					                                Translations.translate("administration.userrights.workarea.dialog.duplicate.message"));
					return;
			}
		}

		task.showUnexpectedServerError(throwable);
	}

	private void showWorkAreaDetails(WorkAreaDetailsDTO workAreaDTO)
	{
		// A null result leaves the pane as it is, since there is nothing to show.
		if (workAreaDTO == null)
			return;

		// Hands the pane both actions: delete goes through handleDeleteWorkArea, and saving edits
		// runs updateWorkAreaTask with the edited DTO.
		workAreaDetailsViewController.showWorkAreaDetails(workAreaDTO, this::handleDeleteWorkArea, updateWorkAreaTask::runWith);
	}

	private void handleDeleteWorkArea(WorkAreaDetailsDTO workAreaDetailsDTO)
	{
		// Only the id of the nested work area is sent; the agency scope is added when the task
		// executes.
		deleteWorkAreaTask.runWith(workAreaDetailsDTO.getWorkArea().getId());
	}

	private void refreshWorkAreaProvider()
	{
		// Refreshing the provider makes its registered handler, set up in
		// initializeWorkAreaRefreshOnProviderChange, reload the table and carry over the pending
		// selection.
		dataProviderManager.refreshData(WorkAreaProvider.class);
	}

	/**
	 * Table operations the presenter needs; the view controller implements it and passes itself to
	 * initialize.
	 */
	public interface View
	{
		void setData(List<WorkAreaEntity> workAreaEntities);

		void resetSelection();

		void selectWorkArea(WorkAreaEntity workAreaEntity);
	}
}
