/*
 * Drives the fly-in dialog that edits one standard price. showStandardPriceDetails stores the
 * entity, creates the bean validator on first use, rebuilds the mapper that ties the view's
 * properties and the provider-specific content to the entity, and then shows the view in the
 * sliding pane. onSave runs the injected busy task: its execute step creates or updates the entity
 * through the BLL resource for the user's agency, and its success step rebinds the form to the
 * returned entity and shows a notification. initialize(View) must come first, because it stores
 * the view and registers the task callbacks that onSave depends on.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.details;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.balancebll.api.StandardPriceBllResource;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

import javax.inject.Inject;

public class StandardPricesDetailsPresenter implements StandardPricesDetailsPresenterActions {

	@Inject SlidingPane slidingPane;
	@Inject BusyTask<StandardPriceEntity, StandardPriceEntity> updateStandardPriceTask;
	@Inject MessageService messageService;
	@Inject StandardPriceBllResource standardPriceBllResource;
	@Inject User user;

	/**
	 * State shared across calls: the view is set once, the entity is replaced on show and after
	 * each successful save, the validator is created once, and the mapper is rebuilt on every
	 * setupMapper.
	 */
	View view;
	StandardPriceEntity standardPriceEntity;
	ValidationBinder<StandardPriceEntity> validator;
	Mapper<StandardPriceEntity> standardPriceEntityMapper;

	@Override
	public void initialize(View view) {
		this.view = view;
		initializeTasks();
	}

	@Override
	public void onCancel() {
		slidingPane.tryHide();
	}

	@Override
	public void onSave() {
		// Saves the entity the current mapper writes into; the result comes back through
		// onSucceededUpdateStandardPrice.
		updateStandardPriceTask.runWith(standardPriceEntity);
	}

	@Override
	public void showStandardPriceDetails(StandardPriceEntity standardPriceEntity) {
		this.standardPriceEntity = standardPriceEntity;

		// The validator must exist before setupMapper, which hands it to the mapper and binds the
		// save button to its validity property.
		setupValidator();
		setupMapper(standardPriceEntity);

		slidingPane.show(view);
	}

	protected void initializeTasks() {
		updateStandardPriceTask.onExecuteWith(this::onExecuteUpdateStandardPrice);
		updateStandardPriceTask.onSucceeded(this::onSucceededUpdateStandardPrice);
	}

	protected void onSucceededUpdateStandardPrice(StandardPriceEntity standardPriceEntity) {
		// Rebinds the form to the entity returned by the server, so later edits and the next
		// onSave use the saved copy, including any id assigned by a create.
		setupMapper(standardPriceEntity);
		this.standardPriceEntity = standardPriceEntity;
		messageService.showInformalNotification(Translations.translate("administration.standardprices.details.save.success"));
	}

	protected StandardPriceEntity onExecuteUpdateStandardPrice(StandardPriceEntity standardPriceEntity) {
		// A null id means the entity has never been stored, so it is created; otherwise it is
		// updated. Both calls return a wrapper from which the entity is taken.
		if(standardPriceEntity.getId() == null) {
			standardPriceEntity = standardPriceBllResource.createStandardPrice(user.getAgencyId(), standardPriceEntity).getStandardPriceEntity();
		} else {
			standardPriceEntity = standardPriceBllResource.updateStandardPrice(user.getAgencyId(), standardPriceEntity).getStandardPriceEntity();
		}
		return standardPriceEntity;
	}

	protected void setupMapper(StandardPriceEntity standardPriceEntity) {
		// Detaching the old listeners stops edits from continuing to write into the previous
		// entity.
		if (standardPriceEntityMapper != null) {
			standardPriceEntityMapper.detachAllChangeListeners();
		}

		// For a null entity the old mapper is detached but nothing new is bound.
		if (standardPriceEntity != null) {
			standardPriceEntityMapper = new Mapper<>(standardPriceEntity);

			slidingPane.setMapper(standardPriceEntityMapper);
			standardPriceEntityMapper.change(view.materialTypeName(), standardPriceEntity::setMaterialType, standardPriceEntity::getMaterialType);
			standardPriceEntityMapper.change(view.compensationPriceValue(), standardPriceEntity::setCompensationCostVatIncl, standardPriceEntity::getCompensationCostVatIncl);

			// The provider-specific content binds its own controls to the same mapper and entity.
			view.getSpecificContent().setupMapper(standardPriceEntityMapper, standardPriceEntity);

			standardPriceEntityMapper.setValidator(validator);
			// Save stays disabled while the validator reports the entity as invalid; calling bind
			// again replaces the previous binding on each rebuild.
			view.saveDisabledProperty().bind(validator.isValidProperty().not());
		}
	}

	protected void setupValidator() {
		// The validator is created only once, so view.setupValidator is called once however often
		// details are shown.
		if (validator == null) {
			validator = new BeanValidator<>(StandardPriceEntity.class);
			view.setupValidator(validator);
		}
	}

	/**
	 * Contract the view implements: the properties the presenter binds to and the
	 * provider-specific content it delegates to.
	 */
	public interface View extends FbsComponent<NoTabsFlyInTemplate> {
		BooleanProperty saveDisabledProperty();

		StringProperty materialTypeName();
		ObjectProperty<Money> compensationPriceValue();

		void setupValidator(ValidationBinder<StandardPriceEntity> validationBinder);

		StandardPricesDetailsContent getSpecificContent();
	}
}
