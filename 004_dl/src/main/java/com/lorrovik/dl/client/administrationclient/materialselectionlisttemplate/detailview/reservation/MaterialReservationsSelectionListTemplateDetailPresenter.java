/*
 * Keeps the template being edited and a Mapper that links the view's properties to that template's
 * setters and getters. Fetch, create and update each run as a BusyTask against the template
 * resource, using the current user's agency id. A successful save notifies the user, clears the
 * change flag, hides the pane and publishes a DTO on a topic. Delete only publishes on a topic.
 * initialize must run first, because it stores the view and registers the task handlers that every
 * other method relies on.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.reservation;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.DepartmentProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LocationProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SectionProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SublocationProvider;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateCreatedTopic;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateDeleteTopic;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateUpdatedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.materialordering.api.MaterialSelectionListTemplateResource;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialReservationsSelectionListTemplate;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

public class MaterialReservationsSelectionListTemplateDetailPresenter implements Presenter<MaterialReservationsSelectionListTemplateDetailPresenter.View> {
	@Inject
	private MaterialSelectionListTemplateResource materialSelectionListTemplateResource;
	@Inject
	private User user;
	@Inject
	private MessageService messageService;
	@Inject
	@Login
	private BranchProvider branchProvider;
	@Inject
	@Login
	private MaterialGroupProvider materialGroupProvider;
	@Inject
	@Login
	private DepartmentProvider departmentProvider;
	@Inject
	@Login
	private SectionProvider sectionProvider;
	@Inject
	@Login
	private LocationProvider locationProvider;
	@Inject
	@Login
	private SublocationProvider sublocationProvider;

	/**
	 * The handlers for these tasks are registered in initializeTasks, so fetchAndShowItem and
	 * runSave depend on initialize having run.
	 */
	@Inject
	private BusyTask<MaterialReservationsSelectionListTemplate, Long> fetchMaterialSelectionListTemplateTask;
	@Inject
	private BusyTask<MaterialReservationsSelectionListTemplate, MaterialReservationsSelectionListTemplate> createMaterialSelectionListTemplateTask;
	@Inject
	private BusyTask<MaterialReservationsSelectionListTemplate, MaterialReservationsSelectionListTemplate> updateMaterialSelectionListTemplateTask;

	private View view;
	/**
	 * Replaced by showItem with the object the Mapper writes into, and by a successful create or
	 * update with the template the server returns.
	 */
	private MaterialReservationsSelectionListTemplate template;
	/**
	 * Null until the first showItem, so clearMapper needs a template to have been shown.
	 */
	private Mapper<MaterialReservationsSelectionListTemplate> mapper;

	@Inject
	private MaterialSelectionListTemplateDeleteTopic materialSelectionListTemplateDeleteTopic;
	@Inject
	private MaterialSelectionListTemplateCreatedTopic materialSelectionListTemplateCreatedTopic;
	@Inject
	private MaterialSelectionListTemplateUpdatedTopic materialSelectionListTemplateUpdatedTopic;

	@Override
	public void initialize(View view) {
		this.view = view;
		initializeTasks();
	}

	private void initializeTasks() {
		fetchMaterialSelectionListTemplateTask.onExecuteWith(templateId -> materialSelectionListTemplateResource
				.fetchMaterialReservationsSelectionListTemplate(user.getAgencyId(), templateId));
		// The fetched template goes straight to showItem, which rebuilds the Mapper around it.
		fetchMaterialSelectionListTemplateTask.onSucceeded(this::showItem);

		createMaterialSelectionListTemplateTask.onExecuteWith(templateToBeCreated -> materialSelectionListTemplateResource
				.createMaterialReservationsSelectionListTemplate(user.getAgencyId(), templateToBeCreated));
		createMaterialSelectionListTemplateTask.onSucceeded(this::onSucceededCreateMaterialSelectionListTemplate);
		// Create and update share one failure handler, so both show the same messages.
		createMaterialSelectionListTemplateTask.onFailed(this::onFailedCreateOrUpdateMaterialSelectionListTemplate);

		updateMaterialSelectionListTemplateTask.onExecuteWith(updatedTemplate -> materialSelectionListTemplateResource
				.updateMaterialReservationsSelectionListTemplate(user.getAgencyId(), updatedTemplate));
		updateMaterialSelectionListTemplateTask.onSucceeded(this::onSucceededUpdateMaterialSelectionListTemplate);
		updateMaterialSelectionListTemplateTask.onFailed(this::onFailedCreateOrUpdateMaterialSelectionListTemplate);
	}

	public void fetchAndShowItem(Long templateId) {
		fetchMaterialSelectionListTemplateTask.runWith(templateId);
	}

	private void showItem(MaterialReservationsSelectionListTemplate template) {
		updateMapper(template);
		view.setSlidingPaneMapper(mapper);
		// The delete button is shown only for a stored template, for example one returned by a
		// fetch. A template from createItem has a null id, so its delete button is hidden.
		view.deleteButtonVisibleProperty().setValue(template.getId() != null);
	}

	private void onSucceededCreateMaterialSelectionListTemplate(MaterialReservationsSelectionListTemplate createdTemplate) {
		this.template = createdTemplate;
		messageService.showInformalNotification(Translations.translate("administration.materialSelectionListTemplate.created"));
		// Clearing the flag before hiding disables the cancel button, which is bound to its
		// negation, and disables save, which needs the flag set.
		mapper.clearHasChangedProperty();
		view.hideSlidingPane();
		// The DTO is built from the template the server returned, not from the object that was
		// edited.
		materialSelectionListTemplateCreatedTopic.publishUpdate(new MaterialSelectionListTemplateDTO(createdTemplate));
	}
	
	private void onFailedCreateOrUpdateMaterialSelectionListTemplate(Throwable throwable) {
		// A duplicate-entities library error means the name is already taken and gets its own
		// message. Every other error gets the generic task failure message.
		if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(throwable, ErrorType.DUPLICATE_ENTITIES)) {
			messageService.showErrorMessage(
					Translations.translate("administration.materialSelectionListTemplate.error.caption"),
					Translations.translate("administration.materialSelectionListTemplate.error.nameexists.message"));
		} else {
			messageService.showErrorMessage(Translations.translate("task.onfailed.error.caption"),
					Translations.translate("task.onfailed.error.message"));
		}
	}

	private void onSucceededUpdateMaterialSelectionListTemplate(MaterialReservationsSelectionListTemplate updatedTemplate) {
		this.template = updatedTemplate;
		messageService.showInformalNotification(Translations.translate("administration.materialSelectionListTemplate.updated"));
		mapper.clearHasChangedProperty();
		view.hideSlidingPane();
		materialSelectionListTemplateUpdatedTopic.publishUpdate(new MaterialSelectionListTemplateDTO(this.template));
	}

	private void updateMapper(MaterialReservationsSelectionListTemplate template) {
		this.template = template;
		// The previous Mapper stops listening first, so edits in the shared view properties no
		// longer reach the old template.
		if (this.mapper != null) {
			this.mapper.detachAllChangeListeners();
		}
		this.mapper = new Mapper<>(template);
		this.mapper.setValidator(view.getValidator());
		
		// Each change call pairs a view property with a setter that receives the UI value and a
		// getter that supplies the value to show.
		this.mapper.change(view.nameProperty(), template::setName, template::getName);
		this.mapper.change(view.descriptionProperty(), template::setDescription, template::getDescription);
		this.mapper.change(view.stateProperty(), template::setEnabled, template::isEnabled);
		this.mapper.change(view.reservationsPerMaterialProperty(), template::setReservationsPerMaterial, template::getReservationsPerMaterial);
		// The template stores only the material group id. The setter writes value.getId(), or null
		// when the selection is cleared, and the getter looks the entity up by the stored id. For
		// example, an id of 7 is shown as materialGroupProvider.findMaterialGroup(7).
		this.mapper.change(view.materialGroupProperty(), value -> template.setMaterialGroupId( null == value ? null : value.getId()), () -> materialGroupProvider.findMaterialGroup(template.getMaterialGroupId()));
		this.mapper.change(view.includeFromHigherPriorityProperty(), template::setIncludeMaterialsFromHigherPriority, template::isIncludeMaterialsFromHigherPriority);
		
		// The five placement levels, from branch down to sublocation, follow the same id-only
		// pattern, each resolved through its own provider.
		this.mapper.change(view.selectedBranch(), value -> template.setBranchId( null == value ? null : value.getId()), () -> branchProvider.findBranchEntity(template.getBranchId()));
		this.mapper.change(view.selectedDepartment(), value -> template.setDepartmentId( null == value ? null : value.getId()),  () -> departmentProvider.findDepartment(template.getDepartmentId()));
		this.mapper.change(view.selectedSection(), value -> template.setSectionId( null == value ? null : value.getId()),  () -> sectionProvider.findSection(template.getSectionId()));
		this.mapper.change(view.selectedLocation(), value -> template.setLocationId( null == value ? null : value.getId()), () -> locationProvider.findLocation(template.getLocationId()));
		this.mapper.change(view.selectedSublocation(), value -> template.setSublocationId( null == value ? null : value.getId()), () -> sublocationProvider.findSublocation(template.getSublocationId()));

		setDisabledPropertiesBindings();
	}

	private void setDisabledPropertiesBindings() {
		// Save is enabled only when the form is both valid and changed: a valid but unchanged form
		// keeps it disabled, and so does a changed but invalid one. JavaFX bind replaces any
		// earlier binding, so calling this again for each new Mapper is allowed.
		view.saveButtonDisabledProperty().bind(view.getValidator().isValidProperty().and(mapper.hasChangedProperty()).not());
		view.cancelButtonDisabledProperty().bind(mapper.hasChangedProperty().not());
	}

	public void createItem() {
		// A new template starts enabled and has a null id, so runSave will take the create path.
		MaterialReservationsSelectionListTemplate newTemplate = new MaterialReservationsSelectionListTemplate();
		newTemplate.setEnabled(true);
		showItem(newTemplate);
	}

	public void deleteItem() {
		// Nothing is deleted here. Only a DTO of the current template is published, and the
		// topic's subscribers handle the rest.
		materialSelectionListTemplateDeleteTopic.publishUpdate(new MaterialSelectionListTemplateDTO(template));
	}

	public void saveChanges() {
		runSave();
	}

	private void runSave() {
		// A null id selects create, and the agency id is set just before creating. Otherwise the
		// update path is used. Either way, the object passed is the one the Mapper has been
		// writing into.
		if (template.getId() == null) {
			template.setAgencyId(user.getAgencyId());
			createMaterialSelectionListTemplateTask.runWith(template);
		} else {
			updateMaterialSelectionListTemplateTask.runWith(template);
		}
	}

	public void clearMapper() {
		// Undoes edits made through the current Mapper. It is reached from the view's
		// hideSlidingPane, including right after a successful save.
		mapper.rollback();
	}

	/**
	 * Implemented by the controller. Each property accessor returns a live control property that
	 * the Mapper reads and writes, and the three button properties are driven from here.
	 */
	public interface View {

		StringProperty nameProperty();

		StringProperty descriptionProperty();

		ObjectProperty<MaterialGroupEntity> materialGroupProperty();

		BooleanProperty includeFromHigherPriorityProperty();

		ObjectProperty<SublocationDescriptorEntity> selectedSublocation();

		ObjectProperty<LocationDescriptorEntity> selectedLocation();

		ObjectProperty<DepartmentDescriptorEntity> selectedDepartment();

		ObjectProperty<SectionDescriptorEntity> selectedSection();

		ObjectProperty<BranchEntity> selectedBranch();

		BooleanProperty stateProperty();

		BooleanProperty saveButtonDisabledProperty();

		BooleanProperty cancelButtonDisabledProperty();

		BooleanProperty deleteButtonVisibleProperty();

		ObjectProperty<Double> reservationsPerMaterialProperty();

		ValidationBinder<MaterialReservationsSelectionListTemplate> getValidator();

		void setSlidingPaneMapper(Mapper<MaterialReservationsSelectionListTemplate> mapper);

		void hideSlidingPane();
	}

}
