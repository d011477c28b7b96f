/*
 * Drives the details form for one placement descriptor: it shows a new blank descriptor or one
 * loaded by id, then saves or deletes it through the stock management resource. Each server call
 * runs in an injected busy task whose execute and success handlers are set just before it runs.
 * The result goes to showData, which also replaces the placementDescriptor field that save and
 * delete later read. After a successful save or delete the presenter publishes on the changed
 * topic, closes the view and refreshes the data provider for the descriptor's type. initialize
 * must supply the view before any other action is called.
 */
package com.lorrovik.dl.client.administrationclient.placementdescriptor.presenter;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.DepartmentProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LocationProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SectionProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SublocationProvider;
import com.lorrovik.dl.client.administrationclient.placementdescriptor.service.PlacementDescriptorChangedTopic;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.rest.RestFBSValidationException;
import com.lorrovik.dl.stockmanagement.api.StockManagementException;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.time.LocalDateTime;

import javafx.beans.property.ObjectProperty;

import jakarta.inject.Inject;

public class PlacementDescriptorDetailsPresenter implements PlacementDescriptorDetailsPresenterActions {

	/**
	 * Set only by initialize and used by every action, so a call before initialize fails on a null
	 * view.
	 */
	private View view;

	/**
	 * The descriptor shown in the view; replaced by showData.
	 */
	private PlacementDescriptorEntity placementDescriptor;

	@Inject
	private User user;

	@Inject
	private StockManagementBllResource stockManagementResource;

	@Inject
	private IBusyTask<PlacementDescriptorEntity> getDataTask;

	@Inject
	private IBusyTask<PlacementDescriptorEntity> saveDataTask;

	@Inject
	private IBusyTask<DeleteResponseEnum> deleteTask;

	@Inject
	private PlacementDescriptorChangedTopic placementDescriptorChangedTopic;

	@Inject
	private DataProviderManager dataProviderManager;

	@Inject
	@Login
	private PlacementProvider placementProvider;

	@Override
	public void initialize(PlacementDescriptorDetailsPresenter.View view) {
		this.view = view;
	}

	@Override
	public void onCreateNew() {
		// A new descriptor always starts as a DepartmentDescriptorEntity holding the user's agency
		// id. The type picked in the form decides at save time which subclass is actually sent.
		showData(createPlacementDescriptor());
	}

	@Override
	public void onShow(long id) {
		// The id is captured by the lambda, and the fetched entity reaches the form through
		// showData when the task succeeds.
		getDataTask.onExecute(() -> {
			return fetchPlacementDescriptor(id);
		});

		getDataTask.onSucceeded(this::showData);
		getDataTask.run();
	}

	@Override
	public void onSave() {
		// When the view reports invalid input, no task runs and the presenter shows nothing
		// further.
		if (!view.isDataValidToSave())
			return;

		saveDataTask.onExecute(this::save);

		// showData comes first so the field holds the server's copy, with its id and audit trail,
		// before the update is published and the view closes.
		saveDataTask.onSucceeded(savedPlacementDescriptor -> {
			showData(savedPlacementDescriptor);
			placementDescriptorChangedTopic.publishUpdate(savedPlacementDescriptor);
			view.close();
			// Uses the type of the saved entity, not the selection in the form, to pick which
			// provider to refresh.
			refreshDataProvider(savedPlacementDescriptor.getType());
			view.showInformalMessage("administration.placement.Change.success");
		});

		saveDataTask.onFailed(this::onSaveFailed);
		saveDataTask.run();
	}

	/**
	 * Maps each listed type to its provider class. Any other value falls to default and refreshes
	 * nothing.
	 */
	private void refreshDataProvider(PlacementDescriptorType type) {
		switch (type) {
		case Department:
			dataProviderManager.refreshData(DepartmentProvider.class);
			break;
		case Section:
			dataProviderManager.refreshData(SectionProvider.class);
			break;
		case Location:
			dataProviderManager.refreshData(LocationProvider.class);
			break;
		case Sublocation:
			dataProviderManager.refreshData(SublocationProvider.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Maps each failure to a message. A validation exception shows the generic validation message,
	 * and a StockManagementException of type DUPLICATE_ENTITIES reports a short name that is not
	 * unique. Every other error, including other StockManagementException types, goes to
	 * showUnexpectedServerError.
	 */
	private void onSaveFailed(Throwable exception) {
		if (exception instanceof RestFBSValidationException) {
			view.showErrorMessage("validationErrorCaption", "validationErrorMessage");
			return;
		}

		if (exception instanceof StockManagementException) {
			StockManagementException ex = (StockManagementException) exception;
			switch (ex.getErrorType()) {
			case DUPLICATE_ENTITIES:
				view.showErrorMessage("validationErrorCaption", "placementDescriptor.shortNameNotUniqueMessage");
				return;
			default:
				break;

			}
		}

		saveDataTask.showUnexpectedServerError(exception);
	}

	@Override
	public void onDelete() {
		deleteTask.onExecute(() -> {
			// Deletes whatever descriptor the field holds when the task executes, which is the one
			// last passed to showData.
			return deleteTaskExecute(placementDescriptor);
		});

		deleteTask.onSucceeded(this::deleteTaskSucceeded);
		deleteTask.run();
	}

	private void deleteTaskSucceeded(DeleteResponseEnum deleteResponse) {
		
		// Only ITEM_DELETED closes the view, refreshes the provider and publishes null. The list
		// presenter treats null as a reason to refetch its whole list. The other two responses
		// leave the form open.
		switch (deleteResponse) {
		case ITEM_DELETED:
			view.showInformalMessage("placementDescriptor.placementDeleted");
			view.close();
			refreshDataProvider(placementDescriptor.getType());
			placementDescriptorChangedTopic.publishUpdate(null);
			break;
		case ITEM_DOES_NOT_EXIST:
			view.showInformalMessage("placementDescriptor.placementNotFoundAndNotDeleteable");
			break;
		case ITEM_CANNOT_BE_DELETED:
			view.showErrorMessage("validationErrorCaption", "placementDescriptor.placementDescriptorNotDeleteable");
			break;
		default:
			break;
		}
		placementProvider.fetchData();  
	}

	@Override
	public void onCancel() {
		view.close();
	}

	/**
	 * The field is replaced first so that later saves and deletes act on the entity now displayed.
	 * A new entity has no revision data or title yet, so both are hidden.
	 */
	protected void showData(PlacementDescriptorEntity placementDescriptor) {
		this.placementDescriptor = placementDescriptor;
		if (placementDescriptor.isNew()) {
			view.hideRevisionData();
			view.hideTitle();
		} else {
			view.showRevisionData(placementDescriptor.getAuditTrail().getCreatedTime(),
					placementDescriptor.getAuditTrail().getModifiedTime());
			view.showTitle(placementDescriptor.getName());
		}
		view.showEditableData(placementDescriptor);
	}

	protected PlacementDescriptorEntity fetchPlacementDescriptor(long placementDescriptorId) {
		// Scoped by the user's agency id together with the descriptor id.
		return stockManagementResource.fetchPlacementDescriptorsById(user.getAgencyId(), placementDescriptorId);
	}

	private PlacementDescriptorEntity createPlacementDescriptor() {
		PlacementDescriptorEntity placement = new DepartmentDescriptorEntity();
		placement.setAgencyId(user.getAgencyId());
		return placement;
	}

	protected PlacementDescriptorEntity save() {
		// isNew picks create or update. An update sends the edited field as it stands, together
		// with the user's agency id.
		PlacementDescriptorEntity savedPlacementDescriptor = placementDescriptor.isNew()
				? createPlacementDescriptorEntity()
				: stockManagementResource.updatePlacementDescriptor(user.getAgencyId(), placementDescriptor);

		return savedPlacementDescriptor;
	}

	private DeleteResponseEnum deleteTaskExecute(PlacementDescriptorEntity placementDescriptor) {  
		return stockManagementResource.deletePlacementDescriptor(user.getAgencyId(), this.placementDescriptor);
	}
 

	/**
	 * Reads the type selected in the view. Section, Location and Sublocation each get a fresh
	 * entity of that class carrying only agency id, name and short name. Department, or no
	 * selection, sends the edited descriptor itself. For example, a new descriptor saved with
	 * Location selected reaches the server as a LocationDescriptorEntity.
	 */
	PlacementDescriptorEntity createPlacementDescriptorEntity() {
		PlacementDescriptorType type = view.placementDescriptorTypeValueProperty().getValue();
		PlacementDescriptorEntity toCreate = placementDescriptor;
		if (type == PlacementDescriptorType.Section)
			toCreate = setDetailsForPlacementDescriptor(new SectionDescriptorEntity());

		else if (type == PlacementDescriptorType.Location)
			toCreate = setDetailsForPlacementDescriptor(new LocationDescriptorEntity());

		else if (type == PlacementDescriptorType.Sublocation)
			toCreate = setDetailsForPlacementDescriptor(new SublocationDescriptorEntity());

		return stockManagementResource.createPlacementDescriptor(user.getAgencyId(), toCreate);
	}

	// Copies the common fields of the descriptor the form edits into an entity of the selected type;
	// the form stays bound to its descriptor, so a retry after a refusal sends what was typed since
	private PlacementDescriptorEntity setDetailsForPlacementDescriptor(PlacementDescriptorEntity placementDescriptorEntity) {
		placementDescriptorEntity.setAgencyId(placementDescriptor.getAgencyId());
		placementDescriptorEntity.setName(placementDescriptor.getName());
		placementDescriptorEntity.setShortName(placementDescriptor.getShortName());
		return placementDescriptorEntity;
	}

	public interface View {
		void showEditableData(PlacementDescriptorEntity placementDescriptor);

		void close();

		boolean isDataValidToSave();
		
		void showRevisionData(LocalDateTime createdTime, LocalDateTime modifiedTime);
		
		void hideRevisionData();

		void showTitle(String title);
		
		void hideTitle();
		
		void showErrorMessage(String caption, String message);

		void showInformalMessage(String message);

		/**
		 * The type chosen in the form. The presenter reads it only when creating a new descriptor.
		 */
		ObjectProperty<PlacementDescriptorType> placementDescriptorTypeValueProperty();
	}



}
