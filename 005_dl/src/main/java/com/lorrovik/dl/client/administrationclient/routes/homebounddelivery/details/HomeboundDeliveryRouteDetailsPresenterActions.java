/*
 * Contract between the route details view and its presenter, over the presenter's View type. It
 * holds the two ways to open the panel, the button handlers, and getters for the validator and the
 * two observable lists that the view's tables show and edit.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntryEntity;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Consumer;

import javafx.collections.ObservableList;

public interface HomeboundDeliveryRouteDetailsPresenterActions extends Presenter<HomeboundDeliveryRouteDetailsPresenter.View> {
	boolean isSlidingPaneVisible();
	void createNewRoute(HomeboundDeliveryRouteEntity newRouteEntity, Consumer<HomeboundDeliveryRouteEntity> saveAction);
	/**
	 * Only this entry point takes a deleteAction, since the delete button is shown just for
	 * existing routes.
	 */
	void showRouteDetails(HomeboundDeliveryRouteEntity routeEntity, Consumer<HomeboundDeliveryRouteEntity> deleteAction, Consumer<HomeboundDeliveryRouteEntity> saveAction);
	void clearHasChangedProperty();
	void onSaveButtonClicked();
	void onCancelButtonClicked();
	void onDeleteButtonClicked();
	void closeSlidingPane();
	ValidationBinder<HomeboundDeliveryRouteEntity> getRouteEntityValidator();
	void onAddLoanerButtonClicked();
	void onDeleteLoanerButtonClicked(List<HomeboundDeliveryRouteEntryEntity> routeEntries);
	/**
	 * The move handlers expect the selected entries non-empty and in their list order.
	 */
	void onMoveUpLoanerButtonClicked(List<HomeboundDeliveryRouteEntryEntity> routeEntries);
	void onMoveDownLoanerButtonClicked(List<HomeboundDeliveryRouteEntryEntity> routeEntries);
	ObservableList<HomeboundDeliveryRouteEntryEntity> getRouteEntriesList();
	ObservableList<LocalDate> getRouteDatesList();
	void onAddDateButtonClicked();
	void onDeleteDateButtonClicked(List<LocalDate> routeDates);
}
